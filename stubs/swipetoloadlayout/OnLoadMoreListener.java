// Stand-in for SwipeToLoadLayout (Aspsine), repackaged under the bare package swipetoloadlayout: the load-more listener under its plain name.
package swipetoloadlayout;

public interface OnLoadMoreListener extends b_2 {
}
