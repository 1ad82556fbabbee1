/*
 * Tests the allergy clinic flow against a StubServer that is seeded with three plans. The menu
 * lists the two plans of EMP01, and the details button of a row opens the clinic screen. Adding a
 * patient stores the patient with isActive 0, and an edit changes that row. Sending the report
 * posts the totals and sets isActive to 1. Other tests check that reported patients leave the list
 * but still count, that empty fields block sending, and that a failed send keeps what was typed.
 */
package com.tornetia;

import static com.tornetia.AsthmaImplementationTest.list;
import static com.tornetia.AsthmaImplementationTest.plans;
import static com.tornetia.AsthmaImplementationTest.showPlans;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;

import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class AllergyImplementationTest extends AppTestSupport {

	/**
	 * The static employee code survives between tests in the same process, so it is cleared before
	 * signing in and seeding the plans under this table's id and date columns.
	 */
	@Before
	public void signInWithPlans() {
		Constant.Employee_Code_Allergy_Edit = null;
		signIn("MGR01");
		plans(server.store, "allergy_plans", "Allergyclinic_id", "Allergyclinic_date");
	}

	@Test
	public void implementationAddsPatientUpdatesItAndSendsReport() {
		ActivityController<MenuAllergyImplementation> menu = showPlans(MenuAllergyImplementation.class,
				R.id.spinner_allergy_imple_empcode, R.id.btn_allergy_Submit);
		// Two rows are expected because two of the three seeded plans belong to EMP01.
		ListView plans = list(menu.get(), R.id.ViewAllergyPlanninglist, 2);
		// The spinner selection alone writes this static, which the clinic screen reads later.
		assertEquals("EMP01", Constant.Employee_Code_Allergy_Edit);
		View row = plans.getChildAt(0);
		assertEquals("Dr. Asha Mehta FFR-1001 05-March-2024", text(row, R.id.tv_allergydoctorname) + " "
				+ text(row, R.id.tv_allergyffrmslno) + " " + text(row, R.id.tv_allergyDateOfPlanning));
		// This menu only reads plans, so the test expects no Edit or Delete buttons on its rows.
		assertEquals(View.GONE, row.findViewById(R.id.but_allergy_planning_Edit).getVisibility());
		assertEquals(View.GONE, row.findViewById(R.id.but_allergy_planning_delete).getVisibility());
		row.findViewById(R.id.but_allergy_planning_implementation_details).performClick();
		Intent opened = waitForStarted(menu.get());
		// The screen sends the plan id under "Allergy_Planning_Id". DATE holds the date as the row
		// shows it, not as it is stored.
		assertEquals("1 Dr. Asha Mehta FFR-1001 05-March-2024", opened.getStringExtra("Allergy_Planning_Id") + " "
				+ opened.getStringExtra("DOCTOR_NAME") + " " + opened.getStringExtra("FFR_MSL_NO") + " "
				+ opened.getStringExtra("DATE"));

		// Robolectric only records a started intent, so the test builds the next activity from the
		// captured one.
		ActivityController<ViewAllergyImplementation> clinic = Robolectric
				.buildActivity(ViewAllergyImplementation.class, opened).setup();
		ViewAllergyImplementation screen = clinic.get();
		View shown = screen.getWindow().getDecorView();
		// The patient count reads 0 once the first load has been shown, and only then does the
		// test add a patient.
		waitFor(() -> text(shown, R.id.tv_viewallergyimpleno_ofpatients).equals("0"));
		type(screen, R.id.et_patientname_alle, "Kiran");
		type(screen, R.id.et_mobileno_alle, "9800000002");
		click(screen, R.id.btn_submit_allergy_implementation);
		ListView patients = list(screen, R.id.ViewAllergyImplementationlist, 1);
		// The test reads this map again after the update and after the report without fetching it
		// again, so it relies on the store changing the same map in place.
		Map<String, String> stored = server.store.first("allergy_impl", "PatientName", "Kiran");
		// isActive 0 marks a patient that no report has covered yet.
		assertEquals("1 EMP01 Dr. Asha Mehta 0", stored.get("Allergyclinic_id") + " " + stored.get("EmployeeCode")
				+ " " + stored.get("DoctorName") + " " + stored.get("isActive"));

		patients.getChildAt(0).findViewById(R.id.btn_Allergy_update).performClick();
		AllergyImplementation edit = Robolectric.buildActivity(AllergyImplementation.class,
				waitForStarted(screen)).setup().get();
		assertEquals("Kiran", text(edit.getWindow().getDecorView(), R.id.et_patientname_alle));
		((RadioButton) edit.findViewById(R.id.rb_no_allergy_flowcheck)).setChecked(true);
		click(edit, R.id.btn_update_allergy_implementation);
		waitForToast("Your Data Updated Successfully.");
		// Checking "no" for the flow check turns Nasa_lInspirator_check to "No", and the
		// prescription field keeps "Yes".
		assertEquals("No Yes", stored.get("Nasa_lInspirator_check") + " " + stored.get("TornetiaBrandPrescription"));

		// Pausing, stopping, restarting and resuming the activity makes the screen load its
		// patients again.
		clinic.pause().stop().restart().resume();
		// The reloaded rows reach the adapter's list on the main thread, in onPostExecute.
		waitForBackground();
		// A count of 0 at this point shows that the old rows are cleared before the reloaded ones
		// are posted.
		assertEquals(0, patients.getAdapter().getCount());
		waitForTasks();
		assertEquals("1", text(shown, R.id.tv_viewallergyimpleno_ofprescgenerated));
		assertEquals(1, patients.getCount());
		assertEquals("Kiran", text(list(screen, R.id.ViewAllergyImplementationlist, 1).getChildAt(0),
				R.id.tv_viewallergyimplementationpatientname));
		// One patient with no flow check, because the update set the flow check to "No".
		assertEquals("1 0", text(shown, R.id.tv_viewallergyimpleno_ofpatients) + " "
				+ text(shown, R.id.tv_viewallergyimpleno_of_flowcheckdone));
		type(screen, R.id.et_allergy_business, "3000");
		type(screen, R.id.et_allergy_expense, "700");
		click(screen, R.id.btn_allergy_ex_submit);
		// The screen finishes only after the server accepts the report.
		waitFor(screen::isFinishing);
		Map<String, String> report = server.store.first("allergy_reports", "Allergyclinic_id", "1");
		// The report totals are 1 patient, 0 flow checks and 1 prescription, and business and
		// expense are sent exactly as typed.
		assertEquals("1 0 1 3000 700", report.get("TotalPatients") + " " + report.get("no_Flow_Check_done") + " "
				+ report.get("no_prescri_generated") + " " + report.get("business_Generated_Rs") + " "
				+ report.get("expense_Rs"));
		// The report marks the patient as reported, which the next test shows keeps it out of the
		// list.
		assertEquals("1", stored.get("isActive"));
	}

	@Test
	public void reportedPatientsLeaveTheListButStayInTheCounts() {
		Constant.Employee_Code_Allergy_Edit = "EMP01";
		// Three patients: a reported one on plan 1, an unreported one on plan 1 with an empty flow
		// check, and an unreported one on plan 2.
		patient("1", "Asha", "Yes", "Yes", "1");
		patient("1", "Binu", "", "Yes", "0");
		patient("2", "Chitra", "Yes", "No", "0");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewAllergyImplementation.class)
				.putExtra("Allergy_Planning_Id", "1");
		ViewAllergyImplementation screen = Robolectric.buildActivity(ViewAllergyImplementation.class, intent)
				.setup().get();
		// Only the unreported plan-1 patient is listed. The reported row and the plan-2 row are
		// left out.
		ListView patients = list(screen, R.id.ViewAllergyImplementationlist, 1);
		assertEquals("Binu", text(list(screen, R.id.ViewAllergyImplementationlist, 1).getChildAt(0),
				R.id.tv_viewallergyimplementationpatientname));
		View shown = screen.getWindow().getDecorView();
		// The counts cover both plan-1 patients: 2 patients, 1 flow check (one "Yes" and one
		// empty) and 2 prescriptions (both "Yes"). The plan-2 patient is never counted.
		assertEquals("2 1 2", text(shown, R.id.tv_viewallergyimpleno_ofpatients) + " "
				+ text(shown, R.id.tv_viewallergyimpleno_of_flowcheckdone) + " "
				+ text(shown, R.id.tv_viewallergyimpleno_ofprescgenerated));
	}

	@Test
	public void emptyFieldsKeepTheirToastsAndSendNothing() {
		// The spinner has no selection here, so the menu answers Submit with a toast.
		MenuAllergyImplementation menu = Robolectric.buildActivity(MenuAllergyImplementation.class).setup().get();
		click(menu, R.id.btn_allergy_Submit);
		waitForToast("Please select Employee code.");

		Constant.Employee_Code_Allergy_Edit = "EMP01";
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewAllergyImplementation.class)
				.putExtra("Allergy_Planning_Id", "1");
		ViewAllergyImplementation screen = Robolectric.buildActivity(ViewAllergyImplementation.class, intent)
				.setup().get();
		// The checks run in order: the name, then the mobile number; for the report, business,
		// then expense.
		click(screen, R.id.btn_submit_allergy_implementation);
		waitForToast("Please Enter Patient Name");
		type(screen, R.id.et_patientname_alle, "Kiran");
		click(screen, R.id.btn_submit_allergy_implementation);
		waitForToast("Please Enter Mobile No.");
		click(screen, R.id.btn_allergy_ex_submit);
		waitForToast("Please Enter Business");
		type(screen, R.id.et_allergy_business, "3000");
		click(screen, R.id.btn_allergy_ex_submit);
		waitForToast("Please Enter Expense");
		// After every blocked press, nothing is stored, nothing is opened and the screen stays
		// open.
		assertTrue(server.store.rows("allergy_impl").isEmpty());
		assertTrue(server.store.rows("allergy_reports").isEmpty());
		assertTrue(shadowOf(screen).getNextStartedActivity() == null && !screen.isFinishing());
	}

	@Test
	public void clinicScreenSaysAFailedSendAndKeepsTheEntry() {
		Constant.Employee_Code_Allergy_Edit = "EMP01";
		// The extras fill the name and mobile fields, so the press passes the empty-field checks
		// and reaches the failing script.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewAllergyImplementation.class)
				.putExtra("Allergy_Planning_Id", "1").putExtra("PATIENT NAME", "Kiran").putExtra("MOBILE", "9800000002");
		ViewAllergyImplementation screen = Robolectric.buildActivity(ViewAllergyImplementation.class, intent)
				.setup().get();
		notSent(screen, "addAllergyClinicImplementation.php",
				R.id.btn_submit_allergy_implementation, R.id.et_patientname_alle, "Kiran");
		type(screen, R.id.et_allergy_business, "3000");
		type(screen, R.id.et_allergy_expense, "700");
		notSent(screen, "addallergy_report.php", R.id.btn_allergy_ex_submit, R.id.et_allergy_business, "3000");
		// With CLASSVIAD set, the screen's update button sends
		// UpdateAllergyClinicImplementation.php.
		intent.putExtra("CLASSVIAD", "ViewAllergyImplementation");
		// A new activity is built, so the changed intent is the one this screen starts with.
		notSent(Robolectric.buildActivity(ViewAllergyImplementation.class, intent).setup().get(),
				"UpdateAllergyClinicImplementation.php", R.id.btn_update_allergy_implementation,
				R.id.et_patientname_alle, "Kiran");
	}

	@Test
	public void editScreenSaysAFailedSendAndKeepsTheEntry() {
		// The edit screen takes the plan id under "AllergyPlanningID", a different key from the
		// clinic screen's.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), AllergyImplementation.class)
				.putExtra("AllergyPlanningID", "1").putExtra("PATIENT NAME", "Kiran").putExtra("MOBILE", "9800000002");
		notSent(Robolectric.buildActivity(AllergyImplementation.class, intent).setup().get(),
				"addAllergyClinicImplementation.php", R.id.btn_submit_allergy_implementation,
				R.id.et_patientname_alle, "Kiran");
		intent.putExtra("CLASSVIAD", "ViewAllergyImplementation");
		notSent(Robolectric.buildActivity(AllergyImplementation.class, intent).setup().get(),
				"UpdateAllergyClinicImplementation.php", R.id.btn_update_allergy_implementation,
				R.id.et_patientname_alle, "Kiran");
	}

	private void patient(String plan, String name, String flowCheck, String prescription, String isActive) {
		Map<String, String> row = new HashMap<String, String>();
		row.put("Allergyclinic_id", plan);
		row.put("EmployeeCode", "EMP01");
		row.put("PatientName", name);
		// The mobile number is built from the name's length, which gives each row a non-empty
		// value.
		row.put("MobileNo", "98000000" + name.length());
		row.put("Nasa_lInspirator_check", flowCheck);
		row.put("TornetiaBrandPrescription", prescription);
		row.put("isActive", isActive);
		// The store gives each row its own allergy_implement_Id.
		server.store.insert("allergy_impl", "allergy_implement_Id", row);
	}
}
