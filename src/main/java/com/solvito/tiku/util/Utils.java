package com.solvito.tiku.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Utils {
	// The app's background thread pool.
	private static final ExecutorService pool = Executors.newCachedThreadPool();

	/**
	 * Runs the task on the app's background thread pool.
	 */
	public static void executeTask(Runnable task) {
		// A cached pool runs each task at once on an idle or new thread, never queued behind
		// another task.
		pool.execute(task);
	}
}
