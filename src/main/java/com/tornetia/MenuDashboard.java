/*
 * Hosts the dashboard screen: a slide-out navigation menu over one fragment container that starts
 * on the DashBoard fragment. onCreate inflates the MainLayout root, builds the menu list from the
 * paired label and icon arrays, and attaches the menu, home and row listeners. A row tap reaches
 * onMenuItemClick, which resolves the label through a resource array, replaces the container's
 * fragment and sets the title to that label. The title text is what onMenuItemClick compares
 * against to tell a repeat tap from a new choice. The menu's open state lives in mLayout and is
 * toggled by the button, row taps and the back key.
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

public class MenuDashboard extends FragmentActivity {
	Button btMenu;
	MainLayout mLayout;
	private ListView lvMenu;
	private String[] lvMenuItems;
	TextView tvTitle;
	ImageButton home;
	/**
	 * Shown row labels; imgid supplies the icon at the same index, so both need the same length
	 * and order.
	 */
	String[] itemname = { "Camp / Clinic Planning", "Doctor List",
			"Camp / Clinic Implementation", "Campaign Planning",
			"Campaign Implementation", "Sales Employee Data", "Dashboard",
			"Chemist POBs", "Sign Out" };

	Integer[] imgid = { R.drawable.planning,
			R.drawable.icon_eventvisited, R.drawable.icon_events,
			R.drawable.asthmaimplimentation, R.drawable.campingmodule,
			R.drawable.campimplimentation, R.drawable.icon_events,
			R.drawable.iconmedicine, R.drawable.icon_logoff };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mLayout = (MainLayout) getLayoutInflater().inflate(
				R.layout.menudashboard, null);
		setContentView(mLayout);

		// onMenuItemClick reads lvMenuItems[position], so this resource must line up with itemname
		// row for row or taps reach a different screen.
		lvMenuItems = getResources().getStringArray(R.array.menu_items1);
		lvMenu = (ListView) findViewById(R.id.menu_listview17);
		CustomMenuListAdapter adapter = new CustomMenuListAdapter(this,
				itemname, imgid);
		lvMenu.setAdapter(adapter);
		lvMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				onMenuItemClick(parent, view, position, id);
			}
		});
		btMenu = (Button) findViewById(R.id.button_menu);
		
		home = (ImageButton) findViewById(R.id.btn_home);
		home.setBackgroundColor(Color.TRANSPARENT);
		
		
		home.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Pushes ListHome without flags, leaving this dashboard underneath in the back
				// stack.
				Intent iback = new Intent(MenuDashboard.this,ListHome.class);
				startActivity(iback);
			}
		});
		
		
		btMenu.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				toggleMenu(v);
			}
		});
		tvTitle = (TextView) findViewById(R.id.activity_main_content_title17);
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		Fragment fragment = new DashBoard();
		// Adding only when no saved state exists stops a second DashBoard from being layered over
		// the one the framework restores after recreation.
		if (savedInstanceState == null) {
			ft.add(R.id.menu_dashboard_fragment17, fragment);
			ft.commit();
		}

	}

	public void toggleMenu(View v) {
		mLayout.toggleMenu();
	}

	private void onMenuItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The tapped label comes from the resource array by row index; for row 6 the lookup is
		// lvMenuItems[6].
		String selectedItem = lvMenuItems[position];
		Log.e("menu", selectedItem);
		String currentItem = tvTitle.getText().toString();
		Log.e("menu", currentItem);
		// A case-sensitive exact match with the current title means the screen is already showing,
		// so only the menu closes.
		if (selectedItem.compareTo(currentItem) == 0)
			mLayout.toggleMenu();
		else {
			FragmentManager fm = getSupportFragmentManager();
			FragmentTransaction ft = fm.beginTransaction();
			Fragment fragment = null;
			if (selectedItem.compareTo("Camp / Clinic Planning") == 0)
				fragment = new CampPlanning();
			else if (selectedItem.compareTo("Doctor List") == 0)
				fragment = new DoctorList();
			else if (selectedItem.compareTo("Camp / Clinic Implementation") == 0)
				fragment = new ViewCampPlanning();
			else if (selectedItem.compareTo("Campaign Planning") == 0)
				fragment = new CampaignProgPlanningModule();
			else if (selectedItem.compareTo("Campaign Implementation") == 0)
				fragment = new CampaignImplementation();
			else if (selectedItem.compareTo("Sales Employee Data") == 0)
				fragment = new SalesEmployeeData();
			else if (selectedItem.compareTo("Dashboard") == 0)
				fragment = new DashBoard();
			else if (selectedItem.compareTo("Chemist POBs") == 0)
				fragment = new ChemistPOBs();

			else if (selectedItem.compareTo("Sign Out") == 0) {
				// Sign Out keeps fragment null and clears the task with these flags, so
				// LoginActivity opens without this activity behind it.
				Intent i = new Intent(this, LoginActivity.class);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(i);
			}
			// Unrecognised labels and Sign Out both skip this block, leaving fragment and title
			// unchanged.
			if (fragment != null) {
				ft.replace(R.id.menu_dashboard_fragment17, fragment);
				ft.commit();
				tvTitle.setText(selectedItem);
			}

			// Runs after any non-repeat tap so the menu closes whether or not a fragment was
			// swapped.
			mLayout.toggleMenu();

		}
	}

	@Override
	public void onBackPressed() {
		// The back key closes an open menu first; default back handling runs only with the menu
		// hidden.
		if (mLayout.isMenuShown()) {
			mLayout.toggleMenu();
		} else {
			super.onBackPressed();
		}
	}

}
