/*
 * Reuses ViewSalesEmployeeCampaignPlanningAdapter's row binding and wires the edit and cancel
 * buttons to the owning CampaignImplementation. The fragment's implementPlan and cancelPlan post
 * the change and reload the list, so this adapter adds no state of its own beyond the fragment
 * reference.
 */
package com.tornetia;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import java.util.ArrayList;

/**
 * Campaign plan rows as ViewSalesEmployeeCampaignPlanningAdapter binds them, on the campaign
 * implementation screen with the edit and cancel buttons shown: edit records a plan as carried
 * out on a picked date, cancel removes it after a YES.
 */
public class CampaignImplementationAdapter extends ViewSalesEmployeeCampaignPlanningAdapter {
	CampaignImplementation fragment;

	public CampaignImplementationAdapter(CampaignImplementation fragment, int resource,
			ArrayList<CampaignImplementationHelper> objects) {
		// The fragment must already be attached, as its activity is taken here;
		// CampaignImplementation builds this adapter in onCreateView.
		super(fragment.getActivity(), resource, objects);
		this.fragment = fragment;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = super.getView(position, convertView, parent);
		// Set on every bind, so a reused row view here always shows both buttons.
		holder.edit.setVisibility(View.VISIBLE);
		holder.delete.setVisibility(View.VISIBLE);
		// Final so the listeners below keep this row's id; they are replaced on each bind, so a
		// reused view never acts on an earlier row.
		final String cimpId = campaignplanninglist.get(position).getcampaign_imp_doctordataID();

		holder.edit.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				CampaignProgPlanningModule.showCalendar(v.getContext(), new DatePickerDialog.OnDateSetListener() {
					public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
						// The date goes out in the server's yyyy-MM-dd form; the fragment posts it
						// with the row's id and then reloads the list.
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
}
