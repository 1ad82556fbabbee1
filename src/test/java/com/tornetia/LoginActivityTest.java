/*
 * Signs in through LoginActivity against the stub server and checks what a sign-in leaves behind:
 * the next screen, Constant.Employee_Code and the stored preferences. It covers the field checks
 * that stop a request before it is sent, a wrong password, a failed request, and the remember-me
 * box across three fresh activities that share the same preference files.
 */
package com.tornetia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.CheckBox;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends AppTestSupport {

	@Test
	public void seededEmployeeLogsInAndReachesHome() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(login, R.id.et_employeeCode, "EMP01");
		type(login, R.id.et_password, "secret01");
		click(login, R.id.btn_enter);

		// The reply is handled after a background load, so the test waits for the started activity
		// instead of reading it at once.
		Intent next = waitForStarted(login);
		assertEquals(ListHome.class.getName(), next.getComponent().getClassName());
		assertEquals("EMP01", Constant.Employee_Code);
		// A successful login also stores the code under the key phone in the LoginActivity
		// preferences.
		assertEquals("EMP01", RuntimeEnvironment.getApplication()
				.getSharedPreferences("LoginActivity", Context.MODE_PRIVATE).getString("phone", null));
	}

	@Test
	public void emptyFieldsSendNothingAndAWrongPasswordIsRefused() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// Each case gives a code, a password and the toast it must show; both fields are typed
		// again each round, so earlier input cannot carry over.
		String[][] cases = { { "", "", "Please Enter Employee Code and Password" },
				{ "EMP01", "", "Please Enter Password" }, { "", "secret01", "Please Enter Employee Code" } };
		for (String[] c : cases) {
			type(login, R.id.et_employeeCode, c[0]);
			type(login, R.id.et_password, c[1]);
			click(login, R.id.btn_enter);
			waitForToast(c[2]);
		}
		// No ProgressDialog: the login task never ran, so nothing was posted.
		assertNull(ShadowDialog.getLatestDialog());

		type(login, R.id.et_employeeCode, "EMP01");
		type(login, R.id.et_password, "secret02");
		click(login, R.id.btn_enter);
		// A wrong password gets its own toast, opens nothing and leaves Employee_Code empty.
		waitForToast("INVALID USERNAME AND PASSWORD.");
		assertNull(shadowOf(login).getNextStartedActivity());
		assertEquals("", Constant.Employee_Code);
	}

	@Test
	public void aNetworkFailureIsNotTakenForWrongCredentials() {
		// With login.php gone the request fails, and the app must report a failed request, never
		// wrong credentials.
		dropScript("login.php");
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(login, R.id.et_employeeCode, "EMP01");
		type(login, R.id.et_password, "secret01");
		click(login, R.id.btn_enter);
		waitForToast("Unable to complete your request");
		assertFalse(ShadowToast.showedToast("INVALID USERNAME AND PASSWORD."));
		assertNull(shadowOf(login).getNextStartedActivity());
	}

	@Test
	public void rememberMeKeepsTheCodeButNoPasswordAndUncheckedClearsIt() {
		SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("loginPrefs",
				Context.MODE_PRIVATE);
		// A password stored earlier must be removed by a remembered login, so no password stays in
		// the preferences.
		prefs.edit().putString("password", "old01").commit();
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(login, R.id.et_employeeCode, "EMP01");
		type(login, R.id.et_password, "secret01");
		((CheckBox) login.findViewById(R.id.Remember_Me_checkBox)).setChecked(true);
		click(login, R.id.btn_enter);
		waitForStarted(login);

		// A new activity fills in the remembered code, leaves the password empty and keeps the box
		// checked.
		LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
		assertEquals("EMP01", text(again.getWindow().getDecorView(), R.id.et_employeeCode));
		assertEquals("", text(again.getWindow().getDecorView(), R.id.et_password));
		assertFalse(prefs.contains("password"));
		CheckBox remember = (CheckBox) again.findViewById(R.id.Remember_Me_checkBox);
		assertTrue(remember.isChecked());
		// Logging in with the box unchecked forgets the code, so the third activity starts with
		// both fields empty and the box unchecked.
		remember.setChecked(false);
		type(again, R.id.et_password, "secret01");
		click(again, R.id.btn_enter);
		waitForStarted(again);

		LoginActivity third = Robolectric.buildActivity(LoginActivity.class).setup().get();
		assertEquals("", text(third.getWindow().getDecorView(), R.id.et_employeeCode));
		assertEquals("", text(third.getWindow().getDecorView(), R.id.et_password));
		assertFalse(((CheckBox) third.findViewById(R.id.Remember_Me_checkBox)).isChecked());
	}
}
