package com.solrino.person.helper;

/**
 * Keys of the person pages' cached data; PersonCacheHelper adds the user id to each.
 */
public final class PersonCacheKey {

    public static final String PERSONAL_CENTER_INFO = "PersonalCenterInfo";

    private PersonCacheKey() {
    }
}
