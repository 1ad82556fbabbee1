/*
 * Robolectric tests cover three screens: the signed-in employee's doctor list, a dashboard of plan
 * and implementation counts per module, and chemist POB entry with its list. Each test signs in,
 * seeds server tables, opens the Menu* activity and compares adapter item texts, which each screen
 * builds as multi-line strings. The POB tests also drive the date dialog, the empty-field refusals
 * and a failed send.
 */
package com.tornetia;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** DoctorList, DashBoard and ChemistPOBs, each through its Menu* activity. */
public class DoctorListDashboardPobTest extends AppTestSupport {

	/**
	 * Same pairwise map builder as in the camp tests; an odd argument count throws on the last
	 * key.
	 */
	private static Map<String, String> row(String... keysAndValues) {
		Map<String, String> row = new LinkedHashMap<>();
		for (int i = 0; i < keysAndValues.length; i += 2)
			row.put(keysAndValues[i], keysAndValues[i + 1]);
		return row;
	}

	/** Waits until the list shows the given number of rows, and returns their texts. */
	private static List<String> rows(Activity activity, int listId, int count) {
		ListView list = (ListView) activity.findViewById(listId);
		// Reads item toString values from the adapter rather than row views, so no layout is
		// needed; items beyond count are not checked.
		waitFor(() -> list.getAdapter().getCount() == count);
		ListAdapter adapter = list.getAdapter();
		List<String> texts = new ArrayList<>();
		for (int i = 0; i < count; i++)
			texts.add(adapter.getItem(i).toString());
		return texts;
	}

	@Test
	public void doctorListShowsTheEmployeesOwnDoctors() {
		signIn("EMP02");
		MenuDoctorList menu = Robolectric.buildActivity(MenuDoctorList.class).setup().get();
		// Only the signed-in employee's two doctors appear, each as name, FFR/MSL number and
		// speciality lines.
		assertEquals(Arrays.asList("Dr. Neha Shah\nFFR/MSL No.: FFR-2001\nSpeciality: Pediatrician",
				"Dr. Imran Khan\nFFR/MSL No.: MSL-2002\nSpeciality: ENT Specialist"),
				rows(menu, R.id.lv_doctorlist, 2));
	}

	@Test
	public void dashboardCountsPlansAndImplementationsPerModule() {
		signIn("EMP01");
		server.store.insert("camp_plans", "camp_planningId", row("EmployeeCode", "EMP01"));
		server.store.insert("camp_plans", "camp_planningId", row("EmployeeCode", "EMP01"));
		// Camp and asthma implementations count here whether isActive is 0 or 1, and the one
		// campaign plan counts as a plan and, having an ImplementedDate, as an implementation.
		server.store.insert("camp_impl", "camp_implement_ID", row("EmployeeCode", "EMP01", "isActive", "0"));
		server.store.insert("ninetoele_plans", "ninetoele_id", row("EmployeeCode", "EMP01"));
		server.store.insert("asthma_impl", "Asth_copd_implement_Id", row("EmployeeCode", "EMP01", "isActive", "1"));
		server.store.insert("allergy_plans", "Allergyclinic_id", row("EmployeeCode", "EMP01"));
		server.store.insert("campaign_plans", "campaign_imp_doctordataID",
				row("EmployeeCode", "EMP01", "ImplementedDate", "2026-03-05"));
		MenuDashboard menu = Robolectric.buildActivity(MenuDashboard.class).setup().get();
		assertEquals(Arrays.asList(
				"Camp\nPlans: 2\nImplementations: 1",
				"9 to 11 Clinic\nPlans: 1\nImplementations: 0",
				"Asthma/COPD Clinic\nPlans: 0\nImplementations: 1",
				"Allergy Clinic\nPlans: 1\nImplementations: 0",
				"Campaign\nPlans: 1\nImplementations: 1"), rows(menu, R.id.lv_dashboard, 5));
	}

