/*
 * Binds each implementation record in a list to a row and wires the row's update button to open
 * the AshthamaImplementation screen for that record. getView inflates a row only when no recycled
 * view is passed in, keeps the row's text views in a ViewHolder stored as the view's tag, and then
 * fills them from the record at the given position. The click listener captures that row's id,
 * name and mobile number as final locals. The doctor name, FFR_MSL_NO and date come from static
 * fields on ViewAshthamaImplementation, read when the button is pressed.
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

public class ViewAshthamaImplementationAdapter extends ArrayAdapter<ViewAshthamaImplementationHelper>{
	int Resource;
	LayoutInflater vi; 
	/**
	 * holder is shared by every getView call and overwritten on each one; only the final locals
	 * captured by the listener keep values for a single row.
	 */
	ViewHolder holder;
	ArrayList<ViewAshthamaImplementationHelper> ashthamaimplementationlist;
	public ViewAshthamaImplementationAdapter(Context context, int resource, ArrayList<ViewAshthamaImplementationHelper> objects) {
		super(context, resource, objects);

		vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		Resource = resource;
		// The list passed in is kept by reference, not copied, so changes the caller makes to it
		// show here after notifyDataSetChanged.
		ashthamaimplementationlist = objects;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView; 

		if (v == null) {
			holder = new ViewHolder();
			// With a null parent, the row root's layout attributes are not resolved against the
			// list view.
			v = vi.inflate(Resource, null); 
			holder.patientname = (TextView) v.findViewById(R.id.tv_viewashthamaimplementationpatientname);
			holder.mobile_no = (TextView) v.findViewById(R.id.tv_viewashthamaimplementationmobileno);
			holder.spirometrydone = (TextView) v.findViewById(R.id.tv_viewashthamaimplementation_spirometrydone);
			holder.alairabrandprescription = (TextView) v.findViewById(R.id.tv_viewashthamaimplementation_aliarabrandprescriptiongiven);
			v.setTag(holder);
		}
		else
			holder = (ViewHolder) v.getTag();
		holder.patientname.setText(ashthamaimplementationlist.get(position).
				getAshthamaImplementation_Patient_Name());
		holder.mobile_no.setText(ashthamaimplementationlist.get(position).
				getAshthamaImplementation_Mobile_No());
		holder.spirometrydone.setText(ashthamaimplementationlist.get(position).
				getAshthamaImplementation_Spirometry_Done());
		holder.alairabrandprescription.setText(ashthamaimplementationlist.get(position).
				getAshthamaImplementation_TornetiaBrandPrescription());
		final String AshthamaImplementationId = ashthamaimplementationlist.get(position).getashthama_implementationId();
		// Name and mobile number are read back from the text views just filled, so the update
		// screen gets exactly what the row shows.
		final String Patient_Name = holder.patientname.getText().toString();
		final String Mobile_No = holder.mobile_no.getText().toString();

		// Update button opens the implementation screen for this entry

		holder.Update = (Button)v.findViewById(R.id.btn_Ashthama_update);

		holder.Update.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(v.getContext(), AshthamaImplementation.class);

				i.putExtra("Ashthama_Implementation_ID", AshthamaImplementationId);
				i.putExtra("PATIENT NAME", Patient_Name);
				i.putExtra("MOBILE", Mobile_No);
				// These three extras are read from static fields when the button is clicked, so
				// they carry whatever ViewAshthamaImplementation holds then, not what it held when
				// the row was bound.
				i.putExtra("DOCTOR_NAME", ViewAshthamaImplementation.doc_name);
				i.putExtra("FFR_MSL_NO", ViewAshthamaImplementation.ffrmslno);
				i.putExtra("DATE", ViewAshthamaImplementation.date);
				// CLASSVIAD carries the simple class name of the context that the clicked button
				// belongs to.
				i.putExtra("CLASSVIAD", v.getContext().getClass().getSimpleName());
				// NEW_TASK allows startActivity to be called from a context that may not be an
				// Activity.
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				v.getContext().startActivity(i);

				
			}
		});

		return v;
	}
	static class ViewHolder {
		public TextView patientname, mobile_no,spirometrydone,alairabrandprescription;
		public TextView id,doctorname,ffrmslno,dateofplanning;
		public Button Update,Back;	
	}
}
