/*
 * Holds the eight string fields of one implementation record for
 * ViewAshthamaImplementationAdapter. The adapter reads the patient name, mobile number, spirometry
 * and prescription values for the row's text views, and the id for the update screen. An object
 * can be filled through the full constructor or built empty and filled with setters. Nothing is
 * validated, so a field that is never set stays null and is passed on unchanged.
 */
package com.tornetia;

public class ViewAshthamaImplementationHelper {
	private String ashthama_implementationId;
	private String DoctorName;
	private String FFR_MSL_NO;
	private String Date_Of_AshthamaImplementation;
	private String AshthamaImplementation_Patient_Name;
	private String AshthamaImplementation_Mobile_No;
	private String AshthamaImplementation_Spirometry_Done;
	private String AshthamaImplementation_TornetiaBrandPrescription;

	//constructor
	public ViewAshthamaImplementationHelper() {

	}
	/**
	 * The arguments are stored in the order given. All of them are strings, so two swapped
	 * arguments compile without any error and end up in the wrong fields.
	 */
	public ViewAshthamaImplementationHelper(String ashthama_implementationId,String DoctorName,String FFR_MSL_NO,
			String Date_Of_AshthamaImplementation,String AshthamaImplementation_Patient_Name,
			String AshthamaImplementation_Mobile_No, String AshthamaImplementation_Spirometry_Done,
			String AshthamaImplementation_TornetiaBrandPrescription) {
		super();
		this.ashthama_implementationId = ashthama_implementationId;
		this.DoctorName = DoctorName;
		this.FFR_MSL_NO = FFR_MSL_NO;
		this.Date_Of_AshthamaImplementation = Date_Of_AshthamaImplementation;
		this.AshthamaImplementation_Patient_Name = AshthamaImplementation_Patient_Name;
		this.AshthamaImplementation_Mobile_No = AshthamaImplementation_Mobile_No;
		this.AshthamaImplementation_Spirometry_Done = AshthamaImplementation_Spirometry_Done; 
		this.AshthamaImplementation_TornetiaBrandPrescription = AshthamaImplementation_TornetiaBrandPrescription;
	}
	/**
	 * The lower-case prefix is part of the name that callers must use, as the adapter's call to
	 * getashthama_implementationId shows.
	 */
	public String getashthama_implementationId() {
		return ashthama_implementationId;
	}
	public void setashthama_implementationId(String id) {
		this.ashthama_implementationId = id;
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

	public String getDate_Of_AshthamaImplementation() {
		return Date_Of_AshthamaImplementation;
	}
	public void setDate_Of_AshthamaImplementation(String date_of_ashthamaImplementation) {
		this.Date_Of_AshthamaImplementation = date_of_ashthamaImplementation;
	}
	
	/**
	 * The adapter shows this value in the row and also reads it back from the text view to pass to
	 * the update screen.
	 */
	public String getAshthamaImplementation_Patient_Name() {
		return AshthamaImplementation_Patient_Name;
	}
	public void setAshthamaImplementation_Patient_Name(String patientname ) {
		this.AshthamaImplementation_Patient_Name = patientname;
	}
	
	public String getAshthamaImplementation_Mobile_No() {
		return AshthamaImplementation_Mobile_No;
	}
	public void setAshthamaImplementation_Mobile_No(String mobileno) {
		this.AshthamaImplementation_Mobile_No = mobileno;
	}
	
	public String getAshthamaImplementation_Spirometry_Done() {
		return AshthamaImplementation_Spirometry_Done;
	}
	public void setAshthamaImplementation_Spirometry_Done(String spirometrydone) {
		this.AshthamaImplementation_Spirometry_Done = spirometrydone;
	}
	
	/**
	 * The adapter reads this value for the row's prescription text view; the setter stores its
	 * argument in the same field despite the different parameter name.
	 */
	public String getAshthamaImplementation_TornetiaBrandPrescription() {
		return AshthamaImplementation_TornetiaBrandPrescription;
	}
	public void setAshthamaImplementation_TornetiaBrandPrescription(String alairabrandprescription) {
		this.AshthamaImplementation_TornetiaBrandPrescription = alairabrandprescription;
	}

}
