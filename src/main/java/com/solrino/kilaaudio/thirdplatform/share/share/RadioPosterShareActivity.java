/*
 * Sets up the shared poster share screen for radio content: it enables tracking and edge-to-edge
 * display, titles the screen with the share card string, and uses a radio drama placeholder image.
 * launch stores the payload and options under the same extra keys as the group gift sheet. It must
 * be given an Activity context, because it casts the context to set the enter animation.
 */
package com.solrino.kilaaudio.thirdplatform.share.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.solrino.kilaaudio.R;
import com.solrino.router.share.ShareDisplayOptions;
import com.solrino.router.share.SocialShareInfo;

public class RadioPosterShareActivity extends BasePosterShareActivity {

    @Override
    protected boolean isTrackingEnabled() {
        return true;
    }

    @Override
    protected String getShareTitle() {
        return getString(R.string.share_card);
    }

    @Override
    protected int getPlaceholderResId() {
        return R.drawable.radio_drama_detail_share_default;
    }

    public static void launch(Context context, SocialShareInfo shareInfo,
            ShareDisplayOptions options) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("share_data", shareInfo);
        bundle.putSerializable("options_data", options);
        intent.putExtras(bundle);
        intent.setClass(context, RadioPosterShareActivity.class);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.es_snack_in, 0);
    }

    @Override
    public boolean isOpenEdgeToEdge() {
        return true;
    }
}
