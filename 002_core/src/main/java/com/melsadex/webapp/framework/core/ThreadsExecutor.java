/*
 * Static thread pool built at class load with 600 core threads, 1000 maximum and a 30-second
 * keep-alive, fed only through execute.
 */
package com.melsadex.webapp.framework.core;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadsExecutor {
	protected static ThreadPoolExecutor threadPool = null;
	
	/**
	 * Read once by the static initializer; changing them later does not resize the pool.
	 */
	protected static int COREPOOLSIZE = 600;
	protected static int MAXIMUMPOOLSIZE = 1000;
	protected static int KEEPALIVETIME = 30;
	protected static TimeUnit TIMEUTIL = TimeUnit.SECONDS;
	static {
		// With an unbounded queue, tasks beyond the 600 core threads wait in it, so the pool does
		// not grow toward the maximum.
		threadPool = new ThreadPoolExecutor(COREPOOLSIZE, MAXIMUMPOOLSIZE, 
				KEEPALIVETIME, TIMEUTIL,  
				new LinkedBlockingQueue<Runnable>() );
	}
	
	public static void execute(Runnable run) {
		threadPool.execute(run);
	}
}
