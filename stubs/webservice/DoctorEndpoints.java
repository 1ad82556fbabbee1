/*
 * Stand-in for the app's web service (stubs/): the doctors of each employee, as the planning
 * screens and the doctor list read them.
 */
package webservice;

import java.util.List;
import java.util.Map;

class DoctorEndpoints {

	static void register(StubServer server) {
		Store store = server.store;

		// The employee's doctors, each with FFR/MSL no. and speciality.
		server.on("getDoctorList.php", form -> Json.array(
				store.where("doctors", "EmployeeCode", form.get("EmployeeCode")),
				"doctor_id", "DoctorName", "ffr_msl_no", "Speciality"));

		// FFR/MSL no. and speciality of the employee's doctor of that name.
		server.on("getDoctorFFRSpeciality.php", form -> {
			List<Map<String, String>> doctor = store.where("doctors", row ->
					row.get("EmployeeCode").equals(form.get("EmployeeCode"))
							&& row.get("DoctorName").equals(form.get("DoctorName")));
			return Json.array(doctor, "ffr_msl_no", "Speciality");
		});
	}
}
