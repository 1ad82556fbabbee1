/*
 * A mutable record of one user's profile fields plus a message string. The fields are public and
 * also exposed through get/set pairs, so both routes read and write the same state.
 */
package com.tornetia;

public class Login {
	public int id;
	public String firstname;	
	public String lastname;
	public String employee_code;
	public String email;
	public String password;
	public String mobileno;
	public String Msg;

	public Login()
	{
		
	}
	/**
	 * Fills every field except Msg, which stays null until setmsg is called.
	 */
	public Login (int id, String fname, String lname,String emp_code, String email, String password,String mobileno)
	{
		this.id = id;
		this.firstname = fname;
		this.lastname = lname;
		this.employee_code = emp_code;
		this.email = email;
		this.password = password;
		this.mobileno=mobileno;
	}
	/**
	 * Same as the other full constructor but without an id, so id keeps its default of 0.
	 */
	public Login (String fname, String lname, String emp_code, String email, String password,String mobileno)
	{
		this.firstname = fname;
		this.lastname = lname;
		this.employee_code = emp_code;
		this.email = email;
		this.password = password;
		this.mobileno=mobileno;
	}
	/**
	 * Returns Msg, which neither constructor sets, so it is null unless setmsg ran first.
	 */
	public String getmsg()
	{
		return Msg;
	}
	public void setmsg(String mymsg)
	{
		this.Msg =mymsg;
	}
	public int getID()
	{
		return id;
	}
	public void setID(int id)
	{
		this.id = id;
	}
	public String getfName()
	{
		return firstname;
	}
	public void setfName(String name)
	{
		this.firstname = name;
	}
	public String getlName()
	{
		return lastname;
	}
	public void setlName(String name)
	{
		this.lastname = name;
	}
	public String getemployee_code()
	{
		return employee_code;
	}
	public void setemployee_code(String employee_code)
	{
		this.employee_code = employee_code;
	}
	public String getEmail()
	{
		return email;
	}
	public void setEmail(String email)
	{
		this.email = email;
	}
	public String getPassword()
	{
		return password;
	}
	public void setPassword(String password)
	{
		this.password = password;
	}
	public String getmobileno()
	{
		return mobileno;
	}
	public void setmobileno(String mobileno)
	{
		this.mobileno = mobileno;
	}

}
