/*
 * Holds one allergy implementation record as eight strings, filled either through the
 * eight-argument constructor or through the no-argument one plus setters. Nothing is validated or
 * copied, and unset fields stay null. ViewAllergyImplementationAdapter reads the id, patient name,
 * mobile number, flow-check and prescription values to fill its rows.
 */
package com.tornetia;

public class ViewAllergyImplementationHelper {

	private String Allergy_implementationId;
	private String DoctorName;
	private String FFR_MSL_NO;
	private String Date_Of_AllergyImplementation;
	private String AllergyImplementation_Patient_Name;
	private String AllergyImplementation_Mobile_No;
	private String AllergyImplementation_Flow_Check_Done;
	private String AllergyImplementation_TornetiaBrandPrescription;

	/**
	 * Leaves every field null until the setters run.
	 */
	public ViewAllergyImplementationHelper() {

	}

	/**
	 * Arguments fill the fields in declaration order; all are Strings, so swapping two of them,
	 * such as patient name and mobile number, compiles without error.
	 */
	public ViewAllergyImplementationHelper(String allergy_implementationId, String DoctorName,
										   String FFR_MSL_NO, String Date_Of_allergyImplementation, String AllergyImplementation_Patient_Name, String AllergyImplementation_Mobile_No, String AllergyImplementation_Flow_Check_Done, String AllergyImplementation_TornetiaBrandPrescription) {
		this.Allergy_implementationId = allergy_implementationId;
		this.DoctorName = DoctorName;
		this.FFR_MSL_NO = FFR_MSL_NO;
		this.Date_Of_AllergyImplementation = Date_Of_allergyImplementation;
		this.AllergyImplementation_Patient_Name = AllergyImplementation_Patient_Name;
		this.AllergyImplementation_Mobile_No = AllergyImplementation_Mobile_No;
		this.AllergyImplementation_Flow_Check_Done = AllergyImplementation_Flow_Check_Done;
		this.AllergyImplementation_TornetiaBrandPrescription = AllergyImplementation_TornetiaBrandPrescription;
	}

	/**
	 * Sent by the adapter as the "Allergy_Implementation_ID" extra when Update is tapped.
	 */
	public String getAllergy_implementationId() {
		return Allergy_implementationId;
	}

	public void setAllergy_implementationId(String id) {
		this.Allergy_implementationId = id;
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

	public String getDate_Of_AllergyImplementation() {
		return Date_Of_AllergyImplementation;
	}

	public void setDate_Of_AllergyImplementation(final String date_Of_AllergyImplementation) {
		this.Date_Of_AllergyImplementation = date_Of_AllergyImplementation;
	}

	/**
	 * The adapter shows this in a TextView and passes the displayed text on as "PATIENT NAME".
	 */
	public String getAllergyImplementation_Patient_Name() {
		return AllergyImplementation_Patient_Name;
	}

	public void setAllergyImplementation_Patient_Name(String patientname) {
		this.AllergyImplementation_Patient_Name = patientname;
	}

	public String getAllergyImplementation_Mobile_No() {
		return AllergyImplementation_Mobile_No;
	}

	public void setAllergyImplementation_Mobile_No(String mobileno) {
		this.AllergyImplementation_Mobile_No = mobileno;
	}

	public String getAllergyImplementation_Flow_Check_Done() {
		return AllergyImplementation_Flow_Check_Done;
	}

	public void setAllergyImplementation_Flow_Check_Done(String flowcheckdone) {
		this.AllergyImplementation_Flow_Check_Done = flowcheckdone;
	}

	public String getAllergyImplementation_TornetiaBrandPrescription() {
		return AllergyImplementation_TornetiaBrandPrescription;
	}

	public void setAllergyImplementation_TornetiaBrandPrescription(String alairabrandprescription) {
		this.AllergyImplementation_TornetiaBrandPrescription = alairabrandprescription;
	}
}
