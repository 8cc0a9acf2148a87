/*
 * Manages the top overlay layer of a playback room: the likes animation, an advert banner, a
 * room-activities panel and a slide-in prompt that asks the viewer to follow the anchor or join
 * the fans group. bindPlayback stores the PlaybackView, places the likes view at the bottom right
 * and requests operation recommendations. A successful response goes through setOperationData,
 * which fills the banner and the activities panel. The prompt is built by addFloatView and shown
 * later by a FloatViewTask posted on a shared LeakSafeHandler. The flags followTipsShown and
 * fansGroupShown let each kind of prompt appear at most once per container, and once
 * releaseHandler has run nothing more is posted.
 */
package com.solrino.room.playback.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrino.base.leak.LeakSafeHandler;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.basemodule.view.OpenPushSettingDialogActivity;
import com.solrino.data.adv.DataAdvertPlan;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.room.R;
import com.solrino.room.adapter.LiveRoomAdvBannerAdapter;
import com.solrino.room.core.LiveConstant;
import com.solrino.room.core.data.DataOperationRecommend;
import com.solrino.room.network.ApiLiveModel;
import com.solrino.room.network.data.DataOperationRecommendV2List;
import com.solrino.room.network.response.ResponseOperationRecommendV2;
import com.solrino.room.playback.PlaybackView;
import com.solrino.room.playback.PlayerPresenter;
import com.solrino.room.utils.LiveUtils;
import com.solrino.room.view.AttentionFloatView;
import com.solrino.room.view.RoomActivitiesView;
import com.solrino.sharedbox.advevent.AdvertReportHelper;
import com.solrino.sharedbox.attention.AttentionButton;
import com.solrino.sharedbox.utils.DisplayUtils;
import com.solrino.ui.banner.BannerView;
import com.solrino.ui.praiseheart.LikesAniView;

import analytics3.AnalyticsUtil;
import app.log.AppLogger;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

