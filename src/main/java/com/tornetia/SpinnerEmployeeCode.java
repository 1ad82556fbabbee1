package com.tornetia;

/**
 * An employee code in a spinner: a SpinnerObject that carries only its text.
 */
public class SpinnerEmployeeCode extends SpinnerObject {

	/**
	 * The id stays 0, since the one-argument constructor never sets it.
	 */
	public SpinnerEmployeeCode(String value) {
		super(value);
	}
}
