/*
 * Stand-in for the app's web service (stubs/): signing in, the password and the employee list.
 */
package webservice;

import java.util.ArrayList;
import java.util.Collections;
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

		// The employee's own code first, then the codes of those who report to them.
		server.on("getEmployeeList.php", form -> {
			String code = form.get("EmployeeCode");
			List<Map<String, String>> team = new ArrayList<>(store.where("employees", "Employeecode", code));
			team.addAll(store.where("employees", "reports_to", code));
			return Json.array(team, "Employeecode");
		});
	}
}
