/*
 * Named node with an optional parent and a task list; the constructor sets only the name.
 */
package com.melsadex.webapp.framework.core.scheduled;

import java.util.List;

public class ScheduledTarget {
	String mName;
	ScheduledTarget mParent;
	
	List<ScheduledTask> mTasklist;
	
	ScheduledTarget(String name) {
		mName = name;
	}
	
	public String getName() {
		return mName;
	}
	
	public ScheduledTarget getParent() {
		return mParent;
	}
}
