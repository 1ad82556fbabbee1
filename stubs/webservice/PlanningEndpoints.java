/*
 * Stand-in for the app's web service (stubs/): the scripts of issue 4.
 */
package webservice;

class PlanningEndpoints {

	static void register(StubServer server) {
	}
}
