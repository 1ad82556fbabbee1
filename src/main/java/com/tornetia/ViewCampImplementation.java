/*
 * A screen for one camp plan that lists its patient entries, shows totals for them, and sends
 * changes to a server. onCreate reads the launching intent's extras and wires three buttons. Each
 * button checks its inputs and starts a background task. Add and update post one patient entry;
 * the report button posts the totals with the business and expense figures. onStart and a
 * successful add both empty the list and start the load task, which fills the list and the three
 * totals. The shared fields (the plan and entry IDs, the chosen spirometry and prescription
 * labels, and the counters) are how the listeners, the post helpers and the tasks pass data.
 */
package com.tornetia;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.net.ParseException;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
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

public class ViewCampImplementation extends FragmentActivity{

	
	ImageButton back;
	Button submit,btn_submit,btn_update;
	/**
	 * These are static, so they belong to the class rather than to one screen. The extras of the
	 * most recently created instance overwrite them.
	 */
	public static String doc_name,ffrmslno,date;
	EditText patientname,mobileno,businessGen,expense;
	TextView ffr_msl_no,noofpatients,noofspirodone,prescriptiongenerated,txtdoc_name,txtdate,spirolbl,prescriptionlbl;
	/**
	 * The load task's background thread writes these totals, and its onPostExecute shows them.
	 * They are reset at the start of each load.
	 */
	int intCntpatientname=0,CntSpiro=0,CntPrescreption=0;
	RadioGroup radiogroup_s, radiogroup_p;
	RadioButton yes_s,no_s,yes_p,no_p,spirometry_sel,Prescription_sel;
	ListView listview;
	ViewCampImplementationAdapter adapter;
	LinearLayout updateview;
	/**
	 * This list is owned by the adapter. It is changed only on the UI thread: cleared before each
	 * load and filled in the load task's onPostExecute.
	 */
	ArrayList<ViewCampImplementationHelper> CampImplementationlist;
	/**
	 * Both fields hold the same bundle, since each comes from getIntent().getExtras(). The two
	 * blocks that read them only differ in which keys they use.
	 */
	Bundle planningExtras,implementationExtras;
	/**
	 * planingid_cmpimple names the plan for the add, the report and the load posts.
	 * strcampimplementationid names the entry for the update post. spi_string and pre_string hold
	 * the chosen labels and are set just before a task starts.
	 */
	String strdocname,strffrmslno,strdate,strpatientname,strmobno,strdoctorname,strffr_msl_no,str_date,str_class,strcampimplementationid,planingid_cmpimple,spi_string,pre_string;
	
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.viewcampimplementation);
		
		patientname=(EditText) findViewById(R.id.et_patientname_camp);
		mobileno=(EditText) findViewById(R.id.et_mobileno_camp);
		btn_submit=(Button) findViewById(R.id.btn_submit_camp_implementation);
		btn_update=(Button) findViewById(R.id.btn_update_camp_implementation);
		updateview=(LinearLayout) findViewById(R.id.layout_update);
		spirolbl=(TextView) findViewById(R.id.txt_camp_spiro_label);
		prescriptionlbl=(TextView) findViewById(R.id.txt_camp_Prescription_label);
		radiogroup_s=(RadioGroup) findViewById(R.id.radioGroup_Spirometry);
		radiogroup_p=(RadioGroup) findViewById(R.id.radioGroup_Tornetia_Brand_Prescription);
		yes_s=(RadioButton) findViewById(R.id.rb_yes_spi);
		no_s=(RadioButton) findViewById(R.id.rb_no_spi);
		yes_p=(RadioButton) findViewById(R.id.rb_yes_pre);
		no_p=(RadioButton) findViewById(R.id.rb_no_pre);
		txtdoc_name=(TextView) findViewById(R.id.tv_campimplementationdoctorname);
		ffr_msl_no=(TextView) findViewById(R.id.tv_campimplementationffrmslno);
		txtdate=(TextView) findViewById(R.id.tv_campimplementationdateofplanning); 
		
		// If no extras were passed, every ID stays null and the header texts keep their layout
		// values.
		planningExtras= getIntent().getExtras();
		
		if(planningExtras != null)
		{
			Log.e("1", "11111111");
			planingid_cmpimple=planningExtras.getString("Camp_Planning_ID");
			strdocname=planningExtras.getString("DOCTOR_NAME");
			strffrmslno=planningExtras.getString("FFR_MSL_NO");
			strdate=planningExtras.getString("DATE");
					 
			txtdoc_name.setText(strdocname);
			ffr_msl_no.setText(strffrmslno);
			txtdate.setText(strdate);
			
			
		}
			
			// These keys are read from the same bundle. Its DOCTOR_NAME, FFR_MSL_NO and DATE
			// values are set into the same header views again, so the result is unchanged. Absent
			// keys give null.
			implementationExtras= getIntent().getExtras();
			
			if(implementationExtras != null)
			{
				strcampimplementationid=implementationExtras.getString("Camp_Implementation_ID");
				strpatientname=implementationExtras.getString("PATIENT NAME");
				strmobno=implementationExtras.getString("MOBILE");
				strdoctorname=implementationExtras.getString("DOCTOR_NAME");
				strffr_msl_no=implementationExtras.getString("FFR_MSL_NO");
				str_date=implementationExtras.getString("DATE");
				str_class=implementationExtras.getString("CLASSVIAD");
				patientname.setText(strpatientname);
				mobileno.setText(strmobno);
				txtdoc_name.setText(strdoctorname);
				ffr_msl_no.setText(strffr_msl_no);
				txtdate.setText(str_date);
				
			}  	
				
				// A non-null CLASSVIAD extra switches the screen to edit mode. The spirometry and
				// prescription choices and the update button appear, while the add button and the
				// report section are hidden. Without the extra, the add and report controls stay
				// as the layout defines them.
				if(str_class!=null)
				{
				      spirolbl.setVisibility(View.VISIBLE);
				      prescriptionlbl.setVisibility(View.VISIBLE);
				      radiogroup_s.setVisibility(View.VISIBLE);
				      radiogroup_p.setVisibility(View.VISIBLE);
					  btn_update.setVisibility(View.VISIBLE);
					  btn_submit.setVisibility(View.GONE);
					  updateview.setVisibility(View.GONE);	
				}
				
		btn_update.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				
				// Only an empty string is rejected. A name made only of spaces passes both checks.
				if(!patientname.getText().toString().equals(""))
				{
					if(!mobileno.getText().toString().equals(""))
					{
						// The checked button is found by its id, and its label text becomes the
						// value that the update sends.
						int selectedOption_s =radiogroup_s.getCheckedRadioButtonId();      
				        spirometry_sel = (RadioButton)findViewById(selectedOption_s);
				        spi_string=(String) spirometry_sel.getText();
				        
				        int selectedOption_p =radiogroup_p.getCheckedRadioButtonId();      
				        Prescription_sel = (RadioButton)findViewById(selectedOption_p);
				        pre_string=(String) Prescription_sel.getText();
				        
						 // The posted values were captured just above, before the task starts. The
						 // background thread reads them through the fields.
						 new JSONAsyncTaskUpdate().execute();
					}
					else
					{
						Toast.makeText(ViewCampImplementation.this,"Please Enter Mobile No.",Toast.LENGTH_LONG).show();
					}
			    	
				}
				else
				{
					Toast.makeText(ViewCampImplementation.this,"Please Enter Patient Name",Toast.LENGTH_LONG).show();
				}
				
			}
		});
		
		back=(ImageButton) findViewById(R.id.ib_campimplementation_back);
		back.setBackgroundColor(Color.TRANSPARENT);
		back.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View arg0) {
					finish();
				
			}
			
		});
		
		btn_submit.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				
				if(!patientname.getText().toString().equals(""))
				{
					if(!mobileno.getText().toString().equals(""))
					{
						// These labels are captured here as well. The add post itself sends empty
						// strings for the spirometry and prescription fields.
						int selectedOption_s =radiogroup_s.getCheckedRadioButtonId();      
				        spirometry_sel = (RadioButton)findViewById(selectedOption_s);
				        spi_string=(String) spirometry_sel.getText();
				        
				        int selectedOption_p =radiogroup_p.getCheckedRadioButtonId();      
				        Prescription_sel = (RadioButton)findViewById(selectedOption_p);
				        pre_string=(String) Prescription_sel.getText();
				        
				    	new JSONAsyncTaskSubmit().execute();
					}
					else
					{
						Toast.makeText(ViewCampImplementation.this,"Please Enter Mobile No.",Toast.LENGTH_LONG).show();
					}
			    	
				}
				else
				{
					Toast.makeText(ViewCampImplementation.this,"Please Enter Patient Name",Toast.LENGTH_LONG).show();
				}
				
			}
		});
	
		businessGen=(EditText) findViewById(R.id.et_camp_business);
		expense=(EditText) findViewById(R.id.et_camp_expense);
		
		noofpatients=(TextView) findViewById(R.id.tv_viewcampimpleno_ofpatients);
		noofspirodone=(TextView) findViewById(R.id.tv_viewcampimpleno_ofspirodone);
		prescriptiongenerated=(TextView) findViewById(R.id.tv_viewcampimpleno_ofprescgenerated);
		
		
		// The same bundle a third time. It copies the three header values into the static fields.
		Bundle extras= getIntent().getExtras();
		
		if(extras != null)
		{
			doc_name=extras.getString("DOCTOR_NAME");
			ffrmslno=extras.getString("FFR_MSL_NO");
			date=extras.getString("DATE");
		}
		
		submit=(Button)findViewById(R.id.btn_camp_ex_submit);
		submit.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				
				// Business and expense only need to be non-empty. The three totals sent with them
				// come from the last completed load, so they may still show 0 if no load has
				// finished.
				if(!businessGen.getText().toString().equals(""))
				{
					if(!expense.getText().toString().equals(""))
					{
				
						new JSONAsyncTaskSubmitCampImplementation().execute();
					}
					else
					{
						Toast.makeText(ViewCampImplementation.this,"Please Enter Expense",Toast.LENGTH_LONG).show();
					}
			    	
				}
				else
				{
					Toast.makeText(ViewCampImplementation.this,"Please Enter Business",Toast.LENGTH_LONG).show();
				}
				
				
		}});
		
		CampImplementationlist = new ArrayList<ViewCampImplementationHelper>();
		 		
		listview = (ListView) findViewById(R.id.ViewCampImplementationlist);
 		// The adapter keeps a reference to CampImplementationlist. That is why the tasks change
 		// this list in place and then call notifyDataSetChanged, rather than replacing it.
 		adapter= new ViewCampImplementationAdapter(this, R.layout.viewcampimplementationadapter, CampImplementationlist);
		listview.setAdapter(adapter); 
		
		// keep the parent scroll view from stealing touch events meant for the list
		listview.setOnTouchListener(new View.OnTouchListener() {
		    
	       public boolean onTouch(View v, MotionEvent event) {
	       v.getParent().requestDisallowInterceptTouchEvent(true);
	          // Returning false leaves the event unconsumed, so the list still scrolls and handles
	          // item clicks after the parent is told not to intercept.
	          return false;
	     }
	});
						
		listview.setOnItemClickListener ( new AdapterView.OnItemClickListener()
		{
		public void onItemClick ( AdapterView <?> parent, View view, int position, long id)
		{
		// The toast shows the doctor name stored on the tapped row, looked up by its position in
		// the adapter's list.
		Toast.makeText ( ViewCampImplementation.this, CampImplementationlist.get(position).getDoctorName(), Toast.LENGTH_LONG) . show();
		}
		});


	}

	/**
	 * Runs on the add task's background thread. It returns true only when the server answers HTTP
	 * 200. A protocol or I/O error returns false, and so does any device at or below API level 10,
	 * where the post is skipped.
	 */
	public boolean senddata()
	{
		// StrictMode.setThreadPolicy applies to the calling thread. Called from doInBackground, it
		// relaxes the policy on that worker thread.
		if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.GINGERBREAD) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(policy);
		
		String pat_name=patientname.getText().toString();
		String mob_no=mobileno.getText().toString();
		
		
		HttpClient httpclient = new DefaultHttpClient();
		HttpPost httppost = new HttpPost(Constant.APILinkURL+"addCampsImplementation.php");
		
		    //Post Data
		    try {
		    List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(6);
		    nameValuePairs.add(new BasicNameValuePair("camp_planningId",planingid_cmpimple));
		    nameValuePairs.add(new BasicNameValuePair("PatientName",pat_name));
		    nameValuePairs.add(new BasicNameValuePair("MobileNo",mob_no));
		    // The add request sends both choice fields as empty strings. The doctor name comes
		    // from the DOCTOR_NAME extra, and the plan ID may be null if none was passed.
		    nameValuePairs.add(new BasicNameValuePair("spiro_done",""));
		    nameValuePairs.add(new BasicNameValuePair("TornetiaBrandPrescription",""));
		    nameValuePairs.add(new BasicNameValuePair("DoctorName",strdocname));
		    	httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
	       
		    //Execute HTTP Post Request
		    	return httpclient.execute(httppost).getStatusLine().getStatusCode() == HttpStatus.SC_OK;
		    } catch (ClientProtocolException e) {
		           
		    } catch (IOException e) {
		    	
		    }
		}
				
		return false;
		}
	
	
	/**
	 * Works like senddata but posts to the update endpoint, keyed by the entry ID. It sends the
	 * two chosen labels captured by the update listener, and it has the same API level and status
	 * rules.
	 */
	public boolean Updatesenddata()
	{
		if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.GINGERBREAD) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(policy);
		
		String pat_name=patientname.getText().toString();
		String mob_no=mobileno.getText().toString();
		
		
		
		HttpClient httpclient = new DefaultHttpClient();
		HttpPost httppost = new HttpPost(Constant.APILinkURL+"UpdateCampsImplementation.php");
		
		    //Post Data
		    try {
		    List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(5);
		    nameValuePairs.add(new BasicNameValuePair("camp_implement_ID",strcampimplementationid));
		    nameValuePairs.add(new BasicNameValuePair("PatientName",pat_name));
		    nameValuePairs.add(new BasicNameValuePair("MobileNo",mob_no));
		    nameValuePairs.add(new BasicNameValuePair("spiro_done",spi_string.toString()));
		    nameValuePairs.add(new BasicNameValuePair("TornetiaBrandPrescription",pre_string.toString()));
		    	httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
	       
		    //Execute HTTP Post Request
		    	return httpclient.execute(httppost).getStatusLine().getStatusCode() == HttpStatus.SC_OK;
		    } catch (ClientProtocolException e) {
		           
		    } catch (IOException e) {
		    	
		    }
		}
				
		return false;
		}
	
	
	/**
	 * Joins every line of the response with no separator, so a body "[1,\n2]" becomes "[1,2]".
	 * This is enough for JSON, where line breaks between tokens are insignificant. The stream is
	 * closed after the last line is read.
	 */
	private static String convertInputStreamToString(InputStream inputStream) throws IOException {
		
		BufferedReader bufferedReader = new BufferedReader( new InputStreamReader(inputStream));
		String line = "";
		String result = "";
		while ((line = bufferedReader.readLine()) != null)
		result += line;
		inputStream.close();
		return result;  
		}
	
	
	/**
	 * Posts the report totals. The three counts are read from the TextViews, so they are whatever
	 * the last load displayed. It returns true only on HTTP 200 and is skipped, returning false,
	 * at or below API level 10.
	 */
	public boolean sendreportdata()
	{
		if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.GINGERBREAD) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(policy);
		
		String No_Of_Patients=noofpatients.getText().toString();
		String SpiroDone=noofspirodone.getText().toString();
		String PresGenerated=prescriptiongenerated.getText().toString();
		String BusGenerated=businessGen.getText().toString();
		String Expense=expense.getText().toString();
		
		
		HttpClient httpclient = new DefaultHttpClient();
		HttpPost httppost = new HttpPost(Constant.APILinkURL+"addcamp_report.php");
		
		    //Post Data
		    try {
		    List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(6);
		    nameValuePairs.add(new BasicNameValuePair("camp_planningId",planingid_cmpimple));
		    nameValuePairs.add(new BasicNameValuePair("TotalPatients",No_Of_Patients));
		    nameValuePairs.add(new BasicNameValuePair("no_Spiro_done",SpiroDone));
		    nameValuePairs.add(new BasicNameValuePair("no_prescri_generated",PresGenerated));
		    nameValuePairs.add(new BasicNameValuePair("business_Generated_Rs",BusGenerated));
		    nameValuePairs.add(new BasicNameValuePair("expense_Rs",Expense));
		    	httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
	       
		    //Execute HTTP Post Request
		    	return httpclient.execute(httppost).getStatusLine().getStatusCode() == HttpStatus.SC_OK;
		    } catch (ClientProtocolException e) {
		           
		    } catch (IOException e) {
		    	
		    }
		}
				
		return false;
		}
	
	/**
	 * onStart also runs when the user returns to this screen, so the list and totals are reloaded
	 * from the server each time it becomes visible.
	 */
	@Override
	protected void onStart(){
		super.onStart();
		Log.e("onstart", "start");
		 
		// The list is emptied before the load, so returning to the screen does not add a second
		// copy of the rows.
		CampImplementationlist.clear();
		adapter.notifyDataSetChanged();
		listview.setAdapter(adapter);
		// The URL argument is ignored: doInBackground builds the same address itself.
		new JSONAsyncTask().execute(Constant.APILinkURL+"viewCampsImplementation.php");  
		
	}
	
	/**
	 * Sends the camp report, then closes the screen. When the post fails, the screen stays open
	 * with the fields filled and says the data was not sent.
	 */
	class JSONAsyncTaskSubmitCampImplementation extends AsyncTask<String, Void, Boolean> {
		
	    ProgressDialog dialog;
	    
	    @Override
	    protected void onPreExecute() {
	        super.onPreExecute();
	        // The red background marks the button as busy until onPostExecute restores the
	        // drawable.
	        submit.setBackgroundColor(Color.RED);

	        dialog = new ProgressDialog(ViewCampImplementation.this);
	        dialog.setMessage("Loading, please wait");
	        dialog.setTitle("Connecting.....");
	        dialog.show();
	        dialog.setCancelable(false);

	    }
	    @Override
	    protected Boolean doInBackground(String... urls) {
	            // flag stays false if sendreportdata throws ParseException, and the failure toast
	            // then shows.
	            boolean flag = false;
	            try {
	            	flag = sendreportdata();
		            } catch (ParseException e1) { 
	            e1.printStackTrace(); 
	            } 
	    return flag; 
	    }
	    @Override
	    protected void onPostExecute(Boolean result) {
	        
	    	dialog.cancel();
			submit.setBackgroundResource(R.drawable.buttondesign);
			if (!result) {
				Toast.makeText(ViewCampImplementation.this,"Unable to send data to server",Toast.LENGTH_LONG).show();
				return;
			}
			Toast.makeText(ViewCampImplementation.this,"Your Data Insterted Successfully.",Toast.LENGTH_LONG).show();
			businessGen.setText("");
			expense.setText("");
			// Only a successful post clears the two fields and closes the screen.
			finish();
			
	    }
	}
	
	
	class JSONAsyncTask extends AsyncTask<String, Void, Boolean> {
		
	    ProgressDialog dialog;
	    /**
	     * Rows are built in this task-local list off the UI thread. The adapter's list is never
	     * touched from doInBackground.
	     */
	    ArrayList<ViewCampImplementationHelper> rows = new ArrayList<ViewCampImplementationHelper>();
	    
	    @Override
	    protected void onPreExecute() {
	        super.onPreExecute();
	        
	        dialog = new ProgressDialog(ViewCampImplementation.this);
	        dialog.setMessage("Loading, please wait");
	        dialog.setTitle("Connecting.....");
	        dialog.show();
	        dialog.setCancelable(false);

	    }
	    @Override
	    protected Boolean doInBackground(String... urls) {
	        	String result = "";
	    		try{
	    				 
	    		 HttpPost httppost = new HttpPost(Constant.APILinkURL+"viewCampsImplementation.php");
	    		 HttpClient httpclient = new DefaultHttpClient();
	    		 
	    		
	    		 List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
	    		 // The load is filtered by the employee code held in Constant and by the plan ID
	    		 // from the extras.
	    		 nameValuePairs.add(new BasicNameValuePair("employeeCode",Constant.Employee_Code_Camp_Edit));
	    		 Log.e("Employee_Code_Camp_Edit",Constant.Employee_Code_Camp_Edit);
	    		 nameValuePairs.add(new BasicNameValuePair("camp_planningId",planingid_cmpimple));
	    		 httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
	    		 
	    		 HttpResponse response = httpclient.execute(httppost);
	    		 
	    		 // Any status code is parsed. An error page that is not a JSON array makes
	    		 // JSONArray throw, and the task returns false.
	    		 InputStream inputStream = response.getEntity().getContent();
	    		 
	    		 if (inputStream != null) {
	    			result = convertInputStreamToString(inputStream);
	    		 }
	    				 
	    		 Log.e("result##",result);
	    		 // The response must be a top-level JSON array. A JSON object or plain text goes
	    		 // to the JSONException handler.
	    		 JSONArray json = new JSONArray(result);
	    		 
	    		 
	    		 // The three counters are reset before counting, so an empty array counts zero
	    		 // patients.
	    		 intCntpatientname=0;
	    		 CntSpiro=0;
	    		 CntPrescreption=0;
	    		 for(int i=0;i<json.length();i++){
	    			
	    			 
	    			JSONObject e = json.getJSONObject(i);
	    			
	    			ViewCampImplementationHelper CIhelper = new ViewCampImplementationHelper();
	    			
	    			// getString throws JSONException if any of these keys is missing. That aborts
	    			// the rest of the loop and returns false.
	    			CIhelper.setcamp_implementationId(e.getString("camp_implement_ID"));
	    			CIhelper.setCampImplementation_Patient_Name(e.getString("PatientName"));
	    			CIhelper.setCampImplementation_Mobile_No(e.getString("MobileNo"));
	    			CIhelper.setCampImplementation_Spirometry_Done(e.getString("spiro_done"));
	    			CIhelper.setCampImplementation_TornetiaBrandPrescription(e.getString("TornetiaBrandPrescription"));
	    			
	    		 
	    			// The patient total is the full array length, including rows hidden below. For
	    			// 3 rows where one has isActive "1", the total reads 3 while 2 rows are
	    			// listed.
	    			intCntpatientname = json.length();
	    			
	    			
	    			// Only the exact string "Yes" counts. "yes" or "YES" is not counted.
	    			if(e.getString("spiro_done").equals("Yes"))
	    				CntSpiro = CntSpiro+1;
	    			
	    			if(e.getString("TornetiaBrandPrescription").equals("Yes"))
	    				CntPrescreption = CntPrescreption+1;
	    			
	    			
	    			// Rows whose isActive is exactly "1" are counted but not shown. Every other
	    			// value, including "0" or an empty string, is added to the task's rows.
	    			if(!e.getString("isActive").equals("1"))
	    			rows.add(CIhelper);
	    			 
	    		 
	    		 	}
	    		 // Reached for any parsed array, including an empty one. In that case the list
	    		 // stays empty and no toast is shown.
	    		 return true;
	    		}
		    			
	           catch (ParseException e1) { 
	            e1.printStackTrace(); 
	            } 
	            catch (IOException e) { 
	            e.printStackTrace(); 
	            } catch (JSONException e) {
	        	e.printStackTrace();
				}
	    		// The failure path covers network, HTTP-body and parse errors. Counters and rows
	    		// filled before the exception are still shown by onPostExecute.
	    		return false;
	    		
	           
	    } 
	    
	    @Override
	    protected void onPostExecute(Boolean result) {
	        
    		
    		// The totals are written on both success and failure, so a failed load shows whatever
    		// the counters reached.
    		noofpatients.setText(String.valueOf(intCntpatientname));
    		noofspirodone.setText(String.valueOf(CntSpiro));
    		prescriptiongenerated.setText(String.valueOf(CntPrescreption));
    		
    		
    		
    		
        
    		// The rows parsed in the background join the adapter's list only here, on the UI thread.
    		CampImplementationlist.addAll(rows);
    		Log.e("CampImplementationlist$$",String .valueOf(CampImplementationlist.size()));
	        // The dialog closes only after the rows are added, and notifyDataSetChanged then
	        // redraws the list from the updated CampImplementationlist.
	        dialog.cancel();
	        adapter.notifyDataSetChanged();
	        // "No Records Found." appears only when the load failed, not when the server returned
	        // an empty array.
	        if(result == false)
	        	 Toast.makeText(ViewCampImplementation.this,"No Records Found.",Toast.LENGTH_LONG).show();
	    }

	    
	}
	
	
