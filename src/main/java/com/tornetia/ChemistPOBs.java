/*
 * Records chemist POBs and lists them for the logged-in employee. onCreateView wires the form and
 * starts the first list load. Submit checks the three fields in order and, only when all are
 * filled, starts a post task that takes a snapshot of them. After a 200 answer that task clears
 * the form and calls loadPOBs again, which fetches the whole list anew through DoctorList's shared
 * list task rather than adding the new row locally.
 */
package com.tornetia;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment that records a chemist's POB (chemist name, order value, date) for the logged-in
 * employee and lists the POBs recorded.
 */
public class ChemistPOBs extends Fragment {
	/**
	 * Kept as fields so the submit task and loadPOBs, which run after onCreateView returns, can
	 * reach the views of the current layout.
	 */
	ListView listview;
	EditText chemistname, ordervalue, date;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.chemistpobs, null);

		chemistname = (EditText) rootView.findViewById(R.id.et_pob_chemistname);
		ordervalue = (EditText) rootView.findViewById(R.id.et_pob_ordervalue);
		date = (EditText) rootView.findViewById(R.id.et_pob_date);
		Button submit = (Button) rootView.findViewById(R.id.btn_pob_submit);
		listview = (ListView) rootView.findViewById(R.id.lv_chemistpobs);

		// The date is picked from a dialog that opens on today's date and is kept as yyyy-MM-dd.
		date.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Calendar c = Calendar.getInstance();
				// Each tap opens a new dialog on the current day, not on the date already in the
				// field.
				new DatePickerDialog(getActivity(),
						new DatePickerDialog.OnDateSetListener() {
							public void onDateSet(DatePicker view, int year,
									int monthOfYear, int dayOfMonth) {
								// DatePicker months count from 0, hence the +1; the padding gives
								// two digits, so month index 0 and day 7 become 01 and 07.
								date.setText(String.format("%04d-%02d-%02d", year,
										monthOfYear + 1, dayOfMonth));
							}
						}, c.get(Calendar.YEAR), c.get(Calendar.MONTH),
						c.get(Calendar.DAY_OF_MONTH)).show();
			}
		});

		submit.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Only the first empty field is reported per tap; a field holding just spaces is
				// not equal to "" and passes.
				if (chemistname.getText().toString().equals(""))
					Toast.makeText(getActivity(), "Please Enter Chemist Name",
							Toast.LENGTH_LONG).show();
				else if (ordervalue.getText().toString().equals(""))
					Toast.makeText(getActivity(), "Please Enter Order Value",
							Toast.LENGTH_LONG).show();
				else if (date.getText().toString().equals(""))
					Toast.makeText(getActivity(), "Please Select Date",
							Toast.LENGTH_LONG).show();
				else
					new JSONAsyncTaskSubmit().execute();
			}
		});

		// Runs on every onCreateView, so each return to this screen fetches the list again.
		loadPOBs();
		return rootView;
	}

	private void loadPOBs() {
		// That task builds a new adapter and sets it on listview in its constructor, so a reload
		// replaces the shown rows instead of appending to them; it posts the logged-in employee's
		// code and shows No Records Found. on failure or an empty answer.
		new DoctorList.JSONAsyncTaskList(this, listview) {
			String row(JSONObject e) throws JSONException {
				return e.getString("ChemistName") + "\nOrder Value: Rs "
						+ e.getString("OrderValue") + "\nDate: "
						+ e.getString("POBDate");
			}
		}.execute(Constant.APILinkURL + "viewChemistPOBs.php");
	}

	/**
	 * Posts the POB for the logged-in employee, then empties the form and reloads the list; a post
	 * that fails says so and keeps the form.
	 */
	class JSONAsyncTaskSubmit extends AsyncTask<Void, Void, Boolean> {
		ProgressDialog dialog;
		/**
		 * These initializers run when the task is constructed on the UI thread, so the post sends
		 * the text as it was at the tap, even if the fields change while the post is in flight.
		 */
		String strchemistname = chemistname.getText().toString();
		String strordervalue = ordervalue.getText().toString();
		String strdate = date.getText().toString();

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			dialog = new ProgressDialog(getActivity());
			dialog.setMessage("Loading, please wait");
			dialog.setTitle("Connecting.....");
			dialog.show();
			// The user cannot dismiss the dialog; only onPostExecute closes it.
			dialog.setCancelable(false);
		}

		@Override
		protected Boolean doInBackground(Void... params) {
			HttpClient httpclient = new DefaultHttpClient();
			HttpPost httppost = new HttpPost(Constant.APILinkURL + "addChemistPOB.php");
			try {
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(4);
				nameValuePairs.add(new BasicNameValuePair("EmployeeCode", Constant.Employee_Code));
				nameValuePairs.add(new BasicNameValuePair("ChemistName", strchemistname));
				nameValuePairs.add(new BasicNameValuePair("OrderValue", strordervalue));
				nameValuePairs.add(new BasicNameValuePair("POBDate", strdate));
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				// Success means an HTTP 200 status alone, and the response body is not read; an
				// IOException, such as no network, yields false.
				return httpclient.execute(httppost).getStatusLine().getStatusCode() == HttpStatus.SC_OK;
			} catch (IOException e) {
				e.printStackTrace();
			}
			return false;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			dialog.cancel();
			if (!result) {
				Toast.makeText(getActivity(), "Unable to send data to server", Toast.LENGTH_LONG).show();
				return;
			}
			Toast.makeText(getActivity(), "Your Data Inserted Successfully.",
					Toast.LENGTH_LONG).show();
			chemistname.setText("");
			ordervalue.setText("");
			date.setText("");
			loadPOBs();
		}
	}
}
