/*
 * Checks that ThreadPoolManager's plain, cached and scheduled executors each run a task: one latch
 * of three counts, counted down once by each, must reach zero within ten seconds.
 */
package com.taltevel.helper.utils;

import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class ThreadPoolManagerTest {

    @Test
    public void executorsRunWhatTheyAreHanded() throws InterruptedException {
        CountDownLatch ran = new CountDownLatch(3);
        ThreadPoolManager.EXECUTOR.execute(ran::countDown);
        ThreadPoolManager.CACHED_EXECUTOR.execute(ran::countDown);
        ThreadPoolManager.SCHEDULED_EXECUTOR.schedule(ran::countDown, 50, TimeUnit.MILLISECONDS);
        assertTrue(ran.await(10, TimeUnit.SECONDS));
    }
}
