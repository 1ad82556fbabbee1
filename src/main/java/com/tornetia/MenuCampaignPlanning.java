/*
 * Runs a screen with a slide-out navigation menu over one fragment container, opening on the
 * campaign planning fragment. onCreate inflates a MainLayout as the root, fills the menu list from
 * the paired itemname and imgid arrays, and wires the menu button, the home button and row taps. A
 * row tap goes to onMenuItemClick, which maps the tapped label to a fragment, swaps it into the
 * container and writes the label into the title. That title text is then read back to detect
 * repeat taps. Whether the menu is open is held by mLayout and shared by the menu button, row taps
 * and the back key.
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

public class MenuCampaignPlanning extends FragmentActivity {
	Button btMenu;
	MainLayout mLayout;
	private ListView lvMenu;
	private String[] lvMenuItems;
	TextView tvTitle;
	ImageButton home;
	/**
	 * Labels the adapter draws, paired by index with imgid, so the two arrays must keep the same
	 * length and order; taps are resolved through lvMenuItems, not through this array.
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
				R.layout.menucampaignplanning, null);
		setContentView(mLayout);

		// onMenuItemClick indexes this resource array with the tapped row position, so it must
		// list labels in the same order as itemname and hold at least as many entries, or a tap
		// resolves to another screen or fails.
		lvMenuItems = getResources().getStringArray(R.array.menu_items1);
		lvMenu = (ListView) findViewById(R.id.menu_listview14);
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
				// ListHome is started without flags, so it is pushed on top and this activity
				// stays in the back stack.
				Intent iback = new Intent(MenuCampaignPlanning.this,ListHome.class);
				startActivity(iback);
			}
		});
		
		
		btMenu.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				toggleMenu(v);
			}
		});
		tvTitle = (TextView) findViewById(R.id.activity_main_content_title14);
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		Fragment fragment = new CampaignProgPlanningModule();
		// Uses add, not replace, because the container is empty on first creation. A recreated
		// activity keeps the fragment the framework restored.
		if (savedInstanceState == null) {
			ft.add(R.id.menu_campaignplanning_fragment14, fragment);
			ft.commit();
		}

	}

	public void toggleMenu(View v) {
		mLayout.toggleMenu();
	}

	private void onMenuItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		String selectedItem = lvMenuItems[position];
		Log.e("menu", selectedItem);
		String currentItem = tvTitle.getText().toString();
		Log.e("menu", currentItem);
		// compareTo returning 0 means an exact, case-sensitive match; tapping the label already in
		// the title only closes the menu and rebuilds nothing.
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
				// Sign Out leaves fragment null, so the replace block is skipped; NEW_TASK with
				// CLEAR_TASK starts LoginActivity in a fresh task and drops this activity from the
				// back stack.
				Intent i = new Intent(this, LoginActivity.class);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(i);
			}
			// A label matching no branch also leaves fragment null, keeping the current fragment
			// and title; only the menu toggles.
			if (fragment != null) {
				ft.replace(R.id.menu_campaignplanning_fragment14, fragment);
				ft.commit();
				tvTitle.setText(selectedItem);
			}

			// Reached on every non-repeat tap, Sign Out included, so the open menu closes after
			// the choice.
			mLayout.toggleMenu();

		}
	}

	@Override
	public void onBackPressed() {
		// Back closes an open menu first and only falls through to default back handling when the
		// menu is hidden.
		if (mLayout.isMenuShown()) {
			mLayout.toggleMenu();
		} else {
			super.onBackPressed();
		}
	}


}
