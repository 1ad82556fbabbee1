/*
 * Stand-in for the app's web service (stubs/): the scripts of issue 8.
 */
package webservice;

class SalesDataEndpoints {

	static void register(StubServer server) {
	}
}
