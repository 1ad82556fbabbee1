package com.tornetia;

import org.json.JSONObject;

/**
 * Plans an allergy clinic: doctor, FFR/MSL no., speciality and date, stored by
 * addAllergyPlanning.php.
 */
public class AllergyModulePlanning extends CampPlanning {

	/**
	 * The three fields are set in the constructor so they are in place before onCreateView
	 * inflates layout and before submit posts to script with datename.
	 */
	public AllergyModulePlanning() {
		layout = R.layout.allergymoduleplanning;
		script = "addAllergyPlanning.php";
		datename = "Allergyclinic_date";
	}

	@Override
	void showFFRSpeciality(JSONObject e) {
		GetAllergyFFRSpecialityHelper helper = new GetAllergyFFRSpecialityHelper(null,
				e.optString("ffr_msl_no"), e.optString("Speciality"));
		ffrmslno.setText(helper.getFFR_MSL_NO());
		speciality.setText(helper.getSpeciality());
	}
}
