package com.solrino.imsdk.core.util;

/**
 * Debug-log switch of the IM core (WBIMLiveClient.enableDebugLog).
 */
public class MyLog {
    public static volatile boolean isOpenDebugLog = false;

    private MyLog() {
    }
}
