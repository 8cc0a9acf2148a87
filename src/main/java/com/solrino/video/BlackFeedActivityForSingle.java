/*
 * Hosts one BlackFeedFragment showing a single video scene. The three launch helpers put the video
 * item, a source index and a DataLocalBlackScene into the intent under fixed keys. onCreate reads
 * those extras back, finishes when the scene is missing, builds a minimal item from the scene's
 * video id when none was passed, and installs the fragment under the tag "BlackFeedFragment". Back
 * handling, key presses and request code 70 are forwarded to that fragment, and every touch is
 * sent to the TouchEventDispatcher listeners first. Times taken in onCreate and onDestroy give the
 * watch duration reported at destroy, when the shared player is also released.
 */
package com.solrino.video;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.solrino.base.baseclass.BaseActivity;
import com.solrino.collect.dynamic.flow.utils.ContainerHost;
import com.solrino.collect.dynamic.flow.utils.PageTransitionManger;
import com.solrino.collect.yocamediaplayer.manager.PlayerManager;
import com.solrino.data.video.DataHomeVideoContent;
import com.solrino.data.video.DataLocalBlackScene;
import com.solrino.sharedbox.dns.DnsResolver;
import com.solrino.sharedbox.dns.DnsUpdateListener;
import com.solrino.unitydata.TimelineItemResp;
import com.solrino.video.event.VideoEventTracker;

import java.lang.ref.SoftReference;

import event.CodeEvent;
import event.FinishPageEvent;
import event.PageOpenEvent;
import app.eventbus.EventBusHelper;
import noble.TimelineBuilder;
import uxa.UxaPageProvider;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.Nullable;

/**
 * 黑屏时长页遮盖页容器
 **/
public class BlackFeedActivityForSingle extends BaseActivity implements ContainerHost {
    public static final String TAG = "BlackFeedActivityForSingle";
    /**
     * Set at the start of onCreate and paired with endTime in onDestroy to measure how long the
     * page was open.
     */
    private long startTime;
    private long endTime;
    /**
     * The "from" extra, or -99 when absent; it is passed to the fragment and to the duration
     * report.
     */
    private int fromSource;
    /**
     * Null until onCreate creates the fragment, so isBackHandled and onActivityResult check it
     * first.
     */
    private BlackFeedFragment feedFragment;

    private FrameLayout flContainer;

    /**
     * When true, onPause leaves the shared player running.
     */
    private boolean pauseLogSkipped = false;

