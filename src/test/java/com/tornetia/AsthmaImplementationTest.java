/*
 * Tests the Asthma/COPD clinic flow against a StubServer, and holds the plans, showPlans and list
 * helpers that the allergy test imports. One test covers adding, updating and reporting a patient.
 * One uses held server replies to show that deleting a plan asks for confirmation first and then
 * runs off the main thread. One saves a plan's new date after a failed attempt. The last two check
 * that failed sends keep what was typed.
 */
package com.tornetia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import webservice.StubServer;
import webservice.Store;

public class AsthmaImplementationTest extends AppTestSupport {

	@Before
	public void signInWithPlans() {
		// Both statics survive between tests in the same process, so each test starts with no
		// employee chosen.
		ViewAshthamaPlanning.stremployeecode = null;
		Constant.Employee_Code_Ashthama_Edit = null;
		signIn("MGR01");
		plans(server.store, "asthma_plans", "Ast_copd_Id", "Ast_copd_clinic_date");
	}

	@Test
	public void implementationAddsPatientUpdatesItAndSendsReport() {
		ActivityController<MenuAshthamaCopdImplementation> menu = showPlans(MenuAshthamaCopdImplementation.class,
				R.id.spinner_ashthama_imple_empcode, R.id.btn_ashthama_Submit);
		ListView plans = list(menu.get(), R.id.ViewAshthamaPlanninglist, 2);
		assertEquals("EMP01", Constant.Employee_Code_Ashthama_Edit);
		plans.getChildAt(0).findViewById(R.id.but_ashthama_planning_implementation_details).performClick();
		Intent opened = waitForStarted(menu.get());
		// DATE is the date as the list shows it, with the month written by name, not the stored
		// form.
		assertEquals("05-March-2024", opened.getStringExtra("DATE"));

		ActivityController<ViewAshthamaImplementation> clinic = Robolectric
				.buildActivity(ViewAshthamaImplementation.class, opened).setup();
		ViewAshthamaImplementation screen = clinic.get();
		// The doctor's name comes from the extras of the opened intent.
		assertEquals("Dr. Asha Mehta", text(screen.getWindow().getDecorView(), R.id.tv_ashthamaimplementationdoctorname));
		waitFor(() -> text(screen.getWindow().getDecorView(), R.id.tv_viewashthamaimpleno_ofpatients).equals("0"));
		type(screen, R.id.et_patientname_asht, "Meena");
		type(screen, R.id.et_mobileno_asht, "9800000001");
		click(screen, R.id.btn_submit_ashthma_implementation);
		ListView patients = list(screen, R.id.ViewAshthamaImplementationlist, 1);
		Map<String, String> row = server.store.first("asthma_impl", "PatientName", "Meena");
		// As in the allergy test, this map is read again later and relies on the store updating it
		// in place.
		assertEquals("1 EMP01 0", row.get("Ast_copd_Id") + " " + row.get("EmployeeCode") + " " + row.get("isActive"));

		patients.getChildAt(0).findViewById(R.id.btn_Ashthama_update).performClick();
		AshthamaImplementation edit = Robolectric.buildActivity(AshthamaImplementation.class,
				waitForStarted(screen)).setup().get();
		assertEquals("Meena", text(edit.getWindow().getDecorView(), R.id.et_patientname_asht));
		// The edit screen shows the spirometry choice.
		assertEquals(View.VISIBLE, edit.findViewById(R.id.radioGroup_ash_spirometry).getVisibility());
		((RadioButton) edit.findViewById(R.id.rb_no_ash_pre)).setChecked(true);
		click(edit, R.id.btn_update_ashthma_implementation);
		waitForToast("Your Data Updated Successfully.");
		// Checking "no" for the prescription stores "No", and spiro_done stays "Yes".
		assertEquals("Yes No", row.get("spiro_done") + " " + row.get("TornetiaBrandPrescription"));

		clinic.pause().stop().restart().resume();
		// The reloaded rows reach the adapter's list on the main thread, in onPostExecute.
		waitForBackground();
		assertEquals(0, patients.getAdapter().getCount());
		waitForTasks();
		// After the reload, one spirometry is counted and, at 669, no prescriptions.
		assertEquals("1", text(screen.getWindow().getDecorView(), R.id.tv_viewashthamaimpleno_ofspirodone));
		assertEquals(1, patients.getCount());
		assertEquals("Meena", text(list(screen, R.id.ViewAshthamaImplementationlist, 1).getChildAt(0),
				R.id.tv_viewashthamaimplementationpatientname));
		assertEquals("0", text(screen.getWindow().getDecorView(), R.id.tv_viewashthamaimpleno_ofprescgenerated));
		type(screen, R.id.et_ashthama_business, "5000");
		type(screen, R.id.et_ashthama_expense, "1200");
		click(screen, R.id.btn_ashthama_ex_submit);
		waitFor(screen::isFinishing);
		Map<String, String> report = server.store.first("asthma_reports", "Ast_copd_Id", "1");
		// The report totals are 1 patient, 1 spirometry and 0 prescriptions, and business and
		// expense are sent as typed.
		assertEquals("1 1 0 5000 1200", report.get("TotalPatients") + " " + report.get("no_Spiro_done") + " "
				+ report.get("no_prescri_generated") + " " + report.get("business_Generated_Rs") + " " + report.get("expense_Rs"));
		assertEquals("1", row.get("isActive"));
	}

