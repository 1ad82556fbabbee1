/*
 * Stand-in for the app's web service (stubs/): the scripts of issue 10.
 */
package webservice;

class QuizEndpoints {

	static void register(StubServer server) {
	}
}
