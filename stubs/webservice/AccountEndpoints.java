/*
 * Stand-in for the app's web service (stubs/): signing in, setting and resetting the password,
 * and the employee list.
 */
package webservice;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class AccountEndpoints {

	static void register(StubServer server) {
		Store store = server.store;

		// The employee whose code and password match, as UserRegistrationID and Employeecode; none
		// when they don't.
		server.on("login.php", form -> {
			Map<String, String> employee = store.first("employees", "Employeecode", form.get("Employee_Code"));
			if (employee == null || !employee.get("password").equals(form.get("password")))
				return "[]";
			return Json.array(Collections.singletonList(employee), "UserRegistrationID", "Employeecode");
		});

		// Stores the new password of the employee with that code; answers the updated employee.
		server.on("UpdatePassword.php", form -> {
			List<Map<String, String>> updated = store.where("employees", "Employeecode", form.get("EmployeeCode"));
			for (Map<String, String> employee : updated)
				employee.put("password", form.get("Password"));
			return Json.array(updated, "Employeecode");
		});

		// The employee whose code and e-mail match, as UserRegistrationID, after recording in
		// password_resets the password that would be mailed; none when they don't match.
		server.on("forgotpassword.php", form -> {
			List<Map<String, String>> found = store.where("employees",
					row -> row.get("Employeecode").equals(form.get("emp_code")) && row.get("email").equals(form.get("email")));
			for (Map<String, String> employee : found) {
				Map<String, String> reset = new LinkedHashMap<>();
				reset.put("Employeecode", employee.get("Employeecode"));
				reset.put("email", employee.get("email"));
				reset.put("password", employee.get("password"));
				store.insert("password_resets", "reset_id", reset);
			}
			return Json.array(found, "UserRegistrationID");
		});

		// The employee's own code first, then the codes of those who report to them.
		server.on("getEmployeeList.php", form -> {
			String code = form.get("EmployeeCode");
			List<Map<String, String>> team = new ArrayList<>(store.where("employees", "Employeecode", code));
			team.addAll(store.where("employees", "reports_to", code));
			return Json.array(team, "Employeecode");
		});
	}
}
