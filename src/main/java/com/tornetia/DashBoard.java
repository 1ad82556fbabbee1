/*
 * Fills the dashboard list once per onCreateView, posting the logged-in employee's code to
 * viewDashboard.php through DoctorList's shared list task, which sets its own adapter and reports
 * No Records Found. on failure or an empty array.
 */
package com.tornetia;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment that shows, for each module, how many plans and carried-out implementation entries the
 * logged-in employee has.
 */
public class DashBoard extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.dashboard, null);

		new DoctorList.JSONAsyncTaskList(this,
				(ListView) rootView.findViewById(R.id.lv_dashboard)) {
			String row(JSONObject e) throws JSONException {
				// Each array object becomes three lines: the module name, then its plans count,
				// then its implementations count.
				return e.getString("module") + "\nPlans: " + e.getString("plans")
						+ "\nImplementations: " + e.getString("implementations");
			}
		}.execute(Constant.APILinkURL + "viewDashboard.php");

		return rootView;
	}
}
