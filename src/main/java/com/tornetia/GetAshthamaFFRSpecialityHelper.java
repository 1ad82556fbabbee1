/*
 * A plain holder for three strings: ashthama_planningId, FFR_MSL_NO and Speciality. Values are
 * filled by the three-argument constructor or the setters and returned unchanged by the getters.
 */
package com.tornetia;

public class GetAshthamaFFRSpecialityHelper {

	private String ashthama_planningId;
	private String FFR_MSL_NO;
	private String Speciality;

	/**
	 * With this constructor every field stays null until it is set.
	 */
	public GetAshthamaFFRSpecialityHelper(){}
	
	public GetAshthamaFFRSpecialityHelper(String ashthama_planningId,String FFR_MSL_NO,String Speciality){
		this.ashthama_planningId = ashthama_planningId;
		this.FFR_MSL_NO = FFR_MSL_NO;
		this.Speciality = Speciality;
	}
	
	public String getashthama_planningId(){
		return ashthama_planningId;
	}
	public void setashthama_planningId(String ashthama_planningId){
		this.ashthama_planningId = ashthama_planningId;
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
