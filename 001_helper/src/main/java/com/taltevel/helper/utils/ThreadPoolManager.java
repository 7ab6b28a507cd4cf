/*
 * Provides three process-wide executors that share one thread factory. The core size is the larger
 * of CPU+1 and 3, and the general pool's maximum is twice the CPUs plus one, or 5 on a single
 * core; with 4 CPUs that gives 5 core and 9 maximum threads. EXECUTOR queues up to 128 tasks
 * before growing past the core size, and silently drops tasks when both queue and threads are
 * full. CACHED_EXECUTOR hands tasks straight to threads with no upper bound, and its idle threads
 * end after 60 seconds. SCHEDULED_EXECUTOR runs delayed and periodic tasks.
 */
package com.taltevel.helper.utils;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 异步任务管理类
 * <p>
 *
 */
public final class ThreadPoolManager {
    /**
     * CPU核心数
     */
    private final static int CPU_COUNT = Runtime.getRuntime()
            .availableProcessors();
    /**
     * 核心线程数
     */
    private final static int CORE_POOL_SIZE = CPU_COUNT + 1 > 3 ? CPU_COUNT + 1
            : 3;
    /**
     * 最大线程数
     */
    private final static int MAXIMUM_POOL_SIZE = CPU_COUNT > 1 ? CPU_COUNT * 2 + 1
            : 5;
    /**
     * 存活时间
     */
    private final static long KEEP_ALIVE = 1;
    /**
     * 线程任务队列(大小为128)
     */
    private static final BlockingQueue<Runnable> WORK_QUEUE = new LinkedBlockingQueue<Runnable>(
            128);
    /**
     * 线程工厂
     */
    private static final ThreadFactory THREAD_FACTORY = new ThreadFactory() {
        // One counter serves all three executors, since they share this factory, so thread names
        // are unique process-wide and start at Thread #1.
        private final AtomicInteger mCount = new AtomicInteger(1);

        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "Thread #" + mCount.getAndIncrement());
            // 设置默认优先级
            thread.setPriority(Thread.NORM_PRIORITY);
            return thread;
        }
    };
    /**
     * 自定义线程池(任务队列容量为128)
     * <p>
     * 方法execute(Runnable)对任务提交做出如下判断: 1.少于corePoolSize线程在执行时，新建线程执行任务<br>
     * 2.超过corePoolSize时，任务放入WORK_QUEUE队列等待<br>
     * 3.队列满时，若没有超过maximumPoolSize，则创建线程来执行任务<br>
     * 4.若超出饱和策略，则根据策略处理<br>
     * 5.keepAliveTime表示无任务时间超过该时间，线程会被终止，以此来动态调整线程池具体工作线程<br>
     */
    public static final ExecutorService EXECUTOR = new ThreadPoolExecutor(
            CORE_POOL_SIZE, MAXIMUM_POOL_SIZE, KEEP_ALIVE, TimeUnit.SECONDS,
            WORK_QUEUE, THREAD_FACTORY, new ThreadPoolExecutor.DiscardPolicy());
    /**
     * 使用同步队列的异步执行器
     */
    public static final ExecutorService CACHED_EXECUTOR = new ThreadPoolExecutor(
            CORE_POOL_SIZE, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS,
            new SynchronousQueue<Runnable>(), THREAD_FACTORY,
            new ThreadPoolExecutor.DiscardOldestPolicy());
    /**
     * 定时任务执行器
     */
    public static final ScheduledExecutorService SCHEDULED_EXECUTOR = new ScheduledThreadPoolExecutor(
            CORE_POOL_SIZE, THREAD_FACTORY, new ThreadPoolExecutor.DiscardPolicy());
}
