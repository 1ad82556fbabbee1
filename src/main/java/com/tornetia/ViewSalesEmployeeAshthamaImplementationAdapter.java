/*
 * Fills list rows with Ashthama implementation records, showing patient name, mobile number,
 * spirometry value and brand prescription value, each read by position from the list given to the
 * constructor. getView inflates a row only when no recycled row is passed in, keeps the row's text
 * views in a ViewHolder tag, and rebinds every text on each call. Unlike the text views, the
 * update button is looked up and hidden on each bind.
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

public class ViewSalesEmployeeAshthamaImplementationAdapter  extends ArrayAdapter<ViewAshthamaImplementationHelper> {
	LayoutInflater vi;
	int Resource;
	ViewHolder holder;
	ArrayList<ViewAshthamaImplementationHelper> ashthamaimplementationlist;
	
	public ViewSalesEmployeeAshthamaImplementationAdapter(Context context, int resource,
			ArrayList<ViewAshthamaImplementationHelper> objects) {
		super(context, resource, objects);
		vi = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		Resource = resource;
		// getView indexes this list by position, so position must be within its size.
		ashthamaimplementationlist = objects;
	}
	
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		// When there is no recycled row, the layout is inflated without a parent and its text
		// views are cached once.
		if (v == null) {
			holder = new ViewHolder();
			v = vi.inflate(Resource, null);
			holder.patientname = (TextView) v.findViewById(R.id.tv_viewashthamaimplementationpatientname);
			holder.mobile_no = (TextView) v.findViewById(R.id.tv_viewashthamaimplementationmobileno);
			holder.spirometrydone = (TextView) v.findViewById(R.id.tv_viewashthamaimplementation_spirometrydone);
			holder.alairabrandprescription = (TextView) v.findViewById(R.id.tv_viewashthamaimplementation_aliarabrandprescriptiongiven);
			v.setTag(holder);
		} else {
			// A reused row must carry a ViewHolder from this adapter as its tag, or this cast
			// fails.
			holder = (ViewHolder) v.getTag();
		}
		
		// All four texts are rewritten on every call, so a reused row never keeps values from an
		// earlier record.
		holder.patientname.setText(ashthamaimplementationlist.get(position).getAshthamaImplementation_Patient_Name());
		holder.mobile_no.setText(ashthamaimplementationlist.get(position).getAshthamaImplementation_Mobile_No());
		holder.spirometrydone.setText(ashthamaimplementationlist.get(position).getAshthamaImplementation_Spirometry_Done());
		holder.alairabrandprescription.setText(ashthamaimplementationlist.get(position).getAshthamaImplementation_TornetiaBrandPrescription());
		
		
		String ashthamaplanningId=ashthamaimplementationlist.get(position).getashthama_implementationId();
		
		// Read back from the views just set, so these hold the texts as displayed for this
		// position.
		String getpatientname=holder.patientname.getText().toString();
		String getmobileno=holder.mobile_no.getText().toString();
		
		
		// This button is not cached in the holder at inflation, so it is found again and hidden on
		// each bind, which leaves new and reused rows alike without a visible update button.
		holder.Update = (Button) v.findViewById(R.id.btn_Ashthama_update);
		holder.Update.setVisibility(View.GONE);
		
		return v;
	}

	/**
	 * Holds the child views of one row; getView fills only the four text views, and it sets the
	 * Update field on each bind.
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
