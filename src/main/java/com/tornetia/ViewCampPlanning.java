/*
 * Builds the camp-plan screen: an employee spinner that is filled from getEmployeeList.php, a
 * Submit button that reloads the plan list for the chosen employee from viewCampPlanning.php, and
 * a second spinner that opens the other clinic implementation screens. Each spinner selection is
 * stored in stremployeecode and in Constant.Employee_Code_Camp_Edit, and Submit reads it. The
 * fragment and its adapter share camplist: Submit empties it, and the submit task's addRow
 * override appends one helper per JSON object in the reply. Pressing Submit before any real
 * selection only shows a toast.
 */
package com.tornetia;

import android.content.Intent;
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment that lists the camp plans of an employee chosen from a server-loaded spinner; a row
 * opens the plan's implementation, and the second spinner opens the other implementation screens.
 * It loads through ViewAshthamaPlanning's tasks.
 */
public class ViewCampPlanning extends Fragment {
	/**
	 * The adapter is built over this same list object, so it is cleared and refilled in place and
	 * never replaced.
	 */
	ArrayList<ViewCampPlanningHelper> camplist = new ArrayList<ViewCampPlanningHelper>();
	ViewCampPlanningAdapter adapter;
	Button submit;
	/**
	 * Stays null until the spinner reports its first selection; Submit treats null the same as the
	 * "SELECT" entry.
	 */
	String stremployeecode;
	ListView listview;
	Spinner employeecode, implecamp;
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

		adapter = new ViewCampPlanningAdapter(
				getActivity(), R.layout.viewcampplanningadapter, camplist);
		listview.setAdapter(adapter);

		// The task loads asynchronously on this fragment's behalf; every URL is
		// Constant.APILinkURL plus a script name, so that base decides which server each call
		// reaches.
		new ViewAshthamaPlanning.JSONAsyncTaskEmployeecode(this, employeecode)
				.execute(Constant.APILinkURL + "getEmployeeList.php");

		employeecode
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> arg0,
							View arg1, int arg2, long arg3) {
						// ViewCampImplementation lists the patients of this employee.
						stremployeecode = employeecode.getSelectedItem()
								.toString();
						// Every selection overwrites this static, whatever the selected text is,
						// so it always holds the latest pick.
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
						// Entries are matched by exact text, so an entry renamed in
						// implementationCamp without changing these literals leaves menu null and
						// opens nothing.
						Class<?> menu = null;
						if (strimplename.equals("9 to 11 Clinic Implementation"))
							menu = Menu9to11ClinicImplementation.class;
						else if (strimplename
								.equals("AsthmaCOPD Clinic Implementation"))
							menu = MenuAshthamaCopdImplementation.class;
						else if (strimplename
								.equals("Allergy Clinic Implementation"))
							menu = MenuAllergyImplementation.class;
						// A Spinner does not report again when the same entry is picked, so
						// choosing the same clinic twice in a row opens it only once.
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
					// Clearing and notifying before the request keeps the previous employee's rows
					// off screen while the new list loads.
					camplist.clear();
					adapter.notifyDataSetChanged();
					// The task takes the button, the adapter and the employee code; this subclass
					// only supplies addRow, which turns each JSON object of the reply into a row.
					new ViewAshthamaPlanning.JSONAsyncTaskSubmit(ViewCampPlanning.this,
							submit, adapter, stremployeecode) {
						@Override
						void addRow(JSONObject e) throws JSONException {
							// Keys must match the server's column names exactly; getString throws
							// JSONException for a missing key, and addRow passes that exception
							// on.
							camplist.add(new ViewCampPlanningHelper(e
									.getString("camp_planningId"), e
									.getString("DoctorName"), e.getString("ffr_msl_no"),
									e.getString("Speciality"), e.getString("camp_date"), e
											.getString("camp_place")));
						}
					}.execute(Constant.APILinkURL + "viewCampPlanning.php");
				} else {
					Toast.makeText(getActivity(),
							"Please select Employee code.", Toast.LENGTH_LONG).show();
				}
			}
		});

		return rootView;
	}
}
