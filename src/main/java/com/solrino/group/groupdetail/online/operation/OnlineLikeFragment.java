/*
 * Specializes the shared online-operation feed for likes, with operation type 5, the ONLINE_LIKE
 * feed type and list type 13.
 */
package com.solrino.group.groupdetail.online.operation;

import android.os.Bundle;

import com.solrino.dynamic.FeedType;
import com.solrino.group.R;

/**
 * @Desc 在线点赞
 */
public class OnlineLikeFragment extends OnlineOperationFragment {

    /**
     * Returns the base type, so callers get no like-specific members without a cast; the bundle is
     * changed in place.
     */
    public static OnlineOperationFragment newInstance(Bundle bundle) {
        OnlineLikeFragment onlineBrowserFragment = new OnlineLikeFragment();
        bundle.putInt("operation_type", 5);
        onlineBrowserFragment.setArguments(bundle);
        return onlineBrowserFragment;
    }

    @Override
    public FeedType getFeedType() {
        return FeedType.ONLINE_LIKE;
    }

    @Override
    protected int getTitleRes() {
        return R.string.group_online_like_title;
    }

    @Override
    public int getListType() {
        return 13;
    }
}
