/*
 * Declares a readiness query plus two notification hooks, onPrepared and onRelease, for
 * implementors.
 */
package app.ui.callback;

public interface PlaybackCallback {
    boolean isReady();

    void onPrepared();

    void onRelease();
}
