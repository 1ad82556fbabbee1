/*
 * Robolectric tests drive the manager's camp-implementation flow against an in-memory server
 * store. A spinner on MenuCampImplementation picks an employee, the plan list hands the chosen
 * plan to ViewCampImplementation through intent extras, and there patients are added, updated and
 * finally reported. Tests seed rows with server.store.insert and read them back with rows. They
 * share the static Constant.Employee_Code_Camp_Edit, which the menu's spinner sets and several
 * tests set by hand before opening ViewCampImplementation directly. Helpers lay out ListViews so
 * row views exist, and take the next started intent from the application shadow to follow
 * navigation.
 */
package com.tornetia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Camp implementation: ViewCampPlanning in MenuCampImplementation, then ViewCampImplementation. */
public class CampImplementationTest extends AppTestSupport {

	@Before
	public void resetCampEmployee() {
		// Cleared before each test, because a value left by an earlier test would satisfy
		// listPlansOf's second wait before the spinner had set it.
		Constant.Employee_Code_Camp_Edit = null;
	}

	static Map<String, String> row(String... pairs) {
		// Builds an insertion-ordered map from alternating keys and values, so ("a","1","b","2")
		// gives {a=1, b=2}; whole-row assertEquals uses Map equality, so order only affects
		// printing, and an odd argument count throws ArrayIndexOutOfBoundsException on the last
		// key.
		Map<String, String> row = new LinkedHashMap<>();
		for (int i = 0; i < pairs.length; i += 2)
			row.put(pairs[i], pairs[i + 1]);
		return row;
	}

