// Stand-in for SwipeToLoadLayout (Aspsine), repackaged under the bare package swipetoloadlayout: the refresh header's trigger under its plain name:
// told as the pull starts, moves, is released, refreshes, completes and resets.
package swipetoloadlayout;

public interface SwipeRefreshTrigger {
    default void onPrepare() {
    }

    default void onMove(int offset, boolean isComplete, boolean automatic) {
    }

    default void onRelease() {
    }

    default void onRefresh() {
    }

    default void onComplete() {
    }

    default void onReset() {
    }
}
