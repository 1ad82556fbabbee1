/*
 * Lets a user pick an employee code, a planning or implementation module and a start date, then
 * posts those picks to the server and lists the returned doctor or patient rows in the ListView
 * that matches the module. onCreateView wires the spinners, the date picker and the submit button,
 * and starts a task that fills the employee-code spinner; choosing either campaign module also
 * starts a task that fills a program spinner. The spinner listeners and the date picker store
 * their picks in fields (stremployeecode, strmodule, strprogramname, programId, senddate). The
 * submit handler checks those fields, and the background tasks read them to build each POST form.
 * Each submit makes a fresh list and adapter for the chosen module, then starts a task whose
 * onPostExecute appends the parsed rows to that list, so the list must exist before the task is
 * executed.
 */
package com.tornetia;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.net.ParseException;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Calendar;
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
 * Every task below is an inner, non-static class, so it reads and writes this fragment's fields
 * directly. Their onPreExecute and onPostExecute run on the main thread, which is where the shared
 * lists and adapters are changed, while doInBackground only builds requests and parses into the
 * task's own rows list.
 */
public class SalesEmployeeData extends Fragment {
	
		/**
		 * The module spinner gets no adapter in this class. Its item texts must equal the names
		 * that the module listener and the submit handler compare against, such as Camp Planning
		 * or Campaign Implementation; a name that matches none of them loads nothing.
		 */
		Spinner module,employeecode,programname;
		EditText date;
		/**
		 * Id of the picked program, read from the SpinnerObject in the program spinner. It stays 0
		 * until a program is picked, and 0 is also the id given to the SELECT placeholder.
		 */
		int programId;
		Button Calender,btn_submit;
		/**
		 * senddate is the year-month-day form of the picked date and is sent as StartDate, while
		 * the EditText shows day-month-year; neither form is zero padded. The other three hold the
		 * texts of the current spinner picks and stay null until their listener first runs.
		 */
		String senddate,stremployeecode,strmodule,strprogramname;
		/**
		 * Refilled from the current date each time the calendar button is pressed, so the picker
		 * always opens on today rather than on the last date picked.
		 */
		private int mYear, mMonth, mDay;	
		/**
		 * Backing list for the employee-code spinner's adapter. The employee task appends to it
		 * from its background thread, and the adapter is only built over it after that work has
		 * finished.
		 */
		List<SpinnerEmployeeCode> EmployeeCode=new ArrayList<SpinnerEmployeeCode>();
		/**
		 * Backing list for the program spinner's adapter. The module listener clears it and the
		 * program task's onPostExecute refills it, so the spinner shows only the latest load.
		 */
		List<SpinnerObject> labels = new ArrayList<SpinnerObject>();
		
		/**
		 * Row holding the program spinner; only the two campaign modules make it visible.
		 */
		TableLayout programmespinnerlayout;
		
		/**
		 * Each module has a ListView, an adapter and a backing list. The submit path replaces the
		 * list and the adapter, and that module's task appends to the list and notifies the
		 * adapter.
		 */
		ViewSalesEmployeeCampPlanningAdapter campplanningadapter;
		ListView CampplanningListView;
		ArrayList<ViewCampPlanningHelper> campplanninglist;
		
		ViewSalesEmployeeAshthamaPlanningAdapter ashthamaplanningadapter;
		ListView AshthamaplanningListView;
		ArrayList<ViewAshthamaPlanningHelper> AshthamaPlanninglist;
		
		ViewSalesEmployeeAllergyPlanningAdapter allergyplanningadapter;
		ListView AllergyplanningListView;
		ArrayList<ViewAllergyPlanningHelper> AllergyPlanninglist;
		
		ViewSalesEmployee9to11ClinicPlanningAdapter ninetoeleplanningadapter;
		ListView NinetoEleplanningListview;
		ArrayList<View9to11ClinicHelper> view9to11Cliniclist;
		
		ViewSalesEmployeeCampaignPlanningAdapter campaignplanningadapter;
		ListView CampaignplanningListView;
		/**
		 * Campaign planning and campaign implementation both use CampaignImplementationHelper
		 * rows, and their tasks read the same JSON keys.
		 */
		ArrayList<CampaignImplementationHelper> CampaignPlanninglist;
		
		ViewSalesEmployeeCampaignImplementationAdapter campaignimplementationadapter;
		ListView CampaignimplementationListView;
		ArrayList<CampaignImplementationHelper> Campaignimplementationlist;
		
		ViewSalesEmployeeCampImplementationAdapter campimplementationadapter;
		ListView CampimplementationListView;
		ArrayList<ViewCampImplementationHelper> campimplementationlist;
		
		ViewSalesEmployeeAshthamaImplementationAdapter ashthamaimplementationadapter;
		ListView AshthamaimplementationListView;
		ArrayList<ViewAshthamaImplementationHelper> ashthamaimplementationlist;
		
		ViewSalesEmployeeAllergyImplementationAdapter allergyimplementationadapter;
		ListView AllergyImplementationListView;
		ArrayList<ViewAllergyImplementationHelper> allergyimplementationlist;
		
		ViewSalesEmployee9to11ClinicImplementationAdapter ninetoeleimplementationadapter;
		ListView NinetoEleImplementationListview;
		ArrayList<View9to11ClinicImplementationHelper> view9to11ClinicImplementationlist;
		
		
		
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
		    // Inflated with no parent, so the root's layout parameters are not resolved against a
		    // container and the view is not attached here; the fragment framework attaches the
		    // returned view.
		    View view = inflater.inflate(R.layout.salesemployeedata, null);
		    
			programmespinnerlayout=(TableLayout) view.findViewById(R.id.salesprogramspinnerLayout);
			programname=(Spinner) view.findViewById(R.id.spin_salesEmployeeProgramName);
		    CampplanningListView= (ListView) view.findViewById(R.id.ViewSalesEmployeeCampPlanninglist);
		    AshthamaplanningListView= (ListView) view.findViewById(R.id.ViewSalesEmployeeAshthamaPlanninglist);
		    AllergyplanningListView= (ListView) view.findViewById(R.id.ViewSalesEmployeeAllergyPlanninglist);
		    CampaignplanningListView= (ListView) view.findViewById(R.id.ViewSalesEmployeeCampaignPlanninglist);
		    CampaignimplementationListView= (ListView) view.findViewById(R.id.ViewSalesEmployeeCampaignImplementationlist);
		    CampimplementationListView= (ListView) view.findViewById(R.id.ViewSalesEmployeeCampImplementationlist);
		    AshthamaimplementationListView= (ListView) view.findViewById(R.id.ViewSalesEmployeeAshthamaImplementationlist);
		    AllergyImplementationListView= (ListView) view.findViewById(R.id.ViewSalesEmployeeAllergyImplementationlist);
		    NinetoEleplanningListview=(ListView) view.findViewById(R.id.ViewSalesEmployee9to11Planninglist);
		    NinetoEleImplementationListview=(ListView) view.findViewById(R.id.ViewSalesEmployee9to11Implementationlist);
		    date=(EditText) view.findViewById(R.id.et_sales_date);
		    employeecode = (Spinner) view.findViewById(R.id.spin_Sales_Employeecode);
		    
		    module=(Spinner) view.findViewById(R.id.spin_Sales_Module);
		    btn_submit=(Button) view.findViewById(R.id.btn_Sales_Submit);
		    // Starts loading employee codes as soon as the views are found. Until that task ends
		    // the employee spinner has no adapter and stremployeecode stays null, which the submit
		    // check treats as no pick.
		    loadSpinnerEmployeeCode();
		    
		    
		    module.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

		    	public void onItemSelected(AdapterView<?> arg0, View arg1,
		    			int arg2, long arg3) {
		    		// Matching below is by the item's text, not by the position in arg2, so
		    		// reordering the module entries does not change which branch runs.
		    		strmodule=module.getSelectedItem().toString();
		    		Log.e("module>>>",strmodule);
		    		
		    		
		    		// Only the two campaign modules need a program, so only they reload the
		    		// program list and show its row.
		    		if(strmodule.equals("Campaign Planning") || strmodule.equals("Campaign Implementation"))
		    		{
		    			// Cleared before the reload so that the task's addAll does not stack a
		    			// second SELECT and a second copy of the programs under the old ones.
		    			labels.clear();
		    			loadSpinnerProgram();
		    			programmespinnerlayout.setVisibility(View.VISIBLE);
		    		}
		    		else 
		    		{
		    			// strprogramname and programId keep any earlier pick here; they are only
		    			// read when a campaign module is submitted.
		    			labels.clear();
		    			programmespinnerlayout.setVisibility(View.GONE);
		    		}
		    		
		    	}

