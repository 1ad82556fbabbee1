/*
 * Runs a side-menu screen whose content area opens on a ViewCampPlanning fragment. onCreate builds
 * the MainLayout, binds the menu list to itemname and imgid, and hooks up the menu, home and list
 * buttons. Selecting an entry calls onMenuItemClick, which maps the label taken from menu_items1
 * to a fragment or to a LoginActivity sign-out, updates the title when a fragment is swapped in,
 * and toggles the menu. The title text and mLayout's menu state are the state shared between these
 * handlers.
 */
package com.tornetia;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.adapter.CustomMenuListAdapter;

public class MenuCampImplementation extends FragmentActivity{

	/**
	 * Inflated root holding both the menu and the content; handlers toggle and query the menu only
	 * through it.
	 */
	MainLayout mLayout;
	
	// list items for menu
		private ListView lvMenu;
		Button btMenu;
		ImageButton home;
		TextView tvTitle;
		
		private String[] lvMenuItems;

		/**
		 * Displayed labels; the string comparisons in onMenuItemClick and the menu_items1 resource
		 * must use the same spelling and order.
		 */
		String[] itemname ={
			"Camp / Clinic Planning",
			"Doctor List",
			"Camp / Clinic Implementation",
			"Campaign Planning",
			"Campaign Implementation",
			"Sales Employee Data",
			"Dashboard",
			"Chemist POBs",
			"Sign Out"
		};
	
	/**
	 * Icons paired by index with itemname, nine for nine.
	 */
	Integer[] imgid={
		R.drawable.planning,
		R.drawable.icon_eventvisited,
		R.drawable.icon_events,
		R.drawable.asthmaimplimentation,
		R.drawable.campingmodule,
		R.drawable.campimplimentation,
		R.drawable.icon_events,
		R.drawable.iconmedicine,
		R.drawable.icon_logoff,
		
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mLayout = (MainLayout) getLayoutInflater().inflate(
				R.layout.menucampimplementation, null);
		setContentView(mLayout);
		// Read once; clicks index it by position rather than reading itemname, so both arrays must
		// stay aligned.
		lvMenuItems = getResources().getStringArray(R.array.menu_items1);
		lvMenu = (ListView) findViewById(R.id.menu_listview22);
		CustomMenuListAdapter adapter=new CustomMenuListAdapter(this, itemname, imgid);
		lvMenu.setAdapter(adapter);
		lvMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				onMenuItemClick(parent, view, position, id);
			}

		});
		
		btMenu = (Button) findViewById(R.id.button_menu);
		home = (ImageButton)findViewById(R.id.btn_home);
		home.setBackgroundColor(Color.TRANSPARENT);
		   home.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Opens ListHome on top of this activity, which stays on the back stack.
					Intent iback = new Intent(MenuCampImplementation.this, ListHome.class);
					startActivity(iback);
				}
			});
		   
		btMenu.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				toggleMenu(v);
			}
		});
		
		tvTitle = (TextView)findViewById(R.id.activity_main_content_title22);
		
			FragmentManager fm = getSupportFragmentManager();
			FragmentTransaction ft = fm.beginTransaction();
			Fragment fragment = new ViewCampPlanning();
			// Only on a fresh start; after recreation the restored fragment already fills the
			// container.
			if (savedInstanceState == null) {
				ft.add(R.id.menu_campimplementation_fragment22, fragment);
				ft.commit();
			}
			
	}
	public void toggleMenu(View v) {
		mLayout.toggleMenu();
	}

	// shows the fragment for the selected menu item, then closes the menu
	private void onMenuItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// For example position 0 yields index 0 of menu_items1, which is then compared with the
		// current title.
		String selectedItem = lvMenuItems[position];
		Log.e("menu", selectedItem);
		
		String currentItem = tvTitle.getText().toString();
		Log.e("menu", currentItem);
		// update selected item and title, then close the menu
		if (selectedItem.compareTo(currentItem)==0) {
			mLayout.toggleMenu();
		} else {
			
			// replace content

			// update title
			
			FragmentManager fm = getSupportFragmentManager();
			FragmentTransaction ft = fm.beginTransaction();
			// Left null when the label is "Sign Out" or matches none of the cases, so nothing is
			// replaced.
			Fragment fragment = null;
					
			if (selectedItem.compareTo("Camp / Clinic Planning")==0) {
				fragment = new CampPlanning();
			}else if(selectedItem.compareTo("Doctor List")==0){
				fragment = new DoctorList();
			}
			else if(selectedItem.compareTo("Camp / Clinic Implementation")==0){
				fragment = new ViewCampPlanning();
			}else if(selectedItem.compareTo("Campaign Planning")==0){
				fragment = new CampaignProgPlanningModule();
			}else if(selectedItem.compareTo("Campaign Implementation")==0){
				fragment = new CampaignImplementation();
			}else if(selectedItem.compareTo("Sales Employee Data")==0){
				fragment = new SalesEmployeeData();
			}else if(selectedItem.compareTo("Dashboard")==0){
				fragment = new DashBoard();
			}else if(selectedItem.compareTo("Chemist POBs")==0){
				fragment = new ChemistPOBs();
			}else if(selectedItem.compareTo("Sign Out")==0){
				Intent i = new Intent(this,LoginActivity.class);
			    // Clearing the task means the login screen becomes the only activity left in it.
			    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			    startActivity(i);
			}
			if(fragment != null){
				// replace drops the startup or earlier fragment, so one content fragment is shown
				// at a time.
				ft.replace(R.id.menu_campimplementation_fragment22, fragment);
				ft.commit();
					
				tvTitle.setText(selectedItem);
			}
			// close menu
			mLayout.toggleMenu();
		}

	}

	// if menu shows and press back button then close the menu
	@Override
	public void onBackPressed() {
		// Back first closes an open menu; only with the menu hidden does it leave the activity.
		if (mLayout.isMenuShown()) {
			mLayout.toggleMenu();
		} else {
			super.onBackPressed();
		}

}

}
