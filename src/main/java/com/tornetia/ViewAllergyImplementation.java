/*
 * Shows the allergy-clinic implementation records for one planning entry and lets the user add a
 * patient, edit an existing patient row, or submit a business and expense report for that entry.
 * onCreate reads the launch extras into the header and the id fields, picks add mode or edit mode,
 * and wires three buttons, each of which starts its own AsyncTask. Each task calls a blocking POST
 * method (sendPatient, Updatesenddata or senddata) on a background thread and reports the outcome
 * on the UI thread. onStart, and a successful insert, run JSONAsyncTask, which reloads the list
 * and the three totals. The report submit posts those totals as they are shown on screen, so it
 * depends on a load having finished first.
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

public class ViewAllergyImplementation extends FragmentActivity{

	/**
	 * Set from the launch extras in onCreate; being static, they keep the values from the most
	 * recent instance that was created.
	 */
	public static String doc_name;
	public static String ffrmslno;
	public static String date;
	
	/**
	 * Totals computed by JSONAsyncTask.doInBackground on a worker thread and copied into the three
	 * count TextViews by its onPostExecute.
	 */
	int intCntpatientname = 0;
	int Cntflowcheck = 0;
	int CntPrescreption = 0;

	ImageButton back;
	ArrayList<ViewAllergyImplementationHelper> AllergyImplementationlist;
	ListView listview;
	ViewAllergyImplementationAdapter adapter;
	Bundle planningBundle;
	Bundle implementationBundle;
	EditText businessGen;
	EditText expense;
	TextView txtdoc_name;
	TextView ffr_msl_no;
	TextView txtdate;
	String strdate;
	String strdocname;
	TextView noofpatients;
	TextView noofflowcheckdone;
	TextView prescriptiongenerated;
	/**
	 * Both ids come from the same "Allergy_Planning_Id" extra: senddata posts this one, while
	 * sendPatient and JSONAsyncTask post planingid_new.
	 */
	String planingid_allergy;
	String planingid_new;
	EditText mobileno;
	TextView prescriptionlbl;
	EditText patientname;
	Button btn_submit;
	Button btn_update;
	String strpatientname;
	String strmobno;
	LinearLayout updateviewallergy;
	TextView flowchecklbl;
	String strdoctorname;
	String strffrmslno;
	/**
	 * Id of the row being edited; only Updatesenddata posts it.
	 */
	String strallergyimplementationid;
	String strffr_msl_no;
	String str_date;
	String str_class;

	Button submit;
	RadioGroup radiogroup_fc;
	RadioButton yes_fc;
	RadioButton no_fc;

	RadioGroup radiogroup_p;
	RadioButton yes_p;
	RadioButton no_p;

	RadioButton All_flowcheck_sel;
	/**
	 * Text of the checked radio buttons, captured by a button handler on the UI thread just before
	 * its task starts; only Updatesenddata posts these values.
	 */
	String All_fc_string;
	RadioButton All_Prescription_sel;
	String All_pre_string;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.viewallergyimplementation);
		
		patientname = (EditText) findViewById(R.id.et_patientname_alle);

		mobileno = (EditText) findViewById(R.id.et_mobileno_alle);

		btn_submit= (Button)findViewById(R.id.btn_submit_allergy_implementation);	
		btn_update= (Button)findViewById(R.id.btn_update_allergy_implementation);	
		
		radiogroup_fc = (RadioGroup) findViewById(R.id.radioGroup_flowcheck);
		radiogroup_p = (RadioGroup) findViewById(R.id.radiogroup_allergy_prescription);
		
		yes_fc = (RadioButton) findViewById(R.id.rb_yes_allergy_flowcheck);
		no_fc = (RadioButton) findViewById(R.id.rb_no_allergy_flowcheck);
		
		yes_p = (RadioButton) findViewById(R.id.rb_yes_allergy_pre);
		no_p = (RadioButton) findViewById(R.id.rb_no_allergy_pre);
		updateviewallergy=(LinearLayout)findViewById(R.id.layout_allergy_update);
		
		flowchecklbl=(TextView)findViewById(R.id.txt_flowcheck_label);
		prescriptionlbl=(TextView)findViewById(R.id.txt_allergy_Prescription_label);
		txtdoc_name = (TextView)findViewById(R.id.tv_allergyimplementationdoctorname);
		ffr_msl_no = (TextView)findViewById(R.id.tv_allergyimplementationffrmslno);
		txtdate = (TextView)findViewById(R.id.tv_allergyimplementationdateofplanning);
		
		back = (ImageButton) findViewById(R.id.ib_allergyimplementation_back);
        back.setBackgroundColor(Color.TRANSPARENT);
        back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ViewAllergyImplementation.this.finish();			}
		});
        
        // Both bundles are the same extras object; this block reads the planning keys and fills
        // the header views.
        planningBundle = getIntent().getExtras();
		if (planningBundle != null) {
			planingid_allergy = planningBundle.getString("Allergy_Planning_Id");
			Log.e("planingid_allergy", planingid_allergy);
			strdocname = planningBundle.getString("DOCTOR_NAME");
			strffrmslno = planningBundle.getString("FFR_MSL_NO");
			strdate = planningBundle.getString("DATE");
			txtdoc_name.setText(strdocname);
			ffr_msl_no.setText(strffrmslno);
			txtdate.setText(strdate);
		}
		
		// The doctor, number and date keys are the same as above, so the header gets the same
		// values again; the patient fields stay empty when the launch carries no implementation
		// record, because getString returns null for a missing key.
		implementationBundle = getIntent().getExtras();
		if (implementationBundle != null) {
			strallergyimplementationid = implementationBundle.getString("Allergy_Implementation_ID");
			strpatientname = implementationBundle.getString("PATIENT NAME");
			strmobno = implementationBundle.getString("MOBILE");
			strdoctorname = implementationBundle.getString("DOCTOR_NAME");
			strffr_msl_no = implementationBundle.getString("FFR_MSL_NO");
			str_date = implementationBundle.getString("DATE");
			str_class = implementationBundle.getString("CLASSVIAD");
			patientname.setText(strpatientname);
			mobileno.setText(strmobno);
			txtdoc_name.setText(strdoctorname);
			ffr_msl_no.setText(strffr_msl_no);
			txtdate.setText(str_date);

		}
		
		// A present CLASSVIAD extra switches the screen to edit mode: the radio groups and the
		// update button appear, and the add button and the report layout are hidden. Without the
		// extra, the layout's own visibility applies.
		if(str_class!=null)
		{
			flowchecklbl.setVisibility(View.VISIBLE);
			prescriptionlbl.setVisibility(View.VISIBLE);
			radiogroup_fc.setVisibility(View.VISIBLE);
			radiogroup_p.setVisibility(View.VISIBLE);
			btn_update.setVisibility(View.VISIBLE);
			btn_submit.setVisibility(View.GONE);
			updateviewallergy.setVisibility(View.GONE);
		}
		
		btn_update.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The same two empty-field checks guard both the update and add buttons; only a
				// non-empty name and mobile number reach the network task.
				if (patientname.getText().toString().equals("")) {
					// show error message
					Toast.makeText(ViewAllergyImplementation.this,"Please Enter Patient Name", Toast.LENGTH_LONG).show();
				} else if (mobileno.getText().toString().equals("")) {
					// show error message
					Toast.makeText(ViewAllergyImplementation.this,"Please Enter Mobile No.", Toast.LENGTH_LONG).show();
				} else {
					// The radio texts are read here on the UI thread, so the background POST never
					// touches the radio groups.
					int selectedOption_flowcheck = radiogroup_fc.getCheckedRadioButtonId();
					All_flowcheck_sel = (RadioButton) findViewById(selectedOption_flowcheck);
					All_fc_string = (String) All_flowcheck_sel.getText();
					int selectedOption_prescription = radiogroup_p.getCheckedRadioButtonId();
					All_Prescription_sel = (RadioButton) findViewById(selectedOption_prescription);
					All_pre_string = (String) All_Prescription_sel.getText();
					
					new JSONAsyncTaskUpdate().execute();
				}
			}
		});
		
		btn_submit.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (patientname.getText().toString().equals("")) {
					// show error message
					Toast.makeText(ViewAllergyImplementation.this,"Please Enter Patient Name", Toast.LENGTH_LONG).show();
				} else if (mobileno.getText().toString().equals("")) {
					// show error message
					Toast.makeText(ViewAllergyImplementation.this,"Please Enter Mobile No.", Toast.LENGTH_LONG).show();
				} else {
					// The selections are stored here, but sendPatient posts empty strings for both
					// check fields, so a new row is inserted without them.
					int selectedOption_flowcheck = radiogroup_fc.getCheckedRadioButtonId();
					All_flowcheck_sel = (RadioButton) findViewById(selectedOption_flowcheck);
					All_fc_string = (String) All_flowcheck_sel.getText();
					int selectedOption_prescription = radiogroup_p.getCheckedRadioButtonId();
					All_Prescription_sel = (RadioButton) findViewById(selectedOption_prescription);
					All_pre_string = (String) All_Prescription_sel.getText();
					
					new JSONAsyncTaskAddPatient().execute();
					Log.e("vv", "before");
				}
			}
		});	
		
		businessGen = (EditText) findViewById(R.id.et_allergy_business);
		expense = (EditText) findViewById(R.id.et_allergy_expense);
		
		noofpatients = (TextView)findViewById(R.id.tv_viewallergyimpleno_ofpatients);
		noofflowcheckdone = (TextView)findViewById(R.id.tv_viewallergyimpleno_of_flowcheckdone);
		prescriptiongenerated = (TextView)findViewById(R.id.tv_viewallergyimpleno_ofprescgenerated);
		
		// This local shadows the field but holds the same extras object; planingid_new is what the
		// list load and the patient insert send.
		Bundle planningBundle = getIntent().getExtras();
		if (planningBundle != null) {
			planingid_new = planningBundle.getString("Allergy_Planning_Id");
			Log.e("planingid", planingid_new);
			doc_name = planningBundle.getString("DOCTOR_NAME");
			ffrmslno = planningBundle.getString("FFR_MSL_NO");
			date = planningBundle.getString("DATE");
		}
		
		submit= (Button)findViewById(R.id.btn_allergy_ex_submit);
		submit.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The report is sent only when both business and expense are non-empty; the three
				// counts are not checked.
				if (businessGen.getText().toString().equals("")) {
					// show error message
					Toast.makeText(ViewAllergyImplementation.this,"Please Enter Business", Toast.LENGTH_LONG).show();
				} else if (expense.getText().toString().equals("")) {
					// show error message
					Toast.makeText(ViewAllergyImplementation.this,"Please Enter Expense", Toast.LENGTH_LONG).show();
				} else {
					new JSONAsyncTaskSubmit().execute();
				}
			}
		});	
		
		// The list and the adapter must exist before onStart runs, because onStart clears this
		// list and notifies the adapter.
		AllergyImplementationlist = new ArrayList<ViewAllergyImplementationHelper>();
		listview = (ListView)findViewById(R.id.ViewAllergyImplementationlist);
		
		adapter = new ViewAllergyImplementationAdapter(ViewAllergyImplementation.this, R.layout.viewallergyimplementationadapter, AllergyImplementationlist);
		listview.setAdapter(adapter);
		
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				// Tapping a row only shows a toast with the helper's doctor name; it does not open
				// the row for editing.
				Toast.makeText(ViewAllergyImplementation.this, AllergyImplementationlist.get(position).getDoctorName(), Toast.LENGTH_LONG).show();
			}
		});
	}
	
	/**
	 * Inserts one patient row and returns true only when the server answers HTTP 200. On API level
	 * 9 or lower it sends nothing and returns false. Network errors are caught, so the caller sees
	 * only the boolean.
	 */
	public boolean sendPatient() {
		if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.GINGERBREAD) {
			// Lifting the thread policy lets the blocking execute call run even on a thread that
			// forbids network access; here it is called from doInBackground.
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder() .permitAll().build();
			StrictMode.setThreadPolicy(policy);

			// The EditTexts are read from the worker thread that runs this method.
			String pat_name = patientname.getText().toString();
			String mob_no = mobileno.getText().toString();
			
			HttpClient httpclient = new DefaultHttpClient();
			HttpPost httppost = new HttpPost(Constant.APILinkURL+"addAllergyClinicImplementation.php");
			try {
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(5);
				nameValuePairs.add(new BasicNameValuePair("allergyPlanningId", planingid_new));
				nameValuePairs.add(new BasicNameValuePair("PatientName", pat_name));
				nameValuePairs.add(new BasicNameValuePair("MobileNo", mob_no));
				nameValuePairs.add(new BasicNameValuePair("Nasa_lInspirator_check", ""));
				nameValuePairs.add(new BasicNameValuePair("TornetiaBrandPrescription", ""));
				// The doctor name comes from the planning extras, not from the patient form.
				nameValuePairs.add(new BasicNameValuePair("DoctorName", strdocname));
				
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

				// The reply's body is not read; false tells the caller that the insert failed.
				return httpclient.execute(httppost).getStatusLine().getStatusCode() == HttpStatus.SC_OK;
			} catch (ClientProtocolException e) {
			} catch (IOException e) {
			}
		}
		return false;
	}
	
	/**
	 * Updates the row named by strallergyimplementationid with the form's name, number and both
	 * radio answers, and returns true only on HTTP 200. All_fc_string and All_pre_string must have
	 * been set by the update handler before this runs.
	 */
	public boolean Updatesenddata() {		
		if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.GINGERBREAD) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder() .permitAll().build();
			StrictMode.setThreadPolicy(policy);

			String pat_name = patientname.getText().toString();
			String mob_no = mobileno.getText().toString();
			
			HttpClient httpclient = new DefaultHttpClient();
			HttpPost httppost = new HttpPost(Constant.APILinkURL+"UpdateAllergyClinicImplementation.php");
			try {
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(5);
				nameValuePairs.add(new BasicNameValuePair("allergy_implement_Id", strallergyimplementationid));
				nameValuePairs.add(new BasicNameValuePair("PatientName", pat_name));
				nameValuePairs.add(new BasicNameValuePair("MobileNo", mob_no));
				nameValuePairs.add(new BasicNameValuePair("Nasa_lInspirator_check", All_fc_string.toString()));
				nameValuePairs.add(new BasicNameValuePair("TornetiaBrandPrescription", All_pre_string.toString()));
				
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

				return httpclient.execute(httppost).getStatusLine().getStatusCode() == HttpStatus.SC_OK;
			} catch (ClientProtocolException e) {
			} catch (IOException e) {
			}
		}
		return false;
	}
	
	/**
	 * Joins all lines of the stream into one string and drops the line breaks, which JSON parsing
	 * tolerates because raw line breaks can only appear between tokens. An empty body gives "",
	 * which then fails in the JSONArray constructor.
	 */
	private static String convertInputStreamToString(InputStream inputStream)
			throws IOException {
		BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
		String line = "";
		String result = "";
		while ((line = bufferedReader.readLine()) != null)
			result += line;

		inputStream.close();
		return result;
	}
	
	/**
	 * Posts the report for planingid_allergy and returns true only on HTTP 200. The three totals
	 * are read back from the TextViews that JSONAsyncTask filled: after a load of 4 rows with 3
	 * flow checks "Yes", it sends "4" and "3". Before any load finishes, it sends the layout's
	 * initial text.
	 */
	public boolean senddata() {
		if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.GINGERBREAD) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(policy);
			
			String No_Of_Patients = noofpatients.getText().toString();
			String FlowcheckDone = noofflowcheckdone.getText().toString();
			String PresGenerated = prescriptiongenerated.getText().toString();
			String BusGenerated = businessGen.getText().toString();
			String Expense = expense.getText().toString();
			
			Log.e("planingid_allergy",planingid_allergy);
			HttpClient httpclient = new DefaultHttpClient();
			HttpPost httppost = new HttpPost(Constant.APILinkURL+"addallergy_report.php");
			try {
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(6);
				nameValuePairs.add(new BasicNameValuePair("allergy_planningId", planingid_allergy));
				nameValuePairs.add(new BasicNameValuePair("TotalPatients", No_Of_Patients));
				nameValuePairs.add(new BasicNameValuePair("no_Flow_Check_done", FlowcheckDone));
				nameValuePairs.add(new BasicNameValuePair("no_prescri_generated", PresGenerated));
				nameValuePairs.add(new BasicNameValuePair("business_Generated_Rs", BusGenerated));
				nameValuePairs.add(new BasicNameValuePair("expense_Rs", Expense));
				
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				return httpclient.execute(httppost).getStatusLine().getStatusCode() == HttpStatus.SC_OK;
			} catch (ClientProtocolException e) {
			} catch (IOException e) {}
		}
		return false;
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// The list is cleared before each reload so that returning to the screen does not
		// duplicate rows. doInBackground parses into its own list, and onPostExecute adds those
		// rows on the UI thread and notifies the adapter.
		AllergyImplementationlist.clear();
		adapter.notifyDataSetChanged();
		listview.setAdapter(adapter);
		// The URL argument is ignored; doInBackground builds the same address itself.
		new JSONAsyncTask().execute(Constant.APILinkURL+"viewAllergyClinicImplementation.php");
	}
	
	/**
	 * Runs senddata off the UI thread. A non-cancelable dialog and a red button mark the request
	 * as in flight until onPostExecute restores them.
	 */
	class JSONAsyncTaskSubmit extends AsyncTask<String, Void, Boolean> {
		ProgressDialog dialog;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			submit.setBackgroundColor(Color.RED);
			dialog = new ProgressDialog(ViewAllergyImplementation.this);
			dialog.setMessage("Loading, please wait");
			dialog.setTitle("Connecting.....");
			dialog.show();
			dialog.setCancelable(false);
		}
		
		@Override
		protected Boolean doInBackground(String... params) {
			// android.net.ParseException is unchecked, so this catch only covers a runtime failure
			// inside senddata.
			try {		
				// senddata catches its own network errors and returns false when the report was
				// not sent.
				return senddata();
			} catch (ParseException e1) {
				e1.printStackTrace();
			}
			return false;
		}
		
		@Override
		protected void onPostExecute(Boolean result) {
			dialog.cancel();
			submit.setBackgroundResource(R.drawable.buttondesign);
			// On failure the dialog closes and the entered values stay on screen so the user can
			// retry; on success the activity finishes.
			if (!result) {
				Toast.makeText(ViewAllergyImplementation.this, "Unable to send data to server", Toast.LENGTH_LONG).show();
				return;
			}
			Toast.makeText(ViewAllergyImplementation.this, "Your Data Insterted Successfully.", Toast.LENGTH_LONG).show();
			businessGen.setText("");
			expense.setText("");
			ViewAllergyImplementation.this.finish();
		}
	}

	/**
	 * Loads every implementation row for the current employee code and planning id, then
	 * recomputes the three totals. Parsed rows go into the task's own loaded list, which is merged
	 * into the adapter's list only in onPostExecute on the UI thread.
	 */
	class JSONAsyncTask extends AsyncTask<String, Void, Boolean> {
		ProgressDialog dialog;
		/**
		 * Each execution gets a fresh list, so reloads never carry over rows parsed by an earlier
		 * task.
		 */
		ArrayList<ViewAllergyImplementationHelper> loaded = new ArrayList<ViewAllergyImplementationHelper>();
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			dialog = new ProgressDialog(ViewAllergyImplementation.this);
			dialog.setMessage("Loading, please wait");
			dialog.setTitle("Connecting.....");
			dialog.show();
			dialog.setCancelable(false);
		}

		@Override
		protected Boolean doInBackground(String... urls) {
			try {
				// The request needs planingid_new and the employee code from Constant.
				HttpPost httppost = new HttpPost(Constant.APILinkURL+"viewAllergyClinicImplementation.php");
				HttpClient httpclient = new DefaultHttpClient();
				
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
				nameValuePairs.add(new BasicNameValuePair("employeeCode",Constant.Employee_Code_Allergy_Edit));
				Log.e("Employee_Code_Allergy_Edit", Constant.Employee_Code_Allergy_Edit);
				nameValuePairs.add(new BasicNameValuePair("Allergyclinic_id", planingid_new));
				Log.e("planingid_allergy", planingid_new);

				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

				HttpResponse response = httpclient.execute(httppost);
				InputStream inputStream = response.getEntity().getContent();

				String result = "";
				if (inputStream != null)
					result = convertInputStreamToString(inputStream);
				Log.e("result", result);
				JSONArray json = new JSONArray(result);
				// The counters are reset here because this task reruns from onStart and after each
				// insert. Without the reset, the totals would grow with every reload, and an empty
				// array would keep the previous patient count.
				intCntpatientname = 0;
				Cntflowcheck = 0;
				CntPrescreption = 0;

				// Any row missing one of the keys read below makes getString throw a
				// JSONException, which ends the loop and makes the task return false.
				for (int i = 0; i < json.length(); i++) {
					JSONObject jsonObject = json.getJSONObject(i);
					ViewAllergyImplementationHelper CIhelper = new ViewAllergyImplementationHelper();
					CIhelper.setAllergy_implementationId(jsonObject.getString("allergy_implement_Id"));
					CIhelper.setAllergyImplementation_Patient_Name(jsonObject.getString("PatientName"));
					CIhelper.setAllergyImplementation_Mobile_No(jsonObject.getString("MobileNo"));
					CIhelper.setAllergyImplementation_Flow_Check_Done(jsonObject.getString("Nasa_lInspirator_check"));
					CIhelper.setAllergyImplementation_TornetiaBrandPrescription(jsonObject.getString("TornetiaBrandPrescription"));
					// The patient count is the full array length, including rows hidden by the
					// isActive check below.
					intCntpatientname = json.length();
					
					// The comparison is exact and case-sensitive, and it also counts rows that the
					// isActive check leaves out of the list. For example, three rows, one of them
					// marked "1" with flow check "Yes", give 3 patients and 1 flow check but show
					// only two rows.
					if (jsonObject.getString("Nasa_lInspirator_check").equals("Yes")) {
						Cntflowcheck = Cntflowcheck + 1;
					}
					
					if (jsonObject.getString("TornetiaBrandPrescription").equals("Yes")) {
						CntPrescreption = CntPrescreption + 1;
					}
			
					// Rows whose isActive is "1" are left out of the list; any other value,
					// including "0", is shown.
					if (jsonObject.getString("isActive").equals("1")) {
					} else {
						loaded.add(CIhelper);
						Log.e("AllergyImplementationlist",String.valueOf(loaded.size()));
					}
				}
				// An empty array still returns true, so the totals show 0 and no toast appears.
				return true;
			} catch (ParseException e1) {
				e1.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return false;
		}
		
		@Override
		protected void onPostExecute(Boolean result) {
			noofpatients.setText(String.valueOf(intCntpatientname));
			noofflowcheckdone.setText(String.valueOf(Cntflowcheck));
			prescriptiongenerated.setText(String.valueOf(CntPrescreption));

			dialog.dismiss();
			AllergyImplementationlist.addAll(loaded);
			adapter.notifyDataSetChanged();
			if (!result) {Toast.makeText(ViewAllergyImplementation.this, "No Records Found.", Toast.LENGTH_LONG).show();}
		}
	}	
	
	/**
	 * Runs Updatesenddata off the UI thread and finishes the activity on success. The radio groups
	 * are reset to "Yes" before finishing.
	 */
	class JSONAsyncTaskUpdate extends AsyncTask<String, Void, Boolean> {
		ProgressDialog dialog;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			btn_update.setBackgroundColor(Color.RED);
			dialog = new ProgressDialog(ViewAllergyImplementation.this);
			dialog.setMessage("Loading, please wait");
			dialog.setTitle("Connecting.....");
			dialog.show();
			dialog.setCancelable(false);
		}
		
		/**
		 * As in the other tasks, the catch only covers an unchecked android.net.ParseException.
		 */
		@Override
		protected Boolean doInBackground(String... params) {
			try {
				return Updatesenddata();
			} catch (ParseException e1) {
				e1.printStackTrace();
			}
			return false;
		}
		
		@Override
		protected void onPostExecute(Boolean result) {
			dialog.cancel();
			btn_update.setBackgroundResource(R.drawable.buttondesign);
			if (!result) {
				Toast.makeText(ViewAllergyImplementation.this, "Unable to send data to server", Toast.LENGTH_LONG).show();
				return;
			}
			Toast.makeText(ViewAllergyImplementation.this, "Your Data Updated Successfully.", Toast.LENGTH_LONG).show();
			patientname.setText("");
			mobileno.setText("");
			yes_fc.setChecked(true);
			yes_p.setChecked(true);
			ViewAllergyImplementation.this.finish();
		}
	}
	
	/**
	 * Runs sendPatient off the UI thread. On success it resets the form and reloads the list, so
	 * the new row and the updated totals appear without leaving the screen.
	 */
	class JSONAsyncTaskAddPatient extends AsyncTask<String, Void, Boolean> {
		ProgressDialog dialog;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			btn_submit.setBackgroundColor(Color.RED);
			dialog = new ProgressDialog(ViewAllergyImplementation.this);
			dialog.setMessage("Loading, please wait");
			dialog.setTitle("Connecting.....");
			dialog.show();
			dialog.setCancelable(false);
		}
		
		@Override
		protected Boolean doInBackground(String... params) {
			try {		
				return sendPatient();
			} catch (ParseException e1) {
				e1.printStackTrace();
			}
			return false;
		}
		
		@Override
		protected void onPostExecute(Boolean result) {
			// The dialog closes before the result is checked, so it is dismissed on both paths.
			dialog.cancel();
			btn_submit.setBackgroundResource(R.drawable.buttondesign);
			if (!result) {
				Toast.makeText(ViewAllergyImplementation.this, "Unable to send data to server", Toast.LENGTH_LONG).show();
				return;
			}
			Toast.makeText(ViewAllergyImplementation.this, "Your Data Insterted Successfully.", Toast.LENGTH_LONG).show();
			patientname.setText("");
			mobileno.setText("");
			yes_fc.setChecked(true);
			yes_p.setChecked(true);
			// Clearing before the reload keeps the old rows from being shown twice, because the
			// new task appends everything it loads.
			AllergyImplementationlist.clear();
			adapter.notifyDataSetChanged();
			listview.setAdapter(adapter);
			// This chains a second request, so the list and the totals refresh only after the
			// insert has been confirmed with HTTP 200.
			new JSONAsyncTask().execute(Constant.APILinkURL+"viewAllergyClinicImplementation.php");
		}
	}
}
