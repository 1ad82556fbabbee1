/*
 * Stand-in for the app's web service (stubs/): Sales Employee Data's records of each module.
 */
package webservice;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class SalesDataEndpoints {

	static void register(StubServer server) {
		Store store = server.store;

		// The employee's records of module PlanningName dated on or after StartDate, as its task reads them.
		server.on("viewsales_employee_planningmoduledata.php", form -> {
			String module = form.get("PlanningName");
			switch (module == null ? "" : module) {
			case "Camp Planning":
				return plans(store, form, "camp_plans", "camp_date",
						"camp_planningId", "DoctorName", "ffr_msl_no", "Speciality", "camp_date", "camp_place");
			case "9 to 11 Clinic Planning":
				return plans(store, form, "ninetoele_plans", "camp_date",
						"ninetoele_id", "DoctorName", "ffr_msl_no", "Speciality", "camp_date", "camp_place");
			case "Allergy Planning":
				return plans(store, form, "allergy_plans", "Allergyclinic_date",
						"Allergyclinic_id", "DoctorName", "ffr_msl_no", "Speciality", "Allergyclinic_date");
			case "Asthma Planning":
				return plans(store, form, "asthma_plans", "Ast_copd_clinic_date",
						"Ast_copd_Id", "DoctorName", "ffr_msl_no", "Speciality", "Ast_copd_clinic_date");
			case "Camp Implementation":
				return implementations(store, form, "camp_impl", "camp_plans", "camp_planningId", "camp_date",
						"camp_implement_ID", "spiro_done");
			case "9 to 11 Clinic Implementation":
				return implementations(store, form, "ninetoele_impl", "ninetoele_plans", "ninetoele_id", "camp_date",
						"ninetoele_implement_Id", "spiro_done");
			case "Allergy Implementation":
				return implementations(store, form, "allergy_impl", "allergy_plans", "Allergyclinic_id",
						"Allergyclinic_date", "allergy_implement_Id", "Nasa_lInspirator_check");
			case "Asthma Implementation":
				return implementations(store, form, "asthma_impl", "asthma_plans", "Ast_copd_Id",
						"Ast_copd_clinic_date", "Asth_copd_implement_Id", "spiro_done");
			case "Campaign Planning":
				return campaigns(store, form, "CampaignPlanDate");
			case "Campaign Implementation":
				return campaigns(store, form, "ImplementedDate");
			default:
				return "[]";
			}
		});
	}

	private static String plans(Store store, Map<String, String> form, String table, String dateColumn,
			String... keys) {
		return Json.array(store.where(table, row -> row.get("EmployeeCode").equals(form.get("EmployeeCode"))
				&& onOrAfter(row.get(dateColumn), form.get("StartDate"))), keys);
	}

	/** Implementation rows, with isActive, whose plan is dated on or after StartDate. */
	private static String implementations(Store store, Map<String, String> form, String table, String planTable,
			String planId, String dateColumn, String id, String check) {
		return Json.array(store.where(table, row -> {
			Map<String, String> plan = store.first(planTable, planId, row.get(planId));
			return row.get("EmployeeCode").equals(form.get("EmployeeCode")) && plan != null
					&& onOrAfter(plan.get(dateColumn), form.get("StartDate"));
		}), id, "PatientName", "MobileNo", check, "TornetiaBrandPrescription", "isActive");
	}

	/**
	 * Campaign plans of the program by dateColumn: the plan date, or the date a plan was carried
	 * out ("" until then); that date is sent as CampaignPlanDate.
	 */
	private static String campaigns(Store store, Map<String, String> form, String dateColumn) {
		List<Map<String, String>> rows = new ArrayList<>();
		for (Map<String, String> plan : store.where("campaign_plans", row ->
				row.get("EmployeeCode").equals(form.get("EmployeeCode"))
						&& row.get("CampaignImpl_ProgramID").equals(form.get("CampaignImpl_ProgramID"))
						&& onOrAfter(row.get(dateColumn), form.get("StartDate")))) {
			Map<String, String> row = new LinkedHashMap<>(plan);
			row.put("CampaignPlanDate", plan.get(dateColumn));
			rows.add(row);
		}
		return Json.array(rows, "campaign_imp_doctordataID", "DoctorName", "FFR_MSL_NO", "Speciality",
				"CampaignPlanDate", "prog_opt_name");
	}

	/** Whether the stored date falls on or after the start, both as year-month-day, padded or not. */
	private static boolean onOrAfter(String date, String start) {
		return date != null && !date.isEmpty() && !day(date).isBefore(day(start));
	}

	private static LocalDate day(String date) {
		String[] parts = date.split("-");
		return LocalDate.of(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
	}
}