		    	public void onNothingSelected(AdapterView<?> arg0) {

		    	}
		    });
		    employeecode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
		    	
				public void onItemSelected(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {
					// The string form of the SpinnerEmployeeCode item is what every module request
					// later sends as EmployeeCode.
					stremployeecode=employeecode.getSelectedItem().toString();
				}
	
				public void onNothingSelected(AdapterView<?> arg0) {
					
				}
			});
		    programname.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

				public void onItemSelected(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {
					// strprogramname is only tested against SELECT; programId is the value the
					// campaign tasks send.
					strprogramname=programname.getSelectedItem().toString();
					// The cast holds because the program adapter is built only over SpinnerObject
					// items.
					programId = ((SpinnerObject)programname.getSelectedItem()).getId();
					Log.e("programid**", String.valueOf(programId));
				}

				public void onNothingSelected(AdapterView<?> arg0) {
					
				}
			});
		    
		       	
		    	// Checks run in order: employee code, then module, then date text, and the first
		    	// failing check shows its toast with nothing loaded. Each module name has its own
		    	// if, so a given name matches at most one branch and starts one load.
		    	btn_submit.setOnClickListener(new View.OnClickListener() {
		    	
				public void onClick(View v) {
					
				// The Spinner reports position 0, "SELECT", once its adapter is set, and this check
				// rejects that; no code is picked at all when the employee list failed to load.
				if(stremployeecode != null && !stremployeecode.equals("SELECT"))
				{
					// Unlike the employee code this is not null-checked, so it relies on the
					// module listener having already set strmodule.
					if(!strmodule.equals("SELECT"))
					{
						// Tests the visible text, not senddate; the date picker sets both
						// together.
						if(!date.getText().toString().equals(""))
					   {	
					
					// Only the 9 to 11 branches set the 9 to 11 lists, so they are hidden here for the others.
					NinetoEleplanningListview.setVisibility(View.GONE);
					NinetoEleImplementationListview.setVisibility(View.GONE);
					if(strmodule.equals("Camp Planning"))
					{	
						modulecampplanning();	
					}
				    if(strmodule.equals("Asthma Planning"))
					{
				    	Log.e("333", "333");
				    	moduleashthamaplanning();
					}
					if(strmodule.equals("Allergy Planning"))
					{
						moduleallergyplanning();
					}
					if(strmodule.equals("9 to 11 Clinic Planning"))
					{
						module9to11planning();
					}
					if(strmodule.equals("Campaign Planning"))
					{
						// The program spinner's first entry is the SELECT placeholder, so a
						// campaign load needs a real program. A null name means the program
						// spinner has not yet reported any pick.
						if(strprogramname != null && !strprogramname.equals("SELECT"))
						{
							moduleCampaignplanning();
						}
						else
						{
							Toast.makeText(getActivity(), "Please Select Program Name", Toast.LENGTH_LONG).show();
						}
					}
					if(strmodule.equals("Camp Implementation"))
					{
						modulecampimplementation();
					}
					if(strmodule.equals("Asthma Implementation"))
					{
						moduleashthamaimplementation();
					}
					if(strmodule.equals("Allergy Implementation"))
					{
						moduleallergyimplementation();
					}
					if(strmodule.equals("9 to 11 Clinic Implementation"))
					{
						module9to11implementation();
					}
					if(strmodule.equals("Campaign Implementation"))
					{
						if(strprogramname != null && !strprogramname.equals("SELECT"))
						{
							modulecampaignimplementation();
						}
						else
						{
							Toast.makeText(getActivity(), "Please Select Program Name", Toast.LENGTH_LONG).show();
						}
					}
				  }
					else
					{
						Toast.makeText(getActivity(), "Please Select Start Date", Toast.LENGTH_LONG).show();
					}
				}
					else
					{
						Toast.makeText(getActivity(), "Please Select any Planning", Toast.LENGTH_LONG).show();
					}	
				}
				else
				{
				   Toast.makeText(getActivity(), "Please Select any Employee Code", Toast.LENGTH_LONG).show();
                }
			}




				// Shows the camp planning list and hides the other seven lists that the 9 to 11
				// modules do not use, binds a fresh empty list and adapter, then starts the fetch
				// that fills them.
				private void modulecampplanning() {

					CampplanningListView.setVisibility(View.VISIBLE);

					AshthamaplanningListView.setVisibility(View.GONE);
					AllergyplanningListView.setVisibility(View.GONE);
					CampaignplanningListView.setVisibility(View.GONE);
					CampaignimplementationListView.setVisibility(View.GONE);
					CampimplementationListView.setVisibility(View.GONE);
					AshthamaimplementationListView.setVisibility(View.GONE);
					AllergyImplementationListView.setVisibility(View.GONE);

					// A new list is made for each submit, so results from a previous run are
					// dropped. The task appends its rows to whichever list this field refers to
					// when it finishes.
					campplanninglist = new ArrayList<ViewCampPlanningHelper>();
					campplanningadapter =new ViewSalesEmployeeCampPlanningAdapter(getActivity(), R.layout.viewcampplanningadapter, campplanninglist);
					CampplanningListView.setAdapter(campplanningadapter);

					// The click handler reads campplanninglist at click time, so it indexes the
					// list from the latest submit, which is the one this adapter is bound to.
					CampplanningListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						public void onItemClick(AdapterView<?> arg0, View arg1,
								int position, long id) {
							Toast.makeText(getActivity(),campplanninglist.get(position). getDoctorName(), Toast.LENGTH_LONG).show();
						}
					});

					// Executed with no URL argument; the task builds its own request from the
					// stored picks.
					new JSONAsyncTaskSalesCampplanning().execute();


				}

				// Same order as camp planning, applied to the asthma planning list: visibility
				// first, then the new list and adapter, then the fetch.
				private void moduleashthamaplanning() {

					CampplanningListView.setVisibility(View.GONE);

					AshthamaplanningListView.setVisibility(View.VISIBLE);
					AllergyplanningListView.setVisibility(View.GONE);
					CampaignplanningListView.setVisibility(View.GONE);
					CampaignimplementationListView.setVisibility(View.GONE);
					CampimplementationListView.setVisibility(View.GONE);
					AshthamaimplementationListView.setVisibility(View.GONE);
					AllergyImplementationListView.setVisibility(View.GONE);

					// The adapter below must be built over this new list, because the task's
					// onPostExecute appends to whatever AshthamaPlanninglist refers to when it
					// finishes.
					AshthamaPlanninglist = new ArrayList<ViewAshthamaPlanningHelper>();
					Log.e("1.......", "0......");
					ashthamaplanningadapter = new ViewSalesEmployeeAshthamaPlanningAdapter(getActivity(), R.layout.viewashthamaplanningadapter, AshthamaPlanninglist);
					Log.e("1", "0");
					AshthamaplanningListView.setAdapter(ashthamaplanningadapter);
					AshthamaplanningListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						public void onItemClick(AdapterView<?> arg0, View arg1,
								int position, long id) {

							Toast.makeText(getActivity().getApplicationContext(),
									AshthamaPlanninglist.get(position).getDoctorName(), Toast.LENGTH_LONG).show();

						}
					});
					Log.e("1", "1");
					// Runs after the adapter is set, so the rows land in a list that is already
					// bound.
					new JSONAsyncTaskSalesAshthamaplanning().execute();

				}
				// Shows the allergy planning list, hides the other seven, and binds a fresh empty
				// list before starting its fetch.
				private void moduleallergyplanning() {

					CampplanningListView.setVisibility(View.GONE);

					AshthamaplanningListView.setVisibility(View.GONE);
					AllergyplanningListView.setVisibility(View.VISIBLE);
					CampaignplanningListView.setVisibility(View.GONE);
					CampaignimplementationListView.setVisibility(View.GONE);
					CampimplementationListView.setVisibility(View.GONE);
					AshthamaimplementationListView.setVisibility(View.GONE);
					AllergyImplementationListView.setVisibility(View.GONE);

					AllergyPlanninglist = new ArrayList<ViewAllergyPlanningHelper>();
					// Passing AllergyPlanninglist ties the adapter to that exact list; the task
					// later appends to it and notifies this adapter.
					allergyplanningadapter = new ViewSalesEmployeeAllergyPlanningAdapter(getActivity(), R.layout.viewallergyplanningadapter, AllergyPlanninglist);
					AllergyplanningListView.setAdapter(allergyplanningadapter);
					AllergyplanningListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						public void onItemClick(AdapterView<?> arg0, View arg1,
								int position, long id) {

							Toast.makeText(getActivity().getApplicationContext(),
									AllergyPlanninglist.get(position). getDoctorName(), Toast.LENGTH_LONG).show();
						}
					});

					new JSONAsyncTaskSalesAllergyplanning().execute();


				}
				// Unlike the other planning setups, this one also sets both 9 to 11 lists itself,
				// showing the planning one and hiding the implementation one.
				private void module9to11planning() {

					CampplanningListView.setVisibility(View.GONE);
					AshthamaplanningListView.setVisibility(View.GONE);
					AllergyplanningListView.setVisibility(View.GONE);
					NinetoEleplanningListview.setVisibility(View.VISIBLE);
					CampaignplanningListView.setVisibility(View.GONE);
					CampaignimplementationListView.setVisibility(View.GONE);
					CampimplementationListView.setVisibility(View.GONE);
					AshthamaimplementationListView.setVisibility(View.GONE);
					AllergyImplementationListView.setVisibility(View.GONE);
					NinetoEleImplementationListview.setVisibility(View.GONE);

					view9to11Cliniclist = new  ArrayList<View9to11ClinicHelper>();
					// Built with the application context; the task's onPostExecute replaces this
					// adapter with another one over the same list.
					ninetoeleplanningadapter = new ViewSalesEmployee9to11ClinicPlanningAdapter(getActivity().getApplicationContext(), R.layout.view9to11clinicplanningadapter, view9to11Cliniclist);
					NinetoEleplanningListview.setAdapter(ninetoeleplanningadapter);
					NinetoEleplanningListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						public void onItemClick(AdapterView<?> arg0, View arg1,
								int position, long id) {


							// Positions here match view9to11Cliniclist because both adapters that
							// may be set on this list are built over that list.
							Toast.makeText(getActivity(),view9to11Cliniclist.get(position). getDoctorName(), Toast.LENGTH_LONG).show();
						}
					});

					new JSONAsyncTaskSales9to11planning().execute();
				}
				// Only reached after the program check in the submit handler passes, so programId
				// holds a real program when the task below is constructed.
				private void moduleCampaignplanning() {

					CampaignimplementationListView.setVisibility(View.GONE);
					CampplanningListView.setVisibility(View.GONE);
					AshthamaplanningListView.setVisibility(View.GONE);
					AllergyplanningListView.setVisibility(View.GONE);
					CampaignplanningListView.setVisibility(View.VISIBLE);
					CampimplementationListView.setVisibility(View.GONE);
					AshthamaimplementationListView.setVisibility(View.GONE);
					AllergyImplementationListView.setVisibility(View.GONE);

					// Campaign planning rows use the implementation helper type; this list is
					// separate from Campaignimplementationlist, so the two modules never share
					// rows.
					CampaignPlanninglist = new ArrayList<CampaignImplementationHelper>();
					campaignplanningadapter = new ViewSalesEmployeeCampaignPlanningAdapter(getActivity(), R.layout.campaignimplementationadapter, CampaignPlanninglist);
					CampaignplanningListView.setAdapter(campaignplanningadapter);
					CampaignplanningListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						public void onItemClick(AdapterView<?> arg0, View arg1,
								int position, long id) {


							Toast.makeText(getActivity().getApplicationContext(),
									CampaignPlanninglist.get(position). getDoctorName(), Toast.LENGTH_LONG).show();
						}
					});
					// The task copies programId into its own field while it is constructed here,
					// so changing the program while the request runs does not alter what is sent.
					new JSONAsyncTaskSalesCampaignplanning().execute();
				}
				// Shows the campaign implementation list and hides the other seven; the 9 to 11
				// lists were already hidden by the submit handler.
				private void modulecampaignimplementation() {

					CampaignimplementationListView.setVisibility(View.VISIBLE);
					CampplanningListView.setVisibility(View.GONE);
					AshthamaplanningListView.setVisibility(View.GONE);
					AllergyplanningListView.setVisibility(View.GONE);
					CampaignplanningListView.setVisibility(View.GONE);
					CampimplementationListView.setVisibility(View.GONE);
					AshthamaimplementationListView.setVisibility(View.GONE);
					AllergyImplementationListView.setVisibility(View.GONE);

					Campaignimplementationlist = new ArrayList<CampaignImplementationHelper>();
					campaignimplementationadapter = new ViewSalesEmployeeCampaignImplementationAdapter(getActivity(), R.layout.campaignimplementationadapter, Campaignimplementationlist);
					CampaignimplementationListView.setAdapter(campaignimplementationadapter);
					CampaignimplementationListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						public void onItemClick(AdapterView<?> arg0, View arg1,
								int position, long id) {

							Toast.makeText(getActivity().getApplicationContext(),
									Campaignimplementationlist.get(position). getDoctorName(), Toast.LENGTH_LONG).show();
						}
					});
					// Like the campaign planning fetch, this copies programId when the task object
					// is created on this line.
					new JSONAsyncTaskSalesCampaignimplementation().execute();
				}
				// The implementation lists hold patient rows; the task behind this list keeps only
				// those marked active.
				private void modulecampimplementation() {

					CampaignimplementationListView.setVisibility(View.GONE);
					CampplanningListView.setVisibility(View.GONE);
					AshthamaplanningListView.setVisibility(View.GONE);
					AllergyplanningListView.setVisibility(View.GONE);
					CampaignplanningListView.setVisibility(View.GONE);
					CampimplementationListView.setVisibility(View.VISIBLE);
					AshthamaimplementationListView.setVisibility(View.GONE);
					AllergyImplementationListView.setVisibility(View.GONE);

					campimplementationlist = new ArrayList<ViewCampImplementationHelper>();
					// The adapter must wrap campimplementationlist itself, since onPostExecute
					// appends to that field's list and then notifies this adapter.
					campimplementationadapter = new ViewSalesEmployeeCampImplementationAdapter(getActivity(), R.layout.viewcampimplementationadapter, campimplementationlist);
					CampimplementationListView.setAdapter(campimplementationadapter);
					CampimplementationListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						public void onItemClick(AdapterView<?> arg0, View arg1,
								int position, long id) {


							Toast.makeText(getActivity().getApplicationContext(),
									campimplementationlist.get(position). getDoctorName(), Toast.LENGTH_LONG).show();
						}
					});

					new JSONAsyncTaskSalesCampimplementation().execute();
				}
				// Same steps for the asthma implementation list; only its own list is made
				// visible.
				private void moduleashthamaimplementation() {

					CampaignimplementationListView.setVisibility(View.GONE);
					CampplanningListView.setVisibility(View.GONE);
					AshthamaplanningListView.setVisibility(View.GONE);
					AllergyplanningListView.setVisibility(View.GONE);
					CampaignplanningListView.setVisibility(View.GONE);
					CampimplementationListView.setVisibility(View.GONE);
					AshthamaimplementationListView.setVisibility(View.VISIBLE);
					AllergyImplementationListView.setVisibility(View.GONE);

					ashthamaimplementationlist = new ArrayList<ViewAshthamaImplementationHelper>();
					ashthamaimplementationadapter = new ViewSalesEmployeeAshthamaImplementationAdapter(getActivity(), R.layout.viewashthamaimplementationadapter, ashthamaimplementationlist);
					AshthamaimplementationListView.setAdapter(ashthamaimplementationadapter);
					AshthamaimplementationListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						public void onItemClick(AdapterView<?> arg0, View arg1,
								int position, long id) {

							Toast.makeText(getActivity().getApplicationContext(),
									ashthamaimplementationlist.get(position). getDoctorName(), Toast.LENGTH_LONG).show();
						}
					});

					new JSONAsyncTaskSalesAshthamaimplementation().execute();
				}
				// Same steps for the allergy implementation list; its rows hold a flow-check value
				// in place of spirometry.
				private void moduleallergyimplementation() {

					CampaignimplementationListView.setVisibility(View.GONE);
					CampplanningListView.setVisibility(View.GONE);
					AshthamaplanningListView.setVisibility(View.GONE);
					AllergyplanningListView.setVisibility(View.GONE);
					CampaignplanningListView.setVisibility(View.GONE);
					CampimplementationListView.setVisibility(View.GONE);
					AshthamaimplementationListView.setVisibility(View.GONE);
					AllergyImplementationListView.setVisibility(View.VISIBLE);

					allergyimplementationlist = new ArrayList<ViewAllergyImplementationHelper>();
					allergyimplementationadapter = new ViewSalesEmployeeAllergyImplementationAdapter(getActivity(), R.layout.viewallergyimplementationadapter, allergyimplementationlist);
					AllergyImplementationListView.setAdapter(allergyimplementationadapter);
					AllergyImplementationListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						public void onItemClick(AdapterView<?> arg0, View arg1,
								int position, long id) {

							Toast.makeText(getActivity().getApplicationContext(),
									allergyimplementationlist.get(position). getDoctorName(), Toast.LENGTH_LONG).show();
						}
					});

					new JSONAsyncTaskSalesAllergyimplementation().execute();
				}
				// Sets all ten lists itself, so only the 9 to 11 implementation list stays visible
				// when its fetch starts.
				private void module9to11implementation() {

					CampaignimplementationListView.setVisibility(View.GONE);
					CampplanningListView.setVisibility(View.GONE);
					AshthamaplanningListView.setVisibility(View.GONE);
					AllergyplanningListView.setVisibility(View.GONE);
					NinetoEleplanningListview.setVisibility(View.GONE);
					CampaignplanningListView.setVisibility(View.GONE);
					CampimplementationListView.setVisibility(View.GONE);
					AshthamaimplementationListView.setVisibility(View.GONE);
					AllergyImplementationListView.setVisibility(View.GONE);
					NinetoEleImplementationListview.setVisibility(View.VISIBLE);

					// This adapter is kept for the life of the load; unlike the 9 to 11 planning
					// task, onPostExecute only notifies it and does not replace it.
					view9to11ClinicImplementationlist = new ArrayList<View9to11ClinicImplementationHelper>();
					ninetoeleimplementationadapter = new ViewSalesEmployee9to11ClinicImplementationAdapter(getActivity(), R.layout.view9to11clinicimplementationadapter, view9to11ClinicImplementationlist);
					NinetoEleImplementationListview.setAdapter(ninetoeleimplementationadapter);
					NinetoEleImplementationListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						public void onItemClick(AdapterView<?> arg0, View arg1,
								int position, long id) {

							Toast.makeText(getActivity().getApplicationContext(),
									view9to11ClinicImplementationlist.get(position). getDoctorName(), Toast.LENGTH_LONG).show();
						}
					});

					new JSONAsyncTaskSales9to11implementation().execute();

				}
				});
			// The calendar button opens a date picker preset to today; the choice fills both the
			// EditText and senddate.
			Calender=(Button) view.findViewById(R.id.btn_Sales_Calendar);
			
			Calender.setOnClickListener(new View.OnClickListener() {
		         
				 public void onClick(View v) {
					 final Calendar c = Calendar.getInstance();
				    mYear = c.get(Calendar.YEAR);
				    mMonth = c.get(Calendar.MONTH);
				    mDay = c.get(Calendar.DAY_OF_MONTH);
				    
					DatePickerDialog dpd = new DatePickerDialog(getActivity(),
		                    new DatePickerDialog.OnDateSetListener() {

		                        public void onDateSet(DatePicker view, int year,
		                                int monthOfYear, int dayOfMonth) {
		                        		                       	
		                          // monthOfYear is zero based, hence the + 1. Picking day 5 of the
		                          // third month gives 5-3 followed by the year in the field, and
		                          // the year followed by -3-5 in senddate, with no leading zeros.
		                          date.setText(dayOfMonth 
		                                    + "-" + (monthOfYear + 1) + "-" + year);
		                          senddate = year + "-"
		  		                    + (monthOfYear + 1) + "-" + dayOfMonth;  	
		    
		                        }
		                    }, mYear, mMonth, mDay);
		                    dpd.show();
		         
			        }
			      });	
		    
		    return view;
		 }
	        /**
	         * Started by the module listener each time a campaign module is picked; the result is
	         * bound to the program spinner when the task ends.
	         */
	        private void loadSpinnerProgram() {
	     	   
			 new JSONAsyncTask().execute(Constant.APILinkURL+"viewCampaignImpl_Program.php");
		    }
	        /**
	         * Fetches the campaign programs with a POST that has no form body and turns each
	         * returned object into a SpinnerObject, with a placeholder first.
	         */
	        class JSONAsyncTask extends AsyncTask<String, Void, Boolean> {
				ProgressDialog dialog;
				/**
				 * Buffer owned by this task: filled on the background thread and handed to labels
				 * on the main thread, so the adapter's list is only changed on the main thread.
				 */
				List<SpinnerObject> rows = new ArrayList<SpinnerObject>();

				@Override
				protected void onPreExecute() {
					super.onPreExecute();
					dialog = new ProgressDialog(getActivity());
					dialog.setMessage("Loading, please wait");
					dialog.setTitle("Connecting.....");
					dialog.show();
					// With cancelling off, back cannot dismiss the dialog; only onPostExecute
					// closes it, and the modal dialog keeps other controls from being used
					// meanwhile.
					dialog.setCancelable(false);
				}

				
				protected Boolean doInBackground(String... urls) {
					try {

						HttpPost httppost = new HttpPost(urls[0]);
						HttpClient httpclient = new DefaultHttpClient();

						HttpResponse response = httpclient.execute(httppost);
						String result = "";
						int i=0;
						
						InputStream inputStream = response.getEntity().getContent();

						// With no stream, result stays empty, which is not a JSON array, so the
						// parse below throws and the task returns false.
						if (inputStream != null)
							
							result = convertInputStreamToString(inputStream);

						// try parse the string to a JSON object
						
						JSONArray json = new JSONArray(result);
						// The placeholder with id 0 goes first, so position 0 reads SELECT and the
						// submit check rejects it.
						rows.add(new SpinnerObject(0, "SELECT"));
						for (i = 0; i < json.length(); i++) {
							
							JSONObject e = json.getJSONObject(i);

							
							// An object missing either key throws JSONException and stops the
							// loop, leaving in rows the entries added before it; onPostExecute
							// still shows them.
							rows.add(new SpinnerObject(e.getInt("CampaignImpl_ProgramID"),e.getString("CampaignImplProgram")));
						}
						
						return true;
					
					}
					
						catch (ParseException e1) {
						e1.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					} catch (JSONException e) {
						e.printStackTrace();
					}
					return false;
				}

				
					protected void onPostExecute(Boolean result) {
					
					// Once the fragment is detached, getActivity() is null and the method returns
					// at once, so the dialog is not cancelled and labels is left as it was.
					if (getActivity() == null) return;
					dialog.cancel();
					// Appends even when result is false, so a partly parsed response still shows.
					labels.addAll(rows);
					  
				     // A new adapter over labels each time; setting it moves the program spinner's
				     // selection back to position 0, the SELECT entry.
				     ArrayAdapter<SpinnerObject> dataAdapter = new ArrayAdapter<SpinnerObject>(getActivity().getApplicationContext(),
						        R.layout.spinnertextouter, labels);
					dataAdapter
							.setDropDownViewResource(R.layout.spinnertextinner);
					programname.setAdapter(dataAdapter);

	                // The failure toast appears only after a caught exception. An empty array
	                // returns true and leaves just the SELECT entry, with no message.
	                if (!result) {
	            Toast.makeText(getActivity().getApplicationContext(), "Unable to fetch data from server", Toast.LENGTH_LONG).show();
	                    }

	                }
}
	        /**
	         * Called once from onCreateView; the request posts Constant.Employee_Code as its
	         * EmployeeCode form field.
	         */
	        private void loadSpinnerEmployeeCode() {
	     	   
				 new JSONAsyncTaskEmployeecode().execute(Constant.APILinkURL+"getEmployeeList.php");
			    }
		        /**
		         * Fetches the employee codes and fills EmployeeCode directly from the background
		         * thread; the spinner gets its adapter only in onPostExecute, after the list is
		         * complete.
		         */
		        class JSONAsyncTaskEmployeecode extends AsyncTask<String, Void, Boolean> {
					ProgressDialog dialog;

					@Override
					protected void onPreExecute() {
						super.onPreExecute();
						dialog = new ProgressDialog(getActivity());
						dialog.setMessage("Loading, please wait");
						dialog.setTitle("Connecting.....");
						dialog.show();
						dialog.setCancelable(false);
					}

					
					protected Boolean doInBackground(String... urls) {
						try {

							HttpPost httppost = new HttpPost(urls[0]);
							HttpClient httpclient = new DefaultHttpClient();

							 List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
				               
				        	 // The list is sized 2 but holds one pair; the capacity only affects
				        	 // allocation.
				        	 nameValuePairs.add(new BasicNameValuePair("EmployeeCode",Constant.Employee_Code));
				        	
				        
				        			
				        	httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				        	
						   //  execute HTTP post request
							HttpResponse response = httpclient.execute(httppost);
							String result = "";
						   
							InputStream inputStream = response.getEntity().getContent();

							if (inputStream != null)
								
								result = convertInputStreamToString(inputStream);

							
							// try parse the string to a JSON object
							
							JSONArray json = new JSONArray(result);
							// Nothing here clears EmployeeCode, so each run of this task appends
							// another SELECT entry and another copy of the codes.
							EmployeeCode.add(new SpinnerEmployeeCode("SELECT"));
							for (int i = 0; i < json.length(); i++) {

								JSONObject e = json.getJSONObject(i);
								
								// Each object must carry an Employeecode key; a missing one throws
								// and ends the loop, keeping the codes read so far.
								EmployeeCode.add(new SpinnerEmployeeCode(e.getString("Employeecode")));
								
							}
							return true;
						
						}
						
							catch (ParseException e1) {
							e1.printStackTrace();
						} catch (IOException e) {
							e.printStackTrace();
						} catch (JSONException e) {
							e.printStackTrace();
						}
						return false;
					}

					
						protected void onPostExecute(Boolean result) {
						
						if (getActivity() == null) return;
						dialog.cancel();
						  
					     // The adapter is created only here, so until this runs the employee
					     // spinner is empty and the submit check sees a null code.
					     ArrayAdapter<SpinnerEmployeeCode> dataAdapter = new ArrayAdapter<SpinnerEmployeeCode>(getActivity().getApplicationContext(),
							        R.layout.spinnertextouter, EmployeeCode);
						dataAdapter
								.setDropDownViewResource(R.layout.spinnertextinner);
						employeecode.setAdapter(dataAdapter);

						
		                if (!result) {
		                    Toast.makeText(getActivity().getApplicationContext(), "Unable to fetch data from server", Toast.LENGTH_LONG).show();
		                }

		                }
	}
	/**
	 * Loads 9 to 11 clinic planning rows for the stored employee, module name and start date, then
	 * shows them in the 9 to 11 planning list.
	 */
	class JSONAsyncTaskSales9to11planning extends
	AsyncTask<String, Void, Boolean> {
ProgressDialog dialog;
ArrayList<View9to11ClinicHelper> rows = new ArrayList<View9to11ClinicHelper>();

@Override
protected void onPreExecute() {
 super.onPreExecute();
 // The red background marks the submit button as busy until onPostExecute sets its drawable back.
 btn_submit.setBackgroundColor(Color.RED);
 dialog = new ProgressDialog(getActivity());
 dialog.setMessage("Loading, please wait");
 dialog.setTitle("Connecting.....");

 dialog.show();
 dialog.setCancelable(false);
}


protected Boolean doInBackground(String... urls) {
 try {

     // Every module task posts to this same endpoint; the requests differ only in the PlanningName
     // value and the program id.
     HttpPost httppost = new HttpPost(Constant.APILinkURL+"viewsales_employee_planningmoduledata.php");
     HttpClient httpclient = new DefaultHttpClient();

     List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
             3);
     // These fields are read on the background thread while the request is built, so they carry
     // whatever the spinners and picker held at that moment.
     nameValuePairs.add(new BasicNameValuePair("EmployeeCode",
     		stremployeecode));
     nameValuePairs
             .add(new BasicNameValuePair("PlanningName",
             		strmodule));
     nameValuePairs.add(new BasicNameValuePair("StartDate",senddate));
     // Modules other than the two campaign ones send an empty program id.
     nameValuePairs.add(new BasicNameValuePair("CampaignImpl_ProgramID", ""));
     
     httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
     HttpResponse response = httpclient.execute(httppost);
     String result = "";
     
     InputStream inputStream = response.getEntity().getContent();

     if (inputStream != null)
         result = convertInputStreamToString(inputStream);
     
      View9to11ClinicHelper cphelper;
     
      Log.e("ressssss", result);
      JSONArray json = new JSONArray(result);
      for (int i = 0; i < json.length(); i++) {
     JSONObject e = json.getJSONObject(i);
     
     cphelper = new View9to11ClinicHelper();
     Log.e("111111", "111111");
     // Each key must be present in every object; getString throws on a missing key, which ends the
     // loop with the earlier rows kept in rows.
     cphelper.setCamp_planningId(e.getString("ninetoele_id"));    
     cphelper.setDoctorName(e.getString("DoctorName"));
     cphelper.setFFR_MSL_NO(e.getString("ffr_msl_no"));
     cphelper.setSpeciality(e.getString("Speciality")); 
     cphelper.setDate_Of_Camp(e.getString("camp_date"));
     cphelper.setPlace_Of_Camp(e.getString("camp_place"));   
     Log.e("22222", "222222");
     rows.add(cphelper);
     Log.e("0000000", "000000000");
     }
      return true;
 } catch (ParseException e1) {
     e1.printStackTrace();
 } catch (IOException e) {
     e.printStackTrace();
 } catch (JSONException e) {
     e.printStackTrace();
 }
 Log.e("3333333", "3333333333");
 return false;
}


