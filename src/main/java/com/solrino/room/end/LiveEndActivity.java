/*
 * Shows the end-of-broadcast screen as an activity that hosts the summary dialog. The static
 * launchers pack a DataEndLive payload and role flags into the Intent. onCreate reads them back
 * with the same keys, opens LiveEndFragment in host or guest mode, and paints a full-screen
 * background from the broadcaster's portrait.
 */
package com.solrino.room.end;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.solrino.base.baseclass.BaseActivity;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.data.live.endlive.DataEndLive;
import com.solrino.room.R;

import analytics3.AnalyticsUtil;
import account.ServiceHub;

public class LiveEndActivity extends BaseActivity {

    /**
     * Intent extra keys shared by the launchers and onCreate. If a key changes on one side only,
     * onCreate silently falls back to null or false.
     */
    private static final String EXTRA_DATA = "data";

    private static final String EXTRA_IS_HOST = "is_host";

    private final static String EXTRA_SHOW_PLAYBACK_BTN = "is_show_playback_btn";

    public static String ANALYTICS_TAG = "Android_LiveEndActivity";
    /**
     * Host mode never writes the playback extra, so onCreate reads false for it. showAsHost hides
     * the playback button regardless.
     */
    public static void launchAsHost(Context context, DataEndLive response) {
        Intent i = new Intent(context, LiveEndActivity.class);
        i.putExtra(EXTRA_DATA, response);
        i.putExtra(EXTRA_IS_HOST, true);
        context.startActivity(i);
    }

    public static void launchAsViewer(Context context, DataEndLive response, boolean showPlaybackBtn) {
        Intent i = new Intent(context, LiveEndActivity.class);
        i.putExtra(EXTRA_DATA, response);
        i.putExtra(EXTRA_IS_HOST, false);
        i.putExtra(EXTRA_SHOW_PLAYBACK_BTN, showPlaybackBtn);
        context.startActivity(i);
    }

    @Override
    public void finish() {
        super.finish();
        // Placed after super.finish so the slide animation applies to this activity's closing
        // transition.
        overridePendingTransition(R.anim.slide_bottom_in_ex, R.anim.slide_bottom_out);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to the share service, so share flows started from the dialog's
        // share buttons get their callback through this activity.
        ServiceHub.getInstance().getShareService().handleResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_end);
        AnalyticsUtil.onEvent(this,"load_liveend");

        // The payload is null if the activity was started without the extra. The fragment and the
        // background code below both tolerate null.
        DataEndLive response = (DataEndLive) getIntent().getSerializableExtra(EXTRA_DATA);
        boolean isHost = getIntent().getBooleanExtra(EXTRA_IS_HOST, false);
        boolean showPlaybackBtn = getIntent().getBooleanExtra(EXTRA_SHOW_PLAYBACK_BTN,false);

        if (isHost) {
            LiveEndFragment.showAsHost(this, response);
        } else {
            LiveEndFragment.showAsGuest(this, response,showPlaybackBtn);
        }

        ImageView liveBackground = findViewById(R.id.iv_live_background);
        // The default drawable is set first so a background shows when there is no portrait. It is
        // also the placeholder and error image for the load.
        int bgResId = R.drawable.bg_bro;
        liveBackground.setBackgroundResource(bgResId);
        if (response != null && response.getRoomResp() != null
                && response.getRoomResp().getUserInfo() != null) {
            // The portrait is loaded at full screen size because it fills the whole background
            // view.
            ImageLoadOptions options = ImageLoadOptions.create()
                    .setResizeSizePx(DensityUtils.getScreenWidth(this),
                            DensityUtils.getScreenHeight(this))
                    .setPlaceholderAndErrorDrawable(bgResId)
                    .build();
            UxinImageLoader.getInstance().displayWithOptions(
                    liveBackground,
                    response.getRoomResp().getUserInfo().getHeadPortraitUrl(),
                    options
            );
        }
    }
}
