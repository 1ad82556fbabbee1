/*
 * Shows the doctor, FFR/MSL number and date passed in the launching intent, and posts a business
 * figure with the prescription count to the server. onCreate reads the intent extras into the
 * header views and into three static fields. The static fields are read back by
 * View9to11ClinicImplementationAdapter when it builds its Update intent. A CLASSVIAD extra
 * switches the screen to show the spirometry and prescription choices. Submit starts
 * JSONAsyncTaskSubmitReport, whose worker thread calls sendreportadata and whose completion step
 * reports the outcome and closes the screen on success.
 */
package com.tornetia;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.net.ParseException;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class View9to11ClinicImplementation  extends FragmentActivity {

	
	LinearLayout updateview;
	TextView spirolbl,prescriptionlbl;
	Button submit;
	RadioButton Prescription_sel;
	ListView listview;
	RadioButton spirometry_sel;
	String planningID;
	String clinicid;
	String str_date,str_class;
	TextView txtdate,ffr_msl_no;
	String pre_string,spi_string;
	TextView txtdoc_name,prescriptiongenerated;
	RadioButton yes_s,no_s,yes_p,no_p;
	RadioGroup radiogroup_s,radiogroup_p;
	ImageButton back;
	String strdocname,strffrmslno,strdate;
	Bundle planningExtras,implementationExtras;
	String strdoctorname,strffr_msl_no,strcampimplementationid;
	String strmobno,strpatientname;
	ArrayList<View9to11ClinicImplementationHelper> ClinicImplementationlist;
	View9to11ClinicImplementationAdapter adapter;
	int intCntpatientname = 0,CntSpiro = 0,CntPrescreption=0;
	/**
	 * These static fields are shared by every instance and are read by the adapter's Update
	 * button; they keep whatever the most recent onCreate with extras stored, and stay null if no
	 * screen has received extras yet.
	 */
	public static String doc_name,date,ffrmslno;
	EditText patientname,mobileno,expense;
	EditText businessGen;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
		setContentView(R.layout.view9to11clinicimplementation);

		updateview=(LinearLayout)findViewById(R.id.layout_update_9to11);
		spirolbl=(TextView) findViewById(R.id.txt_camp_spiro_label_9to11);
		prescriptionlbl=(TextView) findViewById(R.id.txt_camp_Prescription_label_9to11);
		radiogroup_s= (RadioGroup) findViewById(R.id.radioGroup_Spirometry_9to11);
		radiogroup_p= (RadioGroup) findViewById(R.id.radioGroup_Tornetia_Brand_Prescription_9to11);
		
		yes_s= (RadioButton) findViewById(R.id.rb_yes_spi_9to11);
		no_s= (RadioButton) findViewById(R.id.rb_no_spi_9to11);
		yes_p= (RadioButton) findViewById(R.id.rb_yes_pre_9to11);
		no_p= (RadioButton) findViewById(R.id.rb_no_pre_9to11);
		
		txtdoc_name=(TextView) findViewById(R.id.tv_9to11clinic_implementationdoctorname);
		ffr_msl_no=(TextView) findViewById(R.id.tv_9to11clinic_implementationffrmslno);
		txtdate=(TextView) findViewById(R.id.tv_9to11clinic_implementationdateofplanning);
		
		
		// planningExtras, implementationExtras and extras below all come from the same intent
		// bundle, so every block runs whenever any extras exist.
		planningExtras = getIntent().getExtras();
		if (planningExtras != null) {
			Log.e("1","11111111");
			// clinicid is posted as ninetoele_id; an intent without Camp_Planning_ID, such as the
			// one the adapter builds, leaves it null.
			clinicid = planningExtras.getString("Camp_Planning_ID");
			Log.e("clinicid",String.valueOf(clinicid));
			strdocname = planningExtras.getString("DOCTOR_NAME");
			strffrmslno = planningExtras.getString("FFR_MSL_NO");
			strdate = planningExtras.getString("DATE");
			txtdoc_name.setText(strdocname);
			ffr_msl_no.setText(strffrmslno);
			txtdate.setText(strdate);			
			
		}
		
		// This reads the same DOCTOR_NAME, FFR_MSL_NO and DATE keys again, so the header is set
		// twice with identical text.
		implementationExtras = getIntent().getExtras();
		if (implementationExtras != null) {

			strcampimplementationid = implementationExtras
					.getString("Camp_Implementation_ID");
			strdoctorname = implementationExtras.getString("DOCTOR_NAME");
			strffr_msl_no = implementationExtras.getString("FFR_MSL_NO");
			str_date = implementationExtras.getString("DATE");
			// The adapter sets CLASSVIAD to the simple class name of its context; only whether it
			// is present matters below, not its value.
			str_class= implementationExtras.getString("CLASSVIAD");
	txtdoc_name.setText(strdoctorname);
	ffr_msl_no.setText(strffr_msl_no);
	txtdate.setText(str_date);
			
		}
	// A screen opened from the adapter's Update button shows both labels and both radio groups and
	// hides the update layout; a screen opened without CLASSVIAD keeps the layout's own
	// visibility.
	if(str_class!=null)
	{
	spirolbl.setVisibility(View.VISIBLE);
	prescriptionlbl.setVisibility(View.VISIBLE);
	radiogroup_s.setVisibility(View.VISIBLE);
	radiogroup_p.setVisibility(View.VISIBLE);
	updateview.setVisibility(View.GONE);
	
	}
			
		back = (ImageButton) findViewById(R.id.ib_9to11implementation_back);
		back.setBackgroundColor(Color.TRANSPARENT);

		back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				finish(); // go back to previous activity
			}
		});

		
		businessGen=(EditText)findViewById(R.id.et_9to11clinic_business);
		prescriptiongenerated=(TextView)findViewById(R.id.tv_view9to11clinic_imple_noofprescgenerated);
		
	

		// This third read fills the static fields, so an Update click in the adapter can forward
		// the same header values to the next screen.
		Bundle extras = getIntent().getExtras();
		if (extras != null) {

			doc_name = extras.getString("DOCTOR_NAME");
			ffrmslno = extras.getString("FFR_MSL_NO");
			date = extras.getString("DATE");

		}
		submit=(Button)findViewById(R.id.btn_9to11clinic_ex_submit);
		
		submit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				// Only an exactly empty field is rejected; spaces or non-numeric text pass and are
				// posted as typed.
				if (!businessGen.getText().toString().equals("")) {
					// Each valid click starts a new task; the non-cancelable dialog from
					// onPreExecute covers the screen while it runs.
					new View9to11ClinicImplementation.JSONAsyncTaskSubmitReport().execute();	
				} else {
					Toast.makeText(View9to11ClinicImplementation.this,"Please Enter Business",Toast.LENGTH_LONG).show();
				}

				
			}
		});
		
		// The list is created here, before onStart first runs, so the clear in onStart always
		// finds a non-null list.
		ClinicImplementationlist = new ArrayList<View9to11ClinicImplementationHelper>();
	}
	/**
	 * This sends the report synchronously on the calling thread. The StrictMode policy allows
	 * network use even when it is called from the main thread. Below API 10 nothing is sent at
	 * all. Returns whether the post went through.
	 */
	public boolean sendreportadata() {
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
			// permitAll lifts StrictMode's network-on-main-thread check, but only for the thread
			// that calls this method.
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(policy);

			// The text is read at send time, so the values posted are whatever the views show when
			// the worker thread reaches this line.
			String PresGenerated = prescriptiongenerated.getText().toString();
			String BusGenerated = businessGen.getText().toString();
			
			
			HttpClient httpclient = new DefaultHttpClient();
			HttpPost httppost = new HttpPost(Constant.APILinkURL+"addNinetoEle_report.php");
	

			
			
			try {
				// Add your data
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
						6);
				// Six form fields are sent: the id, two empty counts, the prescription text, the
				// business text and a fixed expense of "0".
				nameValuePairs.add(new BasicNameValuePair("ninetoele_id",clinicid));
				nameValuePairs.add(new BasicNameValuePair("TotalPatients", ""));
				nameValuePairs.add(new BasicNameValuePair("no_Spiro_done", ""));
				nameValuePairs.add(new BasicNameValuePair("no_prescri_generated",PresGenerated));
				nameValuePairs.add(new BasicNameValuePair("business_Generated_Rs",BusGenerated));
				nameValuePairs.add(new BasicNameValuePair("expense_Rs", "0"));
				
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				// Execute HTTP Post Request
				return httpclient.execute(httppost).getStatusLine().getStatusCode() == HttpStatus.SC_OK;
				
			} catch (ClientProtocolException e) {
			} catch (IOException e) {
			} finally {
				// This runs on every path, after the status has been read or after an exception
				// has been swallowed, so each call's client is shut down.
				httpclient.getConnectionManager().shutdown();
			}

		}
		// This is reached on API 9 and below, and after a ClientProtocolException or IOException.
		return false;
	}
	/**
	 * Lines are joined with their line breaks dropped, so the lines "a" and "b" give "ab"; the
	 * stream is closed once readLine returns null.
	 */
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
	
	@Override
	protected void onStart() {
	super.onStart();
	Log.e("onstart","start");
		// The list is emptied each time the activity becomes visible again, including the first
		// start after onCreate.
		ClinicImplementationlist.clear();
	}
	/**
	 * This shows a blocking dialog, posts the report off the main thread, then reports success and
	 * closes the activity, or says the post failed and stays open.
	 */
	class JSONAsyncTaskSubmitReport extends AsyncTask<String, Void, Boolean> 
	{
		ProgressDialog dialog;

		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			// Red marks the button as busy until onPostExecute restores its drawable.
			submit.setBackgroundColor(Color.RED);
			dialog = new ProgressDialog(View9to11ClinicImplementation.this);
			dialog.setMessage("Loading, please wait");
			dialog.setTitle("Connecting.....");
			dialog.show();
			// The dialog cannot be dismissed with the back key, so the user waits for the post to
			// finish.
			dialog.setCancelable(false);
		}

		@Override
		protected Boolean doInBackground(String... urls) 
		{
			try
			{
				// This call runs on the task's worker thread, so the StrictMode change in
				// sendreportadata applies to that thread and not to the main one.
				return sendreportadata();
			} 
			catch (ParseException e1)
			{
				e1.printStackTrace();
			}
				return false;
			}

		@Override
		protected void onPostExecute(Boolean result) 
		{
			this.dialog.cancel();
			submit.setBackgroundResource(R.drawable.buttondesign);
			// result is never null, because both paths in doInBackground return a primitive
			// boolean, so unboxing it here cannot fail.
			if (!result) {
				Toast.makeText(View9to11ClinicImplementation.this, "Unable to send data to server", Toast.LENGTH_LONG).show();
				return;
			}
			Toast.makeText(View9to11ClinicImplementation.this, "Your Data Insterted Successfully.", Toast.LENGTH_LONG).show();
			// The field is cleared before finish, so the screen shows no leftover value if it is
			// still visible briefly.
			businessGen.setText("");
			// The activity closes after every successful submit.
			finish();
		}
	}
}
