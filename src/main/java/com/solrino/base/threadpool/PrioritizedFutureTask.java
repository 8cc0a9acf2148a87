/*
 * Wraps a Runnable in a FutureTask that yields 0 on completion and adds a priority, a global
 * creation sequence and a name. The priority and sequence order the task in a priority queue, and
 * a TaskListener observes it. ThreadPoolManager's executor calls notifyStarted before run and
 * notifyFinished after it. run itself sets the state to running and fires onRun, and
 * notifyFinished turns the outcome into a result code and message. stop marks a pending or started
 * task finished and cancels it without interrupting, and a stopped task's run returns at once.
 */
package com.solrino.base.threadpool;

import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The prioritized task which runs in thread executor asynchronously.
 */
public class PrioritizedFutureTask extends FutureTask<Integer> implements
        Comparable<PrioritizedFutureTask> {

    /**
     * Although the values are single bits, state holds one at a time: pending until notifyStarted,
     * then started, running inside run, and finished.
     */
    public static final int STATE_PENDING = 0x1;
    public static final int STATE_STARTED = 0x2;
    public static final int STATE_RUNNING = 0x4;
    public static final int STATE_FINISHED = 0x8;

    private static final int DEFAULT_PRIORITY = 0;
    /**
     * Shared by all tasks; each constructor call takes the next value, so earlier-created tasks
     * have lower sequences and default names such as task.No-0, task.No-1.
     */
    static final AtomicInteger SEQUENCE_COUNTER = new AtomicInteger(0);

    public static final int RESULT_SUCCESS = 0;
    public static final int RESULT_FAILURE = -1;
    public static final int RESULT_UNKNOWN = 1;
    
    public static final int PRIORITY_THRESHOLD = 100;

    private int priority = DEFAULT_PRIORITY;
    private int sequence;
    private String name;
    private int state = STATE_PENDING;
    private boolean stopped;

    private TaskListener listener;

    public PrioritizedFutureTask(Runnable runnable) {
        this(runnable, DEFAULT_PRIORITY);
    }

    public PrioritizedFutureTask(Runnable runnable, int prioriy) {
        // The FutureTask result is the fixed value 0, so get returns 0 after normal completion.
        super(runnable, 0);

        this.priority = prioriy;

        this.sequence = SEQUENCE_COUNTER.getAndIncrement();
        this.name = "task.No-" + sequence;
    }

    public interface TaskListener {
        void onRun();
        
        void onStarted(Thread thread);

        void onFinished(int code, String description);
    }

    public int getState() {
        return state;
    }

    public String getName() {
        return this.name;
    }

    public int getPriority() {
        return priority;
    }

    public int getSequence() {
        return sequence;
    }


    protected void notifyFinished(Integer value, Throwable t) {
        state = STATE_FINISHED;

        if (listener != null) {
            int resultCode;
            String message;
            // A null value or any throwable counts as failure; the exception text is added only
            // when the task was not stopped, otherwise the message notes the stop.
            if (value == null || t != null) {
                resultCode = RESULT_FAILURE;
                message = "task executed failure, result:" + value;
                if (t != null && !stopped) {
                    message += ", exception:" + t.getMessage();
                } else {
                    if (stopped) {
                        message += ", stopped by user";
                    }
                }
            } else {
                resultCode = RESULT_SUCCESS;
                message = "task completed normally";
            }

            listener.onFinished(resultCode, message);
        }
    }

    protected void notifyStarted(Thread thread) {
        state = STATE_STARTED;

        if (listener != null) {
            listener.onStarted(thread);
        }
    }

    public void setListener(TaskListener listener) {
        this.listener = listener;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void stop() {
        // Only pending or started tasks can be stopped; once run has set the state to running,
        // stop does nothing. cancel(false) does not interrupt a thread.
        if (state == STATE_PENDING || state == STATE_STARTED) {
            stopped = true;
            state = STATE_FINISHED;
            cancel(false);
        }
    }

    @Override
    public void run() {
        // Covers a task stopped while queued: run skips both the listener and the wrapped
        // runnable.
        if (stopped) {
            return;
        }

        state = STATE_RUNNING;
        if (listener != null) {
            listener.onRun();
        }

        super.run();
    }

    /**
     * Compare tasks priority with another, if priority equals, then compare insertion sequence.
     * A higher priority value sorts first; tasks of equal priority keep their insertion order.
     *
     * @param another {@link PrioritizedFutureTask} The other task compared to current.
     * @return int Results of comparisons.
     */
    @Override
    public int compareTo(PrioritizedFutureTask another) {
        // Example: priority 5 against 2 gives 2 - 5 = -3, so the priority-5 task sorts first; at
        // equal priority, sequence 3 against 7 gives -4, so the older task sorts first.
        int returnVal = another.getPriority() - priority;
        if (returnVal == 0 && this != another) {
            returnVal = sequence - another.getSequence();
        }

        return returnVal;
    }
}