/**
 * Unlike the other tasks, the button is reset before the detach check, so it gets its drawable
 * back even when the fragment is gone.
 */
protected void onPostExecute(Boolean result) {
	Log.e("444444", "444444");
     btn_submit.setBackgroundResource(R.drawable.buttondesign);
     if (getActivity() == null) return;
     dialog.cancel();
     // view9to11Cliniclist is the list made on the latest submit; appending before the adapter is
     // rebuilt means the new adapter starts with every row.
     view9to11Cliniclist.addAll(rows);
     Log.e("result444444", String.valueOf(result));
     
     // Replaces the adapter set during submit with a new one over the same list, so the notify
     // below finds the rows already in place.
     ninetoeleplanningadapter = new ViewSalesEmployee9to11ClinicPlanningAdapter(getActivity().getApplicationContext(), R.layout.view9to11clinicplanningadapter, view9to11Cliniclist);
     NinetoEleplanningListview.setAdapter(ninetoeleplanningadapter);
     ninetoeleplanningadapter.notifyDataSetChanged();

     
     // Only a caught exception gives this toast; an empty array returns true and leaves the list
     // empty without a message.
     if (!result) {
         Toast.makeText(getActivity().getApplicationContext(),"No Records Found.", Toast.LENGTH_LONG).show();
     }
     
     
	 }

	 }
	/**
	 * Loads allergy clinic planning rows for the stored picks and appends them to the list bound
	 * during submit.
	 */
	class JSONAsyncTaskSalesAllergyplanning extends
	AsyncTask<String, Void, Boolean> {
ProgressDialog dialog;
ArrayList<ViewAllergyPlanningHelper> rows = new ArrayList<ViewAllergyPlanningHelper>();

@Override
protected void onPreExecute() {
 super.onPreExecute();
 btn_submit.setBackgroundColor(Color.RED);
 dialog = new ProgressDialog(getActivity());
 dialog.setMessage("Loading, please wait");
 dialog.setTitle("Connecting.....");

 dialog.show();
 dialog.setCancelable(false);
}


protected Boolean doInBackground(String... urls) {
 try {

     HttpPost httppost = new HttpPost(Constant.APILinkURL+"viewsales_employee_planningmoduledata.php");
     HttpClient httpclient = new DefaultHttpClient();

     List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
             3);
     nameValuePairs.add(new BasicNameValuePair("EmployeeCode",
     		stremployeecode));
     nameValuePairs
             .add(new BasicNameValuePair("PlanningName",
             		strmodule));
     nameValuePairs.add(new BasicNameValuePair("StartDate",senddate));
     // Sent as an empty string, since only the campaign modules have a program.
     nameValuePairs.add(new BasicNameValuePair("CampaignImpl_ProgramID", ""));
     
     httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
     HttpResponse response = httpclient.execute(httppost);
     String result = "";
     
     InputStream inputStream = response.getEntity().getContent();

     if (inputStream != null)
         result = convertInputStreamToString(inputStream);
     
      ViewAllergyPlanningHelper Allergyhelper;
     
      JSONArray json = new JSONArray(result);
      for (int i = 0; i < json.length(); i++) {
     JSONObject e = json.getJSONObject(i);
     
     Allergyhelper = new ViewAllergyPlanningHelper();
     
     // The id and date keys are specific to allergy clinic rows; DoctorName, ffr_msl_no and
     // Speciality are shared with the other planning modules.
     Allergyhelper.setallergy_planningId(e.getString("Allergyclinic_id"));    
     Allergyhelper.setDoctorName(e.getString("DoctorName"));
     Allergyhelper.setFFR_MSL_NO(e.getString("ffr_msl_no"));
     Allergyhelper.setSpeciality(e.getString("Speciality")); 
     Allergyhelper.setDate_Of_AllergyPlanning(e.getString("Allergyclinic_date"));     
     
     rows.add(Allergyhelper);
     }
      return true;
 } catch (ParseException e1) {
     e1.printStackTrace();
 } catch (IOException e) {
     e.printStackTrace();
 } catch (JSONException e) {
     e.printStackTrace();
 }
 return false;
}


