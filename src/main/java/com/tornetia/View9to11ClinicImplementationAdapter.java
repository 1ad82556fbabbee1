/*
 * Turns a list of View9to11ClinicImplementationHelper items into rows showing each item's
 * spirometry and prescription text. Rows are recycled through a ViewHolder kept in the view tag.
 * Each row's Update button reopens View9to11ClinicImplementation with that row's id, header values
 * from that activity's static fields, and a CLASSVIAD marker that switches the opened screen into
 * its radio-group mode.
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

public class View9to11ClinicImplementationAdapter extends
		ArrayAdapter<View9to11ClinicImplementationHelper> {

	ArrayList<View9to11ClinicImplementationHelper> clinicimplementationlist;
	/**
	 * One holder field is reassigned on every getView call, so it refers to the current row only
	 * while that call runs.
	 */
	ViewHolder holder;
	int Resource;
	LayoutInflater vi;

	public View9to11ClinicImplementationAdapter(Context context, int resource,
			ArrayList<View9to11ClinicImplementationHelper> cliniclist) {

		super(context, resource, cliniclist);
		vi = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		Resource = resource;
		clinicimplementationlist = cliniclist;

	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		View v = convertView;

		// A new row is inflated only when no recycled view is offered; with a null root, the
		// layout params of the XML root are not applied.
		if (v == null) {
			holder = new ViewHolder();
			v = vi.inflate(Resource, null);
			holder.spirometrydone = (TextView) v.findViewById(R.id.tv_view9to11_implementation_spirometrydone);
			holder.alairabrandprescription = (TextView) v.findViewById(R.id.tv_view9to11_implementation_aliarabrandprescriptiongiven);
			v.setTag(holder);

		} else {

			holder = (ViewHolder) v.getTag();
		}
		holder.spirometrydone.setText(clinicimplementationlist.get(position).getNinetoeleclinic_Implementation_Spirometry_Done());
		holder.alairabrandprescription.setText(clinicimplementationlist.get(position).getNinetoeleclinic_Implementation_TornetiaBrandPrescription());
		
		
		// The id is captured per call, so a recycled row's listener sends the id of the position
		// it currently shows.
		final String ClinicImplementationId = clinicimplementationlist.get(position).getNinetoeleclinic_implementationId();
		
		// The listener is replaced on every call, so a reused view never keeps the click target of
		// its earlier position.
		holder.Update=(Button)v.findViewById(R.id.btn_9to11_update);
		holder.Update.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent(v.getContext(),View9to11ClinicImplementation.class);
				i.putExtra("Camp_Implementation_ID", ClinicImplementationId);
				i.putExtra("DOCTOR_NAME", View9to11ClinicImplementation.doc_name);
				i.putExtra("FFR_MSL_NO", View9to11ClinicImplementation.ffrmslno);
				i.putExtra("DATE", View9to11ClinicImplementation.date);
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
	 * Holds the view references for one row and is stored as that row's tag.
	 */
	static class ViewHolder {
		 public TextView id;
		public TextView doctorname;
		 public TextView ffrmslno;
		 public TextView dateofplanning;
		 public TextView spirometrydone;
		 public TextView alairabrandprescription;
		 public Button Update;
	}

}
