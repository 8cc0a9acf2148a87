/*
 * Runs NamedRunnable tasks on a thread pool with an unbounded FIFO queue and keeps its own list of
 * submitted tasks, so they can be looked up, cancelled and removed by name. addTask first removes
 * any listed task with the same name, then records the new task and hands it to the executor.
 * After each run, the executor's afterExecute hook reports the runnable to completionListener,
 * which drops it from the list. The removal methods cancel tasks and take them out of both the
 * queue and the list. Every access to the list is synchronized on the list itself.
 */
package com.solrino.base.threadpool;

import java.util.ArrayList;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskManager {
    private ArrayList<NamedRunnable> tasks = new ArrayList<>();
    private BlockingQueue<Runnable> queue;
    private ListenableThreadPoolExecutor executor;

    /**
     * Fixed-size pool: core and maximum are both maximumPoolSize, and there is no idle timeout.
     */
    public TaskManager(int maximumPoolSize) {
        LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<>();
        ListenableThreadPoolExecutor executor = new ListenableThreadPoolExecutor(
                maximumPoolSize, maximumPoolSize, 0,
                TimeUnit.MILLISECONDS, queue);

        initExecutor(queue, executor);
    }

    /**
     * With an unbounded LinkedBlockingQueue, extra threads are created only when the queue rejects
     * a task, which never happens. With core 2 and max 8, a third concurrent task therefore waits
     * in the queue instead of starting a new thread.
     */
    public TaskManager(int corePoolSize, int maximumPoolSize, long keepAliveTime) {
        LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<>();
        ListenableThreadPoolExecutor executor = new ListenableThreadPoolExecutor(
                corePoolSize, maximumPoolSize, keepAliveTime,
                TimeUnit.MILLISECONDS, queue);

        initExecutor(queue, executor);
    }

    /**
     * True when a task with the same name is listed and reports itself unfinished.
     */
    private boolean isDuplicate(NamedRunnable task) {
        return findUnfinishedTask(task.getName()) != null;
    }

    private void initExecutor(BlockingQueue<Runnable> queue, ListenableThreadPoolExecutor executor) {
        this.queue = queue;
        this.executor = executor;
        this.executor.setListener(completionListener);
    }

    /**
     * Called from a worker thread after each run, so it locks the list like every other access.
     */
    private TaskCompletionListener completionListener = new TaskCompletionListener() {
        @Override public void onTaskCompleted(Runnable task) {
            synchronized (tasks) {
                tasks.remove(task);
            }
        }
    };

    public interface TaskCompletionListener {
        void onTaskCompleted(Runnable task);
    }

    public static class ListenableThreadPoolExecutor extends ThreadPoolExecutor {
        private TaskCompletionListener listener;

        public ListenableThreadPoolExecutor(int corePoolSize, int maximumPoolSize,
                                               long keepAliveTime, TimeUnit unit, BlockingQueue<Runnable> workQueue) {
            super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue);
        }

        public void setListener(TaskCompletionListener listener) {
            this.listener = listener;
        }

        /**
         * Runs on the worker thread after each task, also when the task threw. r is the object
         * that was passed to execute, so the removal finds the listed task.
         */
        @Override protected void afterExecute(Runnable r, Throwable t) {
            super.afterExecute(r, t);
            if (listener != null) {
                listener.onTaskCompleted(r);
            }
        }
    }

    /**
     * Submit a task, first removing any task that has the same name.
     * @param task the task to run
     */
    public void addTask(NamedRunnable task) {
        if (task == null) {
            return;
        }

        // Any earlier task with this name has cancel called on it and is dropped before the new
        // one is listed.
        removeTasksByName(task.getName());

        synchronized (tasks) {
            tasks.add(task);
        }
        // The task is listed before execute, so the completion callback, which may fire on another
        // thread as soon as the task ends, finds it to remove.
        executor.execute(task);
    }

    public NamedRunnable findUnfinishedTask(String name) {
        if (name == null) {
            return null;
        }

        synchronized (tasks) {
            for (int i = 0; i < tasks.size(); i++) {
                NamedRunnable task = tasks.get(i);
                if (name.equals(task.getName()) && !task.isFinished()) {
                    return task;
                }
            }
        }

        return null;
    }

    /**
     * Unlike findUnfinishedTask, returns the first listed match even if it reports finished.
     */
    public NamedRunnable findTask(String name) {
        if (name == null) {
            return null;
        }

        synchronized (tasks) {
            for (int i = 0; i < tasks.size(); i++) {
                NamedRunnable task = tasks.get(i);
                if (name.equals(task.getName())) {
                    return task;
                }
            }
        }

        return null;
    }


    public boolean hasUnfinishedTasks() {
        synchronized (tasks) {
            for (int i = 0; i < tasks.size(); i++) {
                NamedRunnable task = tasks.get(i);
                if (!task.isFinished()) {
                    return true;
                }
            }
        }

        return false;
    }

    public void removeTask(NamedRunnable task) {
        if (task == null) {
            return;
        }

        // A task still in the queue leaves the list only if the queue removal succeeds; if a
        // worker took it in the meantime, it stays listed until afterExecute removes it.
        task.cancel();
        if (queue.contains(task)) {
            if (queue.remove(task)) {
                synchronized (tasks) {
                    tasks.remove(task);
                }
            }
        } else {
            synchronized (tasks) {
                tasks.remove(task);
            }
        }
    }

    public void removeTasksByName(String name) {
        if (name == null) {
            return;
        }

        synchronized (tasks) {
            // Walks backwards because removeTask can shrink the list. The lock is reentrant, so
            // removeTask's own synchronized blocks on the same list do not block.
            for (int i = tasks.size() - 1; i >= 0; i--) {
                NamedRunnable task = tasks.get(i);
                if (name.equals(task.getName())) {
                    removeTask(task);
                }
            }
        }
    }

    public void removeAllTasks() {
        synchronized (tasks) {
            // Iterate backwards so removals do not skip entries
            for (int i = tasks.size() - 1; i >= 0; i--) {
                NamedRunnable task = tasks.get(i);
                if (task != null) {
                    // Same cancel-then-dequeue rule as removeTask, applied inline under a single
                    // lock for every task.
                    task.cancel();
                    if (queue.contains(task)) {
                        if (queue.remove(task)) {
                            tasks.remove(task);
                        }
                    } else {
                        tasks.remove(task);
                    }
                }
            }
        }
    }
}
