/*
 * Stand-in for the app's web service (stubs/): the scripts of the dashboard's counts and
 * the chemist POBs. (The doctor list reads getDoctorList.php in DoctorEndpoints.)
 *   chemist_pobs  chemist_pob_id, EmployeeCode, ChemistName, OrderValue, POBDate
 */
package webservice;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class DoctorDashboardEndpoints {

	static void register(StubServer server) {
		Store store = server.store;

		// For each module, the employee's plans and implementation entries: module, plans,
		// implementations (a campaign plan counts as implemented once its ImplementedDate is set).
		server.on("viewDashboard.php", form -> {
			String code = form.get("EmployeeCode");
			List<Map<String, String>> modules = new ArrayList<>();
			String[][] tables = { { "Camp", "camp_plans", "camp_impl" },
					{ "9 to 11 Clinic", "ninetoele_plans", "ninetoele_impl" },
					{ "Asthma/COPD Clinic", "asthma_plans", "asthma_impl" },
					{ "Allergy Clinic", "allergy_plans", "allergy_impl" } };
			for (String[] t : tables)
				modules.add(module(t[0], store.where(t[1], "EmployeeCode", code).size(),
						store.where(t[2], "EmployeeCode", code).size()));
			List<Map<String, String>> campaigns = store.where("campaign_plans", "EmployeeCode", code);
			int implemented = 0;
			for (Map<String, String> plan : campaigns)
				if (plan.get("ImplementedDate") != null && !plan.get("ImplementedDate").isEmpty())
					implemented++;
			modules.add(module("Campaign", campaigns.size(), implemented));
			return Json.array(modules, "module", "plans", "implementations");
		});

		// Stores the employee's POB; answers the stored row.
		server.on("addChemistPOB.php", form -> {
			Map<String, String> row = new LinkedHashMap<>();
			for (String key : new String[] { "EmployeeCode", "ChemistName", "OrderValue", "POBDate" })
				row.put(key, form.get(key));
			return Json.array(Collections.singletonList(store.insert("chemist_pobs", "chemist_pob_id", row)));
		});

		// The employee's POBs: chemist_pob_id, ChemistName, OrderValue, POBDate.
		server.on("viewChemistPOBs.php", form -> Json.array(
				store.where("chemist_pobs", "EmployeeCode", form.get("EmployeeCode")),
				"chemist_pob_id", "ChemistName", "OrderValue", "POBDate"));
	}

	private static Map<String, String> module(String name, int plans, int implementations) {
		Map<String, String> row = new LinkedHashMap<>();
		row.put("module", name);
		row.put("plans", String.valueOf(plans));
		row.put("implementations", String.valueOf(implementations));
		return row;
	}
}
