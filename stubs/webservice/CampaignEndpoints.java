/*
 * Stand-in for the app's web service (stubs/): the scripts of the campaign programs with
 * their options and the employees' campaign plans (table campaign_plans, see Store).
 */
package webservice;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class CampaignEndpoints {

	static void register(StubServer server) {
		Store store = server.store;

		// All campaign programs.
		server.on("viewCampaignImpl_Program.php", form -> Json.array(store.rows("programs"),
				"CampaignImpl_ProgramID", "CampaignImplProgram"));

		// The options of the posted program.
		server.on("viewCampaignImpl_ProgramOption.php", form -> Json.array(
				store.where("program_options", "CampaignImpl_ProgramID", form.get("CampaignImpl_ProgramID")),
				"prog_opt_id", "prog_opt_name"));

		// Stores a plan as posted, not yet carried out; answers the stored row.
		server.on("addCampaignPlanning.php", form -> {
			Map<String, String> row = new LinkedHashMap<>();
			for (String column : new String[] { "EmployeeCode", "CampaignImpl_ProgramID", "DoctorName",
					"FFR_MSL_NO", "Speciality", "prog_opt_name", "CampaignPlanDate" })
				row.put(column, form.get(column));
			row.put("ImplementedDate", "");
			return Json.array(Collections.singletonList(
					store.insert("campaign_plans", "campaign_imp_doctordataID", row)));
		});

		// The employee's plans for the program that are not carried out yet.
		server.on("viewCampaignPlanning.php", form -> Json.array(store.where("campaign_plans", row ->
				row.get("EmployeeCode").equals(form.get("EmployeeCode"))
						&& row.get("CampaignImpl_ProgramID").equals(form.get("CampaignImpl_ProgramID"))
						&& row.get("ImplementedDate").isEmpty()),
				"campaign_imp_doctordataID", "DoctorName", "FFR_MSL_NO", "Speciality", "CampaignPlanDate",
				"prog_opt_name"));

		// Marks the plan as carried out on the posted date; answers the plans changed.
		server.on("addCampaignImplementation.php", form -> {
			List<Map<String, String>> plans = store.where("campaign_plans",
					"campaign_imp_doctordataID", form.get("campaign_imp_doctordataID"));
			for (Map<String, String> plan : plans)
				plan.put("ImplementedDate", form.get("ImplementedDate"));
			return Json.array(plans);
		});

		// Removes the employee's plan; answers the plans removed.
		server.on("DeleteCampaignPlanning.php", form -> {
			List<Map<String, String>> plans = store.where("campaign_plans", row ->
					row.get("campaign_imp_doctordataID").equals(form.get("campaign_imp_doctordataID"))
							&& row.get("EmployeeCode").equals(form.get("EmployeeCode")));
			store.rows("campaign_plans").removeAll(plans);
			return Json.array(plans);
		});
	}
}
