package com.solrino.collect.virtual;

/**
 * A list a session list page hands its paging to (BaseSessionListFragment.setVirtualList): the page
 * turns its loading of further pages on or off through it.
 */
public interface VirtualList {

    void setLoadMoreEnabled(boolean enabled);
}
