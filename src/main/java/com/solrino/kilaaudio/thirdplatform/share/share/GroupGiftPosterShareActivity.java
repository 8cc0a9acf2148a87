/*
 * Poster share sheet for group gifts: it reuses the base share flow with the group card title and
 * with tracking turned off.
 */
package com.solrino.kilaaudio.thirdplatform.share.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.solrino.kilaaudio.R;
import com.solrino.router.share.ShareDisplayOptions;
import com.solrino.router.share.SocialShareInfo;

/**
 * 群组礼物海报分享页，使用群组分享标题且不上报埋点。
 */
public class GroupGiftPosterShareActivity extends BasePosterShareActivity {

    /**
     * Bundles the share info and options under the base class keys, then starts this activity. The
     * context must be an Activity, because it is cast to Activity to play the es_snack_in enter
     * animation.
     */
    public static void start(Context context, SocialShareInfo shareInfo, ShareDisplayOptions shareOptions) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable(SHARE_DATA, shareInfo);
        bundle.putSerializable(OPTIONS_DATA, shareOptions);
        intent.putExtras(bundle);
        intent.setClass(context, GroupGiftPosterShareActivity.class);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.es_snack_in, 0);
    }

    @Override
    protected boolean isTrackingEnabled() {
        // Returning false makes both trackShareButton and trackDownloadPic return before reporting
        // anything.
        return false;
    }

    @Override
    protected String getShareTitle() {
        return getString(R.string.share_group_card);
    }

    @Override
    protected int getPlaceholderResId() {
        return R.drawable.bg_placeholder_160_222;
    }

    @Override
    public boolean isOpenEdgeToEdge() {
        // Returning true enables edge-to-edge display for this sheet.
        return true;
    }

}
