/*
 * Provides one process-wide executor for PrioritizedFutureTask work, whose PriorityBlockingQueue
 * runs higher-priority tasks first and older ones first among equals. dispatch sends a task to
 * this main pool unless CPU_COUNT threads are already active and the task's priority is at or
 * above the threshold. Such a task goes to a lazily created unbounded pool that hands each task to
 * its own thread. Both pools are PriorityThreadPoolExecutor, whose hooks call notifyStarted before
 * and notifyFinished after each PrioritizedFutureTask, turning the future's outcome into listener
 * callbacks. NamedThreadFactory names threads by pool and thread counters.
 */
package com.solrino.base.threadpool;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadPoolManager {
    private static volatile ThreadPoolManager instance;

    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * Because taskQueue is unbounded, the main pool never grows past CPU_COUNT threads; on 8
     * processors at most 8 run and further tasks wait in priority order.
     */
    private static final int MAX_POOL_SIZE = CPU_COUNT + 5;

    private ThreadPoolExecutor executor;
    private ExecutorService cachedExecutor;
    /**
     * execute queues the task object itself, so PrioritizedFutureTask.compareTo orders waiting
     * tasks.
     */
    private PriorityBlockingQueue<Runnable> taskQueue = new PriorityBlockingQueue<>();
    private ThreadFactory threadFactory = new NamedThreadFactory();

    private static class NamedThreadFactory implements ThreadFactory {
        private static final AtomicInteger POOL_NUMBER = new AtomicInteger(1);
        private final ThreadGroup group;
        private final AtomicInteger threadNumber = new AtomicInteger(1);
        /**
         * Each factory takes the next pool number and each of its threads the next thread number;
         * both fill the two placeholders of namePrefix.
         */
        private final int poolNumber = POOL_NUMBER.getAndIncrement();
        private final String namePrefix;

        NamedThreadFactory() {
            this("uxin-common-thread");
        }

        NamedThreadFactory(String atypism) {
            SecurityManager s = System.getSecurityManager();
            // Threads join the security manager's group when one is installed, otherwise the
            // creating thread's group.
            group = (s != null) ? s.getThreadGroup() : Thread.currentThread()
                    .getThreadGroup();
            namePrefix = atypism + "-pool-%1$d-thread-%2$d";
        }

        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(group, r, String.format(namePrefix,
                    poolNumber, threadNumber.getAndIncrement()), 0);
            // New threads inherit daemon status and priority from the creating thread, so both are
            // reset to non-daemon and normal priority.
            if (t.isDaemon()) {
                t.setDaemon(false);
            }
            if (t.getPriority() != Thread.NORM_PRIORITY) {
                t.setPriority(Thread.NORM_PRIORITY);
            }

            return t;
        }
    }

    private ThreadPoolManager() {
        executor = new PriorityThreadPoolExecutor(CPU_COUNT, MAX_POOL_SIZE,
                1, TimeUnit.SECONDS, taskQueue, threadFactory);
    }

    /**
     * Double-checked locking; the volatile field makes other threads see a fully constructed
     * instance.
     */
    public static ThreadPoolManager getInstance() {
        if (instance == null) {
            synchronized (ThreadPoolManager.class) {
                if (instance == null) {
                    instance = new ThreadPoolManager();
                }
            }
        }
        return instance;
    }

    public int getAvailableThreadCount() {
        // Example: 4 core threads with 3 active gives 1.
        return executor.getCorePoolSize() - executor.getActiveCount();
    }

    public int getQueueSize() {
        return taskQueue.size();
    }

    public ExecutorService createSingleThreadExecutor(String tag) {
        return Executors.newSingleThreadExecutor(new NamedThreadFactory("uxin-single-thread-" + tag));
    }

    /**
     * Stop a task and remove it from the task queue.
     * @param task the task to remove.
     * @return boolean, removed from the queue or not.
     */
    public boolean removeTask(PrioritizedFutureTask task) {
        if (task == null) {
            return false;
        }

        task.stop();
        // Removal succeeds only for a task still waiting in the main queue; a task a worker
        // already took yields false.
        if (taskQueue.size() > 0) {
            return taskQueue.remove(task);
        }

        return false;
    }

    public PrioritizedFutureTask postTask(Runnable r) {
        return postTaskWithPriority(r, 0);
    }

    public PrioritizedFutureTask postTaskWithPriority(Runnable r, int priority) {
        if (r == null) {
            return null;
        }

        PrioritizedFutureTask task =  new PrioritizedFutureTask(r, priority);
        dispatch(task);

        return task;
    }

    public void dispatch(PrioritizedFutureTask task) throws IllegalStateException {
        if (task == null) {
            return;
        }

        // isDone is also true after cancellation, and a FutureTask runs at most once, so a
        // finished or cancelled task is rejected here; postTask wraps a Runnable in a fresh task
        // instead.
        if (task.isDone()) {
            throw new IllegalStateException("task has done, can not submit same task, you can use method submit(Runnable) to submit same Runnable");
        }
        
        // Example with 4 processors: while fewer than 4 threads are active, every task goes to the
        // main pool. Once 4 are busy, a priority-100 task goes to the cached pool and starts at
        // once, while a priority-99 task waits in the main queue.
        if (executor.getActiveCount() < CPU_COUNT) {
            executor.execute(task);
        } else {
            if (task.getPriority() < PrioritizedFutureTask.PRIORITY_THRESHOLD) {
                executor.execute(task);
            } else {
                if (cachedExecutor == null) {
                    // A SynchronousQueue holds nothing, so each task gets an idle or new thread;
                    // idle threads end after 60 seconds.
                    cachedExecutor = new PriorityThreadPoolExecutor(0, Integer.MAX_VALUE,
                            60L, TimeUnit.SECONDS, new SynchronousQueue<Runnable>(), threadFactory);
                }

                cachedExecutor.execute(task);
            }
        }
    }

    private static class PriorityThreadPoolExecutor extends ThreadPoolExecutor {
        public PriorityThreadPoolExecutor(int corePoolSize, int maximumPoolSize,
                                          long keepAliveTime, TimeUnit unit, BlockingQueue<Runnable> workQueue) {
            super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue);
        }

        public PriorityThreadPoolExecutor(int corePoolSize, int maximumPoolSize,
                                          long keepAliveTime, TimeUnit unit, BlockingQueue<Runnable> workQueue,
                                          ThreadFactory threadFactory) {
            super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory);
        }

        /**
         * FutureTask records the runnable's exception instead of throwing it, so the outcome is
         * read through get, which does not block once isDone is true. A failure surfaces as
         * ExecutionException and a stop as CancellationException, and either is passed on as t so
         * notifyFinished reports a failure.
         */
        @Override protected void afterExecute(Runnable r, Throwable t) {
            super.afterExecute(r, t);

            if (r instanceof PrioritizedFutureTask) {
                Integer result = null;
                PrioritizedFutureTask priTask = (PrioritizedFutureTask)r;
                if (t == null && priTask.isDone()) {
                    try {
                        result = priTask.get();
                    } catch (CancellationException e) {
                        t = e;
                        t.printStackTrace();
                    } catch (ExecutionException e) {
                        t = e;
                        t.printStackTrace();
                    } catch (InterruptedException e) {
                        t = e;
                        t.printStackTrace();
                    }
                }
                
                priTask.notifyFinished(result, t);
            }
        }

        @Override
        protected void beforeExecute(Thread thread, Runnable runnable) {
            super.beforeExecute(thread, runnable);

            // Called before run, so the task's state moves from started to running.
            if (runnable instanceof PrioritizedFutureTask) {
                ((PrioritizedFutureTask)runnable).notifyStarted(thread);
            }
        }

        @Override
        protected void terminated() {
            super.terminated();
        }
    }
}
