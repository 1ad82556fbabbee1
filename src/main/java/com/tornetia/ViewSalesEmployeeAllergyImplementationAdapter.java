/*
 * Shows allergy implementation records as rows with patient name, mobile, flow-check text and
 * prescription text. The row's update button is hidden on every bind, so the row carries no
 * action. Child text views are cached in a ViewHolder stored as the view tag on first inflation
 * and reused when the list recycles the row.
 */
package com.tornetia;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;

public class ViewSalesEmployeeAllergyImplementationAdapter extends ArrayAdapter<ViewAllergyImplementationHelper> 
{

	int Resource;
	LayoutInflater vi;
	ViewHolder holder;
	/**
	 * The same list given to ArrayAdapter; getView indexes it by position.
	 */
	ArrayList<ViewAllergyImplementationHelper> allergyimplementationlist;

	public ViewSalesEmployeeAllergyImplementationAdapter(Context context, int resource,ArrayList<ViewAllergyImplementationHelper> objects) 
	{
		super(context,resource,objects);
		vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		Resource = resource;
		allergyimplementationlist = objects;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		View v = convertView;

		if(v==null)
		{
			holder = new ViewHolder();
			// Inflated without a parent, so the list does not apply the root's layout params.
			v = vi.inflate(Resource,null);
			
			holder.patientname = (TextView) v.findViewById(R.id.tv_viewallergyimplementationpatientname);
			holder.mobile_no = (TextView) v.findViewById(R.id.tv_viewallergyimplementationmobileno);
			holder.flowcheckdone= (TextView) v.findViewById(R.id.tv_viewallergyimplementation_fcdone);
			holder.alairabrandprescription= (TextView) v.findViewById(R.id.tv_viewallergyimplementation_aliarabrandprescriptiongiven);

			v.setTag(holder);
		}
		else
		{
			holder = (ViewHolder)v.getTag();
		}

		holder.patientname.setText(allergyimplementationlist.get(position).getAllergyImplementation_Patient_Name());
		holder.mobile_no.setText(allergyimplementationlist.get(position).getAllergyImplementation_Mobile_No());
		holder.flowcheckdone.setText(allergyimplementationlist.get(position).getAllergyImplementation_Flow_Check_Done());
		holder.alairabrandprescription.setText(allergyimplementationlist.get(position).getAllergyImplementation_TornetiaBrandPrescription());

		
		final String Allergy_ImplementationId=allergyimplementationlist.get(position).getAllergy_implementationId();
		// Read back from the views just set, so these equal the record's name and mobile text.
		final String Patient_Name =holder.patientname .getText().toString();
		final String Mobile_No =holder.mobile_no .getText().toString();


		// Looked up on every bind rather than cached at inflation; hiding it each time keeps the
		// button out of every row, new or recycled.
		holder.Update = (Button) v.findViewById(R.id.btn_Allergy_update); 
		holder.Update.setVisibility(View.GONE);


		return v;

	}

	/**
	 * Cached child views of one row; only the four text views set at inflation and Update are
	 * assigned.
	 */
	static class ViewHolder 
	{
		public TextView dateofplanning;
		public TextView id;
		public TextView doctorname;
		public TextView patientname;
		public TextView mobile_no;
		public TextView ffrmslno;
		public TextView flowcheckdone;
		public TextView alairabrandprescription;
		public Button Update;
	}

}
