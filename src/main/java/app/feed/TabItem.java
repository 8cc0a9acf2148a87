/*
 * Read-only contract for a tab entry: its order, count, title and subtitle.
 */
package app.feed;

public interface TabItem {
    int getOrder();

    int getCount();

    String getTitle();

    String getSubtitle();
}
