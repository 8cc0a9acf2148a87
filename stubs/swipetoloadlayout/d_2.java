// Stand-in for SwipeToLoadLayout (Aspsine), repackaged under the bare package swipetoloadlayout: the load-more footer's trigger (d_2).
package swipetoloadlayout;

public interface d_2 {
    default void onPrepare() {
    }

    default void onMove(int offset, boolean isComplete, boolean automatic) {
    }

    default void onRelease() {
    }

    default void onLoadMore() {
    }

    default void onComplete() {
    }

    default void onReset() {
    }
}
