/*
 * Binds Ashthama planning records to list rows that show a doctor name, the FFR_MSL_NO value, a
 * speciality and a planning date. A row is inflated only when no recycled view is supplied; its
 * child views are then cached in a ViewHolder kept as the row's tag, and the implementation, edit
 * and delete buttons are hidden once. On every call the record at the given position is copied
 * into the cached views. The stored yyyy-MM-dd date is shown as day, full month name and year.
 */
package com.tornetia;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ViewSalesEmployeeAshthamaPlanningAdapter  extends ArrayAdapter<ViewAshthamaPlanningHelper> {
	LayoutInflater vi;
	int Resource;
	/**
	 * Overwritten at the start of each bind, so it holds only the current row's views.
	 */
	ViewHolder holder;
	ArrayList<ViewAshthamaPlanningHelper> ashthamaplanninglist;
	
	public ViewSalesEmployeeAshthamaPlanningAdapter(Context context, int resource,
			ArrayList<ViewAshthamaPlanningHelper> objects) {
		super(context, resource, objects);
		vi = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		Resource = resource;
		// getView reads records from the same list that ArrayAdapter was given.
		ashthamaplanninglist = objects;
	}
	

	@SuppressLint("SimpleDateFormat")
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		// A new row is needed only when the list offers nothing to recycle.
		if (v == null) {
			holder = new ViewHolder();
			v = vi.inflate(Resource, null);
			holder.doctorname = (TextView) v.findViewById(R.id.tv_ashthamadoctorname);
			holder.ffrmslno = (TextView) v.findViewById(R.id.tv_ashthamaffrmslno);
			holder.speciality = (TextView) v.findViewById(R.id.tv_ashthamaspeciality);
			holder.dateofplanning = (TextView) v.findViewById(R.id.tv_ashthamaDateOfPlanning);
			holder.ImplementationDetails=(Button) v. findViewById(R.id.but_ashthama_planning_implementation_details);
			// The three buttons are set GONE at inflation, and a recycled row keeps that state
			// because this adapter never makes them visible.
			holder.ImplementationDetails.setVisibility(View.GONE);
			holder.Edit=(Button)v.findViewById(R.id.but_ashthama_planning_Edit);
			holder.Edit.setVisibility(View.GONE);
			holder.Delete=(Button)v.findViewById(R.id.but_ashthama_planning_delete);
			holder.Delete.setVisibility(View.GONE);
			v.setTag(holder);
		} else {
			// Reuse relies on the tag being this adapter's ViewHolder, as set when the row was
			// inflated.
			holder = (ViewHolder) v.getTag();
		}
		String mystrdate=ashthamaplanninglist.get(position).getDate_Of_AshthamaPlanning();
		
		// Formats are created per call in the default locale, so month names follow the device
		// language.
		SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd"); 
		SimpleDateFormat output = new SimpleDateFormat("dd-MMMM-yyyy");
		Date formattedAshthamadate = null;
		try {
			// parse matches from the start of the text, and any text after a valid date is
			// ignored.
			formattedAshthamadate = input.parse(mystrdate);
			// On a parse failure the date text is shown as received.
			holder.dateofplanning.setText(output.format(formattedAshthamadate));		
			
		} 
		catch (android.net.ParseException e1) {
			e1.printStackTrace();
		} 
		catch (java.text.ParseException e) {
			e.printStackTrace();
			holder.dateofplanning.setText(mystrdate);
		}
		
		// Rebound every time, which keeps a recycled row from showing the previous record.
		holder.doctorname.setText(ashthamaplanninglist.get(position).getDoctorName());
		holder.ffrmslno.setText(ashthamaplanninglist.get(position).getFFR_MSL_NO());
		holder.speciality.setText(ashthamaplanninglist.get(position).getSpeciality());
		
		String getAshthamaId=ashthamaplanninglist.get(position).getashthama_planningId();
		
		String getashthamadrname=ashthamaplanninglist.get(position).getDoctorName();
		String getashthamaffrmsl=ashthamaplanninglist.get(position).getFFR_MSL_NO();
		String getashthamaspeciality=ashthamaplanninglist.get(position).getSpeciality();
		// This is the displayed date text after a successful parse, and null when parsing failed.
		String getashthamadateofplanning=formattedAshthamadate != null ? output.format(formattedAshthamadate) : null;
		
		return v;
	}

	/**
	 * Caches one row's child views so rebinding needs no view lookups.
	 */
	static class ViewHolder {
		public TextView id;
		public TextView doctorname;
		public TextView ffrmslno;
		public TextView speciality;
		public TextView dateofplanning;
		
		public Button ImplementationDetails;
		public Button Edit;
		public Button Delete;
		
	}

}