protected void onPostExecute(Boolean result) {
     // The early return skips the dialog, the list and the button, so nothing here runs for a
     // detached fragment.
     if (getActivity() == null) return;
     dialog.cancel();
     AllergyPlanninglist.addAll(rows);
     // Updates the adapter created on submit. That adapter is backed by AllergyPlanninglist, so
     // the rows added above appear.
     allergyplanningadapter.notifyDataSetChanged();
     btn_submit.setBackgroundResource(R.drawable.buttondesign);    
     
     
     if (!result) {
         Toast.makeText(getActivity().getApplicationContext(),"No Records Found.", Toast.LENGTH_LONG).show();
     }
     
     
	 }

	 }
	/**
	 * Loads asthma planning rows for the stored picks and appends them to the list bound during
	 * submit.
	 */
	class JSONAsyncTaskSalesAshthamaplanning extends
	AsyncTask<String, Void, Boolean> {
ProgressDialog dialog;
ArrayList<ViewAshthamaPlanningHelper> rows = new ArrayList<ViewAshthamaPlanningHelper>();

@Override
protected void onPreExecute() {
 super.onPreExecute();
 btn_submit.setBackgroundColor(Color.RED);
 dialog = new ProgressDialog(getActivity());
 dialog.setMessage("Loading, please wait");
 dialog.setTitle("Connecting.....");

 dialog.show();
 dialog.setCancelable(false);
}


protected Boolean doInBackground(String... urls) {
 try {

     HttpPost httppost = new HttpPost(Constant.APILinkURL+"viewsales_employee_planningmoduledata.php");
     HttpClient httpclient = new DefaultHttpClient();

     List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
             3);
     nameValuePairs.add(new BasicNameValuePair("EmployeeCode",
     		stremployeecode));
     nameValuePairs
             .add(new BasicNameValuePair("PlanningName",
             		strmodule));
     nameValuePairs.add(new BasicNameValuePair("StartDate",senddate));
     nameValuePairs.add(new BasicNameValuePair("CampaignImpl_ProgramID", ""));
     
     httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
     HttpResponse response = httpclient.execute(httppost);
     String result = "";
     
     InputStream inputStream = response.getEntity().getContent();

     if (inputStream != null)
         result = convertInputStreamToString(inputStream);
     // Logs the raw response before parsing, so a reply that is not a JSON array can be seen in
     // the log.
     Log.e("result", result);
     
      ViewAshthamaPlanningHelper Ashphelper;
     
      JSONArray json = new JSONArray(result);
      for (int i = 0; i < json.length(); i++) {
     JSONObject e = json.getJSONObject(i);
     
     Ashphelper = new ViewAshthamaPlanningHelper();
     
     // Ast_copd_Id is read twice, once to store and once to log; both reads throw alike if the key
     // is missing.
     Ashphelper.setashthama_planningId(e.getString("Ast_copd_Id")); 
     Log.e("id", e.getString("Ast_copd_Id"));
     Ashphelper.setDoctorName(e.getString("DoctorName"));
     Ashphelper.setFFR_MSL_NO(e.getString("ffr_msl_no"));
     Ashphelper.setSpeciality(e.getString("Speciality")); 
     Ashphelper.setDate_Of_AshthamaPlanning(e.getString("Ast_copd_clinic_date"));  
     Log.e("Ast_copd_clinic_date", e.getString("Ast_copd_clinic_date"));
     rows.add(Ashphelper);
     }
      return true;
 } catch (ParseException e1) {
     e1.printStackTrace();
 } catch (IOException e) {
     e.printStackTrace();
 } catch (JSONException e) {
     e.printStackTrace();
 }
 return false;
}


