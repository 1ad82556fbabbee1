package com.tornetia;

/**
 * Values shared by the screens: the web service's address, the logged-in employee's code, the
 * employee picked on each implementation screen, the quiz state and the e-mail pattern.
 */
public class Constant {

	/**
	 * Base address that every screen appends its script name to. It comes from the system
	 * property "tornetia.api" and defaults to the stand-in web service on this machine.
	 */
	public static String APILinkURL = System.getProperty("tornetia.api", "http://localhost:8080/");

	/**
	 * Starts empty; the list and POB screens post it as EmployeeCode.
	 */
	public static String Employee_Code = "";

	public static String Employee_Code_Camp_Edit;
	public static String Employee_Code_Allergy_Edit;
	public static String Employee_Code_Ashthama_Edit;

	public static int Quiz1Score = 0;
	public static boolean isscore = false;
	public static String Docnameforezicasquiz;

	public static String regExmail = "[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}";
}
