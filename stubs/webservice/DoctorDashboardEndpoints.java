/*
 * Stand-in for the app's web service (stubs/): the scripts of issue 9.
 */
package webservice;

class DoctorDashboardEndpoints {

	static void register(StubServer server) {
	}
}
