/*
 * Stand-in for the app's web service (stubs/): the scripts of issue 6.
 */
package webservice;

class AllergyAsthmaEndpoints {

	static void register(StubServer server) {
	}
}