	@Test
	public void deleteAsksFirstThenRemovesThePlanAndListsTheRest() {
		ActivityController<MenuAshthamaCopdImplementation> menu = showPlans(MenuAshthamaCopdImplementation.class,
				R.id.spinner_ashthama_imple_empcode, R.id.btn_ashthama_Submit);
		ListView plans = list(menu.get(), R.id.ViewAshthamaPlanninglist, 2);
		plans.getChildAt(0).findViewById(R.id.but_ashthama_planning_delete).performClick();
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		// NEGATIVE closes the confirmation, and all three plans stay stored.
		confirm.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		waitFor(() -> !confirm.isShowing());
		assertEquals(3, server.store.rows("asthma_plans").size());

		plans.getChildAt(0).findViewById(R.id.but_ashthama_planning_delete).performClick();
		// Holding both scripts lets the test look at the state between the YES press and each
		// reply; each hold lasts at most five seconds.
		CountDownLatch deleteReply = holdScript("DeleteAshtmaCOPDPlanning.php");
		CountDownLatch listReply = holdScript("viewAshtmaCOPDPlanning.php");
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// YES's handler returns before the delete is answered: the request runs off the main thread.
		waitFor(() -> true);
		// Still three plans, because the held delete has not run yet.
		assertEquals(3, server.store.rows("asthma_plans").size());
		deleteReply.countDown();
		waitForBackground();
		// Running the main looper lets the finished delete start the list reload, which then waits
		// on the held list script.
		waitFor(() -> true);
		listReply.countDown();
		// The reloaded rows reach the adapter's list on the main thread, in onPostExecute.
		waitForBackground();
		// The adapter is already empty before the reloaded rows are posted.
		assertEquals(0, plans.getAdapter().getCount());
		// Only plan 2 of EMP01 is left, and the EMP02 plan keeps the stored total at two.
		ListView reloaded = list(menu.get(), R.id.ViewAshthamaPlanninglist, 1);
		assertEquals("Dr. Ravi Nair", text(reloaded.getChildAt(0), R.id.tv_ashthamadoctorname));
		assertEquals(null, server.store.first("asthma_plans", "Ast_copd_Id", "1"));
		assertEquals(2, server.store.rows("asthma_plans").size());
	}

	@Test
	public void editSavesTheNewDateAndTheListShowsIt() {
		ActivityController<MenuAshthamaCopdImplementation> menu = showPlans(MenuAshthamaCopdImplementation.class,
				R.id.spinner_ashthama_imple_empcode, R.id.btn_ashthama_Submit);
		// Row 1 is the second EMP01 plan, with id 2.
		list(menu.get(), R.id.ViewAshthamaPlanninglist, 2).getChildAt(1)
				.findViewById(R.id.but_ashthama_planning_Edit).performClick();
		UpdateAshthamaPlanning edit = Robolectric.buildActivity(UpdateAshthamaPlanning.class,
				waitForStarted(menu.get())).setup().get();
		View screen = edit.getWindow().getDecorView();
		assertEquals("Dr. Ravi Nair FFR-1002 Allergist", text(screen, R.id.tv_updateashthamadoctorname) + " "
				+ text(screen, R.id.tv_updateashthamaffrmslno) + " " + text(screen, R.id.tv_updateashthamaspeciality));
		click(edit, R.id.btn_updateashthama_update);
		// Saving with no date picked is refused with a toast.
		waitForToast("Please Select Date");

		click(edit, R.id.btn_updateashthama_calendar);
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePicker months count from 0, so 5 is June; the field is expected to show
		// day-month-year with a 1-based month and no zero padding.
		picker.updateDate(2024, 5, 9);
		picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
		waitFor(() -> text(screen, R.id.et_updateashthamadate).equals("9-6-2024"));
		// The real endpoint is kept so it can be put back after the failing attempt.
		StubServer.Endpoint update = server.endpoint("UpdateAshtmaCOPDPlanning.php");
		failScript("UpdateAshtmaCOPDPlanning.php");
		click(edit, R.id.btn_updateashthama_update);
		// Plan updates report failure with this message, which differs from the implementation
		// screens' message, and the screen stays open.
		waitForToast("Unable to complete your request");
		assertFalse(edit.isFinishing());
		server.on("UpdateAshtmaCOPDPlanning.php", update);
		click(edit, R.id.btn_updateashthama_update);
		waitFor(edit::isFinishing);
		// The store holds the date as year-month-day.
		assertEquals("2024-06-09", server.store.first("asthma_plans", "Ast_copd_Id", "2").get("Ast_copd_clinic_date"));

		menu.pause().stop().restart().resume();
		waitForTasks();
		ListView plans = list(menu.get(), R.id.ViewAshthamaPlanninglist, 2);
		// After the reload, the second row shows the new date with the month written by name.
		assertEquals("09-June-2024", text(plans.getChildAt(1), R.id.tv_ashthamaDateOfPlanning));
	}

