/*
 * Plays one teenager-mode video full screen. start() puts a DataTeenagerMode into the launch
 * intent. onCreate binds the title, subtitle and player views, then initData reads that object
 * back, fills the texts, hands it to the player and starts playback. After that, the lifecycle
 * callbacks drive the shared PlayerManager: they pause it, resume it unless the user paused by
 * tapping, and release it on destroy.
 */
package com.solrino.video.youthplayer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import analytics3.AnalyticsUtil;
import account.ServiceHub;

import com.solrino.base.baseclass.BaseActivity;
import com.solrino.collect.yocamediaplayer.manager.PlayerManager;
import com.solrino.data.teenager.DataTeenagerMode;
import com.solrino.sharedbox.dns.DnsResolver;
import com.solrino.sharedbox.dns.DnsUpdateListener;
import com.solrino.video.R;

import java.lang.ref.SoftReference;

public class YouthBlackFeedActivity extends BaseActivity {

    public static final String TAG = "YouthBlackFeedActivity";

    public static final String EXTRA_TEENAGER_MODE = "DataTeenagerMode";

    private TextView titleView;
    private TextView subTitleView;
    private YouthSimpleVideoPlayer videoPlayer;

    private void initData() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        // The extra is read back under the same key that start() writes, with
        // getSerializableExtra.
        DataTeenagerMode data = (DataTeenagerMode) intent.getSerializableExtra(EXTRA_TEENAGER_MODE);

        titleView.setText(data.getTitle());
        subTitleView.setText(data.getIntroduce());
        videoPlayer.setVideoData(data);
        // When PlayerManager reports a DNS update, a DNS failure dialog is shown for this
        // activity, which is passed wrapped in a SoftReference.
        PlayerManager.getInstance().setDnsUpdateListener(new DnsUpdateListener() {
            @Override
            public void onDnsUpdated() {
                DnsResolver.getInstance().showDnsFailDialog(new SoftReference<>(YouthBlackFeedActivity.this));
            }
        });
        // Playback starts only after setVideoData, because setVideoData is where the player gets
        // its link through setUp.
        videoPlayer.startPlayLogic2("YouthBlackFeedActivityinitData");
    }

    public static void start(Context context, DataTeenagerMode dataTeenagerMode) {
        Intent starter = new Intent(context, YouthBlackFeedActivity.class);
        // initData reads this object back with getSerializableExtra, so it must travel as a
        // Serializable extra under EXTRA_TEENAGER_MODE.
        starter.putExtra(EXTRA_TEENAGER_MODE, dataTeenagerMode);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_activity_youth_black_feed);
        videoPlayer = findViewById(R.id.youth_sample_cover_video_black);
        titleView = findViewById(R.id.tv_video_title);
        subTitleView = findViewById(R.id.tv_video_subTitle);
        findViewById(R.id.iv_video_feed_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // initData writes into titleView, subTitleView and videoPlayer, so it must run after the
        // findViewById calls above.
        initData();
        // The show event is only recorded when the app shell service does not ask to skip
        // reporting.
        if (!ServiceHub.getInstance().getAppShellService().shouldSkipReport()) {
            AnalyticsUtil.onEvent(this, "teen_video_playback_show");
        }
    }

    @Override
    public boolean isOpenEdgeToEdge() {
        return true;
    }

    @Override
    protected void onDestroy() {
        // Both the singleton player and all players are released before super.onDestroy, so
        // playback does not outlive the screen.
        PlayerManager.getInstance().releasePlayer("YouthBlackFeedActivity onDestroy");
        PlayerManager.releaseAll("YouthBlackFeedActivity onDestroy");
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        PlayerManager.pause("YouthBlackFeedActivity onPause()");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // If the user paused by tapping the video, returning to the screen keeps it paused instead
        // of resuming.
        if (!videoPlayer.isUserPaused()) {
            PlayerManager.resume("YouthBlackFeedActivity onResume()");
        }
    }

    /**
     * This empty override replaces the base class's backToHome, so nothing happens here when it is
     * called.
     */
    @Override
    protected void backToHome() {

    }

    @Override
    public boolean canShowGlobalPushView(long currentTime, long lastShowTime) {
        // Returns false for any time values.
        return false;
    }
}
