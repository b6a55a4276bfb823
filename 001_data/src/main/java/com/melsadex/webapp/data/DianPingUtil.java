package com.melsadex.webapp.data;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * 大众点评API签名请求
 */
public class DianPingUtil {

	/**
	 * Makes the signed GET: sign is the upper-case hex SHA-1 of appKey, each parameter's key and
	 * value in ascending key order, then appSecret. Goes through java.net.HttpURLConnection, so the JVM's
	 * http.proxyHost/http.proxyPort settings apply. Returns the body read as UTF-8.
	 */
	public static String requestAPI(String url, String appKey, String appSecret, Map<String, String> paramMap) {
		Map<String, String> sorted = new TreeMap<String, String>(paramMap);
		StringBuilder signText = new StringBuilder(appKey);
		StringBuilder params = new StringBuilder();
		for (Map.Entry<String, String> entry : sorted.entrySet()) {
			signText.append(entry.getKey()).append(entry.getValue());
			params.append('&').append(encode(entry.getKey())).append('=').append(encode(entry.getValue()));
		}
		signText.append(appSecret);
		String request = url + "?appkey=" + encode(appKey) + "&sign=" + sha1Hex(signText.toString()) + params;
		try {
			try (InputStream in = new URL(request).openConnection().getInputStream()) {
				return new String(in.readAllBytes(), StandardCharsets.UTF_8);
			}
		} catch (IOException e) {
			throw new UncheckedIOException("request " + url + " failed", e);
		}
	}

	static String sha1Hex(String text) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8))) {
				hex.append(String.format("%02X", b));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	static String encode(String value) {
		return URLEncoder.encode(value, StandardCharsets.UTF_8);
	}
}
