/*
 * A mutable holder for one camp planning entry: id, doctor name, FFR_MSL_NO, speciality, date and
 * place. All are strings set through the six-argument constructor or individual setters, with no
 * checks, so null passes through unchanged.
 */
package com.tornetia;

public class ViewCampPlanningHelper 
{
	private String camp_planningId;
	private String DoctorName;
	private String FFR_MSL_NO;
	private String Speciality;
	private String Date_Of_Camp;
	private String Place_Of_Camp;
	
	public ViewCampPlanningHelper()
	{
		
	}
	
	/**
	 * All six arguments are Strings, so order matters: id, doctor, FFR_MSL_NO, speciality, date,
	 * place.
	 */
	public ViewCampPlanningHelper(String camp_planningId, String DoctorName, String FFR_MSL_NO, String Speciality,
			String Date_Of_Camp,String Place_Of_Camp) 
	{
		this.camp_planningId=camp_planningId;
		this.DoctorName=DoctorName;
		this.FFR_MSL_NO=FFR_MSL_NO;
		this.Speciality=Speciality;
		this.Date_Of_Camp=Date_Of_Camp;
		this.Place_Of_Camp=Place_Of_Camp;
	}

	public String getcamp_planningId()
	{
		return camp_planningId;
	}

	public void setcamp_planningId(String id)
	{
		this.camp_planningId=id;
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

	public String getSpeciality()
	{
		return Speciality;
	}

	public void setSpeciality(String speciality)
	{
		this.Speciality=speciality;
	}

	/**
	 * Date text as stored; it is not parsed or checked for format.
	 */
	public String getDate_Of_Camp()
	{
		return Date_Of_Camp;
	}

	public void setDate_Of_Camp(String date_of_camp)
	{
		this.Date_Of_Camp=date_of_camp;
	}


	public String getPlace_Of_Camp()
	{
		return Place_Of_Camp;
	}

	public void setPlace_Of_Camp(String place_of_camp)
	{
		this.Place_Of_Camp=place_of_camp;
	}


}
