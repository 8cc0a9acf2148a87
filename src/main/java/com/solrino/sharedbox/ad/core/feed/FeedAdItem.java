package com.solrino.sharedbox.ad.core.feed;

import java.util.List;

/**
 * A list adapter that FeedAdManager inserts ad items into: its data list, the header rows ahead of
 * the data, and the adapter's insert and remove notifications.
 *
 * @param <T> the adapter's item type
 */
public interface FeedAdItem<T> {

    List<T> getDataList();

    int getHeaderCount();

    void notifyItemInserted(int position);

    void notifyItemRemoved(int position);
}