/**
 * Updates one patient entry, then closes the screen. When the post fails, the screen stays open
 * with the entry filled and says the data was not sent.
 */
class JSONAsyncTaskUpdate extends AsyncTask<String, Void, Boolean> {
		
	    ProgressDialog dialog;
	    
	    @Override
	    protected void onPreExecute() {
	        super.onPreExecute();
	       
	        // As with the other tasks, the red background lasts until onPostExecute.
	        btn_update.setBackgroundColor(Color.RED);

	        dialog = new ProgressDialog(ViewCampImplementation.this);
	        dialog.setMessage("Loading, please wait");
	        dialog.setTitle("Connecting.....");
	        dialog.show();
	        dialog.setCancelable(false);

	    }
	    @Override
	    protected Boolean doInBackground(String... urls) {
	        	boolean flag = false;
	            
	        	try {
	            	// flag stays false on ParseException, so the failure branch shows the toast
	            	// and keeps the screen open.
	            	flag = Updatesenddata();
		            } catch (ParseException e1) { 
	            e1.printStackTrace(); 
	            } 
	    return flag; 
	    
	           
	    } 
	    
	    @Override
	    protected void onPostExecute(Boolean result) {
	        
    		dialog.cancel();
    		btn_update.setBackgroundResource(R.drawable.buttondesign);
			if (!result) {
				Toast.makeText(ViewCampImplementation.this,"Unable to send data to server",Toast.LENGTH_LONG).show();
				return;
			}
			Toast.makeText(ViewCampImplementation.this,"Your Data Updated Successfully.",Toast.LENGTH_LONG).show();
			// finish() does not stop this method, so the lines below still run on the closing
			// screen.
			finish();
			patientname.setText("");
			mobileno.setText("");
			// Both choices return to their yes buttons, matching the state that the add task
			// leaves.
			yes_s.setChecked(true);
			yes_p.setChecked(true);
			
	    }
	}


