package com.solrino.router.share;

import android.app.Activity;

/**
 * The host's side of sharing a live room when going live: the share service reads the host's
 * activity and hands back the chosen platform, the auto-share choice and the start of the
 * countdown.
 */
public interface ShareCallback {

    Activity getActivity();

    boolean isUIDetach();

    void showCountDownAnim();

    void updateAutoShare(boolean isAutoShare);

    void updateHostChooseShareType(int shareType);
}
