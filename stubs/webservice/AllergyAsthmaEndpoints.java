/*
 * Stand-in for the app's web service (stubs/): the scripts of the allergy and the
 * Asthma/COPD clinics: their plans, the patients seen at each (implementation rows) and the
 * report that closes a plan.
 */
package webservice;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class AllergyAsthmaEndpoints {

	static void register(StubServer server) {
		Store store = server.store;

		// The employee's allergy plans.
		server.on("viewAllergyPlanning.php", form -> Json.array(
				store.where("allergy_plans", "EmployeeCode", form.get("employeeCode")),
				"Allergyclinic_id", "DoctorName", "ffr_msl_no", "Speciality", "Allergyclinic_date"));

		// The employee's Asthma/COPD plans.
		server.on("viewAshtmaCOPDPlanning.php", form -> Json.array(
				store.where("asthma_plans", "EmployeeCode", form.get("employeeCode")),
				"Ast_copd_Id", "DoctorName", "ffr_msl_no", "Speciality", "Ast_copd_clinic_date"));

		// Removes the employee's Asthma/COPD plan of that id; answers the rows removed.
		server.on("DeleteAshtmaCOPDPlanning.php", form -> {
			List<Map<String, String>> plan = store.where("asthma_plans", row ->
					row.get("Ast_copd_Id").equals(form.get("AshthamaPlanning_ID"))
							&& row.get("EmployeeCode").equals(form.get("EmployeeCode")));
			store.rows("asthma_plans").removeAll(plan);
			return Json.array(plan);
		});

		// Moves the Asthma/COPD plan of that id to the posted date; answers the plan as it now is.
		server.on("UpdateAshtmaCOPDPlanning.php", form -> {
			List<Map<String, String>> plan = store.where("asthma_plans", "Ast_copd_Id", form.get("AshthamaPlanning_ID"));
			for (Map<String, String> row : plan)
				row.put("Ast_copd_clinic_date", isoDate(form.get("Ast_copd_clinic_date")));
			return Json.array(plan);
		});

		clinic(store, server, "allergy_plans", "Allergyclinic_id", "allergy_impl", "allergy_implement_Id",
				"Nasa_lInspirator_check", "allergy_reports", "addAllergyClinicImplementation.php", "allergyPlanningId",
				"viewAllergyClinicImplementation.php", "UpdateAllergyClinicImplementation.php",
				"addallergy_report.php", "allergy_planningId");
		clinic(store, server, "asthma_plans", "Ast_copd_Id", "asthma_impl", "Asth_copd_implement_Id",
				"spiro_done", "asthma_reports", "addAsthmaCOPDClinicImplementation.php", "ashthma_planningId",
				"viewAsthmaCOPDClinicImplementation.php", "UpdateAsthmaCOPDClinicImplementation.php",
				"addasthma_report.php", "Asth_copd_planningId");
	}

	/**
	 * The four scripts of one kind of clinic, which differ only in their table, column and field
	 * names: check is the column of the clinic's own test (flow check, spirometry).
	 */
	private static void clinic(Store store, StubServer server, String plans, String planId, String impl,
			String implId, String check, String reports, String addScript, String addPlanField,
			String viewScript, String updateScript, String reportScript, String reportPlanField) {

		// Adds a patient to the posted plan, under the plan's employee, with isActive "0"; answers
		// the row stored.
		server.on(addScript, form -> {
			Map<String, String> plan = store.first(plans, planId, form.get(addPlanField));
			Map<String, String> row = new LinkedHashMap<>();
			row.put(planId, form.get(addPlanField));
			row.put("EmployeeCode", plan == null ? "" : plan.get("EmployeeCode"));
			for (String field : new String[] { "DoctorName", "PatientName", "MobileNo", check, "TornetiaBrandPrescription" })
				row.put(field, form.get(field));
			row.put("isActive", "0");
			return Json.object(store.insert(impl, implId, row));
		});

		// The patients of that plan and employee, reported ones included.
		server.on(viewScript, form -> Json.array(
				store.where(impl, row -> row.get(planId).equals(form.get(planId))
						&& row.get("EmployeeCode").equals(form.get("employeeCode"))),
				implId, "PatientName", "MobileNo", check, "TornetiaBrandPrescription", "isActive"));

		// Changes the patient row of that id to the posted values; answers the row as it now is.
		server.on(updateScript, form -> {
			List<Map<String, String>> rows = store.where(impl, implId, form.get(implId));
			for (Map<String, String> row : rows)
				for (String field : new String[] { "PatientName", "MobileNo", check, "TornetiaBrandPrescription" })
					row.put(field, form.get(field));
			return Json.array(rows);
		});

		// Stores the plan's report and sets isActive "1" on the plan's patients; answers the report.
		server.on(reportScript, form -> {
			String id = form.get(reportPlanField);
			Map<String, String> report = new LinkedHashMap<>();
			report.put(planId, id);
			for (Map.Entry<String, String> field : form.entrySet())
				if (!field.getKey().equals(reportPlanField))
					report.put(field.getKey(), field.getValue());
			for (Map<String, String> row : store.where(impl, planId, id))
				row.put("isActive", "1");
			return Json.object(store.insert(reports, "report_id", report));
		});
	}

	/** A posted year-month-day, with or without leading zeros, as yyyy-MM-dd. */
	private static String isoDate(String date) {
		String[] part = date.split("-");
		return String.format("%04d-%02d-%02d", Integer.parseInt(part[0]), Integer.parseInt(part[1]),
				Integer.parseInt(part[2]));
	}
}
