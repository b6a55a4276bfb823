/*
 * Exercises the shared ScheduledExecutor singleton and ThreadsExecutor. It covers a delayed run,
 * an immediate run for a past date, fixed-rate repetition until cancel, submitting runnables and
 * callables, and removing a task. Every wait goes through await with a 5-second bound, so a stuck
 * executor fails the test instead of hanging it.
 */
package com.melsadex.webapp.framework.core;

import static org.junit.Assert.*;

import java.util.Date;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;

public class ExecutorsTest {
	final ScheduledExecutor executor = ScheduledExecutor.getInstance();

	static void await(CountDownLatch latch) throws InterruptedException {
		assertTrue(latch.await(5, TimeUnit.SECONDS));
	}

	@Test
	public void runsTasksAfterADelayOrAtAPastDate() throws Exception {
		CountDownLatch delayed = new CountDownLatch(1);
		executor.schedule(delayed::countDown, 50);
		await(delayed);

		CountDownLatch past = new CountDownLatch(1);
		long start = System.currentTimeMillis();
		executor.schedule(past::countDown, new Date(start - 500));
		await(past);
		// The past date must not delay the task: it has to run within 400 ms of scheduling.
		assertTrue(System.currentTimeMillis() - start < 400);
	}

	@Test
	public void repeatsAtAFixedRateUntilCancelled() throws Exception {
		CountDownLatch runs = new CountDownLatch(3);
		// Initial delay 0 and period 20, so the third run comes after about 40.
		ScheduledFuture<?> repeating = executor.scheduleAtFixedRate(runs::countDown, 0, 20);
		await(runs);
		// A repeating task never completes by itself, so cancel still finds it pending and returns
		// true.
		assertTrue(repeating.cancel(false));
		assertTrue(repeating.isDone());
	}

	@Test
	public void submitsRunnablesAndCallables() throws Exception {
		AtomicBoolean ran = new AtomicBoolean();
		executor.sumbit(() -> ran.set(true)).get(5, TimeUnit.SECONDS);
		assertTrue(ran.get());
		assertEquals("done", executor.sumbit(() -> "done").get(5, TimeUnit.SECONDS));
	}

	@Test
	public void removesOnlyAQueuedTask() {
		Runnable never = () -> fail("removed task ran");
		ScheduledFuture<?> queued = executor.schedule(never, 60000);
		// The queue holds the returned future rather than the lambda. Removing the future
		// succeeds, while removing the lambda finds nothing and gives false.
		assertTrue(executor.removeTask((Runnable) queued));
		assertFalse(executor.removeTask(never));
	}

	@Test
	public void threadPoolExecutesARunnable() throws Exception {
		CountDownLatch ran = new CountDownLatch(1);
		ThreadsExecutor.execute(ran::countDown);
		await(ran);
	}
}
