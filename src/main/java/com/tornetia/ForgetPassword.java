/*
 * Collects an email and employee code and posts them to the server's forgotpassword.php script on
 * a background task. A submit click first checks connectivity, then EmailIsValid, then that the
 * code is non-empty, and only then runs JSONAsyncTaskSubmit. The task shows a blocking dialog,
 * calls senddata off the UI thread, and stores the returned id in the shared uid field.
 * onPostExecute reads uid to choose between an error toast, an invalid-email toast, or clearing
 * the form and opening LoginActivity.
 */
package com.tornetia;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.ParseException;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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

public class ForgetPassword extends Activity{
	
	EditText email;
	EditText employeecode;
	Button Forgotsubmit;
	ImageButton home;
	/**
	 * Reassigned on every EmailIsValid call, so it only ever holds the most recent match.
	 */
	private Matcher matcher = null;
	/**
	 * Written by doInBackground and read by onPostExecute; AsyncTask runs onPostExecute after
	 * doInBackground returns, so the read sees the new value.
	 */
	int uid;
	// Connection detector class
	ConnectionDetector cd;
	
	AlertDialogManager alert = new AlertDialogManager();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.forgetpassword);
		
		home = (ImageButton)findViewById(R.id.fp_ib_home);
		email = (EditText) findViewById(R.id.et_emailID);
		employeecode=(EditText) findViewById(R.id.et_employeeCODE);
		Forgotsubmit = (Button) findViewById(R.id.btn_forgotsubmit);
		home.setBackgroundColor(Color.TRANSPARENT);
		// Starts LoginActivity without calling finish, so this screen stays on the back stack.
		home.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i= new Intent(ForgetPassword.this,LoginActivity.class);
				startActivity(i);
			}
		});
		Forgotsubmit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// A new ConnectionDetector is built on each click, using the application context
				// rather than the activity.
				cd = new ConnectionDetector(getApplicationContext());
				// check for Internet status
				if (cd.isConnectingToInternet()) {
				// An invalid address gets no else branch here because EmailIsValid has already
				// shown its own toast.
				if(EmailIsValid(email.getText().toString())){
					// Only the exact empty string is rejected, so a code of spaces such as "  "
					// still submits.
					if(!employeecode.getText().toString().equals(""))
				{
					JSONAsyncTaskSubmit task = new JSONAsyncTaskSubmit();
					task.execute();
					
										
				}
				else
	  			{
					Toast.makeText(ForgetPassword.this, "Please Enter Your Employee Code", Toast.LENGTH_LONG).show();
	  			}

				}
			}
				else 
				{
					alert.showAlertDialog(ForgetPassword.this, "Internet Connection Error",
							"Please connect to working Internet connection", false);
				}

			}
		});
	}
	/**
	 * matches() requires the whole input to fit Constant.regExmail, not just a substring. On
	 * failure it toasts the rejected text before returning false.
	 */
	public boolean EmailIsValid(String email) {

		boolean isValid = false;
		matcher = Pattern.compile(Constant.regExmail).matcher(email);
		if (matcher.matches()) {
			isValid = true;
		}
		else
		{
			Toast.makeText(ForgetPassword.this, email+" \n Email ID Invalid", Toast.LENGTH_SHORT).show();
		}
		return isValid;
	}
	/**
	 * Joins lines with no separator, so line breaks in the body are dropped; for example "[{" and
	 * "}]" become "[{}]". Closes the stream before returning, also when reading fails.
	 */
	private static String convertInputStreamToString(InputStream inputStream) throws IOException{
	    BufferedReader bufferedReader = new BufferedReader( new InputStreamReader(inputStream));
	    String line = "";
	    String result = "";
	    try {
	        while((line = bufferedReader.readLine()) != null)
	            result += line;
	    } finally {
	        inputStream.close();
	    }
	    return result;

	}
	/**
	 * Returns the UserRegistrationID from the first element of the JSON array in the reply, 0 when
	 * parsing fails, since id keeps its starting value, or -1 when the request fails.
	 */
	public int senddata(){
		int id = 0;
  		InputStream inputStream = null;
  		String result = "";
  	
		// On SDK levels at or below GINGERBREAD the whole request is skipped and id stays 0, which
		// the caller shows as an invalid email.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
			// permitAll lifts StrictMode's thread checks for whichever thread runs this, including
			// network access.
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(policy);
			
    	HttpClient httpclient = new DefaultHttpClient();
	HttpPost httppost = new HttpPost(Constant.APILinkURL+"forgotpassword.php");
	// Post Data
	try {

	// The initial capacity of 5 only sizes the list; just two pairs are sent.
	List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(5);
   	nameValuePairs.add(new BasicNameValuePair("email", email.getText().toString()));	
   	nameValuePairs.add(new BasicNameValuePair("emp_code", employeecode.getText().toString()));
   	// Sends the pairs form-encoded, for example email=a%40b.com&emp_code=E1.
   	httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
   	
   	HttpResponse httpResponse = httpclient.execute(httppost);
   	
    	inputStream = httpResponse.getEntity().getContent();
    	// convert inputstream to string
    	if(inputStream != null)
	       result = convertInputStreamToString(inputStream);

	        // A reply of [{"UserRegistrationID":12}] yields 12. An empty body or "[]" throws
	        // JSONException, leaving id at 0.
	        JSONArray logindetail = new JSONArray (result);
	        JSONObject logindetailno= logindetail.getJSONObject(0);
	        id=logindetailno.getInt("UserRegistrationID");	        
		} catch(ClientProtocolException e) {	
			id = -1;
		    }
		catch (IOException e) {
			id = -1;
	    }catch(JSONException e){  
               e.printStackTrace();  
           } finally {
               // In finally, so the client's connections are released on success and on every
               // caught or thrown failure.
               httpclient.getConnectionManager().shutdown();
           }

		}
		return id;
	
	}
	class JSONAsyncTaskSubmit extends AsyncTask<String, Void, Boolean> 
	{
		ProgressDialog dialog;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Marks the button red while the request runs; onPostExecute restores the buttondesign
			// drawable.
			Forgotsubmit.setBackgroundColor(Color.RED);
			dialog = new ProgressDialog(ForgetPassword.this);
			dialog.setMessage("Loading, please wait");
			dialog.setTitle("Connecting.....");
			dialog.show();
			// Because the dialog cannot be cancelled, back cannot dismiss it; only dialog.cancel()
			// in onPostExecute closes it.
			dialog.setCancelable(false);
		}
		@Override
		protected Boolean doInBackground(String... urls) {
			try {
				// Runs on the worker thread, so senddata reads the EditText contents from there.
				uid = senddata();
	    		return true;
			} catch (ParseException e1) {
				e1.printStackTrace();
			}
			return false;
		}
		@Override
		protected void onPostExecute(Boolean result) {
			dialog.cancel();
			Forgotsubmit.setBackgroundResource(R.drawable.buttondesign);
			// -1 means the request failed; 0 means no match or a parse failure.
			if (uid==-1) {
				Toast.makeText(ForgetPassword.this, "Unable to complete your request",
						Toast.LENGTH_LONG).show();
				return;
			}
			if (uid==0) {
				Toast.makeText(ForgetPassword.this, "Please Enter Valid EmailID.",
						Toast.LENGTH_LONG).show();
				Toast.makeText(ForgetPassword.this, "UID"+uid,
						Toast.LENGTH_LONG).show();
			} else  {
				
				Toast.makeText(ForgetPassword.this, "UID"+uid,
						Toast.LENGTH_LONG).show();
				
				
				// The fields are cleared before LoginActivity starts, so returning to this screen
				// shows an empty form.
				email.setText("");
				employeecode.setText("");
				Toast.makeText(ForgetPassword.this, "We had sent password On your EmailID.\nKindly check it.",
						Toast.LENGTH_LONG).show();
				Intent i=new Intent(ForgetPassword.this, LoginActivity.class);
				startActivity(i);
				
		}
		}
	}
	

}
