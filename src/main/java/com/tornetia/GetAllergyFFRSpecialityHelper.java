/*
 * A plain holder for three strings: allergy_planningId, FFR_MSL_NO and Speciality. Values go in
 * through the three-argument constructor or the setters and come back unchanged through the
 * matching getters.
 */
package com.tornetia;

public class GetAllergyFFRSpecialityHelper {

	private String allergy_planningId;
	private String FFR_MSL_NO;
	private String Speciality;

	/**
	 * Leaves all three fields null until their setters are called.
	 */
	public GetAllergyFFRSpecialityHelper(){}
	
	public GetAllergyFFRSpecialityHelper(String allergy_planningId,String FFR_MSL_NO,String Speciality){
		this.allergy_planningId = allergy_planningId;
		this.FFR_MSL_NO = FFR_MSL_NO;
		this.Speciality = Speciality;
	}
	
	public String getallergy_planningId(){
		return allergy_planningId;
	}
	public void setallergy_planningId(String allergy_planningId){
		this.allergy_planningId = allergy_planningId;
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
