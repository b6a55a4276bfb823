/*
 * Lazily created singleton wrapping a ScheduledThreadPoolExecutor sized from Configuration keys,
 * offering delayed, fixed-rate, fixed-delay and immediate submission. Each Date overload turns its
 * absolute time into a delay by subtracting the current clock. Static shutdown stops the pool and
 * drops the instance; a pool rebuilt after Configuration.shutdown gets the default sizes, because
 * every optInt then returns its default.
 */
package com.melsadex.webapp.framework.core;

import com.melsadex.webapp.framework.util.Log;

import java.util.Date;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ScheduledExecutor {
	static final String TAG = "ScheduledExecutor";
	
	/**
	 * Every delay, period and initial-delay argument of the schedule methods is read in
	 * milliseconds.
	 */
	static final TimeUnit TIMERUNIT = TimeUnit.MILLISECONDS;
	
	static final String MINTHREAD = "executor.minThreads", MAXTHREAD = "executor.maxThreads",
						KEEPALIVETIME = "executor.keepAliveTime";
	
	static ScheduledExecutor instance = null;
	/**
	 * Synchronized so concurrent first callers share a single pool.
	 */
	public static synchronized ScheduledExecutor getInstance() {
		if( instance == null ) {
			instance = new ScheduledExecutor();
		}
		return instance;
	}
	
	/**
	 * Stops the pool and drops its queued tasks, at web app destroy. The next getInstance builds a new one.
	 */
	public static synchronized void shutdown() {
		if( instance != null ) {
			// shutdownNow also interrupts running workers; tasks handed to the old pool afterwards
			// reach the rejection handler, which drops them because the pool is shut down.
			instance.mScheduledExecutor.shutdownNow();
			instance = null;
		}
	}
	
	ScheduledThreadPoolExecutor mScheduledExecutor = null;
	ScheduledExecutor() {
		int minThreads = Configuration.getInstance().optInt( MINTHREAD, 800 );
		int maxThreads = Configuration.getInstance().optInt( MAXTHREAD, 1000 );
		int keepAliveTime = Configuration.getInstance().optInt( KEEPALIVETIME, 300 );
		Log.i(TAG, "minThreads = " + minThreads + ", maxThreads = " + maxThreads + ", keepAliveTime = " + keepAliveTime);
		
		// This executor's work queue is unbounded, so it runs on its core threads; the maximum
		// size and keep-alive set next have no useful effect on this pool type.
		mScheduledExecutor = new ScheduledThreadPoolExecutor(minThreads);
		mScheduledExecutor.setMaximumPoolSize(maxThreads);
		// Keep-alive is in seconds here, unlike the millisecond unit used for task delays.
		mScheduledExecutor.setKeepAliveTime( keepAliveTime, TimeUnit.SECONDS );
		mScheduledExecutor.setRejectedExecutionHandler( new RejectedExecutionHandler() {
			
			// A rejected task runs on the submitting thread while the pool is live; once it is
			// shut down the task is dropped without notice.
			@Override
			public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {// 被拒绝执行的Runnable，执行Runnable直到ScheduledExecutor已经停止服务
				if(!executor.isShutdown()){ 
					r.run(); 
				}
			}
		});
	}
	
	public ScheduledFuture<?>  schedule(Runnable task, long delay) {
		return mScheduledExecutor.schedule(task, delay, TIMERUNIT);
	}
	
	public ScheduledFuture<?> schedule(Runnable task, Date time) {
		// Example: a time 2000 ms ahead gives a delay of 2000; a time already past gives a
		// negative delay, which the executor runs as soon as possible.
		return schedule( task, time.getTime() - System.currentTimeMillis() );
	}
	
	
	public ScheduledFuture<?> schedule(Callable<?> task, long delay) {
		return mScheduledExecutor.schedule(task, delay, TIMERUNIT);
	}
	/**
	 * 取消计划任务
	 */
	public boolean removeTask(Runnable task) {
		// Returns true only if the task was still waiting in the queue and was taken out.
		return mScheduledExecutor.remove( task );
	}
	
	public ScheduledFuture<?> schedule(Callable<?> task, Date time) {
		return schedule( task, time.getTime() - System.currentTimeMillis() );
	}
	
	/**定时执行机制的差别
	 * 
	 * ScheduledFuture<?> scheduleAtFixedRate(Runnable command, long initialDelay, long delay, TimeUnit unit) ：
	 * 	在当前时间基础上，每隔固定的时间会执行指定的任务，和任务执行的时间无关
	 * 
	 * ScheduledFuture<?> scheduleWithFixedDelay(Runnable command, long initialDelay, long delay, TimeUnit unit) ：
	 * 	在当前时间基础上，首次执行指定的任务，且每次任务执行完成后，会增加固定的间隔时间，
	 * 	然后在执行任务
	 * 
	 * */
	
	public ScheduledFuture<?> scheduleAtFixedRate(Runnable task, long initialDelay, long period) {	// 固定速率
		// Runs start period ms apart, counted from the first run, whatever each run takes; a run
		// that throws stops all later runs.
		return mScheduledExecutor.scheduleAtFixedRate(task, initialDelay, period, TIMERUNIT);
	}
	
	public ScheduledFuture<?> scheduleAtFixedRate(Runnable task, Date initialDelayTime, long period) {	// 固定速率
		return scheduleAtFixedRate( task, initialDelayTime.getTime() - System.currentTimeMillis(), period );
	}
	
	public ScheduledFuture<?> scheduleWithFixedDelay(Runnable task, long initialDelay, long delay) {	// 固定延迟
		// Each next run starts delay ms after the previous run finishes, so long runs push later
		// ones back.
		return mScheduledExecutor.scheduleWithFixedDelay(task, initialDelay, delay, TIMERUNIT);
	}
	
	public ScheduledFuture<?> scheduleWithFixedDelay(Runnable task, Date initialDelayTime, long delay) {	// 固定延迟
		return scheduleWithFixedDelay( task, initialDelayTime.getTime() - System.currentTimeMillis(), delay );
	}
	
	public Future<?> sumbit(Runnable task) {
		// Runs with no delay; the Future reports completion or the exception thrown.
		return mScheduledExecutor.submit(task);
	}
	
	public Future<?> sumbit(Callable<?> task) {
		return mScheduledExecutor.submit(task);
	}
}
