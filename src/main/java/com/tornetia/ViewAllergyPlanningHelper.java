/*
 * Holds one allergy planning record as five strings (id, doctor name, FFR_MSL_NO, speciality and
 * planning date), set through the five-argument constructor or through setters after the empty
 * one. Nothing is validated, and unset fields stay null.
 */
package com.tornetia;

public class ViewAllergyPlanningHelper {

	private String allergy_planningId;
	private String DoctorName;
	private String FFR_MSL_NO;
	private String Speciality;
	private String Date_Of_AllergyPlanning;

	public ViewAllergyPlanningHelper() {

	}

	/**
	 * Arguments fill the fields in declaration order; since all are Strings, a swapped pair
	 * compiles without error.
	 */
	public ViewAllergyPlanningHelper(String allergy_planningId, String DoctorName, String FFR_MSL_NO, String Speciality, String Date_Of_allergyPlanning) {
		this.allergy_planningId = allergy_planningId;
		this.DoctorName = DoctorName;
		this.FFR_MSL_NO = FFR_MSL_NO;
		this.Speciality = Speciality;
		this.Date_Of_AllergyPlanning = Date_Of_allergyPlanning;
	}

	public String getallergy_planningId() {
		return allergy_planningId;
	}

	public void setallergy_planningId(String id) {
		this.allergy_planningId = id;
	}

	public String getDoctorName() {
		return DoctorName;
	}

	public void setDoctorName(String doctorname) {
		this.DoctorName = doctorname;
	}

	public String getFFR_MSL_NO() {
		return FFR_MSL_NO;
	}

	public void setFFR_MSL_NO(String ffr_msl_no) {
		this.FFR_MSL_NO = ffr_msl_no;
	}

	public String getSpeciality() {
		return Speciality;
	}

	public void setSpeciality(String speciality) {
		this.Speciality = speciality;
	}

	public String getDate_Of_AllergyPlanning() {
		return Date_Of_AllergyPlanning;
	}

	public void setDate_Of_AllergyPlanning(final String date_of_allergyplanning) {
		this.Date_Of_AllergyPlanning = date_of_allergyplanning;
	}
}
