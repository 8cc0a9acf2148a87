package app.liveroom.listener;

/**
 * Work that waits on a check (the mic-lock query): run() when the check lets it go on,
 * onFinish() when the check ends it instead.
 */
public abstract class BaseTask {

    public abstract void run();

    public void onFinish() {
    }
}
