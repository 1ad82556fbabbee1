package com.tornetia;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Rows of an employee's camp plans; the implementation-details button opens the plan's
 * implementation screen. Plans are not edited or deleted here, so those buttons stay hidden.
 * View9to11ClinicPlanningAdapter binds the 9 to 11 clinic rows the same way with its own ids.
 */
public class ViewCampPlanningAdapter<T extends ViewCampPlanningHelper> extends ArrayAdapter<T> {
	int Resource;
	LayoutInflater vi;
	ViewHolder holder;
	ArrayList<T> campplanninglist;
	// The screen that implementation details opens, and the row's ids in the holder's order
	Class<?> implementation;
	int[] ids;

	public ViewCampPlanningAdapter(Context context, int resource, ArrayList<T> objects) {
		this(context, resource, objects, ViewCampImplementation.class, R.id.tv_campdoctorname,
				R.id.tv_campffrmslno, R.id.tv_campspeciality, R.id.tv_campDateOfPlanning, R.id.tv_campplace,
				R.id.but_camp_planning_implementation_details, R.id.but_camp_planning_Edit,
				R.id.but_camp_planning_delete);
	}

	ViewCampPlanningAdapter(Context context, int resource, ArrayList<T> objects, Class<?> implementation, int... ids) {
		super(context, resource, objects);
		vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		Resource = resource;
		campplanninglist = objects;
		this.implementation = implementation;
		this.ids = ids;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		if (v == null) {
			holder = new ViewHolder();
			v = vi.inflate(Resource, null);
			holder.doctorname = (TextView) v.findViewById(ids[0]);
			holder.ffrmslno = (TextView) v.findViewById(ids[1]);
			holder.speciality = (TextView) v.findViewById(ids[2]);
			holder.dateofplanning = (TextView) v.findViewById(ids[3]);
			// null where the row has no place
			holder.placeofplanning = (TextView) v.findViewById(ids[4]);
			holder.ImplementationDetails = (Button) v.findViewById(ids[5]);
			holder.Edit = (Button) v.findViewById(ids[6]);
			holder.Edit.setVisibility(View.GONE);
			holder.Delete = (Button) v.findViewById(ids[7]);
			holder.Delete.setVisibility(View.GONE);
			v.setTag(holder);
		} else {
			holder = (ViewHolder) v.getTag();
		}

		// "2020-03-05" is shown as "05-March-2020"; a date that does not parse is shown as it is.
		String mystrdate = campplanninglist.get(position).getDate_Of_Camp();
		SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd");
		SimpleDateFormat output = new SimpleDateFormat("dd-MMMM-yyyy");
		Date formattedcampdate = null;
		try {
			formattedcampdate = input.parse(mystrdate);
		} catch (java.text.ParseException e) {
			e.printStackTrace();
		}
		final String strdate = formattedcampdate != null ? output.format(formattedcampdate) : mystrdate;
		final String campplanningid = campplanninglist.get(position).getcamp_planningId();
		final String strdoc_name = campplanninglist.get(position).getDoctorName();
		final String strffrmslno = campplanninglist.get(position).getFFR_MSL_NO();

		holder.doctorname.setText(strdoc_name);
		holder.ffrmslno.setText(strffrmslno);
		holder.speciality.setText(campplanninglist.get(position).getSpeciality());
		holder.dateofplanning.setText(strdate);
		if (holder.placeofplanning != null)
			holder.placeofplanning.setText(campplanninglist.get(position).getPlace_Of_Camp());

		holder.ImplementationDetails.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(v.getContext(), implementation);
				i.putExtra("Camp_Planning_ID", campplanningid);
				i.putExtra("DOCTOR_NAME", strdoc_name);
				i.putExtra("FFR_MSL_NO", strffrmslno);
				i.putExtra("DATE", strdate);
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				v.getContext().startActivity(i);
			}
		});
		return v;
	}

	static class ViewHolder {
		public TextView doctorname;
		public TextView ffrmslno;
		public TextView speciality;
		public TextView dateofplanning;
		public TextView placeofplanning;
		public Button ImplementationDetails;
		public Button Edit;
		public Button Delete;
	}
}
