/*
 * Holds the five string fields of one planning row. JSONAsyncTask fills them through the setters
 * from the server's JSON keys. ViewAshthamaPlanningAdapter reads them to fill the row and to pass
 * the id, doctor name, FFR_MSL_NO, speciality and date on to other screens. A field that is never
 * set stays null.
 */
package com.tornetia;

public class ViewAshthamaPlanningHelper {
	private String ashthama_planningId;
	private String DoctorName;
	private String FFR_MSL_NO;
	private String Speciality;
	private String Date_Of_AshthamaPlanning;


	//constructor
	public ViewAshthamaPlanningHelper() {

	}
	public ViewAshthamaPlanningHelper(String ashthama_planningId,String DoctorName,String FFR_MSL_NO,
			String Speciality,String Date_Of_AshthamaPlanning) {
		super();
		this.ashthama_planningId = ashthama_planningId;
		this.DoctorName = DoctorName;
		this.FFR_MSL_NO = FFR_MSL_NO;
		this.Speciality = Speciality;
		this.Date_Of_AshthamaPlanning = Date_Of_AshthamaPlanning; 

	}
	public String getashthama_planningId() {
		return ashthama_planningId;
	}
	public void setashthama_planningId(String id) {
		this.ashthama_planningId = id;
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

	/**
	 * Holds the date text as received; the adapter reformats it for display and shows this raw
	 * value when it does not parse.
	 */
	public String getDate_Of_AshthamaPlanning() {
		return Date_Of_AshthamaPlanning;
	}
	public void setDate_Of_AshthamaPlanning(String date_of_ashthamaplanning) {
		this.Date_Of_AshthamaPlanning = date_of_ashthamaplanning;
	}

}
