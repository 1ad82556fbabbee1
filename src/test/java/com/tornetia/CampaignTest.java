/*
 * Robolectric tests cover planning campaigns in MenuCampaignPlanning and carrying them out in
 * MenuCampaignImplementation, against the server's campaign_plans table. Planning picks program,
 * doctor and option in spinners and a date from a DatePickerDialog before Submit inserts a row.
 * Implementation lists the employee's open plans for the chosen program, where Edit records an
 * implemented date and Cancel deletes the plan after confirmation. Helpers wait for spinner
 * adapters to fill and selections to land, because both arrive after the calls that trigger them.
 */
package com.tornetia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Campaign planning and campaign implementation. */
public class CampaignTest extends AppTestSupport {

	private Spinner spinner(Activity activity, int id, int count) {
		Spinner spinner = (Spinner) activity.findViewById(id);
		// The count includes position 0, which the refusal test shows stands for no choice.
		waitFor(() -> spinner.getAdapter() != null && spinner.getAdapter().getCount() == count);
		return spinner;
	}

	private static void pick(Spinner spinner, int position) {
		spinner.setSelection(position);
		// Selection callbacks are posted, so the position is awaited before the test relies on
		// what the listener fills in.
		waitFor(() -> spinner.getSelectedItemPosition() == position);
	}

