/*
 * Drives a side-menu screen whose content area starts with a CampaignImplementation fragment.
 * onCreate inflates a MainLayout, feeds itemname and imgid to the menu list, and connects the
 * menu, home and list handlers. onMenuItemClick maps the clicked position to a label from
 * menu_items1, then toggles the menu if that screen is already shown, or swaps the fragment and
 * title, or starts LoginActivity for "Sign Out", and toggles the menu. State shared between the
 * handlers is the title text and the menu state held by mLayout.
 */
package com.tornetia;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.adapter.CustomMenuListAdapter;

public class MenuCampaignImplementation extends FragmentActivity{

		/**
		 * Inflated root view that opens and closes the menu; all toggles route through it.
		 */
		MainLayout mLayout;
		
		// list items for menu
		private ListView lvMenu;
		Button btMenu;
		ImageButton home;
		TextView tvTitle;
		
		private String[] lvMenuItems;

		/**
		 * Menu labels; the label checks in onMenuItemClick and the menu_items1 entries must match
		 * these in spelling and order.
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
	 * One icon per label, in itemname's order, nine in all.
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
				R.layout.menucampaignimplementation, null);
		setContentView(mLayout);
		
		// Clicks look up labels here by position, so this array must align with itemname.
		lvMenuItems = getResources().getStringArray(R.array.menu_items1);
		lvMenu = (ListView) findViewById(R.id.menu_listview5);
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
					// Opens ListHome over this activity without finishing it.
					Intent iback = new Intent(MenuCampaignImplementation.this, ListHome.class);
					startActivity(iback);
				}
			});
		
		btMenu.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				toggleMenu(v);
			}
		});
		
		tvTitle = (TextView)findViewById(R.id.activity_main_content_title5);
		
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		Fragment fragment = new CampaignImplementation();
		// A recreated activity already has its fragment restored, so the add runs only on a fresh
		// start.
		if (savedInstanceState == null) {
			ft.add(R.id.menu_campaignimplementation_fragment5, fragment);
			ft.commit();
		}
	}
	
	public void toggleMenu(View v) {
		mLayout.toggleMenu();
	}

	// shows the fragment for the selected menu item, then closes the menu
	private void onMenuItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// Taken from menu_items1; a position past its end throws.
		String selectedItem = lvMenuItems[position];
		
		String currentItem = tvTitle.getText().toString();
		// update selected item and title, then close the menu
		if (selectedItem.compareTo(currentItem)==0) {
			mLayout.toggleMenu();
		} else {
			
			// replace content

			// update title
			
			FragmentManager fm = getSupportFragmentManager();
			FragmentTransaction ft = fm.beginTransaction();
			// Null for "Sign Out" and unmatched labels, which skips the replace and leaves the
			// title as it was.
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
			    // CLEAR_TASK with NEW_TASK leaves the login screen as the only activity in the
			    // task.
			    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			    startActivity(i);
			}
			if(fragment != null){
				ft.replace(R.id.menu_campaignimplementation_fragment5, fragment);
				ft.commit();
					
				// Updating the title keeps the repeat-click check above in step with the shown
				// fragment.
				tvTitle.setText(selectedItem);
			}
			// close menu
			mLayout.toggleMenu();
		}

	}

	// if menu shows and press back button then close the menu
	@Override
	public void onBackPressed() {
		// Back closes an open menu first and leaves the activity only when the menu is hidden.
		if (mLayout.isMenuShown()) {
			mLayout.toggleMenu();
		} else {
			super.onBackPressed();
		}

	}
}
