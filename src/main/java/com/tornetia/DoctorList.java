package com.tornetia;

import android.app.Activity;
import android.app.ProgressDialog;
import android.net.ParseException;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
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
 * Fragment that lists the logged-in employee's doctors, each with FFR/MSL no. and speciality.
 */
public class DoctorList extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.doctorlist, null);

		new JSONAsyncTaskList(getActivity(),
				(ListView) rootView.findViewById(R.id.lv_doctorlist)) {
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
	 * the JSON array it answers in the list view; DashBoard and ChemistPOBs load their lists with it
	 * too.
	 */
	static abstract class JSONAsyncTaskList extends AsyncTask<String, Void, Boolean> {
		Activity activity;
		ArrayAdapter<String> adapter;
		ArrayList<String> rows = new ArrayList<String>();
		ProgressDialog dialog;

		JSONAsyncTaskList(Activity activity, ListView listview) {
			this.activity = activity;
			adapter = new ArrayAdapter<String>(activity,
					android.R.layout.simple_list_item_1, new ArrayList<String>());
			listview.setAdapter(adapter);
		}

		/** The text of one row. */
		abstract String row(JSONObject e) throws JSONException;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			dialog = new ProgressDialog(activity);
			dialog.setMessage("Loading, please wait");
			dialog.setTitle("Connecting.....");
			dialog.show();
			dialog.setCancelable(false);
		}

		@Override
		protected Boolean doInBackground(String... urls) {
			try {
				HttpPost httppost = new HttpPost(urls[0]);
				HttpClient httpclient = new DefaultHttpClient();

				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(1);
				nameValuePairs.add(new BasicNameValuePair("EmployeeCode",
						Constant.Employee_Code));
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

				HttpResponse response = httpclient.execute(httppost);
				String result = "";
				InputStream inputStream = response.getEntity().getContent();
				if (inputStream != null)
					result = convertInputStreamToString(inputStream);

				JSONArray json = new JSONArray(result);
				for (int i = 0; i < json.length(); i++)
					rows.add(row(json.getJSONObject(i)));
				return json.length() > 0;
			} catch (ParseException e1) {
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
			dialog.cancel();
			adapter.addAll(rows);
			if (result == false)
				Toast.makeText(activity.getApplicationContext(),
						"No Records Found.", Toast.LENGTH_LONG).show();
		}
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
