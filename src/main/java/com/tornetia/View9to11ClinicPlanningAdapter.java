package com.tornetia;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

public class View9to11ClinicPlanningAdapter extends ArrayAdapter<View9to11ClinicHelper> {
	public View9to11ClinicPlanningAdapter(Context context, int resource, ArrayList<View9to11ClinicHelper> objects) {
		super(context, resource, objects);
	}
}
