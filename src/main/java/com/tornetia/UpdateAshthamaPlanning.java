/*
 * Edits the clinic date of one Asthma/COPD plan. onCreate shows the doctor fields passed in the
 * launching intent and keeps the plan id. The calendar button fills both the shown date and
 * senddate, and Update posts the id with senddate to UpdateAshtmaCOPDPlanning.php. A 200 answer
 * closes the screen; anything else leaves it open with an error toast.
 */
package com.tornetia;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

/**
 * Shows one Asthma/COPD plan, opened from its row's Edit, and saves a new clinic date for it.
 */
public class UpdateAshthamaPlanning extends Activity {
	TextView doc_name, ffr_msl_no, speciality;
	EditText date;
	Button calendar, btn_update;
	/**
	 * planingid comes from the intent extras; senddate is written only in onDateSet.
	 */
	String planingid, senddate;
	/**
	 * Today's date, refreshed on each calendar tap and used only to open the picker there.
	 */
	int mYear, mMonth, mDay;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.updateashthamaplanning);
		doc_name = (TextView) findViewById(R.id.tv_updateashthamadoctorname);
		ffr_msl_no = (TextView) findViewById(R.id.tv_updateashthamaffrmslno);
		speciality = (TextView) findViewById(R.id.tv_updateashthamaspeciality);
		date = (EditText) findViewById(R.id.et_updateashthamadate);
		calendar = (Button) findViewById(R.id.btn_updateashthama_calendar);
		btn_update = (Button) findViewById(R.id.btn_updateashthama_update);

		Bundle planningExtras = getIntent().getExtras();
		// Without extras the text views keep their layout text and planingid stays null.
		if (planningExtras != null) {
			planingid = planningExtras.getString("Ashthama_Planning_Id");
			doc_name.setText(planningExtras.getString("DOCTOR_NAME"));
			ffr_msl_no.setText(planningExtras.getString("FFR_MSL_NO"));
			speciality.setText(planningExtras.getString("SPECIALITY"));
		}

		calendar.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				final Calendar c = Calendar.getInstance();
				mYear = c.get(Calendar.YEAR);
				mMonth = c.get(Calendar.MONTH);
				mDay = c.get(Calendar.DAY_OF_MONTH);

				DatePickerDialog dpd = new DatePickerDialog(UpdateAshthamaPlanning.this,
						new DatePickerDialog.OnDateSetListener() {

							public void onDateSet(DatePicker view, int year,
									int monthOfYear, int dayOfMonth) {
								// Shown day-month-year, sent year-month-day.
								date.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);
								// No zero padding is added here, so month index 2 and day 5 give
								// Y-3-5 for year Y.
								senddate = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
							}
						}, mYear, mMonth, mDay);
				dpd.show();
			}
		});

		btn_update.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// Only the shown text is checked; the value posted is senddate.
				if (!date.getText().toString().equals("")) {
					new JSONAsyncTaskUpdate().execute();
				} else {
					Toast.makeText(UpdateAshthamaPlanning.this, "Please Select Date", Toast.LENGTH_LONG).show();
				}
			}
		});
	}

	class JSONAsyncTaskUpdate extends AsyncTask<String, Void, Boolean> {
		ProgressDialog dialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			dialog = new ProgressDialog(UpdateAshthamaPlanning.this);
			dialog.setMessage("Loading, please wait");
			dialog.setTitle("Connecting.....");
			dialog.show();
			// The dialog is not cancelable, so the user waits for onPostExecute to close it.
			dialog.setCancelable(false);
		}

		@Override
		protected Boolean doInBackground(String... params) {
			HttpClient httpclient = new DefaultHttpClient();
			HttpPost httppost = new HttpPost(Constant.APILinkURL + "UpdateAshtmaCOPDPlanning.php");
			try {
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
				nameValuePairs.add(new BasicNameValuePair("AshthamaPlanning_ID", planingid));
				nameValuePairs.add(new BasicNameValuePair("Ast_copd_clinic_date", senddate));
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				// Only the status is checked: 200 counts as saved and the body is ignored; an
				// IOException gives false.
				return httpclient.execute(httppost).getStatusLine().getStatusCode() == HttpStatus.SC_OK;
			} catch (IOException e) {
				e.printStackTrace();
			}
			return false;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			dialog.cancel();
			if (result) {
				Toast.makeText(UpdateAshthamaPlanning.this, "Your Data Updated Successfully.", Toast.LENGTH_LONG).show();
				// finish() returns to the screen that opened this one; if that is
				// ViewAshthamaPlanning, its onStart fetches the plans again so the new date shows.
				finish();
			} else {
				// The activity stays open with the chosen date, so Update can be tapped again.
				Toast.makeText(UpdateAshthamaPlanning.this, "Unable to complete your request", Toast.LENGTH_LONG).show();
			}
		}
	}
}