protected void onPostExecute(Boolean result) {
     if (getActivity() == null) return;
     dialog.cancel();
     AshthamaPlanninglist.addAll(rows);
     // The adapter shares AshthamaPlanninglist, filled just above, so notifying it shows
     // the new rows.
     ashthamaplanningadapter.notifyDataSetChanged();
     btn_submit.setBackgroundResource(R.drawable.buttondesign);
     
     
     if (!result) {
         Toast.makeText(getActivity().getApplicationContext(),"No Records Found.", Toast.LENGTH_LONG).show();
     }
     
   
	 }

	 }
/**
 * Loads camp planning rows for the stored picks and appends them to the list bound during submit.
 */
class JSONAsyncTaskSalesCampplanning extends
AsyncTask<String, Void, Boolean> {
ProgressDialog dialog;
ArrayList<ViewCampPlanningHelper> rows = new ArrayList<ViewCampPlanningHelper>();

@Override
protected void onPreExecute() {
 super.onPreExecute();
 btn_submit.setBackgroundColor(Color.RED);
 dialog = new ProgressDialog(getActivity());
 dialog.setMessage("Loading, please wait");
 dialog.setTitle("Connecting.....");

 dialog.show();
 dialog.setCancelable(false);
}


protected Boolean doInBackground(String... urls) {
 try {

     HttpPost httppost = new HttpPost(Constant.APILinkURL+"viewsales_employee_planningmoduledata.php");
     HttpClient httpclient = new DefaultHttpClient();

     List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
             3);
     nameValuePairs.add(new BasicNameValuePair("EmployeeCode",
     		stremployeecode));
     nameValuePairs
             .add(new BasicNameValuePair("PlanningName",
             		strmodule));
     nameValuePairs.add(new BasicNameValuePair("StartDate",senddate));
     nameValuePairs.add(new BasicNameValuePair("CampaignImpl_ProgramID", ""));
     
     httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
     HttpResponse response = httpclient.execute(httppost);
     String result = "";
     
     InputStream inputStream = response.getEntity().getContent();

     if (inputStream != null)
         result = convertInputStreamToString(inputStream);
     
     ViewCampPlanningHelper cphelper;
     
      JSONArray json = new JSONArray(result);
      for (int i = 0; i < json.length(); i++) {
     JSONObject e = json.getJSONObject(i);
     
     cphelper = new ViewCampPlanningHelper();
     
     // Camp planning rows carry a camp date and place in addition to the shared doctor fields.
     cphelper.setcamp_planningId(e.getString("camp_planningId"));    
     cphelper.setDoctorName(e.getString("DoctorName"));
     cphelper.setFFR_MSL_NO(e.getString("ffr_msl_no"));
     cphelper.setSpeciality(e.getString("Speciality")); 
     cphelper.setDate_Of_Camp(e.getString("camp_date"));
     cphelper.setPlace_Of_Camp(e.getString("camp_place"));
     
     rows.add(cphelper);
     }
      return true;
 } catch (ParseException e1) {
     e1.printStackTrace();
 } catch (IOException e) {
     e.printStackTrace();
 } catch (JSONException e ) {
     e.printStackTrace();
 }
 return false;
}


