/*
 * Shows a fullscreen variant of the black video feed. Its visibility is driven by
 * setUserVisibleHint, which calls handleVisibilityChanged. That method runs onResume or onPause,
 * moves the mini player and reports how long the page was watched. The skin flag travels through
 * the data bundle from newInstance, is read in createLazyView and is passed into the feed adapter.
 * The layout is restyled once the view exists and again after each configuration change.
 */
package com.solrino.video;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.solrino.base.baseclass.BaseActivity;
import com.solrino.base.utils.DensityUtils;
import com.solrino.collect.miniplayer.MiniPlayerManager;
import com.solrino.collect.yocamediaplayer.manager.PlayerManager;
import com.solrino.collect.yocamediaplayer.transition.TransitionManager;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.sharedbox.utils.DisplayUtils;
import com.solrino.video.event.VideoEventTracker;

import app.config6.PrefsKeys;
import app.eventbus.EventBusHelper;
import events.PageChangeEvent;
import events.VideoFeedResumeEvent;
import events.VideoTabSelectEvent;
import events.VideoPageShowEvent;
import events.VideoPageEnterEvent;
import app.log.AppLogger;
import uxa.UxaPageProvider;

public class VideoBlackFragment extends BlackFeedFragment {
    public static final String FRAGMENT_TAG = "VideoBlackFragment";
    private static final String LOG_TAG = VideoBlackFragment.class.getSimpleName();
    /**
     * Set when the page becomes visible and compared with visibleEndTime when it is hidden, to
     * measure watch time.
     */
    private long visibleStartTime;
    private long visibleEndTime;
    public static final String KEY_HAVE_SKIN = "key_have_skin";
    /**
     * Updated by both setUserVisibleHint and handleVisibilityChanged. It controls whether
     * onHidePage runs and whether onResume records a show event.
     */
    private boolean visibleToUser;
    private boolean haveSkin;
    private VisibilityListener visibilityListener;
    private static final int PADDING_DP = 8;

    private void trackVideoShow() {
        AnalyticsManager.getInstance().createEventBuilderForPage(getContext(),
                        "consume", "index_video_show")
                .setEventType("7")
                .commit();
    }

    private void updateBlackLayout() {
        // Skips the work when the fragment is not attached, because the padding calculation needs
        // getContext.
        if (!isAdded()) return;

        if (backgroundImage != null) {
            backgroundImage.setVisibility(View.GONE);
        }

        if (contentContainer != null) {
            contentContainer.setBackgroundResource(R.color.color_1F1A1A);
            // Only the bottom padding is set, at 8dp. The other three sides are reset to 0.
            contentContainer.setPadding(0, 0, 0, DensityUtils.dpToPx(getContext(), PADDING_DP));
        }
    }

    /**
     * The bundle goes through setData, not setArguments. createLazyView reads the skin flag back
     * from getData. The source page id is added only when the context provides one.
     */
    public static VideoBlackFragment newInstance(Context context, boolean haveSkin) {
        Bundle bundle = new Bundle();
        bundle.putInt("from", -101);
        bundle.putBoolean(KEY_HAVE_SKIN, haveSkin);
        if (context instanceof UxaPageProvider) {
            bundle.putString("key_source_page",
                    ((UxaPageProvider) context).getSourcePageId());
        }
        VideoBlackFragment fragment = new VideoBlackFragment();
        fragment.setData(bundle);
        return fragment;
    }

    @Override
    protected BlackFeedAdapter createFeedAdapter() {
        int scene = getPresenter().getScene();
        int fromSource = getPresenter().getFromSource();
        // Combines the shared selected transition position, this page's id, the presenter's scene
        // and source, and the current haveSkin value.
        return new VideoFeedItemImpl(TransitionManager.getInstance().getSelectedPosition(), getCurrentPageId(), scene, fromSource, screenSwitchUtils, haveSkin,getPageExtra());
    }

    @Override
    protected boolean disWaitDialogOnBackPressed() {
        return true;
    }

    private void releasePlayer() {
        // The sensor is unregistered before the players are released.
        if (screenSwitchUtils != null) {
            screenSwitchUtils.unregisterSensor();
        }
        PlayerManager.getInstance().releasePlayer(LOG_TAG);
        PlayerManager.releaseAll("VideoBlackFragment setVisibleToUser");
    }

    private void setupPlayerOnResume() {
        // The sticky events are posted only when the flag is false. The mini player is hidden
        // either way.
        if (!PrefsKeys.falseFlagC) {
            registerEvents();
        }
        hideMiniPlayer();
    }



    @Override
    protected void onPausePage() {
        //判断是否有登录弹窗
        if (loginGuideManager != null && loginGuideManager.isShown()) {
            AppLogger.common(LOG_TAG, "onPausePage intercept releaseVideo");
            return;
        }
        // 设置视频不可见，释放视频资源
        releasePlayer();
    }

