package com.solrino.group.groupdetail.signin;

import com.solrino.data.person.DataSignEverydayInfo;

/**
 * The group sign-in (punch card) view as SignInPresenter drives it.
 */
public interface SignInView {
    /** The sign-in state, or null when it could not be loaded. */
    void onSignInfoLoaded(DataSignEverydayInfo info);

    void onSignResult(boolean success, String message);

    boolean isActivityAlive();

    String getRequestPage();
}
