/*
 * Callback that reports a feed position, or a position with an item of any type.
 */
package com.solrino.sharedbox.ad.core.feed;

public interface FeedAdListener {
    void notifyPosition(int i);

    <T> void notifyItem(int i, T t);
}
