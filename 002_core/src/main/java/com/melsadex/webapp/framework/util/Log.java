/*
 * Loads a java.util.logging configuration once, through initialization. Each i or e call then
 * fetches the logger named by its tag and logs at info or severe level.
 */
package com.melsadex.webapp.framework.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.logging.LogManager;
import java.util.logging.Logger;

/**
 * Logging through java.util.logging, one logger per tag.
 */
public class Log {
	static final String TAG = "Log";

	/**
	 * Reads the logging configuration from the classpath resource that location names.
	 */
	public static void initialization(String location) {
		// A null resource is allowed in try-with-resources, so the missing-file branch below
		// closes nothing.
		try (InputStream in = Log.class.getClassLoader().getResourceAsStream(location)) {
			if (in == null) {
				e(TAG, "logging configuration not found: " + location);
				return;
			}
			// readConfiguration replaces the LogManager's properties and resets existing loggers
			// to them.
			LogManager.getLogManager().readConfiguration(in);
			i(TAG, "logging configured from " + location);
		} catch (IOException ex) {
			e(TAG, "logging configuration " + location + " unreadable: " + ex.getMessage());
		}
	}

	public static void i(String tag, String msg) {
		Logger.getLogger(tag).info(msg);
	}

	public static void e(String tag, String msg) {
		Logger.getLogger(tag).severe(msg);
	}
}
