/*
 * Drives the doctor list screen, a slide-out navigation menu over a fragment container that opens
 * on the DoctorList fragment. onCreate inflates the MainLayout root, fills the menu from the
 * paired label and icon arrays, and sets up the menu, home and row tap listeners. Row taps go to
 * onMenuItemClick, which resolves the label from a resource array, replaces the shown fragment and
 * copies the label into the title. Later taps are checked against that title so the current screen
 * is not rebuilt. mLayout keeps the menu's open state, which the button, row taps and back key all
 * toggle.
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

public class MenuDoctorList extends FragmentActivity {
	Button btMenu;
	MainLayout mLayout;
	private ListView lvMenu;
	private String[] lvMenuItems;
	TextView tvTitle;
	ImageButton home;
	/**
	 * Labels drawn in the menu; each pairs with the imgid icon at the same index.
	 */
	String[] itemname = { "Camp / Clinic Planning", "Doctor List",
			"Camp / Clinic Implementation", "Campaign Planning",
			"Campaign Implementation", "Sales Employee Data", "Dashboard",
			"Chemist POBs", "Sign Out" };

	/**
	 * Nine icon resources in row order; must stay the same length as itemname for labels and icons
	 * to line up.
	 */
	Integer[] imgid = { R.drawable.planning,
			R.drawable.icon_eventvisited, R.drawable.icon_events,
			R.drawable.asthmaimplimentation, R.drawable.campingmodule,
			R.drawable.campimplimentation, R.drawable.icon_events,
			R.drawable.iconmedicine, R.drawable.icon_logoff };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mLayout = (MainLayout) getLayoutInflater().inflate(
				R.layout.menudoctorlist, null);
		setContentView(mLayout);

		Log.e("doc", "In MenudocListActivty");
		// Row positions index this resource array on tap, so it must follow itemname's order and
		// have at least as many entries.
		lvMenuItems = getResources().getStringArray(R.array.menu_items1);
		lvMenu = (ListView) findViewById(R.id.menu_listview13);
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
				// ListHome goes on top of this activity without task flags, so back returns to the
				// doctor list.
				Intent iback = new Intent(MenuDoctorList.this,ListHome.class);
				startActivity(iback);
			}
		});
		
		
		btMenu.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				toggleMenu(v);
			}
		});
		tvTitle = (TextView) findViewById(R.id.activity_main_content_title13);
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		Fragment fragment = new DoctorList();
		// On recreation the restored DoctorList stays in the container and this new instance is
		// never added, which avoids duplicates.
		if (savedInstanceState == null) {
			ft.add(R.id.menu_doctorlist_fragment13, fragment);
			ft.commit();
		}

	}

	public void toggleMenu(View v) {
		mLayout.toggleMenu();
	}

	private void onMenuItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The label is taken from the resource array at the tapped position, not from the
		// adapter's labels.
		String selectedItem = lvMenuItems[position];
		Log.e("menu", selectedItem);
		String currentItem = tvTitle.getText().toString();
		Log.e("menu", currentItem);
		// Exact, case-sensitive equality with the title; a tap on the label already shown only
		// closes the menu.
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
				// Sign Out sets no fragment; NEW_TASK with CLEAR_TASK starts LoginActivity in a
				// cleared task so this screen is not kept behind it.
				Intent i = new Intent(this, LoginActivity.class);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(i);
			}
			if (fragment != null) {
				// Replacing rather than adding swaps out the current fragment; the title then
				// takes the new label for later repeat checks.
				ft.replace(R.id.menu_doctorlist_fragment13, fragment);
				ft.commit();
				tvTitle.setText(selectedItem);
			}

			// Reached for every non-repeat tap, closing the menu after any choice, including
			// labels with no match.
			mLayout.toggleMenu();

		}
	}

	@Override
	public void onBackPressed() {
		// Back closes an open menu first and only otherwise falls through to default back
		// handling.
		if (mLayout.isMenuShown()) {
			mLayout.toggleMenu();
		} else {
			super.onBackPressed();
		}
	}

}
