package com.tornetia;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * 9 to 11 clinic rows as ViewSalesEmployee9to11ClinicPlanningAdapter binds them, Edit and Delete
 * hidden, with the implementation-details button shown: it opens View9to11ClinicImplementation
 * with the clinic's ninetoele_id.
 */
public class View9to11ClinicPlanningAdapter extends ViewSalesEmployee9to11ClinicPlanningAdapter {

	public View9to11ClinicPlanningAdapter(Context context, int resource,
			ArrayList<View9to11ClinicHelper> objects) {
		super(context, resource, objects);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = super.getView(position, convertView, parent);
		// Runs after super.getView has bound the row, so the date passed on is the text this row
		// shows, with the clinic at this position.
		ViewCampPlanningAdapter.showImplementationDetails(v,
				R.id.btn_9to11clinic_planning_implementation_details,
				View9to11ClinicImplementation.class, clinicplanninglist.get(position),
				holder.dateofplanning.getText().toString());
		return v;
	}
}