    private void registerEvents() {
        EventBusHelper.postSticky(new VideoPageEnterEvent());
        EventBusHelper.postSticky(new VideoPageShowEvent());
        EventBusHelper.postSticky(new VideoTabSelectEvent());
        // The page number is passed through as given.
        EventBusHelper.postSticky(new PageChangeEvent(508));
        EventBusHelper.postSticky(new VideoFeedResumeEvent());
    }

    @Override
    protected boolean isFeedFullscreen() {
        return true;
    }

    private void hideMiniPlayer() {
        // When the radio player is active, its status is updated. Otherwise the radio mini player
        // is switched and a 130dp value, converted to pixels, is passed as the player mode.
        if (MiniPlayerManager.getInstance().isRadioPlayerActive()) {
            MiniPlayerManager.getInstance().updateCurrentPlayerStatus(600);
        } else {
            MiniPlayerManager.getInstance().switchRadioMiniPlayer();
            MiniPlayerManager.getInstance().setCurrentPlayerMode(DisplayUtils.dpToPxInt(130));
        }
        AppLogger.common(LOG_TAG,"hideMiniView");
    }

    /**
     * Returns false when there is no activity or it is not a BaseActivity.
     */
    private boolean isMainTabActivity(){
        if (getActivity() != null && getActivity() instanceof BaseActivity){
            return ((BaseActivity)getActivity()).isMainTab();
        }
        return false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        visibleToUser = isVisibleToUser;
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(visibleToUser);
        }
        // The listener hears about the change before the page resumes or pauses.
        handleVisibilityChanged(isVisibleToUser);
    }

    @Override
    protected void onHidePage() {
        // Only a page marked visible to the user runs the base hide logic.
        if (visibleToUser) {
            super.onHidePage();
        }
    }

    public void setHaveSkin(boolean haveSkin) {
        // If no adapter exists yet, only the field is stored, and createFeedAdapter picks it up
        // later. Note that createLazyView overwrites the field from the bundle, so that value wins
        // when it runs afterwards.
        this.haveSkin = haveSkin;
        if (feedAdapter != null) {
            feedAdapter.setCompactLayout(haveSkin);
            feedAdapter.notifyDataSetChanged();
        }
    }

    public static final int REFRESH_INTERVAL_MS = 1000;
    /**
     * Starts at 0, so the first autoRefresh always refreshes.
     */
    private long lastRefreshTime = 0;

    public void setVisibilityListener(VisibilityListener listener) {
        this.visibilityListener = listener;
    }

    public interface VisibilityListener {
        void onVisibilityChanged(boolean visible);
    }

    @Override
    public void autoRefresh() {
        long now = System.currentTimeMillis();
        // Calls closer together than 1000ms are dropped. With the last refresh at 10000, a call at
        // 10800 is ignored and one at 11001 refreshes.
        if (now - lastRefreshTime > REFRESH_INTERVAL_MS) {
            lastRefreshTime = now;
            onRefresh();
        }
    }

    public void handleVisibilityChanged(boolean isVisibleToUser) {
        // Both flags are set before the guard, so the visibility state is kept even when the UI or
        // presenter is not ready yet.
        visibleToUser = isVisibleToUser;
        pageVisible = isVisibleToUser;
        if (getUI() == null || getUI().isDetached() || getPresenter() == null) {
            return;
        }
        if (visibleToUser) {
            onResume();
            visibleStartTime = System.currentTimeMillis();
        } else {
            AppLogger.common(LOG_TAG,"show miniView");
            MiniPlayerManager.getInstance().updatePlayerProgressWithFlag(600, isMainTabActivity());
            onPause();
            visibleEndTime = System.currentTimeMillis();
            // The duration is sent as a string of milliseconds. For a start of 1000 and an end of
            // 6500 that is "5500". Nothing is reported when the end is not later than the start.
            if (visibleEndTime > visibleStartTime) {
                VideoEventTracker.getInstance().reportPageWatchDuration(getContext(), visibleStartTime, visibleEndTime,
                        String.valueOf(visibleEndTime - visibleStartTime), getPresenter().getFromSource(), getPageExtra());
            }
        }
    }

    @Override
    public void onResume() {
        boolean visible = false;
        Fragment parent = getParentFragment();
        // Without a parent fragment, or when the parent is not visible to the user, the player
        // setup below is skipped.
        if (null != parent && (parent.getUserVisibleHint() && isFragmentVisible())) {
            visible = true;
        }
        // The player setup runs only when the mini player is visible as well.
        if (MiniPlayerManager.getInstance().isVisible() && visible) {
            setupPlayerOnResume();
        }
        super.onResume();
        if (visibleToUser) {
            trackVideoShow();
        }
    }

    @Override
    protected View createLazyView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getData();
        if (bundle != null) {
            // The flag is read before super.createLazyView runs.
            haveSkin = bundle.getBoolean(KEY_HAVE_SKIN);
        }
        return super.createLazyView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        updateBlackLayout();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reapplies the background and padding after each configuration change.
        updateBlackLayout();
    }

    @Override
    public String getCurrentPageId() {
        // Also passed to the feed adapter in createFeedAdapter.
        return "index_video_fullscreen";
    }
}
