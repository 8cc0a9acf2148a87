/*
 * Drives the upper half of a live room, a card root inflated on first use that stacks mic seats, a
 * question card, a video card and a pia card, with PK line, voice connect, rest mode and preview
 * views layered over it. currentMode is a bitmask (mic 1, question 2, video 4, pia 8) naming the
 * cards on show. Each public notify method takes a room event, swaps cards, sets currentMode and
 * calls refreshModeViews. For the host, or a manager-driven change, it then sends an IM message
 * and writes a record through the LiveRoomPresenter taken from roomUI. bindRoom must run before
 * anything that reaches getPresenter, because getPresenter dereferences roomUI. PK and voice
 * connect state enters through updatePkRoomInfo, which keeps lastPkRoomInfo and adds or removes
 * the RoomVoiceConnectView.
 */
package com.solrino.room.core.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.edge.EdgeToEdgeKt;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.DialogSizeUtils;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.base.utils.ScreenUtils;
import com.solrino.base.utils.StringResUtil;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.collect.login.visitor.VisitorLoginGuard;
import com.solrino.collect.strategy.capability.CapabilityCallback;
import com.solrino.collect.strategy.capability.CapabilityGuard;
import com.solrino.collect.strategy.capability.CapabilityRequest;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.common.view.CommonDialog;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.live.DataMicMuteInfo;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.permission.PermissionManager;
import com.solrino.room.R;
import com.solrino.room.core.LiveChatFactory;
import com.solrino.room.core.LiveConstant;
import com.solrino.room.core.LiveRoomPresenter;
import com.solrino.room.core.LiveRoomView;
import com.solrino.room.core.LiveSdkDelegate;
import com.solrino.room.core.RoomEventListener;
import com.solrino.room.core.data.DataRestLoopPlay;
import com.solrino.room.core.data.DataRestRoomBannerInfo;
import com.solrino.room.core.model.LiveRoomInfoConverter;
import com.solrino.room.core.view.mic.MicCardLayout;
import com.solrino.room.network.data.LiveChatBean;
import com.solrino.room.createlive.CreateLiveActivity;
import com.solrino.room.createlive.expenses.LiveStartInfo;
import com.solrino.room.createlive.expenses.LiveStatsReporter;
import com.solrino.room.liveplayservice.LivePlayRenderView;
import com.solrino.room.manager.LiveRoomUtil;
import com.solrino.room.manager.PiaMusicManager;
import com.solrino.room.mic.data.DataRequestMicItemBean;
import com.solrino.room.mic.micqueue.BaseMicQueueManager;
import com.solrino.room.network.ApiLiveModel;
import com.solrino.room.network.data.DataMicAndQuestionBean;
import com.solrino.room.network.data.DataMicBean;
import com.solrino.room.network.data.DataQuestionBean;
import com.solrino.room.network.data.DataUIContent;
import com.solrino.room.network.data.DataWriteMicInfo;
import com.solrino.room.network.data.DataWritePia;
import com.solrino.room.pk.PkMatchFragment;
import com.solrino.room.pk.data.DataPkBattlesResp;
import com.solrino.room.pk.data.DataPkUserInfo;
import com.solrino.room.pk.data.DataRoomPkResp;
import com.solrino.room.pk.part.PkSettingsCache;
import com.solrino.room.pk.part.PkStateProvider;
import com.solrino.room.pk.part.view.PkCardContainer;
import com.solrino.room.restroom.RestRoomPlaylistDialog;
import com.solrino.room.sound.PiaSoundFragment;
import com.solrino.room.utils.LiveClientTypeChecker;
import com.solrino.room.utils.LiveSharedPreferencesUtils;
import com.solrino.room.view.LinearLayoutMixLevelTwo;
import com.solrino.room.view.LiveMiniCardView;
import com.solrino.room.view.MiniCardCallback;
import com.solrino.room.view.RoomVoiceConnectView;
import com.solrino.room.view.mic.LiveRoomMicAvatarBigView;
import com.solrino.room.voiceconnect.VoiceConnectManager;
import com.solrino.room.voiceconnect.VoiceConnectRefreshable;
import com.solrino.sharedbox.calendar.CalendarEventModel;
import com.solrino.sharedbox.utils.DisplayUtils;

import app.liveroom.listener.BaseTask;
import app.liveroom.listener.MicSeatListener;
import app.log.AppLogger;
import app.mic.MicConnectType;
import analytics3.AnalyticsUtil;
import account.ServiceHub;
import calendar.CalendarEventHelper;
import uxa.UxaPageProvider;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * 条件切换的容器 如：单人麦/双人麦、相关上半屏内容切换、
 */
