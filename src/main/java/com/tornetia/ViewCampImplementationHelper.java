/*
 * A plain mutable record holding one camp implementation entry as eight strings. It is either
 * built in one step through the eight-argument constructor, or created empty and filled through
 * the setters. Nothing is validated or converted, so a null is stored and returned exactly as
 * given.
 */
package com.tornetia;

public class ViewCampImplementationHelper 
{

	private String camp_implementationId;
	private String DoctorName;
	private String FFR_MSL_NO;
	private String Date_Of_CampImplementation;
	private String CampImplementation_Patient_Name;
	private String CampImplementation_Mobile_No;
	private String CampImplementation_Spirometry_Done;
	private String CampImplementation_TornetiaBrandPrescription;
	
	/**
	 * Leaves every field null until the setters run.
	 */
	public ViewCampImplementationHelper()
	{
		
	}
	
	/**
	 * All eight arguments are Strings and positional, so swapping two still compiles. The order is
	 * id, doctor name, FFR_MSL_NO, date, patient name, mobile, spirometry, prescription.
	 */
	public ViewCampImplementationHelper(String camp_implementationId, String DoctorName, String FFR_MSL_NO, String Date_Of_CampImplementation,
		String CampImplementation_Patient_Name,String CampImplementation_Mobile_No,String CampImplementation_Spirometry_Done,String CampImplementation_TornetiaBrandPrescription)
	{
		this.camp_implementationId=camp_implementationId;
		this.DoctorName=DoctorName;
		this.FFR_MSL_NO=FFR_MSL_NO;
		this.Date_Of_CampImplementation=Date_Of_CampImplementation;
		this.CampImplementation_Patient_Name=CampImplementation_Patient_Name;
		this.CampImplementation_Mobile_No=CampImplementation_Mobile_No;
		this.CampImplementation_Spirometry_Done=CampImplementation_Spirometry_Done;
		this.CampImplementation_TornetiaBrandPrescription=CampImplementation_TornetiaBrandPrescription;
	}

	/**
	 * Read by ViewCampImplementationAdapter and passed on as the Camp_Implementation_ID extra.
	 */
	public String getcamp_implementationId()
	{
		return camp_implementationId;
	}

	public void setcamp_implementationId(String id)
	{
		this.camp_implementationId=id;
	}


	public String getDoctorName()
	{
		return DoctorName;
	}

	public void setDoctorName(String doctorname)
	{
		this.DoctorName=doctorname;
	}


	public String getFFR_MSL_NO()
	{
		return FFR_MSL_NO;
	}

	public void setFFR_MSL_NO(String ffr_msl_no)
	{
		this.FFR_MSL_NO=ffr_msl_no;
	}

	public String getDate_Of_CampImplementation()
	{
		return Date_Of_CampImplementation;
	}

	public void setDate_Of_CampImplementation(String date_of_campImplementation)
	{
		this.Date_Of_CampImplementation=date_of_campImplementation;
	}


	public String getCampImplementation_Patient_Name()
	{
		return CampImplementation_Patient_Name;
	}

	public void setCampImplementation_Patient_Name(String patientname)
	{
		this.CampImplementation_Patient_Name=patientname;
	}


	public String getCampImplementation_Mobile_No()
	{
		return CampImplementation_Mobile_No;
	}

	public void setCampImplementation_Mobile_No(String mobileno)
	{
		this.CampImplementation_Mobile_No=mobileno;
	}


	/**
	 * Returned as stored text; no yes/no or boolean conversion happens here.
	 */
	public String getCampImplementation_Spirometry_Done()
	{
		return CampImplementation_Spirometry_Done;
	}

	public void setCampImplementation_Spirometry_Done(String spirometrydone)
	{
		this.CampImplementation_Spirometry_Done=spirometrydone;
	}

	public String getCampImplementation_TornetiaBrandPrescription()
	{
		return CampImplementation_TornetiaBrandPrescription;
	}

	/**
	 * The parameter name differs from the field, but it sets the prescription field returned by
	 * the matching getter above.
	 */
	public void setCampImplementation_TornetiaBrandPrescription(String alairabrandprescription)
	{
		this.CampImplementation_TornetiaBrandPrescription=alairabrandprescription;
	}
}
