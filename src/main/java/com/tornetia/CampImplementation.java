/*
 * Records a patient against a planned camp, either as a new entry or as an edit of an existing
 * one, and posts it to a server as a URL-encoded form. onCreate reads the launching intent's
 * extras to fill the header and the fields, and switches the screen to update mode when a
 * CLASSVIAD extra is present. The submit and update buttons check that the name and mobile are
 * filled and capture the checked radio texts into fields. They then start an AsyncTask whose
 * background step calls senddata or Updatesenddata. Each task shows a blocking progress dialog and
 * reports the boolean result in a toast.
 */
package com.tornetia;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.net.ParseException;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class CampImplementation extends Activity {
	/**
	 * The header views are filled from intent extras. The fields below hold extras and radio
	 * selections that are shared between the click handlers and the post methods.
	 */
	TextView doc_name,ffr_msl_no,date;
	RadioGroup radiogroup_s,radiogroup_p;
	ImageButton back;
	RadioButton spirometry_sel,Prescription_sel,yes_s, no_s,yes_p, no_p;
	EditText patientname, mobileno;
	Button btn_submit,btn_update;
	TextView spirolbl, prescriptionlbl;	
	/**
	 * These hold the text of the checked spirometry and prescription buttons. A click handler
	 * writes them just before starting a task, and Updatesenddata reads them on the worker thread.
	 */
	String spi_string,pre_string;
	Bundle planningExtras;
	Bundle implementationExtras;
	String str_date,str_class;
	/**
	 * Taken from the Camp_Planning_ID extra; senddata posts it as camp_planningId.
	 */
	String planingid;
	String strdoctorname,strffr_msl_no,strpatientname,strmobno,strcampimplementationid,strdocname,strffrmslno,strdate,planningID;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.camp_implementation);
		
		patientname=(EditText) findViewById(R.id.et_patientname_camp);
		mobileno=(EditText) findViewById(R.id.et_mobileno_camp);
		btn_submit=(Button) findViewById(R.id.btn_submit_camp_implementation); 
		btn_update=(Button) findViewById(R.id.btn_update_camp_implementation); 
		spirolbl=(TextView) findViewById(R.id.txt_camp_spiro_label);
		prescriptionlbl=(TextView) findViewById(R.id.txt_camp_Prescription_label); 
		radiogroup_s=(RadioGroup)findViewById(R.id.radioGroup_Spirometry);
		radiogroup_p=(RadioGroup)findViewById(R.id.radioGroup_Tornetia_Brand_Prescription);
		
		yes_s=(RadioButton) findViewById(R.id.rb_yes_spi);
		no_s=(RadioButton) findViewById(R.id.rb_no_spi);
		yes_p=(RadioButton) findViewById(R.id.rb_yes_pre);
		no_p=(RadioButton) findViewById(R.id.rb_no_pre);
		doc_name=(TextView) findViewById(R.id.tv_campimplementationdoctorname);
		ffr_msl_no=(TextView) findViewById(R.id.tv_campimplementationffrmslno);
		date=(TextView) findViewById(R.id.tv_campimplementationdateofplanning);
		
		/*///////////////////////// Data get from Campplanning ////////////////////////////////////////////*/
		
		planningExtras=getIntent().getExtras();
	 	if (planningExtras != null) {
	 		planingid=planningExtras.getString("Camp_Planning_ID");
	 		strdocname=planningExtras.getString("DOCTOR_NAME");
	 		strffrmslno=planningExtras.getString("FFR_MSL_NO");
			 strdate=planningExtras.getString("DATE");
			 doc_name.setText(strdocname);
			 ffr_msl_no.setText(strffrmslno);
			 date.setText(strdate);
	 	
	 	}
	 	// Both bundles come from the same getExtras call, so this block reads the same bundle
	 	// again. DOCTOR_NAME, FFR_MSL_NO and DATE are the keys read above, so the header gets the
	 	// same values a second time.
	 	implementationExtras=getIntent().getExtras();
	 	if (implementationExtras != null) {
			 strcampimplementationid=implementationExtras.getString("Camp_Implementation_ID");			 
			 strpatientname=implementationExtras.getString("PATIENT NAME");	
			 strmobno=implementationExtras.getString("MOBILE");	
			 strdoctorname=implementationExtras.getString("DOCTOR_NAME");
			 strffr_msl_no=implementationExtras.getString("FFR_MSL_NO");
			 str_date=implementationExtras.getString("DATE");
			 str_class=implementationExtras.getString("CLASSVIAD"); 
			
				patientname.setText(strpatientname);
				mobileno.setText(strmobno);
				doc_name.setText(strdoctorname);
				ffr_msl_no.setText(strffr_msl_no);
				date.setText(str_date);
			
	 	}
	 	
	 	// A CLASSVIAD extra marks an edit of an existing record. The labels, radio groups and
	 	// update button are shown and submit is hidden. Without the extra, visibility is left to
	 	// the layout.
	 	if(str_class!=null)
		 {
				spirolbl.setVisibility(View.VISIBLE);
				prescriptionlbl.setVisibility(View.VISIBLE);
				radiogroup_s.setVisibility(View.VISIBLE);
				radiogroup_p.setVisibility(View.VISIBLE); 
				btn_update.setVisibility(View.VISIBLE);
				btn_submit.setVisibility(View.GONE);
		 }
	 	
	 	///////////////////// Update Details/////////////////////////////////
	 	btn_update.setOnClickListener(new View.OnClickListener() {				
			public void onClick(View v) {
				// The name is checked before the mobile, so when both are empty only the name
				// toast appears.
				if(!patientname.getText().toString().equals("")) { 
					if(!mobileno.getText().toString().equals("")) {	
						// get selected radio button from radioGroup
						int selectedOption_speriomentry = radiogroup_s.getCheckedRadioButtonId();
						// The checked id is resolved through the activity's findViewById, and the
						// button's label becomes the value that gets posted.
						spirometry_sel=(RadioButton)findViewById(selectedOption_speriomentry);
						 spi_string=(String)spirometry_sel.getText();
						
						//get the selected radio button from the second radio group
						int selectedOption_prescription = radiogroup_p.getCheckedRadioButtonId();
						Prescription_sel=(RadioButton)findViewById(selectedOption_prescription);
						 pre_string=(String)Prescription_sel.getText();
						 // spi_string and pre_string are assigned before execute, so the
						 // background post sees this click's selection.
						 new JSONAsyncTaskUpdate().execute();	
						
					} else{
						Toast.makeText(CampImplementation.this,"Please Enter Mobile No.",Toast.LENGTH_LONG).show();					
						
					} 
				} else {
					Toast.makeText(CampImplementation.this,"Please Enter Patient Name",Toast.LENGTH_LONG).show(); 
				}				
				
			} 
		});
	 	///////////////////// Update Details/////////////////////////////////
		
		/*-------------------------------- Click On Back Button ---------------------------------------*/
		back = (ImageButton)findViewById(R.id.ib_campimplementation_back);
		// Clears the image button's background so only its image shows.
		back.setBackgroundColor(Color.TRANSPARENT);
		back.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) { 
				finish();
				 
			}
		});
	
		/*-------------------------------- Click On Submit Button ---------------------------------------*/
		btn_submit.setOnClickListener(new View.OnClickListener() {				
			public void onClick(View v) {
				if(!patientname.getText().toString().equals("")) { 
					if(!mobileno.getText().toString().equals("")) {	
						// get selected radio button from radioGroup
						int selectedOption_speriomentry = radiogroup_s.getCheckedRadioButtonId();
						spirometry_sel=(RadioButton)findViewById(selectedOption_speriomentry);
						 spi_string=(String)spirometry_sel.getText();
						
						//get the selected radio button from the second radio group
						int selectedOption_prescription = radiogroup_p.getCheckedRadioButtonId();
						Prescription_sel=(RadioButton)findViewById(selectedOption_prescription);
						 pre_string=(String)Prescription_sel.getText();
						 // The radio selection is read here too, but senddata posts blank
						 // spiro_done and TornetiaBrandPrescription values whatever is checked.
						 new JSONAsyncTaskSubmit().execute();	
						
					} else{
						Toast.makeText(CampImplementation.this,"Please Enter Mobile No.",Toast.LENGTH_LONG).show();					
						
					} 
				} else {
					Toast.makeText(CampImplementation.this,"Please Enter Patient Name",Toast.LENGTH_LONG).show(); 
				}				
				
			} 
		});
	
	}
	 /*-------------------------------- Code For Send data Start---------------------------------------*/
	public boolean senddata() { 
		  // Posting only happens above API level 9 (GINGERBREAD). For example, on API 9 the test 9
		  // > 9 is false, the method returns false, and the task toasts "Unable to send data to
		  // server".
		  if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.GINGERBREAD) 
		  { 
			  StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy
			  .Builder().permitAll().build(); 
			  // permitAll lifts StrictMode checks for the calling thread, which here is the
			  // AsyncTask worker.
			  StrictMode.setThreadPolicy(policy); 
			  // Send data
			  String pat_name = patientname.getText().toString();	
			  String mob_no = mobileno.getText().toString();	
		
			
			  HttpClient httpclient = new DefaultHttpClient(); 
			  // The insert endpoint is the configured base URL plus addCampsImplementation.php.
			  HttpPost httppost = new HttpPost(Constant.APILinkURL+"addCampsImplementation.php"); 
		
			  try { 
				  // Prepare data
				  List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(6);
				  nameValuePairs.add(new BasicNameValuePair("camp_planningId",planingid)); 
				  nameValuePairs.add(new BasicNameValuePair("PatientName", pat_name));
				  nameValuePairs.add(new BasicNameValuePair("MobileNo", mob_no));
				  nameValuePairs.add(new BasicNameValuePair("spiro_done",""));	
				  nameValuePairs.add(new BasicNameValuePair("TornetiaBrandPrescription","")); 
				  // DoctorName comes from the DOCTOR_NAME extra, not from the text shown on
				  // screen.
				  nameValuePairs.add(new BasicNameValuePair("DoctorName",strdocname));	
				  httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs)); 
				  // A reply other than 200 OK, or a protocol or IO failure, gives false.
				  return httpclient.execute(httppost).getStatusLine().getStatusCode() == HttpStatus.SC_OK;
			  }
			  catch (ClientProtocolException e) { 
			  }
			  catch (IOException e) { 
			  }
			  finally { 
				  // The finally block also runs after the return in the try block, so each call's
				  // freshly built client is shut down before the result reaches the task.
				  httpclient.getConnectionManager().shutdown();
			  }
		  } 
		  // Reached on old SDK levels and after either caught exception.
		  return false;
	}
	/*-------------------------------- Code For Send data End---------------------------------------*/
	 	/*-------------------------------- Code For Update Send data Start---------------------------------------*/
	public boolean Updatesenddata() { 
		  if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.GINGERBREAD) 
		  { 
			  StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy
			  .Builder().permitAll().build(); 
			  StrictMode.setThreadPolicy(policy); 
			  // Send data
			  String pat_name = patientname.getText().toString();	
			  String mob_no = mobileno.getText().toString();	
		
			  HttpClient httpclient = new DefaultHttpClient(); 
			  // The update endpoint identifies the row by the Camp_Implementation_ID extra instead
			  // of the planning id, and it sends no DoctorName.
			  HttpPost httppost = new HttpPost(Constant.APILinkURL+"UpdateCampsImplementation.php"); 
			  try { 
				  // Prepare data
				  List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(5);
				  nameValuePairs.add(new BasicNameValuePair("camp_implement_ID",strcampimplementationid)); 
				  nameValuePairs.add(new BasicNameValuePair("PatientName", pat_name));
				  nameValuePairs.add(new BasicNameValuePair("MobileNo", mob_no));
				  // The posted values are the visible labels of the checked buttons.
				  nameValuePairs.add(new BasicNameValuePair("spiro_done", spi_string.toString()));	
				  nameValuePairs.add(new BasicNameValuePair("TornetiaBrandPrescription", pre_string.toString())); 
				  httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs)); 
				  return httpclient.execute(httppost).getStatusLine().getStatusCode() == HttpStatus.SC_OK;
			  }
			  catch (ClientProtocolException e) { 
			  }
			  catch (IOException e) { 
			  }
			  finally { 
				  // As in senddata, each call shuts down its own client's connections.
				  httpclient.getConnectionManager().shutdown();
			  }
		  } 
		  return false;
	}
		/*-------------------------------- Code For Update Send data End---------------------------------------*/
	/*-------------------------------- Class for post data asyncron Start---------------------------------------*/
	////////////////////  Update Start ////////////
	class JSONAsyncTaskUpdate extends AsyncTask<String, Void, Boolean> {
		/**
		 * A new dialog is created in onPreExecute and cancelled in onPostExecute, so each task
		 * instance owns exactly one.
		 */
		ProgressDialog dialog;
		 
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The button turns red while the post runs, and onPostExecute restores its drawable.
			btn_update.setBackgroundColor(Color.RED);
			dialog = new ProgressDialog(CampImplementation.this);
			dialog.setMessage("Loading, please wait");
			dialog.setTitle("Connecting.....");
			dialog.show();
			// A non-cancelable dialog keeps the user on this screen until the result arrives.
			dialog.setCancelable(false); 
		} 
		@Override 
		protected Boolean doInBackground(String...args) { 
			// ParseException here is android.net.ParseException, an unchecked exception. The
			// result is false when Updatesenddata could not post.
			try {
				return Updatesenddata();
			} catch (ParseException e) {
				e.printStackTrace();
				return false; 
			}
	
		}
		@Override
		protected void onPostExecute(Boolean result) { 
			// A failed post keeps the screen open with the entry filled.
			dialog.cancel();
			btn_update.setBackgroundResource(R.drawable.buttondesign);        
			if (!result) {
				Toast.makeText(CampImplementation.this, "Unable to send data to server", Toast.LENGTH_LONG).show();
				return;
			}
			Toast.makeText(CampImplementation.this, "Your Data Updated Successfully.", Toast.LENGTH_LONG).show();	
			// On a successful update the activity is finished, then the form is cleared and both
			// groups are reset to yes.
			finish();
			patientname.setText("");
			mobileno.setText("");				
			yes_s.setChecked(true);
			yes_p.setChecked(true);			
				 
	
		}
	}
	
	////////////////////  Update End ////////////
	
	////////////////////  Insert Start ////////////

	class JSONAsyncTaskSubmit extends AsyncTask<String, Void, Boolean> {
		/**
		 * This task has the same dialog lifecycle as the update task, but it drives the submit
		 * button.
		 */
		ProgressDialog dialog;
		 
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			btn_submit.setBackgroundColor(Color.RED);
			dialog = new ProgressDialog(CampImplementation.this);
			dialog.setMessage("Loading, please wait");
			dialog.setTitle("Connecting.....");
			dialog.show();
			dialog.setCancelable(false); 
		} 
		@Override 
		protected Boolean doInBackground(String...args) { 
			try {
				// As with update, a failed post returns false.
				return senddata();
			} catch (ParseException e) {
				e.printStackTrace();
				return false; 
			}
	
		}
		@Override
		protected void onPostExecute(Boolean result) { 
			dialog.cancel();
			btn_submit.setBackgroundResource(R.drawable.buttondesign);        
			if (!result) {
				Toast.makeText(CampImplementation.this, "Unable to send data to server", Toast.LENGTH_LONG).show();
				return;
			}
			// A successful insert keeps the screen open. Name and mobile are cleared and both
			// groups are reset to yes, so another patient can be entered under the same planning
			// id.
			Toast.makeText(CampImplementation.this, "Your Data Insterted Successfully.", Toast.LENGTH_LONG).show();	  				
			patientname.setText("");
			mobileno.setText("");				
			yes_s.setChecked(true);
			yes_p.setChecked(true);		
				 
	
		}
	}
	////////////////////  Insert End ////////////
	
	
	
	/*-------------------------------- Class for post data asyncron End---------------------------------------*/
 
}
