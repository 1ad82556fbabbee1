/*
 * Holds the Asthma/COPD plan screen and the list tasks that other screens reuse. JSONAsyncTaskList
 * sends one posted pair, hands each JSON object to a subclass's addRow on the background thread,
 * and closes its dialog afterwards. JSONAsyncTaskEmployeecode turns those objects into spinner
 * entries, and JSONAsyncTaskSubmit turns them into plan rows. The fragment fills the spinner on
 * creation, rebuilds its adapter on each valid Submit, and refetches the same employee's plans in
 * onStart.
 */
package com.tornetia;

import android.app.ProgressDialog;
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

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment that lists the Asthma/COPD plans of an employee chosen from a server-loaded spinner;
 * each row opens the plan's implementation, edits or deletes it. Its tasks also serve
 * ViewAllergyPlanning, ViewCampPlanning and DoctorList's lists.
 */
public class ViewAshthamaPlanning extends Fragment {
	/**
	 * Static, as ViewAshthamaPlanningAdapter reads both when it deletes a plan and reloads the list.
	 */
	public static String stremployeecode;
	/**
	 * Reassigned by each onCreateView, so it points at the newest layout's list view.
	 */
	public static ListView listview;
	ArrayList<ViewAshthamaPlanningHelper> ashthamaplanninglist = new ArrayList<ViewAshthamaPlanningHelper>();
	ViewAshthamaPlanningAdapter adapter;
	Spinner employeecode;
	Button submit;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.viewashthamaplanning, null);

		listview = (ListView) rootView.findViewById(R.id.ViewAshthamaPlanninglist);
		employeecode = (Spinner) rootView.findViewById(R.id.spinner_ashthama_imple_empcode);
		submit = (Button) rootView.findViewById(R.id.btn_ashthama_Submit);

		new JSONAsyncTaskEmployeecode(this, employeecode).execute(Constant.APILinkURL
				+ "getEmployeeList.php");

		employeecode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				stremployeecode = employeecode.getSelectedItem().toString();
				Constant.Employee_Code_Ashthama_Edit = employeecode.getSelectedItem().toString();
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});

		submit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (stremployeecode != null && !stremployeecode.equals("SELECT")) {
					// Each valid Submit empties the shared list and wraps it in a new adapter
					// before fetching, so rows of an earlier employee never mix with the new ones.
					ashthamaplanninglist.clear();
					adapter = new ViewAshthamaPlanningAdapter(getActivity(),
							R.layout.viewashthamaplanningadapter, ashthamaplanninglist);
					listview.setAdapter(adapter);
					MethodGetList();
				} else {
					Toast.makeText(getActivity(), "Please select Employee code.", Toast.LENGTH_LONG).show();
				}
			}
		});

		return rootView;
	}

	/**
	 * Fetches for stremployeecode into ashthamaplanninglist, which the current adapter wraps; both
	 * onClick and onStart prepare that adapter before calling this.
	 */
	private void MethodGetList() {
		new JSONAsyncTaskSubmit(this, submit, adapter, stremployeecode) {
			@Override
			void addRow(JSONObject e) throws JSONException {
				ViewAshthamaPlanningHelper Ashphelper = new ViewAshthamaPlanningHelper();
				// A missing key throws JSONException, which ends the loop and makes the task
				// report failure, with the rows added so far kept.
				Ashphelper.setashthama_planningId(e.getString("Ast_copd_Id"));
				Ashphelper.setDoctorName(e.getString("DoctorName"));
				Ashphelper.setFFR_MSL_NO(e.getString("ffr_msl_no"));
				Ashphelper.setSpeciality(e.getString("Speciality"));
				Ashphelper.setDate_Of_AshthamaPlanning(e.getString("Ast_copd_clinic_date"));
				ashthamaplanninglist.add(Ashphelper);
			}
		}.execute(Constant.APILinkURL + "viewAshtmaCOPDPlanning.php");
	}

	@Override
	public void onStart() {
		super.onStart();
		// Back from a plan's edit or implementation: the listed employee's plans are fetched again,
		// so a changed date shows.
		if (adapter != null) {
			// adapter is null until a first valid Submit, so a start before that fetches nothing;
			// clearing and notifying first empties the shown rows while the new fetch runs.
			ashthamaplanninglist.clear();
			adapter.notifyDataSetChanged();
			listview.setAdapter(adapter);
			MethodGetList();
		}
	}

	/**
	 * Posts one field to the script and hands each row of the answer to addRow; the dialog shows
	 * until the answer is in.
	 */
	abstract static class JSONAsyncTaskList extends AsyncTask<String, Void, Boolean> {
		/**
		 * fragment supplies the activity for dialogs and toasts; field and value form the single
		 * posted pair.
		 */
		Fragment fragment;
		String field, value;
		ProgressDialog dialog;

		JSONAsyncTaskList(Fragment fragment, String field, String value) {
			this.fragment = fragment;
			this.field = field;
			this.value = value;
		}

		abstract void addRow(JSONObject e) throws JSONException;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// onPostExecute cancels the dialog returned here, so subclasses that override
			// onPostExecute call super to close it.
			dialog = CampaignProgPlanningModule.showProgress(fragment.getActivity());
		}

		@Override
		protected Boolean doInBackground(String... urls) {
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(1);
			nameValuePairs.add(new BasicNameValuePair(field, value));
			// A null answer from the post counts as failure before any row is added.
			JSONArray json = CampaignProgPlanningModule.post(urls[0], nameValuePairs);
			if (json == null)
				return false;
			try {
				// addRow runs on the background thread, once per object in array order; an empty
				// array returns true with no rows.
				for (int i = 0; i < json.length(); i++)
					addRow(json.getJSONObject(i));
				return true;
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return false;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			dialog.cancel();
		}
	}

	/**
	 * Loads the codes of the logged-in employee's team into the spinner, "SELECT" first.
	 */
	static class JSONAsyncTaskEmployeecode extends JSONAsyncTaskList {
		Spinner employeecode;
		List<SpinnerEmployeeCode> EmployeeCode = new ArrayList<SpinnerEmployeeCode>();

		JSONAsyncTaskEmployeecode(Fragment fragment, Spinner employeecode) {
			super(fragment, "EmployeeCode", Constant.Employee_Code);
			this.employeecode = employeecode;
			// Added in the constructor, so SELECT is the first entry even when the fetch fails.
			EmployeeCode.add(new SpinnerEmployeeCode("SELECT"));
		}

		@Override
		void addRow(JSONObject e) throws JSONException {
			EmployeeCode.add(new SpinnerEmployeeCode(e.getString("Employeecode")));
		}

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			ArrayAdapter<SpinnerEmployeeCode> dataAdapter = new ArrayAdapter<SpinnerEmployeeCode>(
					fragment.getActivity().getApplicationContext(),
					R.layout.spinnertextouter, EmployeeCode);
			dataAdapter.setDropDownViewResource(R.layout.spinnertextinner);
			employeecode.setAdapter(dataAdapter);

			if (result == false)
				Toast.makeText(fragment.getActivity().getApplicationContext(),
						"Unable to fetch data from server", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Lists the employee's plans: the Submit button shows red while they load, and the adapter is
	 * told once all rows are in.
	 */
	abstract static class JSONAsyncTaskSubmit extends JSONAsyncTaskList {
		Button submit;
		ArrayAdapter<?> adapter;

		JSONAsyncTaskSubmit(Fragment fragment, Button submit, ArrayAdapter<?> adapter, String employeeCode) {
			// Posts the chosen employee's code under "employeeCode", not the logged-in employee's
			// code under "EmployeeCode" as the other list tasks do.
			super(fragment, "employeeCode", employeeCode);
			this.submit = submit;
			this.adapter = adapter;
		}

		@Override
		protected void onPreExecute() {
			// Set before super, so the colour changes before the progress dialog appears.
			submit.setBackgroundColor(Color.RED);
			super.onPreExecute();
		}

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			submit.setBackgroundResource(R.drawable.buttondesign);
			// Needed because addRow filled the adapter's list on the background thread without
			// telling it.
			adapter.notifyDataSetChanged();
			// Only a failed fetch warns; an empty but valid answer leaves the list empty without a
			// toast.
			if (result == false)
				Toast.makeText(fragment.getActivity().getApplicationContext(),
						"No Records Found.", Toast.LENGTH_LONG).show();
		}
	}
}
