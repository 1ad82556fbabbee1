/*
 * Lists planning records as rows with three buttons: one opens ViewAshthamaImplementation for the
 * record, one opens UpdateAshthamaPlanning, and one asks for confirmation and then posts a delete
 * request to the server. After a delete that returns HTTP 200, the list this adapter holds is
 * emptied and a JSONAsyncTask fetches the planning rows again and appends them. A new adapter over
 * the same list is then set on ViewAshthamaPlanning.listview. The ecode and adapter fields are
 * assigned in the delete callback before the reload task reads them, and the task stores its
 * stream and reply text in fields of this adapter.
 */
package com.tornetia;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ParseException;
import android.os.AsyncTask;
import android.os.Build;
import android.os.StrictMode;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ViewAshthamaPlanningAdapter extends ArrayAdapter<ViewAshthamaPlanningHelper>{
	int Resource;
	LayoutInflater vi; 
	ViewHolder holder;
	/**
	 * The caller's list is held by reference, so the reload appends into the very list that was
	 * passed in.
	 */
	ArrayList<ViewAshthamaPlanningHelper> ashthamaplanninglist;
	public ViewAshthamaPlanningAdapter(Context context, int resource, ArrayList<ViewAshthamaPlanningHelper> objects) {
		super(context, resource, objects);

		vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		Resource = resource;
		ashthamaplanninglist = objects;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView; 

		if (v == null) {
			holder = new ViewHolder();
			v = vi.inflate(Resource, null); 
			holder.doctorname = (TextView) v.findViewById(R.id.tv_ashthamadoctorname);
			holder.ffrmslno = (TextView) v.findViewById(R.id.tv_ashthamaffrmslno);
			holder.speciality = (TextView) v.findViewById(R.id.tv_ashthamaspeciality);
			holder.dateofplanning = (TextView) v.findViewById(R.id.tv_ashthamaDateOfPlanning);
			holder.ImplementationDetails = (Button) v.findViewById(R.id.but_ashthama_planning_implementation_details);
			holder.Edit = (Button) v.findViewById(R.id.but_ashthama_planning_Edit);
			holder.Delete = (Button) v.findViewById(R.id.but_ashthama_planning_delete);
			
			v.setTag(holder);
		}
		else
			holder = (ViewHolder) v.getTag();
		// Dates are expected as year-month-day digits and shown as day, full month name and year;
		// SimpleDateFormat is lenient by default, so out-of-range fields roll over instead of
		// failing.
		String mystrdate = ashthamaplanninglist.get(position).getDate_Of_AshthamaPlanning();  
        SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd");  
        SimpleDateFormat output = new SimpleDateFormat("dd-MMMM-yyyy"); 
		Date parsedAshthamadate = null;
		// On a parse failure the raw date text is shown.
		try {
			parsedAshthamadate = input.parse(mystrdate);
			holder.dateofplanning.setText(output.format(parsedAshthamadate));
		} catch (android.net.ParseException e1) {
			e1.printStackTrace();
		} catch (java.text.ParseException e1) {
			e1.printStackTrace();
			holder.dateofplanning.setText(mystrdate);
		} 
		
		holder.doctorname.setText(ashthamaplanninglist.get(position).
				getDoctorName());
		holder.ffrmslno.setText(ashthamaplanninglist.get(position).
				getFFR_MSL_NO());
		holder.speciality.setText(ashthamaplanninglist.get(position).
				getSpeciality());
		// Copying the values into final locals lets each listener keep this row's data after
		// holder has been reassigned for another row.
		final String ashthama_planningid = ashthamaplanninglist.get(position).getashthama_planningId();
		final String strdoc_name = ashthamaplanninglist.get(position).getDoctorName();
		final String strffrmslno = ashthamaplanninglist.get(position).getFFR_MSL_NO();
		final String strspeciality = ashthamaplanninglist.get(position).getSpeciality();
		// Fall back to the raw value when the date could not be parsed
		final String strdate = parsedAshthamadate != null ? output.format(parsedAshthamadate) : mystrdate;
		
		holder.ImplementationDetails.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Log.e("ashmaplanning",ashthama_planningid);
				Intent i = new Intent(v.getContext(), ViewAshthamaImplementation.class);
				
				i.putExtra("Ashthama_Planning_Id", ashthama_planningid);
				i.putExtra("DOCTOR_NAME", strdoc_name);
				i.putExtra("FFR_MSL_NO", strffrmslno);
				i.putExtra("DATE", strdate);
				
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				v.getContext().startActivity(i);
			}
		});
		
		holder.Edit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.e("planingid_asthma",ashthama_planningid);

				Intent i = new Intent(v.getContext(), UpdateAshthamaPlanning.class);
				
				i.putExtra("Ashthama_Planning_Id", ashthama_planningid);
				i.putExtra("DOCTOR_NAME", strdoc_name);
				i.putExtra("FFR_MSL_NO", strffrmslno);
				// The edit screen gets the speciality but not the date; the details screen gets
				// the formatted date but not the speciality.
				i.putExtra("SPECIALITY", strspeciality);
				
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				v.getContext().startActivity(i);
			}
		});
		
		holder.Delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v1) {
				AlertDialog.Builder alertDialog=new AlertDialog.Builder(v1.getContext());

				alertDialog.setTitle("Confirm Delete...");                  // Setting Dialog Title
				alertDialog.setMessage("Are you sure you want to delete this record?");        // Setting Dialog Message
				alertDialog.setIcon(R.drawable.delete);                     // Setting Icon to Dialog
				alertDialog.setPositiveButton("YES", new DialogInterface.OnClickListener() {           
					public void onClick(DialogInterface dialog, int which) {                // on pressing YES button
						// ecode is sent by the reload task's request, so it has to be set here,
						// before that task starts.
						ecode = ViewAshthamaPlanning.stremployeecode;
						
						// The delete request runs off the UI thread; the list is reloaded only
						// once it has been sent, and a failed one is reported instead.
						new AsyncTask<Void, Void, Boolean>() {
							@Override
							protected Boolean doInBackground(Void... params) {
								return Deletedata();
							}

							@Override
							protected void onPostExecute(Boolean deleted) {
								// The screen may have been left while the delete was sent.
								if (((Activity) getContext()).isFinishing()) return;
								if (!deleted) {
									Toast.makeText(getContext(), "Unable to send data to server", Toast.LENGTH_LONG).show();
									return;
								}
								// After this call the list is empty, so the reload below appends
								// the server's rows into an empty list.
								updatePlanningList(ashthamaplanninglist);

								// The task's onPostExecute can only run after this method returns,
								// because it is posted to the UI thread. By then adapter has been
								// assigned below, and that method calls notifyDataSetChanged on
								// it.
								new JSONAsyncTask().execute(Constant.APILinkURL+"viewAshtmaCOPDPlanning.php");

								// The replacement adapter wraps the same list, so the rows that the
								// task's onPostExecute adds show up when it notifies it.
								adapter = new ViewAshthamaPlanningAdapter(getContext(), R.layout.viewashthamaplanningadapter,ashthamaplanninglist);

								// listview is a static field of ViewAshthamaPlanning; the new
								// adapter replaces this one there, while the reload task still
								// belongs to this adapter.
								ViewAshthamaPlanning.listview.setAdapter(adapter);
							}
						}.execute();
					}

					// Runs on the delete task's worker thread and returns true only when the
					// server answers with HTTP 200; a protocol or I/O error drops through the
					// empty catch blocks to the false at the end.
					private boolean Deletedata() {
						// permitAll lifts the thread policy for the calling thread, the delete
						// task's worker; below that level no request is sent at all.
						if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.GINGERBREAD) {
							StrictMode.ThreadPolicy policy =
							new StrictMode.ThreadPolicy.Builder().permitAll().build();
							StrictMode.setThreadPolicy(policy);

							HttpClient httpclient = new DefaultHttpClient();

							HttpPost httppost = new HttpPost(Constant.APILinkURL+"DeleteAshtmaCOPDPlanning.php");
                            try {

                            	// Execute HTTP Post Request
                            	List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);

								// The record is named by AshthamaPlanning_ID, and the employee
								// code from ViewAshthamaPlanning is sent with it.
								nameValuePairs.add(new BasicNameValuePair("AshthamaPlanning_ID",ashthama_planningid));
								nameValuePairs.add(new BasicNameValuePair("EmployeeCode",ViewAshthamaPlanning.stremployeecode));
								httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
								// The reply's body is not read; a request that fails returns false, so
								// the list is not reloaded as if the delete took effect.
								return httpclient.execute(httppost).getStatusLine().getStatusCode() == HttpStatus.SC_OK;

							} catch (ClientProtocolException e) {

							} catch (IOException e) {

							} finally {
								// Shutting the connection manager down in finally releases it on
								// every path, including the return of the status check.
								httpclient.getConnectionManager().shutdown();
							}
						}
						return false;
					}
				});
				alertDialog.setNegativeButton("NO", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

						dialog.cancel();
					} 
				});
				alertDialog.show();


			}});

		return v;
	}
	static class ViewHolder {
		public TextView doctorname, ffrmslno,speciality;
		public TextView id;
		public Button Implementation, Edit,Delete,ImplementationDetails;
		public TextView dateofplanning;
	}
	/**
	 * Replaces the contents of apl with this adapter's list and redraws. When apl is that same
	 * list, clear runs first and addAll has nothing to copy, so the list ends up empty.
	 */
	public void updatePlanningList(ArrayList<ViewAshthamaPlanningHelper> apl) {
		apl.clear();
		apl.addAll(ashthamaplanninglist);
		notifyDataSetChanged();
	}

	/**
	 * adapter stays null until the delete callback assigns it; JSONAsyncTask.onPostExecute
	 * dereferences it, and in this file the task is started only from that callback.
	 */
	ViewAshthamaPlanningAdapter adapter;
	/**
	 * Reads the stream line by line and joins the lines with no separators, decoding with the
	 * platform's default charset, then closes the stream.
	 */
	private static String convertInputStreamToString(InputStream inputStream) throws IOException{
		BufferedReader bufferedReader = new BufferedReader( new InputStreamReader(inputStream));
		String line = "";
		String result = "";
		while((line = bufferedReader.readLine()) != null)
			result += line;

		inputStream.close();
		return result;

	}
	/**
	 * result is a field, so it keeps its last value between reloads and is replaced only when the
	 * reply entity has content.
	 */
	InputStream inputStream = null;
	String result = "";
	String ecode;
	class JSONAsyncTask extends AsyncTask<String, Void, Boolean> {

		ProgressDialog dialog;
		/**
		 * Each task instance starts with an empty list, so one run appends only the rows it parsed
		 * itself.
		 */
		ArrayList<ViewAshthamaPlanningHelper> loaded = new ArrayList<ViewAshthamaPlanningHelper>();
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The dialog is created on the UI thread and cannot be dismissed by the user;
			// onPostExecute cancels it whatever the outcome.
			dialog = new ProgressDialog(getContext());
			dialog.setMessage("Loading, please wait");
			dialog.setTitle("Connecting.....");
			dialog.show();
			dialog.setCancelable(false);
		}
		@Override
		protected Boolean doInBackground(String... urls) {
			HttpClient httpclient = new DefaultHttpClient();
			try {

				HttpPost httppost = new HttpPost(Constant.APILinkURL+"viewAshtmaCOPDPlanning.php");
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(1);
				// Only the employee code is posted, and the reply is parsed as a JSON array of
				// objects.
				nameValuePairs.add(new BasicNameValuePair("employeeCode",ecode));
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));


				HttpResponse response = httpclient.execute(httppost);      
				HttpEntity entity = response.getEntity();

				inputStream = entity.getContent();
				if(inputStream != null)
				{
					result = convertInputStreamToString(inputStream);
				}
				// A reply that is not a JSON array throws JSONException, and the run ends with
				// false.
				JSONArray json = new JSONArray(result);

				for (int i = 0; i < json.length(); i++) {

					// Each object must carry all five keys. getString throws on a missing key, so
					// rows parsed before it stay in loaded while the run returns false.
					JSONObject e = json.getJSONObject(i);
					ViewAshthamaPlanningHelper Ashphelper = new ViewAshthamaPlanningHelper();
					Ashphelper.setashthama_planningId(e.getString("Ast_copd_Id"));
					Ashphelper.setDoctorName(e.getString("DoctorName"));
					Ashphelper.setFFR_MSL_NO(e.getString("ffr_msl_no"));
					Ashphelper.setSpeciality(e.getString("Speciality"));
					Ashphelper.setDate_Of_AshthamaPlanning(e.getString("Ast_copd_clinic_date"));



					// Kept in the task's own list; onPostExecute adds the rows to the adapter's
					// list on the UI thread.
					loaded.add(Ashphelper);

				}
				// An empty array still returns true, so no toast is shown and the list stays
				// empty.
				return true;

			} catch (ParseException e1) {
				e1.printStackTrace();
			} catch (IOException e) {

				e.printStackTrace();
			}
			catch (JSONException e) {
				e.printStackTrace();
			} finally {
				httpclient.getConnectionManager().shutdown();
			}
			return false;

		}
		@Override
		protected void onPostExecute(Boolean result) {
			dialog.cancel();


			// Rows are appended even after a failed run, so a parse that stopped partway still
			// shows the rows read before the error.
			ashthamaplanninglist.addAll(loaded);
			adapter.notifyDataSetChanged();
			// The same toast appears for any failure, whether network, I/O or parsing, not only
			// when no rows came back.
			if(result == false)
				Toast.makeText(  getContext(), "No Records Found.",
						Toast.LENGTH_LONG).show();
		}
	}
}
