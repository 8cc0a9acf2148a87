// Stand-in for SwipeToLoadLayout (Aspsine), repackaged under the bare package swipetoloadlayout: the load-more footer's trigger.
package swipetoloadlayout;

public interface SwipeLoadMoreTrigger {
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
