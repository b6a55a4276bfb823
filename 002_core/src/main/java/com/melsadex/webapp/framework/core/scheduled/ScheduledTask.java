/*
 * Empty type; ScheduledTarget keeps a list of these.
 */
package com.melsadex.webapp.framework.core.scheduled;

public class ScheduledTask {
}
