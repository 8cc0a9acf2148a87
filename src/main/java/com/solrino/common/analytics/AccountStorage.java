package com.solrino.common.analytics;

/**
 * The signed-in account as the analytics events read it: handed to AnalyticsManager.init. Its
 * uid, member type and member flag go into each event; its key, when set, encrypts the device id.
 */
public interface AccountStorage {

    long getUid();

    int getMemberType();

    boolean isMember();

    boolean isLogin();

    String getEncryptKey();
}
