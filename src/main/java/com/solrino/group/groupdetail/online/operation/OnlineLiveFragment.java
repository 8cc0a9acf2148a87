/*
 * Specializes the shared online-operation feed for live streams, with the ONLINE_LIVE feed type
 * and list type 16.
 */
package com.solrino.group.groupdetail.online.operation;

import android.os.Bundle;

import com.solrino.dynamic.FeedType;
import com.solrino.group.R;

/**
 * @Desc 直播中
 */
public class OnlineLiveFragment extends OnlineOperationFragment {

    public static OnlineLiveFragment newInstance(Bundle bundle) {
        // Operation type 2 is written to the caller's bundle before construction; the order is
        // harmless since the same bundle is attached afterwards.
        bundle.putInt("operation_type", 2);
        OnlineLiveFragment onlineVideoFragment = new OnlineLiveFragment();
        onlineVideoFragment.setArguments(bundle);
        return onlineVideoFragment;
    }

    @Override
    protected int getTitleRes() {
        return R.string.group_online_living_title;
    }

    @Override
    public FeedType getFeedType() {
        return FeedType.ONLINE_LIVE;
    }

    @Override
    public int getListType() {
        return 16;
    }
}
