// Stand-in for SwipeToLoadLayout (Aspsine), repackaged under the bare package swipetoloadlayout: the refresh header's trigger under its plain name.
package swipetoloadlayout;

public interface SwipeRefreshTrigger extends e_2 {
}
