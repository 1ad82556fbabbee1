package com.tornetia;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class LoginActivityTest extends AppTestSupport {

	@Test
	public void seededEmployeeLogsInAndReachesHome() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(login, R.id.et_employeeCode, "EMP01");
		type(login, R.id.et_password, "secret01");
		click(login, R.id.btn_enter);

		Intent next = waitForStarted(login);
		assertEquals(ListHome.class.getName(), next.getComponent().getClassName());
		assertEquals("EMP01", Constant.Employee_Code);
		assertEquals("EMP01", RuntimeEnvironment.getApplication()
				.getSharedPreferences("LoginActivity", Context.MODE_PRIVATE).getString("phone", null));
	}
}
