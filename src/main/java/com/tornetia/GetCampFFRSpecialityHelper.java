/*
 * A plain holder for two strings, FFR_MSL_NO and Speciality. They are set by constructor or
 * setters and read back unchanged, with no checks.
 */
package com.tornetia;

public class GetCampFFRSpecialityHelper {

	private String FFR_MSL_NO;
	private String Speciality;

	public GetCampFFRSpecialityHelper(){}
	
	public GetCampFFRSpecialityHelper(String FFR_MSL_NO,String Speciality){
		this.FFR_MSL_NO = FFR_MSL_NO;
		this.Speciality = Speciality;
	}
	
	public String getFFR_MSL_NO(){
		return FFR_MSL_NO;
	}
	public void setFFR_MSL_NO(String FFR_MSL_NO){
		this.FFR_MSL_NO = FFR_MSL_NO;
	}
	
	public String getSpeciality(){
		return Speciality;
	}
	public void setSpeciality(String Speciality){
		this.Speciality = Speciality;
	}
}
