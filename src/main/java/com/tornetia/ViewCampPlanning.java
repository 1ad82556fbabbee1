package com.tornetia;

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
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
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
 * Fragment that lists the camp plans of an employee chosen from a server-loaded spinner; a row
 * opens the plan's implementation, and the second spinner opens the other implementation screens.
 */
public class ViewCampPlanning extends Fragment {
	ArrayList<ViewCampPlanningHelper> camplist = new ArrayList<ViewCampPlanningHelper>();
	ViewCampPlanningAdapter<ViewCampPlanningHelper> adapter;
	Button submit;
	String stremployeecode;
	ListView listview;
	Spinner employeecode, implecamp;
	List<SpinnerEmployeeCode> EmployeeCode = new ArrayList<SpinnerEmployeeCode>();
	// The first entry is this screen, so the spinner's initial selection starts nothing.
	public String[] implementationCamp = { "Camp Implementation",
			"9 to 11 Clinic Implementation", "AsthmaCOPD Clinic Implementation",
			"Allergy Clinic Implementation" };

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.viewcampplanning, null);

		listview = (ListView) rootView.findViewById(R.id.ViewCampPlanninglist);
		employeecode = (Spinner) rootView.findViewById(R.id.spinner_camp_imple_empcode);
		implecamp = (Spinner) rootView.findViewById(R.id.spin_Camp_Imple_forHead);
		submit = (Button) rootView.findViewById(R.id.btn_camp_Submit);

		implecamp.setAdapter(new ArrayAdapter<String>(getActivity()
				.getApplicationContext(), R.layout.spinner_item,
				implementationCamp));

		adapter = new ViewCampPlanningAdapter<ViewCampPlanningHelper>(
				getActivity(), R.layout.viewcampplanningadapter, camplist);
		listview.setAdapter(adapter);

		new JSONAsyncTaskEmployeecode().execute(Constant.APILinkURL
				+ "getEmployeeList.php");

		employeecode
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> arg0,
							View arg1, int arg2, long arg3) {
						// ViewCampImplementation lists the patients of this employee.
						stremployeecode = employeecode.getSelectedItem()
								.toString();
						Constant.Employee_Code_Camp_Edit = stremployeecode;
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
						String strimplename = implecamp.getSelectedItem()
								.toString();
						Class<?> menu = null;
						if (strimplename.equals("9 to 11 Clinic Implementation"))
							menu = Menu9to11ClinicImplementation.class;
						else if (strimplename
								.equals("AsthmaCOPD Clinic Implementation"))
							menu = MenuAshthamaCopdImplementation.class;
						else if (strimplename
								.equals("Allergy Clinic Implementation"))
							menu = MenuAllergyImplementation.class;
						if (menu != null)
							startActivity(new Intent(getActivity(), menu));
					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {

					}
				});

		submit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (stremployeecode != null && !stremployeecode.equals("SELECT")) {
					camplist.clear();
					adapter.notifyDataSetChanged();
					new JSONAsyncTaskSubmit().execute(Constant.APILinkURL
							+ "viewCampPlanning.php");
				} else {
					Toast.makeText(getActivity(),
							"Please select Employee code.", 1).show();
				}
			}
		});

		return rootView;
	}

	/** Loads the logged-in employee's team into the employee spinner, "SELECT" first. */
	class JSONAsyncTaskEmployeecode extends AsyncTask<String, Void, Boolean> {
		ProgressDialog dialog;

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
			try {
				JSONArray json = new JSONArray(post(urls[0], "EmployeeCode",
						Constant.Employee_Code));
				EmployeeCode.clear();
				EmployeeCode.add(new SpinnerEmployeeCode("SELECT"));
				for (int i = 0; i < json.length(); i++) {
					JSONObject e = json.getJSONObject(i);
					EmployeeCode.add(new SpinnerEmployeeCode(e
							.getString("Employeecode")));
				}
				return true;
			} catch (IOException | JSONException e) {
				e.printStackTrace();
			}
			return false;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			dialog.cancel();
			ArrayAdapter<SpinnerEmployeeCode> dataAdapter = new ArrayAdapter<SpinnerEmployeeCode>(
					getActivity().getApplicationContext(),
					R.layout.spinnertextouter, EmployeeCode);
			dataAdapter.setDropDownViewResource(R.layout.spinnertextinner);
			employeecode.setAdapter(dataAdapter);

			if (result == false)
				Toast.makeText(getActivity().getApplicationContext(),
						"Unable to fetch data from server", 1).show();
		}
	}

	/** Fetches the camp plans of stremployeecode into camplist. */
	class JSONAsyncTaskSubmit extends AsyncTask<String, Void, Boolean> {
		ProgressDialog dialog;
		ArrayList<ViewCampPlanningHelper> plans = new ArrayList<ViewCampPlanningHelper>();

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			submit.setBackgroundColor(Color.RED);
			dialog = new ProgressDialog(getActivity());
			dialog.setMessage("Loading, please wait");
			dialog.setTitle("Connecting.....");
			dialog.show();
			dialog.setCancelable(false);
		}

		@Override
		protected Boolean doInBackground(String... urls) {
			try {
				JSONArray json = new JSONArray(post(urls[0], "employeeCode",
						stremployeecode));
				for (int i = 0; i < json.length(); i++) {
					JSONObject e = json.getJSONObject(i);
					plans.add(new ViewCampPlanningHelper(e
							.getString("camp_planningId"), e
							.getString("DoctorName"), e.getString("ffr_msl_no"),
							e.getString("Speciality"), e.getString("camp_date"), e
									.getString("camp_place")));
				}
				return true;
			} catch (IOException | JSONException e) {
				e.printStackTrace();
			}
			return false;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			dialog.cancel();
			submit.setBackgroundResource(R.drawable.buttondesign);
			camplist.addAll(plans);
			adapter.notifyDataSetChanged();
			if (result == false)
				Toast.makeText(getActivity().getApplicationContext(),
						"No Records Found.", 1).show();
		}
	}

	/** Posts one field to the script and returns the reply's text. */
	private static String post(String url, String name, String value)
			throws IOException {
		HttpPost httppost = new HttpPost(url);
		HttpClient httpclient = new DefaultHttpClient();
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(1);
		nameValuePairs.add(new BasicNameValuePair(name, value));
		httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
		HttpResponse response = httpclient.execute(httppost);
		return convertInputStreamToString(response.getEntity().getContent());
	}

	private static String convertInputStreamToString(InputStream inputStream)
			throws IOException {
		BufferedReader bufferedReader = new BufferedReader(
				new InputStreamReader(inputStream));
		String line = "";
		String result = "";
		while ((line = bufferedReader.readLine()) != null)
			result += line;

		inputStream.close();
		return result;
	}
}
