/*
 * Hosts a slide-out menu screen whose content area starts with the SalesEmployeeData fragment.
 * onCreate inflates a MainLayout, fills the menu list with the itemname labels and imgid icons,
 * and wires the menu button, the home button and list clicks. onMenuItemClick looks up each list
 * click by position in the menu_items1 resource strings. It then either just closes the menu,
 * swaps the fragment and title, or starts the login screen. The MainLayout in mLayout is the
 * shared state that toggleMenu, onMenuItemClick and onBackPressed all use to open or close the
 * menu, so onCreate must set it before any click arrives.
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

public class MenuSalesEmployeeData extends FragmentActivity {

	Button btMenu;
	TextView tvTitle;
	ImageButton home;
	
	/**
	 * Menu labels shown in the list; imgid holds the icon for the same index, so both arrays must
	 * keep the same length and order (nine entries each).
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

	
	private ListView lvMenu;
	/**
	 * onMenuItemClick indexes this by list position, so it needs an entry for each of the nine
	 * rows, in the same order as itemname, with strings matching the names tested there.
	 */
	private String[] lvMenuItems;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		mLayout = (MainLayout) getLayoutInflater().inflate(R.layout.menusalesemployeedata, null);
		setContentView(mLayout);
		
		// Menu titles used to resolve clicks; the list itself shows itemname/imgid
		lvMenuItems = getResources().getStringArray(R.array.menu_items1);
		lvMenu = (ListView) findViewById(R.id.menu_listview16);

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
		
		home=(ImageButton)findViewById(R.id.btn_home);
		home.setBackgroundColor(Color.TRANSPARENT);
		
		home.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Each press starts a new ListHome without finishing this activity, so this screen
				// stays on the back stack.
				Intent iback=new Intent(MenuSalesEmployeeData.this,ListHome.class); 			
				startActivity(iback);	
			}
		});
		
		btMenu.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				toggleMenu(v);
			}
		});
		tvTitle = (TextView) findViewById(R.id.activity_main_content_title16);
		
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		SalesEmployeeData fragment = new SalesEmployeeData();
		
		// Only on a fresh start: after recreation the fragment manager restores the earlier
		// fragment into the container, and adding another would stack a second copy.
		if (savedInstanceState == null) {
			ft.add(R.id.menu_salesemployeedata_fragment16, fragment);
			ft.commit();
		}
						
	}

	MainLayout mLayout;

	public void toggleMenu(View v) {
		mLayout.toggleMenu();
	}

	private void onMenuItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		String selectedItem = lvMenuItems[position];
		Log.e("menu", selectedItem);
		String currentItem = tvTitle.getText().toString();
		Log.e("menu", currentItem);
		// A match with the current title means the chosen screen is already shown, so the menu
		// only closes and no fragment is created.
		if (selectedItem.compareTo(currentItem) == 0) {
			mLayout.toggleMenu();
		} else {
			FragmentManager fm = getSupportFragmentManager();
			FragmentTransaction ft = fm.beginTransaction();
			// Stays null when no name matches, so an unknown entry changes neither content nor
			// title.
			Fragment fragment = null;
			if (selectedItem.compareTo("Camp / Clinic Planning") == 0) {
				fragment=new CampPlanning();
			} else if (selectedItem.compareTo("Doctor List") == 0) {
				fragment = new DoctorList();
			} else if (selectedItem.compareTo("Camp / Clinic Implementation") == 0) {
				fragment = new ViewCampPlanning();
			}
			else if (selectedItem.compareTo("Campaign Planning") == 0) {
				fragment = new CampaignProgPlanningModule();
			}
			else if (selectedItem.compareTo("Campaign Implementation") == 0) {
				fragment = new CampaignImplementation();
			} else if (selectedItem.compareTo("Sales Employee Data") == 0) {
				fragment = new SalesEmployeeData();
			} else if (selectedItem.compareTo("Dashboard") == 0) {
				fragment = new DashBoard();
			} 
			else if (selectedItem.compareTo("Chemist POBs") == 0) {
				fragment = new ChemistPOBs();
			} 
			else if (selectedItem.compareTo("Sign Out") == 0) {
				// Sign Out leaves fragment null, so the content and title are not changed here;
				// the login screen starts in a cleared task, so this activity leaves the back stack.
				Intent i=new Intent(MenuSalesEmployeeData.this,LoginActivity.class);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(i);
			} 
						    
			// The title changes only when the content really changes, which keeps the title check
			// above in step with the fragment on screen.
			if (fragment != null) {
				ft.replace(R.id.menu_salesemployeedata_fragment16, fragment);
				ft.commit();
				tvTitle.setText(selectedItem);
			}
			// Toggles the menu after every branch here, Sign Out and unmatched names included.
			mLayout.toggleMenu();
		}
	}

	@Override
	public void onBackPressed() {
		// Back first closes an open menu; only with the menu hidden does it fall through to the
		// default handling.
		if (mLayout.isMenuShown()) {
			mLayout.toggleMenu();
		} else {
			super.onBackPressed();
		}
	}

}
