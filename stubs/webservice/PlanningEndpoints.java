/*
 * Stand-in for the app's web service (stubs/): the scripts that store the plans
 * that the camp, 9 to 11 clinic, allergy and asthma/COPD planning screens send.
 */
package webservice;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

class PlanningEndpoints {

	static void register(StubServer server) {
		Store store = server.store;

		// Stores a camp plan; answers with the stored row.
		server.on("addCampPlanning.php", form -> add(store, "camp_plans", "camp_planningId", form,
				"camp_date", "camp_place"));

		// Stores a 9 to 11 clinic plan; answers with the stored row.
		server.on("addNinetoElePlanning.php", form -> add(store, "ninetoele_plans", "ninetoele_id",
				form, "camp_date", "camp_place"));

		// Stores an allergy clinic plan; answers with the stored row.
		server.on("addAllergyPlanning.php", form -> add(store, "allergy_plans", "Allergyclinic_id",
				form, "Allergyclinic_date"));

		// Stores an asthma/COPD clinic plan; answers with the stored row.
		server.on("addAshthamaCOPDPlanning.php", form -> add(store, "asthma_plans", "Ast_copd_Id",
				form, "Ast_copd_clinic_date"));
	}

	/** Inserts the posted employee, doctor, FFR/MSL no., speciality and the given columns. */
	private static String add(Store store, String table, String idColumn, Map<String, String> form,
			String... columns) {
		Map<String, String> row = new LinkedHashMap<>();
		for (String column : new String[] { "EmployeeCode", "DoctorName", "ffr_msl_no", "Speciality" })
			row.put(column, form.get(column));
		for (String column : columns)
			row.put(column, form.get(column));
		return Json.array(Collections.singletonList(store.insert(table, idColumn, row)));
	}
}