	/** Shows the list's rows and returns row i. */
	static View rowOf(ListView list, int i) {
		// A ListView creates child views only when laid out, so it is measured and laid out at 480
		// by 2000 pixels to hold the first rows; getChildAt returns null for an index beyond those
		// that fit.
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 2000);
		return list.getChildAt(i);
	}

	/** Picks the employee once the spinner's loads are done, and clicks the Submit button. */
	static void listPlansOf(Activity menu, int spinnerId, int submitId, String employee, int loads) {
		Spinner spinner = (Spinner) menu.findViewById(spinnerId);
		// Waits until exactly loads dialogs have been shown and all are dismissed, so the
		// spinner's adapter is filled before it is searched.
		waitFor(() -> ShadowDialog.getShownDialogs().size() == loads
				&& ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
		// Selects every item whose text matches; with no match nothing is selected and the next
		// wait never becomes true.
		for (int i = 0; i < spinner.getAdapter().getCount(); i++)
			if (spinner.getAdapter().getItem(i).toString().equals(employee))
				spinner.setSelection(i);
		// Selection callbacks are posted rather than run inside setSelection, so the code must
		// reach the static field before Submit, or the plan list would be loaded for another
		// employee.
		waitFor(() -> employee.equals(Constant.Employee_Code_Camp_Edit));
		click(menu, submitId);
	}

	static Intent nextStarted() {
		// Removes and returns the next intent passed to startActivity, or null when none is
		// pending, so each call consumes one navigation.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	static <T extends Activity> ActivityController<T> open(Class<T> screen, Intent intent) {
		// setup runs create, start, postCreate, resume and visible, so the returned screen's views
		// are attached.
		return Robolectric.buildActivity(screen, intent).setup();
	}

	/**
	 * Inserts a camp plan with fixed details and returns the stored row, whose generated
	 * camp_planningId the first test expects to see as an intent extra.
	 */
	Map<String, String> addPlan(String employee, String doctor) {
		return server.store.insert("camp_plans", "camp_planningId", row("EmployeeCode", employee,
				"DoctorName", doctor, "ffr_msl_no", "FFR-1", "Speciality", "Chest", "camp_date", "2024-03-05",
				"camp_place", "Pune"));
	}

	@Test
	public void campPlanToPatientsAndReport() {
		signIn("MGR01");
		// A plan for another employee is seeded first so that a list of exactly one row proves the
		// filtering by employee.
		addPlan("EMP02", "Dr. Other");
		String planId = addPlan("EMP01", "Dr. Asha Mehta").get("camp_planningId");
		Activity menu = Robolectric.buildActivity(MenuCampImplementation.class).setup().get();
		// The last argument says the menu shows one loading dialog before its employee spinner is
		// ready.
		listPlansOf(menu, R.id.spinner_camp_imple_empcode, R.id.btn_camp_Submit, "EMP01", 1);
		ListView plans = (ListView) menu.findViewById(R.id.ViewCampPlanninglist);
		waitFor(() -> plans.getCount() == 1);
		View plan = rowOf(plans, 0);
		assertEquals("Dr. Asha Mehta", text(plan, R.id.tv_campdoctorname));
		// The stored ISO date is shown as two-digit day, full month name and year.
		assertEquals("05-March-2024", text(plan, R.id.tv_campDateOfPlanning));
		assertEquals("Pune", text(plan, R.id.tv_campplace));
		// Edit and delete are hidden in this list; only the implementation-details button leads
		// on.
		assertEquals(View.GONE, plan.findViewById(R.id.but_camp_planning_Edit).getVisibility());
		assertEquals(View.GONE, plan.findViewById(R.id.but_camp_planning_delete).getVisibility());
		plan.findViewById(R.id.but_camp_planning_implementation_details).performClick();
		Intent details = nextStarted();
		assertEquals(ViewCampImplementation.class.getName(), details.getComponent().getClassName());
		// These three extras are what ViewCampImplementation is opened with next, so the same
		// intent is reused below.
		assertEquals(planId, details.getStringExtra("Camp_Planning_ID"));
		assertEquals("FFR-1", details.getStringExtra("FFR_MSL_NO"));
		assertEquals("05-March-2024", details.getStringExtra("DATE"));

		// Add a patient: stored under the plan's employee, not yet reported, and listed.
		ActivityController<ViewCampImplementation> screen = open(ViewCampImplementation.class, details);
		ViewCampImplementation camp = screen.get();
		assertEquals("Dr. Asha Mehta", text(camp.getWindow().getDecorView(), R.id.tv_campimplementationdoctorname));
		type(camp, R.id.et_patientname_camp, "Ramesh");
		type(camp, R.id.et_mobileno_camp, "9800000001");
		click(camp, R.id.btn_submit_camp_implementation);
		ListView patients = (ListView) camp.findViewById(R.id.ViewCampImplementationlist);
		waitFor(() -> patients.getCount() == 1);
		List<Map<String, String>> stored = server.store.rows("camp_impl");
		// The new patient gets key 1, copies employee and doctor from the plan, and starts with
		// empty spirometry and prescription and isActive 0.
		assertEquals(row("camp_implement_ID", "1", "camp_planningId", planId, "EmployeeCode", "EMP01",
				"DoctorName", "Dr. Asha Mehta", "PatientName", "Ramesh", "MobileNo", "9800000001",
				"spiro_done", "", "TornetiaBrandPrescription", "", "isActive", "0"), stored.get(0));

		// The row's Update reopens the screen to record spirometry and prescription.
		rowOf(patients, 0).findViewById(R.id.btn_camp_update).performClick();
		// Update starts a fresh ViewCampImplementation rather than editing in place; opened from
		// that intent the screen is in update mode, showing the spirometry radio group and hiding
		// layout_update.
		Intent updateIntent = nextStarted();
		ViewCampImplementation update = open(ViewCampImplementation.class, updateIntent).get();
		assertEquals(View.VISIBLE, update.findViewById(R.id.radioGroup_Spirometry).getVisibility());
		assertEquals(View.GONE, update.findViewById(R.id.layout_update).getVisibility());
		assertEquals("Ramesh", text(update.getWindow().getDecorView(), R.id.et_patientname_camp));
		click(update, R.id.rb_no_spi);
		click(update, R.id.btn_update_camp_implementation);
		waitFor(update::isFinishing);
		// These reads use the map list fetched before the update, so they rely on rows returning
		// the store's live row maps.
		assertEquals("No", stored.get(0).get("spiro_done"));
		assertEquals("Yes", stored.get(0).get("TornetiaBrandPrescription"));

		// Back on the plan's screen the counts are reloaded, and the report marks the patient.
		screen.pause().stop().restart().resume();
		// The restart makes the screen reload its counts and list; waiting for posted tasks lets
		// the results reach the views before they are read.
		waitForTasks();
		assertEquals("1", text(camp.getWindow().getDecorView(), R.id.tv_viewcampimpleno_ofprescgenerated));
		assertEquals(1, patients.getCount());
		assertEquals("Ramesh", text(rowOf(patients, 0), R.id.tv_viewcampimplementationpatientname));
		type(camp, R.id.et_camp_business, "5000");
		type(camp, R.id.et_camp_expense, "700");
		click(camp, R.id.btn_camp_ex_submit);
		waitFor(camp::isFinishing);
		// The report totals one patient, zero spirometry because the patient answered No, and one
		// prescription, plus the typed business and expense.
		assertEquals(row("report_id", "1", "camp_planningId", planId, "TotalPatients", "1", "no_Spiro_done", "0",
				"no_prescri_generated", "1", "business_Generated_Rs", "5000", "expense_Rs", "700"),
				server.store.rows("camp_reports").get(0));
		// Submitting the report sets the plan's patient to isActive 1.
		assertEquals("1", stored.get(0).get("isActive"));
	}

	@Test
	public void countsTakeEveryPatientButListOnlyUnreportedOnesAndReportMarksOnlyThatPlan() {
		// Set by hand because no menu runs in this test.
		Constant.Employee_Code_Camp_Edit = "EMP01";
		// Columns are plan, name, spiro_done, prescription and isActive: three patients on plan 1
		// with A already reported, and D on plan 2.
		String[][] patients = { { "1", "A", "Yes", "Yes", "1" }, { "1", "B", "Yes", "No", "0" },
				{ "1", "C", "No", "", "0" }, { "2", "D", "Yes", "Yes", "0" } };
		for (String[] p : patients)
			server.store.insert("camp_impl", "camp_implement_ID", row("camp_planningId", p[0], "EmployeeCode",
					"EMP01", "PatientName", p[1], "MobileNo", "1", "spiro_done", p[2],
					"TornetiaBrandPrescription", p[3], "isActive", p[4]));
		Intent intent = new Intent().putExtra("Camp_Planning_ID", "1");
		ActivityController<ViewCampImplementation> controller = open(ViewCampImplementation.class, intent);
		ViewCampImplementation camp = controller.get();
		View screen = camp.getWindow().getDecorView();
		// Counts take all three plan-1 patients whatever isActive: two Yes spirometry (A, B) and
		// one Yes prescription (A); D is left out.
		waitFor(() -> text(screen, R.id.tv_viewcampimpleno_ofpatients).equals("3"));
		assertEquals("2", text(screen, R.id.tv_viewcampimpleno_ofspirodone));
		assertEquals("1", text(screen, R.id.tv_viewcampimpleno_ofprescgenerated));
		ListView list = (ListView) camp.findViewById(R.id.ViewCampImplementationlist);
		// The list shows only unreported plan-1 patients, B and C, in insertion order.
		assertEquals(2, list.getCount());
		assertEquals("B", text(rowOf(list, 0), R.id.tv_viewcampimplementationpatientname));
		// A reload's rows reach the list on the UI thread, not while the load runs in the background.
		CountDownLatch release = holdScript("viewCampsImplementation.php");
		controller.pause().stop().restart().resume();
		release.countDown();
		waitForBackground();
		assertEquals(0, list.getAdapter().getCount());
		waitForTasks();
		assertEquals(2, list.getAdapter().getCount());

		type(camp, R.id.et_camp_business, "100");
		type(camp, R.id.et_camp_expense, "10");
		click(camp, R.id.btn_camp_ex_submit);
		waitFor(camp::isFinishing);
		Map<String, String> report = server.store.rows("camp_reports").get(0);
		// The report's counts match the screen's three, two and one.
		assertEquals("3 2 1", report.get("TotalPatients") + " " + report.get("no_Spiro_done") + " "
				+ report.get("no_prescri_generated"));
		// Every plan-1 row, reported or not, ends with isActive 1, while D on plan 2 keeps 0.
		for (Map<String, String> p : server.store.rows("camp_impl"))
			assertEquals(p.get("camp_planningId").equals("1") ? "1" : "0", p.get("isActive"));
	}

	/** Adds and updates a patient with both scripts failing each way: each says so and keeps its entry. */
	<T extends Activity> T addAndUpdateFail(Class<T> screen) {
		// Generic so the same failing add and update run on both ViewCampImplementation and
		// CampImplementation.
		T add = open(screen, new Intent().putExtra("Camp_Planning_ID", "1")).get();
		type(add, R.id.et_patientname_camp, "Ramesh");
		type(add, R.id.et_mobileno_camp, "9800000001");
		notSent(add, "addCampsImplementation.php",
				R.id.btn_submit_camp_implementation, R.id.et_patientname_camp, "Ramesh");

		// Opened the way the row's Update button does it, with CLASSVIAD set to update and patient
		// details as extras, for implementation row 1.
		T update = open(screen, new Intent().putExtra("Camp_Implementation_ID", "1").putExtra("PATIENT NAME", "A")
				.putExtra("MOBILE", "1").putExtra("CLASSVIAD", "update")).get();
		failsEachWay("UpdateCampsImplementation.php", update, R.id.btn_update_camp_implementation);
		// The add screen is returned so a caller can go on to the report form on it.
		return add;
	}

	@Test
	public void failedPostsOnThePlanScreenKeepTheEntryAndSaySo() {
		Constant.Employee_Code_Camp_Edit = "EMP01";
		// Seeded as key 1 so the update intent points at a real patient, whose name must survive
		// the failed update.
		Map<String, String> patient = server.store.insert("camp_impl", "camp_implement_ID", row("camp_planningId",
				"1", "EmployeeCode", "EMP01", "PatientName", "A", "MobileNo", "1", "spiro_done", "",
				"TornetiaBrandPrescription", "", "isActive", "0"));
		ViewCampImplementation camp = addAndUpdateFail(ViewCampImplementation.class);
		type(camp, R.id.et_camp_business, "100");
		type(camp, R.id.et_camp_expense, "10");
		notSent(camp, "addcamp_report.php", R.id.btn_camp_ex_submit, R.id.et_camp_business, "100");
		assertEquals("A", patient.get("PatientName"));
		assertTrue(server.store.rows("camp_impl").size() == 1 && server.store.rows("camp_reports").isEmpty());
	}

	@Test
	public void failedPostsOnTheCampImplementationScreenKeepTheEntryAndSaySo() {
		// Nothing was seeded here, so the failed add must leave the table empty.
		addAndUpdateFail(CampImplementation.class);
		assertTrue(server.store.rows("camp_impl").isEmpty());
	}

	@Test
	public void emptyFieldsAreRefusedWithTheirToasts() {
		signIn("MGR01");
		Activity menu = Robolectric.buildActivity(MenuCampImplementation.class).setup().get();
		// Waits for more than the first entry, then submits with position 0 still selected, which
		// the menu refuses as no employee.
		waitFor(() -> ((Spinner) menu.findViewById(R.id.spinner_camp_imple_empcode)).getCount() > 1);
		click(menu, R.id.btn_camp_Submit);
		waitForToast("Please select Employee code.");

		Constant.Employee_Code_Camp_Edit = "EMP01";
		ViewCampImplementation camp = open(ViewCampImplementation.class,
				new Intent().putExtra("Camp_Planning_ID", "1")).get();
		// Each refusal names the first missing field in order: name, then mobile; business, then
		// expense; none of them posts a row.
		click(camp, R.id.btn_submit_camp_implementation);
		waitForToast("Please Enter Patient Name");
		type(camp, R.id.et_patientname_camp, "Ramesh");
		click(camp, R.id.btn_submit_camp_implementation);
		waitForToast("Please Enter Mobile No.");
		click(camp, R.id.btn_camp_ex_submit);
		waitForToast("Please Enter Business");
		type(camp, R.id.et_camp_business, "100");
		click(camp, R.id.btn_camp_ex_submit);
		waitForToast("Please Enter Expense");
		assertTrue(server.store.rows("camp_impl").isEmpty());
		assertTrue(server.store.rows("camp_reports").isEmpty());
	}

	@Test
	public void secondSpinnerOpensTheOtherImplementations() {
		signIn("MGR01");
		Activity menu = Robolectric.buildActivity(MenuCampImplementation.class).setup().get();
		Spinner implementations = (Spinner) menu.findViewById(R.id.spin_Camp_Imple_forHead);
		waitFor(() -> true);
		// The default selection is this screen's own entry and must start no activity.
		assertEquals("Camp Implementation", implementations.getSelectedItem());
		assertNull(nextStarted());
		Class<?>[] opened = { Menu9to11ClinicImplementation.class, MenuAshthamaCopdImplementation.class,
				MenuAllergyImplementation.class };
		for (int i = 0; i < opened.length; i++) {
			// Positions 1 to 3 map in order to the other three modules' menus; nextStarted also
			// clears each intent for the next round.
			implementations.setSelection(i + 1);
			// A one-element array lets the lambda store the intent, since a lambda cannot assign a
			// local variable.
			Intent[] next = new Intent[1];
			waitFor(() -> (next[0] = nextStarted()) != null);
			assertEquals(opened[i].getName(), next[0].getComponent().getClassName());
		}
	}
}
