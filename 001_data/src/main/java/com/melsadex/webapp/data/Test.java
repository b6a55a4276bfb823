/*
 * Runs one request by hand: it builds a DianPingData, calls the online-reservation categories
 * lookup with literal credentials and an empty parameter map, and prints the JSON.
 */
package com.melsadex.webapp.data;

import java.util.HashMap;
import java.util.Map;

import net.sf.json.JSONObject;

public class Test {
	
	
	public static void main(String[] args) {
		ImportData dp = new DianPingData();
		Map<String, String> paramMap = new HashMap<String, String>();
		JSONObject json = dp.getCategoriesWIthOnlineReservations("YOUR_APP_KEY","YOUR_APP_SECRET", paramMap);
		System.out.println(json.toString());
	}

}
