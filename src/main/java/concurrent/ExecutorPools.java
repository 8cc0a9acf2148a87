/*
 * Builds thread pools on demand: each call to executorFactory.create returns a new
 * ThreadPoolExecutor and ignores its params. processorCount sets the core size, and the other
 * fields of the class are never read.
 */
package concurrent;

import android.annotation.SuppressLint;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import factory.Factory;

/**
 * <p>线程池工具类
 */
public class ExecutorPools {

    /**
     * Read once, when the class loads.
     */
    public static final int processorCount = Runtime.getRuntime().availableProcessors();
    private static final AtomicBoolean mHasAllocated = new AtomicBoolean(false);

    public static final Factory<ExecutorService> executorFactory = new Factory<ExecutorService>() {
        @SuppressLint("CI_NotAllowInvokeExecutorsMethods")
        @Override
        public ExecutorService create(Object[] params) {
            // The core size is half of processorCount, truncated: 8 processors give 4 core
            // threads, and 1 processor gives 0. The queue holds no tasks and the maximum is
            // unbounded, so a task with no idle thread to take it starts a new thread. Non-core
            // threads that stay idle for 30 seconds end.
            return new ThreadPoolExecutor(
                    //核心线程数
                    (int) (processorCount * 0.5),
                    //最大线程数
                    Integer.MAX_VALUE,
                    //非核心线程超过时间
                    30,
                    //过期数据单位
                    TimeUnit.SECONDS,
                    //创建无容量队列，必须其他线程移除任务，否则无数据
                    new SynchronousQueue<Runnable>()
            );
        }
    };
}
