/*
 * Stand-in for the app's web service (stubs/): the scripts of issue 7.
 */
package webservice;

class CampaignEndpoints {

	static void register(StubServer server) {
	}
}
