package com.tornetia;

/**
 * One 9 to 11 clinic plan: the same record as a camp plan, whose id the clinic screens reach
 * as Camp_planningId.
 */
public class View9to11ClinicHelper extends ViewCampPlanningHelper {

	/**
	 * Both spellings pass through to the camp plan's accessors, so they always agree.
	 */
	public String getCamp_planningId() {
		return getcamp_planningId();
	}

	public void setCamp_planningId(String id) {
		setcamp_planningId(id);
	}
}
