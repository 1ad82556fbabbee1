/*
 * Shows a content screen beside a slide-out menu in MainLayout, starting on ViewAllergyPlanning in
 * menu_allergyimplementation_fragment3. The list rows come from itemname and imgid, but
 * onMenuItemClick maps a tapped position through the menu_items1 string array. It then replaces
 * the content fragment and writes the label into tvTitle. Because the title is compared with the
 * next tap, it acts as the record of the current screen. The menu button and Back both toggle the
 * menu, and Back leaves the activity only after the menu is hidden.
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

public class MenuAllergyImplementation extends FragmentActivity {
	private ListView lvMenu;
	MainLayout mLayout;
	TextView tvTitle;
	private String[] lvMenuItems;
	/**
	 * Row text for the adapter; each index pairs with the icon at the same index in imgid, nine
	 * entries in both.
	 */
	String[] itemname = { "Camp / Clinic Planning", "Doctor List",
			"Camp / Clinic Implementation", "Campaign Planning",
			"Campaign Implementation", "Sales Employee Data", "Dashboard",
			"Chemist POBs",  "Sign Out" };

	Integer[] imgid = { R.drawable.planning, R.drawable.icon_eventvisited,
			R.drawable.icon_events, R.drawable.asthmaimplimentation,
			R.drawable.campingmodule, R.drawable.campimplimentation,
			R.drawable.icon_events,
			R.drawable.iconmedicine,
			R.drawable.icon_logoff, };

	Button btMenu;
	ImageButton home;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The cast to MainLayout is required, since toggleMenu and isMenuShown are only reached
		// through that type.
		mLayout = (MainLayout) getLayoutInflater().inflate(
				R.layout.menuallergyimplementation, null);
		setContentView(mLayout);

		// The click handler indexes this resource by row position, so it must list the same labels
		// in the same order as itemname for taps to open the screen shown on the row.
		lvMenuItems = getResources().getStringArray(R.array.menu_items1);
		lvMenu = (ListView) findViewById(R.id.menu_listview3);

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
				// Opens ListHome on top of this activity rather than replacing it.
				Intent iback = new Intent(MenuAllergyImplementation.this,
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

		tvTitle = (TextView) findViewById(R.id.activity_main_content_title3);
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		ViewAllergyPlanning fragment = new ViewAllergyPlanning();
		// The fragment is built every time but added only on a fresh start, because after
		// recreation the fragment manager has already restored the earlier one into the container.
		if (savedInstanceState == null) {
			ft.add(R.id.menu_allergyimplementation_fragment3, fragment);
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

		// A tap on the label already in the title just closes the menu. For example, with the
		// title "Dashboard", tapping "Dashboard" makes no new DashBoard.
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
				// Login starts in a cleared task, which finishes this screen and those under it.
				Intent i = new Intent(this, LoginActivity.class);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(i);
			}

			// A replace and a new title happen only when a branch built a fragment. Sign Out and
			// unknown labels fall through with null, and the menu still closes below.
			if (fragment != null) {
				ft.replace(R.id.menu_allergyimplementation_fragment3, fragment);
				ft.commit();
				tvTitle.setText(selectedItem);
			}
			mLayout.toggleMenu();
		}
	}

	@Override
	public void onBackPressed() {
		// Back is used first to hide an open menu; the default Back runs only when the menu is
		// already closed.
		if (mLayout.isMenuShown()) {
			mLayout.toggleMenu();
		} else {
			super.onBackPressed();
		}
	}

}
