package com.tornetia;

/**
 * One option row of a quiz question: its id and its text in the slot (A to E) that it fills.
 */
public class Options {
	/**
	 * Setters store what they are given; a slot never set stays null, and an unset id stays 0.
	 */
	private int OPTIONSID;
	private String OPTA;
	private String OPTB;
	private String OPTC;
	private String OPTD;
	private String OPTE;

	public int getOPTIONSID() {
		return OPTIONSID;
	}

	public void setOPTIONSID(int id) {
		this.OPTIONSID = id;
	}

	public String getOPTA() {
		return OPTA;
	}

	public void setOPTA(String opta) {
		this.OPTA = opta;
	}

	public String getOPTB() {
		return OPTB;
	}

	public void setOPTB(String optb) {
		this.OPTB = optb;
	}

	public String getOPTC() {
		return OPTC;
	}

	public void setOPTC(String optc) {
		this.OPTC = optc;
	}

	public String getOPTD() {
		return OPTD;
	}

	public void setOPTD(String optd) {
		this.OPTD = optd;
	}

	public String getOPTE() {
		return OPTE;
	}

	public void setOPTE(String opte) {
		this.OPTE = opte;
	}
}
