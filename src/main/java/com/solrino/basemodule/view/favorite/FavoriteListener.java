package com.solrino.basemodule.view.favorite;

/**
 * The favorite button as its FavoriteRequest sees it: the page the request is sent for, whether
 * the button's screen is gone, and the request's outcome.
 */
public interface FavoriteListener {

    String getRequestPage();

    /**
     * Once true, the request's outcome is not reported.
     */
    boolean isDestoryed();

    void onRequestSuccess();

    void onRequestFailed();

    void showToast(int resId);
}
