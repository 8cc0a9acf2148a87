package com.solrino.imsdk.core.interfaces;

/**
 * Set on WBIMLiveClient to receive its link logs; nothing in the app calls it yet.
 */
public interface WBIMLiveLogCallBack {
}