	@Test
	public void dashboardCountsOnlyOwnRowsAndCarriedOutCampaigns() {
		signIn("EMP01");
		server.store.insert("allergy_plans", "Allergyclinic_id", row("EmployeeCode", "EMP02"));
		server.store.insert("allergy_impl", "allergy_implement_Id", row("EmployeeCode", "EMP02", "isActive", "1"));
		server.store.insert("allergy_impl", "allergy_implement_Id", row("EmployeeCode", "EMP01", "isActive", "1"));
		server.store.insert("campaign_plans", "campaign_imp_doctordataID",
				row("EmployeeCode", "EMP01", "ImplementedDate", ""));
		server.store.insert("campaign_plans", "campaign_imp_doctordataID",
				row("EmployeeCode", "EMP01", "ImplementedDate", "2026-03-05"));
		server.store.insert("campaign_plans", "campaign_imp_doctordataID",
				row("EmployeeCode", "EMP02", "ImplementedDate", "2026-03-06"));
		MenuDashboard menu = Robolectric.buildActivity(MenuDashboard.class).setup().get();
		List<String> shown = rows(menu, R.id.lv_dashboard, 5);
		// The other employee's allergy rows are ignored; campaign plans count both own rows,
		// implementations only the one with a date.
		assertEquals("Allergy Clinic\nPlans: 0\nImplementations: 1", shown.get(3));
		assertEquals("Campaign\nPlans: 2\nImplementations: 1", shown.get(4));
	}

	@Test
	public void chemistPobIsRecordedAndListed() {
		signIn("EMP01");
		MenuChemistPOBs menu = Robolectric.buildActivity(MenuChemistPOBs.class).setup().get();
		// An empty list announces itself with a toast when the screen opens.
		waitForToast("No Records Found.");
		type(menu, R.id.et_pob_chemistname, "City Medicals");
		type(menu, R.id.et_pob_ordervalue, "1500");
		click(menu, R.id.et_pob_date);
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// Month 2 is zero-based, so the field shows month 03.
		picker.updateDate(2026, 2, 5);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> text(menu.getWindow().getDecorView(), R.id.et_pob_date).equals("2026-03-05"));
		click(menu, R.id.btn_pob_submit);
		waitForToast("Your Data Inserted Successfully.");
		assertEquals("City Medicals\nOrder Value: Rs 1500\nDate: 2026-03-05",
				rows(menu, R.id.lv_chemistpobs, 1).get(0));
		assertEquals(row("chemist_pob_id", "1", "EmployeeCode", "EMP01", "ChemistName", "City Medicals",
				"OrderValue", "1500", "POBDate", "2026-03-05"), server.store.rows("chemist_pobs").get(0));
		// The name field is cleared after a successful insert.
		assertEquals("", text(menu.getWindow().getDecorView(), R.id.et_pob_chemistname));
	}

	@Test
	public void chemistPobRefusesEmptyFieldsSaysAFailedSendAndListsOnlyOwn() {
		signIn("EMP01");
		server.store.insert("chemist_pobs", "chemist_pob_id", row("EmployeeCode", "EMP02",
				"ChemistName", "Other Chemist", "OrderValue", "900", "POBDate", "2026-01-02"));
		server.store.insert("chemist_pobs", "chemist_pob_id", row("EmployeeCode", "EMP01",
				"ChemistName", "Own Chemist", "OrderValue", "300", "POBDate", "2026-01-03"));
		MenuChemistPOBs menu = Robolectric.buildActivity(MenuChemistPOBs.class).setup().get();
		assertEquals("Own Chemist\nOrder Value: Rs 300\nDate: 2026-01-03",
				rows(menu, R.id.lv_chemistpobs, 1).get(0));

		// Each case holds name, order value, date and expected toast, with exactly one field
		// empty.
		String[][] cases = { { "", "100", "2026-01-04", "Please Enter Chemist Name" },
				{ "A Chemist", "", "2026-01-04", "Please Enter Order Value" },
				{ "A Chemist", "100", "", "Please Select Date" } };
		for (String[] c : cases) {
			type(menu, R.id.et_pob_chemistname, c[0]);
			type(menu, R.id.et_pob_ordervalue, c[1]);
			type(menu, R.id.et_pob_date, c[2]);
			click(menu, R.id.btn_pob_submit);
			// Read straight after the click with no wait, so the refusal toast must be shown
			// before the click returns.
			assertEquals(c[3], ShadowToast.getTextOfLatestToast());
		}
		// A submit would have shown its own progress dialog beside the list's.
		assertEquals(1, ShadowDialog.getShownDialogs().size());
		// Only the two seeded rows remain.
		assertEquals(2, server.store.rows("chemist_pobs").size());

		// The last case left the date empty; refilling it makes the form complete, so the failing
		// addChemistPOB.php send is what gets tested.
		type(menu, R.id.et_pob_date, "2026-01-04");
		notSent(menu, "addChemistPOB.php", R.id.btn_pob_submit, R.id.et_pob_chemistname, "A Chemist");
	}
}
