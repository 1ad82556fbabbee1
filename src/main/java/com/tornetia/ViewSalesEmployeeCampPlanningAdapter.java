/*
 * Binds camp planning records to list rows showing a doctor name, the FFR_MSL_NO value, a
 * speciality, a camp date and a camp place. The constructor keeps the inflater, the layout id and
 * the records. getView creates a row only when no recycled view is passed in, caching its child
 * views in a ViewHolder tag and hiding the implementation, edit and delete buttons. It then copies
 * the record at that position into the cached views. The stored date is expected as yyyy-MM-dd and
 * is shown as day, full month name and year, or as received when it cannot be parsed.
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

public class ViewSalesEmployeeCampPlanningAdapter  extends ArrayAdapter<ViewCampPlanningHelper> {
	LayoutInflater vi;
	int Resource;
	/**
	 * Replaced at the start of each bind, so it refers only to the row being filled during that
	 * call.
	 */
	ViewHolder holder;
	Context context;
	ArrayList<ViewCampPlanningHelper> campplanninglist;
	ViewCampPlanning VCP = null;
	public ViewSalesEmployeeCampPlanningAdapter (Context context, int resource,
			ArrayList<ViewCampPlanningHelper> objects) {
		super(context, resource, objects);
		vi = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		Resource = resource;
		// The list ArrayAdapter was built with; getView indexes it by position.
		campplanninglist = objects;
	}
	

	@SuppressLint("SimpleDateFormat")
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		// When no recycled row is offered, a new one is inflated without a parent and its views
		// are looked up a single time.
		if (v == null) {
			holder = new ViewHolder();
			v = vi.inflate(Resource, null);
			holder.doctorname = (TextView) v.findViewById(R.id.tv_campdoctorname);
			holder.ffrmslno = (TextView) v.findViewById(R.id.tv_campffrmslno);
			holder.speciality = (TextView) v.findViewById(R.id.tv_campspeciality);
			holder.dateofplanning = (TextView) v.findViewById(R.id.tv_campDateOfPlanning);
			holder.placeofplanning=(TextView)v.findViewById(R.id.tv_campplace);
			holder.ImplementationDetails=(Button) v. findViewById(R.id.but_camp_planning_implementation_details);
			// These buttons are hidden only here, and reused rows stay hidden because this adapter
			// never shows them.
			holder.ImplementationDetails.setVisibility(View.GONE);
			holder.Edit=(Button)v.findViewById(R.id.but_camp_planning_Edit);
			holder.Edit.setVisibility(View.GONE);
			holder.Delete=(Button)v.findViewById(R.id.but_camp_planning_delete);
			holder.Delete.setVisibility(View.GONE);
			v.setTag(holder);
		} else {
			// A reused row must carry this adapter's ViewHolder as its tag for this cast to work.
			holder = (ViewHolder) v.getTag();
		}
		
		String mystrdate=campplanninglist.get(position).getDate_Of_Camp();
		
		// Formats are rebuilt per call in the default locale, so the month name follows the device
		// language.
		SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd"); 
		// Output pattern: two-digit day, full month name, four-digit year, separated by hyphens.
		SimpleDateFormat output = new SimpleDateFormat("dd-MMMM-yyyy");
		Date formattedcampdate = null;
		try {
			// parse accepts the text once a date matches at its start, even with trailing
			// characters.
			formattedcampdate = input.parse(mystrdate);
			// If parsing fails this line is skipped and the catch shows the date as received.
			holder.dateofplanning.setText(output.format(formattedcampdate));		
			
		} 
		catch (android.net.ParseException e1) {
			e1.printStackTrace();
		} 
		catch (java.text.ParseException e) {
			e.printStackTrace();
			holder.dateofplanning.setText(mystrdate);
		}
		
		// All five texts are set on every bind, so a recycled row never keeps an older record's
		// values.
		holder.doctorname.setText(campplanninglist.get(position).getDoctorName());
		holder.ffrmslno.setText(campplanninglist.get(position).getFFR_MSL_NO());
		holder.speciality.setText(campplanninglist.get(position).getSpeciality());
		holder.placeofplanning.setText(campplanninglist.get(position).getPlace_Of_Camp());
		
		String getcampId=campplanninglist.get(position).getcamp_planningId();
		String getcampdrname=campplanninglist.get(position).getDoctorName();
		String getcampffrmsl=campplanninglist.get(position).getFFR_MSL_NO();
		String getcampspeciality=campplanninglist.get(position).getSpeciality();
		// The formatted date when parsing succeeded, otherwise null.
		String getcampdateofplanning=formattedcampdate != null ? output.format(formattedcampdate) : null;
		String getcampplaceofplanning=campplanninglist.get(position).getPlace_Of_Camp();
		
		return v;
	}

	/**
	 * Caches the child views of one row for rebinding without lookups.
	 */
	static class ViewHolder {
		public TextView id;
		public TextView doctorname;
		public TextView ffrmslno;
		public TextView speciality;
		public TextView dateofplanning;
		public TextView placeofplanning;
		public Button ImplementationDetails;
		public Button Edit;
		public Button Delete;
		public Button Implementation;
		
		
	}

}
