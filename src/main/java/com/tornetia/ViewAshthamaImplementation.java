/*
 * Screen for one asthma/COPD clinic planning record: it lists the patients recorded against the
 * plan, shows their counts, and lets the user add a patient, edit one, or submit a
 * business-and-expense report. onCreate reads the launching intent's extras and wires the buttons.
 * onStart runs JSONAsyncTask, which posts the planning id and employee code, parses the returned
 * JSON array, and fills the list and three counter views. Each action button checks its inputs and
 * then starts an AsyncTask whose doInBackground calls senddata, sendPatient or Updatesenddata.
 * Each of these posts form fields and returns whether the server answered HTTP 200, and
 * onPostExecute reports the outcome on the UI thread.
 */
package com.tornetia;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.net.ParseException;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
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

import org.apache.http.HttpEntity;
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

/**
 * Runs in one of two modes: with a CLASSVIAD extra it edits an existing patient row; without one
 * it adds patients and submits the report.
 */
public class ViewAshthamaImplementation extends FragmentActivity {
	EditText businessGen, expense;
	Button submit;
	ListView listview;
	/**
	 * Backing list handed to the adapter; it is only changed on the UI thread, cleared in onStart
	 * and after an add, and filled in JSONAsyncTask.onPostExecute.
	 */
	ArrayList<ViewAshthamaImplementationHelper> AshthamaImplementationlist ;
	ViewAshthamaImplementationAdapter adapter ;
	/**
	 * The three counter views are filled by the list load, and senddata reads their text back as
	 * the report's figures, so the report carries whatever the last completed load displayed.
	 */
	TextView noofpatients, noofspirodone, prescriptiongenerated, ffr_msl_no, spirolbl, prescriptionlbl ;
	String strdoctorname, str_date, str_class;
	Bundle implementationExtras, planningExtras;
	/**
	 * Static, so they are shared by every instance and can be read from other classes without a
	 * reference; each onCreate that has extras overwrites them.
	 */
	public static String ffrmslno, date, doc_name;
	TextView txtdoc_name, txtdate;
	/**
	 * Both ids come from the same "Ashthama_Planning_Id" extra: planingid_asthma goes into the
	 * report request, and planingid_new_asthma into the add-patient and list requests.
	 */
	String planingid_asthma;
	String planingid_new_asthma;
	/**
	 * Identifies the existing patient row in edit mode; it is set only from the extras and is sent
	 * by Updatesenddata.
	 */
	String strashthamaimplementationid;
	EditText patientname, mobileno;
	Button btn_submit, btn_update;
	RadioGroup radiogroup_s, radiogroup_p;
	RadioButton Ash_spirometry_sel,Ash_Prescription_sel;
	/**
	 * Label texts of the checked radio buttons, set by a click handler just before the update or
	 * add task starts; Updatesenddata reads them on the worker thread, so they must be set first.
	 */
	String Ash_spi_string,Ash_pre_string;
	RadioButton yes_s,no_s,yes_p,no_p;
	ImageButton back;
	String strdocname,strffr_msl_no,strdate;
	String strpatientname,strmobno,strffrmslno;
	/**
	 * Totals written in JSONAsyncTask.doInBackground and copied into the counter views in its
	 * onPostExecute.
	 */
	int intCntpatientname = 0;
	int CntSpiro = 0;
	int CntPrescreption = 0;
	/**
	 * Hidden in edit mode along with the submit button.
	 */
	LinearLayout asthmaupdateview;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before the findViewById calls below, or they would return null.
		setContentView(R.layout.viewashthamaimplementation);
		patientname = (EditText)findViewById(R.id.et_patientname_asht);
		mobileno = (EditText)findViewById(R.id.et_mobileno_asht);
		btn_submit = (Button)findViewById(R.id.btn_submit_ashthma_implementation);
		btn_update = (Button)findViewById(R.id.btn_update_ashthma_implementation);
		radiogroup_s = (RadioGroup) findViewById(R.id.radioGroup_ash_spirometry);
		radiogroup_p =  (RadioGroup) findViewById(R.id.radiogroup_ash_prescription);
		yes_s = (RadioButton) findViewById(R.id.rb_yes_ash_spi);
		no_s = (RadioButton) findViewById(R.id.rb_no_ash_spi);
		yes_p = (RadioButton) findViewById(R.id.rb_yes_ash_pre);
		no_p = (RadioButton) findViewById(R.id.rb_no_ash_pre);
		asthmaupdateview = (LinearLayout) findViewById(R.id.layout_asthma_update);
		spirolbl = (TextView)findViewById(R.id.txt_ashthama_spiro_label);
		prescriptionlbl = (TextView)findViewById(R.id.txt_ashthama_Prescription_label);
		txtdoc_name = (TextView)findViewById(R.id.tv_ashthamaimplementationdoctorname);
		ffr_msl_no = (TextView)findViewById(R.id.tv_ashthamaimplementationffrmslno);
		txtdate = (TextView)findViewById(R.id.tv_ashthamaimplementationdateofplanning);
		