	@Test
	public void clinicScreenSaysAFailedSendAndKeepsTheEntry() {
		Constant.Employee_Code_Ashthama_Edit = "EMP01";
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewAshthamaImplementation.class)
				.putExtra("Ashthama_Planning_Id", "1").putExtra("PATIENT NAME", "Meena").putExtra("MOBILE", "9800000001");
		ViewAshthamaImplementation screen = Robolectric.buildActivity(ViewAshthamaImplementation.class, intent)
				.setup().get();
		notSent(screen, "addAsthmaCOPDClinicImplementation.php",
				R.id.btn_submit_ashthma_implementation, R.id.et_patientname_asht, "Meena");
		type(screen, R.id.et_ashthama_business, "5000");
		type(screen, R.id.et_ashthama_expense, "1200");
		notSent(screen, "addasthma_report.php", R.id.btn_ashthama_ex_submit, R.id.et_ashthama_business, "5000");
		intent.putExtra("CLASSVIAD", "ViewAshthamaImplementation");
		notSent(Robolectric.buildActivity(ViewAshthamaImplementation.class, intent).setup().get(),
				"UpdateAsthmaCOPDClinicImplementation.php", R.id.btn_update_ashthma_implementation,
				R.id.et_patientname_asht, "Meena");
	}

	@Test
	public void editScreenSaysAFailedSendAndKeepsTheEntry() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), AshthamaImplementation.class)
				.putExtra("AsthamaPlanningId", "1").putExtra("PATIENT NAME", "Meena").putExtra("MOBILE", "9800000001");
		notSent(Robolectric.buildActivity(AshthamaImplementation.class, intent).setup().get(),
				"addAsthmaCOPDClinicImplementation.php", R.id.btn_submit_ashthma_implementation,
				R.id.et_patientname_asht, "Meena");
		intent.putExtra("CLASSVIAD", "ViewAshthamaImplementation");
		notSent(Robolectric.buildActivity(AshthamaImplementation.class, intent).setup().get(),
				"UpdateAsthmaCOPDClinicImplementation.php", R.id.btn_update_ashthma_implementation,
				R.id.et_patientname_asht, "Meena");
	}

	/** Stores three plans as the planning screens would: two of EMP01, one of EMP02. */
	static void plans(Store store, String table, String idColumn, String dateColumn) {
		// Each triple is an employee code, a doctor_id from the seed and a stored date. The tests
		// expect the inserted rows to get ids 1, 2 and 3 in this order.
		String[][] plans = { { "EMP01", "1", "2024-03-05" }, { "EMP01", "2", "2024-04-10" }, { "EMP02", "4", "2024-05-01" } };
		for (String[] plan : plans) {
			// The seeded doctor row is copied so its columns become the plan's without changing
			// the doctor row; doctor_id is then dropped so only the plan's own id column names it.
			Map<String, String> row = new HashMap<String, String>(store.first("doctors", "doctor_id", plan[1]));
			row.remove("doctor_id");
			row.put("EmployeeCode", plan[0]);
			row.put(dateColumn, plan[2]);
			store.insert(table, idColumn, row);
		}
	}

	/** Opens the menu activity, picks EMP01 in its employee spinner and presses Submit. */
	static <T extends Activity> ActivityController<T> showPlans(Class<T> menuClass, int spinnerId, int submitId) {
		ActivityController<T> menu = Robolectric.buildActivity(menuClass).setup();
		Spinner employees = (Spinner) menu.get().findViewById(spinnerId);
		// The seed yields five spinner entries, and index 2 is expected to be EMP01.
		waitFor(() -> employees.getAdapter() != null && employees.getAdapter().getCount() == 5);
		assertEquals("EMP01", employees.getAdapter().getItem(2).toString());
		employees.setSelection(2);
		// One pass of the main looper lets the selection listener store the code; without it,
		// Submit would still see no employee and show the toast.
		waitFor(() -> true);
		click(menu.get(), submitId);
		return menu;
	}

	/** Waits until the list holds that many rows, and lays them out. */
	static ListView list(Activity activity, int listId, int rows) {
		ListView list = (ListView) activity.findViewById(listId);
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == rows);
		// populateItems makes the ListView create its row views, so getChildAt returns rows the
		// test can read and click.
		shadowOf(list).populateItems();
		assertTrue(list.getChildCount() >= rows);
		return list;
	}
}
