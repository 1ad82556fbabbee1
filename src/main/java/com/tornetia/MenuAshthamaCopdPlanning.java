/*
 * Hosts a side menu beside a content area that starts out holding an AshthamaModulePlanning
 * fragment. onCreate inflates a MainLayout, fills the menu list from itemname and imgid, and wires
 * the menu, home and list click handlers. A list click reaches onMenuItemClick, which reads the
 * chosen label from the menu_items1 resource, swaps the content fragment and title, or starts
 * LoginActivity for "Sign Out", then toggles the menu. The title text records which screen is
 * showing, while mLayout owns the menu's open state.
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

public class MenuAshthamaCopdPlanning extends FragmentActivity{

	/**
	 * Root view set in onCreate; every menu toggle and state query goes through it, so it must
	 * exist before any handler runs.
	 */
	MainLayout mLayout;
	
	// list items for menu
		private ListView lvMenu;
		Button btMenu;
		ImageButton home;
		TextView tvTitle;
		
		private String[] lvMenuItems;

		/**
		 * Labels shown in the menu; each must match, exactly, a label tested in onMenuItemClick
		 * and the entry at the same index of menu_items1, since clicks are resolved from that
		 * resource.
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
	 * Nine icon ids, one per label in itemname and in the same order.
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
				R.layout.menuashthamacopdplanning, null);
		setContentView(mLayout);
		// onMenuItemClick indexes this by list position, so it needs at least as many entries as
		// itemname.
		lvMenuItems = getResources().getStringArray(R.array.menu_items1);
		lvMenu = (ListView) findViewById(R.id.menu_listview11);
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
					// Starts ListHome without finishing this activity, so Back from there returns
					// here.
					Intent iback = new Intent(MenuAshthamaCopdPlanning.this, ListHome.class);
					startActivity(iback);
				}
			});
		
		btMenu.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				toggleMenu(v);
			}
		});
		
		tvTitle = (TextView)findViewById(R.id.activity_main_content_title11);
		
			FragmentManager fm = getSupportFragmentManager();
			FragmentTransaction ft = fm.beginTransaction();
			Fragment fragment = new AshthamaModulePlanning();
			// On recreation the fragment manager restores its earlier fragment, so adding again
			// would stack a second copy.
			if (savedInstanceState == null) {
				ft.add(R.id.menu_ashthamaplanning_fragment11, fragment);
				ft.commit();
			}
			
	}
	public void toggleMenu(View v) {
		mLayout.toggleMenu();
	}

	// shows the fragment for the selected menu item, then closes the menu
	private void onMenuItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// The label comes from menu_items1, not itemname; a position past that array's end throws.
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
			// Stays null for "Sign Out" and any unlisted label, so those paths skip the replace
			// and keep the title.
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
			    // NEW_TASK with CLEAR_TASK empties the current task, this activity included, so
			    // Back from login cannot return here.
			    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			    startActivity(i);
			}
			if(fragment != null){
				ft.replace(R.id.menu_ashthamaplanning_fragment11, fragment);
				ft.commit();
					
				// Keeping the title in step with the fragment is what lets the equality check
				// above catch a repeat click.
				tvTitle.setText(selectedItem);
			}
			// close menu
			mLayout.toggleMenu();
		}

	}

	// if menu shows and press back button then close the menu
	@Override
	public void onBackPressed() {
		// While the menu is open, Back toggles it instead of leaving the activity.
		if (mLayout.isMenuShown()) {
			mLayout.toggleMenu();
		} else {
			super.onBackPressed();
		}

}

}
