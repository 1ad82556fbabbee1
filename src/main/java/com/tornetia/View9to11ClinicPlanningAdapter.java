package com.tornetia;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;

/**
 * Rows of an employee's 9 to 11 clinics, bound as the camp plans are; implementation details
 * opens View9to11ClinicImplementation with the clinic's ninetoele_id.
 */
public class View9to11ClinicPlanningAdapter extends ViewCampPlanningAdapter<View9to11ClinicHelper> {
	public View9to11ClinicPlanningAdapter(Context context, int resource, ArrayList<View9to11ClinicHelper> objects) {
		super(context, resource, objects, View9to11ClinicImplementation.class, R.id.tv_9to11clinic_imple_doctorname,
				R.id.tv_9to11clinic_imple_ffrmslno, R.id.tv_9to11clinic_imple_speciality,
				R.id.tv_9to11clinic_imple_DateOfPlanning, View.NO_ID,
				R.id.btn_9to11clinic_planning_implementation_details, R.id.btn_9to11clinic_planning_Edit,
				R.id.btn_9to11clinic_planning_delete);
	}
}
