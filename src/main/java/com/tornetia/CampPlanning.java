package com.tornetia;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment that plans a camp for one of the logged-in employee's doctors: the doctor from a
 * server-loaded spinner, whose FFR/MSL no. and speciality are then filled in, the date from a
 * DatePickerDialog and the place. The spinner of planning screens opens the others.
 * Nine9to11ClinicPlanning, AllergyModulePlanning and AshthamaModulePlanning are this form with
 * their own layout, script and date column; the last two have no place.
 */
public class CampPlanning extends Fragment {
	/**
	 * These are the camp screen's values; each subclass overwrites all three in its constructor.
	 */
	int layout = R.layout.campplanning;
	String script = "addCampPlanning.php";
	String datename = "camp_date";

	Spinner doctorname, planning;
	EditText ffrmslno, speciality, date, place;
	Button Calender, submit;
	/**
	 * strdoctorname stays null until the doctor spinner reports a pick, and submit checks for
	 * that. The date dialog sets senddate together with the date field, which submit checks.
	 */
	String strdoctorname, senddate;
	private int mYear, mMonth, mDay;
	List<SpinnerObject> DoctorName = new ArrayList<SpinnerObject>();
	/**
	 * Item texts are matched by exact string in the selection listener below; the first one is
	 * this screen, so the spinner's initial callback starts nothing.
	 */
	public String[] planningScreens = { "Camp Planning", "9 to 11 Clinic Planning",
			"AsthmaCOPD Clinic Planning", "Allergy Clinic Planning" };

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(layout, null);

		doctorname = (Spinner) rootView.findViewById(R.id.spin_planning_doctorname);
		ffrmslno = (EditText) rootView.findViewById(R.id.et_planning_ffrmslno);
		speciality = (EditText) rootView.findViewById(R.id.et_planning_speciality);
		date = (EditText) rootView.findViewById(R.id.et_planning_date);
		// Only the camp and 9 to 11 clinic layouts have a place.
		place = (EditText) rootView.findViewById(R.id.et_planning_place);
		Calender = (Button) rootView.findViewById(R.id.btn_planning_calendar);
		submit = (Button) rootView.findViewById(R.id.btn_planning_submit);
		// Only the camp layout has the spinner of planning screens.
		planning = (Spinner) rootView.findViewById(R.id.spin_planning_module);

		// The doctor list is fetched each time the view is created; the doctor spinner has no
		// adapter until the reply arrives.
		new JSONAsyncTaskDoctorName().execute(Constant.APILinkURL
				+ "getDoctorList.php");

		// findViewById returns null when the layout lacks the id, so planning is null on every
		// screen but the camp one.
		if (planning != null) {
			planning.setAdapter(new ArrayAdapter<String>(getActivity()
					.getApplicationContext(), R.layout.spinner_item, planningScreens));
			planning.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> parent, View view,
						int position, long id) {
					// Only the three other screens start an activity. If an item in
					// planningScreens is renamed, the same text has to change here, or that pick
					// does nothing.
					String strplanning = planning.getSelectedItem().toString();
					if (strplanning.equals("9 to 11 Clinic Planning")) {
						startActivity(new Intent(getActivity(),
								Menu9to11ClinicPlanning.class));
					} else if (strplanning.equals("AsthmaCOPD Clinic Planning")) {
						startActivity(new Intent(getActivity(),
								MenuAshthamaCopdPlanning.class));
					} else if (strplanning.equals("Allergy Clinic Planning")) {
						startActivity(new Intent(getActivity(),
								MenuAllergyPlanning.class));
					}
				}