public class PlayBackLevelFourContainer extends FrameLayout
        implements AttentionFloatView.OnCloseClickListener {
    public static final String TAG = "PlayBackLevelFourContainer";
    private static final int LIKES_WIDTH_DP = 95;
    private static final int LIKES_HEIGHT_DP = 358;
    /**
     * Four minutes, 240,000 ms: the prompt delay scheduleFloatViewByRoomType uses for rooms that
     * shouldUseShortDelay does not treat as special.
     */
    private final int longDelayMs = 4 * 60 * 1000;
    /**
     * One minute, 60,000 ms: the prompt delay for special room types, where only the follow prompt
     * is offered.
     */
    private final int shortDelayMs = 60 * 1000;
    private Context context;
    private RelativeLayout containerLayout;
    private RelativeLayout levelFourLayout;
    private LikesAniView likesView;
    /**
     * Shared by the float task and the dismiss task; releaseHandler sets it to null for good, so
     * every use checks it first.
     */
    private LeakSafeHandler handler = new LeakSafeHandler();
    private LiveRoomAdvBannerAdapter bannerAdapter;
    private BannerView<DataAdvertPlan> bannerView;
    private FrameLayout activitiesContainer;
    private RoomActivitiesView roomActivitiesView;
    private DataOperationRecommend floatingRecommend;
    private AttentionFloatView attentionFloatView;
    private long roomId;//房间ID
    private PlaybackView playbackContext;
    /**
     * Set only when the follow prompt is shown and never reset here, so the follow prompt appears
     * at most once per container.
     */
    private boolean followTipsShown = false;
    /**
     * The pending prompt task, kept so that a later schedule call or detaching from the window can
     * cancel it before it runs.
     */
    private Runnable floatTask;
    /**
     * Set only when the fans-group prompt is shown and never reset, so that prompt also appears at
     * most once.
     */
    private boolean fansGroupShown = false;
    private Runnable dismissTask;

    public PlayBackLevelFourContainer(@NonNull Context context) {
        this(context, null);
    }

    public PlayBackLevelFourContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayBackLevelFourContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    /**
     * Holds the container only weakly, so a post delayed by up to four minutes does not keep the
     * view alive; if the container has been collected, run does nothing.
     */
    private static class FloatViewTask implements Runnable {
        private WeakReference<PlayBackLevelFourContainer> containerRef;
        private boolean showFansGroup = false;

        public FloatViewTask(PlayBackLevelFourContainer container, boolean showFansGroup) {
            containerRef = new WeakReference<>(container);
            this.showFansGroup = showFansGroup;
        }

        @Override
        public void run() {
            PlayBackLevelFourContainer container = containerRef.get();
            if (container == null) return;
            container.showFollowOrGroupPop(showFansGroup);
        }
    }

    /**
     * floatingRecommend is stored even when it is null. The panel is removed when there is no link
     * or the phone is in landscape; otherwise the view is re-added and then given the data, in
     * that order.
     */
    private void showRoomActivities(DataOperationRecommend floating) {
        this.floatingRecommend = floating;
        if (null == floating || TextUtils.isEmpty(floating.getLink())) {
            AppLogger.liveInfo(TAG, "showRoomActivitiesView floating null");
            removeRoomActivitiesView();
            return;
        }
        if (null != playbackContext && playbackContext.isPhoneLandscape()) {
            AppLogger.liveInfo(TAG, "showRoomActivitiesView isPhoneLandscape");
            removeRoomActivitiesView();
            return;
        }
        addRoomActivitiesView();
        addRoomActivitiesData(floating);
    }

    /**
     * The prompt is 325x50 dp, centered and aligned to the parent bottom with a -75 dp bottom
     * margin, so it starts below the bottom edge until slideOutDecelerate moves it 220 dp up.
     * Because removeFloatView nulls the field of an attached view, a fresh AttentionFloatView is
     * built whenever the old one was attached. It starts GONE and stays hidden until
     * showFollowOrGroupPop runs.
     */
    private void addFloatView() {
        RelativeLayout.LayoutParams attentionPars = new RelativeLayout.LayoutParams(DisplayUtils.dpToPx(325), DisplayUtils.dpToPx(50));
        attentionPars.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        attentionPars.addRule(RelativeLayout.CENTER_HORIZONTAL);
        attentionPars.bottomMargin = -DensityUtils.dip2px(context, 75f);
        removeFloatView();
        if (attentionFloatView == null) {
            attentionFloatView = new AttentionFloatView(context);
        }
        attentionFloatView.setVisibility(GONE);
        containerLayout.addView(attentionFloatView, attentionPars);
        attentionFloatView.setClickAttentionViewCloseListener(this);
        // Without a presenter, room info or user info, bindFollowFloatView returns early and the
        // prompt stays attached but unbound.
        bindFollowFloatView();
    }

    /**
     * Returns null until bindPlayback supplies a PlaybackView; the cast expects obtainPresenter to
     * hand back a PlayerPresenter.
     */
    private PlayerPresenter getPresenter() {
        if (null == playbackContext) {
            return null;
        }
        return (PlayerPresenter) playbackContext.obtainPresenter();
    }

    private String getRoomActivitiesLink() {
        return null != roomActivitiesView ? roomActivitiesView.getWebLink() : "";
    }

    private void addRoomActivitiesData(DataOperationRecommend floating) {
        if (null != roomActivitiesView) {
            AppLogger.liveInfo(TAG, "addRoomActivitiesData floating");
            roomActivitiesView.setData(floating);
        }
    }

    /**
     * A View can have only one parent, so the panel is detached from any earlier parent before it
     * is added. If activitiesContainer is null, the view is created but never attached.
     */
    private void addRoomActivitiesView() {
        if (null == roomActivitiesView) {
            roomActivitiesView = new RoomActivitiesView(context);
        }
        if (null != roomActivitiesView.getParent()) {
            ((ViewGroup) roomActivitiesView.getParent()).removeView(roomActivitiesView);
        }
        if (null != activitiesContainer) {
            AppLogger.liveInfo(TAG, "addRoomActivitiesView");
            activitiesContainer.addView(roomActivitiesView);
        }
    }

    /**
     * One second after being posted, the task slides the prompt back in and removes it when the
     * animation ends. dismissTask is overwritten on each call, so onDetachedFromWindow can cancel
     * only the latest one.
     */
    private void scheduleFloatDismiss() {
        if (attentionFloatView == null) return;
        dismissTask = new Runnable() {
            @Override
            public void run() {
                if (null != attentionFloatView) {
                    attentionFloatView.slideInAnimate(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            removeFloatView();
                        }
                    });
                }
            }
        };
        if (handler != null) {
            handler.postDelayed(dismissTask, 1000);
        }
    }

    private void initViews() {
        // Inflating with this view as root attaches the layout's children directly under this
        // FrameLayout, so the ids below resolve against them.
        View view = LayoutInflater.from(context).inflate(R.layout.container_play_back_level_4, this);

        containerLayout = view.findViewById(R.id.rl_container);
        levelFourLayout = view.findViewById(R.id.rl_level_4);
        likesView = view.findViewById(R.id.live_sprites);
        bannerView = view.findViewById(R.id.live_rov_view);
        activitiesContainer = view.findViewById(R.id.fl_rav_view);
    }

    /**
     * Returns false when there is no presenter. Otherwise the room's source type decides both the
     * shorter delay and the alternate styling of the follow prompt.
     */
    private boolean shouldUseShortDelay() {
        if (null == getPresenter()) {
            return false;
        }
        return LiveUtils.isSpecialRoomType(getPresenter().getSourceType());
    }

    /**
     * The field is cleared only when the view had a parent; a prompt that was never attached stays
     * referenced and is reused by addFloatView.
     */
    private void removeFloatView() {
        if (null != attentionFloatView && null != attentionFloatView.getParent()) {
            ((ViewGroup) attentionFloatView.getParent()).removeView(attentionFloatView);
            attentionFloatView = null;
        }
    }

    private void removeLikesView() {
        if (null != likesView.getParent()) {
            ((ViewGroup) likesView.getParent()).removeView(likesView);
        }
    }

    /**
     * The reference is dropped, so the next showRoomActivities builds a new RoomActivitiesView
     * rather than reusing this one.
     */
    private void removeRoomActivitiesView() {
        if (null != roomActivitiesView) {
            AppLogger.liveInfo(TAG, "removeRoomActivitiesView");
            activitiesContainer.removeView(roomActivitiesView);
            roomActivitiesView = null;
        }
    }

    /**
     * Does nothing without a presenter. The followtipstype value is "2" for special room types and
     * "1" otherwise, computed again on each call.
     */
    private void sendFollowTips(String eventName, String labelId) {
        if (null == getPresenter()) {
            return;
        }
        boolean shortDelay = shouldUseShortDelay();
        int type = shortDelay ? 2 : 1;

        HashMap<String, String> map = new HashMap<>(4);
        map.put("followtipstype", String.valueOf(type));
        getPresenter().reportEvent("default", eventName, labelId, map);
    }

    /**
     * Decides in priority order. The host never sees a prompt. A viewer who does not follow the
     * anchor and has not yet seen the follow tip gets the follow prompt. Otherwise a fans-group
     * request that has not been shown, from a viewer who has not bought the group, shows the
     * fans-group prompt; in every other case the prompt is removed. For example, in a regular room
     * a viewer who already follows sees the fans-group prompt when the four-minute task runs.
     */
    private void showFollowOrGroupPop(boolean showFansGroup) {
        if (null == attentionFloatView || null == playbackContext) {
            removeFloatView();
            return;
        }
        // Returns without removing anything, so for the host the prompt stays attached and GONE.
        if (playbackContext.isHost()) {
            AppLogger.liveInfo(TAG, "host not show float follow view");
            return;
        }
        if (!playbackContext.isFollowedAnchor() && !followTipsShown) {
            AppLogger.liveInfo(TAG, "show Follow Anchor pop");
            boolean shortDelay = shouldUseShortDelay();
            // The same flag sets the title colour, the close icon and the background, so special
            // rooms get the alternate look throughout.
            attentionFloatView.setTitleTextColor(shortDelay);
            attentionFloatView.setIvCloseBackground(shortDelay);
            attentionFloatView.setViewBackgroundResource(shortDelay);
            attentionFloatView.setFollow(true);
            attentionFloatView.setVisibility(VISIBLE);
            // Moves the prompt 220 dp up from its -75 dp starting offset into view.
            attentionFloatView.slideOutDecelerate(DensityUtils.dip2px(context, 220f));
            followTipsShown = true;
            AnalyticsUtil.logPageStart(context, "liveroom_followguide_show");
            sendFollowTips("live_room_followtips_show", "3");
        } else if (showFansGroup && !fansGroupShown && !playbackContext.isBuyFansGroup()) {
            AppLogger.liveInfo(TAG, "show fans group pop");
            attentionFloatView.setTitleTextColor(false);
            attentionFloatView.setViewBackgroundResource(R.drawable.rect_ffffff_c9);
            attentionFloatView.setFollow(false);
            attentionFloatView.setVisibility(VISIBLE);
            attentionFloatView.slideOutDecelerate(DensityUtils.dip2px(context, 220f));
            fansGroupShown = true;
        } else {
            removeFloatView();
        }
    }

    public void startLikesAnimation() {
        startLikesWithCount(1);
    }

    /**
     * Calls the landscape variant of the likes animation with the given count, not autoplaying.
     */
    public void startLikesWithCount(int count) {
        if (null != likesView) {
            likesView.playLandscapeAtPlayer(count, false);
        }
    }

    /**
     * Ignored before bindPlayback or after the playback view is destroyed. Each call builds a new
     * banner adapter, keyed by the playback view's hash code, before setting the plans.
     */
    public void setOperationData(List<DataAdvertPlan> dataAdvertPlans, DataOperationRecommend floating) {
        if (null == getContext() || null == playbackContext || playbackContext.isDestoryed()) {
            return;
        }
        showRoomActivities(floating);
        bannerAdapter = new LiveRoomAdvBannerAdapter(context, playbackContext.hashCode());
        bannerView.setAdapter(bannerAdapter);
        bannerView.setBannerData(dataAdvertPlans);
    }

    public void stopLikesAnimation() {
        stopLikesWithCount(1);
    }

    /**
     * Calls playPortraitAtPlayer with the count rather than halting an animation; the paired start
     * method uses the landscape variant.
     */
    public void stopLikesWithCount(int count) {
        if (null != likesView) {
            likesView.playPortraitAtPlayer(count, false);
        }
    }

    /**
     * Skipped once the follow tip has been shown. Otherwise it cancels any pending task, rebuilds
     * the prompt and shows it after one second with the fans-group option off.
     */
    public void scheduleFloatView() {
        if (followTipsShown) return;

        if (null != handler) {
            handler.removeCallbacks(floatTask);
        }
        addFloatView();
        floatTask = new FloatViewTask(this, false);
        if (handler != null) {
            handler.postDelayed(floatTask, 1000);
        }
    }

    /**
     * Returns early only when both prompts have been shown. Special rooms wait 60,000 ms and offer
     * only the follow prompt; other rooms wait 240,000 ms, and if the viewer already follows, the
     * fans-group prompt is shown instead.
     */
    public void scheduleFloatViewByRoomType() {
        if (followTipsShown && fansGroupShown) return;
        if (null != handler) {
            handler.removeCallbacks(floatTask);
        }
        addFloatView();
        long delay = 0;
        boolean showGroup = true;
        if (shouldUseShortDelay()) {
            delay = shortDelayMs;
            showGroup = false;
        } else {
            delay = longDelayMs;
        }
        floatTask = new FloatViewTask(this, showGroup);
        if (handler != null) {
            handler.postDelayed(floatTask, delay);
        }
    }

    /**
     * Acts only on a visible prompt, and only when the event matches its mode: a follow prompt is
     * dismissed when isFollow is true, a fans-group prompt when showUnfollow is true.
     */
    public void checkFloatDismiss(boolean isFollow, boolean showUnfollow) {
        if (null == attentionFloatView || attentionFloatView.getVisibility() != VISIBLE) {
            return;
        }
        if (attentionFloatView.isFollow()) {
            if (isFollow) {
                scheduleFloatDismiss();
            }
        } else {
            if (showUnfollow) {
                scheduleFloatDismiss();
            }
        }
    }

    public void setActivitiesVisibility(int visibility) {
        if (roomActivitiesView != null) {
            roomActivitiesView.notifyWebViewStatus(visibility);
        }
    }

    /**
     * Reports a close event only for the follow prompt. The view is then hidden with GONE rather
     * than removed, so it stays attached until a later removeFloatView.
     */
    @Override
    public void onCloseClick() {
        if (null == attentionFloatView) {
            return;
        }
        if (attentionFloatView.isFollow()) {
            sendFollowTips("live_room_followtips_close", "1");
        }
        attentionFloatView.slideInAnimate(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (null != attentionFloatView) {
                    attentionFloatView.setVisibility(GONE);
                }
            }
        });
    }

    /**
     * The request is sent only when the room info and its user info are both present. Success is
     * ignored once the playback view has detached, and failures are dropped silently.
     */
    public void getOprationRecommend() {
        DataLiveRoomInfo livingRoomInfo = null != playbackContext ? playbackContext.getRoomInfo() : null;
        if (null != livingRoomInfo && null != livingRoomInfo.getUserInfo()) {
            ApiLiveModel.getDefault().getOperationRecommendV2(livingRoomInfo.getUserInfo().getId(),
                    livingRoomInfo.getRoomId(), "Android_PlayerFragment", livingRoomInfo.getLiveInterParamTag(),
                    new ApiResponseCallback<ResponseOperationRecommendV2>() {

                        @Override
                        public void onSuccess(ResponseOperationRecommendV2 response) {
                            if (playbackContext != null && !playbackContext.isDetached()) {
                                if (null != response && response.isSuccess()) {
                                    DataOperationRecommendV2List recommendV2List = response.getData();
                                    if (recommendV2List == null) {
                                        return;
                                    }
                                    List<DataAdvertPlan> operationList = recommendV2List.getAdvPlanRespList();
                                    DataOperationRecommend floating = recommendV2List.getFloating();
                                    setOperationData(operationList, floating);
                                    // Reporting runs even when setOperationData returned early, as
                                    // long as the response carried data.
                                    AdvertReportHelper.getInstance().reportAdGetSuccess(getContext(), operationList, String.valueOf(8));
                                    if (operationList != null) {
                                        AppLogger.liveInfo(TAG, "current room operation msg is: " + operationList.toString());
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure2(Throwable throwable) {

                        }
                    });
        }
    }

    public RelativeLayout getRlContainer() {
        return containerLayout;
    }

    /**
     * Moves the likes view into the given landscape layout, 80x375 dp, left of the right-side
     * container and above the control panel. ALIGN_PARENT_RIGHT is removed because the reused
     * params may still carry it from attachLikesToBottomRight.
     */
    public void attachLikesToLandscape(RelativeLayout secondLayout) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) likesView.getLayoutParams();
        if (null == layoutParams) {
            layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        }
        removeLikesView();
        layoutParams.width = DensityUtils.dip2px(getContext(), 80);
        layoutParams.height = DensityUtils.dip2px(getContext(), 375);
        layoutParams.addRule(RelativeLayout.LEFT_OF, R.id.ll_landscape_right_container);
        layoutParams.addRule(RelativeLayout.ABOVE, R.id.bottom_control_panel);
        layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        secondLayout.addView(likesView, layoutParams);
        likesView.updateFrame(roomId);
    }

    /**
     * The params are read before the levelFourLayout check, so when that layout is null the method
     * returns and the likes view stays where it is. Otherwise it goes back into levelFourLayout at
     * 95 dp wide and 375 dp high, aligned right and bottom, between the bottom group and the
     * notice view.
     */
    public void attachLikesToBottomRight() {
        RelativeLayout.LayoutParams parses = (RelativeLayout.LayoutParams) likesView.getLayoutParams();
        if (null == parses) {
            parses = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        }
        if (null == levelFourLayout) {
            return;
        }
        removeLikesView();
        parses.width = DensityUtils.dip2px(getContext(), LIKES_WIDTH_DP);
        parses.height = DensityUtils.dip2px(getContext(), 375);
        parses.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        parses.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        parses.addRule(RelativeLayout.ABOVE, R.id.live_playback_bottom_group);
        parses.addRule(RelativeLayout.BELOW, R.id.view_live_room_notice);
        levelFourLayout.addView(likesView, parses);
        likesView.updateFrame(roomId);
    }

    /**
     * Cancels every pending post and drops the handler; later schedule calls then add the prompt
     * but never show it.
     */
    public void releaseHandler() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

    }

    public void setBannerHidden(boolean isHidden) {
        bannerView.setVisibility(isHidden ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Clears both tasks from the handler when this view leaves the window.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (null != handler) {
            handler.removeCallbacks(floatTask);
            handler.removeCallbacks(dismissTask);
        }
    }

    /**
     * roomId keeps its previous value when a null view is passed, and getRoomInfo is expected to
     * be non-null otherwise. roomId is set before updateFrame and the likes placement, which both
     * use it, and the recommendation request runs last.
     */
    public void bindPlayback(PlaybackView playbackView) {
        playbackContext = playbackView;
        if (null != playbackContext) {
            roomId = playbackView.getRoomInfo().getRoomId();
        }
        likesView.updateFrame(roomId);
        attachLikesToBottomRight();
        getOprationRecommend();
    }

    /**
     * Expects attentionFloatView to be non-null, as it is when called from addFloatView, and stops
     * at the first missing presenter, room info or user info.
     */
    public void bindFollowFloatView() {
        if (null == getPresenter()) {
            AppLogger.liveInfo(TAG, "getPresenter = null");
            return;
        }

        DataLiveRoomInfo dataLiveRoomInfo = getPresenter().getRoomInfo();
        if (null == dataLiveRoomInfo) {
            AppLogger.liveInfo(TAG, "dataLiveRoomInfo = null");
            return;
        }

        DataLogin dataLogin = dataLiveRoomInfo.getUserInfo();
        if (null == dataLogin) {
            AppLogger.liveInfo(TAG, "dataLogin = null");
            return;
        }

        attentionFloatView.bindData(dataLogin);
        attentionFloatView.setButtonViewClick(new AttentionFloatView.OnButtonClickListener() {
            @Override
            public void onAttentionClick(AttentionButton attentionButton, boolean result) {
                sendFollowTips("live_room_followtips_click", "1");
            }

            @Override
            public void onJoinFansGroupClick() {
                if (null != playbackContext) {
                    playbackContext.openGuardianGroupPanel(2);
                }
            }
        });

        attentionFloatView.followButton.bindFollow(dataLogin.getUid(), new AttentionButton.FollowCallback() {
            @Override
            public void onFollowStatusChanged(boolean isFollow, boolean isMutual) {
                if (playbackContext == null || playbackContext.isDetached()) {
                    return;
                }
                playbackContext.updateFollowStatus(LiveConstant.FOLLOW_ROOM_TYPE_DEFAULT, true);
                //弹出开启推送窗口
                OpenPushSettingDialogActivity.showOpenPushGuide(getContext());
            }

            @Override
            public void onFollowError(boolean isFollow) {
                // Reports any follow error with a toast, whatever the isFollow value.
                ToastUtils.show(context.getString(R.string.common_follow_error));
            }

            @Override
            public String getRequestPage() {
                return null;
            }
        });
    }

    /**
     * Passes the new visibility to the activities panel first, then applies it to this container.
     */
    @Override
    public void setVisibility(int visibility) {
        setActivitiesVisibility(visibility);
        super.setVisibility(visibility);
    }

    public boolean isFollowTipsShown() {
        return followTipsShown;
    }
}
