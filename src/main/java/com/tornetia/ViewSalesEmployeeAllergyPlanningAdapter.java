/*
 * Binds allergy planning records to list rows, each showing a doctor name, the FFR_MSL_NO value, a
 * speciality and a planning date. The constructor keeps the inflater, the layout id and the record
 * list. getView inflates a row or reuses a recycled one, keeps its child views in a ViewHolder
 * stored as the row's tag, and then fills the texts from the record at that position. The date
 * arrives as yyyy-MM-dd and is reformatted for display. The row's implementation, edit and delete
 * buttons are hidden when the row is first inflated.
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

public class ViewSalesEmployeeAllergyPlanningAdapter  extends ArrayAdapter<ViewAllergyPlanningHelper> {
	LayoutInflater vi;
	int Resource;
	/**
	 * Reassigned on every getView call, so it refers only to the row being bound during that call.
	 */
	ViewHolder holder;
	ArrayList<ViewAllergyPlanningHelper> allergyplanninglist;
	
	public ViewSalesEmployeeAllergyPlanningAdapter(Context context, int resource,
			ArrayList<ViewAllergyPlanningHelper> objects) {
		super(context, resource, objects);
		vi = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		Resource = resource;
		// This is the same list handed to ArrayAdapter, and getView reads records from it by
		// position.
		allergyplanninglist = objects;
	}
	

	@SuppressLint("SimpleDateFormat")
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		// A null convertView means no recycled row was offered, so a new row is inflated and its
		// child views are looked up once.
		if (v == null) {
			holder = new ViewHolder();
			v = vi.inflate(Resource, null);
			holder.doctorname = (TextView) v.findViewById(R.id.tv_allergydoctorname);
			holder.ffrmslno = (TextView) v.findViewById(R.id.tv_allergyffrmslno);
			holder.speciality = (TextView) v.findViewById(R.id.tv_allergyspeciality);
			holder.dateofplanning = (TextView) v.findViewById(R.id.tv_allergyDateOfPlanning);
			holder.ImplementationDetails=(Button) v. findViewById(R.id.but_allergy_planning_implementation_details);
			// Hidden only at inflation; a recycled row keeps these buttons hidden because nothing
			// in this adapter shows them again.
			holder.ImplementationDetails.setVisibility(View.GONE);
			holder.Edit=(Button)v.findViewById(R.id.but_allergy_planning_Edit);
			holder.Edit.setVisibility(View.GONE);
			holder.Delete=(Button)v.findViewById(R.id.but_allergy_planning_delete);
			holder.Delete.setVisibility(View.GONE);
			// The holder rides on the row as its tag, so a reused row skips the findViewById
			// lookups.
			v.setTag(holder);
		} else {
			// Assumes every recycled view came from this adapter's layout; a tag of another type
			// would fail this cast.
			holder = (ViewHolder) v.getTag();
		}
		
		
		
		String mystrdate=allergyplanninglist.get(position).getDate_Of_AllergyPlanning();
		
		// Both formats are built on each call with the default locale, so the month name follows
		// the device language.
		SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd"); 
		// The output has a two-digit day, the full month name and a four-digit year, joined by
		// hyphens.
		SimpleDateFormat output = new SimpleDateFormat("dd-MMMM-yyyy");
		Date formattedAllergydate = null;
		try {
			// parse reads from the start of the text and succeeds once a date matches there, even
			// if more text follows.
			formattedAllergydate = input.parse(mystrdate);
			// If parsing fails, the date text is shown as received.
			holder.dateofplanning.setText(output.format(formattedAllergydate));		
			
		} 
		catch (android.net.ParseException e1) {
			e1.printStackTrace();
		} 
		catch (java.text.ParseException e) {
			e.printStackTrace();
			holder.dateofplanning.setText(mystrdate);
		}
		
		// These texts are set on every bind, new or reused, so a recycled row shows the current
		// record's values.
		holder.doctorname.setText(allergyplanninglist.get(position).getDoctorName());
		holder.ffrmslno.setText(allergyplanninglist.get(position).getFFR_MSL_NO());
		holder.speciality.setText(allergyplanninglist.get(position).getSpeciality());
		
		String getAllergyId=allergyplanninglist.get(position).getallergy_planningId();
		
		String getallergydrname=allergyplanninglist.get(position).getDoctorName();
		String getallergyffrmsl=allergyplanninglist.get(position).getFFR_MSL_NO();
		String getallergyspeciality=allergyplanninglist.get(position).getSpeciality();
		// Gives the same text as the displayed date when parsing succeeded, and null otherwise.
		String getallergydateofplanning=formattedAllergydate != null ? output.format(formattedAllergydate) : null;
		
		return v;
	}

	/**
	 * Caches the child views of one row; only the fields assigned in getView hold views.
	 */
	static class ViewHolder {
		public TextView id;
		public TextView doctorname;
		public TextView ffrmslno;
		public TextView speciality;
		public TextView dateofplanning;
		String strdate;
		
		public Button ImplementationDetails;
		public Button Edit;
		public Button Delete;
		public Button Implementation;
	}

}
