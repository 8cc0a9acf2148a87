/*
 * Schedules queued download tasks across three priority queues and a running list, starting at
 * most maxRunning of them at a time on a small thread pool. enqueue files a task by priority and
 * calls dispatch. dispatch drains the queues in top, high, normal order into the running list
 * while a slot is free, then submits those tasks. Each task calls finish when its run ends, which
 * frees the slot and dispatches again; all public methods share this object's lock.
 */
package com.solrino.sharedbox.lottie.download.task;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 下载调度器
 */
public class TaskDispatcher {

    /**
     * 待执行队列，优先级很高
     */
    private final LinkedBlockingDeque<DownloadTask.QueuedTask> topQueue = new LinkedBlockingDeque<>();
    /**
     * 待执行队列，优先级高
     */
    private final LinkedBlockingDeque<DownloadTask.QueuedTask> highQueue = new LinkedBlockingDeque<>();
    /**
     * 待执行队列，优先级普通
     */
    private final LinkedBlockingDeque<DownloadTask.QueuedTask> normalQueue = new LinkedBlockingDeque<>();


    /**
     * 正在执行队列
     */
    private final LinkedBlockingDeque<DownloadTask.QueuedTask> runningList = new LinkedBlockingDeque<>();

    /**
     * 执行任务池 同一时间最大执行数
     */
    private int maxRunning = 1;
    /**
     * 最大并行数
     */
    private int poolSize = maxRunning + 1;
    /**
     * 后台执行任务池
     */
    private final ExecutorService executor = new ThreadPoolExecutor(0, poolSize,
            60L, TimeUnit.SECONDS, new SynchronousQueue<Runnable>(),
            new ThreadFactory() {
                // Threads are named "DownDispatcher - 0", "DownDispatcher - 1" and so on. The
                // SynchronousQueue hands work straight to a thread and keeps no backlog. The pool
                // has one more thread than maxRunning because finish runs on a worker before its
                // run returns, so the next task is submitted while that thread is still busy.
                final AtomicInteger counter = new AtomicInteger(0);

                @Override
                public Thread newThread(Runnable r) {
                    Thread thread = new Thread(r);
                    thread.setName("DownDispatcher - " + counter.getAndIncrement());
                    return thread;
                }
            });

    private List<DownloadTask.QueuedTask> collect(List<DownloadTask.QueuedTask> list,
                                                  Iterator<DownloadTask.QueuedTask> iterator) {
        // Tasks join runningList before they start, so later collect calls in the same dispatch
        // see the slot as taken. The list is created only when a task is moved, so null means
        // nothing was moved.
        while (iterator.hasNext() && countRunning() < maxRunning) {
            if (list == null) {
                list = new ArrayList<>();
            }
            DownloadTask.QueuedTask task = iterator.next();
            iterator.remove();
            list.add(task);
            runningList.add(task);
        }
        return list;
    }

    private int countRunning() {
        return runningList.size();
    }

    public synchronized void enqueue(DownloadTask.QueuedTask task) {

        // PRIORITY_HIGH and above go to topQueue, PRIORITY_NORMAL to highQueue, and PRIORITY_LOW
        // or below to normalQueue.
        if (task.getPriority() >= TaskInfo.PRIORITY_HIGH) {
            topQueue.add(task);
        } else if (task.getPriority() >= TaskInfo.PRIORITY_NORMAL) {
            highQueue.add(task);
        } else {
            normalQueue.add(task);
        }
        dispatch();

    }

    public synchronized void finish(DownloadTask.QueuedTask task) {
        try {
            runningList.remove(task);
        } finally {
            // Runs in finally so that the next task starts even if removal throws.
            dispatch();
        }
    }

    public synchronized int getHighCount() {
        return highQueue.size();
    }

    public synchronized int getNormalCount() {
        return normalQueue.size();
    }

    /**
     * 查询状态
     */
    public synchronized int getRunningCount() {
        return runningList.size();
    }

    public synchronized int getTopCount() {
        return topQueue.size();
    }

    public synchronized void dispatch() {
        List<DownloadTask.QueuedTask> executingList = null;
        executingList = collect(executingList, topQueue.iterator());
        executingList = collect(executingList, highQueue.iterator());
        executingList = collect(executingList, normalQueue.iterator());
        if (executingList == null) {
            return;
        }
        for (DownloadTask.QueuedTask task : executingList) {
            // Submission happens while this lock is held; a rejected task calls finish, which
            // re-enters the lock and dispatches again.
            task.start(executor);
        }

    }

}
