/*
 * Stand-in for the app's web service (stubs/): the scripts of the camp and 9 to 11
 * clinic plans of an employee, the camp's patients and the two reports.
 */
package webservice;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

class CampClinicEndpoints {

	static void register(StubServer server) {
		Store store = server.store;

		// The employee's camp plans.
		server.on("viewCampPlanning.php", form -> Json.array(
				store.where("camp_plans", "EmployeeCode", form.get("employeeCode")),
				"camp_planningId", "DoctorName", "ffr_msl_no", "Speciality", "camp_date", "camp_place"));

		// The employee's 9 to 11 clinic plans.
		server.on("viewNinetoEle.php", form -> Json.array(
				store.where("ninetoele_plans", "EmployeeCode", form.get("employeeCode")),
				"ninetoele_id", "DoctorName", "ffr_msl_no", "Speciality", "camp_date", "camp_place"));

		// Stores a patient of the camp plan, under the plan's employee, not yet reported.
		server.on("addCampsImplementation.php", form -> {
			Map<String, String> plan = store.first("camp_plans", "camp_planningId", form.get("camp_planningId"));
			Map<String, String> row = new LinkedHashMap<>();
			row.put("camp_planningId", form.get("camp_planningId"));
			row.put("EmployeeCode", plan == null ? "" : plan.get("EmployeeCode"));
			for (String key : new String[] { "DoctorName", "PatientName", "MobileNo", "spiro_done",
					"TornetiaBrandPrescription" })
				row.put(key, form.get(key));
			row.put("isActive", "0");
			return Json.object(store.insert("camp_impl", "camp_implement_ID", row));
		});

		// The patients of the employee's camp plan, reported ones included.
		server.on("viewCampsImplementation.php", form -> Json.array(
				store.where("camp_impl", row -> Objects.equals(row.get("camp_planningId"), form.get("camp_planningId"))
						&& Objects.equals(row.get("EmployeeCode"), form.get("employeeCode"))),
				"camp_implement_ID", "PatientName", "MobileNo", "spiro_done", "TornetiaBrandPrescription",
				"isActive"));

		// Changes the patient's name, mobile no., spirometry and prescription; the changed rows.
		server.on("UpdateCampsImplementation.php", form -> {
			List<Map<String, String>> found = store.where("camp_impl", "camp_implement_ID", form.get("camp_implement_ID"));
			for (Map<String, String> row : found)
				for (String key : new String[] { "PatientName", "MobileNo", "spiro_done", "TornetiaBrandPrescription" })
					row.put(key, form.get(key));
			return Json.array(found);
		});

		// Stores the camp's report and marks the plan's patients as reported.
		server.on("addcamp_report.php", form -> report(store, form, "camp_reports", "camp_impl", "camp_planningId"));

		// Stores the 9 to 11 clinic's report and marks the plan's patients as reported.
		server.on("addNinetoEle_report.php", form -> report(store, form, "ninetoele_reports", "ninetoele_impl", "ninetoele_id"));
	}

	private static String report(Store store, Map<String, String> form, String reports, String impl, String planId) {
		Map<String, String> row = new LinkedHashMap<>();
		row.put(planId, form.get(planId));
		row.putAll(form);
		for (Map<String, String> patient : store.where(impl, planId, form.get(planId)))
			patient.put("isActive", "1");
		return Json.object(store.insert(reports, "report_id", row));
	}
}
