/*
 * Holds one row of the campaign plan list with every field as a string, exactly as read.
 * CampaignImplementation fills it from the viewCampaignPlanning.php reply, and the row adapters
 * read it back.
 */
package com.tornetia;

/**
 * One campaign plan for a doctor: the doctor, the program option and the planned date.
 */
public class CampaignImplementationHelper {
	/**
	 * Server id of the plan; implementPlan and cancelPlan send it as campaign_imp_doctordataID to
	 * name the row.
	 */
	private String campaign_imp_doctordataID;
	private String DoctorName;
	private String FFR_MSL_NO;
	private String Speciality;
	private String Date;
	private String Option;

	public String getcampaign_imp_doctordataID() {
		return campaign_imp_doctordataID;
	}

	public void setcampaign_imp_doctordataID(String id) {
		this.campaign_imp_doctordataID = id;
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

	public String getDate() {
		return Date;
	}

	public void setDate(String date) {
		this.Date = date;
	}

	public String getOption() {
		return Option;
	}

	public void setOption(String option) {
		this.Option = option;
	}
}
