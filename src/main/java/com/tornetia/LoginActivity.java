/*
 * Signs a user in by employee code and password. The Enter button checks the fields and may
 * remember the code. It then either opens SetPassword, when code and password are identical, or
 * starts JSONAsyncTask. The task shows a progress dialog and calls senddata on a background
 * thread, which posts the fields to login.php and stores the resulting user ID in the shared uid
 * field. onPostExecute reads uid to pick an error toast, or to record the login in preferences and
 * open ListHome. The enter and entersecond buttons swap visibility while input is being handled.
 */
package com.tornetia;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ParseException;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends Activity
{
	
	EditText employee_code, p_word;
	Button enter,entersecond;
	TextView registernow,forgetpass;
	
	
	ConnectionDetector cd;
	AlertDialogManager alert = new AlertDialogManager();
	private Matcher m3 = null;
	
	
	private CheckBox RemembermeCheckBox;
	public static final String PREFS_NAME = "LoginActivity";
    public static boolean hasLoggedIn ;
    
	
	String stremcode, stringpassword;
	private String strpassword, stremployeecode;
	/**
	 * The loginPrefs file holds the Rememberme flag and the remembered employeecode.
	 */
	private SharedPreferences loginPreferences;
	private SharedPreferences.Editor loginPrefsEditor;
	private Boolean Rememberme;
	private SharedPreferences saveempcode;
	private SharedPreferences.Editor savecodeeditor;
	/**
	 * Written by senddata on the background thread and read by onPostExecute. It is -1 for a
	 * network or protocol failure, and 0 for no match, an unreadable reply or an Android version
	 * at or below Gingerbread. Otherwise it holds the server's UserRegistrationID.
	 */
	int uid;
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		
		employee_code = (EditText) findViewById(R.id.et_employeeCode);
		p_word = (EditText) findViewById(R.id.et_password);
		enter = (Button) findViewById(R.id.btn_enter);
		entersecond = (Button) findViewById(R.id.btn_entersecond);
		
		RemembermeCheckBox = (CheckBox)findViewById(R.id.Remember_Me_checkBox);
		loginPreferences = getSharedPreferences("loginPrefs", MODE_PRIVATE);
		loginPrefsEditor = loginPreferences.edit();
		Rememberme = loginPreferences.getBoolean("Rememberme", false);
		
		// Refills the form from the saved state. The Enter handler removes the password key when
		// saving, so the password field normally comes back as the empty default.
		if (Rememberme) 
		{
			employee_code.setText(loginPreferences.getString("employeecode", ""));
			p_word.setText(loginPreferences.getString("password", ""));
			RemembermeCheckBox.setChecked(true);
		}
	
		//Forgot Password
		
		forgetpass=(TextView)findViewById(R.id.tv_forget_password);
		forgetpass.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(LoginActivity.this,
						ForgetPassword.class);
				startActivity(i);
			}
		});
	
		// Enter
		
		enter.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) 
			{
				// Connectivity is checked again on every tap; with no connection an alert is shown
				// and the buttons are not touched.
				cd = new ConnectionDetector(getApplicationContext());
				// Check if Internet present
				if (!cd.isConnectingToInternet()) 
				{
					// Internet Connection is not present
					alert.showAlertDialog(LoginActivity.this,
							"Internet Connection Error",
							"Please connect to working Internet connection",
							false);
				}
				else
				{
					
					
					
					// Hides Enter and shows the second button while the input is handled. Every
					// branch below that does not start the request switches them back, and
					// onPostExecute does so after a request.
					enter.setVisibility(Button.GONE);
					entersecond.setVisibility(Button.VISIBLE);
					
					stremcode = employee_code.getText().toString();
					stringpassword = p_word.getText().toString();

					// An identical code and password, for example both "E100", skip the server and
					// open SetPassword with the code as the EmployeeCode extra. Two empty fields
					// also match here and are caught by the inner check.
					if (stremcode.equals(stringpassword)) 
					{
						 if (stremcode.equals("") || stremcode.equals("")) 
						{
							enter.setVisibility(Button.VISIBLE);
							entersecond.setVisibility(Button.GONE);
							
							
							Toast.makeText(LoginActivity.this,"Please Enter Employee Code and Password",Toast.LENGTH_LONG).show();
						} 
						else 
						{
							Intent i = new Intent(LoginActivity.this,SetPassword.class);
							i.putExtra("EmployeeCode", employee_code.getText().toString());
							startActivity(i);
							
                            
                            enter.setVisibility(Button.VISIBLE);
                            entersecond.setVisibility(Button.GONE);
							
						}

					} 
					else 
					{
						InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(employee_code.getWindowToken(), 0);
						
						
						stremployeecode = employee_code.getText().toString();
						strpassword = p_word.getText().toString();
						
						// Remembering saves only the code and drops any stored password.
						// Unchecking clears the whole loginPrefs file, including the Rememberme
						// flag.
						if (RemembermeCheckBox.isChecked()) 
						{
							loginPrefsEditor.putBoolean("Rememberme", true);
							loginPrefsEditor.putString("employeecode", stremployeecode);
							loginPrefsEditor.remove("password");
							loginPrefsEditor.commit();
						} 
						else 
						{
							loginPrefsEditor.clear();
							loginPrefsEditor.commit();
						}
						
						// The request starts only when both fields are non-empty; each missing
						// field gets its own toast.
						if (!employee_code.getText().toString().equals(""))
						{
							if (!p_word.getText().toString().equals(""))
							{
								new JSONAsyncTask().execute();
								
							} 
							else 
							{
                                enter.setVisibility(Button.VISIBLE);
                                entersecond.setVisibility(Button.GONE);
								
								Toast.makeText(LoginActivity.this,"Please Enter Password",Toast.LENGTH_SHORT).show();
							}
						} 
						else 
						{
                            enter.setVisibility(Button.VISIBLE);
                            entersecond.setVisibility(Button.GONE);
							
							Toast.makeText(LoginActivity.this,"Please Enter Employee Code",Toast.LENGTH_SHORT).show();
						}
					}
				}
				
			}
		});
 
	}
	
	
	
			
	class JSONAsyncTask extends AsyncTask<String, Void, Boolean> 
	{
		ProgressDialog dialog;
		

		@Override
		protected void onPreExecute() 
		{
			super.onPreExecute();
			dialog = new ProgressDialog(LoginActivity.this);
			dialog.setMessage("Loading, please wait");
			dialog.setTitle("Connecting.....");
			dialog.show();
			// Made non-cancelable so the user cannot dismiss it before onPostExecute closes it.
			dialog.setCancelable(false);

		}

		@Override
		protected Boolean doInBackground(String... urls) 
		{
			try 
			{

				// The task returns true whenever senddata returns, even on failure, so
				// onPostExecute decides by uid and not by result.
				uid = senddata();
				
				
				return true;
			} 
			catch (ParseException e1) 
			{

				e1.printStackTrace();
			}
			return false;

		}
		
		

		@Override
		protected void onPostExecute(Boolean result) 
		{

			dialog.cancel();
			enter.setVisibility(Button.VISIBLE);
			entersecond.setVisibility(Button.GONE);
			
			// -1 is checked first so that network failures are not reported as bad credentials.
			// Any value other than -1 and 0 counts as a successful login.
			if (uid == -1)
			{
				Toast.makeText(LoginActivity.this,"Unable to complete your request", Toast.LENGTH_LONG).show();
				return;
			}
			if (uid == 0) 
			{
				Toast.makeText(LoginActivity.this,"INVALID USERNAME AND PASSWORD.", Toast.LENGTH_LONG).show();

			} 
			else 
			{
				Constant.Employee_Code = employee_code.getText().toString();

				// Records the login in the LoginActivity preferences file and saves the employee
				// code under the key "phone".
				SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
				SharedPreferences.Editor editor = settings.edit();
				editor.putBoolean("hasLoggedIn", true);
				editor.putString("phone", Constant.Employee_Code);
				editor.apply();
				
				Intent i= new Intent(LoginActivity.this,ListHome.class);
				startActivity(i);

			}

		}

	}


	/**
	 * Posts Employee_Code and password as a URL-encoded form to Constant.APILinkURL plus
	 * login.php. It expects a JSON array whose first object carries UserRegistrationID and
	 * Employeecode, and returns that ID. For example, a reply of "[]" makes getJSONObject(0) throw
	 * JSONException, which leaves the result at 0 and shows as invalid credentials, while an
	 * IOException yields -1.
	 */
	public int senddata()
	{
		int uid1 =0;
		String result = "";

		// On Gingerbread or older the whole request is skipped and 0 is returned.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD)
		{

			 StrictMode.ThreadPolicy policy = new
			 StrictMode.ThreadPolicy.Builder().permitAll().build();
			 StrictMode.setThreadPolicy(policy);
			 
			String employeecode = employee_code.getText().toString();
			String password = p_word.getText().toString();

			HttpClient httpclient = new DefaultHttpClient();

			HttpPost httppost = new HttpPost(Constant.APILinkURL + "login.php");

			try 
			{
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
				
				nameValuePairs.add(new BasicNameValuePair("Employee_Code",employeecode));
				nameValuePairs.add(new BasicNameValuePair("password", password));
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				HttpResponse response = httpclient.execute(httppost);
				InputStream inputStream = response.getEntity().getContent();

				if (inputStream != null)
				{
					result = convertInputStreamToString(inputStream);
				}
				Log.e("result", result);
				
				// An empty or non-JSON body also throws JSONException here and ends as 0.
				JSONArray json = new JSONArray(result);
				
				Login pr = new Login();

				JSONObject e = json.getJSONObject(0);
				pr.setID(e.getInt("UserRegistrationID"));
                pr.setemployee_code(e.getString("Employeecode"));

                uid1 = pr.getID();
                pr.getemployee_code();

			} 
			catch (ClientProtocolException e) 
			{
				uid1 = -1;
			} 
			catch (IOException e) 
			{
				uid1 = -1;
			} 
			catch (JSONException e) 
			{

				e.printStackTrace();
			}
			finally
			{
				// The client is shut down after success and after every caught failure, releasing
				// its connections.
				httpclient.getConnectionManager().shutdown();
			}

		} 
		return uid1;

	}

	/**
	 * Joins all lines of the stream with their line breaks dropped, so "[{\n}]" becomes "[{}]".
	 * The stream is closed even if reading fails.
	 */
	private static String convertInputStreamToString(InputStream inputStream) throws IOException
	{
		BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
		String line = "";
		String result = "";

		try
		{
			while ((line = bufferedReader.readLine()) != null)
			
			result += line;
		}
		finally
		{
			inputStream.close();
		}
		return result;

	}
	
	

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.login, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		int id = item.getItemId();
		// The settings item is consumed without any action.
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	public void onBackPressed() 
	{
	
	  // Starts the home screen instead of calling super, so Back does not finish this activity.
	  Intent homeIntent = new Intent(Intent.ACTION_MAIN);
	  homeIntent.addCategory( Intent.CATEGORY_HOME );
	  homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	  startActivity(homeIntent);
	  
	}
	

}
