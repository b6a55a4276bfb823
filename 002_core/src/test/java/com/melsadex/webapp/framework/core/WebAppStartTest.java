/*
 * Checks start-up and tear-down of the framework. Configuration serves values from its file until
 * shutdown, then only the given defaults. FrameworkPrepareServlet.init configures logging from the
 * logTagConfigLocation init parameter. ScheduledService.init loads the file named by
 * scheduledLocation and logs SEVERE on a missing or malformed file without throwing.
 * FrameworkPrepareServlet.destroy stops the scheduler and Configuration. Severe records of the
 * ScheduledService logger go into errors, and @After removes the handler and resets the
 * Configuration singleton.
 */
package com.melsadex.webapp.framework.core;

import static org.junit.Assert.*;

import com.melsadex.webapp.framework.core.scheduled.ScheduledService;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.After;
import org.junit.Test;
import org.springframework.mock.web.MockServletConfig;
import org.springframework.mock.web.MockServletContext;

public class WebAppStartTest {
	final List<String> errors = new ArrayList<String>();
	final Logger scheduledLog = Logger.getLogger("ScheduledService");
	/**
	 * Keeps only SEVERE messages, the level Log.e logs at.
	 */
	final Handler collect = new Handler() {
		@Override
		public void publish(LogRecord record) {
			if (record.getLevel() == Level.SEVERE) {
				errors.add(record.getMessage());
			}
		}

		@Override
		public void flush() {
		}

		@Override
		public void close() {
		}
	};

	@After
	public void reset() {
		scheduledLog.removeHandler(collect);
		// Forces the next getInstance to build and read a fresh Configuration. Otherwise a
		// shut-down instance would carry into the next test and give only defaults.
		Configuration.instance = null;
	}

	@Test
	public void configurationReadsItsFileThenOnlyDefaultsAfterShutdown() {
		Configuration configuration = Configuration.getInstance();
		// "other" differs from the file's value, so a match shows that the file was read.
		assertEquals("127.0.0.1", configuration.optString("redis.host", "other"));
		assertEquals(6379, configuration.optInt("redis.port", 0));
		assertEquals(300L, configuration.optLong("executor.keepAliveTime", 0L));
		assertEquals(1.5f, configuration.optFloat("no.such.key", 1.5f), 0f);
		assertTrue(configuration.optBoolean("no.such.key", true));

		configuration.shutdown();
		// shutdown keeps the same singleton but empties it, so the same keys now give their
		// defaults.
		assertSame(configuration, Configuration.getInstance());
		assertEquals("other", configuration.optString("redis.host", "other"));
		assertEquals(0, configuration.optInt("redis.port", 0));
	}

	/**
	 * Builds a servlet config whose context carries the two init parameters the servlets read.
	 */
	MockServletConfig webApp(String scheduledLocation) {
		MockServletContext context = new MockServletContext();
		context.addInitParameter("logTagConfigLocation", "logging.properties");
		context.addInitParameter("scheduledLocation", scheduledLocation);
		return new MockServletConfig(context);
	}

	@Test
	public void servletsInitialiseLoggingAndLoadTheSchedulingFile() throws Exception {
		MockServletConfig config = webApp("scheduled.xml");
		FrameworkPrepareServlet prepare = new FrameworkPrepareServlet();
		prepare.init(config);
		// This property is set only if logging.properties was actually loaded.
		assertNotNull(LogManager.getLogManager().getProperty("java.util.logging.SimpleFormatter.format"));

		scheduledLog.addHandler(collect);
		PrintStream stdout = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// ScheduledService prints the parsed dom4j document, so stdout is captured to look for its
		// description.
		System.setOut(new PrintStream(printed, true));
		try {
			new ScheduledService().init(config);
		} finally {
			System.setOut(stdout);
		}
		assertTrue(printed.toString(), printed.toString().contains("[Document:"));
		assertEquals(new ArrayList<String>(), errors);

		ScheduledExecutor scheduler = ScheduledExecutor.getInstance();
		// A task far in the future that fails the test if it ever runs. destroy must still let the
		// executor terminate within 5 seconds.
		scheduler.schedule(() -> fail("ran after destroy"), 60000);
		prepare.destroy();
		assertTrue(scheduler.mScheduledExecutor.awaitTermination(5, TimeUnit.SECONDS));
		assertEquals("other", Configuration.getInstance().optString("redis.host", "other"));
	}

	@Test
	public void aMissingOrMalformedSchedulingFileIsLoggedAndInitCompletes() throws Exception {
		scheduledLog.addHandler(collect);
		new ScheduledService().init(webApp("no-such-scheduled.xml"));
		new ScheduledService().init(webApp("malformed-scheduled.xml"));
		// Each bad file yields exactly one SEVERE record, and init returns normally both times.
		// Each message starts with the exception's simple class name.
		assertEquals(2, errors.size());
		assertTrue(errors.get(0).startsWith("FileNotFoundException"));
		assertTrue(errors.get(1).startsWith("DocumentException"));
	}
}
