package com.solrino.base.threadpool;

/**
 * A task TaskManager can find by name, cancel and tell finished. run() calls execute() unless the
 * task was cancelled before it started; execute() may check isCanceled() to stop early. A task
 * made without a name (null) is never matched by name.
 */
public abstract class NamedRunnable implements Runnable {

    private final String name;
    private volatile boolean canceled;
    private volatile boolean finished;

    public NamedRunnable() {
        this(null);
    }

    public NamedRunnable(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void cancel() {
        canceled = true;
    }

    public boolean isCanceled() {
        return canceled;
    }

    public boolean isFinished() {
        return finished;
    }

    @Override
    public final void run() {
        try {
            if (!canceled) {
                execute();
            }
        } finally {
            finished = true;
        }
    }

    protected abstract void execute();
}
