/*
 * The program spinner is filled by CampaignProgPlanningModule's shared program task. Each pick
 * there sets programId and calls loadList, which starts JSONAsyncTaskList; that task's rows
 * replace campaignlist on the UI thread. The row adapter calls implementPlan and cancelPlan, which
 * post through JSONAsyncTaskSend, and that task calls loadList again once it ends.
 */
package com.tornetia;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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
 * Fragment that lists the logged-in employee's campaign plans for the picked program; a row's
 * buttons record the plan as carried out or cancel it, and the list reloads.
 */
public class CampaignImplementation extends Fragment {

	Spinner programname;
	ListView listview;
	int programId;
	List<SpinnerObject> labels = new ArrayList<SpinnerObject>();
	/**
	 * Backs the adapter, which was given this list object; it is only cleared and refilled in
	 * place, so the adapter keeps seeing it.
	 */
	ArrayList<CampaignImplementationHelper> campaignlist = new ArrayList<CampaignImplementationHelper>();
	CampaignImplementationAdapter adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.campaignimplementation, null);

		programname = (Spinner) view.findViewById(R.id.spin_campaignimpl_program);
		listview = (ListView) view.findViewById(R.id.lv_campaignimplementation);
		adapter = new CampaignImplementationAdapter(this, R.layout.campaignimplementationadapter, campaignlist);
		listview.setAdapter(adapter);

		// Fills programname and labels with "SELECT" (id 0) first, so picking that item leaves the
		// list empty in loadList.
		new CampaignProgPlanningModule.JSONAsyncTaskProgram(this, programname, labels).execute();

		programname.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				// The selected item is a SpinnerObject from labels, so its id is the server's
				// program id, or 0 for "SELECT".
				programId = ((SpinnerObject) programname.getSelectedItem()).getId();
				loadList();
			}

			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});

		return view;
	}

	/** Reloads the plans of the picked program; "SELECT" leaves the list empty. */
	void loadList() {
		// Emptied and redrawn before the load, so rows of the program picked before are not shown
		// while it runs; with programId 0 nothing more happens.
		campaignlist.clear();
		adapter.notifyDataSetChanged();
		if (programId != 0)
			new JSONAsyncTaskList().execute();
	}

	/** Records the plan as carried out on the date (yyyy-MM-dd), then reloads the list. */
	void implementPlan(String campaignId, String implementedDate) {
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
		nameValuePairs.add(new BasicNameValuePair("campaign_imp_doctordataID", campaignId));
		nameValuePairs.add(new BasicNameValuePair("ImplementedDate", implementedDate));
		new JSONAsyncTaskSend("addCampaignImplementation.php", nameValuePairs).execute();
	}

	/** Removes the plan, then reloads the list. */
	void cancelPlan(String campaignId) {
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
		nameValuePairs.add(new BasicNameValuePair("campaign_imp_doctordataID", campaignId));
		nameValuePairs.add(new BasicNameValuePair("EmployeeCode", Constant.Employee_Code));
		new JSONAsyncTaskSend("DeleteCampaignPlanning.php", nameValuePairs).execute();
	}

	class JSONAsyncTaskList extends AsyncTask<String, Void, Boolean> {
		ProgressDialog dialog;
		/**
		 * Captured when the task is built in loadList, so doInBackground posts the program that
		 * was picked when the load started.
		 */
		String ProgramId = String.valueOf(programId);
		/**
		 * Rows are gathered here off the UI thread and copied into campaignlist only in
		 * onPostExecute, so the adapter's list is never changed from the background.
		 */
		ArrayList<CampaignImplementationHelper> loaded = new ArrayList<CampaignImplementationHelper>();

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			dialog = CampaignProgPlanningModule.showProgress(getActivity());
		}

		protected Boolean doInBackground(String... urls) {
			try {
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
				nameValuePairs.add(new BasicNameValuePair("EmployeeCode", Constant.Employee_Code));
				nameValuePairs.add(new BasicNameValuePair("CampaignImpl_ProgramID", ProgramId));
				JSONArray json = CampaignProgPlanningModule.post(Constant.APILinkURL + "viewCampaignPlanning.php", nameValuePairs);
				if (json == null)
					return false;
				for (int i = 0; i < json.length(); i++) {
					JSONObject e = json.getJSONObject(i);
					CampaignImplementationHelper CIhelper = new CampaignImplementationHelper();
					CIhelper.setcampaign_imp_doctordataID(e.getString("campaign_imp_doctordataID"));
					CIhelper.setDoctorName(e.getString("DoctorName"));
					CIhelper.setFFR_MSL_NO(e.getString("FFR_MSL_NO"));
					CIhelper.setSpeciality(e.getString("Speciality"));
					CIhelper.setDate(e.getString("CampaignPlanDate"));
					CIhelper.setOption(e.getString("prog_opt_name"));
					loaded.add(CIhelper);
				}
				return true;
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return false;
		}

		protected void onPostExecute(Boolean result) {
			dialog.cancel();
			// Done on failure too, so a failed load leaves the list empty, or holding the rows
			// read before the error, next to the toast.
			campaignlist.clear();
			campaignlist.addAll(loaded);
			adapter.notifyDataSetChanged();
			if (!result)
				Toast.makeText(getActivity().getApplicationContext(), "No Records Found.", Toast.LENGTH_LONG).show();
		}
	}

	/** Posts a change to one plan, then reloads the list. */
	class JSONAsyncTaskSend extends AsyncTask<String, Void, Boolean> {
		String script;
		List<NameValuePair> nameValuePairs;

		JSONAsyncTaskSend(String script, List<NameValuePair> nameValuePairs) {
			this.script = script;
			this.nameValuePairs = nameValuePairs;
		}

		protected Boolean doInBackground(String... urls) {
			// Success means only that the reply parsed as a JSON array; its content is not
			// checked.
			return CampaignProgPlanningModule.post(Constant.APILinkURL + script, nameValuePairs) != null;
		}

		protected void onPostExecute(Boolean result) {
			if (!result)
				Toast.makeText(getActivity().getApplicationContext(), "Unable to send data to server", Toast.LENGTH_LONG).show();
			// Reloads even after a failure, so the list shows what the server holds.
			loadList();
		}
	}
}
