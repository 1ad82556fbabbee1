/*
 * A menu screen that loads the stored employee code into the static Constant.Employee_Code and
 * then wires each button to start one feature activity. Every click only builds an Intent and
 * starts the target, keeping this screen on the back stack. Back is overridden so it opens
 * LoginActivity instead of leaving normally.
 */
package com.tornetia;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;

public class ListHome extends FragmentActivity{

	Button DoctorList, Dashbord;
	Button campClinicplanning;
	Button campimplementation;
	Button campaignplanning;
	Button campaignimplementation;
	Button allergyplanning;
	Button allergyimplementation;
	Button asthmaplanning;
	Button ashthamaimplementation;
	Button ccimplementation;
	Button salesemployeedata;
	Button quiz_module;
	Button ezicasquiz;
	Button  ChemistPOBs;
	/**
	 * Preferences file "LoginActivity", opened in private mode; it is read once in onCreate.
	 */
	private SharedPreferences saveempcode;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.listhome);	
	
			campClinicplanning=(Button)findViewById(R.id.btn_camp_clinicplanning);
			DoctorList = (Button) findViewById(R.id.button_doctor);
			campimplementation=(Button)findViewById(R.id.btn_campimplementation);
			campaignplanning=(Button)findViewById(R.id.btn_campaign_planning);
			campaignimplementation=(Button)findViewById(R.id.btn_campaign_implementation);
			salesemployeedata=(Button)findViewById(R.id.btn_sales_employee_data);
			quiz_module=(Button)findViewById(R.id.btn_quiz_module);
			Dashbord=(Button) findViewById(R.id.btn_Dashboard);
			ezicasquiz=(Button)findViewById(R.id.btn_Ezicasquiz_module);
			ChemistPOBs=(Button)findViewById(R.id.btn_chemistPOBs);
			
			
			// Employee code saved at login
			saveempcode = getSharedPreferences("LoginActivity", MODE_PRIVATE);
			// Reads the "phone" key; when nothing is stored the default "" is used, so the static
			// is never set to null here. The static is overwritten every time this screen is
			// created.
			Constant.Employee_Code=saveempcode.getString("phone", "");
			Log.e("Constant.Employee_Code",Constant.Employee_Code);
			
			// Each listener below follows the same pattern: build an explicit Intent for one
			// activity and start it, without finishing this screen.
			campClinicplanning.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					Log.e("mansi", "1");
					Intent i1=new Intent(ListHome.this,MenuCampPlanning.class);
					startActivity(i1);
				}
			});
		
			DoctorList.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(ListHome.this, MenuDoctorList.class);
					startActivity(intent);
				}
			});
			
			ChemistPOBs.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View arg0)
				{
					 Intent intent = new Intent(ListHome.this, MenuChemistPOBs.class);
		             startActivity(intent);
				}
			});

			campimplementation.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent i1=new Intent(ListHome.this,MenuCampImplementation.class);
					startActivity(i1);

				}
			});

			
			campaignplanning.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					Intent i1=new Intent(ListHome.this,MenuCampaignPlanning.class);
						startActivity(i1);
				}
			});
			
			campaignimplementation.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					Intent i1=new Intent(ListHome.this,MenuCampaignImplementation.class);
						startActivity(i1);
				}
			});

			salesemployeedata.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					Intent i1=new Intent(ListHome.this,MenuSalesEmployeeData.class);
						startActivity(i1);
				}
			});
			
			Dashbord.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent i1=new Intent(ListHome.this,MenuDashboard.class);
					startActivity(i1);
				}
			});

		quiz_module.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent i1=new Intent(ListHome.this,QuizStartPage.class);
				startActivity(i1);
			}
		});
		
		ezicasquiz.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent i1=new Intent(ListHome.this,StartEzicasQuiz.class);
				startActivity(i1);	
			}
		});
		
	}
	
	/**
	 * super.onBackPressed() is not called, so back does not close this screen; it starts a new
	 * LoginActivity on top of it instead.
	 */
	@Override
	public void onBackPressed() 
    {
     			
		Intent i=new Intent(ListHome.this,LoginActivity.class);
		startActivity(i);
   	
	}
}
