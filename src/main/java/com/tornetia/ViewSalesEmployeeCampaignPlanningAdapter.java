/*
 * Binds campaign planning records to list rows that show doctor name, the FFR_MSL_NO value,
 * speciality, date and an option value. A new row is inflated only when no recycled view is passed
 * in; its views are then cached in a ViewHolder tag, and the edit and delete buttons are hidden
 * once. Every call copies the record at that position into the cached views. Unlike the other
 * planning lists, the date text is shown exactly as stored, without parsing or reformatting.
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

import java.util.ArrayList;

public class ViewSalesEmployeeCampaignPlanningAdapter  extends ArrayAdapter<CampaignImplementationHelper> {
	LayoutInflater vi;
	int Resource;
	/**
	 * Overwritten at the start of each bind, so it holds only the current row's views.
	 */
	ViewHolder holder;
	ArrayList<CampaignImplementationHelper> campaignplanninglist;
	
	public ViewSalesEmployeeCampaignPlanningAdapter (Context context, int resource,  
			ArrayList<CampaignImplementationHelper> objects) {
		super(context, resource, objects); 
		vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		Resource = resource;
		// This is the list ArrayAdapter was given, and getView reads it by position.
		campaignplanninglist = objects;
	}
	

	@SuppressLint("SimpleDateFormat")  
	public View getView(int position, View convertView, ViewGroup parent) { 
		View v = convertView;
		// A row is inflated with no parent only when the list has nothing to recycle, and its
		// views are looked up once.
		if (v == null) {
			holder = new ViewHolder();
			v = vi.inflate(Resource, null);
			holder.doctorname = (TextView) v.findViewById(R.id.tv_campaign_doctorname);
			holder.ffrmslno = (TextView) v.findViewById(R.id.tv_campaign_ffrmslno);
			holder.speciality = (TextView) v.findViewById(R.id.tv_campaign_speciality);
			holder.edit=(Button)v.findViewById(R.id.btn_edit_campaignimplementation);		
			// Hidden at inflation only; a recycled row keeps the buttons hidden because this
			// adapter never shows them.
			holder.edit.setVisibility(View.GONE);
			holder.delete=(Button)v.findViewById(R.id.btn_cancel_campaignimplementation);
			holder.delete.setVisibility(View.GONE);
			holder.date = (TextView) v.findViewById(R.id.tv_campaign_date);
			holder.option = (TextView) v.findViewById(R.id.tv_campaign_option);
			v.setTag(holder);
		} else {
			// The recycled row's tag must be this adapter's ViewHolder for the cast to succeed.
			holder = (ViewHolder) v.getTag();
		}

		// All five texts are set on every bind, so a reused row never shows stale values.
		holder.doctorname.setText(campaignplanninglist.get(position).getDoctorName());
		holder.ffrmslno.setText(campaignplanninglist.get(position).getFFR_MSL_NO());
		holder.speciality.setText(campaignplanninglist.get(position).getSpeciality());
		// The date is displayed as the record holds it, with no format conversion.
		holder.date.setText(campaignplanninglist.get(position).getDate());
		holder.option.setText(campaignplanninglist.get(position).getOption());
		
		
		String getcampaigndrname=campaignplanninglist.get(position).getDoctorName();
		String getcampaignffrmsl=campaignplanninglist.get(position).getFFR_MSL_NO();
		String getcampaignspeciality=campaignplanninglist.get(position).getSpeciality();
		String getcampaignoption=campaignplanninglist.get(position).getOption();
		String cId=campaignplanninglist.get(position).getcampaign_imp_doctordataID();
		

		return v;
	}

	/**
	 * Caches one row's child views; getView fills the five text views and the edit and delete
	 * buttons.
	 */
	static class ViewHolder {
		public TextView id;
		public TextView doctorname;
		public TextView ffrmslno;
		public TextView speciality;
		public Button edit;
		public Button delete;
		
		public int mYear, mMonth, mDay;
		public Button calender;
		public TextView date;
		public TextView option;
	}

}
