/*
 * Sets up the poster share screen for radio content: launch packs the share data and options into
 * extras and starts the screen with the slide-in animation, and the overrides always allow
 * sharing, use the share-card title and a radio drama placeholder, and request edge-to-edge
 * display.
 */
package com.solrino.collect.share.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.solrino.collect.R;
import com.solrino.router.share.ShareOptions;
import com.solrino.router.share.SocialShareInfo;

public class RadioPosterShareActivity extends BasePosterShareActivity {

    public static void launch(Context context, SocialShareInfo socialShareInfo, ShareOptions options) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // These literal keys match the SHARE_DATA_KEY and OPTIONS_DATA_KEY values in
        // GroupGiftShareActivity.
        bundle.putSerializable("share_data", socialShareInfo);
        bundle.putSerializable("options_data", options);
        intent.putExtras(bundle);
        intent.setClass(context, RadioPosterShareActivity.class);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.es_snack_in, 0);
    }

    @Override
    protected boolean isShareAllowed() {
        return true;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.share_card);
    }

    @Override
    protected int getPlaceholderResId() {
        return R.drawable.radio_drama_detail_share_default;
    }

    @Override
    public boolean isOpenEdgeToEdge() {
        return true;
    }
}
