// Stand-in for SwipeToLoadLayout (Aspsine), repackaged under the bare package swipetoloadlayout: the refresh header's trigger (e_2): told as the
// pull starts, moves, is released, refreshes, completes and resets.
package swipetoloadlayout;

public interface e_2 {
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
