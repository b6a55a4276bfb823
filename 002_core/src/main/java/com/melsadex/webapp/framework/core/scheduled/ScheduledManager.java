/*
 * Lazily created shared instance; getInstance is synchronized, so concurrent first calls create
 * only one.
 */
package com.melsadex.webapp.framework.core.scheduled;

public class ScheduledManager {
	static ScheduledManager instance;
	static public synchronized ScheduledManager getInstance() {
		if (instance == null) {
			instance = new ScheduledManager();
		}
		return instance;
	}

	ScheduledManager() {

	}
}
