/*
 * Presents a side menu next to a content area that begins with a CampPlanning fragment. onCreate
 * inflates a MainLayout, fills the menu from itemname and imgid, and attaches handlers for the
 * menu button, the home button and list clicks. onMenuItemClick turns the clicked position into a
 * label from menu_items1, then either toggles the menu for the current screen, swaps in the
 * matching fragment and title, or starts LoginActivity for "Sign Out", toggling the menu
 * afterwards. The title text tracks the visible screen; mLayout tracks whether the menu is open.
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

public class MenuCampPlanning extends FragmentActivity{
	
	/**
	 * Layout that owns the menu's shown or hidden state; set in onCreate before any listener can
	 * fire.
	 */
	MainLayout mLayout;
	
	// list items for menu
	private ListView lvMenu;
	Button btMenu;
	ImageButton home;
	TextView tvTitle;
	
	private String[] lvMenuItems;

	/**
	 * Menu text; each entry must equal a label checked in onMenuItemClick, and menu_items1 must
	 * list them in this order.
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
	 * Nine drawable ids aligned index for index with the nine labels above.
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
				R.layout.menucampplanning, null);
		setContentView(mLayout);
		// Logs a fixed marker under tag "1" at error level once the layout is in place.
		Log.e("1", "1");
		lvMenuItems = getResources().getStringArray(R.array.menu_items1);
		lvMenu = (ListView) findViewById(R.id.menu_listview_camp);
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
				// ListHome is started without finishing this activity, so Back returns here.
				Intent iback = new Intent(MenuCampPlanning.this, ListHome.class);
				startActivity(iback);
			}
		});
		btMenu.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				toggleMenu(v);
			}
		});
		
		tvTitle = (TextView)findViewById(R.id.activity_main_content_title_camp);
		
		
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		Fragment fragment = new CampPlanning();
		// Skipped when state is being restored, since the fragment manager brings back the
		// previous fragment itself.
		if (savedInstanceState == null) {
			ft.add(R.id.menu_campplanning_fragment_camp, fragment);
			ft.commit();
		}
		
	}
	public void toggleMenu(View v) {
		mLayout.toggleMenu();
	}

	// shows the fragment for the selected menu item, then closes the menu
	private void onMenuItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// Resolved through menu_items1, so a position beyond its last index throws.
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
			// Remains null for "Sign Out" and unknown labels, which then skip the replace and
			// title change.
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
			    // NEW_TASK plus CLEAR_TASK removes every activity already in the task, so login
			    // starts alone.
			    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			    startActivity(i);
			}
			if(fragment != null){
				ft.replace(R.id.menu_campplanning_fragment_camp, fragment);
				ft.commit();
					
				// The title is what the equality check above reads on the next click.
				tvTitle.setText(selectedItem);
			}
			// close menu
			mLayout.toggleMenu();
		}

	}

	// if menu shows and press back button then close the menu
	@Override
	public void onBackPressed() {
		// An open menu absorbs the Back press; otherwise the activity handles it normally.
		if (mLayout.isMenuShown()) {
			mLayout.toggleMenu();
		} else {
			super.onBackPressed();
		}
	}

}
