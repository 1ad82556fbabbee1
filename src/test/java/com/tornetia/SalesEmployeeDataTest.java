/*
 * Tests MenuSalesEmployeeData as manager MGR01, who picks an employee code, a module and a start
 * date and then submits. The matching records show in that module's own ListView, and the lists of
 * the other modules are hidden. Each test first writes rows straight into the stub store through
 * plan, implementation or campaign, then calls open, and then pick, pickDate and submit in that
 * order. submit also asserts that the list is visible and checks its row count. Campaign modules
 * add a program spinner. Other tests cover the toast for each missing choice, failed list loads,
 * and a list reply that arrives after the screen is recreated.
 */
package com.tornetia;

import static org.junit.Assert.assertEquals;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.Spinner;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Sales Employee Data: an employee's records of one module from a start date. */
public class SalesEmployeeDataTest extends AppTestSupport {

	/**
	 * The screen under test. It is set by open, or directly in two tests, and every helper reads
	 * it.
	 */
	private MenuSalesEmployeeData screen;

	@Test
	public void showsTheEmployeesCampPlansFromTheStartDate() {
		// EMP02's plan and EMP01's plan of 5 March must not show. Only the 10 March plan is
		// expected, so a plan dated exactly on the start date is included.
		plan("camp_plans", "camp_planningId", "EMP01", "Dr. Asha Mehta", "camp_date", "2024-03-05", "camp_place", "Pune");
		plan("camp_plans", "camp_planningId", "EMP01", "Dr. Ravi Nair", "camp_date", "2024-03-10", "camp_place", "Nashik");
		plan("camp_plans", "camp_planningId", "EMP02", "Dr. Neha Shah", "camp_date", "2024-04-01", "camp_place", "Goa");
		open();
		pick(R.id.spin_Sales_Employeecode, "EMP01");
		pick(R.id.spin_Sales_Module, "Camp Planning");
		// Months are passed from 1 here; pickDate subtracts 1 for the dialog.
		pickDate(2024, 3, 10);
		assertEquals("10-3-2024", text(screen.findViewById(android.R.id.content), R.id.et_sales_date));
		View row = submit(R.id.ViewSalesEmployeeCampPlanninglist, 1).getAdapter().getView(0, null, null);
		assertEquals("Dr. Ravi Nair", text(row, R.id.tv_campdoctorname));
		assertEquals("Nashik", text(row, R.id.tv_campplace));
		// The stored 2024-03-10 is shown as day-monthname-year.
		assertEquals("10-March-2024", text(row, R.id.tv_campDateOfPlanning));
		// The program spinner stays hidden for a module that is not a campaign module.
		assertEquals(View.GONE, screen.findViewById(R.id.salesprogramspinnerLayout).getVisibility());
	}

	@Test
	public void nineToElevenPlansShowInTheirOwnListOnlyUnderTheirModule() {
		plan("ninetoele_plans", "ninetoele_id", "EMP01", "Dr. Sunil Rao", "camp_date", "2024-03-09", "camp_place", "Thane");
		// Of the two asthma plans, only the 9 March one is on or after the start date, so the
		// asthma list also holds one row.
		plan("asthma_plans", "Ast_copd_Id", "EMP01", "Dr. Asha Mehta", "Ast_copd_clinic_date", "2024-03-09");
		plan("asthma_plans", "Ast_copd_Id", "EMP01", "Dr. Ravi Nair", "Ast_copd_clinic_date", "2024-03-08");
		open();
		pick(R.id.spin_Sales_Employeecode, "EMP01");
		pick(R.id.spin_Sales_Module, "9 to 11 Clinic Planning");
		pickDate(2024, 3, 9);
		ListView nineToEleven = submit(R.id.ViewSalesEmployee9to11Planninglist, 1);
		View row = nineToEleven.getAdapter().getView(0, null, nineToEleven);
		assertEquals("Dr. Sunil Rao", text(row, R.id.tv_9to11clinic_imple_doctorname));
		// Clicking a row shows its doctor name in a toast.
		nineToEleven.performItemClick(row, 0, 0);
		assertEquals("Dr. Sunil Rao", ShadowToast.getTextOfLatestToast());

		// The module is changed without picking the date again, so the date already chosen still
		// holds.
		pick(R.id.spin_Sales_Module, "Asthma Planning");
		row = submit(R.id.ViewSalesEmployeeAshthamaPlanninglist, 1).getAdapter().getView(0, null, null);
		assertEquals("Dr. Asha Mehta", text(row, R.id.tv_ashthamadoctorname));
		assertEquals(View.GONE, nineToEleven.getVisibility());
	}

