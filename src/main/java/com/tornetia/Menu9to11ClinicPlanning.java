/*
 * Hosts one content fragment beside a slide-out menu held by MainLayout, and opens on
 * Nine9to11ClinicPlanning. The menu list shows the itemname labels with imgid icons. A tap is
 * turned into a label from the menu_items1 string array and handed to onMenuItemClick, which swaps
 * the fragment in menu_9to11planning_fragment5 and copies the label into tvTitle. tvTitle also
 * records which screen is showing, so tapping the label already shown only closes the menu. The
 * menu button and Back both toggle the menu, and Back leaves the activity only when the menu is
 * closed.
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

public class Menu9to11ClinicPlanning extends FragmentActivity {
	private ListView lvMenu;
	MainLayout mLayout;
	TextView tvTitle;
	private String[] lvMenuItems;

	/**
	 * Labels and icons are paired by index, so both arrays must keep the same length and order;
	 * each holds nine entries here.
	 */
	String[] itemname = { "Camp / Clinic Planning", "Doctor List",
			"Camp / Clinic Implementation", "Campaign Planning",
			"Campaign Implementation", "Sales Employee Data", "Dashboard",
			"Chemist POBs", "Sign Out" };

	Integer[] imgid = { R.drawable.planning, R.drawable.icon_eventvisited,
			R.drawable.icon_events, R.drawable.asthmaimplimentation,
			R.drawable.campingmodule, R.drawable.campimplimentation,
			R.drawable.icon_events, R.drawable.iconmedicine,
			R.drawable.icon_logoff };

	Button btMenu;
	ImageButton home;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The root view is cast to MainLayout because the menu toggle and isMenuShown calls go
		// through it, so the layout's root must be that type or the cast throws.
		mLayout = (MainLayout) getLayoutInflater().inflate(
				R.layout.menu9to11_clinic_planning, null);
		setContentView(mLayout);

		// Click handling reads labels from this resource, not from itemname, so its order must
		// match the adapter rows or a tap opens a different screen than the row shows.
		lvMenuItems = getResources().getStringArray(R.array.menu_items1);
		lvMenu = (ListView) findViewById(R.id.menu_listview21);
		btMenu = (Button) findViewById(R.id.button_menu);
		home = (ImageButton) findViewById(R.id.btn_home);

		CustomMenuListAdapter adapter = new CustomMenuListAdapter(this,
				itemname, imgid);
		lvMenu.setAdapter(adapter);
		lvMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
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
				// Starts ListHome without finishing this activity, so Back from there can return
				// here.
				Intent iback = new Intent(Menu9to11ClinicPlanning.this,
						ListHome.class);
				startActivity(iback);
			}
		});
		btMenu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				toggleMenu(v);
			}
		});

		tvTitle = (TextView) findViewById(R.id.activity_main_content_title21);
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		Nine9to11ClinicPlanning fragment = new Nine9to11ClinicPlanning();
		// On recreation the fragment manager restores the fragment already in the container, so
		// adding only on a fresh start keeps a second copy from stacking on it.
		if (savedInstanceState == null) {
			ft.add(R.id.menu_9to11planning_fragment5, fragment);
			ft.commit();
		}

	}

	public void toggleMenu(View v) {
		mLayout.toggleMenu();
	}

	private void onMenuItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		String selectedItem = lvMenuItems[position];
		String currentItem = tvTitle.getText().toString();

		// Example: with tvTitle showing "Doctor List", a tap that resolves to "Doctor List" only
		// closes the menu, and any other label goes down the chain below. The match is exact and
		// case-sensitive.
		if (selectedItem.compareTo(currentItem) == 0) {

			mLayout.toggleMenu();
		} else {
			FragmentManager fm = getSupportFragmentManager();
			FragmentTransaction ft = fm.beginTransaction();
			Fragment fragment = null;

			if (selectedItem.compareTo("Camp / Clinic Planning") == 0) {
				fragment = new CampPlanning();
			} else if (selectedItem.compareTo("Doctor List") == 0) {
				fragment = new DoctorList();
			} else if (selectedItem.compareTo("Camp / Clinic Implementation") == 0) {
				fragment = new ViewCampPlanning();
			} else if (selectedItem.compareTo("Campaign Planning") == 0) {
				fragment = new CampaignProgPlanningModule();
			} else if (selectedItem.compareTo("Campaign Implementation") == 0) {
				fragment = new CampaignImplementation();
			} else if (selectedItem.compareTo("Sales Employee Data") == 0) {
				fragment = new SalesEmployeeData();
			}

			else if (selectedItem.compareTo("Dashboard") == 0) {
				fragment = new DashBoard();
			}

			else if (selectedItem.compareTo("Chemist POBs") == 0) {
				fragment = new ChemistPOBs();
			}

			else if (selectedItem.compareTo("Sign Out") == 0) {
				// Starts the login screen in a cleared task, so back cannot return here.
				Intent i = new Intent(this, LoginActivity.class);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(i);
			}

			// Sign Out and any label not in the chain leave fragment null, so the title is kept as
			// it was while the menu still closes below.
			if (fragment != null) {
				ft.replace(R.id.menu_9to11planning_fragment5, fragment);
				ft.commit();
				tvTitle.setText(selectedItem);
			}
			mLayout.toggleMenu();
		}
	}

	@Override
	public void onBackPressed() {
		// Back first closes an open menu and only falls through to the default behaviour once it
		// is hidden.
		if (mLayout.isMenuShown()) {
			mLayout.toggleMenu();
		} else {
			super.onBackPressed();
		}
	}

}
