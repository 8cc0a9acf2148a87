package com.solrino.person.helper;

import java.util.Collections;

/**
 * State of the personal host page kept across screens. Its cached lists are not per user, so they
 * are reset when the account logs out (LogoutUtil), and the next account does not see them.
 */
public final class PersonPageHelper {

    private PersonPageHelper() {
    }

    /**
     * Empties the cached list of one part of the host page; pageType is a HostPageType key.
     */
    public static void resetPage(String pageType) {
        PersonCacheHelper.putList(pageType, Collections.emptyList());
    }
}
