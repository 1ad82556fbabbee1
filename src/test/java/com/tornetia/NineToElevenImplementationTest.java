/*
 * Covers the 9 to 11 clinic implementation flow. A manager lists one employee's planned clinics in
 * Menu9to11ClinicImplementation, opens a clinic's report screen and submits it, and the stub
 * server's tables are then checked. Plans and implementation rows are seeded straight into the
 * server's store, and the test expects the second inserted plan to carry id 2. Other tests hold or
 * drop server scripts to check that loaded rows reach their views only on the UI thread, that
 * loads ending after the screen is destroyed do no harm, and that a failed or empty report is not
 * stored.
 */
package com.tornetia;

import static com.tornetia.CampImplementationTest.listPlansOf;
import static com.tornetia.CampImplementationTest.nextStarted;
import static com.tornetia.CampImplementationTest.row;
import static com.tornetia.CampImplementationTest.rowOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;

import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** 9 to 11 clinic implementation: View9to11ClinicPlanning in Menu9to11ClinicImplementation. */
public class NineToElevenImplementationTest extends AppTestSupport {

	@Test
	public void clinicListToReport() {
		signIn("MGR01");
		Constant.Employee_Code_Camp_Edit = null;
		// A plan of another employee, which the EMP01 listing must leave out.
		server.store.insert("ninetoele_plans", "ninetoele_id", row("EmployeeCode", "EMP02", "DoctorName",
				"Dr. Other", "ffr_msl_no", "FFR-9", "Speciality", "ENT", "camp_date", "2024-01-01", "camp_place", "X"));
		server.store.insert("ninetoele_plans", "ninetoele_id", row("EmployeeCode", "EMP01", "DoctorName",
				"Dr. Ravi Nair", "ffr_msl_no", "FFR-1002", "Speciality", "Allergist", "camp_date", "2024-04-09",
				"camp_place", "Clinic"));
		// Inactive implementation rows for both plans; only the row for plan 2 must turn active
		// once its report is sent.
		server.store.insert("ninetoele_impl", "ninetoele_implement_Id", row("ninetoele_id", "2", "isActive", "0"));
		server.store.insert("ninetoele_impl", "ninetoele_implement_Id", row("ninetoele_id", "1", "isActive", "0"));
		Activity menu = Robolectric.buildActivity(Menu9to11ClinicImplementation.class).setup().get();
		// The employee list is loaded again on the implementation spinner's first pick.
		listPlansOf(menu, R.id.spinner_9to11_imple_empcode, R.id.btn_9to11clinic_Submit, "EMP01", 2);
		ListView clinics = (ListView) menu.findViewById(R.id.View9to11clinicPlanninglist);
		// The rows reach the adapter's list on the UI thread, not while the load runs in the background.
		waitForBackground();
		assertEquals(0, clinics.getAdapter().getCount());
		// Once the UI thread has run, only the single EMP01 plan is listed.
		waitFor(() -> clinics.getCount() == 1);
		View clinic = rowOf(clinics, 0);
		assertEquals("Dr. Ravi Nair", text(clinic, R.id.tv_9to11clinic_imple_doctorname));
		assertEquals("Allergist", text(clinic, R.id.tv_9to11clinic_imple_speciality));
		// The stored plan date is shown as a two-digit day, the full month name and the year.
		assertEquals("09-April-2024", text(clinic, R.id.tv_9to11clinic_imple_DateOfPlanning));
		// Edit and delete are hidden on this implementation list.
		assertEquals(View.GONE, clinic.findViewById(R.id.btn_9to11clinic_planning_Edit).getVisibility());
		assertEquals(View.GONE, clinic.findViewById(R.id.btn_9to11clinic_planning_delete).getVisibility());
		clinic.findViewById(R.id.btn_9to11clinic_planning_implementation_details).performClick();
		Intent details = nextStarted();
		assertEquals(View9to11ClinicImplementation.class.getName(), details.getComponent().getClassName());
		// Camp_Planning_ID carries the plan's own id, 2 for the second insert, not the
		// implementation row's id.
		assertEquals("2", details.getStringExtra("Camp_Planning_ID"));
		assertEquals("Dr. Ravi Nair", details.getStringExtra("DOCTOR_NAME"));
		assertEquals("FFR-1002", details.getStringExtra("FFR_MSL_NO"));
		assertEquals("09-April-2024", details.getStringExtra("DATE"));

		View9to11ClinicImplementation report = Robolectric.buildActivity(View9to11ClinicImplementation.class,
				details).setup().get();
		assertEquals("FFR-1002", text(report.getWindow().getDecorView(), R.id.tv_9to11clinic_implementationffrmslno));
		type(report, R.id.et_9to11clinic_business, "1200");
		click(report, R.id.btn_9to11clinic_ex_submit);
		// The report screen closes itself once the send succeeds.
		waitFor(report::isFinishing);
		// Fields left untouched go out as empty strings for patients and spirometry, and as 0 for
		// prescriptions and expense.
		assertEquals(row("report_id", "1", "ninetoele_id", "2", "TotalPatients", "", "no_Spiro_done", "",
				"no_prescri_generated", "0", "business_Generated_Rs", "1200", "expense_Rs", "0"),
				server.store.rows("ninetoele_reports").get(0));
		assertEquals("1", server.store.rows("ninetoele_impl").get(0).get("isActive"));
		assertEquals("0", server.store.rows("ninetoele_impl").get(1).get("isActive"));
	}