				@Override
				public void onNothingSelected(AdapterView<?> arg0) {

				}
			});
		}

		// Setting the adapter makes the spinner report position 0, which is "SELECT", so no fetch
		// starts then.
		doctorname.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				// The FFR and submit tasks read strdoctorname in onPreExecute, so each sends the
				// name picked at the time it starts.
				strdoctorname = doctorname.getSelectedItem().toString();
				// "SELECT" is the placeholder at the head of the doctor list.
				if (!strdoctorname.equals("SELECT"))
					new JSONAsyncTaskFFRSpeciality().execute(Constant.APILinkURL
							+ "getDoctorFFRSpeciality.php");
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});

		Calender.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The dialog opens on today's date each time, not on the last date picked.
				final Calendar c = Calendar.getInstance();
				mYear = c.get(Calendar.YEAR);
				mMonth = c.get(Calendar.MONTH);
				mDay = c.get(Calendar.DAY_OF_MONTH);

				DatePickerDialog dpd = new DatePickerDialog(getActivity(),
						new DatePickerDialog.OnDateSetListener() {

							@Override
							public void onDateSet(DatePicker view, int year,
									int monthOfYear, int dayOfMonth) {
								// Shown day-month-year; sent as yyyy-MM-dd, as the server
								// keeps dates.
								date.setText(dayOfMonth + "-" + (monthOfYear + 1)
										+ "-" + year);
								// Locale.US keeps the digits ASCII. For example, monthOfYear 2 and
								// dayOfMonth 5 give "yyyy-03-05" here, while the field shows
								// "5-3-yyyy".
								senddate = String.format(Locale.US, "%04d-%02d-%02d",
										year, monthOfYear + 1, dayOfMonth);
							}
						}, mYear, mMonth, mDay);
				dpd.show();
			}
		});

		submit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The checks run in order, and the first that fails shows its toast and sends
				// nothing. Place is checked only on layouts that have it.
				if (strdoctorname == null || strdoctorname.equals("SELECT")) {
					Toast.makeText(getActivity(), "Please Select Doctor Name",
							Toast.LENGTH_LONG).show();
				} else if (date.getText().toString().equals("")) {
					Toast.makeText(getActivity(), "Please Select Date",
							Toast.LENGTH_LONG).show();
				} else if (place != null && place.getText().toString().equals("")) {
					Toast.makeText(getActivity(), "Please Enter Place",
							Toast.LENGTH_LONG).show();
				} else {
					// Each screen posts to its own script.
					new JSONAsyncTaskSubmit().execute(Constant.APILinkURL + script);
				}
			}
		});

		return rootView;
	}

	/** Shows the picked doctor's FFR/MSL no. and speciality from the server's row. */
	void showFFRSpeciality(JSONObject e) {
		GetCampFFRSpecialityHelper helper = new GetCampFFRSpecialityHelper(
				e.optString("ffr_msl_no"), e.optString("Speciality"));
		ffrmslno.setText(helper.getFFR_MSL_NO());
		speciality.setText(helper.getSpeciality());
	}

	/**
	 * Posts the logged-in employee's code and the pairs that a task adds to urls[0], with the
	 * "Loading" dialog shown meanwhile; the reply is a JSON array that read() takes apart.
	 */
	abstract class JSONAsyncTask extends AsyncTask<String, Void, Boolean> {
		/**
		 * An AsyncTask runs only once, so each run builds a fresh pair list and pairs never pile
		 * up across runs.
		 */
		ProgressDialog dialog;
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The dialog is shown before the request, and onPostExecute cancels it whatever the
			// result.
			dialog = CampaignProgPlanningModule.showProgress(getActivity());
			// Subclasses call super first, so EmployeeCode is always the first pair.
			nameValuePairs.add(new BasicNameValuePair("EmployeeCode",
					Constant.Employee_Code));
		}

		@Override
		protected Boolean doInBackground(String... urls) {
			// post returns null on a network or parse failure; that counts as failure, just like a
			// JSONException from read.
			JSONArray json = CampaignProgPlanningModule.post(urls[0], nameValuePairs);
			if (json == null)
				return false;
			try {
				read(json);
				return true;
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return false;
		}

		/**
		 * This reads nothing, so a task that keeps it succeeds whenever the reply parses as a JSON
		 * array.
		 */
		void read(JSONArray json) throws JSONException {
		}

		@Override
		protected void onPostExecute(Boolean result) {
			dialog.cancel();
		}
	}

	/** Loads the logged-in employee's doctors into the doctor spinner, after "SELECT". */
	class JSONAsyncTaskDoctorName extends JSONAsyncTask {

		@Override
		void read(JSONArray json) throws JSONException {
			// The list is cleared so a reload replaces the rows instead of adding to them.
			// "SELECT" stays at index 0, which the selection listener and submit rely on.
			DoctorName.clear();
			DoctorName.add(new SpinnerObject("SELECT"));
			for (int i = 0; i < json.length(); i++) {
				JSONObject e = json.getJSONObject(i);
				// A row without DoctorName throws, and the load then reports failure. The rows
				// read before it stay in the list after "SELECT".
				DoctorName.add(new SpinnerObject(e.getString("DoctorName")));
			}
		}

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);

			// The adapter is set even on failure, so the spinner shows whatever the list holds.
			ArrayAdapter<SpinnerObject> dataAdapter = new ArrayAdapter<SpinnerObject>(
					getActivity().getApplicationContext(),
					R.layout.spinnertextouter, DoctorName);
			dataAdapter.setDropDownViewResource(R.layout.spinnertextinner);
			doctorname.setAdapter(dataAdapter);

			if (result == false)
				Toast.makeText(getActivity().getApplicationContext(),
						"Unable to fetch data from server", Toast.LENGTH_LONG).show();
		}
	}

	/** Fetches the FFR/MSL no. and speciality of the picked doctor. */
	class JSONAsyncTaskFFRSpeciality extends JSONAsyncTask {
		JSONObject doctor;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The doctor is sent by the name shown in the spinner.
			nameValuePairs.add(new BasicNameValuePair("DoctorName", strdoctorname));
		}

		@Override
		void read(JSONArray json) throws JSONException {
			// Only the first row is used. An empty array throws here, so result is false and "No
			// Records Found." is shown.
			doctor = json.getJSONObject(0);
		}

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			if (result)
				showFFRSpeciality(doctor);
			else
				Toast.makeText(getActivity().getApplicationContext(),
						"No Records Found.", Toast.LENGTH_LONG).show();
		}
	}

	/** Sends the plan; the server answers with the row it stored. */
	class JSONAsyncTaskSubmit extends JSONAsyncTask {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The button is red while the plan is sent; onPostExecute restores it whatever the
			// result.
			submit.setBackgroundColor(Color.RED);
			nameValuePairs.add(new BasicNameValuePair("DoctorName", strdoctorname));
			nameValuePairs.add(new BasicNameValuePair("ffr_msl_no",
					ffrmslno.getText().toString()));
			nameValuePairs.add(new BasicNameValuePair("Speciality",
					speciality.getText().toString()));
			// The date's parameter name depends on the screen, and its value is the yyyy-MM-dd
			// form.
			nameValuePairs.add(new BasicNameValuePair(datename, senddate));
			// camp_place is sent only when the layout has a place field.
			if (place != null)
				nameValuePairs.add(new BasicNameValuePair("camp_place",
						place.getText().toString()));
		}

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			submit.setBackgroundResource(R.drawable.buttondesign);

			if (result) {
				Toast.makeText(getActivity(), "Your Data Inserted Successfully.",
						Toast.LENGTH_LONG).show();
				// Cleared for the next plan; the doctor spinner goes back to "SELECT".
				doctorname.setSelection(0);
				// senddate is kept, but the cleared date field blocks the next submit until a new
				// date is picked.
				ffrmslno.setText("");
				speciality.setText("");
				date.setText("");
				if (place != null)
					place.setText("");
			} else {
				Toast.makeText(getActivity(), "Unable to send data to server",
						Toast.LENGTH_LONG).show();
			}
		}
	}
}
