package com.tornetia;

/**
 * Plans a 9 to 11 clinic: the camp planning form (doctor, FFR/MSL no., speciality, date, place)
 * without the spinner of planning screens, stored by addNinetoElePlanning.php.
 */
public class Nine9to11ClinicPlanning extends CampPlanning {

	/**
	 * Only the layout and the target script differ from CampPlanning.
	 */
	public Nine9to11ClinicPlanning() {
		layout = R.layout.nine9to11clinicplanning;
		script = "addNinetoElePlanning.php";
	}
}
