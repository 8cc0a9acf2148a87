// Stand-in for SwipeToLoadLayout (Aspsine), repackaged under the bare package swipetoloadlayout: the refresh listener under its plain name.
package swipetoloadlayout;

public interface OnRefreshListener {
    void onRefresh();
}
