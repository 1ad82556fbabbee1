/*
 * Binds each allergy plan row through the parent adapter, then shows that row's
 * implementation-details button and gives it a listener that holds this row's plan and its shown
 * date.
 */
package com.tornetia;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import java.util.ArrayList;

/**
 * Allergy planning rows as ViewSalesEmployeeAllergyPlanningAdapter binds them, Edit and Delete
 * hidden, with the implementation-details button shown: it opens the plan's implementation.
 */
public class ViewAllergyPlanningAdapter extends ViewSalesEmployeeAllergyPlanningAdapter {

	public ViewAllergyPlanningAdapter(Context context, int resource,
			ArrayList<ViewAllergyPlanningHelper> objects) {
		super(context, resource, objects);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = super.getView(position, convertView, parent);
		// Captured on each bind, so a recycled row view gets a new listener for the plan now at
		// this position.
		final ViewAllergyPlanningHelper plan = allergyplanninglist.get(position);
		// The date as the row shows it, e.g. "05-March-2020".
		final String strdate = holder.dateofplanning.getText().toString();
		Button ImplementationDetails = (Button) v.findViewById(R.id.but_allergy_planning_implementation_details);
		ImplementationDetails.setVisibility(View.VISIBLE);
		ImplementationDetails.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The extras carry the plan id, doctor, FFR/MSL no. and the row's date; speciality
				// is not passed.
				Intent i = new Intent(v.getContext(), ViewAllergyImplementation.class);
				i.putExtra("Allergy_Planning_Id", plan.getallergy_planningId());
				i.putExtra("DOCTOR_NAME", plan.getDoctorName());
				i.putExtra("FFR_MSL_NO", plan.getFFR_MSL_NO());
				i.putExtra("DATE", strdate);
				// Starting an activity from a view's context, which need not be an Activity,
				// requires this flag.
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				v.getContext().startActivity(i);
			}
		});
		return v;
	}
}
