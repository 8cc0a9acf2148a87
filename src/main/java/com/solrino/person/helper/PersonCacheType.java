package com.solrino.person.helper;

/**
 * Keys of the person pages' cached lists.
 */
public final class PersonCacheType {

    public static final String HOST_PAGE_TAB_LIVE = "HostPageTabLive";

    private PersonCacheType() {
    }
}
