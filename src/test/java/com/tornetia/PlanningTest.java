/*
 * Drives the four planning screens under Robolectric as employee EMP01 and checks the single row
 * each one leaves in its table of the stub server's store. plan chains the helpers in the order
 * the form needs: open signs in and picks a doctor, which fills the FFR and speciality fields;
 * pickDate sets the date; then the place is typed if given and the form is submitted until the
 * success toast shows. row and with build the expected row: the id "1", the doctor columns of
 * DOCTOR, then the module's own date and place columns. Other tests cover the refusal of an
 * incomplete form and the module spinner that starts the other planning screens.
 */
package com.tornetia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.Spinner;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class PlanningTest extends AppTestSupport {

	/** Opens the planning screen as EMP01 and picks Dr. Ravi Nair, whose FFR and speciality show. */
	private Activity open(Class<? extends Activity> menu) {
		signIn("EMP01");
		Activity activity = Robolectric.buildActivity(menu).setup().get();
		Spinner doctor = (Spinner) activity.findViewById(R.id.spin_planning_doctorname);
		// The doctor list loads after setup, so the test waits for four entries: "SELECT" followed
		// by the doctors of EMP01. Position 2 is the doctor whose FFR and speciality are checked
		// below.
		waitFor(() -> doctor.getCount() == 4);
		assertEquals("SELECT", doctor.getItemAtPosition(0).toString());
		doctor.setSelection(2);
		// The FFR field fills only after the selection has been handled, so the test waits on the
		// field rather than on the spinner.
		waitFor(() -> screen(activity, R.id.et_planning_ffrmslno).equals("FFR-1002"));
		assertEquals("Allergist", screen(activity, R.id.et_planning_speciality));
		return activity;
	}

	/** Picks 5 March 2025 through the date dialog. */
	private void pickDate(Activity activity) {
		click(activity, R.id.btn_planning_calendar);
		DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePicker months start at 0, so 2 is March. The field shows day-month-year without
		// padding, "5-3-2025", while the stored row holds "2025-03-05".
		dialog.updateDate(2025, 2, 5);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> screen(activity, R.id.et_planning_date).equals("5-3-2025"));
	}

	/** Fills the rest of the form, submits it and waits for the success toast. */
	private Activity plan(Class<? extends Activity> menu, String place) {
		Activity activity = open(menu);
		pickDate(activity);
		// A null place leaves the field untouched, for the allergy and asthma screens, whose rows
		// have no place column.
		if (place != null)
			type(activity, R.id.et_planning_place, place);
		click(activity, R.id.btn_planning_submit);
		waitForToast("Your Data Inserted Successfully.");
		return activity;
	}

	private static String screen(Activity activity, int id) {
		return text(activity.getWindow().getDecorView(), id);
	}

	/**
	 * The arguments are read two at a time as column and value, so an odd count throws on pairs[i
	 * + 1]. The result is a one-row list, to compare with store.rows of a table that should hold
	 * exactly one plan.
	 */
	private static List<Map<String, String>> row(String... pairs) {
		Map<String, String> row = new LinkedHashMap<>();
		for (int i = 0; i < pairs.length; i += 2)
			row.put(pairs[i], pairs[i + 1]);
		return Collections.singletonList(row);
	}

	private static final String[] DOCTOR = { "EmployeeCode", "EMP01", "DoctorName", "Dr. Ravi Nair",
			"ffr_msl_no", "FFR-1002", "Speciality", "Allergist" };

	/**
	 * Puts the id column first with "1", the id expected for the first row stored in an empty
	 * table, then the DOCTOR pairs, then the caller's pairs. For example, with("Allergyclinic_id",
	 * "Allergyclinic_date", "2025-03-05") gives Allergyclinic_id=1, the four doctor columns, and
	 * the date.
	 */
	private static String[] with(String id, String... more) {
		List<String> all = new java.util.ArrayList<>(Arrays.asList(id, "1"));
		all.addAll(Arrays.asList(DOCTOR));
		all.addAll(Arrays.asList(more));
		return all.toArray(new String[0]);
	}

	@Test
	public void campPlanIsStoredAndTheFormCleared() {
		Activity activity = plan(MenuCampPlanning.class, "Pune");
		assertEquals(row(with("camp_planningId", "camp_date", "2025-03-05", "camp_place", "Pune")),
				server.store.rows("camp_plans"));
		// After a successful insert, the form resets: the doctor goes back to "SELECT" and the
		// three text fields are emptied.
		waitFor(() -> "SELECT".equals(((Spinner) activity.findViewById(R.id.spin_planning_doctorname))
				.getSelectedItem().toString()));
		assertEquals("", screen(activity, R.id.et_planning_ffrmslno));
		assertEquals("", screen(activity, R.id.et_planning_date));
		assertEquals("", screen(activity, R.id.et_planning_place));
	}

	/** The row holds what viewNinetoEle.php answers with: ninetoele_id, doctor, FFR, date, place. */
	@Test
	public void nineToElevenClinicPlanIsStored() {
		plan(Menu9to11ClinicPlanning.class, "Andheri clinic");
		assertEquals(row(with("ninetoele_id", "camp_date", "2025-03-05", "camp_place", "Andheri clinic")),
				server.store.rows("ninetoele_plans"));
	}

	@Test
	public void allergyPlanIsStoredWithoutAPlace() {
		plan(MenuAllergyPlanning.class, null);
		assertEquals(row(with("Allergyclinic_id", "Allergyclinic_date", "2025-03-05")),
				server.store.rows("allergy_plans"));
	}

	@Test
	public void asthmaPlanIsStoredWithoutAPlace() {
		plan(MenuAshthamaCopdPlanning.class, null);
		assertEquals(row(with("Ast_copd_Id", "Ast_copd_clinic_date", "2025-03-05")),
				server.store.rows("asthma_plans"));
	}

	@Test
	public void missingDoctorDateOrPlaceIsRefused() {
		// A fresh screen has no doctor chosen, so the first refusal asks for one. That screen is
		// finished before open builds a new one.
		signIn("EMP01");
		Activity activity = Robolectric.buildActivity(MenuCampPlanning.class).setup().get();
		click(activity, R.id.btn_planning_submit);
		waitForToast("Please Select Doctor Name");
		activity.finish();

		activity = open(MenuCampPlanning.class);
		// Each submit names only the first missing field, in this order: doctor, then date, then
		// place.
		click(activity, R.id.btn_planning_submit);
		waitForToast("Please Select Date");
		pickDate(activity);
		click(activity, R.id.btn_planning_submit);
		waitForToast("Please Enter Place");
		// None of the refused submits stored a row.
		assertTrue(server.store.rows("camp_plans").isEmpty());
	}

	@Test
	public void planningSpinnerOpensTheOtherPlanningScreens() {
		signIn("EMP01");
		Activity activity = Robolectric.buildActivity(MenuCampPlanning.class).setup().get();
		Spinner doctor = (Spinner) activity.findViewById(R.id.spin_planning_doctorname);
		// Waiting for the doctor list shows that setup has finished before the test checks that
		// nothing was started.
		waitFor(() -> doctor.getCount() == 4);
		// "Camp Planning" comes first and, being this screen, opens nothing.
		assertNull(shadowOf(activity).getNextStartedActivity());
		Spinner planning = (Spinner) activity.findViewById(R.id.spin_planning_module);
		Class<?>[] opened = { Menu9to11ClinicPlanning.class, MenuAshthamaCopdPlanning.class,
				MenuAllergyPlanning.class };
		// Positions 1 to 3 of the module spinner must each start the matching entry of opened.
		for (int i = 0; i < opened.length; i++) {
			planning.setSelection(i + 1);
			assertEquals(opened[i].getName(), waitForStarted(activity).getComponent().getClassName());
		}
	}
}
