/*
 * Fills list rows with campaign implementation records, showing doctor name, the FFR_MSL_NO value,
 * speciality, an option value and a date. getView inflates a row only when none is recycled,
 * stores its views in a ViewHolder tag, and hides the edit and delete buttons at that point. Each
 * call then copies the record at the given position into the views. The date is converted from
 * yyyy-MM-dd to day, full month name and year.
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

public class ViewSalesEmployeeCampaignImplementationAdapter  extends ArrayAdapter<CampaignImplementationHelper> {
	LayoutInflater vi;
	int Resource;
	/**
	 * Reassigned on every getView call, so it points only at the row being bound.
	 */
	ViewHolder holder;
	ArrayList<CampaignImplementationHelper> campaignimplementationlist;
	
	public ViewSalesEmployeeCampaignImplementationAdapter(Context context, int resource,  
			ArrayList<CampaignImplementationHelper> objects) {
		super(context, resource, objects); 
		vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		Resource = resource;
		// Records are read from this same list, the one passed to ArrayAdapter, by position.
		campaignimplementationlist = objects;
	}
	

	@SuppressLint("SimpleDateFormat")  
	public View getView(int position, View convertView, ViewGroup parent) { 
		View v = convertView;
		// Without a recycled row, the layout is inflated without a parent and its children are
		// cached once.
		if (v == null) {
			holder = new ViewHolder();
			v = vi.inflate(Resource, null);
			holder.doctorname = (TextView) v.findViewById(R.id.tv_campaign_doctorname);
			holder.ffrmslno = (TextView) v.findViewById(R.id.tv_campaign_ffrmslno);
			holder.option = (TextView) v.findViewById(R.id.tv_campaign_option);
			holder.speciality = (TextView) v.findViewById(R.id.tv_campaign_speciality);
			holder.edit=(Button)v.findViewById(R.id.btn_edit_campaignimplementation);		
			// The edit and delete buttons are hidden only at inflation, and nothing in this
			// adapter makes them visible again.
			holder.edit.setVisibility(View.GONE);
			holder.delete=(Button)v.findViewById(R.id.btn_cancel_campaignimplementation);			
			holder.delete.setVisibility(View.GONE);
			holder.date = (TextView) v.findViewById(R.id.tv_campaign_date);
			v.setTag(holder);
		} else {
			// Assumes the recycled row was tagged with this adapter's ViewHolder.
			holder = (ViewHolder) v.getTag();
		}
		
		String mystrdate=campaignimplementationlist.get(position).getDate();
		
		// Built per call using the default locale, so month names follow the device language.
		SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd"); 
		SimpleDateFormat output = new SimpleDateFormat("dd-MMMM-yyyy");
		try {
			// The parsed date lives only inside the try, because nothing after the date display
			// needs it.
			Date formattedcampdate = input.parse(mystrdate);
			// On a parse failure the date text is shown as received.
			holder.date.setText(output.format(formattedcampdate));		
			
		} 
		catch (android.net.ParseException e1)
		{
			e1.printStackTrace();
		} 
		catch (java.text.ParseException e)
		{
			e.printStackTrace();
			// A date that fails to parse is shown exactly as received.
			holder.date.setText(mystrdate);
		}
		
		// Rewritten on every bind, so reused rows reflect the current record.
		holder.doctorname.setText(campaignimplementationlist.get(position).getDoctorName());
		holder.ffrmslno.setText(campaignimplementationlist.get(position).getFFR_MSL_NO());
		holder.speciality.setText(campaignimplementationlist.get(position).getSpeciality());
		holder.option.setText(campaignimplementationlist.get(position).getOption());
		
		
		String getcampaigndrname=campaignimplementationlist.get(position).getDoctorName();
		String getcampaignffrmsl=campaignimplementationlist.get(position).getFFR_MSL_NO();
		String getcampaignspeciality=campaignimplementationlist.get(position).getSpeciality();
		String cimpId=campaignimplementationlist.get(position).getcampaign_imp_doctordataID();
		

		return v;
	}

	/**
	 * Holds one row's child views; getView fills the four text views and the date view, plus the
	 * two buttons.
	 */
	static class ViewHolder {
		public TextView id;
		public TextView doctorname;
		public TextView ffrmslno;
		public TextView speciality;
		public Button edit;
		public Button delete;
		public TextView option;
		
		public int mYear, mMonth, mDay;
		public Button calender;
		public TextView date;
	}

}
