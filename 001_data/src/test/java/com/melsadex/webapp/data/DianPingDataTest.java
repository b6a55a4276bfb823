/*
 * Starts a separate JVM that runs the stub server script in stubs/ on a free port. It then points
 * this JVM's HTTP proxy properties at that server, so the HttpURLConnection requests made by
 * DianPingUtil go to it instead of the network. Every ImportData method is called by reflection
 * and the echoed status, path and parameters are checked. The example program's printed answer is
 * checked as well, and so is the error object for a bad signature. The @BeforeClass setup has to
 * finish before any request, and @AfterClass clears the proxy properties and stops the process.
 */
package com.melsadex.webapp.data;

import static org.junit.Assert.*;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.net.ServerSocket;
import java.util.HashMap;
import java.util.Map;

import net.sf.json.JSONObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Runs DianPingData against the API's stand-in from stubs/, reached as the JVM's HTTP proxy.
 */
public class DianPingDataTest {
	/**
	 * The server is started with this same pair on its command line, so signs computed from them
	 * verify there.
	 */
	static final String KEY = "YOUR_APP_KEY", SECRET = "YOUR_APP_SECRET"; // those of the example program
	static Process standIn;

	@BeforeClass
	public static void startStandIn() throws Exception {
		int port;
		// Binding port 0 lets the OS pick a free port. The socket is closed at once so the child
		// process can bind that number.
		try (ServerSocket free = new ServerSocket(0)) {
			port = free.getLocalPort();
		}
		// Running java on a .java path executes it in source-file mode with the port, key and
		// secret as arguments. redirectErrorStream puts stderr into the stream read below, so a
		// startup failure shows up in the assertion message.
		standIn = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
				new File("../stubs/DianPingApiStandIn.java").getPath(), String.valueOf(port), KEY, SECRET)
				.redirectErrorStream(true).start();
		// readLine blocks until the child prints its first line, and returns null if the child
		// exits silently. Requiring "listening" makes sure the server is bound before any request
		// is sent.
		String started = new BufferedReader(new InputStreamReader(standIn.getInputStream())).readLine();
		assertTrue(started, started != null && started.contains("listening"));
		// Set only once the server is up. HttpURLConnection honours these properties, so each
		// request URL goes to the local port as a proxy request carrying the full path.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port));
	}

	@AfterClass
	public static void stopStandIn() {
		// Clearing the properties gives later test classes in the same JVM direct connections
		// again.
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		standIn.destroy();
	}

	/**
	 * Pairs each ImportData method name with the path the server must see for it.
	 */
	static final String[][] ENDPOINTS = {
			{ "getAllBusiness", "/v1/business/find_businesses" },
			{ "getSingleBusinesses", "/v1/business/get_single_business" },
			{ "getBatchBusinessesById", "/v1/business/get_batch_businesses_by_id" },
			{ "getSearchResultUrl", "/v1/business/get_search_result_url" },
			{ "getAllDealIdList", "/v1/deal/get_all_id_list" },
			{ "getAllDealIdListDownloadLinks", "/v1/deal/get_all_id_list_download_links" },
			{ "getDailyNewIdList", "/v1/deal/get_daily_new_id_list" },
			{ "getBatchDealsById", "/v1/deal/get_batch_deals_by_id" },
			{ "getSingleDeal", "/v1/deal/get_single_deal" },
			{ "getDealsByBusinessesId", "/v1/deal/get_deals_by_business_id" },
			{ "getDeals", "/v1/deal/find_deals" },
			{ "getIncrementalIdList", "/v1/deal/get_incremental_id_list" },
			{ "getBusinessesWithReservations", "/v1/reservation/find_businesses_with_reservations" },
			{ "getAllReservationIdList", "/v1/reservation/get_all_id_list" },
			{ "getBatchBusinessesWithReservationById", "/v1/reservation/get_batch_businesses_with_reservations_by_id" },
			{ "getRecentReviews", "/v1/review/get_recent_reviews" },
			{ "getDealTransactionHistory", "/v1/stats/get_deal_transaction_history" },
			{ "getReservationTransactionHistory", "/v1/stats/get_reservation_transaction_history" },
			{ "getCitiesWithBusinesses", "/v1/metadata/get_cities_with_businesses" },
			{ "getRegionsWithBusinesses", "/v1/metadata/get_regions_with_businesses" },
			{ "getCategoriesWithBusinesses", "/v1/metadata/get_categories_with_businesses" },
			{ "getCitiesWithDeals", "/v1/metadata/get_cities_with_deals" },
			{ "getRegionsWithDeals", "/v1/metadata/get_regions_with_deals" },
			{ "getCategoriesWithDeals", "/v1/metadata/get_categories_with_deals" },
			{ "getCitiesWithCoupons", "/v1/metadata/get_cities_with_coupons" },
			{ "getRegionsWithCoupons", "/v1/metadata/get_regions_with_coupons" },
			{ "getCategoriesWithCoupons", "/v1/metadata/get_categories_with_coupons" },
			{ "getCitiesWithOnlineReservations", "/v1/metadata/get_cities_with_online_reservations" },
			{ "getRegionsWithOnlineReservations", "/v1/metadata/get_regions_with_online_reservations" },
			{ "getCategoriesWIthOnlineReservations", "/v1/metadata/get_categories_with_online_reservations" } };

	@Test
	public void everyMethodReachesItsEndpointWithItsParameters() throws Exception {
		ImportData api = new DianPingData();
		Map<String, String> params = new HashMap<String, String>();
		// Non-ASCII text, a space and "&" test the encoding. Unencoded, "徐汇区 & more" would split
		// into an extra parameter and the echo would differ.
		params.put("city", "上海");
		params.put("region", "徐汇区 & more");
		params.put("category", "美食");
		params.put("page", "2");
		// Fails if ImportData gains a method that has no row here.
		assertEquals(ENDPOINTS.length, ImportData.class.getMethods().length);
		for (String[] endpoint : ENDPOINTS) {
			// Every listed method must take (String, String, Map), or getMethod throws
			// NoSuchMethodException.
			Method method = ImportData.class.getMethod(endpoint[0], String.class, String.class, Map.class);
			JSONObject answer = (JSONObject) method.invoke(api, KEY, SECRET, params);
			assertEquals(endpoint[0], "OK", answer.getString("status"));
			assertEquals(endpoint[0], endpoint[1], answer.getString("path"));
			// The parameters echoed back must equal the map that was sent, which shows the encode
			// and decode round trip.
			assertEquals(endpoint[0], JSONObject.fromObject(params), answer.getJSONObject("params"));
		}
	}

	@Test
	public void exampleProgramPrintsTheCategoriesAnswer() {
		// System.out is swapped so the example's output can be parsed. The finally block restores
		// it even if main throws.
		PrintStream stdout = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			com.melsadex.webapp.data.Test.main(new String[0]);
		} finally {
			System.setOut(stdout);
		}
		// The whole captured output must parse as one JSON object, so main may print nothing but
		// the answer.
		JSONObject answer = JSONObject.fromObject(printed.toString());
		assertEquals("OK", answer.getString("status"));
		assertEquals("/v1/metadata/get_categories_with_online_reservations", answer.getString("path"));
	}

	@Test
	public void aWrongSecretComesBackAsTheErrorObject() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("city", "北京");
		// A wrong secret changes the sign. The method must return the server's ERROR object rather
		// than throw.
		JSONObject answer = new DianPingData().getCitiesWithDeals(KEY, "wrong-secret", params);
		assertEquals("ERROR", answer.getString("status"));
		assertEquals("invalid sign", answer.getJSONObject("error").getString("errorMessage"));
	}
}