    /**
     * 通过封装对象进入该页面，可用时使用卡片转场动画
     *
     * @param timelineBuilder 黑屏页封装参数,必须使用 {@link TimelineBuilder} 进行包装
     */
    public static void launchWithTransition(Context context, TimelineBuilder timelineBuilder) {
        // A null context or builder returns silently without launching anything.
        if (context == null) {
            return;
        }
        if (timelineBuilder == null) {
            return;
        }
        View anchorView = timelineBuilder.getAnchorView();
        boolean useTransitionAnimation = PageTransitionManger.getInstance()
                .canUseCardTransition(context, anchorView);
        final Class<?> targetClass;
        // When the card transition is allowed for the anchor view, the translucent activity class
        // is started through startCardTransition; otherwise this class starts with a plain
        // startActivity.
        if (useTransitionAnimation) {
            targetClass = BlackFeedTranslucentActivityForSingle.class;
        } else {
            targetClass = BlackFeedActivityForSingle.class;
        }
        Intent intent = new Intent(context, targetClass);
        // These keys must match the ones onCreate reads: "dataHomeVideo", "from" and
        // "dataLocalBlackScene".
        intent.putExtra("dataHomeVideo", timelineBuilder.getTimelineItem());
        intent.putExtra("from", timelineBuilder.getIndex());
        intent.putExtra("dataLocalBlackScene", timelineBuilder.getBlackScene());
        // Source page id and data are added only when the caller provides them through
        // UxaPageProvider.
        if (context instanceof UxaPageProvider) {
            UxaPageProvider provider = (UxaPageProvider) context;
            intent.putExtra("key_source_page", provider.getUxaPageId());
            intent.putExtra("key_source_data", provider.getUxaPageData());
        }
        // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is not an
        // Activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (useTransitionAnimation) {
            PageTransitionManger.getInstance().startCardTransition(context, anchorView, intent);
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * 只携带本地黑屏页面对象进入该页面
     *
     * @param context context 跳转页面的 context
     * @param from    页面跳转的来源
     * @param dataLocalBlackScene 跳转携带的本地黑屏页面对象
     */
    public static void launchFromLocalScene(Context context, int from, DataLocalBlackScene dataLocalBlackScene) {
        // No "dataHomeVideo" extra is set, so onCreate builds one from the scene's video id; a
        // null scene makes the page finish right away.
        Intent intent = new Intent(context, BlackFeedActivityForSingle.class);
        intent.putExtra("from", from);
        intent.putExtra("dataLocalBlackScene", dataLocalBlackScene);
        if (context instanceof UxaPageProvider) {
            UxaPageProvider provider = (UxaPageProvider) context;
            intent.putExtra("key_source_page", provider.getUxaPageId());
            intent.putExtra("key_source_data", provider.getUxaPageData());
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 优先使用 {@link #launchWithTransition},没有封装对象时使用这个方法
     * @param dataLocalBlackScene 跳转携带的本地黑屏页面对象
     */
    public static void launchWithVideo(Context context, TimelineItemResp dataHomeVideo, int from, DataLocalBlackScene dataLocalBlackScene) {
        // dataHomeVideo may be null, in which case onCreate falls back to the scene's video id.
        Intent intent = new Intent(context, BlackFeedActivityForSingle.class);
        intent.putExtra("dataHomeVideo", dataHomeVideo);
        intent.putExtra("from", from);
        intent.putExtra("dataLocalBlackScene", dataLocalBlackScene);
        if (context instanceof UxaPageProvider) {
            UxaPageProvider provider = (UxaPageProvider) context;
            intent.putExtra("key_source_page", provider.getUxaPageId());
            intent.putExtra("key_source_data", provider.getUxaPageData());
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public boolean isBackHandled() {
        if (feedFragment == null) {
            return false;
        }
        // handleBackFallback runs only when handleBackKey returns false.
        return feedFragment.handleBackKey() || feedFragment.handleBackFallback();
    }

    public boolean isFragmentActive() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction();
        // Looks the fragment up by the tag used in onCreate, rather than reading the feedFragment
        // field.
        BlackFeedFragment blackFeedFragment = (BlackFeedFragment) fragmentManager.findFragmentByTag("BlackFeedFragment");
        return blackFeedFragment != null && blackFeedFragment.isActive();
    }

    @Override
    public void refresh() {
        // If playEnterTransition returns false, the activity finishes.
        if (!PageTransitionManger.getInstance().playEnterTransition(this)) {
            finish();
        }
    }

    @Nullable
    @Override
    public ViewGroup getHeaderContainer() {
        // Header and footer are different views: fl_container here and container_rl below, which
        // also holds the fragment.
        return findViewById(R.id.fl_container);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Each registered listener sees every touch before normal dispatch; their results are
        // ignored, so they cannot consume the event.
        for (FragmentTouchListener listener : TouchEventDispatcher.getInstance().getListeners()) {
            listener.onFragmentTouchEvent(event);
        }
        return super.dispatchTouchEvent(event);
    }

    @Nullable
    @Override
    public ViewGroup getFooterContainer() {
        return findViewById(R.id.container_rl);
    }

    public Fragment getBlackFeedFragment() {
        return getSupportFragmentManager().findFragmentByTag("BlackFeedFragment");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 70 is forwarded to the fragment; any other code stops at super.
        if (requestCode == 70) {
            if (feedFragment != null) {
                feedFragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (!PageTransitionManger.getInstance().playEnterTransition(this)) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Taken before super.onCreate, so the measured duration includes setup.
        startTime = System.currentTimeMillis();
        setStatusBarIconIsLight(true);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_activity_black_feed_single);
        flContainer = findViewById(R.id.fl_container);
        // Pads flContainer for the navigation bar only when the base class supplies edgeHelper.
        if (edgeHelper != null) {
            edgeHelper.setNavigationBarPadding(flContainer);
        }
        EventBusHelper.post(new CodeEvent(507));
        EventBusHelper.post(new PageOpenEvent());
        Intent intent = getIntent();
        TimelineItemResp dataHomeVideo = (TimelineItemResp) intent.getSerializableExtra("dataHomeVideo");
        fromSource = intent.getIntExtra("from", -99);
        DataLocalBlackScene dataLocalBlackScene =
                (DataLocalBlackScene) intent.getSerializableExtra("dataLocalBlackScene");

        // A scene is required because its video id is read right below; without one the page
        // closes.
        if (dataLocalBlackScene == null && !isFinishing()) {
            finish();
            return;
        }
        long videoId = dataLocalBlackScene.getVideoId();
        // For example, a scene with video id 42 yields a DataHomeVideoContent with id 42, wrapped
        // in a new TimelineItemResp.
        if (dataHomeVideo == null) {
            DataHomeVideoContent videoContent = new DataHomeVideoContent();
            videoContent.setId(videoId);
            dataHomeVideo = new TimelineItemResp();
            dataHomeVideo.setVideoResp(videoContent);
        }
        feedFragment = BlackFeedFragment.newInstance(this, dataHomeVideo, fromSource, dataLocalBlackScene);
        // Uses the same tag that getBlackFeedFragment and isFragmentActive look up;
        // commitAllowingStateLoss does not throw if state was already saved.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container_rl, feedFragment, "BlackFeedFragment")
                .commitAllowingStateLoss();
        // Registered on the PlayerManager singleton; each DNS update shows the failure dialog,
        // holding this activity only through a SoftReference.
        PlayerManager.getInstance().setDnsUpdateListener(new DnsUpdateListener() {
            @Override
            public void onDnsUpdated() {
                SoftReference<Activity> softReference = new SoftReference<>(BlackFeedActivityForSingle.this);
                DnsResolver.getInstance().showDnsFailDialog(softReference);
            }
        });
        setStatusBarIconIsLight(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // On destroy the tracker is cleared and the shared player released, whatever the duration
        // check below decides.
        VideoEventTracker.getInstance().clear();
        PlayerManager.getInstance().releasePlayer("BlackFeedActivityForSingle onDestroy");
        endTime = System.currentTimeMillis();
        // Reports only when time moved forward, for example start 1000 and end 61000 send "60000"
        // as the duration text.
        if (endTime > startTime) {
            // 发送【黑屏浏览时长】埋点
            VideoEventTracker.getInstance().reportPageWatchDuration(this, startTime, endTime, String.valueOf(
                    (endTime - startTime)), fromSource, -1);
        }
    }

    /**
     * Any FinishPageEvent closes the page; delivery depends on isBindEventBusHere returning true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FinishPageEvent finishEvent) {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The fragment gets the key first, and super only when it returns false; the cast expects
        // the tagged fragment to be a BlackFeedFragment.
        return ((BlackFeedFragment) getBlackFeedFragment()).onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (!pauseLogSkipped) {
            // Pauses the shared player whenever the activity pauses, unless pauseLogSkipped is
            // set.
            PlayerManager.pause("BlackFeedActivityForSingle onPause()");
        }
    }

    @Override
    public boolean isOpenEdgeToEdge() {
        return true;
    }

    @Override
    public boolean isAutoAdaptEdge() {
        return false;
    }
}
