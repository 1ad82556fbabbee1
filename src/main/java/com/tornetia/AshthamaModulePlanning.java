package com.tornetia;

import org.json.JSONObject;

/**
 * Plans an asthma/COPD clinic: doctor, FFR/MSL no., speciality and date, stored by
 * addAshthamaCOPDPlanning.php.
 */
public class AshthamaModulePlanning extends CampPlanning {

	/**
	 * The three fields are set in the constructor so they are in place before onCreateView
	 * inflates layout and before submit posts to script with datename.
	 */
	public AshthamaModulePlanning() {
		layout = R.layout.ashthamamoduleplanning;
		script = "addAshthamaCOPDPlanning.php";
		datename = "Ast_copd_clinic_date";
	}

	@Override
	void showFFRSpeciality(JSONObject e) {
		GetAshthamaFFRSpecialityHelper helper = new GetAshthamaFFRSpecialityHelper(null,
				e.optString("ffr_msl_no"), e.optString("Speciality"));
		ffrmslno.setText(helper.getFFR_MSL_NO());
		speciality.setText(helper.getSpeciality());
	}
}
