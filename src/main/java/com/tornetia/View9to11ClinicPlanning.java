/*
 * Shows the 9-to-11 clinic records for one chosen employee code in a list, and opens another
 * screen when a different implementation type is picked. onCreateView wires two spinners and a
 * Submit button. JSONAsyncTaskEmployeecode fills the employee spinner from getEmployeeList.php.
 * JSONAsyncTaskSubmit posts the chosen code to viewNinetoEle.php and appends the parsed rows to
 * cliniclist, which backs the list's adapter. Both tasks parse in the background and touch views
 * only in onPostExecute on the UI thread, and stremployeecode and listview are static, so every
 * instance of this fragment shares them.
 */
package com.tornetia;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.ParseException;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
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

public class View9to11ClinicPlanning extends Fragment {
	/**
	 * Backing list handed to each new adapter; it is cleared before each fetch and filled only in
	 * JSONAsyncTaskSubmit.onPostExecute, both on the UI thread.
	 */
	ArrayList<View9to11ClinicHelper> cliniclist = new ArrayList<View9to11ClinicHelper>();
	View9to11ClinicPlanningAdapter adapter;
	Button submit;
	String strimplename;
	/**
	 * Set by the employee spinner's listener; it holds "SELECT" until a real code is chosen, and
	 * Submit refuses null or "SELECT".
	 */
	public static String stremployeecode;
	public static ListView listview;
	Spinner employeecode, implecamp;
	ArrayAdapter<String> adapterimplementation;
	/**
	 * Rows shown by the employee spinner, replaced as a whole by each load that parses.
	 */
	List<SpinnerEmployeeCode> EmployeeCode = new ArrayList<SpinnerEmployeeCode>();
	/**
	 * Order matters: position 0 is the spinner's initial selection, so the first selection event
	 * picks "9 to 11 Clinic Implementation", which opens nothing; the listener compares against
	 * these exact strings.
	 */
	public String[] implementationCamp = { "9 to 11 Clinic Implementation",
			"Camp Implementation", "AsthmaCOPD Clinic Implementation",
			"Allergy Clinic Implementation" };

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.view9to11clinicplanning,
				null);

		listview = (ListView) rootView
				.findViewById(R.id.View9to11clinicPlanninglist);
		employeecode = (Spinner) rootView
				.findViewById(R.id.spinner_9to11_imple_empcode);
		implecamp = (Spinner) rootView
				.findViewById(R.id.spin_9to11_Clinic_Imple_forHead);
		submit = (Button) rootView.findViewById(R.id.btn_9to11clinic_Submit);

		adapterimplementation = new ArrayAdapter<String>(
				getActivity().getApplicationContext(),
				R.layout.spinner_item, implementationCamp);
		implecamp.setAdapter(adapterimplementation);

		// The implementation spinner's listener also reloads the codes, including when the spinner
		// reports its initial item, so a second load follows this one when the view is created.
		loadSpinnerEmployeeCode();

		employeecode
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> arg0,
							View arg1, int arg2, long arg3) {
						// After a load the spinner sits on index 0, so this is "SELECT" until the
						// user picks a real code.
						stremployeecode = employeecode.getSelectedItem()
								.toString();
						Constant.Employee_Code_Camp_Edit = employeecode
								.getSelectedItem().toString();
					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {

					}
				});

		implecamp
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parent,
							View view, int position, long id) {

						strimplename = implecamp.getSelectedItem()
								.toString();

						List<String> plancamp = new ArrayList<String>();
						plancamp.add(strimplename);

						loadSpinnerEmployeeCode();

						// Each branch holds only when the chosen name equals its target, which
						// already differs from the 9 to 11 name; e.g. "Camp Implementation" fails
						// the first two tests and opens MenuCampImplementation, while "9 to 11
						// Clinic Implementation" matches none and keeps this screen.
						if (!strimplename
								.equals("9 to 11 Clinic Implementation")
								&& strimplename
										.equals("AsthmaCOPD Clinic Implementation")) {
							Intent i1 = new Intent(getActivity(),
									MenuAshthamaCopdImplementation.class);
							startActivity(i1);
						} else if (!strimplename
								.equals("9 to 11 Clinic Implementation")
								&& strimplename
										.equals("Allergy Clinic Implementation")) {
							Intent i1 = new Intent(getActivity(),
									MenuAllergyImplementation.class);
							startActivity(i1);
						} else if (!strimplename
								.equals("9 to 11 Clinic Implementation")
								&& strimplename.equals("Camp Implementation")) {
							Intent i1 = new Intent(getActivity(),
									MenuCampImplementation.class);
							startActivity(i1);
						}

					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {

					}
				});

		submit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Null before the spinner's first selection event; "SELECT" is the placeholder row
				// at index 0.
				if (stremployeecode != null && !stremployeecode.equals("SELECT")) {
					// Cleared first so the results replace the previous employee's rows instead of
					// adding to them.
					cliniclist.clear();
					MethodGetList();
				} else {
					Toast.makeText(getActivity(),
							"Please select Employee code.", Toast.LENGTH_LONG).show();
				}

			}

			private void MethodGetList() {

				// The request runs asynchronously; the adapter below is set before onPostExecute
				// can run, since that is posted to the UI thread only after this click handler
				// returns.
				new JSONAsyncTaskSubmit().execute(Constant.APILinkURL
						+ "viewNinetoEle.php");

				// A new adapter over the same cliniclist on each Submit; onPostExecute and onStart
				// notify whichever adapter is current.
				adapter = new View9to11ClinicPlanningAdapter(getActivity(),
						R.layout.view9to11clinicplanningadapter, cliniclist);
				listview.setAdapter(adapter);

				listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent,
							View view, int position, long id) {
						// position indexes cliniclist directly, since the adapter is built over
						// that same list.
						Toast.makeText(getActivity(),
								cliniclist.get(position).getDoctorName(), Toast.LENGTH_LONG)
								.show();
					}
				});
			}
		});

		return rootView;
	}

	/**
	 * Each call starts a new task with its own progress dialog and, when it completes, a new
	 * spinner adapter.
	 */
	private void loadSpinnerEmployeeCode() {
		new JSONAsyncTaskEmployeecode().execute(Constant.APILinkURL
				+ "getEmployeeList.php");
	}

	class JSONAsyncTaskEmployeecode extends
			AsyncTask<String, Void, Boolean> {
		/**
		 * Created in onPreExecute and cancelled in onPostExecute; setCancelable(false) keeps the
		 * back key from closing it while the request runs.
		 */
		ProgressDialog dialog;
		// Stays null unless the reply parsed as a JSON array.
		List<SpinnerEmployeeCode> codes;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			dialog = new ProgressDialog(getActivity());
			dialog.setMessage("Loading, please wait");
			dialog.setTitle("Connecting.....");
			dialog.show();
			dialog.setCancelable(false);
		}

		@Override
		protected Boolean doInBackground(String... urls) {

			JSONArray json = null;
			String result = "";

			try {

				/*************** Default Http Client ******************/

				HttpPost httppost = new HttpPost(urls[0]);// Link to your php
															// file.
				HttpClient httpclient = new DefaultHttpClient();

				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
						2);

				// Posts Constant.Employee_Code under the key "EmployeeCode"; the reply is parsed
				// as a JSON array of objects, each with an "Employeecode" field.
				nameValuePairs.add(new BasicNameValuePair("EmployeeCode",
						Constant.Employee_Code));
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

				HttpResponse response = httpclient.execute(httppost);

				/****************** Making Connection *********************/

				HttpEntity entity = response.getEntity();
				InputStream inputStream = entity.getContent();

				// If the entity has no content stream, result stays "" and the JSONArray
				// constructor throws JSONException, so the task returns false.
				if (inputStream != null)
					result = convertInputStreamToString(inputStream);

				int i;
				json = new JSONArray(result);
				codes = new ArrayList<SpinnerEmployeeCode>();
				// Placeholder at index 0 so a freshly loaded spinner shows "SELECT" and Submit
				// stays blocked until a real code is picked; e.g. a reply with codes E1 and E2
				// yields SELECT, E1, E2.
				codes.add(new SpinnerEmployeeCode("SELECT"));
				for (i = 0; i < json.length(); i++) {
					// Getting json object from Json array.
					JSONObject e = json.getJSONObject(i);
					// Adding values into the spinner list.
					codes.add(new SpinnerEmployeeCode(e
							.getString("Employeecode")));
				}
				return true;
			}

			catch (ParseException e1) {
				e1.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}

			// Every caught failure ends here, and onPostExecute reports it with a toast.
			return false;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			// Returns before touching the dialog or views once the fragment is detached, because
			// getActivity is then null and is dereferenced below.
			if (getActivity() == null)
				return;
			dialog.cancel();

			// The codes parsed in the background replace the spinner's list here, on the UI thread.
			// On failure the spinner shows the codes parsed so far, at least "SELECT" when the JSON
			// parse got that far, or else the list it showed before.
			if (codes != null) {
				EmployeeCode.clear();
				EmployeeCode.addAll(codes);
			}
			ArrayAdapter<SpinnerEmployeeCode> dataAdapter = new ArrayAdapter<SpinnerEmployeeCode>(
					getActivity().getApplicationContext(),
					R.layout.spinnertextouter, EmployeeCode);
			// Drop down layout style
			dataAdapter.setDropDownViewResource(R.layout.spinnertextinner);
			// attaching data adapter to spinner
			employeecode.setAdapter(dataAdapter);

			if (result == false)
				Toast.makeText(getActivity().getApplicationContext(),
						"Unable to fetch data from server", Toast.LENGTH_LONG).show();
		}
	}

	// Fetches the clinic list for the selected employee

	class JSONAsyncTaskSubmit extends
			AsyncTask<String, Void, Boolean> {
		/**
		 * Fetches clinic rows for stremployeecode into rows in the background; onPostExecute
		 * appends them to cliniclist on the UI thread.
		 */
		ProgressDialog dialog;
		/**
		 * Filled only in the background and merged into cliniclist on the UI thread; a task
		 * instance runs once, so it always starts empty.
		 */
		ArrayList<View9to11ClinicHelper> rows = new ArrayList<View9to11ClinicHelper>();

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Red while the fetch runs; onPostExecute restores the buttondesign drawable.
			submit.setBackgroundColor(Color.RED);
			dialog = new ProgressDialog(getActivity());
			dialog.setMessage("Loading, please wait");
			dialog.setTitle("Connecting.....");
			dialog.show();
			dialog.setCancelable(false);
		}

		@Override
		protected Boolean doInBackground(String... urls) {

			JSONArray json = null;
			String result = "";

			try {
				// Download JSON data from URL
				/**************
				 * Http Post
				 ****************/

				HttpPost httppost = new HttpPost(Constant.APILinkURL
						+ "viewNinetoEle.php");// Link to your php file.
				HttpClient httpclient = new DefaultHttpClient();

				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
						1);

				// Sends the static stremployeecode, read when the background work starts, under
				// the key "employeeCode".
				nameValuePairs.add(new BasicNameValuePair("employeeCode",
						stremployeecode));
				Log.e("empcode:", stremployeecode);
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

				/****************
				 * Making Connection
				 ************************/

				HttpResponse response = httpclient.execute(httppost);
				HttpEntity entity = response.getEntity();
				InputStream inputStream = entity.getContent();

				if (inputStream != null)
					result = convertInputStreamToString(inputStream);

				Log.e("result", result);
				json = new JSONArray(result);

				int i;
				for (i = 0; i < json.length(); i++) {
					JSONObject e = json.getJSONObject(i);
					View9to11ClinicHelper cphelper = new View9to11ClinicHelper();
					Log.e("1111", "111");
					// Each object needs ninetoele_id, DoctorName, ffr_msl_no, Speciality,
					// camp_date and camp_place; getString throws JSONException on a missing key,
					// which ends the loop and keeps only the rows added before it.
					cphelper.setCamp_planningId(e.getString("ninetoele_id"));
					cphelper.setDoctorName(e.getString("DoctorName"));
					cphelper.setFFR_MSL_NO(e.getString("ffr_msl_no"));
					cphelper.setSpeciality(e.getString("Speciality"));
					cphelper.setDate_Of_Camp(e.getString("camp_date"));
					// camp_place is only logged, yet if it is absent the row still fails.
					Log.e("camp_place::::", e.getString("camp_place"));
					rows.add(cphelper);

				}
				return true;
			}

			catch (ParseException e1) {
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
			if (getActivity() == null)
				return;
			dialog.cancel();

			Log.e("result::::", String.valueOf(result));

			submit.setBackgroundResource(R.drawable.buttondesign);
			// Rows parsed before a failure are appended too, so a partial list can appear
			// alongside the "No Records Found." toast.
			cliniclist.addAll(rows);
			adapter.notifyDataSetChanged();

			// An empty JSON array returns true and shows an empty list with no toast; the toast
			// covers network and parse failures.
			if (result == false)
				Toast.makeText(getActivity().getApplicationContext(),
						"No Records Found.", Toast.LENGTH_LONG).show();

		}

	}

	/**
	 * readLine drops line terminators, so lines are joined with no separator, e.g. "[{...}," and
	 * "{...}]" become one JSON string; the stream is closed even when reading throws.
	 */
	private static String convertInputStreamToString(InputStream inputStream)
			throws IOException {
		BufferedReader bufferedReader = new BufferedReader(
				new InputStreamReader(inputStream));
		String line = "";
		String result = "";
		try {
			while ((line = bufferedReader.readLine()) != null)
				result += line;
		} finally {
			inputStream.close();
		}
		return result;
	}

	@Override
	public void onStart() {
		super.onStart();
		// A non-empty cliniclist means a Submit completed, so adapter is non-null here; coming
		// back to the fragment shows an empty list until Submit is pressed again.
		if (cliniclist.size() != 0) {
			cliniclist.clear();
			adapter.notifyDataSetChanged();
			listview.setAdapter(adapter);
		}

	}

}
