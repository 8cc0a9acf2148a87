// Stand-in for SwipeToLoadLayout (Aspsine), repackaged under the bare package swipetoloadlayout: OnRefreshListener under the name a_2.
package swipetoloadlayout;

public interface a_2 {
    void onRefresh();
}
