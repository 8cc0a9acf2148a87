/*
 * A group-card version of the poster share screen that keeps every flow of BasePosterShareActivity
 * but turns off share analytics, uses its own title and enables edge-to-edge display. launch packs
 * the share data and options under the base class keys, starts the activity and plays the slide-in
 * animation that pairs with the base exit animation.
 */
package com.solrino.collect.share.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.solrino.collect.R;
import com.solrino.router.share.ShareOptions;
import com.solrino.router.share.SocialShareInfo;

public class GroupGiftPosterShareActivity extends BasePosterShareActivity {

    @Override
    protected boolean isShareAllowed() {
        return false;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.share_group_card);
    }

    @Override
    protected int getPlaceholderResId() {
        return R.drawable.bg_placeholder_160_222;
    }

    @Override
    public boolean isOpenEdgeToEdge() {
        return true;
    }

    /**
     * The context must be an Activity, because the transition call casts it.
     */
    public static void launch(Context context, SocialShareInfo shareData, ShareOptions shareOptions) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable(SHARE_DATA_KEY, shareData);
        bundle.putSerializable(OPTIONS_DATA_KEY, shareOptions);
        intent.putExtras(bundle);
        intent.setClass(context, GroupGiftPosterShareActivity.class);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.es_snack_in, 0);
    }
}