protected void onPostExecute(Boolean result) {
 // Like the 9 to 11 planning task, the button is reset before the detach check.
 btn_submit.setBackgroundResource(R.drawable.buttondesign);
     if (getActivity() == null) return;
     dialog.cancel();
     // campplanninglist is whatever list the field holds when this runs, which is the list the
     // adapter from the same submit was built over.
     campplanninglist.addAll(rows);
     campplanningadapter.notifyDataSetChanged();
     
     
     if (!result) {
         Toast.makeText(getActivity().getApplicationContext(),"No Records Found.", Toast.LENGTH_LONG).show();
     }
     
   
	}

	}
/**
 * Loads campaign planning rows for the stored picks and the captured program id.
 */
class JSONAsyncTaskSalesCampaignplanning extends
AsyncTask<String, Void, Boolean> {
ProgressDialog dialog;
ArrayList<CampaignImplementationHelper> rows = new ArrayList<CampaignImplementationHelper>();
/**
 * Set when the task object is constructed, before execute, so it freezes the program id chosen at
 * submit; an id of 7 is sent as the string 7.
 */
String ProgramId=String.valueOf(programId);

@Override
protected void onPreExecute() {
 super.onPreExecute();
 btn_submit.setBackgroundColor(Color.RED);
 dialog = new ProgressDialog(getActivity());
 dialog.setMessage("Loading, please wait");
 dialog.setTitle("Connecting.....");

 dialog.show();
 dialog.setCancelable(false);
}


protected Boolean doInBackground(String... urls) {
 try {

     HttpPost httppost = new HttpPost(Constant.APILinkURL+"viewsales_employee_planningmoduledata.php");
     HttpClient httpclient = new DefaultHttpClient();

     List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
             3);
     nameValuePairs.add(new BasicNameValuePair("EmployeeCode",
     		stremployeecode));
     nameValuePairs
             .add(new BasicNameValuePair("PlanningName",
             		strmodule));
     nameValuePairs.add(new BasicNameValuePair("StartDate",senddate));
     // The only module requests with a non-empty program id are this one and campaign
     // implementation.
     nameValuePairs.add(new BasicNameValuePair("CampaignImpl_ProgramID",ProgramId));
     Log.e("ProgramId", ProgramId);
     
     httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
     HttpResponse response = httpclient.execute(httppost);
     String result = "";
     
     InputStream inputStream = response.getEntity().getContent();

     if (inputStream != null)
         result = convertInputStreamToString(inputStream);
     
     CampaignImplementationHelper CIhelper;
     
      JSONArray json = new JSONArray(result);
      for (int i = 0; i < json.length(); i++) {
     JSONObject e = json.getJSONObject(i);
     
     CIhelper = new CampaignImplementationHelper();;
     
     CIhelper.setcampaign_imp_doctordataID(e.getString("campaign_imp_doctordataID")); 
     CIhelper.setDoctorName(e.getString("DoctorName"));
     // Campaign rows use the upper-case FFR_MSL_NO key, unlike the lower-case ffr_msl_no key read
     // by the planning modules.
     CIhelper.setFFR_MSL_NO(e.getString("FFR_MSL_NO"));
     CIhelper.setSpeciality(e.getString("Speciality")); 
     CIhelper.setDate(e.getString("CampaignPlanDate"));
     CIhelper.setOption(e.getString("prog_opt_name"));
     
     rows.add(CIhelper);
     }
      return true;
 } catch (ParseException e1) {
     e1.printStackTrace();
 } catch (IOException e) {
     e.printStackTrace();
 } catch (JSONException  e) {
     e.printStackTrace();
 }
 return false;
}


