/*
 * Covers first-login password setting in SetPassword and reset requests in ForgetPassword against
 * the stub server's employees and password_resets tables. logIn goes through LoginActivity and
 * returns the intent it starts, which shows where a code and password lead; password reads the
 * stored password back from the server. Logging in as NEW01 with the code as the password opens
 * SetPassword both before and after the change, and only the new password reaches home.
 */
package com.tornetia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class PasswordTest extends AppTestSupport {

	private Intent logIn(String code, String password) {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(login, R.id.et_employeeCode, code);
		type(login, R.id.et_password, password);
		click(login, R.id.btn_enter);
		// The login result arrives after a background request, so this waits for the started
		// intent.
		return waitForStarted(login);
	}

	private static String screen(Intent intent) {
		return intent.getComponent().getClassName();
	}

	private String password(String code) {
		// Reads the first employees row whose Employeecode matches.
		return server.store.first("employees", "Employeecode", code).get("password");
	}

	@Test
	public void firstLogInSetsThePasswordAndOnlyTheNewOneLogsIn() {
		// NEW01 logging in with its own code as the password is treated as a first login.
		Intent next = logIn("NEW01", "NEW01");
		assertEquals(SetPassword.class.getName(), screen(next));
		SetPassword set = Robolectric.buildActivity(SetPassword.class, next).setup().get();
		assertEquals("NEW01", text(set.getWindow().getDecorView(), R.id.txt_employeecode));

		// An empty password is refused with a toast and opens nothing.
		click(set, R.id.btn_update_password);
		waitForToast("Please Enter Your Password.");
		assertNull(shadowOf(set).getNextStartedActivity());

		type(set, R.id.et_upd_password, "fresh01");
		click(set, R.id.btn_update_password);
		// A new password sends the user back to login and is stored on the server.
		assertEquals(LoginActivity.class.getName(), screen(waitForStarted(set)));
		assertEquals("fresh01", password("NEW01"));

		assertEquals(ListHome.class.getName(), screen(logIn("NEW01", "fresh01")));
		assertEquals("NEW01", Constant.Employee_Code);
		// The old password (the code itself) never reaches home: it reopens SetPassword.
		assertEquals(SetPassword.class.getName(), screen(logIn("NEW01", "NEW01")));
		// Logging in again with the old password did not change the stored one.
		assertEquals("fresh01", password("NEW01"));
	}

	@Test
	public void aFailedPasswordUpdateStaysOnTheScreenAndSaysSo() {
		// Opened directly with only the EmployeeCode extra.
		SetPassword set = Robolectric.buildActivity(SetPassword.class, new Intent().putExtra("EmployeeCode", "NEW01"))
				.setup().get();
		type(set, R.id.et_upd_password, "fresh01");
		notSent(set, "UpdatePassword.php", R.id.btn_update_password, R.id.et_upd_password, "fresh01");
		// The failed update left the stored password as it was.
		assertEquals("NEW01", password("NEW01"));
	}

	private ForgetPassword submit(ForgetPassword screen, String email, String code) {
		type(screen, R.id.et_emailID, email);
		type(screen, R.id.et_employeeCODE, code);
		click(screen, R.id.btn_forgotsubmit);
		return screen;
	}

	@Test
	public void forgotPasswordRecordsTheResetOfTheMatchingEmployee() {
		ForgetPassword screen = Robolectric.buildActivity(ForgetPassword.class).setup().get();
		submit(screen, "emp01@example.com", "EMP01");

		assertEquals(LoginActivity.class.getName(), screen(waitForStarted(screen)));
		// Several toasts are shown in turn; the last must be the check-your-email message, and the
		// email field is cleared.
		assertTrue(ShadowToast.showedToast("UID2"));
		assertEquals("We had sent password On your EmailID.\nKindly check it.", ShadowToast.getTextOfLatestToast());
		assertEquals("", text(screen.getWindow().getDecorView(), R.id.et_emailID));
		List<Map<String, String>> resets = server.store.rows("password_resets");
		assertEquals(1, resets.size());
		assertEquals("EMP01", resets.get(0).get("Employeecode"));
		assertEquals("emp01@example.com", resets.get(0).get("email"));
		// The reset row records the employee's current password along with the code and email.
		assertEquals("secret01", resets.get(0).get("password"));
	}

	@Test
	public void forgotPasswordRefusesABadEmailAnEmptyCodeAndAMismatch() {
		ForgetPassword screen = Robolectric.buildActivity(ForgetPassword.class).setup().get();
		submit(screen, "emp01.example.com", "EMP01");
		// A malformed email and an empty code are refused on the screen; no dialog appears, so no
		// request was sent.
		waitForToast("emp01.example.com \n Email ID Invalid");
		submit(screen, "emp01@example.com", "");
		waitForToast("Please Enter Your Employee Code");
		assertNull(ShadowDialog.getLatestDialog());

		// A code that does not match the email reaches the server and is refused: nothing opens,
		// the code stays typed and no reset row is stored.
		submit(screen, "emp01@example.com", "EMP02");
		waitFor(() -> ShadowToast.showedToast("Please Enter Valid EmailID."));
		assertNull(shadowOf((Activity) screen).getNextStartedActivity());
		assertEquals("EMP02", text(screen.getWindow().getDecorView(), R.id.et_employeeCODE));
		assertTrue(server.store.rows("password_resets").isEmpty());
	}
}
