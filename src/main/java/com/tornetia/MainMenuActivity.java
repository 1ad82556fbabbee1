/*
 * Hosts a screen made of a MainLayout with a menu list and a content area whose fragment changes
 * when a menu row is tapped. onCreate builds the list from the parallel itemname and imgid arrays
 * and wires the menu, home and list listeners. It then adds CampPlanning as the first content.
 * onMenuItemClick maps the tapped position to a label, replaces the fragment and title for that
 * label or signs out, and then toggles the menu. Back closes a shown menu before leaving.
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

public class MainMenuActivity extends FragmentActivity {

    MainLayout mLayout;
    private ListView lvMenu;
    private String[] lvMenuItems;
    Button btMenu;
	TextView tvTitle;
	ImageButton home;
	
	/**
	 * Row labels and icons are matched by index, so both arrays must keep the same length and
	 * order; each has nine entries.
	 */
	String[] itemname = { "Camp / Clinic Planning", "Doctor List",
			"Camp / Clinic Implementation", "Campaign Planning",
			"Campaign Implementation", "Sales Employee Data", "Dashboard",
			"Chemist POBs", "Sign Out" };

	Integer[] imgid = { R.drawable.planning, R.drawable.icon_eventvisited,
			R.drawable.icon_events, R.drawable.asthmaimplimentation,
			R.drawable.campingmodule, R.drawable.campimplimentation,
			R.drawable.icon_events, R.drawable.iconmedicine,
			R.drawable.icon_logoff, };
   

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        
        
        mLayout=(MainLayout) getLayoutInflater().inflate(R.layout.menumainactivity, null);      
        setContentView(mLayout);
        
        
        
        // Clicks are resolved against the menu_items1 resource, not against itemname. That array
        // needs the same order so that a tapped row opens the screen its label names.
        lvMenuItems = getResources().getStringArray(R.array.menu_items1);
        lvMenu = (ListView)findViewById(R.id.menu_listview2);
        CustomMenuListAdapter adapter = new CustomMenuListAdapter(this, itemname, imgid);
        lvMenu.setAdapter(adapter);
        
        lvMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) 
			{
				onMenuItemClick(parent, view, position, id);	
				
			}
		});

        
        
        
        btMenu = (Button)findViewById(R.id.button_menu);
        
        home=(ImageButton)findViewById(R.id.btn_home);
        home.setBackgroundColor(Color.TRANSPARENT);

        home.setOnClickListener(new View.OnClickListener() {
			
			
			
			@Override
			public void onClick(View v) {
				
				// The home button opens ListHome on top of this activity without finishing it.
				Intent iback = new Intent(MainMenuActivity.this, ListHome.class);
				startActivity(iback);
				
			}
		});
        btMenu.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				toggleMenu(v);
				
			}
		});
        
         
        tvTitle = (TextView)findViewById(R.id.activity_main_content_title2);
        
        
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        CampPlanning fragment = new CampPlanning();
        // The fragment is added only on a fresh start. After recreation the fragment manager
        // restores the previous one, so adding again would stack a second copy.
        if (savedInstanceState == null) {
            ft.add(R.id.activity_main_content_fragment2, fragment);
            ft.commit();    
        }
    }

    public void toggleMenu(View v){
        mLayout.toggleMenu();
    }
    
    
    private void onMenuItemClick(AdapterView<?> parent, View view, int position, long id) {
        String selectedItem = lvMenuItems[position];
            
            String currentItem = tvTitle.getText().toString();
            // Tapping the screen already shown leaves the content untouched. The comparison is
            // against the title text, which changes only after a replace.
            if(selectedItem.compareTo(currentItem)==0) {
                // Do nothing
            } else {
           
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            Fragment fragment = null;
            if(selectedItem.compareTo("Camp / Clinic Planning")==0) {
                fragment = new CampPlanning();
            } 
            else if(selectedItem.compareTo("Doctor List")==0){
            	fragment = new DoctorList();
            	
            }
            else if(selectedItem.compareTo("Camp / Clinic Implementation")==0){
            	fragment = new ViewCampPlanning();
            	
            }
            else if(selectedItem.compareTo("Campaign Planning")==0){
            	fragment = new CampaignProgPlanningModule();
            	
            }
            else if(selectedItem.compareTo("Campaign Implementation")==0){
            	fragment = new CampaignImplementation();
            	
            }
            else if(selectedItem.compareTo("Sales Employee Data")==0){
            	fragment = new SalesEmployeeData();
            	
            }
            else if(selectedItem.compareTo("Dashboard")==0){
            	fragment = new DashBoard();
            	
            }
            else if(selectedItem.compareTo("Chemist POBs")==0){
            	fragment = new ChemistPOBs();
            	
            }
            else if(selectedItem.compareTo("Sign Out")==0){
            	// Sign Out opens LoginActivity in a fresh task, clearing the current task.
            	// Fragment stays null, so no replace follows.
            	Intent i = new Intent(MainMenuActivity.this, LoginActivity.class);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(i);
            	
            }
            
            
            
            // A label that matches no branch, or Sign Out, leaves fragment null, so the content
            // and title stay as they were.
            if(fragment != null) {
                ft.replace(R.id.activity_main_content_fragment2, fragment);
                ft.commit();
                tvTitle.setText(selectedItem);
            }
                
            }
           
            // Runs for every tap, including a repeat of the current screen, so any choice toggles
            // the menu.
            mLayout.toggleMenu();
    }

    @Override
    public void onBackPressed() {
    	// Back first closes a shown menu; only with the menu hidden does it fall through to the
    	// default behavior.
    	if(mLayout.isMenuShown())
    		mLayout.toggleMenu();
    	else
    		super.onBackPressed();
    }
}
