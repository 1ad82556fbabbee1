/*
 * Holds one clinic-implementation record as eight strings, each with a plain getter and setter and
 * no validation or conversion. Values can be null and are stored exactly as given.
 * View9to11ClinicImplementationAdapter reads the id, spirometry and prescription values from these
 * objects to fill its rows.
 */
package com.tornetia;

public class View9to11ClinicImplementationHelper {
	
	/**
	 * The adapter sends this id as the Camp_Implementation_ID extra when a row's Update button is
	 * pressed.
	 */
	private String ninetoeleclinic_implementationId;
	private String DoctorName;
	private String FFR_MSL_NO;
	private String Date_Of_ClinicImplementation;
	private String ninetoeleclinic_Implementation_Patient_Name;
	private String ninetoeleclinic_Implementation_Mobile_No;
	/**
	 * This value and the next one are shown as the two text fields of each adapter row.
	 */
	private String ninetoeleclinic_Implementation_Spirometry_Done;
	private String ninetoeleclinic_Implementation_TornetiaBrandPrescription;
	
	
	
	/**
	 * All eight fields stay null until the setters or the full constructor provide them.
	 */
	public View9to11ClinicImplementationHelper() {
		super();
	}
	


	/**
	 * Arguments follow the order id, doctor, FFR/MSL number, date, patient name, mobile number,
	 * spirometry, prescription; all are strings, so swapped arguments still compile and store the
	 * values in the wrong fields.
	 */
	public View9to11ClinicImplementationHelper(String ninetoeleclinic_implementationId,String doctorName, String fFR_MSL_NO,
			String date_Of_ClinicImplementation,
			String ninetoeleclinic_Implementation_Patient_Name,
			String ninetoeleclinic_Implementation_Mobile_No,
			String ninetoeleclinic_Implementation_Spirometry_Done,
			String ninetoeleclinic_Implementation_TornetiaBrandPrescription) {
		super();
		// "this." is needed where a parameter has the same name as its field; the capitalised
		// fields below differ from their parameters, so they are assigned directly.
		this.ninetoeleclinic_implementationId = ninetoeleclinic_implementationId;
		
		DoctorName = doctorName;
		FFR_MSL_NO = fFR_MSL_NO;
		Date_Of_ClinicImplementation = date_Of_ClinicImplementation;
		this.ninetoeleclinic_Implementation_Patient_Name = ninetoeleclinic_Implementation_Patient_Name;
		this.ninetoeleclinic_Implementation_Mobile_No = ninetoeleclinic_Implementation_Mobile_No;
		this.ninetoeleclinic_Implementation_Spirometry_Done = ninetoeleclinic_Implementation_Spirometry_Done;
		this.ninetoeleclinic_Implementation_TornetiaBrandPrescription = ninetoeleclinic_Implementation_TornetiaBrandPrescription;
	}

	
	
	/**
	 * Each getter returns the stored string as is, or null if it was never set.
	 */
	public String getNinetoeleclinic_implementationId() {
		return ninetoeleclinic_implementationId;
	}

	public void setNinetoeleclinic_implementationId(
			String ninetoeleclinic_implementationId) {
		this.ninetoeleclinic_implementationId = ninetoeleclinic_implementationId;
	}
	
	

	public String getDoctorName() {
		return DoctorName;
	}



	public void setDoctorName(String doctorName) {
		DoctorName = doctorName;
	}



	public String getFFR_MSL_NO() {
		return FFR_MSL_NO;
	}



	public void setFFR_MSL_NO(String fFR_MSL_NO) {
		FFR_MSL_NO = fFR_MSL_NO;
	}



	public String getDate_Of_ClinicImplementation() {
		return Date_Of_ClinicImplementation;
	}



	public void setDate_Of_ClinicImplementation(String date_Of_ClinicImplementation) {
		Date_Of_ClinicImplementation = date_Of_ClinicImplementation;
	}



	public String getNinetoeleclinic_Implementation_Patient_Name() {
		return ninetoeleclinic_Implementation_Patient_Name;
	}



	public void setNinetoeleclinic_Implementation_Patient_Name(
			String ninetoeleclinic_Implementation_Patient_Name) {
		this.ninetoeleclinic_Implementation_Patient_Name = ninetoeleclinic_Implementation_Patient_Name;
	}



	public String getNinetoeleclinic_Implementation_Mobile_No() {
		return ninetoeleclinic_Implementation_Mobile_No;
	}



	public void setNinetoeleclinic_Implementation_Mobile_No(
			String ninetoeleclinic_Implementation_Mobile_No) {
		this.ninetoeleclinic_Implementation_Mobile_No = ninetoeleclinic_Implementation_Mobile_No;
	}



	/**
	 * The adapter puts this value in the row's spirometry text view.
	 */
	public String getNinetoeleclinic_Implementation_Spirometry_Done() {
		return ninetoeleclinic_Implementation_Spirometry_Done;
	}



	public void setNinetoeleclinic_Implementation_Spirometry_Done(
			String ninetoeleclinic_Implementation_Spirometry_Done) {
		this.ninetoeleclinic_Implementation_Spirometry_Done = ninetoeleclinic_Implementation_Spirometry_Done;
	}



	/**
	 * The adapter puts this value in the row's prescription text view.
	 */
	public String getNinetoeleclinic_Implementation_TornetiaBrandPrescription() {
		return ninetoeleclinic_Implementation_TornetiaBrandPrescription;
	}



	public void setNinetoeleclinic_Implementation_TornetiaBrandPrescription(
			String ninetoeleclinic_Implementation_TornetiaBrandPrescription) {
		this.ninetoeleclinic_Implementation_TornetiaBrandPrescription = ninetoeleclinic_Implementation_TornetiaBrandPrescription;
	}

}