	/** Picks the date in the date dialog that the last click opened. */
	private static void pickDate(int year, int month, int day) {
		// Assumes the last click opened a DatePickerDialog; any other latest dialog makes the cast
		// throw ClassCastException.
		DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// The month is zero-based as in DatePicker, so 4 means the fifth month.
		dialog.updateDate(year, month, day);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> !dialog.isShowing());
	}

	/**
	 * Inserts a plan with fixed FFR number, speciality, option and plan date; an empty implemented
	 * value keeps the plan open for the implementation list.
	 */
	private Map<String, String> plan(String employee, String program, String doctor, String implemented) {
		Map<String, String> row = new LinkedHashMap<>();
		row.put("EmployeeCode", employee);
		row.put("CampaignImpl_ProgramID", program);
		row.put("DoctorName", doctor);
		row.put("FFR_MSL_NO", "FFR-1");
		row.put("Speciality", "Allergist");
		row.put("prog_opt_name", "Patient leaflet");
		row.put("CampaignPlanDate", "2024-06-01");
		row.put("ImplementedDate", implemented);
		return server.store.insert("campaign_plans", "campaign_imp_doctordataID", row);
	}

	private List<Map<String, String>> plans() {
		return server.store.rows("campaign_plans");
	}

	/** The implementation screen with the program picked and its list laid out with n rows. */
	private ListView listFor(Activity activity, int program, int n) {
		// The program spinner holds three entries; program is the position picked, and the list is
		// laid out so getChildAt returns row views.
		pick(spinner(activity, R.id.spin_campaignimpl_program, 3), program);
		ListView list = (ListView) activity.findViewById(R.id.lv_campaignimplementation);
		waitFor(() -> list.getAdapter().getCount() == n);
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 2000);
		return list;
	}

	@Test
	public void plansACampaign() {
		signIn("EMP01");
		Activity activity = Robolectric.buildActivity(MenuCampaignPlanning.class).setup().get();
		pick(spinner(activity, R.id.spin_campaign_program, 3), 1);
		// Picking a doctor fills the FFR and speciality labels from that doctor's record.
		Spinner doctor = spinner(activity, R.id.spin_campaign_doctor, 4);
		pick(doctor, 2);
		assertEquals("FFR-1002", text(activity.getWindow().getDecorView(), R.id.tv_campaign_plan_ffrmslno));
		assertEquals("Allergist", text(activity.getWindow().getDecorView(), R.id.tv_campaign_plan_speciality));
		pick(spinner(activity, R.id.spin_campaign_option, 3), 2);
		click(activity, R.id.btn_campaign_calendar);
		pickDate(2024, 4, 7);
		// The field shows day-month-year unpadded with the month made one-based, while the stored
		// value below is padded ISO.
		assertEquals("7-5-2024", text(activity.getWindow().getDecorView(), R.id.et_campaign_date));
		click(activity, R.id.btn_campaign_submit);
		waitForToast("Your Data Inserted Successfully.");

		assertEquals(1, plans().size());
		Map<String, String> row = plans().get(0);
		assertEquals("EMP01", row.get("EmployeeCode"));
		assertEquals("1", row.get("CampaignImpl_ProgramID"));
		assertEquals("Dr. Ravi Nair", row.get("DoctorName"));
		assertEquals("FFR-1002", row.get("FFR_MSL_NO"));
		assertEquals("Allergist", row.get("Speciality"));
		assertEquals("Device demonstration", row.get("prog_opt_name"));
		assertEquals("2024-05-07", row.get("CampaignPlanDate"));
		assertEquals("", row.get("ImplementedDate"));
		// After a successful insert the doctor spinner returns to its first entry.
		assertEquals(0, doctor.getSelectedItemPosition());
	}

	@Test
	public void implementsACampaign() {
		signIn("EMP01");
		plan("EMP01", "1", "Dr. Ravi Nair", "");
		Activity activity = Robolectric.buildActivity(MenuCampaignImplementation.class).setup().get();
		ListView list = listFor(activity, 1, 1);
		View row = list.getChildAt(0);
		assertEquals("Dr. Ravi Nair", text(row, R.id.tv_campaign_doctorname));
		assertEquals("Patient leaflet", text(row, R.id.tv_campaign_option));
		assertEquals("2024-06-01", text(row, R.id.tv_campaign_date));

		assertEquals(View.VISIBLE, row.findViewById(R.id.btn_edit_campaignimplementation).getVisibility());
		row.findViewById(R.id.btn_edit_campaignimplementation).performClick();
		// The chosen date becomes ImplementedDate, after which the plan is no longer open and
		// leaves the list.
		pickDate(2024, 5, 3);
		waitFor(() -> "2024-06-03".equals(plans().get(0).get("ImplementedDate")));
		waitFor(() -> list.getAdapter().getCount() == 0);
	}

	@Test
	public void refusesAMissingPick() {
		signIn("EMP01");
		Activity activity = Robolectric.buildActivity(MenuCampaignPlanning.class).setup().get();
		Spinner program = spinner(activity, R.id.spin_campaign_program, 3);
		Spinner doctor = spinner(activity, R.id.spin_campaign_doctor, 4);
		// Each submit is refused for the first missing pick in the order program, doctor, option,
		// date.
		click(activity, R.id.btn_campaign_submit);
		waitForToast("Please Select Program Name");
		pick(program, 2);
		click(activity, R.id.btn_campaign_submit);
		waitForToast("Please Select Doctor Name");
		pick(doctor, 1);
		click(activity, R.id.btn_campaign_submit);
		waitForToast("Please Select Option");
		pick(spinner(activity, R.id.spin_campaign_option, 3), 1);
		click(activity, R.id.btn_campaign_submit);
		waitForToast("Please Select Campaign Date");
		assertTrue(plans().isEmpty());
	}

	@Test
	public void cancelsOnlyAfterYes() {
		signIn("EMP01");
		plan("EMP01", "1", "Dr. Ravi Nair", "");
		Activity activity = Robolectric.buildActivity(MenuCampaignImplementation.class).setup().get();
		ListView list = listFor(activity, 1, 1);
		View cancel = list.getChildAt(0).findViewById(R.id.btn_cancel_campaignimplementation);
		assertEquals(View.VISIBLE, cancel.getVisibility());

		cancel.performClick();
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		// The negative button only closes the dialog; the plan stays in the store and the list.
		confirm.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		waitFor(() -> !confirm.isShowing());
		assertEquals(1, plans().size());
		assertEquals(1, list.getAdapter().getCount());

		cancel.performClick();
		// The positive button deletes the plan row from the store, not just from the list.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor(() -> plans().isEmpty());
		waitFor(() -> list.getAdapter().getCount() == 0);
	}

	@Test
	public void listsTheEmployeesOpenPlansForTheProgram() {
		signIn("EMP01");
		// The four plans cover each filter: another employee, another program and an implemented
		// plan are all excluded, leaving one row per program.
		plan("EMP01", "1", "Dr. Asha Mehta", "");
		plan("EMP02", "1", "Dr. Neha Shah", "");
		plan("EMP01", "2", "Dr. Sunil Rao", "");
		plan("EMP01", "1", "Dr. Ravi Nair", "2024-06-02");
		Activity activity = Robolectric.buildActivity(MenuCampaignImplementation.class).setup().get();
		ListView list = listFor(activity, 1, 1);
		assertEquals("Dr. Asha Mehta", text(list.getChildAt(0), R.id.tv_campaign_doctorname));
		list = listFor(activity, 2, 1);
		assertEquals("Dr. Sunil Rao", text(list.getChildAt(0), R.id.tv_campaign_doctorname));
	}
}
