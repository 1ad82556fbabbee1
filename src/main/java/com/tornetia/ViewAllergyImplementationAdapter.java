/*
 * Renders each allergy implementation record as a row of four text fields plus an Update button
 * that opens AllergyImplementation for that record. getView inflates a row only when no recycled
 * view is offered, caching its TextViews in a ViewHolder stored as the row's tag, then fills them
 * from the item at position. The intent carries the row's id, patient name and mobile number,
 * along with the doctor name, ffrmslno and date from static fields of ViewAllergyImplementation,
 * which are the same for every row.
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

public class ViewAllergyImplementationAdapter
		extends ArrayAdapter<ViewAllergyImplementationHelper> {
	LayoutInflater vi;
	int Resource;
	/**
	 * One holder shared by all rows and reassigned on each getView call, so it is only meaningful
	 * within a single call.
	 */
	ViewHolder holder;
	ArrayList<ViewAllergyImplementationHelper> allergyimplementationlist;

	public ViewAllergyImplementationAdapter(Context context, int resource,
			ArrayList<ViewAllergyImplementationHelper> objects) {
		super(context, resource, objects);
		vi = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		Resource = resource;
		allergyimplementationlist = objects;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View v = convertView;
		if (v == null) {
			holder = new ViewHolder();
			v = vi.inflate(Resource, null);
			holder.patientname = (TextView) v
					.findViewById(R.id.tv_viewallergyimplementationpatientname);
			holder.mobile_no = (TextView) v
					.findViewById(R.id.tv_viewallergyimplementationmobileno);
			holder.flowcheckdone = (TextView) v
					.findViewById(R.id.tv_viewallergyimplementation_fcdone);
			holder.alairabrandprescription = (TextView) v.findViewById(
					R.id.tv_viewallergyimplementation_aliarabrandprescriptiongiven);
			v.setTag(holder);
		} else {
			// A recycled row keeps its holder in its tag, so the text fields are not looked up
			// again.
			holder = (ViewHolder) v.getTag();
		}

		holder.patientname.setText(
				allergyimplementationlist.get(position).getAllergyImplementation_Patient_Name());
		holder.mobile_no.setText(allergyimplementationlist.get(position).getAllergyImplementation_Mobile_No());
		holder.flowcheckdone.setText(allergyimplementationlist.get(position)
				.getAllergyImplementation_Flow_Check_Done());
		holder.alairabrandprescription.setText(allergyimplementationlist.get(position)
				.getAllergyImplementation_TornetiaBrandPrescription());

		final String AllergyImplementationId = allergyimplementationlist.get(position)
				.getAllergy_implementationId();
		// Read back from the TextView rather than the item, so a null name or number reaches the
		// intent as an empty string.
		final String Patient_Name = holder.patientname.getText().toString();

		final String Mobile_No = holder.mobile_no.getText().toString();

		// Looked up and rebound on every call, since a recycled row's button would otherwise keep
		// a listener holding another position's values.
		holder.Update = (Button) v.findViewById(R.id.btn_Allergy_update);
		holder.Update.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(v.getContext(),
						AllergyImplementation.class);
				i.putExtra("Allergy_Implementation_ID", AllergyImplementationId);
				i.putExtra("PATIENT NAME", Patient_Name);
				i.putExtra("MOBILE", Mobile_No);
				i.putExtra("DOCTOR_NAME", ViewAllergyImplementation.doc_name);
				i.putExtra("FFR_MSL_NO", ViewAllergyImplementation.ffrmslno);
				i.putExtra("DATE", ViewAllergyImplementation.date);
				i.putExtra("CLASSVIAD", v.getContext().getClass().getSimpleName());
				// Lets startActivity work from the view's context even when that context is not an
				// Activity.
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				v.getContext().startActivity(i);
			}
		});
		return v;
	}

	static class ViewHolder {

		public TextView id;
		public TextView doctorname;
		public TextView ffrmslno;
		public TextView dateofplanning;
		public TextView patientname;
		public TextView mobile_no;
		public TextView flowcheckdone;
		public TextView alairabrandprescription;
		public Button Update, Back;
	}
}
