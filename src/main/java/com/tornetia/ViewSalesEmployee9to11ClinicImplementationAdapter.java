/*
 * Shows 9-to-11 clinic implementation records as rows with only spirometry and prescription text
 * filled in. The row's update button is hidden on every bind, so rows offer no action. Rows are
 * recycled by storing a ViewHolder as the view tag on first inflation.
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

public class ViewSalesEmployee9to11ClinicImplementationAdapter  extends ArrayAdapter<View9to11ClinicImplementationHelper> 
{

	int Resource;
	LayoutInflater vi;
	ViewHolder holder; 
	ArrayList<View9to11ClinicImplementationHelper> clinicimplementationlist;

	public ViewSalesEmployee9to11ClinicImplementationAdapter(Context context, int resource,ArrayList<View9to11ClinicImplementationHelper> objects) 
	{
		super(context,resource,objects);
		vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		Resource = resource;
		clinicimplementationlist = objects;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		View v = convertView;

		if(v==null)
		{
			holder = new ViewHolder();
			v = vi.inflate(Resource,null);
			
			// Only these two views are looked up; the holder's other fields stay null.
			holder.spirometrydone= (TextView) v.findViewById(R.id.tv_view9to11_implementation_spirometrydone);
			holder.alairabrandprescription= (TextView) v.findViewById(R.id.tv_view9to11_implementation_aliarabrandprescriptiongiven);

			v.setTag(holder);
		}
		else
		{
			holder = (ViewHolder)v.getTag();
		}

		
		holder.spirometrydone.setText(clinicimplementationlist.get(position).getNinetoeleclinic_Implementation_Spirometry_Done());
		holder.alairabrandprescription.setText(clinicimplementationlist.get(position).getNinetoeleclinic_Implementation_TornetiaBrandPrescription());

		final String ClinicImplementationId=clinicimplementationlist.get(position).getNinetoeleclinic_implementationId();


		// The button is looked up and hidden on each bind, so new and recycled rows alike show no
		// update button.
		holder.Update = (Button) v.findViewById(R.id.btn_9to11_update); 
		holder.Update.setVisibility(View.GONE);

		return v;

	}

	static class ViewHolder 
	{
		public TextView dateofplanning;
		public TextView id;
		public TextView doctorname;
		public TextView patientname;
		public TextView mobile_no;
		public TextView ffrmslno;
		public TextView spirometrydone;
		public TextView alairabrandprescription;
		public Button Update;
	}

}
