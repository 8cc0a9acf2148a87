/*
 * Specializes the shared online-operation feed for browsing: the factory writes operation type 7
 * into the caller's own bundle and attaches it as arguments, and the overrides give the title, the
 * ONLINE_BROWSER feed type and list type 15.
 */
package com.solrino.group.groupdetail.online.operation;

import android.os.Bundle;

import com.solrino.dynamic.FeedType;
import com.solrino.group.R;

/**
 * @Desc 在线浏览
 */
public class OnlineBrowserFragment extends OnlineOperationFragment {

    public static OnlineBrowserFragment newInstance(Bundle bundle) {
        OnlineBrowserFragment onlineBrowserFragment = new OnlineBrowserFragment();
        bundle.putInt("operation_type", 7);
        onlineBrowserFragment.setArguments(bundle);
        return onlineBrowserFragment;
    }

    @Override
    protected int getTitleRes() {
        return R.string.group_online_browser_title;
    }

    @Override
    public FeedType getFeedType() {
        return FeedType.ONLINE_BROWSER;
    }

    @Override
    public int getListType() {
        return 15;
    }
}