protected void onPostExecute(Boolean result) {
     if (getActivity() == null) return;
     dialog.cancel();
     CampaignPlanninglist.addAll(rows);
     campaignplanningadapter.notifyDataSetChanged();
     btn_submit.setBackgroundResource(R.drawable.buttondesign);  
     
     
     
     if (!result) {
         Toast.makeText(getActivity().getApplicationContext(),"No Records Found.", Toast.LENGTH_LONG).show();
     }
     
   
	}

	}
/**
 * Loads campaign implementation rows with the same form and keys as campaign planning; only the
 * PlanningName value and the target list differ.
 */
class JSONAsyncTaskSalesCampaignimplementation extends
AsyncTask<String, Void, Boolean> {
ProgressDialog dialog;
ArrayList<CampaignImplementationHelper> rows = new ArrayList<CampaignImplementationHelper>();
/**
 * Frozen at construction like the campaign planning copy, so a later program change does not reach
 * a request already started.
 */
String ProgramId=String.valueOf(programId);

@Override
protected void onPreExecute() {
 super.onPreExecute();
 btn_submit.setBackgroundColor(Color.RED);
 dialog = new ProgressDialog(getActivity());
 dialog.setMessage("Loading, please wait");
 dialog.setTitle("Connecting.....");

 dialog.show();
 dialog.setCancelable(false);
}


protected Boolean doInBackground(String... urls) {
 try {

     HttpPost httppost = new HttpPost(Constant.APILinkURL+"viewsales_employee_planningmoduledata.php");
     HttpClient httpclient = new DefaultHttpClient();

     List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
             3);
     nameValuePairs.add(new BasicNameValuePair("EmployeeCode",
     		stremployeecode));
     nameValuePairs
             .add(new BasicNameValuePair("PlanningName",
             		strmodule));
     nameValuePairs.add(new BasicNameValuePair("StartDate",senddate));
     nameValuePairs.add(new BasicNameValuePair("CampaignImpl_ProgramID",ProgramId));
     Log.e("ProgramId", ProgramId);
     
     httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
     HttpResponse response = httpclient.execute(httppost);
     String result = "";
     
     InputStream inputStream = response.getEntity().getContent();

     if (inputStream != null)
         result = convertInputStreamToString(inputStream);
     
     CampaignImplementationHelper CIhelper;
     
      JSONArray json = new JSONArray(result);
      for (int i = 0; i < json.length(); i++) {
     JSONObject e = json.getJSONObject(i);
     
     CIhelper = new CampaignImplementationHelper();
     
     CIhelper.setcampaign_imp_doctordataID(e.getString("campaign_imp_doctordataID")); 
     CIhelper.setDoctorName(e.getString("DoctorName"));
     CIhelper.setFFR_MSL_NO(e.getString("FFR_MSL_NO"));
     CIhelper.setSpeciality(e.getString("Speciality")); 
     CIhelper.setDate(e.getString("CampaignPlanDate"));
     CIhelper.setOption(e.getString("prog_opt_name"));
     
     rows.add(CIhelper);
     }
      return true;
 } catch (ParseException e1) {
     e1.printStackTrace();
 } catch (IOException e) {
     e.printStackTrace();
 } catch (JSONException e) {
     e.printStackTrace();
 }
 return false;
}


protected void onPostExecute(Boolean result) {
     if (getActivity() == null) return;
     dialog.cancel();
     // Appends to the list built in modulecampaignimplementation, which the notified adapter
     // wraps.
     Campaignimplementationlist.addAll(rows);
     campaignimplementationadapter.notifyDataSetChanged();
     btn_submit.setBackgroundResource(R.drawable.buttondesign);
     
	
	      
     
     if (!result) {
         Toast.makeText(getActivity().getApplicationContext(),"No Records Found.", Toast.LENGTH_LONG).show();
     }
     
		}
	}
/**
 * Loads camp implementation patient rows and keeps only the active ones.
 */
class JSONAsyncTaskSalesCampimplementation extends
AsyncTask<String, Void, Boolean> {
ProgressDialog dialog;
ArrayList<ViewCampImplementationHelper> rows = new ArrayList<ViewCampImplementationHelper>();

@Override
protected void onPreExecute() {
 super.onPreExecute();
 btn_submit.setBackgroundColor(Color.RED);
 dialog = new ProgressDialog(getActivity());
 dialog.setMessage("Loading, please wait");
 dialog.setTitle("Connecting.....");

 dialog.show();
 dialog.setCancelable(false);
}

protected Boolean doInBackground(String... urls) {
 try {

     HttpPost httppost = new HttpPost(Constant.APILinkURL+"viewsales_employee_planningmoduledata.php");
     HttpClient httpclient = new DefaultHttpClient();

     List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
             3);
     nameValuePairs.add(new BasicNameValuePair("EmployeeCode",
     		stremployeecode));
     nameValuePairs
             .add(new BasicNameValuePair("PlanningName",
             		strmodule));
     nameValuePairs.add(new BasicNameValuePair("StartDate",senddate));
     nameValuePairs.add(new BasicNameValuePair("CampaignImpl_ProgramID", ""));
     
     httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
     HttpResponse response = httpclient.execute(httppost);
     String result = "";
     
     InputStream inputStream = response.getEntity().getContent();

     if (inputStream != null)
         result = convertInputStreamToString(inputStream);
     
      ViewCampImplementationHelper CIhelper;
     
      JSONArray json = new JSONArray(result);
      for (int i = 0; i < json.length(); i++) {
     JSONObject e = json.getJSONObject(i);
     
     CIhelper = new ViewCampImplementationHelper();
     
     CIhelper.setcamp_implementationId(e.getString("camp_implement_ID")); 
     CIhelper.setCampImplementation_Patient_Name(e.getString("PatientName"));
     CIhelper.setCampImplementation_Mobile_No(e.getString("MobileNo"));
     CIhelper.setCampImplementation_Spirometry_Done(e.getString("spiro_done")); 
     CIhelper.setCampImplementation_TornetiaBrandPrescription(e.getString("TornetiaBrandPrescription"));
     
     // Rows whose isActive is not 1 are parsed and then dropped. getString returns an integer 1 as
     // the text 1, so both forms pass; a row without isActive throws and ends the parse.
     if(e.getString("isActive").equals("1"))
     {
    	 rows.add(CIhelper);
     }
     }
     // Returns true even when every row was inactive, so an all-inactive reply shows an empty list
     // with no toast.
     return true;
 } catch (ParseException e1) {
     e1.printStackTrace();
 } catch (IOException e) {
     e.printStackTrace();
 } catch (JSONException e) {
     e.printStackTrace();
 }
 return false;
}


protected void onPostExecute(Boolean result) {
	
     if (getActivity() == null) return;
     dialog.cancel();
     campimplementationlist.addAll(rows);
     campimplementationadapter.notifyDataSetChanged();
     btn_submit.setBackgroundResource(R.drawable.buttondesign);
     
     	         
     if (!result) {
         Toast.makeText(getActivity().getApplicationContext(),"No Records Found.", Toast.LENGTH_LONG).show();
     }

   }

  }
/**
 * Loads asthma implementation patient rows and keeps only the active ones.
 */
class JSONAsyncTaskSalesAshthamaimplementation extends
AsyncTask<String, Void, Boolean> {
ProgressDialog dialog;
ArrayList<ViewAshthamaImplementationHelper> rows = new ArrayList<ViewAshthamaImplementationHelper>();

@Override
protected void onPreExecute() {
 super.onPreExecute();
 btn_submit.setBackgroundColor(Color.RED);
 dialog = new ProgressDialog(getActivity());
 dialog.setMessage("Loading, please wait");
 dialog.setTitle("Connecting.....");

 dialog.show();
 dialog.setCancelable(false);
}

protected Boolean doInBackground(String... urls) {
 try {

     HttpPost httppost = new HttpPost(Constant.APILinkURL+"viewsales_employee_planningmoduledata.php");
     HttpClient httpclient = new DefaultHttpClient();

     List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
             3);
     nameValuePairs.add(new BasicNameValuePair("EmployeeCode",
     		stremployeecode));
     nameValuePairs
             .add(new BasicNameValuePair("PlanningName",
             		strmodule));
     nameValuePairs.add(new BasicNameValuePair("StartDate",senddate));
     nameValuePairs.add(new BasicNameValuePair("CampaignImpl_ProgramID", ""));
     
     httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
     HttpResponse response = httpclient.execute(httppost);
     String result = "";
     
     InputStream inputStream = response.getEntity().getContent();

     if (inputStream != null)
         result = convertInputStreamToString(inputStream);
        
     ViewAshthamaImplementationHelper CIhelper;
     
      JSONArray json = new JSONArray(result);
      for (int i = 0; i < json.length(); i++) {
     JSONObject e = json.getJSONObject(i);
     
     CIhelper = new ViewAshthamaImplementationHelper();;
     
     CIhelper.setashthama_implementationId(e.getString("Asth_copd_implement_Id")); 
     CIhelper.setAshthamaImplementation_Patient_Name(e.getString("PatientName"));
     CIhelper.setAshthamaImplementation_Mobile_No(e.getString("MobileNo"));
     CIhelper.setAshthamaImplementation_Spirometry_Done(e.getString("spiro_done")); 
     CIhelper.setAshthamaImplementation_TornetiaBrandPrescription(e.getString("TornetiaBrandPrescription"));
     // Only active rows are kept; the helper is still built and filled for inactive ones before
     // being dropped.
     if(e.getString("isActive").equals("1"))
     {
     rows.add(CIhelper);
     }
     }
     return true;
 } catch (ParseException e1) {
     e1.printStackTrace();
 } catch (IOException e) {
     e.printStackTrace();
 } catch (JSONException e) {
     e.printStackTrace();
 }
 return false;
}


