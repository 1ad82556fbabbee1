/*
 * The user picks a program loaded from the server, then one of the logged-in employee's doctors,
 * whose FFR/MSL no. and speciality are shown. They also pick an option of that program and a date,
 * and all of it is posted to addCampaignPlanning.php. Each spinner list is filled by its own
 * AsyncTask, which reads the reply in the background and rebinds the spinner in onPostExecute on
 * the UI thread. Picking a program reloads the options, and picking a doctor shows values from
 * parallel lists at the same index. The static helpers and the program task are shared with the
 * other planning screens.
 */
package com.tornetia;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.net.ParseException;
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
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment that plans a campaign: the user picks a program, one of the logged-in employee's
 * doctors, an option of that program and a date, and the plan is stored on the server.
 */
public class CampaignProgPlanningModule extends Fragment {

	Spinner programname, doctorname, option;
	TextView ffrmslno, speciality;
	EditText date;
	Button Calender, btn_submit;
	/**
	 * Id of the picked program, 0 while "SELECT" is picked; submit refuses 0 and the option task
	 * posts this value.
	 */
	int programId;
	/**
	 * Empty until a date is picked and again after a successful submit; submit checks this field
	 * rather than the shown text.
	 */
	String senddate = "";
	List<SpinnerObject> labels = new ArrayList<SpinnerObject>();
	// The doctors' names back the doctor spinner; FFR/MSL no. and speciality go by the same index.
	List<String> doctors = new ArrayList<String>();
	List<String> ffrlist = new ArrayList<String>();
	List<String> specialitylist = new ArrayList<String>();
	/**
	 * Option names of the picked program behind the option spinner, with "SELECT" at index 0;
	 * rebuilt from scratch on each program pick and each load.
	 */
	List<String> options = new ArrayList<String>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.campaignprogplanningmodule, null);

		programname = (Spinner) view.findViewById(R.id.spin_campaign_program);
		doctorname = (Spinner) view.findViewById(R.id.spin_campaign_doctor);
		option = (Spinner) view.findViewById(R.id.spin_campaign_option);
		ffrmslno = (TextView) view.findViewById(R.id.tv_campaign_plan_ffrmslno);
		speciality = (TextView) view.findViewById(R.id.tv_campaign_plan_speciality);
		date = (EditText) view.findViewById(R.id.et_campaign_date);
		Calender = (Button) view.findViewById(R.id.btn_campaign_calendar);
		btn_submit = (Button) view.findViewById(R.id.btn_campaign_submit);

		// Both loads start at once and each rebinds only its own spinner, so they may finish in
		// either order.
		new JSONAsyncTaskProgram(this, programname, labels).execute();
		new JSONAsyncTaskDoctor().execute();

		programname.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				programId = ((SpinnerObject) programname.getSelectedItem()).getId();
				// The options belong to the program, so they are reloaded on each pick.
				options.clear();
				options.add("SELECT");
				// Rebound at once with only "SELECT", so an option of the previous program cannot
				// be picked while the new ones load.
				setOptionAdapter();
				if (programId != 0)
					new JSONAsyncTaskOption().execute();
			}

			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});

		doctorname.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
				// The position indexes ffrlist and specialitylist, which JSONAsyncTaskDoctor fills
				// in step with doctors; position 0, "SELECT", shows empty text.
				ffrmslno.setText(ffrlist.get(position));
				speciality.setText(specialitylist.get(position));
			}

			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});

		Calender.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showCalendar(getActivity(), new DatePickerDialog.OnDateSetListener() {
					public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
						senddate = sendDate(year, monthOfYear, dayOfMonth);
						date.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);
					}
				});
			}
		});

		btn_submit.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Checks run in form order and only the first failure is shown; a position below 1
				// means "SELECT" or nothing is picked (-1 when nothing is).
				if (programId == 0)
					Toast.makeText(getActivity(), "Please Select Program Name", Toast.LENGTH_LONG).show();
				else if (doctorname.getSelectedItemPosition() < 1)
					Toast.makeText(getActivity(), "Please Select Doctor Name", Toast.LENGTH_LONG).show();
				else if (option.getSelectedItemPosition() < 1)
					Toast.makeText(getActivity(), "Please Select Option", Toast.LENGTH_LONG).show();
				else if (senddate.equals(""))
					Toast.makeText(getActivity(), "Please Select Campaign Date", Toast.LENGTH_LONG).show();
				else
					new JSONAsyncTaskSubmit().execute();
			}
		});

		return view;
	}

	private void setOptionAdapter() {
		// A new adapter over the same options list each time, so the spinner starts again at its
		// first item, "SELECT".
		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getActivity().getApplicationContext(),
				R.layout.spinnertextouter, options);
		dataAdapter.setDropDownViewResource(R.layout.spinnertextinner);
		option.setAdapter(dataAdapter);
	}

	/** Opens a date dialog on today's date. */
	static void showCalendar(Context context, DatePickerDialog.OnDateSetListener listener) {
		// Opens on the current date; the listener gets a 0-based month, which is what sendDate
		// expects.
		final Calendar c = Calendar.getInstance();
		new DatePickerDialog(context, listener, c.get(Calendar.YEAR), c.get(Calendar.MONTH),
				c.get(Calendar.DAY_OF_MONTH)).show();
	}

	/** The picked date as the server keeps it, yyyy-MM-dd; DatePicker months start at 0. */
	static String sendDate(int year, int monthOfYear, int dayOfMonth) {
		// The month is shifted up by one, and month and day are padded to two digits, so month 0
		// and day 7 give "-01-07" after the year; the year is not padded.
		return String.format("%d-%02d-%02d", year, monthOfYear + 1, dayOfMonth);
	}

	/**
	 * Posts the pairs to the script's URL and returns the reply's JSON array, or null if that
	 * fails; CampPlanning, CampaignImplementation and ViewAshthamaPlanning's list tasks post
	 * through it too.
	 */
	static JSONArray post(String url, List<NameValuePair> nameValuePairs) {
		try {
			HttpPost httppost = new HttpPost(url);
			HttpClient httpclient = new DefaultHttpClient();
			// The pairs are sent form-encoded in the request body.
			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
			HttpResponse response = httpclient.execute(httppost);
			String result = "";
			// A reply with no content stream leaves result empty, which makes the JSONArray
			// constructor throw, so the method returns null.
			InputStream inputStream = response.getEntity().getContent();
			if (inputStream != null)
				result = convertInputStreamToString(inputStream);
			// The whole body must be one JSON array; an object or any other text throws
			// JSONException and gives null.
			return new JSONArray(result);
		} catch (ParseException e1) {
			e1.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/** Shows the "Connecting....." dialog that stays until the task cancels it. */
	static ProgressDialog showProgress(Context context) {
		ProgressDialog dialog = new ProgressDialog(context);
		dialog.setMessage("Loading, please wait");
		dialog.setTitle("Connecting.....");
		dialog.show();
		// Not cancelable by the user, so the calling task's onPostExecute must cancel it or it
		// stays on screen.
		dialog.setCancelable(false);
		return dialog;
	}

	/**
	 * Loads the campaign programs into the spinner, "SELECT" (id 0) first; the campaign
	 * implementation screen uses it too.
	 */
	static class JSONAsyncTaskProgram extends AsyncTask<String, Void, Boolean> {
		ProgressDialog dialog;
		Fragment fragment;
		Spinner spinner;
		/**
		 * The caller's list; it is cleared and refilled in doInBackground and bound to the spinner
		 * in onPostExecute.
		 */
		List<SpinnerObject> labels;

		JSONAsyncTaskProgram(Fragment fragment, Spinner spinner, List<SpinnerObject> labels) {
			this.fragment = fragment;
			this.spinner = spinner;
			this.labels = labels;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The fragment must be attached both when the task starts and when it ends, as its
			// activity is used for the dialog and the adapter.
			dialog = showProgress(fragment.getActivity());
		}

		protected Boolean doInBackground(String... urls) {
			try {
				// The request carries no pairs, so nothing about the employee is sent.
				JSONArray json = post(Constant.APILinkURL + "viewCampaignImpl_Program.php", new ArrayList<NameValuePair>());
				if (json == null)
					return false;
				// Cleared only once a reply arrives, so a failed request keeps what labels held; a
				// JSON error midway leaves "SELECT" and the programs read so far.
				labels.clear();
				labels.add(new SpinnerObject(0, "SELECT"));
				for (int i = 0; i < json.length(); i++) {
					JSONObject e = json.getJSONObject(i);
					labels.add(new SpinnerObject(e.getInt("CampaignImpl_ProgramID"),
							e.getString("CampaignImplProgram")));
				}
				return true;
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return false;
		}

		protected void onPostExecute(Boolean result) {
			dialog.cancel();
			// Bound whatever the result, so after a failure the spinner still offers what labels
			// holds.
			ArrayAdapter<SpinnerObject> dataAdapter = new ArrayAdapter<SpinnerObject>(
					fragment.getActivity().getApplicationContext(), R.layout.spinnertextouter, labels);
			dataAdapter.setDropDownViewResource(R.layout.spinnertextinner);
			spinner.setAdapter(dataAdapter);
			if (!result)
				Toast.makeText(fragment.getActivity().getApplicationContext(),
						"Unable to fetch data from server", Toast.LENGTH_LONG).show();
		}
	}

	/** Loads the logged-in employee's doctors with their FFR/MSL no. and speciality. */
	class JSONAsyncTaskDoctor extends AsyncTask<String, Void, Boolean> {

		protected Boolean doInBackground(String... urls) {
			try {
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(1);
				nameValuePairs.add(new BasicNameValuePair("EmployeeCode", Constant.Employee_Code));
				JSONArray json = post(Constant.APILinkURL + "getDoctorList.php", nameValuePairs);
				if (json == null)
					return false;
				// The three lists are cleared and filled together so index i names the same doctor
				// in each; index 0 is "SELECT" with empty values.
				doctors.clear();
				ffrlist.clear();
				specialitylist.clear();
				doctors.add("SELECT");
				ffrlist.add("");
				specialitylist.add("");
				for (int i = 0; i < json.length(); i++) {
					JSONObject e = json.getJSONObject(i);
					doctors.add(e.getString("DoctorName"));
					ffrlist.add(e.getString("ffr_msl_no"));
					specialitylist.add(e.getString("Speciality"));
				}
				return true;
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return false;
		}

		/**
		 * Binds even after a failure, so the spinner shows whatever the lists held at that point.
		 */
		protected void onPostExecute(Boolean result) {
			ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getActivity().getApplicationContext(),
					R.layout.spinnertextouter, doctors);
			dataAdapter.setDropDownViewResource(R.layout.spinnertextinner);
			doctorname.setAdapter(dataAdapter);
			if (!result)
				Toast.makeText(getActivity().getApplicationContext(),
						"Unable to fetch data from server", Toast.LENGTH_LONG).show();
		}
	}

	/** Loads the options of the picked program, "SELECT" first. */
	class JSONAsyncTaskOption extends AsyncTask<String, Void, Boolean> {
		List<String> loaded = new ArrayList<String>();
		/**
		 * Captured when the task is built, so the load posts the id of the program that was picked
		 * then, even if the pick changes before it runs.
		 */
		String ProgramId = String.valueOf(programId);

		protected Boolean doInBackground(String... urls) {
			try {
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(1);
				nameValuePairs.add(new BasicNameValuePair("CampaignImpl_ProgramID", ProgramId));
				JSONArray json = post(Constant.APILinkURL + "viewCampaignImpl_ProgramOption.php", nameValuePairs);
				if (json == null)
					return false;
				// Names go into a private list, not options, so the shared list is only touched on
				// the UI thread.
				for (int i = 0; i < json.length(); i++)
					loaded.add(json.getJSONObject(i).getString("prog_opt_name"));
				return true;
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return false;
		}

		protected void onPostExecute(Boolean result) {
			// Rebuilt, not appended to: the spinner can report the same pick twice.
			options.clear();
			options.add("SELECT");
			options.addAll(loaded);
			setOptionAdapter();
			if (!result)
				Toast.makeText(getActivity().getApplicationContext(),
						"Unable to fetch data from server", Toast.LENGTH_LONG).show();
		}
	}

	/** Stores the plan, then clears the doctor, option and date for the next one. */
	class JSONAsyncTaskSubmit extends AsyncTask<String, Void, Boolean> {
		ProgressDialog dialog;
		/**
		 * Filled in onPreExecute on the UI thread, where the views can be read, and sent from
		 * doInBackground.
		 */
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(7);

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			btn_submit.setBackgroundColor(Color.RED);
			nameValuePairs.add(new BasicNameValuePair("EmployeeCode", Constant.Employee_Code));
			nameValuePairs.add(new BasicNameValuePair("CampaignImpl_ProgramID", String.valueOf(programId)));
			// The doctor is sent by the spinner's text; FFR/MSL no. and speciality come from the
			// text views the doctor listener filled.
			nameValuePairs.add(new BasicNameValuePair("DoctorName", doctorname.getSelectedItem().toString()));
			nameValuePairs.add(new BasicNameValuePair("FFR_MSL_NO", ffrmslno.getText().toString()));
			nameValuePairs.add(new BasicNameValuePair("Speciality", speciality.getText().toString()));
			nameValuePairs.add(new BasicNameValuePair("prog_opt_name", option.getSelectedItem().toString()));
			// Sent in the yyyy-MM-dd form from sendDate, not as the day-month-year text shown in
			// date.
			nameValuePairs.add(new BasicNameValuePair("CampaignPlanDate", senddate));
			dialog = showProgress(getActivity());
		}

		protected Boolean doInBackground(String... urls) {
			// Any reply that parses as a JSON array counts as a stored plan.
			return post(Constant.APILinkURL + "addCampaignPlanning.php", nameValuePairs) != null;
		}

		protected void onPostExecute(Boolean result) {
			dialog.cancel();
			btn_submit.setBackgroundResource(R.drawable.buttondesign);
			if (result) {
				Toast.makeText(getActivity(), "Your Data Inserted Successfully.", Toast.LENGTH_LONG).show();
				// The program stays picked, so the next plan starts with the same program; the
				// doctor and option spinners go back to "SELECT", and index 0 of the doctor lists
				// holds empty values.
				doctorname.setSelection(0);
				option.setSelection(0);
				senddate = "";
				date.setText("");
			} else
				Toast.makeText(getActivity(), "Unable to send data to server", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Reads the whole stream line by line and joins the lines without their line breaks, then
	 * closes the stream; the reader uses the platform's default charset.
	 */
	static String convertInputStreamToString(InputStream inputStream) throws IOException {
		BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
		String line = "";
		String result = "";
		while ((line = bufferedReader.readLine()) != null)
			result += line;

		inputStream.close();
		return result;
	}
}
