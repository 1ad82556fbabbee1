/*
 * Loads the team's employee codes into the spinner on creation and, on Submit, fetches the chosen
 * employee's allergy plans from viewAllergyPlanning.php. The spinner listener records each pick
 * both here and in Constant. Submit rebuilds the adapter over the shared list and starts
 * ViewAshthamaPlanning's submit task, whose addRow here fills that list.
 */
package com.tornetia;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment that lists the allergy plans of an employee chosen from a server-loaded spinner; each
 * row opens the plan's implementation. It loads through ViewAshthamaPlanning's tasks.
 */
public class ViewAllergyPlanning extends Fragment {
	/**
	 * The same list object lasts for the life of the fragment: each new adapter wraps it, and
	 * addRow fills it before the adapter is told in onPostExecute.
	 */
	ArrayList<ViewAllergyPlanningHelper> allergyplanninglist = new ArrayList<ViewAllergyPlanningHelper>();
	ViewAllergyPlanningAdapter adapter;
	/**
	 * Null until the spinner reports a selection.
	 */
	String stremployeecode;
	ListView listview;
	Spinner employeecode;
	Button submit;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.viewallergyplanning, null);

		listview = (ListView) rootView.findViewById(R.id.ViewAllergyPlanninglist);
		employeecode = (Spinner) rootView.findViewById(R.id.spinner_allergy_imple_empcode);
		submit = (Button) rootView.findViewById(R.id.btn_allergy_Submit);

		new ViewAshthamaPlanning.JSONAsyncTaskEmployeecode(this, employeecode)
				.execute(Constant.APILinkURL + "getEmployeeList.php");

		employeecode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				stremployeecode = employeecode.getSelectedItem().toString();
				Constant.Employee_Code_Allergy_Edit = employeecode.getSelectedItem().toString();
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});

		submit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The "SELECT" entry is the spinner's first item, placed there by the employee
				// code task, so it counts as no choice.
				if (stremployeecode != null && !stremployeecode.equals("SELECT")) {
					// Clearing before the new adapter is built drops the rows of an earlier
					// Submit.
					allergyplanninglist.clear();
					adapter = new ViewAllergyPlanningAdapter(getActivity(),
							R.layout.viewallergyplanningadapter, allergyplanninglist);
					listview.setAdapter(adapter);
					new ViewAshthamaPlanning.JSONAsyncTaskSubmit(ViewAllergyPlanning.this, submit, adapter,
							stremployeecode) {
						@Override
						void addRow(JSONObject e) throws JSONException {
							ViewAllergyPlanningHelper Allergyhelper = new ViewAllergyPlanningHelper();
							// A key missing from an object throws, and the task then stops with
							// the rows added so far.
							Allergyhelper.setallergy_planningId(e.getString("Allergyclinic_id"));
							Allergyhelper.setDoctorName(e.getString("DoctorName"));
							Allergyhelper.setFFR_MSL_NO(e.getString("ffr_msl_no"));
							Allergyhelper.setSpeciality(e.getString("Speciality"));
							Allergyhelper.setDate_Of_AllergyPlanning(e.getString("Allergyclinic_date"));
							allergyplanninglist.add(Allergyhelper);
						}
					}.execute(Constant.APILinkURL + "viewAllergyPlanning.php");
				} else {
					Toast.makeText(getActivity(), "Please select Employee code.", Toast.LENGTH_LONG).show();
				}
			}
		});

		return rootView;
	}
}
