/*
 * Specializes the shared online-operation feed for comments, in the same way as the browsing
 * variant.
 */
package com.solrino.group.groupdetail.online.operation;

import android.os.Bundle;

import com.solrino.dynamic.FeedType;
import com.solrino.group.R;

/**
 * @Desc 在线评论
 */
public class OnlineCommentFragment extends OnlineOperationFragment {

    public static OnlineCommentFragment newInstance(Bundle bundle) {
        OnlineCommentFragment onlineBrowserFragment = new OnlineCommentFragment();
        // Operation type 6 goes into the caller's bundle itself; the base class reads it back to
        // set the member page type.
        bundle.putInt("operation_type", 6);
        onlineBrowserFragment.setArguments(bundle);
        return onlineBrowserFragment;
    }

    @Override
    protected int getTitleRes() {
        return R.string.group_onine_comment_title;
    }

    @Override
    public FeedType getFeedType() {
        return FeedType.ONLINE_COMMENT;
    }

    @Override
    public int getListType() {
        return 14;
    }
}