	@Test
	public void showsReportedImplementationRowsOfPlansFromTheStartDate() {
		// The returned plan ids link the implementation rows below to their plans.
		String recent = plan("camp_plans", "camp_planningId", "EMP01", "Dr. Asha Mehta", "camp_date", "2024-03-12", "camp_place", "Pune");
		String older = plan("camp_plans", "camp_planningId", "EMP01", "Dr. Ravi Nair", "camp_date", "2024-02-28", "camp_place", "Pune");
		// Only Kiran Das is expected. Meera Joshi has isActive "0", and Anil Kumar's plan of 28
		// February is before the 1 March start date.
		implementation(recent, "Kiran Das", "1");
		implementation(recent, "Meera Joshi", "0");
		implementation(older, "Anil Kumar", "1");
		open();
		pick(R.id.spin_Sales_Employeecode, "EMP01");
		pick(R.id.spin_Sales_Module, "Camp Implementation");
		pickDate(2024, 3, 1);
		View row = submit(R.id.ViewSalesEmployeeCampImplementationlist, 1).getAdapter().getView(0, null, null);
		assertEquals("Kiran Das", text(row, R.id.tv_viewcampimplementationpatientname));
		assertEquals("Yes", text(row, R.id.tv_viewcampimplementation_spirometrydone));
	}

	@Test
	public void campaignModulesShowThePlansOfTheProgramAndTheCarriedOutOnes() {
		// The arguments are program id, doctor, plan date and implemented date; an empty
		// implemented date marks a plan not carried out.
		campaign("1", "Dr. Asha Mehta", "2024-03-12", "");
		campaign("1", "Dr. Ravi Nair", "2024-03-01", "2024-03-15");
		campaign("2", "Dr. Sunil Rao", "2024-03-20", "2024-03-21");
		open();
		pick(R.id.spin_Sales_Employeecode, "EMP01");
		pick(R.id.spin_Sales_Module, "Campaign Planning");
		pick(R.id.spin_salesEmployeeProgramName, "Inhaler Awareness");
		assertEquals(View.VISIBLE, screen.findViewById(R.id.salesprogramspinnerLayout).getVisibility());
		pickDate(2024, 3, 10);
		// Only Dr. Asha Mehta qualifies: Dr. Ravi Nair's plan of 1 March is before the start date,
		// and Dr. Sunil Rao's plan is under program 2.
		View row = submit(R.id.ViewSalesEmployeeCampaignPlanninglist, 1).getAdapter().getView(0, null, null);
		assertEquals("Dr. Asha Mehta", text(row, R.id.tv_campaign_doctorname));
		assertEquals("2024-03-12", text(row, R.id.tv_campaign_date));

		pick(R.id.spin_Sales_Module, "Campaign Implementation");
		// Changing the module shows the program spinner again, and the program has to be picked
		// again.
		pick(R.id.spin_salesEmployeeProgramName, "Inhaler Awareness");
		// Only Dr. Ravi Nair has an implemented date in program 1. He is listed although his plan
		// date of 1 March is before the start date, and the date shown is his implemented date, 15
		// March.
		row = submit(R.id.ViewSalesEmployeeCampaignImplementationlist, 1).getAdapter().getView(0, null, null);
		assertEquals("Dr. Ravi Nair", text(row, R.id.tv_campaign_doctorname));
		assertEquals("15-March-2024", text(row, R.id.tv_campaign_date));
		assertEquals("Patient leaflet", text(row, R.id.tv_campaign_option));
	}

	@Test
	public void submitAsksForEachMissingChoice() {
		open();
		// Each submit names the first choice still missing, in the order employee code, module,
		// start date and program.
		click(screen, R.id.btn_Sales_Submit);
		assertEquals("Please Select any Employee Code", ShadowToast.getTextOfLatestToast());
		pick(R.id.spin_Sales_Employeecode, "EMP01");
		click(screen, R.id.btn_Sales_Submit);
		assertEquals("Please Select any Planning", ShadowToast.getTextOfLatestToast());
		pick(R.id.spin_Sales_Module, "Camp Planning");
		click(screen, R.id.btn_Sales_Submit);
		assertEquals("Please Select Start Date", ShadowToast.getTextOfLatestToast());
		pick(R.id.spin_Sales_Module, "Campaign Implementation");
		pickDate(2024, 3, 10);
		click(screen, R.id.btn_Sales_Submit);
		assertEquals("Please Select Program Name", ShadowToast.getTextOfLatestToast());
		// No adapter was set, so the refused submit filled no list.
		assertEquals(null, ((ListView) screen.findViewById(R.id.ViewSalesEmployeeCampaignImplementationlist)).getAdapter());
	}

