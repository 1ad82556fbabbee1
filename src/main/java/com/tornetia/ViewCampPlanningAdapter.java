package com.tornetia;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import java.util.ArrayList;

/**
 * Camp plan rows as ViewSalesEmployeeCampPlanningAdapter binds them, Edit and Delete hidden, with
 * the implementation-details button shown: it opens the plan's implementation.
 */
public class ViewCampPlanningAdapter extends ViewSalesEmployeeCampPlanningAdapter {

	public ViewCampPlanningAdapter(Context context, int resource,
			ArrayList<ViewCampPlanningHelper> objects) {
		super(context, resource, objects);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Must come first: super.getView binds the row and sets holder, which the next line reads.
		View v = super.getView(position, convertView, parent);
		showImplementationDetails(v, R.id.but_camp_planning_implementation_details,
				ViewCampImplementation.class, campplanninglist.get(position),
				holder.dateofplanning.getText().toString());
		return v;
	}

	/**
	 * Shows the row's implementation-details button, which opens the plan's implementation screen
	 * with Camp_Planning_ID, DOCTOR_NAME, FFR_MSL_NO and the DATE as the row shows it; the 9 to 11
	 * clinic rows use it too.
	 */
	static void showImplementationDetails(View row, int button, final Class<?> implementation,
			final ViewCampPlanningHelper plan, final String strdate) {
		Button ImplementationDetails = (Button) row.findViewById(button);
		// Set on every bind, since a reused row view has to show it as well.
		ImplementationDetails.setVisibility(View.VISIBLE);
		ImplementationDetails.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(v.getContext(), implementation);
				i.putExtra("Camp_Planning_ID", plan.getcamp_planningId());
				i.putExtra("DOCTOR_NAME", plan.getDoctorName());
				i.putExtra("FFR_MSL_NO", plan.getFFR_MSL_NO());
				i.putExtra("DATE", strdate);
				// Needed because the context starting the activity may not be an Activity.
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				v.getContext().startActivity(i);
			}
		});
	}
}
