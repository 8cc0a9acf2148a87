// Stand-in for SwipeToLoadLayout (Aspsine), repackaged under the bare package swipetoloadlayout: OnLoadMoreListener under the name b_2.
package swipetoloadlayout;

public interface b_2 {
    void onLoadMore();
}
