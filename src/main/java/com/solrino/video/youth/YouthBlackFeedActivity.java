/*
 * Full-screen page that plays one teen-mode video passed in through start(). onCreate wires the
 * views, then initPlayer builds the option chain and registers an activity-request listener, then
 * bindData reads the DataTeenagerMode extra. bindData fills the title and subtitle, hands the size
 * and cover to YouthBlackFeedVideoPlayer, and applies the option chain with the video id and link
 * to that player. Pause, resume and destroy each make a call on the shared a_2 entry point.
 * onResume first checks the player's clickPause flag and skips its call for a video the user
 * paused by tapping.
 */
package com.solrino.video.youth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.solrino.base.baseclass.BaseActivity;
import com.solrino.data.person.push.DataJPushInfo;
import com.solrino.data.teenager.DataTeenagerMode;
import com.solrino.base.network.state.ActivityRefHolder;
import com.solrino.base.network.state.ActivityRequestListener;
import com.solrino.base.utils.AnalyticsUtils;
import com.solrino.gsylibrarysource.d.g;
import com.solrino.gsylibrarysource.video.base.GSYVideoView;
import com.solrino.library.utils.device.ActivityUtil;
import com.solrino.base.log.AppLog;
import com.solrino.video.R;

import java.lang.ref.SoftReference;

public class YouthBlackFeedActivity extends BaseActivity {

    public static final String TAG = "YouthBlackFeedActivity";
    public static final String EXTRA_DATA_TEENAGER_MODE = "DataTeenagerMode";

    private YouthBlackFeedVideoPlayer videoPlayer;
    private com.solrino.gsylibrarysource.b.a_2 videoOptionBuilder;
    private TextView titleView;
    private TextView subTitleView;


    /**
     * Puts content into the intent under EXTRA_DATA_TEENAGER_MODE; bindData reads it back as a
     * serializable extra with the same key.
     */
    public static void start(Context context, DataTeenagerMode content) {
        Intent intent = new Intent(context, YouthBlackFeedActivity.class);
        intent.putExtra(EXTRA_DATA_TEENAGER_MODE, content);
        context.startActivity(intent);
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

        // initPlayer has to run before bindData, which only applies the option chain when
        // videoOptionBuilder is non-null.
        initPlayer();
        bindData();
        AnalyticsUtils.onEvent(this, "teen_video_playback_show");

    }

    private void initPlayer() {
        // The options stay on this one builder until bindData adds the per-video id, link and
        // width and applies the chain to videoPlayer.
        videoOptionBuilder = new com.solrino.gsylibrarysource.b.a_2();
        // Playback options for this page
        videoOptionBuilder.f(true)
                .g(false)
                .c("Android_BlackFeedFragment")
                .e(1)
                .c(false)
                .a("BlackFeedAdapter")
                .a(false)
                .n(false)
                .f(3000)
                .a(6)
                .a(new g() {
                    @Override
                    public void a(String url, Object... objects) {
                        super.a(url, objects);
                        com.solrino.gsylibrarysource.a_2.a().a(false);
                        AppLog.debug(TAG, "onPrepared");
                    }

                    @Override
                    public void d(String url, Object... objects) {
                        super.d(url, objects);
                        com.solrino.gsylibrarysource.a_2.a().a(false);
                        AppLog.debug(TAG, "onQuitFullscreen");
                    }

                    @Override
                    public void e(String url, Object... objects) {
                        super.e(url, objects);
                        com.solrino.gsylibrarysource.a_2.a().a(false);
                        AppLog.debug(TAG, "onEnterFullscreen");
                    }

                    @Override
                    public void f(String url, Object... objects) {
                        super.f(url, objects);
                        com.solrino.gsylibrarysource.a_2.a().a(false);
                        AppLog.debug(TAG, "onQuitSmallWidget");
                    }

                    @Override
                    public void g(String url, Object... objects) {
                        com.solrino.gsylibrarysource.a_2.a().a(false);
                        AppLog.debug(TAG, "onEnterSmallWidget");
                    }

                    @Override
                    public void h(String url, Object... objects) {
                        super.h(url, objects);
                        AppLog.debug(TAG, "onPlayError");
                    }
                });
        // This listener stays registered until onDestroy replaces it with null.
        com.solrino.gsylibrarysource.a_2.a().a(new ActivityRequestListener() {
            @Override
            public void onActivityRequest() {
                // A SoftReference lets the holder reach this activity without keeping it strongly
                // reachable after it finishes.
                ActivityRefHolder.getInstance().setActivity(new SoftReference<Activity>(YouthBlackFeedActivity.this));
            }
        });
    }

    private void bindData() {
        Intent intent = getIntent();
        // Without an intent, nothing is bound and the player is never handed the option chain from
        // here.
        if (intent == null) {
            return;
        }
        DataTeenagerMode content = (DataTeenagerMode) intent.getSerializableExtra(EXTRA_DATA_TEENAGER_MODE);
        titleView.setText(content.getTitle());
        subTitleView.setText(content.getIntroduce());
        // Width and height have to be set before the cover call below, because the player's
        // a(String, int) reads them to choose the cover layout and scale type; zero or unset sizes
        // fall back to plain image loading.
        videoPlayer.setVideoWidth(content.getWidth());
        videoPlayer.setVideoHeight(content.getHeight());
        videoPlayer.a(content.getBackground(), -1);

        if (null != videoOptionBuilder) {
            // The screen width comes from the app-wide context held by AppResources, not from this
            // activity.
            videoOptionBuilder.b(content.getId()).b(content.getLink()).l(ActivityUtil.getScreenWidth(app.appinit.AppResources.getInstance().getContext())).d(0).a(videoPlayer);
        }

        videoPlayer.l();
    }

    @Override
    public boolean canShowGlobalPushView(long roomId, long userId) {
        // Returning false for every room and user keeps global push views off this page.
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        com.solrino.gsylibrarysource.a_2.e();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // clickPause is set by a tap from state 2 and cleared by other taps or a finished drag, so
        // a video paused by tapping is not passed to a_2.f() when the page returns.
        if (!videoPlayer.isClickPause()) {
            com.solrino.gsylibrarysource.a_2.f();
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the listener registered in initPlayer, so the shared instance no longer calls
        // back into this finishing activity.
        com.solrino.gsylibrarysource.a_2.a().a((ActivityRequestListener) null);
        GSYVideoView.a("YouthBlackFeedActivity onDestroy");
        super.onDestroy();
    }

    @Override
    protected void backToHome() {

    }

}
