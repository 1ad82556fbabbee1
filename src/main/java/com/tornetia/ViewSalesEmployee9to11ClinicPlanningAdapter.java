/*
 * Shows 9-to-11 clinic planning records as read-only rows with doctor name, FFR_MSL_NO, speciality
 * and a reformatted date. The implementation-details, edit and delete buttons are hidden when a
 * row is first inflated; getView never shows them again, so recycled rows keep them hidden. On
 * each bind the record's date is parsed from yyyy-MM-dd and shown as a two-digit day, full month
 * name and four-digit year, separated by dashes. If parsing fails, the raw text is shown instead.
 */
package com.tornetia;

import android.content.Context;
import android.net.ParseException;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ViewSalesEmployee9to11ClinicPlanningAdapter extends ArrayAdapter<View9to11ClinicHelper>

{

	int Resource;
	LayoutInflater vi;
	ViewHolder holder;
	ArrayList<View9to11ClinicHelper> clinicplanninglist;
	public ViewSalesEmployee9to11ClinicPlanningAdapter(Context context, int resource,ArrayList<View9to11ClinicHelper> objects) 
	{
		super(context,resource,objects);
		vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		Resource = resource;
		clinicplanninglist = objects;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{

		Log.e("hhhhhhh", "hhhhhhhh");
		View v = convertView;

		if(v==null)
		{
			holder = new ViewHolder();

			v = vi.inflate(Resource,null);

			Log.e("hhhhhhh", "hhhhhhhh");

			holder.doctorname= (TextView) v.findViewById(R.id.tv_9to11clinic_imple_doctorname);
			holder.ffrmslno= (TextView) v.findViewById(R.id.tv_9to11clinic_imple_ffrmslno);
			holder.speciality= (TextView) v.findViewById(R.id.tv_9to11clinic_imple_speciality);
			holder.dateofplanning= (TextView) v.findViewById(R.id.tv_9to11clinic_imple_DateOfPlanning); 


			holder.ImplementationDetails = (Button) v.findViewById(R.id.btn_9to11clinic_planning_implementation_details);
			// Hidden only at inflation; since nothing in getView makes these buttons visible,
			// reused rows keep them GONE.
			holder.ImplementationDetails.setVisibility(View.GONE);

			holder.Edit = (Button) v.findViewById(R.id.btn_9to11clinic_planning_Edit);
			holder.Edit.setVisibility(View.GONE);


			holder.Delete = (Button) v.findViewById(R.id.btn_9to11clinic_planning_delete);
			holder.Delete.setVisibility(View.GONE);

			v.setTag(holder);

		}
		else
		{
			holder = (ViewHolder)v.getTag();
		}

		String mystrdate = clinicplanninglist.get(position).getDate_Of_Camp();
		// The formatters are created on each bind, so rows share no formatter state. The output
		// month name follows the default locale.
		SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd");
		SimpleDateFormat output = new SimpleDateFormat("dd-MMMM-yyyy");
		Date formattedcampdate=null;

		// SimpleDateFormat is lenient by default, so an out-of-range value such as month 13 rolls
		// into the next year instead of failing.
		try 
		{
			// On parse failure the date view shows the date text as received.
			formattedcampdate= input.parse(mystrdate);                 // parse input
			// parse reads from the start of the text and may ignore trailing characters, so extra
			// text after the date is dropped.
			holder.dateofplanning.setText(output.format(formattedcampdate));    // format output
		} 
		catch (ParseException e1)
		{
			e1.printStackTrace();
		}
		catch (java.text.ParseException e1)
		{
			e1.printStackTrace();
			holder.dateofplanning.setText(mystrdate);
		}
		// These fields are set after the date block, so they are filled whether or not parsing
		// succeeded.
		holder.doctorname.setText(clinicplanninglist.get(position).getDoctorName());
		holder.ffrmslno.setText(clinicplanninglist.get(position).getFFR_MSL_NO());
		holder.speciality.setText(clinicplanninglist.get(position).getSpeciality());
		final String campplanningid=clinicplanninglist.get(position).getCamp_planningId();

		Log.e("campid:", campplanningid);
		final String Doctor_Name =clinicplanninglist.get(position).getDoctorName();
		final String FFR_MSL_No =clinicplanninglist.get(position).getFFR_MSL_NO();
		final String Speciality =clinicplanninglist.get(position).getSpeciality();
		// the date as received when it could not be parsed
		final String Date_of_camp=formattedcampdate != null ? output.format(formattedcampdate) : mystrdate;
		final String Place_of_camp=clinicplanninglist.get(position).getPlace_Of_Camp();

		return v;

	}


	static class ViewHolder 
	{
		public TextView dateofplanning;
		public TextView id;
		public TextView doctorname;
		public TextView speciality;
		public TextView ffrmslno;
		public TextView placeofplanning;
		public Button Implementation;
		public Button ImplementationDetails;
		public Button Edit;
		public Button Delete;
	}
}
