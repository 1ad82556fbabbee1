/*
 * Fills list rows with camp implementation records, showing patient name, mobile number,
 * spirometry value and brand prescription value, looked up by position in the constructor's list.
 * getView inflates a new row only without a recycled one and caches the text views in a ViewHolder
 * tag. It rewrites every text on each call, then finds the row's update button again and hides it.
 */
package com.tornetia;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;

public class ViewSalesEmployeeCampImplementationAdapter  extends ArrayAdapter<ViewCampImplementationHelper> {
	LayoutInflater vi;
	int Resource;
	ViewHolder holder;
	ArrayList<ViewCampImplementationHelper> campimplementationlist;
	
	public ViewSalesEmployeeCampImplementationAdapter(Context context, int resource,
			ArrayList<ViewCampImplementationHelper> objects) {
		super(context, resource, objects);
		vi = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		Resource = resource;
		// The same list ArrayAdapter holds; each position indexes into it.
		campimplementationlist = objects;
	}
	
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		// This branch inflates the layout with no parent and caches the four text views once per
		// row.
		if (v == null) {
			holder = new ViewHolder();
			v = vi.inflate(Resource, null);
			holder.patientname = (TextView) v.findViewById(R.id.tv_viewcampimplementationpatientname);
			holder.mobile_no = (TextView) v.findViewById(R.id.tv_viewcampimplementationmobileno);
			holder.spirometrydone = (TextView) v.findViewById(R.id.tv_viewcampimplementation_spirometrydone);
			holder.alairabrandprescription = (TextView) v.findViewById(R.id.tv_viewcampimplementation_aliarabrandprescriptiongiven);
			v.setTag(holder);
		} else {
			// The cast depends on recycled rows carrying this adapter's ViewHolder as their tag.
			holder = (ViewHolder) v.getTag();
		}
		
		// These texts are set on every bind, so a reused row shows only the current record.
		holder.patientname.setText(campimplementationlist.get(position).getCampImplementation_Patient_Name());
		holder.mobile_no.setText(campimplementationlist.get(position).getCampImplementation_Mobile_No());
		holder.spirometrydone.setText(campimplementationlist.get(position).getCampImplementation_Spirometry_Done());
		holder.alairabrandprescription.setText(campimplementationlist.get(position).getCampImplementation_TornetiaBrandPrescription());
		
		
		// Taken from the views just filled, so these equal the displayed texts.
		String getpatientname=holder.patientname.getText().toString();
		String getmobileno=holder.mobile_no.getText().toString();
		String campimplementationId=campimplementationlist.get(position).getcamp_implementationId();
		
		
		
		// The update button is fetched and hidden on every bind, so it stays hidden on new and
		// recycled rows alike.
		holder.Update = (Button) v.findViewById(R.id.btn_camp_update);
		holder.Update.setVisibility(View.GONE);
		
		return v;
	}

	/**
	 * Holds one row's child views; getView fills the four text views and sets Update on each bind.
	 */
	static class ViewHolder {
		public TextView id;
		public TextView patientname;
		public TextView mobile_no;
		public TextView doctorname;
		public TextView ffrmslno;
		public TextView speciality;
		public TextView dateofplanning;
		
		public TextView spirometrydone;
		public TextView alairabrandprescription;
		
		public Button Update;
	}

}
