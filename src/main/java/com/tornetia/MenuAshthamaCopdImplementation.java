/*
 * Pairs a slide-out menu in MainLayout with one content fragment, opening on ViewAshthamaPlanning
 * in menu_ashthamacopdimplementation_fragment10. Rows are drawn from itemname and imgid, but a
 * tapped row is resolved through the menu_items1 string array in onMenuItemClick. That method logs
 * the label, matches it against fixed strings, replaces the content fragment and sets tvTitle. The
 * title then stands for the current screen, so tapping the same label only closes the menu. The
 * menu button and Back both toggle it, and Back leaves the activity only when the menu is closed.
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

public class MenuAshthamaCopdImplementation extends FragmentActivity{
	private ListView lvMenu;
	MainLayout mLayout;
	TextView tvTitle;
	private String[] lvMenuItems;

	/**
	 * Text for the nine menu rows; the icon for each row is the entry at the same index in imgid.
	 */
	String[] itemname = { "Camp / Clinic Planning", "Doctor List",
			"Camp / Clinic Implementation", "Campaign Planning",
			"Campaign Implementation", "Sales Employee Data", "Dashboard",
			"Chemist POBs", "Sign Out" };

	Integer[] imgid = { R.drawable.planning, R.drawable.icon_eventvisited,
			R.drawable.icon_events, R.drawable.asthmaimplimentation,
			R.drawable.campingmodule,
			R.drawable.campimplimentation,
			R.drawable.icon_events,
			R.drawable.iconmedicine,
			R.drawable.icon_logoff, };

	Button btMenu;
	ImageButton home;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The root is cast to MainLayout since all menu toggling and the isMenuShown check go
		// through it, so the cast fails if the layout's root is another type.
		mLayout = (MainLayout) getLayoutInflater().inflate(R.layout.menuashthamacopdimplementation, 
				null);
		setContentView(mLayout);

		// onMenuItemClick indexes this resource with the adapter position, so it must hold the
		// same labels in the same order as itemname.
		lvMenuItems = getResources().getStringArray(R.array.menu_items1);
		lvMenu = (ListView) findViewById(R.id.menu_listview10);

		CustomMenuListAdapter adapter = new CustomMenuListAdapter(this, itemname, imgid);
		lvMenu.setAdapter(adapter);
		lvMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				onMenuItemClick(parent, view, position, id);
			}
		});

		btMenu = (Button) findViewById(R.id.button_menu);
		home = (ImageButton) findViewById(R.id.btn_home);
		home.setBackgroundColor(Color.TRANSPARENT);
		home.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Starts ListHome without finishing this activity, so it stays beneath on the back
				// stack.
				Intent iback = new Intent(MenuAshthamaCopdImplementation.this,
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

		tvTitle = (TextView) findViewById(R.id.activity_main_content_title10);
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		ViewAshthamaPlanning fragment = new ViewAshthamaPlanning();
		// Only on a fresh start, because the fragment manager puts back the earlier fragment after
		// recreation and a second add would stack a duplicate.
		if (savedInstanceState == null) {
			ft.add(R.id.menu_ashthamacopdimplementation_fragment10, fragment);
			ft.commit();
		}

	}

	public void toggleMenu(View v) {
		mLayout.toggleMenu();
	}

	private void onMenuItemClick(AdapterView<?> parent, View view, int position,long id) {
		String selectedItem = lvMenuItems[position];
		Log.e("menu", selectedItem);
		String currentItem = tvTitle.getText().toString();
		Log.e("menu", selectedItem);
		// Example: with the title "Sales Employee Data", tapping that label again only closes the
		// menu, and no new SalesEmployeeData is built. Matching is exact and case-sensitive.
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
				// Login starts in a cleared task, which finishes this activity.
				Intent i = new Intent(this, LoginActivity.class);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(i);
			}

			// Only a branch that built a fragment swaps the content and the title. For Sign Out or
			// an unknown label, fragment stays null and only the menu toggle below runs.
			if (fragment != null) {
				ft.replace(R.id.menu_ashthamacopdimplementation_fragment10,
						fragment);
				ft.commit();
				tvTitle.setText(selectedItem);
			}
			mLayout.toggleMenu();
		}
	}
	
	@Override
	public void onBackPressed() {
		// Back closes an open menu first and reaches the default handling only when the menu is
		// already hidden.
		if (mLayout.isMenuShown()) {
			mLayout.toggleMenu();
		} else {
			super.onBackPressed();
		}
	}


}
