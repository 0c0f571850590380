/*
 * Creates one cached thread pool on first use and gives that same pool to every caller. The lock
 * stops two first calls from creating two pools.
 */
package com.zalrilin.qile.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPoolUtil {
    private static ExecutorService cachedPool;

    public static synchronized ExecutorService threadCachedPool() {
        if (cachedPool == null) {
            cachedPool = Executors.newCachedThreadPool();
        }
        return cachedPool;
    }
}
