package com.tornetia;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * List adapter for the campaign plans on the campaign implementation screen; the edit button
 * records a plan as carried out on a picked date, the cancel button removes it after a YES.
 */
public class CampaignImplementationAdapter extends ArrayAdapter<CampaignImplementationHelper> {
	LayoutInflater vi;
	int Resource;
	ViewHolder holder;
	CampaignImplementation fragment;
	ArrayList<CampaignImplementationHelper> campaignlist;

	public CampaignImplementationAdapter(CampaignImplementation fragment, int resource,
			ArrayList<CampaignImplementationHelper> objects) {
		super(fragment.getActivity(), resource, objects);
		vi = LayoutInflater.from(fragment.getActivity());
		Resource = resource;
		this.fragment = fragment;
		campaignlist = objects;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		if (v == null) {
			holder = new ViewHolder();
			v = vi.inflate(Resource, null);
			holder.doctorname = (TextView) v.findViewById(R.id.tv_campaign_doctorname);
			holder.ffrmslno = (TextView) v.findViewById(R.id.tv_campaign_ffrmslno);
			holder.speciality = (TextView) v.findViewById(R.id.tv_campaign_speciality);
			holder.option = (TextView) v.findViewById(R.id.tv_campaign_option);
			holder.date = (TextView) v.findViewById(R.id.tv_campaign_date);
			holder.edit = (Button) v.findViewById(R.id.btn_edit_campaignimplementation);
			holder.delete = (Button) v.findViewById(R.id.btn_cancel_campaignimplementation);
			v.setTag(holder);
		} else {
			holder = (ViewHolder) v.getTag();
		}

		holder.doctorname.setText(campaignlist.get(position).getDoctorName());
		holder.ffrmslno.setText(campaignlist.get(position).getFFR_MSL_NO());
		holder.speciality.setText(campaignlist.get(position).getSpeciality());
		holder.option.setText(campaignlist.get(position).getOption());
		holder.date.setText(campaignlist.get(position).getDate());
		final String cimpId = campaignlist.get(position).getcampaign_imp_doctordataID();

		holder.edit.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				CampaignProgPlanningModule.showCalendar(v.getContext(), new DatePickerDialog.OnDateSetListener() {
					public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
						fragment.implementPlan(cimpId, CampaignProgPlanningModule.sendDate(year, monthOfYear, dayOfMonth));
					}
				});
			}
		});

		holder.delete.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				AlertDialog.Builder alertDialog = new AlertDialog.Builder(v.getContext());
				alertDialog.setTitle("Confirm Cancel...");
				alertDialog.setMessage("Are you sure you want to cancel this campaign plan?");
				alertDialog.setIcon(R.drawable.delete);
				alertDialog.setPositiveButton("YES", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						fragment.cancelPlan(cimpId);
					}
				});
				alertDialog.setNegativeButton("NO", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				});
				alertDialog.show();
			}
		});

		return v;
	}

	static class ViewHolder {
		public TextView doctorname, ffrmslno, speciality, option, date;
		public Button edit, delete;
	}
}
