package com.tornetia;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment that shows, for each module, how many plans and carried-out implementation entries the
 * logged-in employee has.
 */
public class DashBoard extends Fragment {
	ArrayList<String> modulelist = new ArrayList<String>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.dashboard, null);

		ListView listview = (ListView) rootView.findViewById(R.id.lv_dashboard);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),
				android.R.layout.simple_list_item_1, modulelist);
		listview.setAdapter(adapter);

		new DoctorList.JSONAsyncTaskList(getActivity(), adapter) {
			String row(JSONObject e) throws JSONException {
				return e.getString("module") + "\nPlans: " + e.getString("plans")
						+ "\nImplementations: " + e.getString("implementations");
			}
		}.execute(Constant.APILinkURL + "viewDashboard.php");

		return rootView;
	}
}
