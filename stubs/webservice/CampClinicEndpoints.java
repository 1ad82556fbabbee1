/*
 * Stand-in for the app's web service (stubs/): the scripts of issue 5.
 */
package webservice;

class CampClinicEndpoints {

	static void register(StubServer server) {
	}
}
