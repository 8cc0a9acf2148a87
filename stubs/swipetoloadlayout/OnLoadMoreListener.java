// Stand-in for SwipeToLoadLayout (Aspsine), repackaged under the bare package swipetoloadlayout: the load-more listener under its plain name.
package swipetoloadlayout;

public interface OnLoadMoreListener {
    void onLoadMore();
}
