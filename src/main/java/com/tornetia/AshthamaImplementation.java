/*
 * Records the implementation step of an asthma/COPD clinic plan for one patient, either as a new
 * entry or as an edit of an existing one. The launching intent's extras fill the doctor, number
 * and date labels, and a CLASSVIAD extra switches the screen into edit mode. Each button checks
 * that the patient name and mobile number are filled, reads the two yes/no radio choices and
 * starts an AsyncTask. The task posts form fields to a server script and reports success or
 * failure. After a successful update the screen closes; after a successful submit it clears the
 * fields and stays open for the next patient.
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

public class AshthamaImplementation extends Activity {

	/**
	 * These two inputs are the only required fields: both click handlers stop with a toast when
	 * either one is an empty string.
	 */
	EditText patientname, mobileno;
	RadioGroup radiogroup_s, radiogroup_p;
	TextView doc_name, ffr_msl_no, date, spirolbl, prescriptionlbl;
	Button btn_submit, btn_update;
	RadioButton yes_s, no_s, yes_p, no_p, Ash_spirometry_sel,
			Ash_Prescription_sel;
	/**
	 * planingid is posted only by senddata(), and strashthamaimplementationid only by
	 * Updatesenddata(); the other strings mirror the intent extras shown in the labels.
	 */
	String planingid, strdocname, strffrmslno, strdate, strashthamaimplementationid,
			strpatientname, strmobno, strdoctorname, strffr_msl_no, str_date,
			str_class;
	ImageButton back;
	/**
	 * The text of the checked spirometry and prescription buttons, stored by the click handlers
	 * before a task starts; Updatesenddata() reads them later on the background thread.
	 */
	String Ash_spi_string, Ash_pre_string;
	/**
	 * Both bundles end up as the same getIntent().getExtras() object and are only given two names.
	 */
	Bundle implementationBundle, planningBundle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ashthama_implementation);
		patientname = (EditText) findViewById(R.id.et_patientname_asht);
		mobileno = (EditText) findViewById(R.id.et_mobileno_asht);
		btn_submit = (Button) findViewById(R.id.btn_submit_ashthma_implementation);
		btn_update = (Button) findViewById(R.id.btn_update_ashthma_implementation);

		radiogroup_s = (RadioGroup) findViewById(R.id.radioGroup_ash_spirometry);
		radiogroup_p = (RadioGroup) findViewById(R.id.radiogroup_ash_prescription);
		yes_s = (RadioButton) findViewById(R.id.rb_yes_ash_spi);
		no_s = (RadioButton) findViewById(R.id.rb_no_ash_spi);
		yes_p = (RadioButton) findViewById(R.id.rb_yes_ash_pre);
		no_p = (RadioButton) findViewById(R.id.rb_no_ash_pre);
		spirolbl = (TextView) findViewById(R.id.txt_ashthama_spiro_label);
		prescriptionlbl = (TextView) findViewById(R.id.txt_ashthama_Prescription_label);

		doc_name = (TextView) findViewById(R.id.tv_ashthamaimplementationdoctorname);
		ffr_msl_no = (TextView) findViewById(R.id.tv_ashthamaimplementationffrmslno);
		date = (TextView) findViewById(R.id.tv_ashthamaimplementationdateofplanning);
		back = (ImageButton) findViewById(R.id.ib_ashthamaimplementation_back);
		back.setBackgroundColor(Color.TRANSPARENT);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		planningBundle = getIntent().getExtras();
		if (planningBundle != null) {
			planingid = planningBundle.getString("AsthamaPlanningId");
			strdocname = planningBundle.getString("DOCTOR_NAME");
			strffrmslno = planningBundle.getString("FFR_MSL_NO");
			strdate = planningBundle.getString("DATE");

			doc_name.setText(strdocname);
			ffr_msl_no.setText(strffrmslno);
			date.setText(strdate);

		}

		// ************************************for update***************************************
		implementationBundle = getIntent().getExtras();

		// This block reads the same extras as the block above, and it uses the same DOCTOR_NAME,
		// FFR_MSL_NO and DATE keys, so the labels get the same values again. It also fills the
		// patient name and mobile inputs.
		if (implementationBundle != null) {
			strashthamaimplementationid = implementationBundle
					.getString("Ashthama_Implementation_ID");
			strpatientname = implementationBundle.getString("PATIENT NAME");
			strmobno = implementationBundle.getString("MOBILE");
			strdoctorname = implementationBundle.getString("DOCTOR_NAME");
			strffr_msl_no = implementationBundle.getString("FFR_MSL_NO");
			str_date = implementationBundle.getString("DATE");
			str_class = implementationBundle.getString("CLASSVIAD");

			patientname.setText(strpatientname);
			mobileno.setText(strmobno);
			doc_name.setText(strdoctorname);
			ffr_msl_no.setText(strffr_msl_no);
			date.setText(str_date);
		}

		// The presence of the CLASSVIAD extra alone selects edit mode, whatever its value. That
		// mode shows both radio groups and their labels, shows the update button and removes the
		// submit button from the layout.
		if (str_class != null) {
			spirolbl.setVisibility(View.VISIBLE);
			prescriptionlbl.setVisibility(View.VISIBLE);
			radiogroup_s.setVisibility(View.VISIBLE);
			radiogroup_p.setVisibility(View.VISIBLE);
			btn_update.setVisibility(View.VISIBLE);
			btn_submit.setVisibility(View.GONE);
		}
		// **************************************for update***************************************

		btn_update.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Validation runs in a fixed order: name first, then mobile. A form with both
				// fields empty only reports the missing name.
				if (!patientname.getText().toString().equals("")) {
					if (!mobileno.getText().toString().equals("")) {
						int selectedOption_spirometry = radiogroup_s
								.getCheckedRadioButtonId();
						// The group's checked id is turned back into its RadioButton, so the text
						// the layout gives that button is what gets sent.
						Ash_spirometry_sel = (RadioButton) findViewById(selectedOption_spirometry);
						Ash_spi_string = (String) Ash_spirometry_sel.getText();

						int selectedOption_prescription = radiogroup_p
								.getCheckedRadioButtonId();
						Ash_Prescription_sel = (RadioButton) findViewById(selectedOption_prescription);
						Ash_pre_string = (String) Ash_Prescription_sel.getText();
						// The radio strings must be stored before execute(), because the
						// background task reads the fields and not the widgets.
						new JSONAsyncTaskUpdate().execute();
					} else {
						Toast.makeText(AshthamaImplementation.this,
								"Please Enter Mobile No.", Toast.LENGTH_LONG)
								.show();
					}
				} else {
					Toast.makeText(AshthamaImplementation.this,
							"Please Enter Patient Name",
							Toast.LENGTH_LONG).show();
				}
			}
		});

		btn_submit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!patientname.getText().toString().equals("")) {
					if (!mobileno.getText().toString().equals("")) {
						int selectedOption_spirometry = radiogroup_s
								.getCheckedRadioButtonId();
						// Same lookup as in update; the values read here are not sent by
						// senddata(), which posts empty spiro_done and TornetiaBrandPrescription.
						Ash_spirometry_sel = (RadioButton) findViewById(selectedOption_spirometry);
						Ash_spi_string = (String) Ash_spirometry_sel.getText();

						int selectedOption_prescription = radiogroup_p
								.getCheckedRadioButtonId();
						Ash_Prescription_sel = (RadioButton) findViewById(selectedOption_prescription);
						Ash_pre_string = (String) Ash_Prescription_sel.getText();
						new JSONAsyncTaskSubmit().execute();
					} else {
						Toast.makeText(AshthamaImplementation.this,
								"Please Enter Mobile No.", Toast.LENGTH_LONG)
								.show();
					}
				} else {
					Toast.makeText(AshthamaImplementation.this,
							"Please Enter Patient Name",
							Toast.LENGTH_LONG).show();
				}
			}
		});
	}

	/**
	 * Builds a six-field URL-encoded POST to Constant.APILinkURL plus the add script and runs it
	 * on the calling thread. It returns true only when the status code is exactly 200. A protocol
	 * or I/O error is swallowed and gives false, the same as a non-200 reply.
	 */
	public boolean senddata() {
		// On SDK 9 and below nothing is sent, and the task reports the failure.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
			// permitAll lifts the thread policy's limits on network use for the thread that calls
			// this method, which here is the AsyncTask worker.
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
					.permitAll().build();
			StrictMode.setThreadPolicy(policy);
			String pat_name = patientname.getText().toString();
			String mob_no = mobileno.getText().toString();

			// A new client and request are built on every call, so no connection state is kept
			// between submits.
			HttpClient httpclient = new DefaultHttpClient();
			HttpPost httppost = new HttpPost(Constant.APILinkURL
					+ "addAsthmaCOPDClinicImplementation.php");

			try {
				final List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
						6);

				// planingid comes from the AsthamaPlanningId extra and links the new
				// implementation row to its planning row.
				nameValuePairs.add(new BasicNameValuePair("ashthma_planningId",
						planingid));
				nameValuePairs.add(new BasicNameValuePair("PatientName",
						pat_name));
				nameValuePairs.add(new BasicNameValuePair("MobileNo", mob_no));
				nameValuePairs.add(new BasicNameValuePair("spiro_done", ""));
				nameValuePairs.add(new BasicNameValuePair(
						"TornetiaBrandPrescription", ""));
				nameValuePairs.add(new BasicNameValuePair("DoctorName",
						strdocname));

				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				return httpclient.execute(httppost).getStatusLine().getStatusCode() == HttpStatus.SC_OK;
			} catch (ClientProtocolException e) {
			} catch (IOException e) {
			}
		}
		return false;
	}

	/**
	 * Sends the edit as five form fields to the update script, with the same 200-only success rule
	 * and the same swallowed exceptions as senddata(). It sends no planning id and no DoctorName.
	 * Unlike senddata(), it sends the two radio texts stored by the update click handler.
	 */
	public boolean Updatesenddata() {
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
					.permitAll().build();
			StrictMode.setThreadPolicy(policy);
			String pat_name = patientname.getText().toString();
			String mob_no = mobileno.getText().toString();

			HttpClient httpclient = new DefaultHttpClient();
			HttpPost httppost = new HttpPost(Constant.APILinkURL
					+ "UpdateAsthmaCOPDClinicImplementation.php");
			try {
				final List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
						5);

				// Asth_copd_implement_Id identifies the row to change; it comes from the
				// Ashthama_Implementation_ID extra.
				nameValuePairs.add(new BasicNameValuePair(
						"Asth_copd_implement_Id",
						strashthamaimplementationid));
			nameValuePairs.add(new BasicNameValuePair("PatientName",
						pat_name));
				nameValuePairs.add(new BasicNameValuePair("MobileNo", mob_no));
				// This calls toString() on Ash_spi_string, which the update click handler must
				// have set; as the task is started only from that handler, it has been set by the
				// time this runs.
				nameValuePairs.add(new BasicNameValuePair("spiro_done",
						Ash_spi_string.toString()));
				nameValuePairs.add(new BasicNameValuePair(
						"TornetiaBrandPrescription",
						Ash_pre_string.toString()));

				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				return httpclient.execute(httppost).getStatusLine().getStatusCode() == HttpStatus.SC_OK;
			} catch (ClientProtocolException e) {
			} catch (IOException e) {
			}
		}
		return false;
	}

	// *************Update************************
	class JSONAsyncTaskUpdate extends AsyncTask<String, Void, Boolean> {
		/**
		 * Created in onPreExecute and closed in onPostExecute, both on the UI thread.
		 */
		ProgressDialog dialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The red background marks the request as in flight; onPostExecute puts the normal
			// drawable back whatever the result.
			btn_update.setBackgroundColor(Color.RED);
			dialog = new ProgressDialog(AshthamaImplementation.this);
			dialog.setMessage("Loading, please wait");
			dialog.setTitle("Connecting.....");
			dialog.show();
			// Because the dialog cannot be cancelled, the user can't dismiss it while the request
			// runs.
			dialog.setCancelable(false);

		}

		/**
		 * Returns false when Updatesenddata() could not send the update.
		 */
		@Override
		protected Boolean doInBackground(String... urls) {
			// ParseException here is android.net's unchecked exception; catching it turns it into
			// the same false result as a failed post.
			try {
				return Updatesenddata();
			} catch (ParseException e1) {
				e1.printStackTrace();
			}
			return false;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			// A failed update keeps the fields and the screen for another try.
			dialog.cancel();
			btn_update.setBackgroundResource(R.drawable.buttondesign);
			if (!result) {
				Toast.makeText(AshthamaImplementation.this,
						"Unable to send data to server", Toast.LENGTH_LONG).show();
				return;
			}
			Toast.makeText(AshthamaImplementation.this,
					"Your Data Updated Successfully.",
					Toast.LENGTH_LONG).show();
			// Before finishing, the inputs are cleared and both radio groups go back to their yes
			// buttons.
			patientname.setText("");
			mobileno.setText("");
			yes_s.setChecked(true);
			yes_p.setChecked(true);
			finish();
		}
	}
	
	// *************************submit*******************////////////////////////////////////////
		class JSONAsyncTaskSubmit extends AsyncTask<String, Void, Boolean> {
			ProgressDialog dialog;
	
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				btn_submit.setBackgroundColor(Color.RED);
				dialog = new ProgressDialog(AshthamaImplementation.this);
				dialog.setMessage("Loading, please wait");
				dialog.setTitle("Connecting.....");
				dialog.show();
				dialog.setCancelable(false);
	
			}
	
			/**
			 * Returns false when senddata() sent nothing or its post failed.
			 */
			@Override
			protected Boolean doInBackground(String... urls) {
				try {
					// senddata() returns false both on SDK 9 and below, where it sends nothing,
					// and on a non-200 or failed post, so both cases show the same toast.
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
					Toast.makeText(AshthamaImplementation.this,
							"Unable to send data to server", Toast.LENGTH_LONG).show();
					return;
				}
				Toast.makeText(AshthamaImplementation.this,
						"Your Data Insterted Successfully.", Toast.LENGTH_LONG)
						.show();
				// On success the form is reset for another entry with the same planning id, doctor
				// and date labels, and the activity is not finished.
				patientname.setText("");
				mobileno.setText("");
				yes_s.setChecked(true);
				yes_p.setChecked(true);
	
			}
		}

}
