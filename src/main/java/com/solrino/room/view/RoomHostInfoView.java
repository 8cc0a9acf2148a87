/*
 * Shows a live room's host header: avatar, nickname, a flipping strip with the host's bound number
 * and elapsed live time, network delay, and a follow button that gives way to a fans-group entry
 * and a guard-gift area. Callers push state through bindUserInfo, setFollowed, setHostLiveTime and
 * updateGuardGiftData, and the view derives visibility from isSelf, isFollowed and the
 * FansGroupCallback answer. bindUserInfo must run before setFollowed, because isSelf decides
 * whether follow state is stored at all. setViewCallBack should come before follow updates, since
 * without it the fans group counts as not bought. release stops the ticking handler and the pulse
 * guide.
 */
package com.solrino.room.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import com.airbnb.lottie.LottieAnimationView;
import account.ServiceHub;
import analytics3.AnalyticsUtil;
import app.log.AppLogger;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.leak.LeakSafeHandler;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.basemodule.utils.GradientTextUtils;
import com.solrino.basemodule.view.PulseAnimationController;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.guard.DataGuardianGiftModelResp;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.user.DataBindNumberInfo;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.room.R;
import com.solrino.room.manager.RoomAvatarHelper;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import ui.click.DebouncedClickListener;
import timeformat.TimeFormatter;

/**
 * Implements the avatar's part-click callback so a click on the avatar's VIP part is forwarded to
 * onKVipClickListener.
 */
public class RoomHostInfoView extends FrameLayout implements AvatarImageView.OnClickPartListener {
    public static final String TAG = "RoomHostInfoView";
    /**
     * Passed to onFansGroupClick to say where a join request came from; a click on the fans-group
     * guide passes JOIN_FANS_GROUP_FROM_BUTTON.
     */
    public static final int JOIN_FANS_GROUP_FROM_DEFAULT = 0;
    public static final int JOIN_FANS_GROUP_FROM_BUTTON = 1;
    /**
     * Gradient text size for special numbers shorter than LONG_NUMBER_LENGTH; a 7-character number
     * gets 9, an 8-character one gets LONG_NUMBER_GRADIENT_TEXT_SIZE.
     */
    private static final int SHORT_NUMBER_GRADIENT_TEXT_SIZE = 9;
    private static final int LONG_NUMBER_LENGTH = 8;
    /**
     * Right padding in dp given to the nickname while the follow layout is hidden, so the text
     * keeps a gap at the edge.
     */
    private static final int NICK_NAME_PADDING_DP = 3;
    private static final int LONG_NUMBER_GRADIENT_TEXT_SIZE = 8;

    private AvatarImageView avatarView;
    private ImageView restMoonView;
    private TextView nickNameView;
    private ViewFlipper markDurationFlipper;
    private TextView rechargingView;
    private TextView durationView;
    private TextView bindNumberView;
    private ImageView netStatusIconView;
    private TextView netStatusView;
    private FrameLayout followBtnLayout;
    private LottieAnimationView btnFollow;
    private ImageView followGuideAnimView;
    private JoinFansDrawerAnimView fansGroupGuideView;
    private ObjectAnimator fadeAnimator;
    private RelativeLayout guardGiftAreaView;
    private TextView guardGiftNumView;

    private OnKVipClickListener onKVipClickListener;
    private OnFollowClickListener onFollowClickListener;
    private OnHeadClickListener onHeadClickListener;
    private OnGuardGiftClickListener onGuardGiftClickListener;
    private FansGroupCallback fansGroupCallback;