protected void onPostExecute(Boolean result) {
	
     if (getActivity() == null) return;
     dialog.cancel();
     ashthamaimplementationlist.addAll(rows);
     ashthamaimplementationadapter.notifyDataSetChanged();
     btn_submit.setBackgroundResource(R.drawable.buttondesign);
     
     	         
     if (!result) {
         Toast.makeText(getActivity().getApplicationContext(),"No Records Found.", Toast.LENGTH_LONG).show();
     }

   }

  }
/**
 * Loads allergy implementation patient rows and keeps only the active ones.
 */
class JSONAsyncTaskSalesAllergyimplementation extends
AsyncTask<String, Void, Boolean> {
ProgressDialog dialog;
ArrayList<ViewAllergyImplementationHelper> rows = new ArrayList<ViewAllergyImplementationHelper>();

@Override
protected void onPreExecute() {
 super.onPreExecute();
 btn_submit.setBackgroundColor(Color.RED);
 dialog = new ProgressDialog(getActivity());
 dialog.setMessage("Loading, please wait");
 dialog.setTitle("Connecting.....");

 dialog.show();
 dialog.setCancelable(false);
}

protected Boolean doInBackground(String... urls) {
 try {

     HttpPost httppost = new HttpPost(Constant.APILinkURL+"viewsales_employee_planningmoduledata.php");
     HttpClient httpclient = new DefaultHttpClient();

     List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
             3);
     nameValuePairs.add(new BasicNameValuePair("EmployeeCode",
     		stremployeecode));
     nameValuePairs
             .add(new BasicNameValuePair("PlanningName",
             		strmodule));
     nameValuePairs.add(new BasicNameValuePair("StartDate",senddate));
     nameValuePairs.add(new BasicNameValuePair("CampaignImpl_ProgramID", ""));
     
     httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
     HttpResponse response = httpclient.execute(httppost);
     String result = "";
     
     InputStream inputStream = response.getEntity().getContent();

     if (inputStream != null)
         result = convertInputStreamToString(inputStream);
        
     ViewAllergyImplementationHelper CIhelper;
     
      JSONArray json = new JSONArray(result);
      for (int i = 0; i < json.length(); i++) {
     JSONObject e = json.getJSONObject(i);
     
     CIhelper = new ViewAllergyImplementationHelper();;
     
     CIhelper.setAllergy_implementationId(e.getString("allergy_implement_Id")); 
     CIhelper.setAllergyImplementation_Patient_Name(e.getString("PatientName"));
     CIhelper.setAllergyImplementation_Mobile_No(e.getString("MobileNo"));
     // Allergy rows read Nasa_lInspirator_check where the other implementation modules read
     // spiro_done.
     CIhelper.setAllergyImplementation_Flow_Check_Done(e.getString("Nasa_lInspirator_check")); 
     CIhelper.setAllergyImplementation_TornetiaBrandPrescription(e.getString("TornetiaBrandPrescription"));
     if(e.getString("isActive").equals("1"))
     {
    	 rows.add(CIhelper);
     }
     }
     return true;
 } catch (ParseException e1) {
     e1.printStackTrace();
 } catch (IOException e) {
     e.printStackTrace();
 } catch (JSONException e) {
     e.printStackTrace();
 }
 return false;
}


protected void onPostExecute(Boolean result) {
	
     if (getActivity() == null) return;
     dialog.cancel();
     allergyimplementationlist.addAll(rows);
     allergyimplementationadapter.notifyDataSetChanged();
     btn_submit.setBackgroundResource(R.drawable.buttondesign);
     
     	         
     if (!result) {
         Toast.makeText(getActivity().getApplicationContext(),"No Records Found.", Toast.LENGTH_LONG).show();
     }

   }

  }
/**
 * Loads 9 to 11 clinic implementation patient rows and keeps only the active ones.
 */
class JSONAsyncTaskSales9to11implementation extends
AsyncTask<String, Void, Boolean> {
ProgressDialog dialog;
ArrayList<View9to11ClinicImplementationHelper> rows = new ArrayList<View9to11ClinicImplementationHelper>();

@Override
protected void onPreExecute() {
 super.onPreExecute();
 btn_submit.setBackgroundColor(Color.RED);
 dialog = new ProgressDialog(getActivity());
 dialog.setMessage("Loading, please wait");
 dialog.setTitle("Connecting.....");

 dialog.show();
 dialog.setCancelable(false);
}

protected Boolean doInBackground(String... urls) {
 try {

     HttpPost httppost = new HttpPost(Constant.APILinkURL+"viewsales_employee_planningmoduledata.php");
     HttpClient httpclient = new DefaultHttpClient();

     List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
             3);
     nameValuePairs.add(new BasicNameValuePair("EmployeeCode",stremployeecode));
     nameValuePairs.add(new BasicNameValuePair("PlanningName",strmodule));
     nameValuePairs.add(new BasicNameValuePair("StartDate",senddate));
     nameValuePairs.add(new BasicNameValuePair("CampaignImpl_ProgramID", ""));
     
     httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
     HttpResponse response = httpclient.execute(httppost);
     String result = "";
     
     InputStream inputStream = response.getEntity().getContent();

     if (inputStream != null)
         result = convertInputStreamToString(inputStream);
        
     View9to11ClinicImplementationHelper CIhelper;
     
      JSONArray json = new JSONArray(result);
      for (int i = 0; i < json.length(); i++) {
     JSONObject e = json.getJSONObject(i);
     
     CIhelper = new View9to11ClinicImplementationHelper();
     
     CIhelper.setNinetoeleclinic_implementationId(e.getString("ninetoele_implement_Id")); 
     CIhelper.setNinetoeleclinic_Implementation_Patient_Name(e.getString("PatientName"));
     CIhelper.setNinetoeleclinic_Implementation_Mobile_No(e.getString("MobileNo"));
     CIhelper.setNinetoeleclinic_Implementation_Spirometry_Done(e.getString("spiro_done")); 
     CIhelper.setNinetoeleclinic_Implementation_TornetiaBrandPrescription(e.getString("TornetiaBrandPrescription"));
     if(e.getString("isActive").equals("1"))
     {
    	 rows.add(CIhelper);
     }
     }
     return true;
 } catch (ParseException e1) {
     e1.printStackTrace();
 } catch (IOException e) {
     e.printStackTrace();
 } catch (JSONException e) {
     e.printStackTrace();
 }
 return false;
}


protected void onPostExecute(Boolean result) {
	
     if (getActivity() == null) return;
     dialog.cancel();
     view9to11ClinicImplementationlist.addAll(rows);
     // Notifies the adapter set in module9to11implementation; that adapter wraps the list that
     // just received the rows.
     ninetoeleimplementationadapter.notifyDataSetChanged();
     btn_submit.setBackgroundResource(R.drawable.buttondesign);
     
     	         
     if (!result) {
         Toast.makeText(getActivity().getApplicationContext(),"No Records Found.", Toast.LENGTH_LONG).show();
     }

   }

  }
/**
 * Reads the whole body line by line and joins the lines with no separator, so line breaks are
 * dropped; JSON treats them as whitespace between tokens, so parsing is unaffected.
 * InputStreamReader here uses the platform default charset.
 */
private static String convertInputStreamToString(InputStream inputStream)
throws IOException {
BufferedReader bufferedReader = new BufferedReader(
		new InputStreamReader(inputStream));
String line = "";
String result = "";
// readLine returns null only at end of stream, which ends the loop; an empty body yields the empty
// result.
while ((line = bufferedReader.readLine()) != null)
	result += line;

// The stream is closed only after the last line is read; a read that throws leaves this line
// unreached.
inputStream.close();
return result;

}
public FragmentManager getSupportFragmentManager() {
	return null;
}
	}