	@Test
	public void employeeReloadFillsTheSpinnerOnTheUiThread() {
		signIn("MGR01");
		Activity menu = Robolectric.buildActivity(Menu9to11ClinicImplementation.class).setup().get();
		Spinner employees = (Spinner) menu.findViewById(R.id.spinner_9to11_imple_empcode);
		// Setup shows two dialogs; the wait lasts until both have closed, so the first loads are
		// done before the count is taken.
		waitFor(() -> ShadowDialog.getShownDialogs().size() == 2
				&& ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
		int count = employees.getAdapter().getCount();
		// A new team member is added, and the employee script is held so the reload can be caught
		// halfway.
		server.store.insert("employees", "UserRegistrationID", row("Employeecode", "EMP03", "reports_to", "MGR01"));
		CountDownLatch release = holdScript("getEmployeeList.php");
		((Spinner) menu.findViewById(R.id.spin_9to11_Clinic_Imple_forHead)).setSelection(1);
		waitFor(() -> nextStarted() != null);
		release.countDown();
		waitForBackground();
		// The released reply has been handled in the background, yet the spinner still has its old
		// count; the new member only appears after the UI thread runs.
		assertEquals(count, employees.getAdapter().getCount());
		waitForTasks();
		assertEquals(count + 1, employees.getAdapter().getCount());
	}

	@Test
	public void loadsEndingAfterTheScreenIsGoneLeaveIt() {
		signIn("MGR01");
		CountDownLatch employees = holdScript("getEmployeeList.php");
		// The screen is destroyed while its employee load is held; releasing the load afterwards
		// must not throw.
		Robolectric.buildActivity(Menu9to11ClinicImplementation.class).setup().pause().stop().destroy();
		employees.countDown();
		waitForTasks();

		// The gone screen's dialogs are left to the window manager that closed its windows.
		ShadowDialog.reset();
		ActivityController<Menu9to11ClinicImplementation> menu = Robolectric.buildActivity(
				Menu9to11ClinicImplementation.class).setup();
		// The clinic script is dropped and then held again, so the listing waits on it.
		dropScript("viewNinetoEle.php");
		CountDownLatch clinics = holdScript("viewNinetoEle.php");
		listPlansOf(menu.get(), R.id.spinner_9to11_imple_empcode, R.id.btn_9to11clinic_Submit, "EMP01", 2);
		// The screen goes away while the clinic load is still held; the test passes only if
		// finishing that load does not throw.
		menu.pause().stop().destroy();
		clinics.countDown();
		waitForTasks();
	}

	@Test
	public void failedReportSaysSoAndKeepsTheScreen() {
		View9to11ClinicImplementation report = Robolectric.buildActivity(View9to11ClinicImplementation.class,
				new Intent().putExtra("Camp_Planning_ID", "1")).setup().get();
		type(report, R.id.et_9to11clinic_business, "1200");
		// The typed business must stay on screen after the failed send.
		notSent(report, "addNinetoEle_report.php",
				R.id.btn_9to11clinic_ex_submit, R.id.et_9to11clinic_business, "1200");
	}

	@Test
	public void emptyBusinessIsRefused() {
		View9to11ClinicImplementation report = Robolectric.buildActivity(View9to11ClinicImplementation.class,
				new Intent().putExtra("Camp_Planning_ID", "1")).setup().get();
		click(report, R.id.btn_9to11clinic_ex_submit);
		waitForToast("Please Enter Business");
		// An empty business field is refused with a toast, and no report row is stored.
		assertTrue(server.store.rows("ninetoele_reports").isEmpty());
	}
}
