package com.solrino.person.helper;

/**
 * The personal host page's parts whose lists are cached (PersonCacheHelper lists, not per user),
 * each named by its cache key.
 */
public final class HostPageType {

    /** The information part of the host page. */
    public static final String HOST_PAGE_INFO = "HostPageInfo";

    /** The live works tab, the key PersonalLiveWorksPresenter caches under. */
    public static final String HOST_PAGE_TAB_LIVE = PersonCacheType.HOST_PAGE_TAB_LIVE;

    private HostPageType() {
    }
}