/**
 * Adds a patient entry, clears the inputs, resets both choices to yes, and reloads the list so the
 * new row and updated totals appear on this screen. A failed post keeps the inputs and says so.
 */
class JSONAsyncTaskSubmit extends AsyncTask<String, Void, Boolean> {
	
    ProgressDialog dialog;
    
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The red background marks the add button as busy until the post returns.
        btn_submit.setBackgroundColor(Color.RED);

        dialog = new ProgressDialog(ViewCampImplementation.this);
        dialog.setMessage("Loading, please wait");
        dialog.setTitle("Connecting.....");
        dialog.show();
        dialog.setCancelable(false);

    }
    @Override
    protected Boolean doInBackground(String... urls) {
        	boolean flag = false;
            
        	try {
            	flag = senddata();
	            } catch (ParseException e1) { 
            e1.printStackTrace(); 
            } 
    return flag; 
    
           
    } 
    
    @Override
    protected void onPostExecute(Boolean result) {
        
    	dialog.cancel();
		
		btn_submit.setBackgroundResource(R.drawable.buttondesign);
		if (!result) {
			Toast.makeText(ViewCampImplementation.this,"Unable to send data to server",Toast.LENGTH_LONG).show();
			return;
		}
		Toast.makeText(ViewCampImplementation.this,"Your Data Insterted Successfully.",Toast.LENGTH_LONG).show();
		patientname.setText("");
		mobileno.setText("");
		yes_s.setChecked(true);
		yes_p.setChecked(true);
		// Clearing before the reload keeps the old rows from appearing twice. The reload then
		// recounts the totals from the server's full list.
		CampImplementationlist.clear();
		adapter.notifyDataSetChanged();
		listview.setAdapter(adapter);
		// This starts a new load task, which shows its own progress dialog after this one has
		// closed.
		new JSONAsyncTask().execute(Constant.APILinkURL+"viewCampsImplementation.php");  
		
    	}
	}

}