public class LiveRoomLevelTwoContainer extends FrameLayout
        implements View.OnClickListener, MiniCardCallback,
        LivePreviewView.OnLivePreviewEventListener,
        RoomVoiceConnectView.RoomUserInfoClickListener,
        LiveRoomCallbacks.LiveRoomActionListener,
        LiveMiniCardView.HoldListener, RoomEventListener,
        VoiceConnectRefreshable {
    // 模式按位组合：连麦、出题、视频（4）、pia戏
    public static final int MODE_QUESTION = 2;
    /**
     * The combined values used below are 3 (mic plus question), 5 (mic plus video) and 9 (pia plus
     * mic). Video has no constant and is written as the literal 4.
     */
    public static final int MODE_MIC = 1;
    public static final int MODE_NONE = 0;
    public static final int MODE_PIA = 8;

    /**
     * Posted through post() by updatePiaHeight, so the root view height is read after the pending
     * layout pass. The weak reference means a queued run does not keep the container reachable,
     * and a cleared reference makes it a no-op.
     */
    private static class PiaHeightUpdater implements Runnable {
        private WeakReference<LiveRoomLevelTwoContainer> containerRef;

        public PiaHeightUpdater(LiveRoomLevelTwoContainer container) {
            this.containerRef = new WeakReference<>(container);
        }

        @Override
        public void run() {
            LiveRoomLevelTwoContainer container = containerRef.get();
            if (container == null) return;

            int statusHeight = DensityUtils.getStatusBarHeight(container.getContext());
            int rootViewHeight = container.getRootView().getHeight();

            // When the mic card shows more than four seats, another 88 dp is taken from the pia
            // area's height.
            int bottomHeight = (container.micCardLayout != null
                    && container.micCardLayout.getMicUICount() > 4) ? 88 : 0;
            // Worked example, portrait with four seats at density 3: a root height of 2400 px
            // minus dip2px(437) = 1311 px minus a 90 px status bar gives 999 px. With six seats in
            // landscape the subtraction is 300 + 88 = 388 dp.
            int basePadding = container.isLandscape() ? 300 : 437;
            int pkHeight = rootViewHeight
                    - DensityUtils.dip2px(container.getContext(), basePadding + bottomHeight)
                    - statusHeight;

            if (container.piaContainerView != null) {
                container.piaContainerView.setPiaHeight(pkHeight);
            }
        }
    }

    public final int stubCount = 4;
    private final String tag = "LiveRoomLevelTwoContainer";
    private LinearLayoutMixLevelTwo mixLayout; // 混合布局
    private LayoutInflater layoutInflater;
    private ViewStub inflateStub; // 动态插入布局
    /**
     * The card root, inflated once from inflateStub by whichever init method runs first, and null
     * until then. setCardRootVisible and the minimize and maximize animations toggle its
     * visibility and transform.
     */
    private View inflatedRootView;
    /**
     * Looked up inside inflatedRootView by every card init method. The mic card goes in at index 0
     * so it sits above the question, video and pia views.
     */
    private LinearLayout mixContainer; // 内嵌的容器
    private FrameLayout pkContainer;   // pk的上半屏覆盖层
    /**
     * Holds at most one RoomVoiceConnectView. A child count above zero is what exitVoiceConnect
     * and isPkVoiceMode treat as being in voice connect.
     */
    private LinearLayout voiceConnectContainer;
    private View overlayView;

    /**
     * Created by initMicCardLayout. removeMicCardLayout detaches it, clears it and sets it to
     * null, so the next updateMicCard builds a new one.
     */
    private MicCardLayout micCardLayout;
    /**
     * Set only by bindRoom. getPresenter dereferences it, so every presenter call depends on
     * bindRoom having run.
     */
    private LiveRoomView roomUI;

    private ViewStub questionStub; // 问题ui
    private LiveRoomMicAvatarBigView questionAvatarView;
    /**
     * Its tag holds the DataQuestionBean on display. closeQuestion, the send methods and
     * getDisplayQuestion read the question back from the tag, and a null tag means no active
     * question.
     */
    private View questionView;
    private TextView closeQuestionText;
    private TextView questionContentText;

    private ViewStub videoStub; // 视频播放的ui
    private View videoView;
    private FrameLayout videoContainer; // 内部的容器
    private ImageView fullScreenButton; // 全屏按钮
    /**
     * The render view last given to addVideoView. removeVideoMode releases it one way for a
     * SurfaceView and another way for a LivePlayRenderView.
     */
    private View videoRenderView;

    private LivePKLineBgView pkLineBgView;
    private RoomVoiceConnectView voiceConnectView;

    /**
     * Injected by setPKLevelTwo. It is null until then, and most PK calls check for that.
     */
    private PkStateProvider pkPart;

    /**
     * Bitmask of the cards on show, built from the MODE_ constants and the literals 4, 3, 5 and 9.
     * After each change the code calls refreshModeViews so the minimize button and margins follow.
     */
    private int currentMode = 0;

    private LivePreviewView livePreviewView;
    private LiveRestContainerView restContainerView;
    /**
     * Created by initPiaContainer. It is reset and set to null when the question or video card
     * takes over, when a viewer's pia ends, and in clearAll.
     */
    private LivePiaContainerView piaContainerView;

    private int horizontalMargin; // 左右边距
    private int smallVideoWidth, smallVideoMarginStart;
    /**
     * Set by updateVideoWidth to either smallVideoWidth or the screen width minus
     * horizontalMargin. setVideoContainerNormalParams derives a 16:9 height from it.
     */
    private int videoWidth; // 视频正常播放状态的尺寸

    private boolean isVideoPkStyle; // 视频pk流连麦流样式，单边有边距
    private boolean isHost;  // 是否是主播
    private long hostUid; // 主播uid
    private DataLiveRoomInfo roomInfo;

    /**
     * While either flag is true, updateChatListTopLocation leaves the chat list position to the
     * rest or preview view that set it.
     */
    private boolean isRestModeShowing, isPreviewShowing; // 其他上半屏状态控制
    /**
     * Set by exitVoiceConnect only when there is a view to remove. It is cleared when the removal
     * completes, when there is nothing to remove, and in clearAll.
     */
    private boolean isExitingVoiceConnect; // 退出PK或者连麦动画过程中不允许重复连续退出连麦事件
    /**
     * True while the card root is shrunk to the mini card. It locks the mic seats and makes
     * setCardRootVisible update the mini card instead of showing the root.
     */
    private boolean isMiniCard; // 是否是小卡片
    private LiveMiniCardView miniCardView;
    private ImageView minimizeButton;

    /**
     * Forwarded to micCardLayout by setMicCardWaitNum if a layout exists at that moment.
     */
    private int micCardWaitNum; // 上麦用户等待的人数
    private String sourcePageId = "";
    private int pkType; // 区分pk类型

    /**
     * The latest accepted PK state. updatePkRoomInfo compares against it to drop out-of-order
     * updates, and the finish and refresh paths read its pattern, where 4 selects the multi-person
     * voice connect branch.
     */
    private DataRoomPkResp lastPkRoomInfo;  // 上一次的pk状态
    private Dialog menuDialog; // the mic menu last opened from a seat (hideSuperMenu closes it)
    private boolean isGiftEnabled = true; // off while a video room has gifts turned off

    public LiveRoomLevelTwoContainer(@NonNull Context context) {
        this(context, null);
    }

    public LiveRoomLevelTwoContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initDimensions runs before initViews, so the pixel sizes are ready before any card is built.
     * Both depend only on the context.
     */
    public LiveRoomLevelTwoContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDimensions();
        initViews();
    }

    /**
     * Inflates the mixed layout into this container with attachToRoot true and wires the mini
     * card's click and hold listeners. The card root stays a stub here and is inflated later by
     * the first init method that needs it.
     */
    private void initViews() {
        layoutInflater = LayoutInflater.from(getContext());
        layoutInflater.inflate(R.layout.room_level_two_mix_container, this, true);
        mixLayout = findViewById(R.id.ll_root_level_two);
        EdgeToEdgeKt.detachEdgeView(mixLayout);
        voiceConnectContainer = mixLayout.findViewById(R.id.ll_voice_connect_container);
        pkContainer = mixLayout.findViewById(R.id.fl_pk_container);
        overlayView = findViewById(R.id.fl_overlay);
        miniCardView = findViewById(R.id.view_mini_card);
        miniCardView.setCardClickListener(this);
        miniCardView.setHoldListener(this);
        inflateStub = mixLayout.findViewById(R.id.vs_card_root);
        // Gives the mixed layout a reference back to this container.
        mixLayout.setParrent(this);
    }

    private void sendShowHeadMessage() {
        sendShowHeadMessage(false);
    }

    /**
     * Runs for the host, or for any caller passing isU = true, as the manager-driven paths do. If
     * the room has a display image URL, it sends message type 300 built with the image and writes
     * an image record. Otherwise it sends type 301 with only the UI content and writes a show-head
     * record. Viewers without isU send nothing.
     */
    private void sendShowHeadMessage(boolean isU) {
        LiveRoomPresenter liveRoomPresenter = getPresenter();
        if (liveRoomPresenter == null) {
            return;
        }
        if (isHost || isU) {
            String roomNotice = roomUI.getDisplayImageUrl();
            //在群主连麦、出题、视频播放的情况下 抬头内容的推送
            DataUIContent uiContent = roomUI.getUIContent();
            if (!TextUtils.isEmpty(roomNotice)) {
                // The room id falls back to 0 when setRoomInfo or bindRoom has not supplied room
                // info.
                long roomId = roomInfo != null ? roomInfo.getRoomId() : 0L;
                String contentJson = LiveChatFactory.buildImageMessage(roomNotice, roomId, uiContent);
                liveRoomPresenter.sendImMessageByService(300, contentJson);
                liveRoomPresenter.writeImageMsg(isU, roomNotice, uiContent);
            } else {
                long roomId = roomInfo != null ? roomInfo.getRoomId() : 0L;
                String contentJson = LiveChatFactory.buildContentMessage(roomId, uiContent);
                liveRoomPresenter.sendImMessageByService(301, contentJson);
                liveRoomPresenter.writeShowHeadMsg(isU, uiContent);
            }
        }
    }

    private void uploadQuestionStatus(boolean isQuestionCard) {
        // Only the host reports the question card's shown state. This calls getPresenter without a
        // null check, unlike the send methods.
        if (isHost) {
            getPresenter().uploadQuestionStatus(isQuestionCard);
        }
    }

    private boolean isLandscape() {
        // False until bindRoom has supplied roomUI.
        return roomUI != null && roomUI.isLandscape();
    }

    private void sendMicAndQuestionMessage() {
        sendMicAndQuestionMessage(false);
    }

    private void jumpToRoom(final long uid, final long roomId, final Map<String, String> extraParams) {
        // The jump itself takes no extras. extraParams, marked with isJump by
        // showNoticeDialogOrJump, are handed to the PK provider after the jump is queued.
        LiveRoomUtil.queryAndJumpToRoom(
                getContext(),
                "Android_RoomFragment", uid, roomId);

        if (pkPart != null) {
            pkPart.updatePkParams(extraParams);
        }
    }

    /**
     * Sends message type 532, which combines the question with the current on-mic list, then
     * writes a DataMicAndQuestionBean record. It stops quietly when the question view's tag holds
     * no DataQuestionBean or when the presenter reports an empty mic list.
     */
    private void sendMicAndQuestionMessage(boolean isU) {
        LiveRoomPresenter liveRoomPresenter = getPresenter();
        if (liveRoomPresenter == null) {
            return;
        }
        if (isHost || isU) {
            if (!(questionView.getTag() instanceof DataQuestionBean)) {
                return;
            }
            DataQuestionBean questionBean = (DataQuestionBean) questionView.getTag();

            boolean isMicListEmptyData = liveRoomPresenter.isMicListEmptyData();
            if (isMicListEmptyData) {
                return;
            }

            //在群主连麦、出题、视频播放的情况下 抬头内容的推送
            DataUIContent uiContent = roomUI.getUIContent();
            String contentJson = LiveChatFactory.questionMessage(questionBean, getPresenter().getCurrentOnMicBeans(), roomInfo.getRoomId(), uiContent);
            getPresenter().sendImMessageByService(532, contentJson);
            // The record bean copies the question fields one by one and attaches the current
            // on-mic list as ml. This is the same shape notifyMicAndQuestion reads back through
            // bean.ml, bean.wml and bean.model.
            DataMicAndQuestionBean micAndQuestionBean = new DataMicAndQuestionBean();
            micAndQuestionBean.setContent(questionBean.getContent());
            micAndQuestionBean.setQuestionNickname(questionBean.getQuestionNickname());
            micAndQuestionBean.setQuestionHeadUrl(questionBean.getQuestionHeadUrl());
            micAndQuestionBean.setAnswerHeadUrl(questionBean.getAnswerHeadUrl());
            micAndQuestionBean.setAnswerNickname(questionBean.getAnswerNickname());
            micAndQuestionBean.setAmount(questionBean.getAmount());
            micAndQuestionBean.setGoldPrice(questionBean.getGoldPrice());
            micAndQuestionBean.setAvatarFrame(questionBean.getRandomAvatarDecor());
            micAndQuestionBean.ml = getPresenter().getCurrentOnMicBeans();
            liveRoomPresenter.writeMicAndQuestionMsg(isU, micAndQuestionBean, uiContent);
        }
    }

    /**
     * 上麦用户信息的推送
     */
    private void sendMicMessage(List<DataMicBean> micBeanList) {
        sendMicMessage(false, micBeanList);
    }

    /**
     * The empty-mic-list check comes before the role check, so nobody sends while the presenter
     * reports no mic data. With a display image the host sends type 300 plus a mic-and-picture
     * record. Otherwise it sends type 534 built from micBeanList and writes the list.
     */
    private void sendMicMessage(boolean isU, List<DataMicBean> micBeanList) {
        LiveRoomPresenter liveRoomPresenter = getPresenter();
        if (liveRoomPresenter == null) {
            return;
        }
        boolean isMicListEmptyData = liveRoomPresenter.isMicListEmptyData();
        if (isMicListEmptyData) {
            return;
        }

        if (isHost || isU) {
            DataUIContent uiContent = roomUI.getUIContent();
            String roomNotice = roomUI.getDisplayImageUrl();
            if (!TextUtils.isEmpty(roomNotice)) {
                long roomId = roomInfo != null ? roomInfo.getRoomId() : 0L;
                String contentJson = LiveChatFactory.buildImageMessage(roomNotice, roomId, uiContent);
                getPresenter().sendImMessageByService(300, contentJson);
                getPresenter().writeMicAndPicMsg(isU, uiContent);
            } else {
                String contentJson = LiveChatFactory.buildType534Message(micBeanList, uiContent, roomInfo.getRoomId());
                getPresenter().sendImMessageByService(534, contentJson);
                getPresenter().writeMicMsg(isU, micBeanList, uiContent);
            }
        }
    }

    /**
     * The reverse of showMinimizeAnimation: over 300 ms the root runs from the mini-card pose back
     * to identity. Example at density 3 with a root of 1080 × 900 px: translationX starts at 1080
     * − 600 = 480 and translationY at −(900 − 450) / 2 = −225, with scale and alpha starting at
     * 0.1.
     */
    private void showMaximizeAnimation() {
        inflatedRootView.setVisibility(VISIBLE);
        miniCardView.setShow(false);

        // isMiniCard is cleared at once, before the animation finishes, so the
        // updateMicCardLockState call that follows the maximize click unlocks the seats straight
        // away.
        isMiniCard = false;
        int measuredWidth = inflatedRootView.getMeasuredWidth();
        int measuredHeight = inflatedRootView.getMeasuredHeight();
        AppLogger.liveInfo(tag, measuredWidth + "=measuredHeight=" + measuredHeight);
        ObjectAnimator translationX = ObjectAnimator.ofFloat(inflatedRootView, "translationX",
                new float[]{measuredWidth - DensityUtils.dip2px(getContext(), 200), 0});
        ObjectAnimator translationY = ObjectAnimator.ofFloat(inflatedRootView, "translationY",
                new float[]{-(measuredHeight - DensityUtils.dip2px(getContext(), 150)) / 2f, 0});
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(inflatedRootView, "scaleY", new float[]{0.1f, 1.0f});
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(inflatedRootView, "scaleX", new float[]{0.1f, 1.0f});
        ObjectAnimator alpha = ObjectAnimator.ofFloat(inflatedRootView, "alpha", new float[]{0.1f, 1.0f});
        AnimatorSet set = new AnimatorSet();
        set.playTogether(translationX, translationY, scaleY, scaleX, alpha);
        set.setDuration(300);
        set.start();

        // In pia modes (8, or 9 with seats) a running pia turns the seat sound animation back on.
        // The minimize end listener turns it off.
        if (currentMode == MODE_PIA || currentMode == 9) {
            if (piaContainerView != null && piaContainerView.getPiaStatus()) {
                roomUI.onPiaStateChanged(true);
            }
        }
    }

    /**
     * Broadcasts the changed seat as a one-item list through sendCustomMessage(1, ...) and then
     * writes a record. The host writes the full on-mic list. A viewer writes only with manage
     * permission and connect-mic support, through tryManageWriteMicStatusMsg. A missing seat skips
     * the broadcast but still reaches the record step.
     */
    private void hostSendAndWriteMicMuteStatusMsg(DataMicMuteInfo muteInfo) {
        if (muteInfo == null) {
            AppLogger.v(tag, "hostSendAndWriteMicMuteStatusMsg: muteInfo = null");
            return;
        }
        if (roomUI == null) {
            AppLogger.v(tag, "hostSendAndWriteMicMuteStatusMsg: mRoomUI = null");
            return;
        }
        LiveRoomPresenter liveRoomPresenter = getPresenter();
        if (liveRoomPresenter == null) {
            AppLogger.v(tag, "hostSendAndWriteMicMuteStatusMsg: liveRoomPresenter = null");
            return;
        }
        DataMicBean micBean = liveRoomPresenter.getOnMicBeanByUid(muteInfo.getUid());
        DataUIContent uiContent = roomUI.getUIContent();
        if (micBean != null) {
            List<DataMicBean> micBeanList = new ArrayList<>(1);
            micBeanList.add(micBean);
            String contentJson = LiveChatFactory.buildMicListMessage(roomInfo.getRoomId(), micBeanList, uiContent, true);
            liveRoomPresenter.sendCustomMessage(1, contentJson);
        } else {
            AppLogger.liveInfo(tag, "micBean = null");
        }
        // 记录
        if (isHost) {
            liveRoomPresenter.writeMicMsg(liveRoomPresenter.getCurrentOnMicBeans(), uiContent);
        } else {
            // 观众且有权限可以记录的，可以将整个麦位的状态都记录过去
            if (getPresenter().isHasManageMicPermission() && getPresenter().isSupportedConnectMic()) {
                liveRoomPresenter.tryManageWriteMicStatusMsg(1);
            } else {
                AppLogger.calling("ugo sendAndWriteMicMuteStatusMsg: not permission");
            }
        }
    }

    /**
     * Runs at the end of the minimize animation. It shows the mini card for the current mode,
     * fades it in over 300 ms and locks the seats, because isMiniCard is now true.
     */
    private void showMiniCard() {
        miniCardView.setShow(true);
        miniCardView.setMode(currentMode);
        isMiniCard = true;
        ObjectAnimator alpha = ObjectAnimator.ofFloat(miniCardView, "alpha", new float[]{0.0f, 1.0f});
        alpha.setDuration(300);
        alpha.start();
        updateMicCardLockState();
    }

    private void sendQuestionMessage() {
        sendQuestionMessage(false);
    }

    /**
     * Needs a question stored in the question view's tag. It sends message type 240 with that
     * question, using room id 0 when there is no room info, then writes the question record. Only
     * the host, or a caller passing isU, sends.
     */
    private void sendQuestionMessage(boolean isU) {
        if (questionView == null || questionView.getTag() == null) {
            return;
        }
        LiveRoomPresenter liveRoomPresenter = getPresenter();
        if (liveRoomPresenter == null) {
            return;
        }
        if (isHost || isU) {
            DataQuestionBean questionBean = (DataQuestionBean) questionView.getTag();
            DataUIContent uiContent = roomUI.getUIContent();
            String contentJson = LiveChatFactory.buildQuestionMessage(questionBean, roomInfo == null ? 0L : roomInfo.getRoomId(), uiContent);
            liveRoomPresenter.sendImMessageByService(240, contentJson);
            liveRoomPresenter.writeQuestionMsg(isU, questionBean, uiContent);
        }
    }

    // 上麦用户显示的更新
    private void updateMicCard(List<DataMicBean> micBeanList, int model, List<DataMicBean> waitingMicList) {
        // Creates the layout on first use. If any bean has role 0, the whole list goes to
        // setBigMicersInfoOld and setData is skipped. For example, roles [1, 0] take the big-mic
        // path and roles [1, 1] take setData. A null list goes straight to setData. Adding the
        // layout to mixContainer is left to the caller.
        if (micCardLayout == null) {
            initMicCardLayout();
        }
        if (micBeanList != null) {
            boolean haveBigMic = false;
            for (DataMicBean bean : micBeanList) {
                if (bean != null && bean.getRole() == 0) {
                    micCardLayout.setBigMicersInfoOld(micBeanList);
                    haveBigMic = true;
                    break;
                }
            }
            if (!haveBigMic) {
                micCardLayout.setData(micBeanList, model, waitingMicList);
            }
        } else {
            micCardLayout.setData(micBeanList, model, waitingMicList);
        }
    }

    private boolean needVideoMargin() {
        // True only when all four hold: the room is a small video room, it uses the initial video
        // size type, currentMode is 5 (mic plus video), and the PK or connect stream style is on.
        // setVideoContainerNormalParams then uses the narrow, left-aligned video.
        return (getPresenter() != null && getPresenter().isSmallVideoRoomType()
                && getPresenter().isInitialVideoSizeType())
                && currentMode == 5
                && isVideoPkStyle;
    }

    private void updatePiaHeight() {
        // Skipped until initPiaContainer has created the pia view. The height is measured later by
        // PiaHeightUpdater.
        if (piaContainerView == null) {
            return;
        }
        post(new PiaHeightUpdater(this));
    }

    // 更新上半屏代表语音玩法的link
    private void updateVoiceConnectMargin() {
        // In mode 5 the voice connect container is pulled up by 61 dp over the video card. Every
        // other mode puts the top margin back to 0. updatePkRoomInfo calls this after adding the
        // view, and directly or after the line animation finishes.
        if (voiceConnectView == null) {
            return;
        }
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) voiceConnectContainer.getLayoutParams();

        if (currentMode == 5) {
            layoutParams.topMargin = -DensityUtils.dip2px(getContext(), 61);
        } else {
            layoutParams.topMargin = 0;
        }
        voiceConnectContainer.setLayoutParams(layoutParams);
        AppLogger.liveInfo(tag, "addPKLayer animation end currentMode = " + currentMode);
    }

    private void onResetTimeConfirm(final long micId, long timeSync, View view) {
        // timeSync is the value showHostMicManageDialog passed in, which it received from the seat
        // bean's communicate id through onClickConnectMicHead.
        if (getPresenter() != null) {
            getPresenter().startResetTime(micId, timeSync);
        }
    }

    /**
     * Seats are locked exactly while the mini card is shown. setShowUnlock also locks them when no
     * unlock is offered.
     */
    private void updateMicCardLockState() {
        if (micCardLayout == null) {
            return;
        }
        micCardLayout.setMicLocked(isMiniCard);
    }

    private void setPreviewData(DataLiveRoomInfo liveRoomInfo) {
        livePreviewView.setLivePreviewData(liveRoomInfo, isHost, false);
    }

    /**
     * The follow-up to every currentMode change. It points the mini card at the new mode, shows or
     * hides the minimize button, and resets the voice connect and PK container top margins. Both
     * margins depend on whether the mode is MODE_NONE.
     */
    private void refreshModeViews() {
        if (isMiniCard) {
            miniCardView.setMode(currentMode);
        }
        updateMinimizeButton();
        if (voiceConnectView != null) {
            voiceConnectView.setVoiceConnectTopMargin(currentMode == MODE_NONE);
        }
        updatePkContainerMargin();
    }

    private void showMicAndQuestionCard(List<DataMicBean> micBeanList, int model, List<DataMicBean> waitingMicList, DataQuestionBean questionBean) {
        // A null questionBean keeps whatever question the view already holds. The host's mode-2
        // branch of notifyMicersChanged relies on this. Callers set currentMode to 3 afterwards.
        AppLogger.liveInfo(tag, "show micAndQuestion card, micBeanList : " + micBeanList + " waitingMicList : " + waitingMicList + " model " + model + ", questionBean:" + questionBean);
        updateMicCard(micBeanList, model, waitingMicList);
        if (micCardLayout.getParent() == null) {
            mixContainer.addView(micCardLayout, 0);
        }
        initQuestionView();
        if (questionBean != null) {
            updateQuestionContent(questionBean);
        }

        questionView.setVisibility(VISIBLE);
        uploadQuestionStatus(true);
        if (videoView != null) {
            videoView.setVisibility(GONE);
        }
        setCardRootVisible(true);
    }

    /**
     * The mic card is added only when BaseMicQueueManager reports a non-empty queue, so a video
     * room with nobody on the mic shows video alone. Unlike showMicCard, this does not call
     * setCardRootVisible.
     */
    private void showMicAndVideoCard(List<DataMicBean> micBeanList, int model, List<DataMicBean> waitingMicList) {
        if (getPresenter() == null) {
            return;
        }

        boolean emptyBigMicQueue = BaseMicQueueManager.isEmptyMicQueue(micBeanList, model, waitingMicList);
        if (!emptyBigMicQueue) {
            AppLogger.liveInfo(tag, "show micAndVideo card, micList size："
                    + (micBeanList != null ? micBeanList.size() : null) + " model " + model
                    + " waitingList size :" + (waitingMicList != null ? waitingMicList.size() : null));
            updateMicCard(micBeanList, model, waitingMicList);
            if (micCardLayout.getParent() == null) {
                mixContainer.addView(micCardLayout, 0);
            }
        }
        initVideoView();
        if (questionView != null) {
            questionView.setVisibility(GONE);
            uploadQuestionStatus(false);
        }
        videoView.setVisibility(VISIBLE);
    }

    /**
     * Puts the mic card at the top of mixContainer, hides the question card (reporting it closed)
     * and the video card, then shows the card root, or only refreshes the mini card while
     * minimized.
     */
    private void showMicCard(List<DataMicBean> micBeanList, int model, List<DataMicBean> waitingMicList) {
        AppLogger.liveInfo(tag, "show mic card, micList size："
                + (micBeanList != null ? micBeanList.size() : null) + " model " + model
                + " waitingList size :" + (waitingMicList != null ? waitingMicList.size() : null));
        updateMicCard(micBeanList, model, waitingMicList);
        if (micCardLayout.getParent() == null) {
            mixContainer.addView(micCardLayout, 0);
        }
        if (questionView != null) {
            questionView.setVisibility(GONE);
            uploadQuestionStatus(false);
        }

        if (videoView != null) {
            videoView.setVisibility(GONE);
        }
        setCardRootVisible(true);
    }

    // 点击自己麦位的对话框
    private void showSelfMicDialog(final long micId) {
        // Menu for a user's own seat: mute toggle, hang up, and send picture. A non-zero seat
        // status labels the first entry unmute. The picture entry is set to null unless the room
        // is a phone audio room. menuDialog is assigned before the seat lookup, and hideSuperMenu
        // dismisses it only if it is showing.
        final CommonDialog commonDialog = new CommonDialog(getContext());
        menuDialog = commonDialog;
        String[] strings = new String[3];
        DataMicBean micBean = getPresenter().getOnMicBeanByUid(micId);
        if (micBean == null) {
            return;
        }
        if (micBean.getMicStatus() != 0) {
            strings[0] = StringResUtil.getString(R.string.unmute_level_two);
        } else {
            strings[0] = StringResUtil.getString(R.string.mute_level_two);
        }
        strings[1] = StringResUtil.getString(R.string.hangup_level_two);

        strings[2] = StringResUtil.getString(R.string.send_pic_level_two);
        if (roomInfo != null && !roomInfo.isPhoneAudioRoomType()) {
            strings[2] = null;
        }
        commonDialog.addOptions(strings, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cases match the indexes of the strings array handed to addOptions.
                switch (view.getId()) {
                    // 禁麦切换
                    case 0:
                        roomUI.onClickMuteMicFromLevel2Menu();
                        break;
                    // 下麦
                    case 1:
                        getPresenter().viewerExecuteHangUpAction();
                        break;
                    // 发图片
                    case 2:
                        getPresenter().onClickSelectPicViewer();
                        break;
                    default:
                        break;
                }
                commonDialog.dismiss();
            }
        });
        commonDialog.setCancelButton(StringResUtil.getString(R.string.common_cancel), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (commonDialog != null) {
                    commonDialog.dismiss();
                }
            }
        });

        setDialogBottomStyle(commonDialog);
        commonDialog.showDialog(true);
    }

    // 点击麦位对话框
    private void showMicManageDialog(final long micId) {
        // Menu for managing another user's seat. With no presenter or no seat bean the status
        // stays 0, so the first entry reads mute. finalStatus freezes the status seen when the
        // menu opened, and switchMicMute later checks it against the live seat.
        LiveRoomPresenter liveRoomPresenter = getPresenter();
        DataMicBean micBean = null;
        int status = 0;
        if (liveRoomPresenter != null) {
            micBean = liveRoomPresenter.getOnMicBeanByUid(micId);
            if (micBean != null) {
                status = micBean.getMicStatus();
            }
        }

        final CommonDialog commonDialog = new CommonDialog(getContext());
        menuDialog = commonDialog;
        String[] strings = new String[6];

        if (status == 0) {
            strings[0] = StringResUtil.getString(R.string.mute_level_two);
        } else {
            strings[0] = StringResUtil.getString(R.string.unmute_level_two);
        }

        strings[1] = StringResUtil.getString(R.string.hangup_level_two);
        strings[2] = StringResUtil.getString(R.string.common_send_gift);
        strings[3] = StringResUtil.getString(R.string.gift_list_data);
        strings[4] = StringResUtil.getString(R.string.clear_mic_diamond);

        final int finalStatus = status;
        commonDialog.addOptions(strings, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    // 静音
                    case 0:
                        onClickMuteMic(micId, finalStatus);
                        break;
                    // 下麦
                    case 1:
                        // Hanging up goes through the request-list path with a bean that carries
                        // only the user's id.
                        long uid = micId;
                        DataRequestMicItemBean.DataBean bean = new DataRequestMicItemBean.DataBean();
                        bean.setId(uid);
                        getPresenter().onClickRequestMicListHangUp(bean);
                        break;
                    case 2:
                        // 送礼物
                        getPresenter().setCurrentMicId(micId);
                        getPresenter().onClickGiftCtrl();
                        break;
                    case 3:
                        // 跳面版
                        DataMicBean onMicBean = getPresenter().getOnMicBeanByUid(micId);
                        if (onMicBean != null) {
                            getPresenter().showUserCardFragment(micId, roomInfo.getUid(), onMicBean.getNickname(), null);
                        }
                        break;
                    case 4:
                        // 清空钻石
                        getPresenter().clearMicDiamonds(micId);
                        break;
                    default:
                        break;
                }
                commonDialog.dismiss();
            }
        });
        commonDialog.setCancelButton(StringResUtil.getString(R.string.common_cancel), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (commonDialog != null) {
                    commonDialog.dismiss();
                }
            }
        });

        setDialogBottomStyle(commonDialog);
        commonDialog.showDialog(true);
    }

    /**
     * 非平板时对话框从底部弹出
     */
    private static void setDialogBottomStyle(Dialog dialog) {
        // Skipped on tablets, which keep the default dialog position. On phones the window gets
        // the menu animation, x = 0, and y = the full screen height in pixels, which places it at
        // the bottom edge.
        if (DeviceUtils.isTabletDevice2(dialog.getContext())) {
            return;
        }
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        DisplayMetrics dm = dialog.getContext().getResources().getDisplayMetrics();
        lp.y = dm.heightPixels;
    }

    /**
     * With showRoot and the mini card active, only the mini card's mode is updated and the root
     * stays hidden. Otherwise the root is inflated once and shown. Hiding also hides the mini card
     * and turns off the seat pia animation, so roomUI must be bound.
     */
    private void setCardRootVisible(boolean showRoot) {
        if (showRoot) {
            if (isMiniCard) {
                if (miniCardView != null) {
                    miniCardView.setMode(currentMode);
                    return;
                }
            }
            if (inflatedRootView == null) {
                inflatedRootView = inflateStub.inflate();
            }
            inflatedRootView.setVisibility(VISIBLE);
        } else {
            if (inflatedRootView != null) {
                inflatedRootView.setVisibility(GONE);
            }
            if (miniCardView != null) {
                miniCardView.setVisibility(GONE);
            }
            roomUI.onPiaStateChanged(false);
        }
    }

    /**
     * Replaces any fragment already under the tag in the same transaction, so only one pia sound
     * fragment exists. It is added without a container view. commitAllowingStateLoss avoids the
     * exception a normal commit throws after the activity has saved its state.
     */
    private void showPiaSoundFragment(DataWritePia variable) {
        if (variable == null) {
            return;
        }
        FragmentManager fragmentManager = roomUI.getActivityContext().getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment currFragment = fragmentManager.findFragmentByTag("pia_sound_fragment_tag");
        if (currFragment != null) {
            transaction.remove(currFragment);
        }

        Fragment pgcSoundFragment = new PiaSoundFragment();
        Bundle bundle = new Bundle();
        bundle.putString("extra_pia_name", variable.getTitle());
        bundle.putLong("extra_pia_id", variable.getId());
        pgcSoundFragment.setArguments(bundle);
        transaction.add(pgcSoundFragment, "pia_sound_fragment_tag");

        transaction.commitAllowingStateLoss();
    }

    /**
     * Requires initPiaContainer to have created piaContainerView, as notifyPiaStart does. An empty
     * mic queue clears the seats and gives mode 8, and otherwise mode 9. The listener routes the
     * host's end button through the device check and lock report 5 to endPia. Reset rebuilds from
     * presenter state and clears the script.
     */
    private void showPiaCard(DataWritePia variable, List<DataMicBean> micBeanList, int model, List<DataMicBean> waitingMicList) {
        if (questionView != null) {
            questionView.setVisibility(GONE);
            uploadQuestionStatus(false);
        }
        if (videoView != null) {
            videoView.setVisibility(GONE);
        }
        if (micCardLayout == null) {
            initMicCardLayout();
        }
        boolean emptyBigMicQueue = BaseMicQueueManager.isEmptyMicQueue(micBeanList, model, waitingMicList);
        if (emptyBigMicQueue) {
            clearMicCard();
            updateBigMicView(micBeanList, model, waitingMicList);
            currentMode = MODE_PIA;
        } else {
            updateBigMicView(micBeanList, model, waitingMicList);
            currentMode = 9;
        }
        if (micCardLayout.getParent() == null) {
            mixContainer.addView(micCardLayout, 0);
        }
        piaContainerView.setPiaData(isHost, variable, new LivePiaContainerView.PiaListener() {
            @Override
            public void onPiaChanged(DataWritePia pia) {
                showPiaSoundFragment(pia);
            }

            @Override
            public void onConfirm() {
                // Only the device that started the live, unless the presenter says to ignore other
                // devices, may end the pia.
                if (!LiveClientTypeChecker
                        .isStartLiveClient2(roomInfo, getPresenter().getIsIgnoreOtherDeviceWriteMessage())) {
                    ToastUtils.postResource(R.string.live_start_live_device_operate);
                    return;
                }
                getPresenter().queryMicLockReportStatus(5, new BaseTask() {
                    @Override
                    public void run() {
                        endPia();
                    }
                });
                AppLogger.liveInfo(tag, "host click endPia");
            }

            @Override
            public void onReset() {
                AppLogger.liveInfo(tag, "host endPiaBack");
                LiveRoomPresenter liveRoomPresenter = getPresenter();
                if (liveRoomPresenter == null) {
                    return;
                }

                // Mic state is read fresh from the presenter instead of reusing the lists captured
                // when the card opened, because seats may have changed during the pia.
                List<DataMicBean> currentOnMicBeans = liveRoomPresenter.getCurrentOnMicBeans();
                List<DataMicBean> queueMicTop3 = liveRoomPresenter.getQueueMicTop3();
                int model = liveRoomPresenter.getCurrentMicModel();
                notifyPiaEnd(currentOnMicBeans, model, queueMicTop3);
                getPresenter().updateCurrentPiaScript(null);

                hostSendMicOrHeadMessage();
            }

            @Override
            public void onPiaStateChanged(boolean isShown) {
                // 同步麦位上的声音动画
                roomUI.onPiaStateChanged(isShown);
            }
        });
        // 同步麦位上的声音动画
        roomUI.onPiaStateChanged(true);
        setCardRootVisible(true);
        refreshModeViews();
        // A minimized card is brought back so the pia script shows full size.
        if (isMiniCard) {
            showMaximizeAnimation();
        }
        getPresenter().uxaPiaMicChange();
    }

    /**
     * isCanGift holds for a viewer on their own seat or a viewer without manage permission. On
     * their own seat, a positive client type different from this client's opens gifts, and
     * otherwise the self menu opens after a capability check. The host or a manager on another
     * seat gets a menu, with reset time when micOk. Example: a manager tapping their own seat gets
     * the self menu.
     */
    private void onClickConnectMicHead(final boolean micOk, final DataMicBean micBean) {
        if (micBean != null) {
            long uid = micBean.getId();
            final long micUid = uid;
            AppLogger.liveInfo(tag, "onClickConnectMicHead, micUid = " + micUid);
            boolean hasPermission = false;
            if (getPresenter() != null) {
                hasPermission = getPresenter().isHasManageMicPermission();
            }

            long myUid = ServiceHub.getInstance().getAccountService().getAccountId();
            final boolean isCanGift = !isHost && (micUid == myUid || !hasPermission);
            if (isCanGift) {
                if (micUid == myUid) {
                    // 自己的id
                    int clientType = micBean.getClientType();
                    AppLogger.liveInfo(tag, "onClickConnectMicHead : clientType = " + clientType);
                    if (clientType > 0 && getPresenter() != null && !getPresenter().equalsMicClientType(clientType)) {
                        getPresenter().setCurrentMicId(micUid);
                        getPresenter().onClickGiftCtrl();
                    } else {
                        CapabilityGuard.INSTANCE.check(
                                new CapabilityRequest.MicRequest(MicConnectType.MIC_CARD_CONNECT),
                                new CapabilityCallback() {
                                    @Override
                                    public void onAllowed() {
                                        showSelfMicDialog(micUid);
                                    }
                                });
                        return;
                    }

                } else {
                    getPresenter().setCurrentMicId(micUid);
                    getPresenter().onClickGiftCtrl();
                }
            } else {
                CapabilityGuard.INSTANCE.check(
                        new CapabilityRequest.MicRequest(MicConnectType.MIC_CARD_CONNECT),
                        new CapabilityCallback() {
                            @Override
                            public void onAllowed() {
                                // A host in a PC video room gets a toast instead of the menu.
                                if (isHost && roomInfo.isPCVideoRoomType()) {
                                    ToastUtils.showToast(StringResUtil.format(R.string.toast_pc_click_show_mic_list, ResourceUtils.getString(R.string.app_name)));
                                    return;
                                }
                                // 有权限
                                if (micOk) {
                                    showHostMicManageDialog(micUid, micBean.getCommunicateId());
                                } else {
                                    showMicManageDialog(micUid);
                                }
                            }
                        });
            }
        } else {
            // A null seat still goes through the capability check, but the allowed branch only
            // logs.
            CapabilityGuard.INSTANCE.check(
                    new CapabilityRequest.MicRequest(MicConnectType.MIC_CARD_CONNECT),
                    new CapabilityCallback() {
                        @Override
                        public void onAllowed() {
                            AppLogger.liveInfo(tag, "onClickConnectMicHead error: micBean is null");
                        }
                    });
        }
    }

    /**
     * Showing a question also hides the video card and resets and drops the pia view, because a
     * question replaces a running pia script.
     */
    private void showQuestionCard(DataQuestionBean dataQuestionBean) {
        AppLogger.liveInfo(tag, "show question card and hide video");
        initQuestionView();
        updateQuestionContent(dataQuestionBean);
        questionView.setVisibility(VISIBLE);
        uploadQuestionStatus(true);
        if (videoView != null) {
            videoView.setVisibility(GONE);
        }

        if (piaContainerView != null) {
            piaContainerView.reset();
            piaContainerView = null;
        }
        setCardRootVisible(true);
    }

    /**
     * Checked in order: the host must be on the starting device, a viewer needs manage permission,
     * and a manager also needs connect-mic support. The host's change waits for lock report 7. A
     * manager's change applies at once.
     */
    private void onClickMuteMic(long uid, int status) {
        if (isHost && !LiveClientTypeChecker.isStartLiveClient2(roomInfo, getPresenter().getIsIgnoreOtherDeviceWriteMessage())) {
            ToastUtils.postResource(R.string.live_start_live_device_operate);
            return;
        }
        if (!isHost && !getPresenter().isHasManageMicPermission()) {
            // 没有管理员权限情况下 不能操作麦位
            ToastUtils.postResource(R.string.live_not_permission);
            return;
        }
        if (!isHost
                && getPresenter().isHasManageMicPermission()
                && !getPresenter().isSupportedConnectMic()) {
            ToastUtils.postResource(R.string.live_operate_mic_fail_retry_version_not_supported);
            return;
        }
        if (isHost) {
            getPresenter().queryMicLockReportStatus(
                    7, new BaseTask() {
                        @Override
                        public void run() {
                            switchMicMute(uid, status);
                        }
                    });
        } else {
            switchMicMute(uid, status);
        }
    }

    /**
     * 点击麦位对话框，带重置计时选项
     */
    private void showHostMicManageDialog(long micId, long testId) {
        // The host's menu, with reset time inserted at index 1. The later entries shift by one
        // compared with showMicManageDialog, so the case numbers differ between the two listeners.
        // testId is forwarded as the timeSync of the reset confirmation.
        LiveRoomPresenter liveRoomPresenter = getPresenter();
        DataMicBean micBean = null;
        int status = 0;
        if (liveRoomPresenter != null) {
            micBean = liveRoomPresenter.getOnMicBeanByUid(micId);
            if (micBean != null) {
                status = micBean.getMicStatus();
            }
        }

        final CommonDialog commonDialog = new CommonDialog(getContext());
        menuDialog = commonDialog;
        String[] strings = new String[6];

        if (status == 0) {
            strings[0] = StringResUtil.getString(R.string.mute_level_two);
        } else {
            strings[0] = StringResUtil.getString(R.string.unmute_level_two);
        }

        strings[1] = StringResUtil.getString(R.string.live_mic_reset_time);
        strings[2] = StringResUtil.getString(R.string.hangup_level_two);
        strings[3] = StringResUtil.getString(R.string.common_send_gift);
        strings[4] = StringResUtil.getString(R.string.gift_list_data);
        strings[5] = StringResUtil.getString(R.string.clear_mic_diamond);

        final int finalStatus = status;
        commonDialog.addOptions(strings, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    // 静音
                    case 0:
                        onClickMuteMic(micId, finalStatus);
                        break;
                    // 重置计时
                    case 1:
                        showResetTimeConfirmDialog(micId, testId);
                        break;
                    // 下麦
                    case 2: {
                        DataRequestMicItemBean.DataBean bean = new DataRequestMicItemBean.DataBean();
                        bean.setId(micId);
                        getPresenter().onClickRequestMicListHangUp(bean);
                    }
                    break;
                    // 送礼物
                    case 3:
                        getPresenter().setCurrentMicId(micId);
                        getPresenter().onClickGiftCtrl();
                        break;
                    // 跳面版
                    case 4:
                        DataMicBean onMicBean = getPresenter().getOnMicBeanByUid(micId);
                        if (onMicBean != null) {
                            getPresenter().showUserCardFragment(micId, roomInfo.getUid(), onMicBean.getNickname(), null);
                        }
                        break;
                    case 5:
                        getPresenter().clearMicDiamonds(micId);
                        break;
                    default:
                        break;
                }
                commonDialog.dismiss();
            }
        });
        commonDialog.setCancelButton(StringResUtil.getString(R.string.common_cancel),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (commonDialog != null) {
                            commonDialog.dismiss();
                        }
                    }
                });

        setDialogBottomStyle(commonDialog);
        commonDialog.showDialog(true);
    }

    private boolean isLocalHostInPk(DataRoomPkResp roomPkInfo, long hostUid) {
        // Defaults to true when there is no PK info or the uid is not positive, so missing data
        // never triggers a hang-up in updatePkRoomInfo.
        boolean isExist = true;
        if (roomPkInfo != null && hostUid > 0) {
            isExist = roomPkInfo.isLocalHostExistMultiModel(hostUid);
        }
        return isExist;
    }

    private void onClickWaitingMicHead(DataMicBean micBean) {
        // A waiting user's avatar opens their user card. Without a bean or a presenter it only
        // logs.
        if (micBean == null || getPresenter() == null) {
            AppLogger.liveInfo(tag, "onClickWaitingMicHead error: micBean = " + micBean);
            return;
        }
        getPresenter().showUserCard(micBean.getId(), micBean.getNickname());
    }

    private void onClickMicIndex(int index) {
        // checkLoginOrRedirect returns true for a visitor who has been sent to log in, and the
        // request list is then not opened.
        if (VisitorLoginGuard.getInstance().checkLoginOrRedirect(getContext())) {
            return;
        }
        roomUI.showRequestMicList(false, index);
    }

    // 重置计时确认对话框
    private void showResetTimeConfirmDialog(final long micId, final long timeSync) {
        // Confirms before resetting a seat's timer. It does nothing when there is no context or
        // when the room UI is missing or destroyed.
        Context context = getContext();
        if (context == null) {
            AppLogger.liveInfo(tag, "showResetTimeConfirmDialog: context is null");
            return;
        }
        if (roomUI == null || roomUI.isDestoryed()) {
            AppLogger.liveInfo(tag, "showResetTimeConfirmDialog: ui is null");
            return;
        }
        new CommonUseDialog(context)
                .setTitle(context.getString(R.string.live_mic_reset_time))
                .setMessge(R.string.live_mic_reset_time_tip_text)
                .setConfirmBtnText(R.string.common_confirm_text)
                .setCancelBtnText(R.string.common_cancel)
                .setConfirmClickListener(view -> {
                    onResetTimeConfirm(micId, timeSync, view);
                })
                .show();
    }

    /**
     * Hides the question card (reporting it closed) and drops the pia view before showing video.
     * Callers set currentMode to 4.
     */
    private void showVideoCard() {
        initVideoView();
        if (questionView != null) {
            questionView.setVisibility(GONE);
            uploadQuestionStatus(false);
        }
        if (piaContainerView != null) {
            piaContainerView.reset();
            piaContainerView = null;
        }
        videoView.setVisibility(VISIBLE);
        setCardRootVisible(true);
    }

    private LiveRoomPresenter getPresenter() {
        // Casts whatever roomUI holds. It may return null, which many callers check, but it fails
        // if bindRoom has not set roomUI.
        return (LiveRoomPresenter) roomUI.obtainPresenter();
    }

    /**
     * Ends the question on the server and clears the tag. Mode 2 drops to none, hides the root and
     * sends the head message. Mode 3 drops to mic and resends the mic list. Other modes keep
     * currentMode with only the question view hidden.
     */
    private void closeQuestion() {
        if (questionView.getTag() != null && (questionView.getTag() instanceof DataQuestionBean)) {
            endQuestion((DataQuestionBean) questionView.getTag());
            questionView.setTag(null);
        }
        questionView.setVisibility(GONE);
        uploadQuestionStatus(false);
        if (currentMode == MODE_QUESTION) {
            currentMode = MODE_NONE;
            refreshModeViews();
            setCardRootVisible(false);
            sendShowHeadMessage();
        } else if (currentMode == 0b11) {
            currentMode = MODE_MIC;
            refreshModeViews();
            sendMicMessage(getPresenter().getCurrentOnMicBeans());
        }
    }

    private void closeViewerMic(long uid) {
        getPresenter().onCloseOrOpenViewerMic(uid, true);
    }

    /**
     * status is the seat status captured when the menu opened. 0 closes the mic only if the live
     * seat is still 0, and otherwise toasts that it is already muted. 1 toasts that the host
     * cannot open it. 2 opens it. Other values do nothing.
     */
    private void switchMicMute(long uid, int status) {
        LiveRoomPresenter liveRoomPresenter = getPresenter();
        DataMicBean micBean = liveRoomPresenter.getOnMicBeanByUid(uid);
        if (status == 0) {
            if (micBean != null && micBean.getMicStatus() == 0) {
                closeViewerMic(uid);
            } else {
                // 已被静音，无法操作
                ToastUtils.showToast(StringResUtil.getString(R.string.micer_has_mute_mic));
            }
        } else if (status == 1) {
            ToastUtils.showToast(StringResUtil.getString(R.string.host_cannot_open_mic));
        } else if (status == 2) {
            openViewerMic(uid);
        }
    }

    /**
     * 初始化麦位卡片
     */
    private void initMicCardLayout() {
        // Returns without a layout when there is no presenter. Otherwise it makes sure the card
        // root and mixContainer exist, sizes the layout with the presenter's communicate maximum,
        // and routes seat events to the click handlers and the presenter's queue timer.
        if (getPresenter() == null) {
            AppLogger.liveInfo(tag, "getPresenter is null");
            return;
        }
        if (mixContainer == null) {
            if (inflatedRootView == null) {
                inflatedRootView = inflateStub.inflate();
            }
            initMinimizeButton();
            mixContainer = inflatedRootView.findViewById(R.id.ll_mix_container);
        }
        micCardLayout = new MicCardLayout(getContext());
        micCardLayout.setFromSourceLiveRoom(true);

        micCardLayout.setMultipleMicCount(getPresenter().getCommunicateMaxNum());
        micCardLayout.setMicCardListener(new MicSeatListener() {
            @Override
            public void onMicStateChanged(boolean z, @NotNull DataMicBean dataMicBean) {
                onClickConnectMicHead(z, dataMicBean);
            }

            @Override
            public void onMicUserRemoved(@NotNull DataMicBean dataMicBean) {
                onClickWaitingMicHead(dataMicBean);
            }

            @Override
            public void onMicTimeUpdated(long micId, long remainingTime) {
                if (getPresenter() != null) {
                    getPresenter().syncQueueMicTimer(micId, remainingTime);
                }
            }

            @Override
            public void onMicIndexChanged(int i) {
                onClickMicIndex(i);
            }
        });
    }

    private void openViewerMic(final long uid) {
        getPresenter().onCloseOrOpenViewerMic(uid, false);
    }

    /**
     * Skips null items. The presenter's diamond count is updated even when no mic layout exists.
     * The list itself must not be null.
     */
    private void updateMicDiamonds(List<DataWriteMicInfo> list) {
        for (DataWriteMicInfo dataWriteMicInfo : list) {
            if (dataWriteMicInfo == null) {
                continue;
            }
            if (micCardLayout != null) {
                micCardLayout.setMicerDiamonds(dataWriteMicInfo);
            }
            long uid = dataWriteMicInfo.getId();
            getPresenter().updateMicDiamond(String.valueOf(uid), dataWriteMicInfo.getDiamond());
        }
    }

    /**
     * Logs the click to two analytics channels. sourcePageId is refreshed only when the context
     * provides one, and otherwise keeps the earlier value.
     */
    private void reportStartLiveClick() {
        HashMap<String, String> map = new HashMap<>(2);
        map.put("from", "start_live");
        AnalyticsUtil.logEventWithMap(getContext(), "click_start_live_announcement", map);

        if (getContext() instanceof UxaPageProvider) {
            sourcePageId = ((UxaPageProvider) getContext()).getSourcePageId();
        }
        AnalyticsManager.getInstance().createEventBuilder("produce", "click_start_live_announcement")
                .setPageName("live_room")
                .setEventType("1")
                .setSourcePageId(sourcePageId)
                .commit();
    }

    /**
     * Listen mode uses the fixed small width. Otherwise the width is the screen width minus the 40
     * dp margin, for example 1080 − 120 = 960 px at density 3.
     */
    private void updateVideoWidth(boolean isListenMode) {
        if (isListenMode) {
            videoWidth = smallVideoWidth;
        } else {
            videoWidth = DensityUtils.getScreenWidth(getContext()) - horizontalMargin;
        }
    }

    /**
     * Asks the server to end the pia, using room id 0 when there is no room info. On dismiss, the
     * music state is reset and the pia view animates out. Mode changes come later, through
     * notifyPiaEnd.
     */
    private void endPia() {
        if (getPresenter() == null) {
            return;
        }
        LiveRoomPresenter liveRoomPresenter = getPresenter();
        DataLiveRoomInfo roomInfo = this.roomInfo;
        final long roomId = roomInfo == null ? 0L : roomInfo.getRoomId();
        liveRoomPresenter.endPiaRequest(roomId, new LivePiaContainerView.DismissListener() {
            @Override
            public void onDismiss() {
                PiaMusicManager.getInstance().resetState(LiveSdkDelegate.getInstance().getCurMusicCategory() == LiveSdkDelegate.MusicCategory.PIA);
                if (piaContainerView != null) {
                    piaContainerView.animateHide();
                }
            }
        });
    }

    /**
     * isReport also drops the PK line view without animation. It resets the finish button, bottom
     * bar and last PK state to 0, then empties the container and the VoiceConnectManager. It
     * clears isExitingVoiceConnect on every return.
     */
    private void removeVoiceConnectView(boolean isReport) {
        if (voiceConnectView == null) {
            isExitingVoiceConnect = false;
            return;
        }
        if (isReport) {
            removePkLineView(voiceConnectView, false);
        }
        if (roomUI != null) {
            roomUI.setFinishPkBtnVisibility(pkType, false);
            roomUI.setBottomCtrlBarFragmentDisMiss();
            setLastPkRoomState(0);
            roomUI.hideBottomBar();
        }
        voiceConnectView.reset();
        if (voiceConnectContainer != null) {
            voiceConnectContainer.removeView(voiceConnectView);
        }
        voiceConnectView = null;
        isExitingVoiceConnect = false;
        VoiceConnectManager.getInstance().clear();
    }

    /**
     * Fades the view out over 300 ms. The PK line view starts its own hide animation at the start,
     * and the view is removed without a second line removal at the end.
     */
    private void removeVoiceConnectViewWithAnim() {
        if (voiceConnectView == null) {
            isExitingVoiceConnect = false;
            return;
        }

        ObjectAnimator alpha = ObjectAnimator.ofFloat(voiceConnectView, "alpha", new float[]{1.0f, 0.0f});
        alpha.setDuration(300);
        alpha.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                removeVoiceConnectView(false);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                if (voiceConnectView == null) {
                    return;
                }
                removePkLineView(voiceConnectView, true);
            }
        });
        alpha.start();
    }

    private void updateBigMicView(List<DataMicBean> micBeanList, int model, List<DataMicBean> waitingMicList) {
        // Only refreshes seat data. Attaching the layout to mixContainer is done by the show
        // methods.
        AppLogger.liveInfo(tag, "update big mic view, micList size："
                + (micBeanList != null ? micBeanList.size() : null) + " model " + model
                + " waitingList size :" + (waitingMicList != null ? waitingMicList.size() : null));
        updateMicCard(micBeanList, model, waitingMicList);
    }

    private void removeMicCardLayout() {
        // A detached layout is left in place and keeps its reference, so only an attached layout
        // is cleared and dropped.
        if (micCardLayout == null || micCardLayout.getParent() == null) {
            return;
        }
        ((ViewGroup) micCardLayout.getParent()).removeView(micCardLayout);
        clearMicCard();
        micCardLayout = null;
    }

    /**
     * Mirrors showMaximizeAnimation. isMiniCard becomes true only at the end through showMiniCard,
     * so the seats stay unlocked while the root shrinks.
     */
    private void showMinimizeAnimation() {
        int measuredWidth = inflatedRootView.getMeasuredWidth();
        int measuredHeight = inflatedRootView.getMeasuredHeight();
        AppLogger.liveInfo(tag, measuredWidth + "=measuredHeight=" + measuredHeight);
        ObjectAnimator translationX = ObjectAnimator.ofFloat(inflatedRootView, "translationX",
                new float[]{0, measuredWidth - DensityUtils.dip2px(getContext(), 200)});
        ObjectAnimator translationY = ObjectAnimator.ofFloat(inflatedRootView, "translationY",
                new float[]{0, -(measuredHeight - DensityUtils.dip2px(getContext(), 150)) / 2f});
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(inflatedRootView, "scaleY", new float[]{1.0f, 0.1f});
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(inflatedRootView, "scaleX", new float[]{1.0f, 0.1f});
        ObjectAnimator alpha = ObjectAnimator.ofFloat(inflatedRootView, "alpha", new float[]{1.0f, 0.1f});
        AnimatorSet set = new AnimatorSet();
        set.playTogether(translationX, translationY, scaleY, scaleX, alpha);
        set.setDuration(300);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                inflatedRootView.setVisibility(GONE);
                showMiniCard();
                if (currentMode == MODE_PIA || currentMode == 9) {
                    if (piaContainerView != null && piaContainerView.getPiaStatus()) {
                        roomUI.onPiaStateChanged(false);
                    }
                }
            }
        });
        set.start();
    }

    /**
     * An active pk opens the hang-up dialog for pkId; an inactive one is hung up directly. Each path
     * logs its own analytics event.
     */
    private void finishPk(boolean isPkActive, long pkId) {
        if (isPkActive) {
            roomUI.showHangupPkDialog(pkId);
            AnalyticsUtil.onEvent(getContext(), "click_end_pk");
        } else {
            getPresenter().hangupLiveRoomPk(pkId);
            AnalyticsUtil.onEvent(getContext(), "click_confirmEnd_pk2");
        }
    }

    private void updateMicMuteStatus(DataMicMuteInfo muteInfo) {
        // A close operation maps to status 2, and any other operation, including open, maps to 0.
        // Example: a close for uid 42 updates the presenter to 2 and mutes seat 42. The broadcast
        // and record follow.
        int type = muteInfo.getOperate() == LiveConstant.ENGINE_OPERATE_CLOSE_MIC
                ? 2 :
                (muteInfo.getOperate() == LiveConstant.ENGINE_OPERATE_OPEN_MIC
                        ? 0 : 0);

        getPresenter().updateMicStatus(String.valueOf(muteInfo.getUid()), type);

        if (muteInfo.getUid() > 0) {
            setMicerMuteMode(muteInfo.getUid(), type == 2);
        }
        // 发消息
        hostSendAndWriteMicMuteStatusMsg(muteInfo);
    }

    private void updateMinimizeButton() {
        // Shown for mic, question, mic plus question, and both pia modes. Video modes 4 and 5 and
        // none hide it. The visible branch uses minimizeButton as found by the card init methods.
        if (currentMode == MODE_MIC
                || currentMode == MODE_QUESTION
                || currentMode == 0b11
                || currentMode == 0b1001
                || currentMode == 0b1000) {
            minimizeButton.setVisibility(VISIBLE);
        } else {
            if (minimizeButton != null) {
                minimizeButton.setVisibility(GONE);
            }
        }
    }

    private void reportMinimizeClick() {
        // The event name follows isMiniCard at the moment of the click. Mode 1 logs both the call
        // and the question event, and modes 4, 5, 8 and 9 log nothing.
        if (currentMode == MODE_MIC) {
            AnalyticsUtil.onEvent(getContext(), isMiniCard ? "click_minimize_call" : "click_maximum_call");
            AnalyticsUtil.onEvent(getContext(), isMiniCard ? "click_minimize_question" : "click_maximum_question");
        } else if (currentMode == MODE_QUESTION) {
            AnalyticsUtil.onEvent(getContext(), isMiniCard ? "click_minimize_question" : "click_maximum_question");
        } else if (currentMode == 0b11) {
            AnalyticsUtil.onEvent(getContext(), isMiniCard ? "click_minimize_all" : "click_maximum_all");
        }
    }

    private void initDimensions() {
        // At density 3 these come to 120, 444 and 18 px.
        horizontalMargin = DensityUtils.dip2px(getContext(), 40);
        smallVideoWidth = DensityUtils.dip2px(getContext(), 148);
        smallVideoMarginStart = DensityUtils.dip2px(getContext(), 6);
    }

    private void reportLineViewShow(int pkType, DataRoomPkResp pkRoomResp) {
        // userType is 1 for a viewer and 0 for the host. useramount is the battle list size, or 0
        // when there is no list.
        int whoClick = !isHost ? 1 : 0;
        int voiceUserSize = 0;
        if (pkRoomResp != null && pkRoomResp.getPkBattlesResp() != null) {
            voiceUserSize = pkRoomResp.getPkBattlesResp().size();
        }
        HashMap<String, String> map = new HashMap<>(5);
        map.put("pk_type", String.valueOf(pkType));
        map.put("useramount", String.valueOf(voiceUserSize));
        map.put("userType", String.valueOf(whoClick));
        AnalyticsManager.getInstance().createEventBuilderForPage(getContext(), "default", "lineview_show")
                .setEventType("7")
                .setParams(map)
                .commit();
    }

    private void initMinimizeButton() {
        // Looked up only once, which needs inflatedRootView to exist. Every caller inflates it
        // first.
        if (minimizeButton == null) {
            minimizeButton = inflatedRootView.findViewById(R.id.iv_minimize);
            minimizeButton.setOnClickListener(this);
        }
    }

    private void clearMicCard() {
        if (micCardLayout != null) {
            micCardLayout.clearMics();
        }
    }

    private void updatePkContainerMargin() {
        // Only MODE_NONE leaves a 35 dp gap above the PK overlay. Any card mode removes it.
        LinearLayout.LayoutParams pkLayoutParams = (LinearLayout.LayoutParams) pkContainer.getLayoutParams();
        if (currentMode == MODE_NONE) {
            pkLayoutParams.topMargin = DisplayUtils.ONE_DP * 35;
        } else {
            pkLayoutParams.topMargin = 0;
        }
        pkContainer.setLayoutParams(pkLayoutParams);
    }

    /**
     * Creates the view once, with a corner radius of 9. It re-adds a detached view at the end of
     * mixContainer, then schedules the height update.
     */
    private void initPiaContainer() {
        if (piaContainerView == null) {
            if (inflatedRootView == null) {
                inflatedRootView = inflateStub.inflate();
            }
            initMinimizeButton();
            mixContainer = inflatedRootView.findViewById(R.id.ll_mix_container);
            piaContainerView = new LivePiaContainerView(getContext());
            piaContainerView.setRadius(9);
        }
        if (piaContainerView.getParent() == null) {
            LinearLayout.LayoutParams piaParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            mixContainer.addView(piaContainerView, piaParams);
        }
        updatePiaHeight();
    }

    private void resetCardRootTransform() {
        // Undoes the scale, alpha and translation left by the mini-card animations, so a later
        // plain show does not appear shrunk or shifted.
        if (inflatedRootView == null) {
            return;
        }

        inflatedRootView.setScaleX(1.0f);
        inflatedRootView.setScaleY(1.0f);
        inflatedRootView.setAlpha(1.0f);
        inflatedRootView.setTranslationX(0);
        inflatedRootView.setTranslationY(0);
    }

    private void updateQuestionContent(DataQuestionBean dataQuestionBean) {
        // The tag is set after the text, and the rest of the class treats the tag as the source of
        // the current question.
        questionAvatarView.setAvatarContent(dataQuestionBean.questionBeanToDataLogin(), StringResUtil.getString(R.string.common_ask), dataQuestionBean.getQuestionNickname());
        questionContentText.setText(dataQuestionBean.getContent());
        questionView.setTag(dataQuestionBean);
        AppLogger.liveInfo(tag, "update question content");
    }

    /**
     * Inflates the question stub once. Only the host sees and can click the close text, and the
     * avatar opens the asker's card through onClick.
     */
    private void initQuestionView() {
        if (questionView == null) {
            if (inflatedRootView == null) {
                inflatedRootView = inflateStub.inflate();
            }
            initMinimizeButton();
            questionStub = inflatedRootView.findViewById(R.id.vs_question_root);
            questionView = questionStub.inflate();
            mixContainer = inflatedRootView.findViewById(R.id.ll_mix_container);
            questionAvatarView = questionView.findViewById(R.id.bv_question_user);
            questionAvatarView.setQuestionViewStyle();
            questionAvatarView.setQuestionStyle(true);
            questionAvatarView.setOnClickListener(this);
            closeQuestionText = questionView.findViewById(R.id.tv_close_question);
            questionContentText = questionView.findViewById(R.id.tv_question_content);
            if (isHost) {
                closeQuestionText.setVisibility(VISIBLE);
                closeQuestionText.setOnClickListener(this);
            } else {
                closeQuestionText.setVisibility(GONE);
            }
        }
    }

    private void initVideoView() {
        // Inflates the video stub once and wires the full-screen button to onClick.
        if (videoView == null) {
            if (inflatedRootView == null) {
                inflatedRootView = inflateStub.inflate();
            }
            initMinimizeButton();
            mixContainer = inflatedRootView.findViewById(R.id.ll_mix_container);
            videoStub = inflatedRootView.findViewById(R.id.vs_video_layout);
            videoView = videoStub.inflate();
            videoContainer = videoView.findViewById(R.id.fl_room_video_container);
            fullScreenButton = videoView.findViewById(R.id.iv_room_video_full_screen);
            fullScreenButton.setOnClickListener(this);
        }
    }

    public void onReset() {
    }

    public void updateVoiceUserState(long uid, boolean state) {
        if (voiceConnectView != null) {
            voiceConnectView.updateUserState(uid, state);
        }
    }

    public boolean isPkShowing() {
        return pkPart != null && pkPart.isExistPKView();
    }

    public void hostSendMicOrHeadMessage() {
        // Host only. It sends the UI content as custom message 1, then writes a mic record when
        // anyone is on the mic, and a show-head record otherwise.
        if (isHost) {
            if (roomUI != null) {
                DataUIContent uiContent = roomUI.getUIContent();
                String contentJson = LiveChatFactory.buildUserContentMessage(roomInfo.getRoomId(), uiContent);
                getPresenter().sendCustomMessage(1, contentJson);
                List<DataMicBean> currentOnMicBeans = getPresenter().getCurrentOnMicBeans();
                if (currentOnMicBeans != null && currentOnMicBeans.size() > 0) {
                    getPresenter().writeMicMsg(currentOnMicBeans, uiContent);
                } else {
                    getPresenter().writeShowHeadMsg(uiContent);
                }
            }
        }
    }

    public void updatePkRoomInfo(DataRoomPkResp roomPkInfo) {
        // Drops an update for the same pkId whose state isPkStateDelay marks as older than the
        // last one. Otherwise the update becomes lastPkRoomInfo. If the local host has left the
        // battle, the voice connect is hung up. The view is created on the first state other than
        // 5 or 1, then new-round or same-round handling follows.
        if (roomPkInfo == null) {
            AppLogger.liveInfo(tag, "updatePkRoomInfo roomPkInfo=null!");
            return;
        }
        AppLogger.liveInfo(tag, "updatePkRoomInfo1: pattern = " + roomPkInfo.getPattern() + " , pk_state = "
                + roomPkInfo.getState() + " , isVoice" + roomPkInfo.isAllVoiceIntercommunicate()
                + " , bizType = " + roomPkInfo.getBizType());
        if (lastPkRoomInfo != null && lastPkRoomInfo.getPkId() == roomPkInfo.getPkId()
                && DataRoomPkResp.isPkStateDelay(lastPkRoomInfo.getState(), roomPkInfo.getState())) {
            AppLogger.liveInfo(tag, "updatePkRoomInfo lastState > newState");
            return;
        }
        lastPkRoomInfo = roomPkInfo;
        List<DataPkBattlesResp> battlesList = roomPkInfo.getPkBattlesResp();
        long anchorUid;
        if (roomInfo != null) {
            anchorUid = roomInfo.getUid();
        } else {
            anchorUid = 0L;
        }
        if (!isLocalHostInPk(roomPkInfo, anchorUid)) {
            AppLogger.liveInfo(tag, "checkMultiPkIsExist local host not exist. executeVoiceConnectHangUp");
            hangUpVoiceConnect();
            return;
        }
        // States 5 and 1 never create the voice connect view.
        if (voiceConnectView == null && roomPkInfo.getState() != 5 && roomPkInfo.getState() != 1) {
            addVoiceConnectView(roomPkInfo.getPattern(), roomPkInfo);
            if (isPkLineShowing()) {
                updatePkLineView(battlesList);
                updateVoiceConnectMargin();
            } else {
                // A video room skips the line animation and only sets the margin. Other rooms run
                // the line animation first and adjust the margin when it completes.
                if (roomInfo != null && roomInfo.isVideoRoomType()) {
                    updateVoiceConnectMargin();
                } else {
                    addPkLineView(battlesList, new LivePKLineBgView.OnEndListener() {
                        @Override
                        public void onComplete() {
                            updateVoiceConnectMargin();
                        }
                    });
                }
            }
            roomUI.setFinishPkBtnVisibility(pkType, true);
            roomUI.setBottomCtrlBarFragmentDisMiss();
            roomUI.onVoiceConnectStart();
            AppLogger.liveInfo(tag, "updatePkRoomInfo2 pk_state = " + roomPkInfo.getState());
        }
        if (voiceConnectView != null && voiceConnectView.isNewRoundOfPk(roomPkInfo)) {
            AppLogger.liveInfo(tag, "updatePkRoomInfo3 isNewRoundOfPk state = " + roomPkInfo.getState());
            // In a new round that is neither PKing nor voice, only a hang-up state acts, and any
            // other such state is ignored. A live round updates the view and checks its state only
            // while the room is in the foreground.
            if (!roomPkInfo.isPKingState() && !roomPkInfo.isPKVoiceState()) {
                if (roomPkInfo.isPKHangUpState()) {
                    hangUpVoiceConnect();
                }
            } else {
                voiceConnectView.setCurrentVoiceConnectRoomInfo(roomPkInfo, roomInfo.getUid());
                if (!roomUI.isInBackground()) {
                    voiceConnectView.checkCurrentState();
                }
            }
        } else {
            AppLogger.info("same lun pk");
            // In the same round, a hang-up ends the connect. Otherwise the view takes the new
            // info, and in the foreground the line view is refreshed if shown.
            if (voiceConnectView == null) {
                return;
            }
            if (roomPkInfo.isPKHangUpState()) {
                hangUpVoiceConnect();
                return;
            }
            voiceConnectView.setCurrentVoiceConnectRoomInfo(roomPkInfo, anchorUid);
            if (!roomUI.isInBackground()) {
                voiceConnectView.checkCurrentState();
                if (isPkLineShowing()) {
                    updatePkLineView(battlesList);
                }
            }
        }
    }

    public boolean isMicCardShowing() {
        if (micCardLayout != null) {
            // isShown is false unless the layout and every ancestor are visible, so a minimized or
            // hidden root reports false.
            return micCardLayout.isShown();
        }
        return false;
    }

    public void updateVoiceCardVisibility(boolean isShow) {
        // Applies only during multi-person voice connect (pattern 4). The cards' layout depends on
        // whether any level-two card is shown.
        if (voiceConnectView != null && isMultiVoiceConnecting()) {
            voiceConnectView.updateCardVisibility(currentMode == MODE_NONE, isShow);
        }
    }

    public boolean isInPkOrVoiceConnect() {
        return isVoiceConnecting() || isPkShowing();
    }

    public void updateVoiceUserStatus(long uid, boolean state, long value) {
        if (voiceConnectView != null) {
            voiceConnectView.updateVoiceSwitchUi(uid, state, value);
        }
    }

    public boolean isPiaMode() {
        // Pia is active alone (8) or with seats (9).
        return currentMode == MODE_PIA || currentMode == 9;
    }

    /**
     * Ends a running pia the way the host's end button does once its lock report is done.
     */
    public void stopPia() {
        if (isPiaMode()) {
            endPia();
        }
    }

    public void hostSendPiaMessage(boolean isStart) {
        // Host only. It sends the pia start or stop content as custom message 1 and writes the
        // current script with the on-mic list.
        if (isHost && roomUI != null) {
            List<DataMicBean> currentOnMicBeans = getPresenter().getCurrentOnMicBeans();
            DataWritePia currentPiaScript = getPresenter().getCurrentPiaScript();
            DataUIContent uiContent = roomUI.getUIContent();
            String contentJson = LiveChatFactory.contentMessage(roomInfo.getRoomId(), uiContent, isStart);
            getPresenter().sendCustomMessage(1, contentJson);
            getPresenter().writePiaMsg(currentPiaScript, currentOnMicBeans, uiContent);
        }
    }

    public boolean isMiniCardShowing() {
        return isMiniCard;
    }

    public void viewerRemoveMicMode() {
        // Viewer only, and only when the mic bit is set. 5 becomes 4, keeping video. 3 becomes 2,
        // keeping the question. Anything else with the mic bit, including 1 and 9, becomes none
        // and hides the card root.
        if (!isHost) {
            if ((currentMode & 1) == 1) {
                if ((currentMode & 4) == 4) {
                    removeMicCardLayout();
                    if (questionView != null) {
                        questionView.setVisibility(GONE);
                        uploadQuestionStatus(false);
                    }
                    currentMode = 4;
                    refreshModeViews();
                } else if ((currentMode & 2) == 2) {
                    removeMicCardLayout();
                    if (videoView != null) {
                        videoView.setVisibility(GONE);
                    }
                    currentMode = MODE_QUESTION;
                    refreshModeViews();
                } else {
                    removeMicCardLayout();
                    currentMode = MODE_NONE;
                    refreshModeViews();
                    if (questionView != null) {
                        questionView.setVisibility(GONE);
                        uploadQuestionStatus(false);
                    }
                    if (videoView != null) {
                        videoView.setVisibility(GONE);
                    }
                    setCardRootVisible(false);
                }
            }
        }
    }

    public boolean isVoiceConnectActive() {
        return voiceConnectView != null && voiceConnectView.isActive();
    }

    public void notifyMicAndQuestion(DataMicAndQuestionBean bean) {
        // Rebuilds the mic and question card from a received record (ml, wml, model and the
        // question fields) and sets mode 3 whatever the previous mode was.
        List<DataMicBean> ml = bean.ml;
        List<DataMicBean> wml = bean.wml;
        showMicAndQuestionCard(ml, bean.model, wml, bean);
        currentMode = 0b11;
        refreshModeViews();
    }

    public boolean isPkLineShowing() {
        // Showing means the line view exists and is attached. removePkLineViewNow detaches it and
        // sets it to null.
        return pkLineBgView != null && pkLineBgView.getParent() != null;
    }

    public boolean isQuestionMode() {
        // Bit tests, so mode 3 counts as both question and mic mode, and 5 as both mic and video.
        return (currentMode & 2) == 2;
    }

    public boolean isMicMode() {
        return (currentMode & 1) == 1;
    }

    public boolean isVideoMode() {
        return (currentMode & 4) == 4;
    }

    public boolean isMultiVoiceConnecting() {
        // Pattern 4 of the last accepted PK state marks a multi-person voice connect.
        if (lastPkRoomInfo == null) {
            return false;
        }
        boolean isMultipleVoice = lastPkRoomInfo.getPattern() == 4;
        return voiceConnectView != null && voiceConnectView.isConnecting() && isMultipleVoice;
    }

    public boolean isVoiceConnecting() {
        return voiceConnectView != null && voiceConnectView.isConnecting();
    }

    public void showCountDownAnimation(DataLiveRoomInfo liveRoomInfo, boolean isLiving) {
        // Drops any rest view first. It creates the preview through addRoomPreviewView, or re-adds
        // a detached preview at index 0, then starts the countdown.
        removeRestModeView();
        AppLogger.liveInfo(tag, "start showCountDownAnimation");
        if (livePreviewView == null) {
            addRoomPreviewView(liveRoomInfo, isLiving);
        } else if (livePreviewView.getParent() == null) {
            addView(livePreviewView, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        if (livePreviewView != null) {
            livePreviewView.showPreview();
        }
    }

    public void notifyMicersChanged(List<DataMicBean> micBeanList, int model, List<DataMicBean> waitingMicList) {
        notifyMicersChanged(false, micBeanList, model, waitingMicList);
    }

    /**
     * A viewer's own update recomputes the mode from the old one without sending anything. The
     * host, or a manager-driven call, follows a switch on currentMode and broadcasts with
     * isFromManager passed as isU. Both paths finish by re-applying the small-video layout.
     */
    public void notifyMicersChanged(boolean isFromManager, List<DataMicBean> micBeanList, int model, List<DataMicBean> waitingMicList) {
        if (getPresenter() == null) {
            return;
        }
        if (!isHost && !isFromManager) {
            AppLogger.liveInfo(tag, "viewer notifyMicersChanged, currentMode=" + currentMode);
            // Mode 1 keeps its card and refreshes the seats. Any mode with the video bit moves to
            // 5.
            if (currentMode == MODE_MIC) {
                updateBigMicView(micBeanList, model, waitingMicList);
            } else if ((currentMode & 4) == 4) {
                showMicAndVideoCard(micBeanList, model, waitingMicList);
                currentMode = 5;
                refreshModeViews();
            } else if (currentMode == MODE_PIA) {
                if (BaseMicQueueManager.isEmptyMicQueue(micBeanList, model, waitingMicList)) {
                    clearMicCard();
                } else {
                    currentMode = 9;
                    updateBigMicView(micBeanList, model, waitingMicList);
                }
                refreshModeViews();
            } else if (currentMode == 9) {
                if (BaseMicQueueManager.isEmptyMicQueue(micBeanList, model, waitingMicList)) {
                    currentMode = MODE_PIA;
                    clearMicCard();
                } else {
                    updateBigMicView(micBeanList, model, waitingMicList);
                }
                refreshModeViews();
            } else if (currentMode != MODE_NONE && getPresenter() != null && getPresenter().isSmallVideoRoomType()
                    && getPresenter().isInitialVideoSizeType()) {
                showMicAndVideoCard(micBeanList, model, waitingMicList);
                currentMode = 5;
                refreshModeViews();
            } else {
                showMicCard(micBeanList, model, waitingMicList);
                currentMode = MODE_MIC;
                refreshModeViews();
            }
        } else {
            AppLogger.liveInfo(tag, "host notifyMicersChanged, currentMode=" + currentMode + "isFromManager:" + isFromManager);
            switch (currentMode) {
                case 1:
                    updateBigMicView(micBeanList, model, waitingMicList);
                    sendMicMessage(isFromManager, micBeanList);
                    break;
                // Question alone gains seats and becomes 3, then sends the combined mic and
                // question message.
                case 2:
                    showMicAndQuestionCard(micBeanList, model, waitingMicList, null);
                    currentMode = 0b11;
                    refreshModeViews();
                    sendMicAndQuestionMessage(isFromManager);
                    break;
                case 3:
                    updateBigMicView(micBeanList, model, waitingMicList);
                    sendMicAndQuestionMessage(isFromManager);
                    break;
                case 4:
                    showMicAndVideoCard(micBeanList, model, waitingMicList);
                    currentMode = 5;
                    refreshModeViews();
                    sendMicMessage(isFromManager, micBeanList);
                    break;
                case 5:
                    updateBigMicView(micBeanList, model, waitingMicList);
                    sendMicMessage(isFromManager, micBeanList);
                    break;
                // Pia with an empty queue clears the seats and stays 8, and otherwise becomes 9.
                // Mode 9 with an empty queue drops back to 8. Both report the pia mic change.
                case 8:
                    updateBigMicView(micBeanList, model, waitingMicList);
                    if (BaseMicQueueManager.isEmptyMicQueue(micBeanList, model, waitingMicList)) {
                        clearMicCard();
                    } else {
                        currentMode = 9;
                    }
                    refreshModeViews();
                    sendMicMessage(isFromManager, micBeanList);
                    getPresenter().uxaPiaMicChange();
                    break;
                case 9:
                    updateBigMicView(micBeanList, model, waitingMicList);
                    if (BaseMicQueueManager.isEmptyMicQueue(micBeanList, model, waitingMicList)) {
                        currentMode = MODE_PIA;
                        clearMicCard();
                    }
                    refreshModeViews();
                    sendMicMessage(isFromManager, micBeanList);
                    getPresenter().uxaPiaMicChange();
                    break;
                // None, video-plus-mic-less modes not listed above, and other values fall back to
                // the plain mic card as mode 1.
                default:
                    showMicCard(micBeanList, model, waitingMicList);
                    currentMode = MODE_MIC;
                    refreshModeViews();
                    sendMicMessage(isFromManager, micBeanList);
                    break;
            }
        }
        setVideoPKAndConnectAndParams();
    }

    public void notifyPiaStart(DataWritePia pia, List<DataMicBean> micBeanList, int model, List<DataMicBean> waitingMicList) {
        // Outside pia it creates the pia view and shows the card, and showPiaCard picks mode 8 or
        // 9. Already in pia it only re-evaluates 8 against 9 and loads the new script into the
        // existing view.
        AppLogger.liveInfo(tag, "notifyPiaStart currentMode = " + currentMode + " micBeanList = " + micBeanList
                + "mic model " + model + " waitingMicBeanList " + waitingMicList);
        if (currentMode != MODE_PIA && currentMode != 9) {
            initPiaContainer();
            showPiaCard(pia, micBeanList, model, waitingMicList);
        } else {
            if (micCardLayout == null) {
                initMicCardLayout();
            }
            if (BaseMicQueueManager.isEmptyMicQueue(micBeanList, model, waitingMicList)) {
                currentMode = MODE_PIA;
                updateBigMicView(micBeanList, model, waitingMicList);
                clearMicCard();
            } else {
                currentMode = 9;
                updateBigMicView(micBeanList, model, waitingMicList);
            }
            if (piaContainerView != null) {
                piaContainerView.loadPiaData(pia);
            }
            refreshModeViews();
        }
    }

    public void notifyPiaEnd(List<DataMicBean> micBeanList, int model, List<DataMicBean> waitingMicList) {
        // Acts only in modes 8 and 9. An empty queue goes to none with the seats and root removed,
        // and otherwise to mic mode 1 keeping the seats. Only a viewer drops the pia view here.
        AppLogger.liveInfo(tag, "notifyPiaEnd currentMode = " + currentMode);
        if (currentMode == 9 || currentMode == MODE_PIA) {
            if (BaseMicQueueManager.isEmptyMicQueue(micBeanList, model, waitingMicList)) {
                currentMode = MODE_NONE;
                removeMicCardLayout();
                setCardRootVisible(false);
            } else {
                updateBigMicView(micBeanList, model, waitingMicList);
                currentMode = MODE_MIC;
            }
            if (!isHost) {
                if (piaContainerView != null) {
                    piaContainerView.reset();
                    piaContainerView = null;
                }
            }
            refreshModeViews();
        }
    }

    public void notifyQuestionChanged(DataQuestionBean questionBean) {
        // The host ends any previous question on the server first. Mic or mic plus video becomes 3
        // with the combined message. Modes 2 and 3 swap the question content and resend. Any other
        // mode shows a lone question as mode 2.
        if (isHost) {
            AppLogger.liveInfo(tag, "host notifyQuestionChanged, currentMode is " + currentMode);
            if (questionView != null && questionView.getTag() instanceof DataQuestionBean) {
                endQuestion((DataQuestionBean) questionView.getTag());
            }
            if (currentMode == MODE_MIC || currentMode == 5) {
                List<DataMicBean> currentOnMicBeans = getPresenter().getCurrentOnMicBeans();
                List<DataMicBean> queueMicTop3 = getPresenter().getQueueMicTop3();
                showMicAndQuestionCard(currentOnMicBeans, getPresenter().getCurrentMicModel(), queueMicTop3, questionBean);
                currentMode = 0b11;
                refreshModeViews();
                sendMicAndQuestionMessage();
            } else if (currentMode == MODE_QUESTION) {
                updateQuestionContent(questionBean);
                sendQuestionMessage();
            } else if (currentMode == 0b11) {
                updateQuestionContent(questionBean);
                sendMicAndQuestionMessage();
            } else {
                showQuestionCard(questionBean);
                currentMode = MODE_QUESTION;
                refreshModeViews();
                sendQuestionMessage();
            }
        } else {
            // A viewer always ends in mode 2. From mode 3 the mic card is removed and the content
            // replaced, and from any other non-question mode the mic card is removed and the
            // question card shown.
            AppLogger.liveInfo(tag, "viewer notifyQuestionChanged, currentMode is " + currentMode);
            if (currentMode == MODE_QUESTION) {
                updateQuestionContent(questionBean);
            } else if ((currentMode & 2) == 2) {
                removeMicCardLayout();
                updateQuestionContent(questionBean);
            } else {
                removeMicCardLayout();
                showQuestionCard(questionBean);
            }
            currentMode = MODE_QUESTION;
            refreshModeViews();
        }
    }

    /**
     * The preference key is per account. The first call shows a notice and sets the flag right
     * away, before any confirm, so a dismissed notice is not shown again. A confirm jumps with
     * isJump "0", and later calls jump directly with "2". Nothing happens once roomUI is
     * destroyed.
     */
    public void showNoticeDialogOrJump(final long uid, final long roomId, final Map<String, String> extraParams) {
        if (roomUI == null) {
            AppLogger.liveInfo(tag, "showNoticeDialogOrJump mRoomUI is null");
            return;
        }
        Context context = getContext();
        if (!roomUI.isDestoryed() && context != null) {
            Boolean param = (Boolean) LiveSharedPreferencesUtils.getParam(context,
                    "pkViewJump_" + ServiceHub.getInstance().getAccountService().getAccountId(), Boolean.FALSE);
            Boolean jumped = Boolean.TRUE;
            if (jumped.equals(param)) {
                if (extraParams != null) {
                    extraParams.put("isJump", "2");
                }
                jumpToRoom(uid, roomId, extraParams);
            } else {
                new CommonUseDialog(context).setTitle(context.getString(R.string.live_tips_title))
                        .setMessge(context.getString(R.string.big_gift_banner_notice))
                        .setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                            @Override
                            public void onConfirmClick(View view) {
                                if (extraParams != null) {
                                    extraParams.put("isJump", "0");
                                }
                                jumpToRoom(uid, roomId, extraParams);
                            }
                        }).show();
                LiveSharedPreferencesUtils.setParam(context,
                        "pkViewJump_" + ServiceHub.getInstance().getAccountService().getAccountId(), jumped);
            }
            return;
        }
        AppLogger.liveInfo(tag, "showNoticeDialogOrJump err is finished");
    }

    public void removeAllMicers() {
        removeAllMicers(false);
    }

    public void addPkLineView(List<DataPkBattlesResp> battlesList, LivePKLineBgView.OnEndListener listener) {
        // Created once and added at index 0, so it draws beneath the other children. showBattles
        // is called with true here, and updatePkLineView calls it with false for refreshes.
        if (pkLineBgView == null) {
            pkLineBgView = new LivePKLineBgView(getContext());
            addView(pkLineBgView, 0);
            AppLogger.liveInfo(tag, "initPkImageView");
        }
        pkLineBgView.showBattles(battlesList, true, listener);
    }

    /**
     * Host or manager only. Pia modes keep the layout and clear the seats, and every other mode
     * removes the layout. Then 1 becomes none, 3 becomes 2, 5 becomes 4, and 8 or 9 becomes 8,
     * each with its message. Other modes keep currentMode.
     */
    public void removeAllMicers(boolean isFromManager) {
        if (getPresenter() == null) {
            return;
        }
        if (isHost || isFromManager) {
            AppLogger.liveInfo(tag, "host remove all micers, currentMode=" + currentMode);
            if (currentMode != 9 && currentMode != MODE_PIA) {
                removeMicCardLayout();
            } else {
                clearMicCard();
            }
            if (currentMode == MODE_MIC) {
                currentMode = MODE_NONE;
                refreshModeViews();
                setCardRootVisible(false);
                sendShowHeadMessage(isFromManager);
            } else if (currentMode == 0b11) {
                currentMode = MODE_QUESTION;
                refreshModeViews();
                sendQuestionMessage(isFromManager);
            } else if (currentMode == 5) {
                currentMode = 4;
                refreshModeViews();
                sendShowHeadMessage(isFromManager);
            } else if (currentMode == MODE_PIA || currentMode == 9) {
                currentMode = MODE_PIA;
                clearMicCard();
                refreshModeViews();
                sendShowHeadMessage(isFromManager);
                getPresenter().uxaPiaMicChange();
            }
        }
    }

    public void setFullScreenButtonVisible(boolean visible) {
        if (fullScreenButton == null) {
            return;
        }
        // INVISIBLE keeps the button's space, so the video card's layout does not shift.
        fullScreenButton.setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    /**
     * Nothing to show (no playback rooms, no prediction and no rest play) removes the rest view. A
     * prediction with reserve info makes the host check the calendar, with a save prompt when the
     * request type is 1. A guest's notice is computed separately. The view is then bound, added at
     * index 0, and the chat list moved to 301 dp.
     */
    public void addRestModeView(DataRestRoomBannerInfo bannerInfo, DataLiveRoomInfo liveRoomInfo) {
        if (bannerInfo == null) {
            return;
        }
        if (roomUI != null && !roomUI.isDetached()) {
            if ((bannerInfo.getPlaybackRoom() == null || bannerInfo.getPlaybackRoom().size() == 0)
                    && bannerInfo.getPredictionRoom() == null && !bannerInfo.hasRestRoomPlay()) {
                removeRestModeView();
                return;
            }
            if (restContainerView == null) {
                restContainerView = new LiveRestContainerView(getContext());
            }
            if (bannerInfo.getPredictionRoom() != null && bannerInfo.getPredictionRoom().getRoomReserveResp() != null) {
                final DataLiveRoomInfo predictionRoom = bannerInfo.getPredictionRoom();
                if (isHost) {
                    final CalendarEventModel calendarModel = LiveRoomInfoConverter.INSTANCE.toHostCalendarEvent(predictionRoom);
                    CalendarEventHelper.Companion.queryExistsAsync(calendarModel, new CalendarEventHelper.ResultCallback() {
                        @Override
                        public void onResult(boolean exist) {
                            if (exist) {
                                setAdvanceCalendarNoticeVisible(false);
                            } else {
                                setAdvanceCalendarNoticeVisible(true);
                                // Only calendar request type 1 asks for permission 16 and saves
                                // the event right away. Other types just show the notice.
                                if (roomUI.getCalendarRequestType() == 1) {
                                    PermissionManager.getInstance()
                                            .requestPermission(16, new PermissionManager.CallBack() {
                                                @Override
                                                public void onGranted(boolean granted) {
                                                    if (granted) {
                                                        CalendarEventHelper.Companion.saveEventAsync(calendarModel);
                                                        setAdvanceCalendarNoticeVisible(false);
                                                        HashMap<String, String> eventMap = new HashMap<>(2);
                                                        eventMap.put("isStreamer", String.valueOf(1));
                                                        eventMap.put("source", String.valueOf(1));
                                                        getPresenter().uxaEventWithObject("default", "cal_added", "1", eventMap);
                                                    }
                                                }
                                            });
                                }
                            }
                        }
                    });
                } else {
                    setGuestAdvanceCalendarNoticeVisible(predictionRoom);
                }
            }
            restContainerView.bindData(bannerInfo, liveRoomInfo);
            restContainerView.setLiveRestCallback(this);
            if (restContainerView.getParent() == null) {
                AppLogger.liveInfo(tag, "addRestModeView");
                addView(restContainerView, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            roomUI.setChatListTopLocation(DensityUtils.dip2px(getContext(), 301));
            isRestModeShowing = true;
        }
    }

    public void notifyShortVideoPlay() {
        // Only a LivePlayRenderView is re-added before the mode switch. Any other render view is
        // left where it is.
        AppLogger.liveInfo(tag, "notify short video play");
        if (videoRenderView instanceof LivePlayRenderView) {
            AppLogger.liveInfo(tag, "is UxVideoView, add UxVideoView to videoContainer");
            addVideoView(videoRenderView);
        }
        notifyVideoPlay();
    }

    /**
     * Removes the rest view from the hierarchy, then adds or re-adds the preview at index 0. A
     * live room moves the chat list to 301 dp and starts the preview. A room that is not live
     * moves it to 401 dp and binds the room data.
     */
    public void addRoomPreviewView(DataLiveRoomInfo liveRoomInfo, boolean isLiving) {
        if (restContainerView != null) {
            AppLogger.liveInfo(tag, "removeRestModeView");
            removeView(restContainerView);
        }
        if (livePreviewView == null) {
            livePreviewView = new LivePreviewView(getContext());
            livePreviewView.setOnLivePreviewEventListener(this);
        } else {
            removeView(livePreviewView);
        }
        addView(livePreviewView, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        isPreviewShowing = true;
        if (isLiving) {
            roomUI.setChatListTopLocation(DensityUtils.dip2px(getContext(), 301));
            livePreviewView.showPreview();
            AppLogger.liveInfo(tag, "addRoomPreviewView isLiving showCountDownAnimation");
        } else {
            roomUI.setChatListTopLocation(DensityUtils.dip2px(getContext(), 401));
            setPreviewData(liveRoomInfo);
        }
    }

    public void notifyVideoPlay() {
        // Mic or mic plus question becomes mic plus video (5), and the question card is hidden. A
        // question alone becomes video (4). Modes 4 and 5 refresh in place. Any other mode, pia
        // included, becomes 4.
        AppLogger.liveInfo(tag, "notify video play, currentMode is " + currentMode);
        if (currentMode == MODE_MIC || currentMode == 0b11) {
            List<DataMicBean> currentOnMicBeans = getPresenter().getCurrentOnMicBeans();
            List<DataMicBean> queueMicTop3 = getPresenter().getQueueMicTop3();
            showMicAndVideoCard(currentOnMicBeans, getPresenter().getCurrentMicModel(), queueMicTop3);
            currentMode = 5;
            refreshModeViews();
        } else if (currentMode == MODE_QUESTION) {
            showVideoCard();
            currentMode = 4;
            refreshModeViews();
        } else if (currentMode == 4) {
            showVideoCard();
        } else if (currentMode == 5) {
            List<DataMicBean> currentOnMicBeans = getPresenter().getCurrentOnMicBeans();
            List<DataMicBean> queueMicTop3 = getPresenter().getQueueMicTop3();
            showMicAndVideoCard(currentOnMicBeans, getPresenter().getCurrentMicModel(), queueMicTop3);
        } else {
            showVideoCard();
            currentMode = 4;
            refreshModeViews();
        }
    }

    /**
     * The render view is detached from any previous parent before the container is emptied and
     * refilled. A view can have only one parent, and addView would throw otherwise. The container
     * size is recomputed first, and the view is centred at wrap content.
     */
    public void addVideoView(View renderView) {
        if (renderView == null) {
            return;
        }
        initVideoView();
        this.videoRenderView = renderView;
        if (videoContainer != null) {
            videoContainer.removeAllViews();
            if (renderView.getParent() != null) {
                ((ViewGroup) renderView.getParent()).removeView(renderView);
            }
            setVideoContainerNormalParams();
            renderView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            videoContainer.addView(renderView);
        }
    }

    /**
     * Viewer only. It drops the mic card, question card and pia view. Video stays as mode 4 when
     * the video bit is set, or in a small video room with a non-empty mode. Otherwise everything
     * hides and the mode becomes none.
     */
    public void viewerRemoveAllCards() {
        if (isHost) {
            return;
        }
        removeMicCardLayout();
        if (questionView != null) {
            questionView.setVisibility(GONE);
            uploadQuestionStatus(false);
        }
        if (piaContainerView != null) {
            piaContainerView.reset();
            piaContainerView = null;
        }
        if ((currentMode & 4) == 4) {
            currentMode = 4;
            refreshModeViews();
            setCardRootVisible(true);
        } else if (currentMode != MODE_NONE && getPresenter() != null && getPresenter().isSmallVideoRoomType()
                && getPresenter().isInitialVideoSizeType()) {
            currentMode = 4;
            refreshModeViews();
            setCardRootVisible(true);
            if (videoView != null) {
                videoView.setVisibility(VISIBLE);
            }
        } else {
            if (videoView != null) {
                videoView.setVisibility(GONE);
            }
            currentMode = MODE_NONE;
            refreshModeViews();
            setCardRootVisible(false);
        }
        setVideoPKAndConnectAndParams();
    }

    public void setVideoPkStyle(boolean isVideoPkStyle) {
        this.isVideoPkStyle = isVideoPkStyle;
        setVideoPKAndConnectAndParams();
    }

    public void addVoiceConnectView(int pkType, DataRoomPkResp pkRoomResp) {
        // Created only once. The pkType argument here is the PK pattern passed by
        // updatePkRoomInfo, and it is used only for the show report.
        if (voiceConnectView == null) {
            voiceConnectView = new RoomVoiceConnectView(getContext());
            voiceConnectView.updateCardVisibility(currentMode == MODE_NONE, roomUI.isVoiceCardShown());
            voiceConnectView.setOnInfoClickListener(this);
            voiceConnectContainer.addView(voiceConnectView);
            reportLineViewShow(pkType, pkRoomResp);
        }
    }

    public boolean isHostInPkOrMatch() {
        // Counts only for the host: a running PK or voice connect, or the match screen's static
        // matchState equal to 1.
        boolean inPkOrVoiceConnect = isInPkOrVoiceConnect();
        boolean isMatching = PkMatchFragment.matchState == 1;
        return isHost && (inPkOrVoiceConnect || isMatching);
    }

    /**
     * The host switches a PK opponent's line voice through the presenter's engine request
     * (LiveRoomPresenter.onClickVCOppositeVoiceStatus, which toasts the result with the nickname).
     */
    @Override
    public void onVoiceSwitchClick(long pkId, long uid, String nickname, boolean open) {
        LiveRoomPresenter liveRoomPresenter = getPresenter();
        if (liveRoomPresenter != null) {
            liveRoomPresenter.onClickVCOppositeVoiceStatus(pkId, open, uid, nickname);
        }
    }

    /**
     * Opens an opponent's card only when there is a presenter, a user and room info. The source
     * value passed is fixed.
     */
    @Override
    public void onInfoClick(DataPkUserInfo dataPkUserInfo, long roomId) {
        long uid = dataPkUserInfo != null ? dataPkUserInfo.getId() : 0;

        AppLogger.liveInfo(tag, "on voice connect user click uid:" + uid + ", roomId:" + roomId);
        LiveRoomPresenter liveRoomPresenter = getPresenter();
        if (liveRoomPresenter != null && dataPkUserInfo != null && roomInfo != null) {
            liveRoomPresenter.showOpponentPkUserCardFragment(uid,
                    roomInfo.getUid(), dataPkUserInfo.getNickname(), 17033L, roomId);
        }
    }

    /**
     * Launches live creation only after the capability check allows it, then logs the click.
     */
    @Override
    public void onBackClick() {
        CapabilityGuard.INSTANCE.check(
                CapabilityRequest.CreateLiveRequest.INSTANCE,
                new CapabilityCallback() {
                    @Override
                    public void onAllowed() {
                        CreateLiveActivity.launch(getContext(), true);
                        reportStartLiveClick();
                    }
                });
    }

    /**
     * Forwards to the presenter's other onClickVCOppositeVoiceStatus overload, which takes the
     * voice type, the hang flag, the PK id and the reason.
     */
    @Override
    public void onOppositeVoiceStatusClick(long voiceType, long pkId, String reason, boolean isHang) {
        if (getPresenter() != null) {
            getPresenter().onClickVCOppositeVoiceStatus(voiceType, isHang, pkId, reason);
        }
    }

    /**
     * eventType is not used, and uid is forwarded as the schedule's drama id.
     */
    @Override
    public void onLiveRestScheduleChanged(long eventType, boolean startPlay, int uid) {
        setLiveRestScheduleData(uid, startPlay);
    }

    /**
     * Acts only for paid rooms (gold price above 0). The host and a viewer who has paid reload the
     * room info, and an unpaid viewer is sent into the room.
     */
    @Override
    public void onFollowClick(DataLiveRoomInfo liveRoomInfo) {
        if (liveRoomInfo.getGoldPrice() > 0) {
            if (isHost) {
                getPresenter().queryNewRoomInfo(liveRoomInfo.getRoomId());
            } else if (!liveRoomInfo.isPaid()) {
                LiveRoomUtil.queryAndJumpToRoom(getContext(), "Android_RoomFragment", liveRoomInfo.getRoomId(), 18007L);
            } else {
                getPresenter().queryNewRoomInfo(liveRoomInfo.getRoomId());
            }
        }
    }

    /**
     * For a paid room, a viewer who has paid reloads the info. An unpaid one follows the host
     * first if the view's Boolean tag says not followed, then jumps. A free room toggles the
     * reservation and logs book_click with isCancel 1 when cancelling.
     */
    @Override
    public void onItemClick(DataLiveRoomInfo liveRoomInfo, View view) {
        if (liveRoomInfo == null) {
            return;
        }
        boolean isCancel = false;
        if (liveRoomInfo.getGoldPrice() > 0) {
            if (liveRoomInfo.isPaid()) {
                getPresenter().queryNewRoomInfo(liveRoomInfo.getRoomId());
            } else {
                if (view.getTag() != null && !((Boolean) view.getTag())) {
                    //未关注
                    getPresenter().onClickFollow(liveRoomInfo.getUid(), false);
                }
                LiveRoomUtil.queryAndJumpToRoom(getContext(), "Android_RoomFragment", liveRoomInfo.getRoomId(), 18007L);
            }
        } else {
            if (liveRoomInfo.getRoomReserveResp() != null && liveRoomInfo.getRoomReserveResp().isReserve()) {
                isCancel = true;
                getPresenter().roomReserveCancelDialog(liveRoomInfo, this);
            } else {
                getPresenter().roomReserve(liveRoomInfo, 1, this);
            }
            HashMap<String, String> eventMap = new HashMap<>(2);
            eventMap.put("isCancel", String.valueOf(isCancel ? 1 : 0));
            getPresenter().uxaEventWithObject("default", "book_click", "1", eventMap);
        }
    }

    @Override
    public void onLiveStart() {
        getPresenter().showOrHideSyncWeibo();
    }

    /**
     * One listener serves the close-question text, the full-screen button, the question avatar,
     * and the minimize and maximize buttons. They are told apart by view id.
     */
    @Override
    public void onClick(View v) {
        int i = v.getId();

        if (i == R.id.tv_close_question) {
            // Closing a question also needs the starting device, and it waits for lock report 6
            // before closeQuestion runs.
            if (!LiveClientTypeChecker
                    .isStartLiveClient2(roomInfo, getPresenter().getIsIgnoreOtherDeviceWriteMessage())) {
                ToastUtils.postResource(R.string.live_start_live_device_operate);
                return;
            }
            getPresenter().queryMicLockReportStatus(6, new BaseTask() {
                @Override
                public void run() {
                    closeQuestion();
                }
            });

        } else if (i == R.id.iv_room_video_full_screen) {
            FragmentActivity activity = roomUI.getActivityContext();
            if (activity == null) {
                return;
            }
            // Full screen is refused in multi-window mode. Otherwise the room switches to PK level
            // 3.
            if (ScreenUtils.isInMultiWindow(activity)) {
                roomUI.showToast(R.string.live_multi_window_not_land);
                return;
            } else {
                roomUI.setPkLevel(3);
            }

        } else if (i == R.id.bv_question_user) {
            // The asker's card opens only for a positive uid that is not the current account.
            if (questionView.getTag() != null && (questionView.getTag()) instanceof DataQuestionBean) {
                DataQuestionBean dataQuestionBean = (DataQuestionBean) questionView.getTag();
                long questionUid = dataQuestionBean.getQuestionUid();
                if (questionUid > 0
                        && questionUid != (ServiceHub.getInstance().getAccountService().getAccountId())) {
                    getPresenter().showUserCardFragment(questionUid, roomInfo.getUid(), dataQuestionBean.getQuestionNickname(), null);
                }
            }
        } else if (i == R.id.iv_minimize) {
            reportMinimizeClick();
            showMinimizeAnimation();
        } else if (i == R.id.iv_maximize) {
            reportMinimizeClick();
            showMaximizeAnimation();
            updateMicCardLockState();
        }
    }

    /**
     * Needs a last PK state and either a voice connect view or a PK view. Pattern 4 opens the
     * voice connect panel when both four-person switches allow it, and otherwise ends through
     * refreshList. Other patterns end the PK held by pkPart.
     */
    public void finishRoomPkState() {
        if (lastPkRoomInfo != null && (voiceConnectView != null || pkPart.isExistPKView())) {
            if (lastPkRoomInfo.getPattern() == 4) {
                // 支持四人连麦开关
                boolean fourPkSwitch = PkSettingsCache.isFourLineSwitch();
                // 支持区分四人连麦类型
                Integer roomType = roomInfo != null ? roomInfo.getFuncType() : null;
                boolean isFriendFourVoice = PkSettingsCache.isVoiceFourPk(roomType);
                AppLogger.liveInfo(tag, "live bottom pk/line icon click finishRoomPKState funcType:"
                        + roomType + ", fourLineSwitch:" + fourPkSwitch);
                if (roomUI != null && fourPkSwitch && isFriendFourVoice) {
                    roomUI.showVoiceConnectPanel(this);
                    return;
                }

                refreshList();
            } else {
                if (pkPart != null && pkPart.getPkResp() != null) {
                    finishPk(pkPart.isPkActive(), pkPart.getPkResp().getPkId());
                }
            }
        } else {
            AppLogger.liveInfo(tag, "pk or connect click finish, lastRoomPkInfo is null or voice connect view 、pk view not exist");
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    /**
     * Saves a calendar reminder once permission 16 is granted. The host gets the host event form
     * and a viewer the guest form, then the notice hides and cal_added is logged with source 2.
     */
    @Override
    public void onAvatarClick(final DataLiveRoomInfo roomInfo) {
        if (roomInfo == null) {
            return;
        }
        getPresenter().uxaEventWithObject("default", "calButton_click", "1", null);
        PermissionManager.getInstance().requestPermission(16, new PermissionManager.CallBack() {
            @Override
            public void onGranted(boolean transientGranted) {
                if (transientGranted) {
                    final CalendarEventModel calendarModel;
                    if (isHost) {
                        calendarModel = LiveRoomInfoConverter.INSTANCE.toHostCalendarEvent(roomInfo);
                    } else {
                        calendarModel = LiveRoomInfoConverter.INSTANCE.toGuestCalendarEvent(roomInfo);
                    }
                    ToastUtils.showToast(StringResUtil.getString(R.string.live_calendar_reminder_des));
                    CalendarEventHelper.Companion.saveEventAsync(calendarModel);
                    setAdvanceCalendarNoticeVisible(false);
                    HashMap<String, String> eventMap = new HashMap<>(2);
                    eventMap.put("isStreamer", isHost ? "1" : "0");
                    eventMap.put("source", "2");
                    getPresenter().uxaEventWithObject("default", "cal_added", "1", eventMap);
                }
            }
        });
    }

    @Override
    public void onCancelPreview(DataLiveRoomInfo liveRoomInfo) {
        getPresenter().onClickCancelLive(liveRoomInfo);
    }

    /**
     * Only a room the user has paid for reloads its info, and other rooms ignore the click.
     */
    @Override
    public void onConnectMicClick(DataLiveRoomInfo liveRoomInfo) {
        if (liveRoomInfo == null) {
            return;
        }
        if (liveRoomInfo.isPaid()) {
            getPresenter().queryNewRoomInfo(liveRoomInfo.getRoomId());
        }
    }

    @Override
    public void onMessageClick(DataLiveRoomInfo liveRoomInfo) {
        if (liveRoomInfo != null) {
            LiveRoomUtil.queryAndJumpToRoom(getContext(), "Android_RoomFragment", liveRoomInfo.getRoomId(), 19001L);
        }
    }

    /**
     * Ignored while gifts are off. After permission 2, the booked room's calendar event is deleted
     * and the live started. OBS and PC rooms start directly, and the rest go through the option
     * check and a start report. Without a presenter or room info it only logs.
     */
    @Override
    public void onGiftClick(DataLiveRoomInfo liveRoomInfo) {
        if (!isGiftEnabled) {
            return;
        }
        PermissionManager.getInstance().requestPermission(2, new PermissionManager.CallBack() {
            @Override
            public void onGranted(boolean transientGranted) {
                if (transientGranted) {
                    HashMap<String, String> map = new HashMap<>(2);
                    map.put("from", "live_notice");
                    AnalyticsUtil.logEventWithMap(getContext(), "click_start_live_announcement", map);
                    AppLogger.liveInfo(tag, "onPreviewLiveStartClick()");
                    if (getPresenter() != null) {
                        if (liveRoomInfo != null) {
                            CalendarEventHelper.Companion.deleteEventsAsync(
                                    LiveRoomInfoConverter.INSTANCE.toHostCalendarEvent(liveRoomInfo));
                            if (liveRoomInfo.isOBSVideoRoomType()
                                    || liveRoomInfo.isPCRoomType()) {
                                getPresenter().startPreLiveRoom(liveRoomInfo);
                            } else {
                                getPresenter().checkLiveOptionForPreRoom(liveRoomInfo);
                                LiveStatsReporter.getInstance().reportLiveStart(getContext(),
                                        new LiveStartInfo.LiveStartInfoBuilder("2").fillFromRoomInfo(liveRoomInfo).setResult("0").build());
                            }
                            getPresenter().uxaEventWithObject("default", "live_thruBook_click", "1", null);
                            return;
                        }
                    }
                    AppLogger.v(tag, "onPreviewLiveStartClick dataLiveRoomInfo = " + String.valueOf(liveRoomInfo));
                }
            }
        });
    }

    /**
     * Fire and forget: no callback is passed, so the result is not observed here.
     */
    public void endQuestion(DataQuestionBean dataQuestionBean) {
        long questionId = dataQuestionBean.getQuestionId();
        ApiLiveModel.getDefault().questionEnd(questionId, "Android_RoomFragment", null);
    }

    /**
     * Transforms are reset only while the mini card is visible, so the restored root is not left
     * shrunk. Then the mini card, the minimize button and the root take opposite visibility
     * according to isHold.
     */
    @Override
    public void onHoldChanged(boolean isHold) {
        if (miniCardView.getVisibility() == VISIBLE) {
            resetCardRootTransform();
        }
        isMiniCard = isHold;
        miniCardView.setShow(isMiniCard);
        if (minimizeButton != null) {
            minimizeButton.setVisibility(isHold ? VISIBLE : GONE);
        }
        setCardRootVisible(!isHold);
    }

    /**
     * The countdown has finished, so the preview is torn down before the presenter is told.
     */
    @Override
    public void onPreviewFinished() {
        removePreviewView();
        getPresenter().onCountDownAnimationEnd();
        AppLogger.liveInfo(tag, "onCountDownAnimationEnd()");
    }

    @Override
    public void onShareClick(DataLiveRoomInfo liveRoomInfo) {
        getPresenter().onClickCancelLive(liveRoomInfo);
    }

    @Override
    public void onStartPreview() {
        getPresenter().onHostClickStartLive();
    }

    /**
     * Values of 0 or less are ignored. The value is not stored, so a layout created later takes
     * its count from the presenter instead.
     */
    public void setMicMaxCount(int maxNum) {
        if (maxNum > 0) {
            if (micCardLayout != null) {
                micCardLayout.setMultipleMicMaxCount(maxNum);
            }
        }
    }

    /**
     * Requires this container to have RelativeLayout params. Landscape centres a content-width
     * container with 20 dp top margin and side padding of (width − contentHeight + margin) / 2,
     * for example (1600 − 900 + 60) / 2 = 380 px. Portrait uses the screen width, 50 dp top margin
     * and 10 dp padding. The pia height is recomputed afterwards.
     */
    public void setLandscapeLayout(boolean landscape) {
        if (mixLayout != null) {
            FrameLayout.LayoutParams rootLayoutParams = (FrameLayout.LayoutParams) mixLayout.getLayoutParams();
            RelativeLayout.LayoutParams roomLayoutParams =
                    (RelativeLayout.LayoutParams) getLayoutParams();
            if (landscape) {
                //横屏情况
                roomLayoutParams.width = DialogSizeUtils.getContentWidth(getContext());
                roomLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                setLayoutParams(roomLayoutParams);

                int marginTop = DensityUtils.dip2px(getContext(), 20);
                rootLayoutParams.setMargins(0, marginTop, 0, 0);

                int paddingStart = (roomLayoutParams.width - DialogSizeUtils.getContentHeight(getContext()) + marginTop) / 2;
                mixLayout.setPadding(paddingStart, 0, paddingStart, 0);
            } else {
                roomLayoutParams.width = DensityUtils.getScreenWidth(getContext());
                setLayoutParams(roomLayoutParams);

                int marginTop = DensityUtils.dip2px(getContext(), 50);
                int padding = DensityUtils.dip2px(getContext(), 10);
                rootLayoutParams.setMargins(0, marginTop, 0, 0);
                mixLayout.setPadding(padding, 0, padding, 0);
            }
            mixLayout.setLayoutParams(rootLayoutParams);
            updatePiaHeight();
        }
    }

    /**
     * The presenter polls only when a PK provider is set. The voice connect view checks its own
     * state.
     */
    public void refreshPkState() {
        if (pkPart != null) {
            getPresenter().rollPolling();
        }

        if (voiceConnectView != null) {
            voiceConnectView.checkCurrentState();
        }
    }

    public void hideReservationButton() {
        if (livePreviewView != null) {
            livePreviewView.setReservationBtnGone(View.GONE);
        }
    }

    public View getBigMicView() {
        return micCardLayout;
    }

    public int getCurrentMode() {
        return currentMode;
    }

    /**
     * Returns null unless the question bit is set and the question view's tag holds a question, so
     * mode 3 also returns the question.
     */
    public DataQuestionBean getDisplayQuestion() {
        if (!isQuestionMode()) {
            return null;
        }

        if (questionView != null) {
            Object tag = questionView.getTag();
            if (tag != null && tag instanceof DataQuestionBean) {
                DataQuestionBean dqb = (DataQuestionBean) tag;
                return dqb;
            }
        }

        return null;
    }

    /**
     * Refreshes the overlay's top margin for the current mode, then wraps the same overlay in a
     * new PkCardContainer on each call.
     */
    @NonNull
    public PkCardContainer getPKCardContainer() {
        updatePkContainerMargin();
        return new PkCardContainer(pkContainer);
    }

    /**
     * Inflates the video stub on demand, so callers always get a view.
     */
    public View getVideoView() {
        initVideoView();
        return videoView;
    }

    /**
     * Null when no voice connect view exists.
     */
    @Nullable
    @Override
    public List<DataPkBattlesResp> getVoiceConnectJoinedUserList() {
        if (voiceConnectView == null) {
            return null;
        }
        return voiceConnectView.getJoinedUserList();
    }

    public DataRoomPkResp getlastRoomPkInfo() {
        AppLogger.liveInfo(tag, "getlastRoomPkInfo = " + lastPkRoomInfo);
        return lastPkRoomInfo;
    }

    /**
     * Host on the starting device only. Mic and mic-plus-video resend the mic list, 2 the
     * question, and 3 both. Every other mode, including video alone and pia, resends the head
     * message.
     */
    public void resendLevelTwoMessage() {
        if (isHost && LiveClientTypeChecker.isStartLiveClient2(roomInfo, getPresenter().getIsIgnoreOtherDeviceWriteMessage())) {
            if (currentMode == MODE_MIC || currentMode == 5) {
                sendMicMessage(getPresenter().getCurrentOnMicBeans());
            } else if (currentMode == MODE_QUESTION) {
                sendQuestionMessage();
            } else if (currentMode == 0b11) {
                sendMicAndQuestionMessage();
            } else {
                sendShowHeadMessage();
            }
        }
    }

    public void onRefresh() {
    }

    public void updateVoiceConnectUsers(List<String> v2VoiceUserId, int type) {
        if (voiceConnectView != null) {
            voiceConnectView.updateCardsWithUids(v2VoiceUserId, type);
        }
    }

    /**
     * Pattern 4 refreshes the voice connect view from lastPkRoomInfo. Any other pattern lets the
     * PK provider refresh itself.
     */
    public void refreshPkInfo() {
        if (lastPkRoomInfo != null) {
            if (lastPkRoomInfo.getPattern() == 4) {
                if (voiceConnectView != null) {
                    voiceConnectView.setCurrentVoiceConnectRoomInfo(lastPkRoomInfo, roomInfo.getUid());
                    voiceConnectView.checkCurrentState();
                }
            } else {
                if (pkPart != null) {
                    pkPart.refreshPkRoomInfo();
                }
            }
        }
    }

    public void setRoomInfo(DataLiveRoomInfo dataLiveRoomInfo) {
        this.roomInfo = dataLiveRoomInfo;
    }

    public void hangUpVoiceConnect() {
        hangUpVoiceConnect(true);
    }

    /**
     * Each item is handled separately, so each one produces its own broadcast and record.
     */
    public void updateMicMuteInfos(List<DataMicMuteInfo> muteInfoList) {
        if (muteInfoList != null && muteInfoList.size() > 0) {
            for (DataMicMuteInfo muteInfo : muteInfoList) {
                updateMicMuteStatus(muteInfo);
            }
        }
    }

    /**
     * lastPkRoomInfo is cleared before the exit, so the setLastPkRoomState(0) inside the removal
     * finds nothing to change.
     */
    public void hangUpVoiceConnect(boolean isRemoveAnim) {

        if (voiceConnectView == null) {
            return;
        }
        lastPkRoomInfo = null;
        exitVoiceConnect(isRemoveAnim);
        AppLogger.liveInfo(tag, "updatePkRoomInfo4 pk_hang_up isRemoveAnim:" + isRemoveAnim);
    }

    /**
     * The view argument is only checked for null. The removal always concerns pkLineBgView, with
     * or without its hide animation.
     */
    public void removePkLineView(View view, boolean isRemoveAnim) {
        if (view == null || pkLineBgView == null) {
            return;
        }

        if (isRemoveAnim) {
            pkLineBgView.hideBattles(() -> {
                removePkLineViewNow();
            });
        } else {
            removePkLineViewNow();
        }
    }

    public void onMicDiamondsChanged(List<DataWriteMicInfo> dataWriteMicInfoList) {
        updateMicDiamonds(dataWriteMicInfoList);
    }

    @Override
    public void onReserveClick(long roomId) {
        getPresenter().onClickFollow(roomId, false);
    }

    /**
     * Opens the playlist dialog with the room's own host name and avatar. The uid is used only in
     * the analytics event.
     */
    @Override
    public void onUidChanged(long uid) {
        if (roomInfo == null || roomUI == null) {
            return;
        }
        DataLogin userInfo = roomInfo.getUserInfo();
        if (userInfo == null) {
            return;
        }
        RestRoomPlaylistDialog.Companion.newInstance(roomInfo.getRoomId(), userInfo.getNickname(),
                userInfo.getHeadPortraitUrl()).show(roomUI.getChildFragmentManager());

        getPresenter().restRoomPlayerAnalytics("carousel_card_click", "1", uid);
    }

    /**
     * Also turns off the video PK style, which re-applies the small-video layout through
     * setVideoPKAndConnectAndParams.
     */
    public void removePkLineViewNow() {
        removeView(pkLineBgView);
        pkLineBgView = null;
        setVideoPkStyle(false);
    }

    public void setMicerMuteMode(long uid, boolean mute) {
        AppLogger.liveInfo(tag, "micer mute mode changed, mute:" + mute);

        // Only an attached layout is updated. A detached or missing layout ignores the change.
        if (micCardLayout != null && micCardLayout.getParent() != null) {
            micCardLayout.setMicerMuteMode(uid, mute);
        }
    }

    /**
     * Releases and removes the preview. isPreviewShowing is cleared before
     * updateChatListTopLocation, which returns early while the flag is set. During PK or voice
     * connect a 1 × 1 placeholder view is appended to mixLayout.
     */
    public void removePreviewView() {
        AppLogger.liveInfo(tag, "removePreviewView()");
        if (livePreviewView != null) {
            livePreviewView.releaseResources();
            removeView(livePreviewView);
            isPreviewShowing = false;
            livePreviewView = null;
            updateChatListTopLocation(0);

            if (isInPkOrVoiceConnect()) {
                View placeView = new View(getContext());
                placeView.setLayoutParams(new ViewGroup.LayoutParams(1, 1));
                mixLayout.addView(placeView);
            }
        }
    }

    public void setMicNames(List<String> nameList) {
        if (nameList == null) {
            return;
        }
        if (micCardLayout != null && micCardLayout.getParent() != null) {
            micCardLayout.setMicNames(nameList);
        }
    }

    /**
     * Same ordering as removePreviewView: the flag is cleared before the chat list is moved back,
     * or the move would be skipped.
     */
    public void removeRestModeView() {
        if (restContainerView != null) {
            AppLogger.liveInfo(tag, "removeRestModeView");
            restContainerView.reset();
            removeView(restContainerView);
            isRestModeShowing = false;
            updateChatListTopLocation(0);
            restContainerView = null;
        }
    }

    public void hideVideoView() {
        if (videoView != null) {
            videoView.setVisibility(GONE);
        }
    }

    public void showVideoView() {
        if (videoView != null) {
            videoView.setVisibility(VISIBLE);
        }
    }

    /**
     * The mic seats are drawn over the level one background, so they are redrawn when its effect
     * changes.
     */
    public void onBgEffectChanged() {
        if (micCardLayout != null) {
            micCardLayout.refreshItems();
        }
    }

    /**
     * The follow state shows on the PK / voice connect user cards.
     */
    public void updatePkFollowState(long pkId, boolean isFollow, long uid) {
        if (voiceConnectView != null) {
            voiceConnectView.updateFollowState(uid, isFollow);
        }
    }

    /**
     * setFollowState and setMicUserFollowStatus both route here, so only the voice connect cards
     * show follow state.
     */
    public void updateFollowStatus(long uid, boolean isFollow) {
        if (voiceConnectView != null) {
            voiceConnectView.updateFollowState(uid, isFollow);
        }
    }

    public void setFollowState(long uid, boolean isFollowed) {
        updateFollowStatus(uid, isFollowed);
    }

    public void setMicUserFollowStatus(long uid, boolean isFollowed) {
        updateFollowStatus(uid, isFollowed);
    }

    /**
     * Turns the rest mode pager (the child tagged LiveRestContainerView.VIEW_PAGER_TAG) to the page.
     */
    public void setCurrentPage(int pageIndex) {
        if (restContainerView == null) {
            return;
        }
        View pager = restContainerView.findViewWithTag(LiveRestContainerView.VIEW_PAGER_TAG);
        if (pager instanceof ViewPager) {
            ((ViewPager) pager).setCurrentItem(pageIndex);
        }
    }

    /**
     * Called once the room is live and the rest/preview views are gone: the mode views follow
     * the current mode again.
     */
    public void refreshLiveState() {
        refreshModeViews();
    }

    /**
     * Same as refreshLiveState: re-applies the mode-dependent views.
     */
    public void showLiveModeView() {
        refreshModeViews();
    }

    public void setContainerVisible(boolean isShow) {
        setVisibility(isShow ? VISIBLE : GONE);
    }

    public boolean isContainerVisible() {
        return getVisibility() == VISIBLE;
    }

    /**
     * True while the container and its card root (mic, question, video, PK cards) are on screen.
     */
    public boolean isShowing() {
        return getVisibility() == VISIBLE && inflatedRootView != null
                && inflatedRootView.getVisibility() == VISIBLE;
    }

    /**
     * True from the first accepted PK update until a hang-up clears it.
     */
    public boolean hasPkRoomState() {
        return lastPkRoomInfo != null;
    }

    /**
     * Removes every card and the PK / voice connect state (the room is reset before a new start).
     */
    public void reset() {
        clearAll();
    }

    /**
     * Puts the card root back to its untransformed pose and re-applies the mode-dependent views
     * without changing currentMode.
     */
    public void resetLayout() {
        resetCardRootTransform();
        refreshModeViews();
    }

    public void resetContainer() {
        resetCardRootTransform();
    }

    /**
     * The room is in the foreground again: the PK state is polled and the voice connect state
     * checked, as refreshPkState does.
     */
    public void onShowInForeground() {
        refreshPkState();
    }

    /**
     * The host went back to the plain head view: a viewer drops the mic, question and pia cards.
     */
    public void showHostHead() {
        viewerRemoveAllCards();
    }

    /**
     * Does nothing before initViews has found the overlay, which the constructor does.
     */
    public void showPkView() {
        if (pkContainer != null) {
            pkContainer.setVisibility(VISIBLE);
        }
    }

    /**
     * The PK has ended: its view is released and the PK overlay emptied, as clearAll does.
     */
    public void resetPkView() {
        if (pkPart != null) {
            pkContainer.removeAllViews();
            pkPart.onRelease();
        }
    }

    public void hidePkResult(boolean isRemoveAnim) {
        if (pkLineBgView != null) {
            pkLineBgView.dismiss();
        }
    }

    /**
     * Voice mode is on while the voice connect container holds its view (the test exitVoiceConnect
     * makes).
     */
    public boolean isPkVoiceMode() {
        return voiceConnectContainer != null && voiceConnectContainer.getChildCount() > 0;
    }

    /**
     * Only leaving voice mode does anything, and it exits with animation. Entering is handled by
     * updatePkRoomInfo.
     */
    public void switchPkVoiceMode(boolean isVoiceMode) {
        if (!isVoiceMode) {
            exitVoiceConnect(true);
        }
    }

    public void hideQuestion() {
        if (questionView != null) {
            questionView.setVisibility(GONE);
        }
    }

    /**
     * Returns while an exit is already running, so repeated taps during the 300 ms fade are
     * ignored. The presenter is told voice connect is off even when there is nothing to remove.
     * The flag is set only when the container has a child, and the removal clears it.
     */
    public void exitVoiceConnect(boolean isRemoveAnim) {
        if (isExitingVoiceConnect) {
            return;
        }
        getPresenter().setVoiceConnect(false);

        if (voiceConnectContainer != null && voiceConnectContainer.getChildCount() > 0) {
            isExitingVoiceConnect = true;
            if (isRemoveAnim) {
                removeVoiceConnectViewWithAnim();
            } else {
                removeVoiceConnectView(true);
            }
        }
    }

    /**
     * For the current account's own seat, a toast reports 0→2 (the host closed your mic) or 2→0
     * (it opened it). A missing own seat ends the whole method, with no record. handlerId keeps
     * the last item's handler. Afterwards the host writes the list, and a manager writes only when
     * the handler is unknown (0) or is themselves and not the host.
     */
    public void updateMicStatusList(List<DataWriteMicInfo> dataWriteMicInfoList) {
        long handlerId = 0L;
        boolean isMuted = false;
        for (DataWriteMicInfo muteInfo : dataWriteMicInfoList) {
            handlerId = muteInfo.getHandleId();
            int type = muteInfo.getMicStatus();
            long uid = muteInfo.getId();
            // 如果被操作的是自己
            if (uid == ServiceHub.getInstance().getAccountService().getAccountId()) {
                DataMicBean micBean = getPresenter().getOnMicBeanByUid(uid);
                if (micBean == null) {
                    return;
                }
                if (micBean.getMicStatus() == 0
                        && type == 2) {
                    ToastUtils.showToast(StringResUtil.getString(R.string.host_close_your_mic));
                } else if (micBean.getMicStatus() == 2
                        && type == 0) {
                    ToastUtils.showToast(StringResUtil.getString(R.string.host_open_your_mic));
                }
            }

            getPresenter().updateMicStatus(String.valueOf(uid), type);
            if (uid > 0) {
                isMuted = type != 0;
                setMicerMuteMode(uid, isMuted);
            }
        }

        // 发消息
        if (isHost) {
            DataUIContent uiContent = roomUI.getUIContent();
            List<DataMicBean> currentOnMicBeans = getPresenter().getCurrentOnMicBeans();
            if (uiContent != null && currentOnMicBeans != null && !currentOnMicBeans.isEmpty()) {
                getPresenter().writeMicMsg(currentOnMicBeans, uiContent);
            }
        } else if (getPresenter().isHasManageMicPermission() && getPresenter().isSupportedConnectMic()
                && (handlerId == 0 || (handlerId != hostUid && handlerId == ServiceHub.getInstance().getAccountService().getAccountId()))) {
            getPresenter().tryManageWriteMicStatusMsg(1);
        }
    }

    public void setAdvanceCalendarNoticeVisible(boolean show) {
        if (restContainerView != null) {
            restContainerView.setAdvanceCalendarNoticeVisible(show);
        }
    }

    /**
     * A guest sees the notice only for a reserved room that has no calendar event yet. The async
     * check decides on the callback.
     */
    public void setGuestAdvanceCalendarNoticeVisible(final DataLiveRoomInfo dbean) {
        if (dbean == null) {
            return;
        }
        final CalendarEventModel calendarModel;
        calendarModel = LiveRoomInfoConverter.INSTANCE.toGuestCalendarEvent(dbean);
        CalendarEventHelper.Companion.queryExistsAsync(calendarModel, new CalendarEventHelper.ResultCallback() {
            @Override
            public void onResult(boolean exist) {
                boolean reserved = dbean.getRoomReserveResp() != null ? dbean.getRoomReserveResp().isReserve() : false;
                if (!exist && reserved) {
                    setAdvanceCalendarNoticeVisible(true);
                } else {
                    setAdvanceCalendarNoticeVisible(false);
                }
            }
        });
    }

    /**
     * Changes the stored last PK state in place. It does nothing after a hang-up has cleared it.
     */
    public void setLastPkRoomState(int state) {
        if (lastPkRoomInfo != null) {
            lastPkRoomInfo.setState(state);
        }
    }

    public void setLiveRestScheduleData(long dramaId, boolean startPlay) {
        if (restContainerView != null) {
            restContainerView.setLiveRestScheduleData(dramaId, startPlay);
        }
    }

    /**
     * Stored and forwarded to the current layout. A layout created later does not receive it here.
     */
    public void setMicCardWaitNum(int micCardWaitNum) {
        this.micCardWaitNum = micCardWaitNum;
        if (micCardLayout != null) {
            micCardLayout.setWaitMicNum(micCardWaitNum);
        }
    }

    public void setPKLevelTwo(PkStateProvider pkPart) {
        this.pkPart = pkPart;
    }

    public void setPkType(int pkType) {
        this.pkType = pkType;
    }

    public void setReservationVisibility(int visibility) {
        if (livePreviewView != null) {
            livePreviewView.setReservationBtnGone(visibility);
        }
    }

    /**
     * Height is 9/16 of the width in integer pixels, for example 960 → 540, or the small width of
     * 444 → 249. The narrow style adds an 18 px start margin with left gravity, and the normal
     * style centres horizontally. Non-linear params only take the width.
     */
    public void setVideoContainerNormalParams() {
        boolean needSetMargin = needVideoMargin();
        AppLogger.liveInfo(tag, "set video container normal params" + needSetMargin + " / currentMode:" + currentMode);
        initVideoView();
        updateVideoWidth(needSetMargin);

        int containerHeight = videoWidth * 9 / 16;
        RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(videoWidth, containerHeight);
        videoContainer.setLayoutParams(containerParams);

        if (videoView.getLayoutParams() != null) {
            if (videoView.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                LinearLayout.LayoutParams videoLayoutParams = (LinearLayout.LayoutParams) videoView.getLayoutParams();
                videoLayoutParams.width = videoWidth;
                videoLayoutParams.height = containerHeight;
                videoLayoutParams.setMargins(needSetMargin ? smallVideoMarginStart : 0, 0, 0, 0);
                videoLayoutParams.gravity = needSetMargin ? Gravity.LEFT : Gravity.CENTER_HORIZONTAL;
                videoView.setLayoutParams(videoLayoutParams);
            } else {
                videoView.getLayoutParams().width = videoWidth;
            }
        } else {
            AppLogger.info("Video params is null");
        }

    }

    /**
     * Runs only in a small video room at the initial size. With no presenter the check passes, and
     * the layout is then re-applied for the PK style or mode 5.
     */
    public void setVideoPKAndConnectAndParams() {
        // 不是小视频类型时不处理
        if (getPresenter() != null && (!getPresenter().isSmallVideoRoomType()
                || !getPresenter().isInitialVideoSizeType())) {
            return;
        }
        // 连麦和pk需要走对应的方案
        if (isVideoPkStyle || currentMode == 5) {
            setVideoContainerNormalParams();
        }
    }

    /**
     * The rest and preview views own the chat list position while shown. Otherwise the position is
     * passed on and the presenter told the level-two layout changed.
     */
    @Override
    public void updateChatListTopLocation(int mode) {
        if (isPreviewShowing || isRestModeShowing) {
            return;
        }
        if (roomUI != null) {
            roomUI.setChatListTopLocation(mode);
        }
        if (getPresenter() != null) {
            getPresenter().levelTwoLayoutHasChanged();
        }
    }

    public void sendLevelTwoMessage() {
        resendLevelTwoMessage();
    }

    /**
     * XOR clears the video bit: 5 becomes 1 and shows the plain mic card, and 4 becomes 0 and
     * hides the root. A SurfaceView render is dropped and the remote preview restarted. A
     * LivePlayRenderView is removed from the container. Mode none without video just hides the
     * root.
     */
    public void removeVideoMode() {
        AppLogger.liveInfo(tag, "remove video mode, currentMode is " + currentMode);
        if (videoView != null) {
            videoView.setVisibility(GONE);
        }
        if ((currentMode & 4) == 4) {
            currentMode = currentMode ^ 4;
            refreshModeViews();
            if (currentMode == MODE_MIC) {
                LiveRoomPresenter presenter = getPresenter();
                if (presenter != null) {
                    List<DataMicBean> currentOnMicBeans = presenter.getCurrentOnMicBeans();
                    List<DataMicBean> queueMicTop3 = presenter.getQueueMicTop3();
                    showMicCard(currentOnMicBeans, presenter.getCurrentMicModel(), queueMicTop3);
                }
            } else if (currentMode == MODE_NONE) {
                setCardRootVisible(false);
            }
            if (videoRenderView instanceof SurfaceView) {
                videoRenderView = null;
                LiveSdkDelegate.getInstance().stopRemotePreview();
                AppLogger.liveInfo(tag, "removeVideoMode stopRemotePreview");
                LiveSdkDelegate.getInstance().startRemotePreview();
            } else if (videoRenderView instanceof LivePlayRenderView) {
                if (videoContainer != null && videoRenderView != null) {
                    videoContainer.removeView(videoRenderView);
                    videoRenderView = null;
                }
            }
        } else if (currentMode == MODE_NONE) {
            setCardRootVisible(false);
        }
    }

    /**
     * Must run before anything reaches getPresenter. hostUid is 0 when no room info is given.
     */
    public void bindRoom(LiveRoomView ui, final boolean isHostRole, DataLiveRoomInfo roomInfo) {
        roomUI = ui;
        isHost = isHostRole;
        hostUid = roomInfo != null ? roomInfo.getUid() : 0;
        this.roomInfo = roomInfo;

    }

    public void updateVoiceCardsMute(boolean isMute) {
        if (voiceConnectView != null) {
            voiceConnectView.updateCardsMuteState(isMute);
        }
    }

    /**
     * Refreshes the battles without the entry flag that addPkLineView passes. Without a line view
     * nothing happens.
     */
    public void updatePkLineView(List<DataPkBattlesResp> battlesList) {
        if (pkLineBgView == null) {
            return;
        }
        pkLineBgView.showBattles(battlesList, false, null);
    }

    /**
     * Ends the current voice connect through finishPk, using PK id 0 when the view holds no info.
     * An unfinished session opens the hang-up dialog, and a finished one hangs up directly.
     */
    @Override
    public void refreshList() {
        if (voiceConnectView == null) {
            AppLogger.liveInfo(tag, "click exit voice connecting roomVoiceConnectView is null");
            return;
        }

        DataRoomPkResp roomResp = voiceConnectView.getCurrentVoiceConnectRoomInfo();
        long pkId = roomResp != null ? roomResp.getPkId() : 0;
        finishPk(voiceConnectView.isNotFinished(), pkId);

    }

    public void addQueueMic(DataMicBean micBean) {
        if (micCardLayout != null) {
            micCardLayout.addQueueMic(micBean);
        }
    }

    /**
     * Ignored while roomUI is missing or detached. A visible playlist dialog refreshes on new
     * data, and closes when the data is null.
     */
    public void updateRestLoopPlay(DataRestLoopPlay data) {
        if (roomUI == null || roomUI.isDetached()) {
            return;
        }

        if (restContainerView != null) {
            restContainerView.setLoopPlayData(data);
            RestRoomPlaylistDialog playListDialog = RestRoomPlaylistDialog.Companion.find(roomUI.getChildFragmentManager());
            if (playListDialog != null && playListDialog.isVisible()) {
                if (data != null) {
                    playListDialog.refreshPageData();
                } else {
                    playListDialog.dismissAllowingStateLoss();
                }
            }
        }
    }

    /**
     * Removes the preview, mic card, question and video cards, PK line, voice connect view, PK
     * overlay and pia view. It resets the voice and bottom UI while roomUI lives. Mode becomes
     * none, the root is hidden and the mini card state cleared. lastPkRoomInfo is kept, with its
     * state set to 0.
     */
    public void clearAll() {
        if (livePreviewView != null) {
            removeView(livePreviewView);
        }
        removeMicCardLayout();
        if (questionView != null) {
            questionView.setVisibility(GONE);
            questionView.setTag(null);
        }

        if (videoView != null) {
            videoView.setVisibility(GONE);
        }

        if (pkLineBgView != null) {
            pkLineBgView.dismiss();
        }

        if (voiceConnectView != null) {
            voiceConnectView.reset();
            voiceConnectView.setOnInfoClickListener(null);
            if (voiceConnectView.getParent() instanceof ViewGroup) {
                ViewGroup parentView = (ViewGroup) voiceConnectView.getParent();
                parentView.removeView(voiceConnectView);
            }
            voiceConnectView = null;
        }

        if (pkPart != null) {
            pkContainer.removeAllViews();
            pkPart.onRelease();
        }

        isExitingVoiceConnect = false;
        setLastPkRoomState(0);
        VoiceConnectManager.getInstance().clear();

        if (roomUI != null && !roomUI.isDestoryed()) {
            roomUI.setVoiceEnabled(false);
            roomUI.setFinishPkBtnVisibility(pkType, false);
            roomUI.setBottomCtrlBarFragmentDisMiss();
        }
        if (piaContainerView != null) {
            piaContainerView.reset();
            piaContainerView = null;
        }
        currentMode = MODE_NONE;
        setCardRootVisible(false);
        isMiniCard = false;
        resetCardRootTransform();
    }

    /**
     * Takes the PK provider's current response as the last PK state, so the finish and refresh
     * paths can act on it again.
     */
    public void restoreLastPkInfo() {
        if (pkPart != null) {
            // 恢复上次的pk数据
            lastPkRoomInfo = pkPart.getPkResp();
        }

    }

    /** Opens the user card of uid; lotteryId names the lottery it was opened from in the log. */
    public void showUserCard(long uid, long lotteryId, LiveChatBean chatData) {
        if (roomInfo == null || getPresenter() == null) {
            return;
        }
        AppLogger.liveInfo(tag, "showUserCard uid:" + uid + " lotteryId:" + lotteryId);
        getPresenter().showUserCardFragment(uid, roomInfo.getUid(), null, chatData);
    }

    /** Seats can be taken only while the unlock is shown; the mini card keeps them locked. */
    public void setShowUnlock(boolean showUnlock) {
        if (micCardLayout != null) {
            micCardLayout.setMicLocked(isMiniCard || !showUnlock);
        }
    }

    /** Opens the barrage input when there are users on the mic to address. */
    public void showSendBarrage(List<DataMicBean> micBeanList, int model, List<DataMicBean> waitingMicList) {
        if (roomUI != null && micBeanList != null && !micBeanList.isEmpty()) {
            roomUI.showQuickBarrageInput();
        }
    }

    public void setGiftEnabled(boolean enabled) {
        isGiftEnabled = enabled;
    }

    /**
     * menuDialog points at the last seat menu built. It is dismissed only if still showing, and
     * the reference is dropped either way.
     */
    public void hideSuperMenu() {
        if (menuDialog != null && menuDialog.isShowing()) {
            menuDialog.dismiss();
        }
        menuDialog = null;
    }

    /** Shows the question card again after stopAllContainerAnimations hid it (hideQuestion). */
    public void resumeAnimation() {
        if (questionView != null && isQuestionMode()) {
            questionView.setVisibility(VISIBLE);
        }
    }

    /** Closes the panels this layer opened: the seat menu. */
    public void hidePanel() {
        hideSuperMenu();
    }
}