    private Context context;
    /**
     * Recomputed on every updateBindNumber call; true only when the host has a non-empty bound
     * number.
     */
    private boolean hasBindNumber;
    /**
     * True when the bound creator's uid equals the logged-in account id; then follow UI stays
     * hidden and the duration view is shown.
     */
    private boolean isSelf;
    private boolean isFollowed;
    /**
     * Chosen by playFollowAnimation; decides whether the end of the follow animation refreshes
     * state or switches to the fans-group guide.
     */
    private boolean isFromFansGroupGuide;
    /**
     * Set when onInterceptTouchEvent claims a gesture inside the fans-group badge, so onTouchEvent
     * keeps consuming the rest of that gesture.
     */
    private boolean isTouchingFansGroup;
    private final int MSG_UPDATE_TIME = 102;
    /**
     * Epoch milliseconds when the host went live; the tick subtracts it from the current time.
     */
    private long hostLiveStartTime = 0L;
    /**
     * Set once from the low-memory check; when true the pulse guide around the follow button is
     * never shown.
     */
    private boolean hideFollowGuide;
    private PulseAnimationController followGuideAnimManager;
    /**
     * Only used to log when the shown state changes.
     */
    private boolean isGuardGiftShowing;
    /**
     * Last guard-gift data received; kept so hideFansGroupGuide can re-apply it when the guide
     * leaves its place.
     */
    private DataGuardianGiftModelResp guardGiftData;
    /**
     * Each MSG_UPDATE_TIME message redraws the elapsed time and posts the next one a second later,
     * so ticking continues until the message is removed; a start 90,000 ms ago renders
     * formatDuration(90000).
     */
    private LeakSafeHandler messageHandler = new LeakSafeHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == MSG_UPDATE_TIME) {
                if (durationView != null) {
                    durationView.setText(
                            TimeFormatter.formatDuration(System.currentTimeMillis()
                                    - hostLiveStartTime));
                }
                messageHandler.sendEmptyMessageDelayed(MSG_UPDATE_TIME, 1000);
            }
            return true;
        }
    });

    private long roomId;

    public RoomHostInfoView(Context context) {
        this(context, null);
    }

    public RoomHostInfoView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoomHostInfoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The low-memory check is skipped in the layout editor, where device services are not
        // available.
        if (!isInEditMode()) {
            hideFollowGuide = DeviceUtils.isMemoryLow();
        }
        // initView must run first, because bindClickListeners attaches to views it finds.
        initView(context);
        bindClickListeners();
    }

    public void focusNickName() {
        nickNameView.requestFocus();
    }

    private void initView(Context context) {
        this.context = context;
        // Inflating with this as root attaches the layout's children directly to this FrameLayout.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_room_user_info_view, this);
        avatarView = view.findViewById(R.id.aiv_host_head);
        restMoonView = view.findViewById(R.id.iv_rest_mode_moon);
        nickNameView = view.findViewById(R.id.tv_living_anchor_nick_name);
        markDurationFlipper = view.findViewById(R.id.vf_mark_duration);
        rechargingView = view.findViewById(R.id.tv_recharging);
        netStatusView = view.findViewById(R.id.tv_net_status);
        netStatusIconView = view.findViewById(R.id.iv_net_status);
        followGuideAnimView = view.findViewById(R.id.follow_guide_anim_iv);
        followBtnLayout = view.findViewById(R.id.root_btn_attention);
        fansGroupGuideView = view.findViewById(R.id.fans_group_guide_view);
        btnFollow = view.findViewById(R.id.btn_attention);
        guardGiftAreaView = view.findViewById(R.id.rl_guard_gift_area);
        guardGiftNumView = view.findViewById(R.id.tv_guard_gift_num);
        if (hideFollowGuide) {
            followGuideAnimView.setVisibility(GONE);
        }
        LinearLayout linearLayout = view.findViewById(R.id.ll_host_info_container);
        // Relies on the container having a layout transition defined in the layout.
        LayoutTransition layoutTransition = linearLayout.getLayoutTransition();
        layoutTransition.addTransitionListener(new LayoutTransition.TransitionListener() {
            @Override
            public void startTransition(LayoutTransition transition, ViewGroup container, View view, int transitionType) {
                // do nothing
            }

            @Override
            public void endTransition(LayoutTransition transition, ViewGroup container, View view, int transitionType) {
                // After any layout change animation the follow Lottie is rewound to its first
                // frame, so a reappearing button shows the unfollowed state.
                btnFollow.setProgress(0);
            }
        });
        // A 300 ms linear fade of the follow button used after following from the fans-group
        // guide; on end it restores frame and alpha so the button is ready to show again, then
        // hides it.
        fadeAnimator = ObjectAnimator.ofFloat(btnFollow, "alpha", 1f, 0f);
        fadeAnimator.setInterpolator(new LinearInterpolator());
        fadeAnimator.setDuration(300);
        fadeAnimator.addListener(
                new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animator) {
                        btnFollow.setProgress(0f);
                        btnFollow.setAlpha(1f);
                        hideFollowButton();
                    }
                });

        // In the editor, loading the Lottie asset and its listener is skipped.
        if (isInEditMode()) {
            return;
        }

        btnFollow.setAnimation("live_lottie_data_live_room_follow_user.json");
        btnFollow.setSpeed(1.5f);
        btnFollow.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // When the fans group is already bought, the follow button, its layout and the
                // guide all go away and the guard-gift area may take over through
                // hideFansGroupGuide.
                if (getIsBuyFansGroup()) {
                    hideFollowLayout();
                    hideFollowButton();
                    hideFansGroupGuide();
                } else {
                    // A plain follow re-runs the state logic; a follow started from the fans-group
                    // guide instead shows the guide, fades the button out and logs the exposure.
                    if (!isFromFansGroupGuide) {
                        refreshFollowState();
                    } else {
                        fansGroupGuideView.restart();
                        fansGroupGuideView.setVisibility(VISIBLE);
                        fadeAnimator.start();
                        AnalyticsManager.getInstance().createEventBuilderForPage(getContext(), "default", "followed_after_jion_group_show").setEventType("7").commit();
                    }
                }
            }
        });
    }

    /**
     * Followed and bought: hide guide and follow layout, re-applying stored gift data. Followed
     * but not bought: show the layout with the fans-group entry. Not followed: hide guide and gift
     * area only, leaving the follow button to the caller.
     */
    public void refreshFollowState() {
        if (isFollowed) {
            if (getIsBuyFansGroup()) {
                hideFansGroupGuide();
                if (isFollowed) {
                    hideFollowLayout();
                } else {
                    showFollowButton();
                }
            } else {
                showFollowLayout();
                showFansGroupView();
            }
        } else {
            hideFansGroupGuide();
            hideGuardGiftView();
        }
    }

    /**
     * Rewinds and makes the button opaque first, since a previous play or fade can leave it at its
     * last frame or transparent.
     */
    public void showFollowButton() {
        btnFollow.setProgress(0);
        btnFollow.setAlpha(1f);
        btnFollow.setVisibility(View.VISIBLE);
        if (!hideFollowGuide) {
            followGuideAnimView.setVisibility(View.VISIBLE);
        }
        startFollowGuide();
    }

    /**
     * The pulse runs only while the guide image is visible; the controller is created on first
     * use.
     */
    public void startFollowGuide() {
        if (hideFollowGuide) {
            return;
        }
        if (followGuideAnimView.getVisibility() == View.VISIBLE) {
            getFollowGuideAnimManager().start(btnFollow, followGuideAnimView);
        }
    }

    /**
     * Pauses rather than stops, so resumeFollowGuide can continue the same pulse.
     */
    public void stopFollowGuideAnim() {
        if (followGuideAnimManager != null) {
            followGuideAnimManager.pause();
        }
    }

    /**
     * All clicks go through debounced listeners; analytics events are logged only when a listener
     * is set.
     */
    private void bindClickListeners() {
        btnFollow.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (onFollowClickListener != null) {
                    onFollowClickListener.onFollowClick();
                    AnalyticsUtil.logEventSimple(getContext(), "follow_click");
                }
            }
        });
        avatarView.setOnClickPartListener(this);
        avatarView.setOnClickListener(
                new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        if (onHeadClickListener != null) {
                            onHeadClickListener.onHeadClick();
                            AnalyticsUtil.logEventSimple(getContext(),
                                    "click_user_head");
                        }
                    }
                });
        // Clicking the fans-group guide asks the follow listener to join, tagged as coming from
        // the button.
        fansGroupGuideView.setOnClickListener(
                new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        if (onFollowClickListener != null) {
                            onFollowClickListener.onFansGroupClick(JOIN_FANS_GROUP_FROM_BUTTON);
                        }
                    }
                });
        guardGiftAreaView.setOnClickListener(
                new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        if (onGuardGiftClickListener != null) {
                            onGuardGiftClickListener.onShowGuardGiftDialog();
                        }
                    }
                });
    }

    public void setViewCallBack(FansGroupCallback baseFansGroupCallback) {
        this.fansGroupCallback = baseFansGroupCallback;
    }

    /**
     * A null creator leaves the view unchanged. isSelf is set before updateBindNumber because it
     * decides whether the duration view is added.
     */
    public void bindUserInfo(DataLogin creator) {
        if (creator == null) {

            return;
        }
        nickNameView.setText(creator.getNickname());
        nickNameView.requestFocus();
        avatarView.setData(creator);
        isSelf = creator.getUid() == ServiceHub.getInstance().getAccountService().getAccountId();
        updateBindNumber(creator);
    }

    /**
     * true shows the number/duration flipper and hides the recharging label; false does the
     * reverse.
     */
    public void setRechargingState(boolean isLiving) {
        rechargingView.setVisibility(isLiving ? GONE : VISIBLE);
        markDurationFlipper.setVisibility(isLiving ? VISIBLE : GONE);
    }

    @Override
    public void onClickKVip() {
        if (onKVipClickListener != null) {
            onKVipClickListener.onClickKVip();
        }
    }

    /**
     * Rebuilds the flipper's children from scratch on every call; the number and duration
     * TextViews are created once and reused.
     */
    private void updateBindNumber(DataLogin liveRoomInfo) {
        markDurationFlipper.removeAllViews();
        hasBindNumber = false;

        DataBindNumberInfo bindNumberInfo = liveRoomInfo.getNumberInfo();
        if (bindNumberInfo != null) {
            String number = bindNumberInfo.getBindNumber();
            if (!TextUtils.isEmpty(number)) {
                hasBindNumber = true;

                int numberSize = number.length();
                // Numbers of 8 or more characters use 10sp, shorter ones 11sp; the size is set
                // only when the view is first created.
                float textSize = numberSize >= LONG_NUMBER_LENGTH ? 10.0f : 11.0f;

                if (bindNumberView == null) {
                    bindNumberView = new TextView(context);
                    bindNumberView.setCompoundDrawablePadding(DensityUtils.dpToPx(context, 4f));
                    bindNumberView.setGravity(Gravity.CENTER_VERTICAL);
                    bindNumberView.setSingleLine(true);
                    bindNumberView.setTextSize(textSize);
                    bindNumberView.setTextColor(getResources().getColor(R.color.color_B3FFFFFF));
                }

                // Special numbers get a leading icon and gradient text; others get plain text from
                // a format string with no icon.
                if (bindNumberInfo.isSpecialNumber()) {
                    float gradientsize = numberSize >= LONG_NUMBER_LENGTH
                            ? LONG_NUMBER_GRADIENT_TEXT_SIZE : SHORT_NUMBER_GRADIENT_TEXT_SIZE;

                    Drawable drawable =
                            ResourcesCompat.getDrawable(getResources(), R.drawable.live_icon_ky_front, null);
                    bindNumberView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);

                    // 渐变文字
                    float[] position = {0.0f, 0.5f};
                    int[] colors = new int[2];
                    colors[0] = Color.parseColor("#CCFF8383");
                    colors[1] = Color.parseColor("#ffffff");
                    LinearGradient mRenderer =
                            new LinearGradient(0, 0, 0, 30, colors, position, Shader.TileMode.CLAMP);

                    GradientTextUtils.setGradientText(context.getApplicationContext(), bindNumberView, number,
                            mRenderer, gradientsize);
                } else {
                    bindNumberView.setCompoundDrawables(null, null, null, null);
                    bindNumberView.setText(context.getString(R.string.live_stamp_mark, number));
                }
                // The number view is made inert so the flipper child takes no clicks or focus.
                bindNumberView.setClickable(false);
                bindNumberView.setFocusable(false);
                bindNumberView.setEnabled(false);
                markDurationFlipper.addView(bindNumberView);
            }
        }

        if (isSelf) {
            if (durationView == null) {
                durationView = new TextView(context);
                durationView.setGravity(Gravity.CENTER_VERTICAL);
                durationView.setSingleLine(true);
                durationView.setTextSize(11.0f);
                durationView.setTextColor(getResources().getColor(R.color.color_B3FFFFFF));
                // The minimum width is the measured width of "00:00:00", so the view keeps its
                // width as digits change.
                int TotalWidth = (int) durationView.getPaint().measureText("00:00:00");
                durationView.setMinWidth(TotalWidth);
            }
            markDurationFlipper.addView(durationView);
        } else {
            // Not self and no number leaves nothing to show, so the flipper is hidden and the
            // flipping calls are skipped.
            if (!hasBindNumber) {
                markDurationFlipper.setVisibility(View.GONE);

                return;
            }
        }

        // Flipping runs only when both children are present: the number and the duration.
        if (hasBindNumber && isSelf) {
            markDurationFlipper.startFlipping();
        } else {
            markDurationFlipper.stopFlipping();
        }
    }

    /**
     * 重设主播信息
     */
    public void setRoomInfo(boolean isRest, DataLiveRoomInfo roomInfo,
                            String roomHeadPic) {
        // roomInfo must be non-null; a null creator keeps the current nickname and VIP state.
        DataLogin creator = roomInfo.getUserInfo();
        if (creator != null) {
            nickNameView.setText(creator.getNickname());
            avatarView.setVipInfo(creator);
        }
        // An empty head picture falls back to a fixed placeholder drawable instead of loading.
        if (TextUtils.isEmpty(roomHeadPic)) {
            avatarView.getAvatarIv().setImageResource(R.drawable.bg_bro);
        } else {
            RoomAvatarHelper.loadAvatar(isRest, roomInfo, avatarView.getAvatarIv(), roomHeadPic);
        }
    }

    public void loadHostAvatar(String url) {
        // Loads the avatar resized to 32dp.
        ImageLoadOptions options =
                ImageLoadOptions.create().setResizeSizeDp(32).setCornerRadiusDp(R.drawable.pic_me_avatar);
        UxinImageLoader.getInstance().displayWithOptions(avatarView.getAvatarIv(), url, options);
    }

    public void setNickName(String nickName) {
        nickNameView.setText(nickName);
    }

    public void setOnHeadClickListener(OnHeadClickListener onHeadClickListener) {
        this.onHeadClickListener = onHeadClickListener;
    }

    public void setOnFollowClickListener(OnFollowClickListener onFollowClickListener) {
        this.onFollowClickListener = onFollowClickListener;
    }

    public LottieAnimationView getBtnFollow() {
        return btnFollow;
    }

    public void setOnGuardGiftClickListener(OnGuardGiftClickListener onGuardGiftClickListener) {
        this.onGuardGiftClickListener = onGuardGiftClickListener;
    }

    public interface OnFollowClickListener {
        void onFollowClick();

        void onFansGroupClick(int joinfansgroupfrom);
    }

    public interface OnGuardGiftClickListener {
        void onShowGuardGiftDialog();
    }

    public interface OnHeadClickListener {
        void onHeadClick();
    }

    public interface OnKVipClickListener {
        void onClickKVip();
    }

    public void setOnClickPartListener(OnKVipClickListener kVipClickListener) {
        this.onKVipClickListener = kVipClickListener;
    }

    /**
     * For the host's own room everything follow-related is hidden and isFollowed is left
     * unchanged; otherwise the new state is stored and applied.
     */
    public void setFollowed(boolean isFollow) {
        if (isSelf) {
            hideFollowLayout();
            hideFollowButton();
            hideFansGroupGuide();
            hideGuardGiftView();
        } else {
            isFollowed = isFollow;
            updateFollowButton(isFollow);
        }
    }

    /**
     * 移到别的容器后 (横屏顶部区域) 按当前关注状态重新摆放关注按钮、粉丝团入口和守护礼物区域
     */
    public void resetLayout() {
        // Re-applies the stored follow state after the view is moved to another container, then
        // asks for a new layout.
        setFollowed(isFollowed);
        requestLayout();
    }

    /**
     * Followed hides the button and hands the rest to refreshFollowState; not followed shows the
     * button with its guide and hides the fans-group entry.
     */
    private void updateFollowButton(boolean isFollow) {
        if (isFollow) {
            hideFollowButton();
            refreshFollowState();
        } else {
            showFollowLayout();
            showFollowButton();
            hideFansGroupGuide();
        }
    }

    private void showFollowLayout() {
        nickNameView.setPadding(0, 0, 0, 0);
        followBtnLayout.setVisibility(View.VISIBLE);
    }

    private void hideFollowLayout() {
        // Gives the nickname a right gap while the follow area is gone; showFollowLayout resets it
        // to zero.
        nickNameView.setPadding(0, 0, DensityUtils.dpToPx(context, NICK_NAME_PADDING_DP), 0);
        followBtnLayout.setVisibility(View.GONE);
    }

    /**
     * Only a visible button plays. isFollowed is set at once and the pulse is stopped; the Lottie
     * end listener finishes the switch.
     */
    public void playFollowAnimation(boolean isFromFansGroupGuide) {
        if (btnFollow.getVisibility() == View.VISIBLE) {
            this.isFromFansGroupGuide = isFromFansGroupGuide;
            isFollowed = true;
            if (followGuideAnimManager != null) {
                followGuideAnimManager.stop();
            }
            btnFollow.playAnimation();
        }
    }

    /**
     * 显示FansGroup入口
     */
    private void showFansGroupView() {
        // Returns early if the entry is already shown, so its animation is not reset mid-play.
        if (fansGroupGuideView.getVisibility() == View.VISIBLE) {
            AppLogger.liveInfo(TAG, "showFansGroupView() mFansGroupGuideView also visible");
            return;
        }
        hideFollowButton();
        fansGroupGuideView.resetAnimation(false);
        fansGroupGuideView.setVisibility(VISIBLE);
    }

    public void hideFollowButton() {
        btnFollow.setVisibility(View.GONE);
        followGuideAnimView.setVisibility(View.GONE);
        stopFollowGuideAnim();
    }

    private void hideFansGroupGuide() {
        fansGroupGuideView.setVisibility(View.GONE);
        // Re-evaluates the guard-gift area with the stored data, since it can take the place of
        // the hidden guide.
        updateGuardGiftData(guardGiftData);
    }

    private void hideGuardGiftView() {
        guardGiftAreaView.setVisibility(View.GONE);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Stores the start time, and if the duration is shown and the time is positive, draws it at
     * once and starts the one-second tick; otherwise stops ticking and flipping.
     */
    public void setHostLiveTime(boolean isDurationMark, long liveTime) {
        this.hostLiveStartTime = liveTime;

        if (isDurationMark && liveTime > 0) {
            if (durationView != null) {
                durationView.setText(
                        TimeFormatter.formatDuration(System.currentTimeMillis() - hostLiveStartTime));
            }
            // Removing pending ticks first keeps a single chain; each message reposts itself, so
            // two chains would update twice a second.
            messageHandler.removeMessages(MSG_UPDATE_TIME);
            messageHandler.sendEmptyMessageDelayed(MSG_UPDATE_TIME, 1000);
        } else {
            messageHandler.removeMessages(MSG_UPDATE_TIME);
            markDurationFlipper.stopFlipping();
        }
    }

    /**
     * time 0 hides both views, -1 shows the disconnected text without an icon, and any other value
     * shows the icon with the delay, for example 120 becoming "120ms".
     */
    public void setNetworkDelayStatus(int roomStatusIcon, int time) {
        if (netStatusView == null || netStatusIconView == null) {
            return;
        }
        switch (time) {
            case 0:
                netStatusIconView.setVisibility(View.GONE);
                netStatusView.setVisibility(View.GONE);
                break;
            case -1:
                netStatusIconView.setVisibility(View.GONE);
                netStatusView.setVisibility(View.VISIBLE);
                netStatusView.setText(R.string.has_disconnect_net);
                break;
            default:
                netStatusIconView.setVisibility(View.VISIBLE);
                netStatusIconView.setImageResource(roomStatusIcon);
                netStatusView.setVisibility(View.VISIBLE);
                netStatusView.setText(time + "ms");
                break;
        }
    }

    /**
     * 获取是否是关注状态 true: 已关注 false: 未关注
     */
    public boolean getFollowStatus() {
        // The host's own room counts as followed.
        return isSelf || isFollowed;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The badge hit area is built in this view's coordinates: the guide's background rect
        // shifted by the follow layout and guide offsets. With layout left 100, guide left 20 and
        // background left 4 the area starts at 124; the right edge uses the guide's right edge.
        int x = (int) ev.getX();
        int y = (int) ev.getY();

        RectF mBGRect = fansGroupGuideView.getBackgroundRectF();
        float mLeft = mBGRect.left + (followBtnLayout.getLeft() + fansGroupGuideView.getLeft());
        float mTop = mBGRect.top + followBtnLayout.getTop();
        float mBottom = mBGRect.bottom + followBtnLayout.getTop();
        float mRight = followBtnLayout.getLeft() + fansGroupGuideView.getRight();
        Rect rect = new Rect((int) mLeft, (int) mTop, (int) mRight, (int) mBottom);
        // Outside the badge, or while the guide is hidden, touches go to children as usual;
        // inside, this view takes the gesture.
        if (!rect.contains(x, y) || fansGroupGuideView.getVisibility() != VISIBLE) {
            isTouchingFansGroup = false;
            return super.onInterceptTouchEvent(ev);
        }
        isTouchingFansGroup = true;
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            // On release inside the badge the guide's click runs, reaching its debounced listener;
            // a release outside is handled normally.
            case MotionEvent.ACTION_UP:
                int x = (int) event.getX();
                int y = (int) event.getY();

                RectF mBGRect = fansGroupGuideView.getBackgroundRectF();
                float mLeft = mBGRect.left + (followBtnLayout.getLeft() + fansGroupGuideView.getLeft());
                float mTop = mBGRect.top + followBtnLayout.getTop();
                float mBottom = mBGRect.bottom + followBtnLayout.getTop();
                float mRight = followBtnLayout.getLeft() + fansGroupGuideView.getRight();
                Rect rect = new Rect((int) mLeft, (int) mTop, (int) mRight, (int) mBottom);
                if (!rect.contains(x, y) || fansGroupGuideView.getVisibility() != VISIBLE) {
                    return super.onTouchEvent(event);
                }
                isTouchingFansGroup = false;
                return fansGroupGuideView.performClick();
            default:
                // While a badge gesture is active every other action is consumed, so this view
                // keeps receiving the gesture up to the release.
                return isTouchingFansGroup || super.onTouchEvent(event);
        }
    }

    public void updateGuardGiftData(DataGuardianGiftModelResp infoDetailBean) {
        // The data is stored before checking, so a later hideFansGroupGuide can re-apply it.
        guardGiftData = infoDetailBean;

        // The area shows only for a followed host with a bought fans group and data with remaining
        // time above zero.
        if (!isFollowed || !getIsBuyFansGroup() || guardGiftData == null || guardGiftData.getRemainTime() <= 0) {
            hideGuardGiftView();
            AppLogger.common(TAG, "updateGuardGiftData() hideGuardGiftView, isFollow = " + isFollowed +
                    ", IsBuyFansGroup" + getIsBuyFansGroup());
            return;
        }
        guardGiftAreaView.setVisibility(VISIBLE);

        // An unclaimed amount of 3 shows a "3" badge; zero or less hides the badge while keeping
        // the area.
        if (guardGiftData.getUnClaimAmount() > 0) {
            guardGiftNumView.setVisibility(VISIBLE);
            guardGiftNumView.setText(String.valueOf(guardGiftData.getUnClaimAmount()));
        } else {
            guardGiftNumView.setVisibility(GONE);
        }
    }

    public void setGuardGiftEnded(boolean isShow) {
        if (isGuardGiftShowing != isShow) {
            AppLogger.common(TAG, "guardGiftEndedHideView() view isShow = " + isShow);
        }

        isGuardGiftShowing = isShow;
        // When hidden the stored data is dropped, so a later re-evaluation does not bring the area
        // back.
        if (!isFollowed || !getIsBuyFansGroup() || !isShow) {
            guardGiftData = null;
            hideGuardGiftView();
            return;
        }
        guardGiftAreaView.setVisibility(VISIBLE);
    }

    /**
     * Without a callback the fans group counts as not bought.
     */
    public boolean getIsBuyFansGroup(){
        if (fansGroupCallback != null) {
            return fansGroupCallback.getIsBuyFansGroup();
        }
        return false;
    }

    public void resumeFollowGuide() {
        if (hideFollowGuide) {
            return;
        }
        if (followGuideAnimView.getVisibility() == View.VISIBLE) {
            // Resumes only an existing controller; unlike startFollowGuide it never creates one.
            if (followGuideAnimManager != null) {
                getFollowGuideAnimManager().resume();
            }
        }
    }

    public DataGuardianGiftModelResp getCurDataGuardianGiftModelResp() {
        return guardGiftData;
    }

    /**
     * Created lazily on first use and set back to null by release.
     */
    public PulseAnimationController getFollowGuideAnimManager() {
        if (followGuideAnimManager == null) {
            followGuideAnimManager = PulseAnimationController.create();
        }
        return followGuideAnimManager;
    }

    public void setRestMoonVisibility(int visibility){
        if(restMoonView != null){
            restMoonView.setVisibility(visibility);
        }
    }

    public void setRoomId( long roomId) {
        this.roomId = roomId;
    }

    /**
     * Removes every pending tick, stops and frees the pulse controller, releases the guide only if
     * visible, and drops callbacks and listeners.
     */
    public void release() {
        if (messageHandler != null) {
            messageHandler.removeCallbacksAndMessages(null);
        }
        if (followGuideAnimManager != null) {
            followGuideAnimManager.stop();
            followGuideAnimManager.release();
            followGuideAnimManager = null;
        }
        if (fansGroupGuideView.getVisibility() == VISIBLE) {
            fansGroupGuideView.release();
        }

        fansGroupCallback = null;
        onKVipClickListener = null;
        onFollowClickListener = null;
        onHeadClickListener = null;
    }

    public interface FansGroupCallback {
        boolean getIsBuyFansGroup();
    }
}
