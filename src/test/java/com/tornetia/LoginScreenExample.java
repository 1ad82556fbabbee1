/*
 * Launches LoginActivity and prints the web service address from Constant and the text of five
 * login views, with the hint in brackets when a view is empty. It then signs in as EMP01 and
 * prints the short class name of the screen that opens, or that nothing opened.
 */
package com.tornetia;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's example, not part of the test run: launches LoginActivity against the stand-in
 * that runs at -Dtornetia.api, prints what its screen shows, and signs in as EMP01.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginScreenExample {

	@Test
	public void launchLoginActivity() throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		System.out.println("Web service: " + Constant.APILinkURL);
		for (int id : new int[] { R.id.et_employeeCode, R.id.et_password, R.id.Remember_Me_checkBox,
				R.id.btn_enter, R.id.tv_forget_password }) {
			TextView view = (TextView) login.findViewById(id);
			System.out.println(login.getResources().getResourceEntryName(id) + ": "
					+ (view.getText().length() > 0 ? view.getText() : "[" + view.getHint() + "]"));
		}
		((TextView) login.findViewById(R.id.et_employeeCode)).setText("EMP01");
		((TextView) login.findViewById(R.id.et_password)).setText("secret01");
		// The click starts a login that completes off the main thread, so the started activity is
		// polled for below.
		login.findViewById(R.id.btn_enter).performClick();
		Intent next = null;
		// Polls at most 500 times with 10 ms sleeps, about five seconds, idling the main looper
		// each time so the login result can start its next activity.
		for (int i = 0; i < 500 && next == null; i++) {
			Thread.sleep(10);
			ShadowLooper.idleMainLooper();
			next = shadowOf(login).getNextStartedActivity();
		}
		System.out.println("After Enter as EMP01: " + (next == null ? "nothing opened" : next.getComponent().getShortClassName()));
	}
}
