package com.tornetia;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment that lists the logged-in employee's doctors, each with FFR/MSL no. and speciality.
 */
public class DoctorList extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.doctorlist, null);

		new JSONAsyncTaskList(this,
				(ListView) rootView.findViewById(R.id.lv_doctorlist)) {
			// All three keys must be present, or getString throws.
			String row(JSONObject e) throws JSONException {
				return e.getString("DoctorName") + "\nFFR/MSL No.: "
						+ e.getString("ffr_msl_no") + "\nSpeciality: "
						+ e.getString("Speciality");
			}
		}.execute(Constant.APILinkURL + "getDoctorList.php");

		return rootView;
	}

	/**
	 * Posts the logged-in employee's code to the script in urls[0] and shows one row per object of
	 * the JSON array it answers in the list view, or "No Records Found." when there is none;
	 * DashBoard and ChemistPOBs load their lists with it too.
	 */
	static abstract class JSONAsyncTaskList extends ViewAshthamaPlanning.JSONAsyncTaskList {
		ArrayAdapter<String> adapter;
		ArrayList<String> rows = new ArrayList<String>();

		JSONAsyncTaskList(Fragment fragment, ListView listview) {
			// The employee code is read here, when the task is built, not when the request runs.
			super(fragment, "EmployeeCode", Constant.Employee_Code);
			adapter = new ArrayAdapter<String>(fragment.getActivity(),
					android.R.layout.simple_list_item_1, new ArrayList<String>());
			// The adapter is set at once, so the list shows empty until the answer arrives.
			listview.setAdapter(adapter);
		}

		/** The text of one row. */
		abstract String row(JSONObject e) throws JSONException;

		@Override
		void addRow(JSONObject e) throws JSONException {
			// Rows are only gathered here; the adapter gets them all at once in onPostExecute.
			rows.add(row(e));
		}

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			adapter.addAll(rows);
			// A failed request and an empty answer show the same message, and rows gathered before
			// a failure are still shown.
			if (result == false || rows.isEmpty())
				Toast.makeText(fragment.getActivity().getApplicationContext(),
						"No Records Found.", Toast.LENGTH_LONG).show();
		}
	}
}