	@Test
	public void submitAfterAFailedEmployeeOrProgramListAsksForThePick() {
		// With the program list gone, choosing a campaign module shows the fetch toast, and submit
		// then asks for the program because none could be picked.
		dropScript("viewCampaignImpl_Program.php");
		open();
		pick(R.id.spin_Sales_Employeecode, "EMP01");
		pick(R.id.spin_Sales_Module, "Campaign Planning");
		assertEquals("Unable to fetch data from server", ShadowToast.getTextOfLatestToast());
		pickDate(2024, 3, 10);
		click(screen, R.id.btn_Sales_Submit);
		assertEquals("Please Select Program Name", ShadowToast.getTextOfLatestToast());

		dropScript("getEmployeeList.php");
		// Built directly under MGR01, who was signed in by open. Without an employee list, submit
		// asks for an employee code.
		screen = Robolectric.buildActivity(MenuSalesEmployeeData.class).setup().get();
		waitForTasks();
		click(screen, R.id.btn_Sales_Submit);
		assertEquals("Please Select any Employee Code", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aListThatArrivesAfterTheScreenIsRotatedAwayIsDropped() {
		// The employee list reply is held until after the screen is recreated. The new screen must
		// still end up with its five entries.
		CountDownLatch reply = holdScript("getEmployeeList.php");
		signIn("MGR01");
		ActivityController<MenuSalesEmployeeData> controller = Robolectric.buildActivity(MenuSalesEmployeeData.class).setup();
		controller.recreate();
		reply.countDown();
		waitForTasks();
		screen = controller.get();
		waitFor(() -> spinner(R.id.spin_Sales_Employeecode).getCount() == 5);
	}

	private void open() {
		signIn("MGR01");
		screen = Robolectric.buildActivity(MenuSalesEmployeeData.class).setup().get();
		// The employee list loads after setup, so open waits for its five entries before
		// returning.
		waitFor(() -> spinner(R.id.spin_Sales_Employeecode).getCount() == 5);
	}

	private Spinner spinner(int id) {
		return (Spinner) screen.findViewById(id);
	}

	/**
	 * Selects the entry with that label once the spinner holds it, and lets its listener's task
	 * finish. The two-argument form leaves the listener to the layout, which calls it once as on a
	 * device (Robolectric's setSelection(int) calls it at once, and the layout then again).
	 */
	private void pick(int id, String label) {
		Spinner spinner = spinner(id);
		// Adapters fill after background loads, so position stays -1 until the label appears. The
		// label is then looked up again, because the adapter may have been replaced.
		waitFor(() -> position(spinner.getAdapter(), label) >= 0);
		spinner.setSelection(position(spinner.getAdapter(), label), false);
		ShadowLooper.idleMainLooper();
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
	}

	/**
	 * Returns -1 when the adapter is null or no item's toString equals the label.
	 */
	private static int position(Adapter adapter, String label) {
		for (int i = 0; adapter != null && i < adapter.getCount(); i++)
			if (adapter.getItem(i).toString().equals(label))
				return i;
		return -1;
	}

	private void pickDate(int year, int month, int day) {
		click(screen, R.id.btn_Sales_Calendar);
		DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
		dialog.updateDate(year, month - 1, day);
		// Pressing the positive button through onClick sets the date field from the dialog's date.
		dialog.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
	}

	/** Submits, waits for the reply, and returns the list, checked to be the one shown. */
	private ListView submit(int listId, int rows) {
		click(screen, R.id.btn_Sales_Submit);
		// The test waits for the request's dialog to close before reading the list.
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		ListView list = (ListView) screen.findViewById(listId);
		assertEquals(View.VISIBLE, list.getVisibility());
		// rows is the expected number of list items; each caller expects 1.
		assertEquals(rows, list.getAdapter().getCount());
		return list;
	}

	/** A plan row as the planning screens store it; returns its id. */
	private String plan(String table, String idColumn, String employee, String doctor, String... dateAndMore) {
		Map<String, String> row = new LinkedHashMap<>();
		row.put("EmployeeCode", employee);
		row.put("DoctorName", doctor);
		row.put("ffr_msl_no", "FFR-1");
		row.put("Speciality", "Pulmonologist");
		for (int i = 0; i < dateAndMore.length; i += 2)
			row.put(dateAndMore[i], dateAndMore[i + 1]);
		return server.store.insert(table, idColumn, row).get(idColumn);
	}

	private void implementation(String planId, String patient, String isActive) {
		Map<String, String> row = new LinkedHashMap<>();
		// The row is tied to its plan through camp_planningId. isActive "1" marks a reported
		// patient, and only those are expected on the screen.
		row.put("camp_planningId", planId);
		row.put("EmployeeCode", "EMP01");
		row.put("DoctorName", "Dr. Asha Mehta");
		row.put("PatientName", patient);
		row.put("MobileNo", "9800000000");
		row.put("spiro_done", "Yes");
		row.put("TornetiaBrandPrescription", "Yes");
		row.put("isActive", isActive);
		server.store.insert("camp_impl", "camp_implement_ID", row);
	}

	private void campaign(String program, String doctor, String planDate, String implementedDate) {
		Map<String, String> row = new LinkedHashMap<>();
		row.put("EmployeeCode", "EMP01");
		row.put("CampaignImpl_ProgramID", program);
		row.put("DoctorName", doctor);
		row.put("FFR_MSL_NO", "FFR-1");
		row.put("Speciality", "Pulmonologist");
		row.put("prog_opt_name", "Patient leaflet");
		row.put("CampaignPlanDate", planDate);
		// An empty ImplementedDate is stored as an empty string, which marks a plan not yet
		// carried out.
		row.put("ImplementedDate", implementedDate);
		server.store.insert("campaign_plans", "campaign_imp_doctordataID", row);
	}
}
