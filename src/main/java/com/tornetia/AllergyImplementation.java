/*
 * Records whether a patient was registered against an allergy clinic plan, sending the entry to a
 * remote PHP endpoint as an HTTP form POST. One screen serves two modes, chosen by the launching
 * intent: submit creates a record tied to the planning id, and update edits an existing
 * implementation record. Each button's listener checks the form and copies the selected radio
 * texts into fields, then starts an AsyncTask. That task's background step calls senddata or
 * Updatesenddata, which read those fields and the form. The task reports the HTTP result with a
 * toast.
 */
package com.tornetia;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.net.ParseException;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.view.View.OnClickListener;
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

public class AllergyImplementation extends Activity {
	TextView doc_name, ffr_msl_no, date, flowchecklbl, prescriptionlbl;
	String strdocname, strffrmslno, strdate, str_class;
	Button btn_update, btn_submit;
	ImageButton back;
	/**
	 * Values taken from the launching intent; planingid is used only by submit,
	 * strallergyimplementationid only by update.
	 */
	String strallergyimplementationid, strpatientname, strmobno, strdoctorname, strffr_msl_no,
			str_date, planingid, All_fc_string, All_pre_string;
	/**
	 * The two radio groups are shown only in update mode, but both listeners read their checked
	 * buttons.
	 */
	RadioGroup radiogroup_fc, radiogroup_p;
	RadioButton All_Prescription_sel, All_flowcheck_sel, yes_fc, no_fc, yes_p, no_p;
	EditText patientname, mobileno;
	Bundle planningExtras, implementationExtras;
	/**
	 * Reads the views and intent extras, picks submit or update mode, and wires the buttons.
	 * Everything else in the class depends on the fields set here.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.allergy_implementation);
		patientname = (EditText) findViewById(R.id.et_patientname_alle);
		mobileno = (EditText) findViewById(R.id.et_mobileno_alle);

	
		btn_submit = (Button) findViewById(R.id.btn_submit_allergy_implementation);
		btn_update = (Button) findViewById(R.id.btn_update_allergy_implementation);

		radiogroup_fc = (RadioGroup) findViewById(R.id.radioGroup_flowcheck);

		radiogroup_p = (RadioGroup) findViewById(R.id.radiogroup_allergy_prescription);
		yes_fc = (RadioButton) findViewById(R.id.rb_yes_allergy_flowcheck);
		no_fc = (RadioButton) findViewById(R.id.rb_no_allergy_flowcheck);
		yes_p = (RadioButton) findViewById(R.id.rb_yes_allergy_pre);
		no_p = (RadioButton) findViewById(R.id.rb_no_allergy_pre);
		flowchecklbl = (TextView) findViewById(R.id.txt_flowcheck_label);
		prescriptionlbl = (TextView) findViewById(R.id.txt_allergy_Prescription_label);

		doc_name = (TextView) findViewById(R.id.tv_allergyimplementationdoctorname);
		ffr_msl_no = (TextView) findViewById(R.id.tv_allergyimplementationffrmslno);
		date = (TextView) findViewById(R.id.tv_allergyimplementationdateofplanning);
		back = (ImageButton) findViewById(R.id.ib_allergyimplementation_back);

		back.setBackgroundColor(Color.TRANSPARENT);
		back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// Bundle.getString returns null for any missing key, so a launch without planning data
		// leaves planingid null, and submit then posts it as is.
		planningExtras = getIntent().getExtras();
		if (planningExtras != null) {
			planingid = planningExtras.getString("AllergyPlanningID");
			strdocname = planningExtras.getString("DOCTOR_NAME");
			strffrmslno = planningExtras.getString("FFR_MSL_NO");
			strdate = planningExtras.getString("DATE");

			doc_name.setText(strdocname);
			ffr_msl_no.setText(strffrmslno);
			date.setText(strdate);

		}
		// This reads the same extras bundle again. DOCTOR_NAME, FFR_MSL_NO and DATE are the same
		// keys as above, so the header shows the same values, and the patient fields are filled
		// only when the caller supplied them.
		implementationExtras = getIntent().getExtras();
		if (implementationExtras != null) {
			strallergyimplementationid = implementationExtras.getString("Allergy_Implementation_ID");
			strpatientname = implementationExtras.getString("PATIENT NAME");
			strmobno = implementationExtras.getString("MOBILE");
			strdoctorname = implementationExtras.getString("DOCTOR_NAME");
			strffr_msl_no = implementationExtras.getString("FFR_MSL_NO");
			str_date = implementationExtras.getString("DATE");
			str_class = implementationExtras.getString("CLASSVIAD");

			patientname.setText(strpatientname);
			mobileno.setText(strmobno);
			doc_name.setText(strdoctorname);
			ffr_msl_no.setText(strffr_msl_no);
			date.setText(str_date);
		}
		// A CLASSVIAD extra with any value switches to update mode: it shows the radio groups and
		// labels and swaps the submit button for update. Without it the layout's default
		// visibility applies.
		if (str_class != null) {

			flowchecklbl.setVisibility(View.VISIBLE);
			prescriptionlbl.setVisibility(View.VISIBLE);
			radiogroup_fc.setVisibility(View.VISIBLE);
			radiogroup_p.setVisibility(View.VISIBLE);
			btn_update.setVisibility(View.VISIBLE);
			btn_submit.setVisibility(View.GONE);

		}

		// Patient name is checked before mobile number, so only the first empty field is reported.
		// Neither branch reaches the network unless both are non-empty.
		btn_update.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!patientname.getText().toString().equals("")) {
					if (!(mobileno.getText().toString().equals(""))) {
						// getCheckedRadioButtonId gives the view id of the selected button, and
						// its label text, such as the yes or no wording, becomes the value sent to
						// the server.
						int selectedOption_flowcheck = radiogroup_fc.getCheckedRadioButtonId();
						All_flowcheck_sel = (RadioButton) findViewById(selectedOption_flowcheck);
						All_fc_string = (String) All_flowcheck_sel.getText();
						int selectedOption_prescription = radiogroup_p.getCheckedRadioButtonId();
						All_Prescription_sel = (RadioButton) findViewById(selectedOption_prescription);
						All_pre_string = (String) All_Prescription_sel.getText();
						// The selections are stored in fields before execute, because
						// Updatesenddata reads All_fc_string and All_pre_string on the background
						// thread.
						new JSONAsyncTaskUpdate().execute();

					} else {
						Toast.makeText(AllergyImplementation.this, "Please Enter Mobile No.", Toast.LENGTH_LONG)
								.show();
					}
				} else {
					Toast.makeText(AllergyImplementation.this, "Please Enter Patient Name", Toast.LENGTH_LONG).show();
				}
			}
		});
		btn_submit.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!patientname.getText().toString().equals("")) {
					if (!(mobileno.getText().toString().equals(""))) {

						// Submit reads the radio selections the same way as update, but senddata
						// does not send them.
						int selectedOption_flowcheck = radiogroup_fc.getCheckedRadioButtonId();
						All_flowcheck_sel = (RadioButton) findViewById(selectedOption_flowcheck);
						All_fc_string = (String) All_flowcheck_sel.getText();

						int selectedOption_prescription = radiogroup_p.getCheckedRadioButtonId();
						All_Prescription_sel = (RadioButton) findViewById(selectedOption_prescription);
						All_pre_string = (String) All_Prescription_sel.getText();
						new JSONAsyncTaskSubmit().execute();

					} else {
						Toast.makeText(AllergyImplementation.this, "Please Enter Mobile No.", Toast.LENGTH_LONG)
								.show();
					}

				} else {
					Toast.makeText(AllergyImplementation.this, "Please Enter Patient Name", Toast.LENGTH_LONG).show();
				}

			}
		});

	}

	/**
	 * Posts a new implementation record and returns true only for an HTTP 200 status. Protocol or
	 * I/O failures are swallowed and give false.
	 */
	public boolean senddata() {
		// On API levels up to GINGERBREAD nothing is sent and the method returns false, which the
		// task reports as a send failure.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
			// Lets this thread do network I/O without a StrictMode policy violation.
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(policy);

			String pat_name = patientname.getText().toString();
			String mob_no = mobileno.getText().toString();

			HttpClient httpclient = new DefaultHttpClient();
			HttpPost httppost = new HttpPost(Constant.APILinkURL + "addAllergyClinicImplementation.php");
			try {
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(5);
				// The planning id links the new record to the allergy planning entry passed in by
				// the caller.
				nameValuePairs.add(new BasicNameValuePair("allergyPlanningId", planingid));

				nameValuePairs.add(new BasicNameValuePair("PatientName", pat_name));
				nameValuePairs.add(new BasicNameValuePair("MobileNo", mob_no));
				// Submit always sends empty strings for both check fields, regardless of the radio
				// selections.
				nameValuePairs.add(new BasicNameValuePair("Nasa_lInspirator_check", ""));
				nameValuePairs.add(new BasicNameValuePair("TornetiaBrandPrescription", ""));
				nameValuePairs.add(new BasicNameValuePair("DoctorName", strdocname));
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				// The response body is not read; success means only that the status line reads
				// 200.
				return httpclient.execute(httppost).getStatusLine().getStatusCode() == HttpStatus.SC_OK;
			} catch (ClientProtocolException e) {

			} catch (IOException e) {

			}
		}
		return false;
	}

	/**
	 * Same flow as senddata, but it targets the update endpoint and identifies the row by the
	 * implementation id instead of the planning id. It also sends the two radio labels and no
	 * doctor name.
	 */
	public boolean Updatesenddata() {
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(policy);

			String pat_name = patientname.getText().toString();
			String mob_no = mobileno.getText().toString();

			HttpClient httpclient = new DefaultHttpClient();
			HttpPost httppost = new HttpPost(Constant.APILinkURL + "UpdateAllergyClinicImplementation.php");
			try {
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(5);
				nameValuePairs.add(new BasicNameValuePair("allergy_implement_Id", strallergyimplementationid));
				nameValuePairs.add(new BasicNameValuePair("PatientName", pat_name));
				nameValuePairs.add(new BasicNameValuePair("MobileNo", mob_no));
				// All_fc_string and All_pre_string were set by the update listener just before
				// this task started.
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
	 * Runs Updatesenddata off the UI thread. It shows a modal dialog while waiting and closes the
	 * screen on success.
	 */
	class JSONAsyncTaskUpdate extends AsyncTask<String, Void, Boolean> {
		ProgressDialog dialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The red background marks the button as busy until onPostExecute restores its
			// drawable.
			btn_update.setBackgroundColor(Color.RED);
			dialog = new ProgressDialog(AllergyImplementation.this);
			dialog.setMessage("Loading, please wait");
			dialog.setTitle("Connecting.....");
			// display a progress dialog while the request runs
			dialog.show();
			// The dialog cannot be cancelled, so the user cannot dismiss it while the request is
			// in flight.
			dialog.setCancelable(false);
		}

		@Override
		protected Boolean doInBackground(String... params) {
			try {

				// ParseException is caught and turned into false, so onPostExecute always gets a
				// non-null result.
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
			// On failure the form keeps its contents so the user can retry.
			if (!result) {
				Toast.makeText(AllergyImplementation.this, "Unable to send data to server", Toast.LENGTH_LONG).show();
				return;
			}
			Toast.makeText(AllergyImplementation.this, "Your Data Updated Successfully.", Toast.LENGTH_LONG).show();
			// Clears the form and resets both groups to yes before finishing, so no edited values
			// stay on screen.
			patientname.setText("");
			mobileno.setText("");
			yes_fc.setChecked(true);
			yes_p.setChecked(true);
			finish();
		}

	}

	/**
	 * Runs senddata off the UI thread and mirrors the update task. On success it keeps the screen
	 * open and clears it for the next patient.
	 */
	class JSONAsyncTaskSubmit extends AsyncTask<String, Void, Boolean> {
		ProgressDialog dialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			btn_submit.setBackgroundColor(Color.RED);
			dialog = new ProgressDialog(AllergyImplementation.this);
			dialog.setMessage("Loading, please wait");
			dialog.setTitle("Connecting.....");
			// display a progress dialog while the request runs
			dialog.show();
			dialog.setCancelable(false);
		}

		@Override
		protected Boolean doInBackground(String... params) {
			try {

				return senddata();
			} catch (ParseException e1) {
				e1.printStackTrace();
			}
			return false;
		}

		@Override
		protected void onPostExecute(Boolean result) {

			dialog.cancel();
			btn_submit.setBackgroundResource(R.drawable.buttondesign);
			if (!result) {
				Toast.makeText(AllergyImplementation.this, "Unable to send data to server", Toast.LENGTH_LONG).show();
				return;
			}
			Toast.makeText(AllergyImplementation.this, "Your Data Insterted Successfully.", Toast.LENGTH_LONG).show();
			// Only the patient fields are cleared. The header and planingid stay, so the next
			// submit is tied to the same plan.
			patientname.setText("");
			mobileno.setText("");
			yes_fc.setChecked(true);
			yes_p.setChecked(true);
		}

	}

}