		back = (ImageButton)findViewById(R.id.ib_ashthamaimplementation_back);
		back.setBackgroundColor(Color.TRANSPARENT);
		// The back button only closes this screen; nothing typed is saved.
		back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				ViewAshthamaImplementation.this.finish();
			}
		});
		
		// The extras carry the planning id, doctor name, FFR/MSL number and date; with no extras,
		// the fields stay null and the header views keep their layout text.
		planningExtras = this.getIntent().getExtras();			
		if(planningExtras!=null)
		{
			planingid_asthma = planningExtras.getString("Ashthama_Planning_Id");
			Log.e("planingid_asthma", planingid_asthma);
			strdocname = planningExtras.getString("DOCTOR_NAME");
			strffrmslno = planningExtras.getString("FFR_MSL_NO");
			strdate = planningExtras.getString("DATE");
			txtdoc_name.setText(strdocname);
			ffr_msl_no.setText(strffrmslno);
			txtdate.setText(strdate);
			
		}
		
		// Same launching extras read again; an edit launch also carries the implementation id,
		// patient name, mobile number and CLASSVIAD, and the header views are set again from the
		// same keys.
		implementationExtras = this.getIntent().getExtras();			
		if(implementationExtras!=null)
		{
			strashthamaimplementationid = implementationExtras.getString("Ashthama_Implementation_ID");
			strpatientname = implementationExtras.getString("PATIENT NAME");
			strmobno = implementationExtras.getString("MOBILE");
			strdoctorname = implementationExtras.getString("DOCTOR_NAME");
			strffr_msl_no = implementationExtras.getString("FFR_MSL_NO");
			str_date = implementationExtras.getString("DATE");
			str_class = implementationExtras.getString("CLASSVIAD");
			patientname.setText(strpatientname);
			mobileno.setText(strmobno);
			txtdoc_name.setText(strdoctorname);
			ffr_msl_no.setText(strffr_msl_no);
			txtdate.setText(str_date);	
		}
		
		// Only the presence of CLASSVIAD matters: any non-null value shows the radio groups, their
		// labels and the update button, and hides the submit button and the layout_asthma_update
		// section.
		if(str_class != null)
		{
			spirolbl.setVisibility(View.VISIBLE);
			prescriptionlbl.setVisibility(View.VISIBLE);
			radiogroup_s.setVisibility(View.VISIBLE);
			radiogroup_p.setVisibility(View.VISIBLE);
			btn_update.setVisibility(View.VISIBLE);
			btn_submit.setVisibility(View.GONE);
			asthmaupdateview.setVisibility(View.GONE);
			
		}
		
		btn_update.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Only emptiness is checked, and the name is checked before the mobile number, so
				// only the first missing field is reported; a name of " " passes because it is not
				// equal to "".
				if(!patientname.getText().toString().equals(""))
				{
					if(!mobileno.getText().toString().equals(""))
					{
					// The label of the checked button becomes the value sent; JSONAsyncTask later
					// counts a row only when the stored value equals "Yes" exactly.
					int selectedOption_spirometry = radiogroup_s.getCheckedRadioButtonId();
					Ash_spirometry_sel = (RadioButton)findViewById(selectedOption_spirometry);
					Ash_spi_string = (String) Ash_spirometry_sel.getText();
					
					int selectedOption_prescription = radiogroup_p.getCheckedRadioButtonId();
					Ash_Prescription_sel = (RadioButton)findViewById(selectedOption_prescription);
					Ash_pre_string = (String) Ash_Prescription_sel.getText();
					
					// Starts the update only after both radio strings are set, since
					// Updatesenddata reads them.
					new JSONAsyncTaskUpdate().execute();
				
					}
					else
					{
						Toast.makeText(ViewAshthamaImplementation.this, "Please Enter Mobile No.", Toast.LENGTH_LONG).show();
					}
				}
				else
				{
					Toast.makeText(ViewAshthamaImplementation.this, "Please Enter Patient Name", Toast.LENGTH_LONG).show();
				}
			}
		});
		
		btn_submit.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(!patientname.getText().toString().equals(""))
				{
					if(!mobileno.getText().toString().equals(""))
					{
					int selectedOption_spirometry = radiogroup_s.getCheckedRadioButtonId();
					Ash_spirometry_sel = (RadioButton)findViewById(selectedOption_spirometry);
					Ash_spi_string = (String) Ash_spirometry_sel.getText();
					
					int selectedOption_prescription = radiogroup_p.getCheckedRadioButtonId();
					Ash_Prescription_sel = (RadioButton)findViewById(selectedOption_prescription);
					Ash_pre_string = (String) Ash_Prescription_sel.getText();
					
					// sendPatient posts the typed name and mobile number with the planning id and
					// doctor name.
					new JSONAsyncTaskAddPatient().execute();
				
					}
					else
					{
						Toast.makeText(ViewAshthamaImplementation.this, "Please Enter Mobile No.", Toast.LENGTH_LONG).show();
					}
				}
				else
				{
					Toast.makeText(ViewAshthamaImplementation.this, "Please Enter Patient Name", Toast.LENGTH_LONG).show();
				}
			}
		});
		
		businessGen = (EditText)findViewById(R.id.et_ashthama_business);
		expense = (EditText)findViewById(R.id.et_ashthama_expense);
		noofpatients = (TextView)findViewById(R.id.tv_viewashthamaimpleno_ofpatients);
		noofspirodone = (TextView)findViewById(R.id.tv_viewashthamaimpleno_ofspirodone);
		prescriptiongenerated = (TextView)findViewById(R.id.tv_viewashthamaimpleno_ofprescgenerated);
		
		// Third read of the launching extras; the static fields are filled here.
		Bundle explicitdata = this.getIntent().getExtras();			
		if(explicitdata!=null)
		{
			// Read from planningExtras, which comes from the same intent as explicitdata.
			planingid_new_asthma = planningExtras.getString("Ashthama_Planning_Id");
			doc_name = explicitdata.getString("DOCTOR_NAME");
			ffrmslno = explicitdata.getString("FFR_MSL_NO");
			date = explicitdata.getString("DATE");
			
		}
		
		submit = (Button)findViewById(R.id.btn_ashthama_ex_submit);
		submit.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Business and expense are the only typed report values; the three counts are
				// taken from the counter views.
				if(!businessGen.getText().toString().equals(""))
				{
					if(!expense.getText().toString().equals(""))
					{
						new JSONAsyncTaskSubmit().execute();
					}
					else
					{
						Toast.makeText(ViewAshthamaImplementation.this, "Please Enter Expense", Toast.LENGTH_LONG).show();
					}
				}
				else
				{
					Toast.makeText(ViewAshthamaImplementation.this, "Please Enter Business", Toast.LENGTH_LONG).show();
				}
			}
		});
		
		//--------------------------------------------listview-------------------------------------------------------------------------------
		AshthamaImplementationlist = new ArrayList<ViewAshthamaImplementationHelper>();
		// The adapter holds AshthamaImplementationlist itself, so changes to that list appear
		// after notifyDataSetChanged.
		listview = (ListView)findViewById(R.id.ViewAshthamaImplementationlist);
		adapter = new ViewAshthamaImplementationAdapter(this,R.layout.viewashthamaimplementationadapter, AshthamaImplementationlist);
		listview.setAdapter(adapter);	
		listview.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {			
				// Shows what the tapped row's getDoctorName returns; tapping does not open the row
				// for editing.
				Toast.makeText(ViewAshthamaImplementation.this, AshthamaImplementationlist.get(position).getDoctorName(), Toast.LENGTH_LONG).show();		
					
			}
		});
		
	}
	
	/**
	 * Runs on the add task's worker thread. It reads the two text fields, posts six form fields to
	 * addAsthmaCOPDClinicImplementation.php, and returns true only for status 200.
	 */
	public boolean sendPatient()	
	{
		// On SDK 9 and below nothing is sent, and the calling task reports the failure.
		if(android.os.Build.VERSION.SDK_INT>android.os.Build.VERSION_CODES.GINGERBREAD)
		{	
			// Relaxes StrictMode for the calling thread so its network and disk access is not
			// flagged.
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		    StrictMode.setThreadPolicy(policy);
		    String pat_name = patientname.getText().toString();
		    String mob_no = mobileno.getText().toString();
		    HttpClient httpclient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost(Constant.APILinkURL + "addAsthmaCOPDClinicImplementation.php");
            try 
            {
            	// The capacity of 6 matches the six pairs added below.
            	List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(6);
            	nameValuePairs.add(new BasicNameValuePair("ashthma_planningId", planingid_new_asthma));
                nameValuePairs.add(new BasicNameValuePair("PatientName", pat_name));
                nameValuePairs.add(new BasicNameValuePair("MobileNo", mob_no));
                nameValuePairs.add(new BasicNameValuePair("spiro_done", ""));
                nameValuePairs.add(new BasicNameValuePair("TornetiaBrandPrescription", ""));
                nameValuePairs.add(new BasicNameValuePair("DoctorName", strdocname));
            
                // The pairs are encoded as an application/x-www-form-urlencoded body.
                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
		        // The reply's body is not read; false tells the caller that the post failed.
		        return httpclient.execute(httppost).getStatusLine().getStatusCode() == HttpStatus.SC_OK;
            } 
            catch (ClientProtocolException e) 
            {} 
            catch (IOException e) 
            {}
            finally
            {
            	// Runs on the success path and on both caught exceptions, releasing the client's
            	// connections after the status has been read.
            	httpclient.getConnectionManager().shutdown();
            }
		  }
		// Reached on SDK 9 and below, or when either exception was caught.
		return false;
	}
	
	/**
	 * Posts the edited row to UpdateAsthmaCOPDClinicImplementation.php, identified by
	 * strashthamaimplementationid, with the radio strings set by the update click handler; it
	 * returns true only for status 200.
	 */
	public boolean Updatesenddata()
	{
		// On SDK 9 and below no request is made and false is returned.
		if(android.os.Build.VERSION.SDK_INT>android.os.Build.VERSION_CODES.GINGERBREAD)
		{	
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		    StrictMode.setThreadPolicy(policy);
		    String pat_name = patientname.getText().toString();
		    String mob_no = mobileno.getText().toString();
		    HttpClient httpclient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost(Constant.APILinkURL + "UpdateAsthmaCOPDClinicImplementation.php");
            try 
            {
            	
            	List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(5);
            	nameValuePairs.add(new BasicNameValuePair("Asth_copd_implement_Id", strashthamaimplementationid));
                nameValuePairs.add(new BasicNameValuePair("PatientName", pat_name));
                nameValuePairs.add(new BasicNameValuePair("MobileNo", mob_no));
                nameValuePairs.add(new BasicNameValuePair("spiro_done", Ash_spi_string.toString()));
                nameValuePairs.add(new BasicNameValuePair("TornetiaBrandPrescription", Ash_pre_string.toString()));
            
                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
		        return httpclient.execute(httppost).getStatusLine().getStatusCode() == HttpStatus.SC_OK;
            } 
            catch (ClientProtocolException e) 
            {} 
            catch (IOException e) 
            {}
            finally
            {
            	httpclient.getConnectionManager().shutdown();
            }
		  }
		return false;
	}
	
	/**
	 * Joins the lines with no separators; for example, "[1,\n2]" becomes "[1,2]", and because line
	 * breaks between JSON tokens are only whitespace, the array still parses.
	 */
	private static String convertInputStreamToString(InputStream inputStream) throws IOException {
    	BufferedReader bufferedReader = new BufferedReader( new InputStreamReader(inputStream));
    	String result = "";
    	String line = "";
    	while ((line = bufferedReader.readLine()) != null)
    		result += line;
    	// Closing the underlying stream also ends the connection's content stream.
    	inputStream.close();
    	return result;

    }

	/**
	 * Posts the report to addasthma_report.php: the planning id, the three counter texts (for
	 * example "3", "2", "1") and the typed business and expense; it returns true only for status
	 * 200.
	 */
	public boolean senddata()
	{
		// On SDK 9 and below no request is made and false is returned.
		if(android.os.Build.VERSION.SDK_INT>android.os.Build.VERSION_CODES.GINGERBREAD)
		{	
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		    StrictMode.setThreadPolicy(policy);
		    String No_Of_Patients = noofpatients.getText().toString();
		    String SpiroDone = noofspirodone.getText().toString();
		    String PresGenerated = prescriptiongenerated.getText().toString();
		    String BusGenerated = businessGen.getText().toString();
		    String Expense = expense.getText().toString();
		    Log.e("Asth_copd_planningId", planingid_asthma);
		    HttpClient httpclient = new DefaultHttpClient();
            // planingid_asthma comes from the extras; the counters come from the last list load.
            HttpPost httppost = new HttpPost(Constant.APILinkURL + "addasthma_report.php");
            try 
            {
            	List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(6);
            	nameValuePairs.add(new BasicNameValuePair("Asth_copd_planningId", planingid_asthma));
                nameValuePairs.add(new BasicNameValuePair("TotalPatients", No_Of_Patients));
                nameValuePairs.add(new BasicNameValuePair("no_Spiro_done", SpiroDone));
                nameValuePairs.add(new BasicNameValuePair("no_prescri_generated", PresGenerated));
                nameValuePairs.add(new BasicNameValuePair("business_Generated_Rs", BusGenerated));
                nameValuePairs.add(new BasicNameValuePair("expense_Rs", Expense));
            
                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
		        return httpclient.execute(httppost).getStatusLine().getStatusCode() == HttpStatus.SC_OK;
            } 
            catch (ClientProtocolException e) 
            {} 
            catch (IOException e) 
            {}
            finally
            {
            	httpclient.getConnectionManager().shutdown();
            }
		  }
		return false;
	}
	
	
	/**
	 * Sends the business and expense report, then closes the screen once it is sent.
	 */
	class JSONAsyncTaskSubmit extends AsyncTask<String, Void, Boolean> {
		/**
		 * Created in onPreExecute and closed in onPostExecute.
		 */
		ProgressDialog dialog;
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The button stays red while the request is pending; onPostExecute restores its
			// drawable on both outcomes.
			submit.setBackgroundColor(Color.RED);
			
			// Create a ProgressDialog and set the title and message
            dialog = new ProgressDialog(ViewAshthamaImplementation.this);
           

            dialog.setMessage("Loading, please wait");
            dialog.setTitle("Connecting.....");
         // Show the ProgressDialog on screen
            dialog.show();
            // Set cancelable false for when the user clicks on the screen the ProgressDialog not get canceled
            dialog.setCancelable(false);
		}

		@Override
		protected Boolean doInBackground(String... urls) {
			
			// senddata catches its own IO errors and returns false when the report was not sent.
			try{
				return senddata();
			} 
			
			catch (ParseException e1) {
				
				e1.printStackTrace();
			}
			
			return false;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			
			
			dialog.cancel();
			// Restored before the result is checked, so the failure path also resets the button.
			submit.setBackgroundResource(R.drawable.buttondesign);
			if(!result)
			{
				Toast.makeText(ViewAshthamaImplementation.this,"Unable to send data to server" , Toast.LENGTH_LONG).show();
				return;
			}
			Toast.makeText(ViewAshthamaImplementation.this,"Your Data Insterted Successfully." , Toast.LENGTH_LONG).show();
			businessGen.setText("");
			expense.setText("");
			// The screen closes only on success; on failure the typed values remain so the user
			// can retry.
			ViewAshthamaImplementation.this.finish();
			
			
		}
	}
	
	/**
	 * onStart runs on first display and each time the activity comes back to the foreground, so
	 * the list is fetched again each time.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		
			// Cleared first because the load appends rows; without this, each return to the screen
			// would duplicate them.
			AshthamaImplementationlist.clear();
			adapter.notifyDataSetChanged();
			listview.setAdapter(adapter);
			Log.e("viewAsthmaCOPDClinicImplementation", "is calling");
			
			// A new task instance is needed for each load, since an AsyncTask can be executed only
			// once.
			new JSONAsyncTask().execute(Constant.APILinkURL+"viewAsthmaCOPDClinicImplementation.php");
			
		
	}
	
	/**
	 * Loads the patient rows for planingid_new_asthma, fills the counters, and shows the rows
	 * whose isActive is not "1".
	 */
	class JSONAsyncTask extends AsyncTask<String, Void,  Boolean> {
		ProgressDialog dialog;
		/**
		 * Each task has its own list, so the worker thread never touches the adapter's list.
		 */
		ArrayList<ViewAshthamaImplementationHelper> loaded = new ArrayList<ViewAshthamaImplementationHelper>();
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			
			// Create a ProgressDialog and set the title and message
            dialog = new ProgressDialog(ViewAshthamaImplementation.this);
           

            dialog.setMessage("Loading, please wait");
            dialog.setTitle("Connecting.....");
         // Show the ProgressDialog on screen
            dialog.show();
            // Set cancelable false for when the user clicks on the screen the ProgressDialog not get canceled
            dialog.setCancelable(false);
		}

		@Override
		protected Boolean doInBackground(String... urls) {
			try {
				String result="";
				// The request goes to the list endpoint with two form fields.
				HttpPost httppost = new HttpPost(Constant.APILinkURL+"viewAsthmaCOPDClinicImplementation.php");
				HttpClient httpclient = new DefaultHttpClient();
				
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
				// The employee code is taken from Constant.Employee_Code_Ashthama_Edit.
				nameValuePairs.add(new BasicNameValuePair("employeeCode", Constant.Employee_Code_Ashthama_Edit));
				nameValuePairs.add(new BasicNameValuePair("Ast_copd_Id",planingid_new_asthma));
				
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				// The status code is not checked; a body that is not a JSON array throws
				// JSONException and the task returns false.
				HttpResponse response = httpclient.execute(httppost);

					HttpEntity entity = response.getEntity();
					InputStream inputStream = entity.getContent();
					if (inputStream != null)
						result = convertInputStreamToString(inputStream);					
					
					JSONArray json = new JSONArray(result);
					 // The counters are reset before each fetch because this task runs again from
					 // onStart and after every submit; without the reset, totals would grow on
					 // each reload, and an empty array would keep the previous patient count.
					 intCntpatientname = 0;
					 CntSpiro = 0;
					 CntPrescreption = 0;
					
					for(int i=0; i<json.length(); i++)
					 {
						 JSONObject e = json.getJSONObject(i);
						 ViewAshthamaImplementationHelper CIhelper = new ViewAshthamaImplementationHelper();
						 CIhelper.setashthama_implementationId(e.getString("Asth_copd_implement_Id"));
						 CIhelper.setAshthamaImplementation_Patient_Name(e.getString("PatientName"));
						 CIhelper.setAshthamaImplementation_Mobile_No(e.getString("MobileNo"));
						 CIhelper.setAshthamaImplementation_Spirometry_Done(e.getString("spiro_done"));
						 CIhelper.setAshthamaImplementation_TornetiaBrandPrescription(e.getString("TornetiaBrandPrescription"));
						 // The patient count is the array length, including rows filtered out
						 // below; if the array holds 3 rows and one has isActive "1", the counter
						 // shows 3 while the list shows 2.
						 intCntpatientname = json.length();
						 
						 // The comparison is exact and case-sensitive, so "yes" is not counted;
						 // rows filtered out below are still counted.
						 if(e.getString("spiro_done").equals("Yes"))
						 {
							 CntSpiro++;
						 }
						 if(e.getString("TornetiaBrandPrescription").equals("Yes"))
						 {
							 CntPrescreption++;
						 }
						 
						 // Counting happens before this filter, so the counters cover every
						 // returned row.
						 if(!e.getString("isActive").equals("1"))
						 {
							 // Parsed into the task's own list; onPostExecute adds the rows to the
							 // adapter's list on the UI thread.
							 loaded.add(CIhelper);
						 }
								 
					 }
					
					// An empty array reaches this point, with all three counters left at 0 and no
					// rows.
					return true;
			} 
			catch (ParseException e1) 
			{
				e1.printStackTrace();
			} 
			catch (IOException e) 
			{
				e.printStackTrace();
			} 
			catch (JSONException e)
			{
				e.printStackTrace();
			}
			// If a JSONException stops the loop partway, the rows parsed so far stay in loaded and
			// are still shown, and the counters hold their partial totals.
			return false;
		}
		
		@Override
		protected void onPostExecute(Boolean result) {
			// Runs on both outcomes; if the request fails before the reset, the views show the
			// previous counts again.
			noofpatients.setText(String.valueOf(intCntpatientname));
			noofspirodone.setText(String.valueOf(CntSpiro));
			prescriptiongenerated.setText(String.valueOf(CntPrescreption));
			dialog.dismiss();
			// Appending on the UI thread is why the list is cleared before each new load.
			AshthamaImplementationlist.addAll(loaded);
			adapter.notifyDataSetChanged();
			// Network failures and malformed JSON get the same message; an empty array returns
			// true and shows no message.
			if(!result)
			{
				Toast.makeText(ViewAshthamaImplementation.this,"No Records Found." , Toast.LENGTH_LONG).show();
			}

		}
	}
	
	/**
	 * Sends the edited patient row; once it is sent, resets the form and closes the screen.
	 */
	class JSONAsyncTaskUpdate extends AsyncTask<String, Void, Boolean> {

		ProgressDialog dialog;
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Marks the update as pending; onPostExecute restores the drawable on both outcomes.
			btn_update.setBackgroundColor(Color.RED);
			
			// Create a ProgressDialog and set the title and message
            dialog = new ProgressDialog(ViewAshthamaImplementation.this);
           

            dialog.setMessage("Loading, please wait");
            dialog.setTitle("Connecting.....");
         // Show the ProgressDialog on screen
            dialog.show();
            // Set cancelable false for when the user clicks on the screen the ProgressDialog not get canceled
            dialog.setCancelable(false);
		}

		@Override
		protected Boolean doInBackground(String... urls) {
			
			try{
				// Updatesenddata catches its own IO errors and returns false when nothing was
				// sent.
				return Updatesenddata();
			} 
			
			catch (ParseException e1) {
				
				e1.printStackTrace();
			}
			
			return false;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			
			
			dialog.cancel();
			// Restored before the result is checked, so a failed update also resets the button.
			btn_update.setBackgroundResource(R.drawable.buttondesign);
			if(!result)
			{
				Toast.makeText(ViewAshthamaImplementation.this,"Unable to send data to server" , Toast.LENGTH_LONG).show();
				return;
			}
			Toast.makeText(ViewAshthamaImplementation.this,"Your Data Updated Successfully." , Toast.LENGTH_LONG).show();
			patientname.setText("");
			mobileno.setText("");
			// Puts both radio groups back on their yes buttons before the screen closes.
			yes_s.setChecked(true);
			yes_p.setChecked(true);
			ViewAshthamaImplementation.this.finish();
			
		}
	}
	
	/**
	 * Adds a patient row; once it is sent, resets the form, then reloads the list so the counters
	 * include the new patient.
	 */
	class JSONAsyncTaskAddPatient extends AsyncTask<String, Void, Boolean> {

		ProgressDialog dialog;
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Marks the add as pending until onPostExecute restores the drawable.
			btn_submit.setBackgroundColor(Color.RED);
			
			// Create a ProgressDialog and set the title and message
            dialog = new ProgressDialog(ViewAshthamaImplementation.this);
           

            dialog.setMessage("Loading, please wait");
            dialog.setTitle("Connecting.....");
         // Show the ProgressDialog on screen
            dialog.show();
            // Set cancelable false for when the user clicks on the screen the ProgressDialog not get canceled
            dialog.setCancelable(false);
		}

		@Override
		protected Boolean doInBackground(String... urls) {
			
			try{
				// sendPatient catches its own IO errors and returns false when nothing was sent.
				return sendPatient();
			} 
			
			catch (ParseException e1) {
				
				e1.printStackTrace();
			}
			
			return false;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			
			
			dialog.cancel();
			// Restored on both outcomes, before the result is checked.
			btn_submit.setBackgroundResource(R.drawable.buttondesign);
			if(!result)
			{
				Toast.makeText(ViewAshthamaImplementation.this,"Unable to send data to server" , Toast.LENGTH_LONG).show();
				return;
			}
			Toast.makeText(ViewAshthamaImplementation.this,"Your Data Insterted Successfully." , Toast.LENGTH_LONG).show();
			// The form is cleared only on success; a failed add keeps the typed name and number.
			patientname.setText("");
			mobileno.setText("");
			yes_s.setChecked(true);
			yes_p.setChecked(true);
			
			// Cleared before the reload for the same reason as in onStart: the load appends rows
			// to this list.
			AshthamaImplementationlist.clear();
			adapter.notifyDataSetChanged();
			listview.setAdapter(adapter);
			Log.e("viewAsthmaCOPDClinicImplementation", "is calling");
			
			// The reload shows its own progress dialog once this task's dialog is closed, and it
			// updates the three counters to include the new patient.
			new JSONAsyncTask().execute(Constant.APILinkURL+"viewAsthmaCOPDClinicImplementation.php");
		}
	}

}
