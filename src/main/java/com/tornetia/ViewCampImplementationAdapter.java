/*
 * Renders each camp implementation record as a list row showing patient name, mobile number,
 * spirometry text and prescription text. It also wires the row's update button to open
 * ViewCampImplementation with that record's id, name and mobile, plus a doctor name, number and
 * date taken from static fields of ViewCampImplementation. Rows are recycled: on first inflation a
 * ViewHolder caching the text views is stored as the view's tag, and it is read back when the view
 * is reused.
 */
package com.tornetia;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;

public class ViewCampImplementationAdapter  extends ArrayAdapter<ViewCampImplementationHelper> {

	int Resource;
	LayoutInflater vi;
	ViewHolder holder;
	/**
	 * The same list handed to ArrayAdapter; getView reads records from it by position, so it must
	 * match the adapter's contents.
	 */
	ArrayList<ViewCampImplementationHelper> campimplementationlist;

	public ViewCampImplementationAdapter(Context context, int resource,ArrayList<ViewCampImplementationHelper> objects) 
	{
		super(context,resource,objects);
		vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		Resource = resource;
		campimplementationlist = objects;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		View v = convertView;

		if(v==null)
		{
			holder = new ViewHolder();
			// Inflated without a parent, so the list does not apply the layout params of the row's
			// root.
			v = vi.inflate(Resource,null);
			holder.patientname = (TextView) v.findViewById(R.id.tv_viewcampimplementationpatientname);
			holder.mobile_no = (TextView) v.findViewById(R.id.tv_viewcampimplementationmobileno);
			holder.spirometrydone= (TextView) v.findViewById(R.id.tv_viewcampimplementation_spirometrydone);
			holder.alairabrandprescription= (TextView) v.findViewById(R.id.tv_viewcampimplementation_aliarabrandprescriptiongiven);

			v.setTag(holder);
		}
		else
		{
			holder = (ViewHolder)v.getTag();
		}

		holder.patientname.setText(campimplementationlist.get(position).getCampImplementation_Patient_Name());
		holder.mobile_no.setText(campimplementationlist.get(position).getCampImplementation_Mobile_No());
		holder.spirometrydone.setText(campimplementationlist.get(position).getCampImplementation_Spirometry_Done());
		holder.alairabrandprescription.setText(campimplementationlist.get(position).getCampImplementation_TornetiaBrandPrescription());

		// Read back from the views just set, so these equal the record's getter values as text;
		// they are captured as finals for the click listener.
		final String Patient_Name =holder.patientname .getText().toString();
		final String Mobile_No =holder.mobile_no .getText().toString();
		final String CampImplementationId=campimplementationlist.get(position).getcamp_implementationId();


		// The button is looked up on every bind rather than cached at inflation, and its listener
		// is replaced each time, so a recycled row always launches with the current position's
		// values.
		holder.Update = (Button) v.findViewById(R.id.btn_camp_update); 
		holder.Update.setOnClickListener(new View.OnClickListener() 
		{			

			@Override
			public void onClick(View v) 
			{

				Intent i=new Intent(v.getContext(),ViewCampImplementation.class);
				//pass the values to edit to the next screen
				i.putExtra("Camp_Implementation_ID", CampImplementationId);
				i.putExtra("PATIENT NAME", Patient_Name);
				i.putExtra("MOBILE", Mobile_No);
				i.putExtra("DOCTOR_NAME", ViewCampImplementation.doc_name);
				i.putExtra("FFR_MSL_NO", ViewCampImplementation.ffrmslno);
				i.putExtra("DATE", ViewCampImplementation.date);
				// Sends the simple class name of the context hosting the clicked button.
				i.putExtra("CLASSVIAD", v.getContext().getClass().getSimpleName());

				// NEW_TASK lets startActivity succeed even when the view's context is not an
				// Activity.
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				v.getContext().startActivity(i);
			}
		});


		return v;

	}

	/**
	 * Cached child views of one row, kept as that row's tag.
	 */
	static class ViewHolder 
	{
		public TextView dateofplanning;
		public TextView id;
		public TextView doctorname;
		public TextView patientname;
		public TextView mobile_no;
		public TextView ffrmslno;
		public TextView spirometrydone;
		public TextView alairabrandprescription;
		public Button Update;
	}

}
