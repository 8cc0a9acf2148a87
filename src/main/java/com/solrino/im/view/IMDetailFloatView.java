/*
 * Shows a live-room card inside a private conversation and slides it up into view. setData checks
 * the conversation's user data, picks a room whose status is 4, which the code treats as live,
 * sizes and fills the card, and starts animateShow; setLiveRoomData fills the same views from a
 * room alone without animating. A tap on the inner float layout goes through jumpToRoom, which
 * records analytics, opens the room and hides the card, while the close button goes to the
 * CardClickListener or to animateOutAndHide. The views are found once in the constructor and
 * reused by every fill.
 */
package com.solrino.im.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import analytics3.AnalyticsUtil;
import account.ServiceHub;
import chat.JumpServiceLocator;
import uxa.UxaPageProvider;

import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.common.analytics.AnalyticsTracker;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.im.R;
import com.solrino.im.bean.PrivateMsgUserInfo;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.attention.AttentionButton;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.ui.round.RCRelativeLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * Card shown in a private conversation when the other user's room is live. animateShow raises it
 * by 76 dp, or by 98 dp when live. animateOutAndHide slides it from where it is back to rest and
 * then hides it.
 */
@Deprecated
public class IMDetailFloatView extends FrameLayout implements View.OnClickListener {

    private static final String TAG = "IMDetailFloatView";

    private AvatarImageView hostHeadView;
    private TextView hostNameView;
    /**
     * Public so callers can reach it directly; both fill methods set it to GONE.
     */
    public AttentionButton attentionButton;
    private TextView downTextView;

    private View floatLayout;
    private ImageView livingCoverView;
    private ImageView livingStatusView;
    private View backgroundView;
    private TextView liveNameView;
    private RCRelativeLayout roomLayout;
    private View textBgView;
    private View closeView;

    private PrivateMsgUserInfo userInfo;

    /**
     * Page id sent with the analytics events here, as the current page in jumpToRoom and as the
     * source page in reportLiveZoneClick.
     */
    private final String conversationType = "private_conversation";
    /**
     * Passed unchanged to jumpToLiveRoom; it stays null until setRequestPage is called.
     */
    private String requestPage;
    /**
     * Rise for animateShow(false), converted once to pixels at construction, so at a density of 2
     * it is 152 px.
     */
    private final float hiddenOffsetY;
    /**
     * Rise for animateShow(true), for example 294 px at a density of 3; setData only calls
     * animateShow with true, so this is the offset its path uses.
     */
    private final float expandedOffsetY;

    /**
     * Null by default; when null the close button falls back to animateOutAndHide(0).
     */
    private CardClickListener cardListener;

    public IMDetailFloatView(@NonNull Context context) {
        this(context, null);
    }

    public IMDetailFloatView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Offsets are converted before inflation; initViews must run before bindClickListeners,
     * because the latter sets a listener on closeView, which is null until it is found.
     */
    public IMDetailFloatView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        hiddenOffsetY = DensityUtils.dp2px(context, 76);
        expandedOffsetY = DensityUtils.dp2px(context, 98);
        initViews(context);
        bindClickListeners();
    }


    /**
     * Records the card click with the room and anchor ids as decimal strings, logs it again
     * through AnalyticsUtil, opens the room through the live jump service with requestPage and a
     * fixed long argument, then hides the card at once with no animation.
     */
    private void jumpToRoom(long roomId, long uid) {
        Map<String, String> eventMap = new HashMap<>(4);
        eventMap.put("roomId", roomId + "");
        eventMap.put("anchor_id", uid + "");
        AnalyticsManager.getInstance()
                .createEventBuilder("consume", "click_tuoke_private_conversation_livezonecard")
                .setEventType("1")
                .setCurrentPageId(conversationType)
                .setParams(eventMap).commit();

        AnalyticsUtil.logEventSimple(getContext(), "click_tuoke_private_conversation_livezonecard");
        JumpServiceLocator.getInstance().getLiveJumpService().jumpToLiveRoom(getContext(), requestPage, roomId, 21003L);
        setVisibility(GONE);
    }

    /**
     * The card itself is also routed to onClick, but onClick acts only on the close button, so a
     * tap on the card outside the float layout is consumed and does nothing.
     */
    private void bindClickListeners() {
        closeView.setOnClickListener(this);
        setOnClickListener(this);
    }

    private void initViews(Context context) {
        // Inflates with attachToRoot true, so the layout's views become children of this
        // FrameLayout and the findViewById calls below can reach them.
        LayoutInflater.from(context).inflate(R.layout.layout_float_view_detail, this, true);
        hostHeadView = findViewById(R.id.aiv_host_head);
        hostNameView = findViewById(R.id.tv_host_name);
        attentionButton = findViewById(R.id.tv_item_status);
        downTextView = findViewById(R.id.down_tv);

        floatLayout = findViewById(R.id.rl_layout_float);
        livingCoverView = findViewById(R.id.iv_living_cover);
        livingStatusView = findViewById(R.id.iv_living_status);
        backgroundView = findViewById(R.id.v_bg);
        liveNameView = findViewById(R.id.tv_live_name);
        roomLayout = findViewById(R.id.rcrl_layout);

        textBgView = findViewById(R.id.v_text_bg);
        closeView = findViewById(R.id.iv_close);
    }

    /**
     * Posts the live-zone click event only when userInfo is set; the room id and biz type are
     * added only when a room response exists, so without one the event goes out with empty params.
     */
    private void reportLiveZoneClick() {
        if (getContext() instanceof UxaPageProvider) {
            ((UxaPageProvider) getContext()).getSourcePageId();
        }
        Map<String, String> eventMap = new HashMap<>(4);
        if (userInfo != null) {
            if (userInfo.getRoomResp() != null) {
                eventMap.put("living_room", String.valueOf(userInfo.getRoomResp().getRoomId()));
                eventMap.put("biz_type", String.valueOf(userInfo.getRoomResp().getBizType()));
            }
            AnalyticsManager.getInstance()
                    .createEventBuilder("consume", "click_feed_detail_livezone")
                    .setEventType("1").setCurrentPageId(AnalyticsTracker.getPageId(getContext()))
                    .setSourcePageId(conversationType).setParams(eventMap).commit();
        }
    }


    /**
     * Animates from the current translationY back to 0 over 500 ms with acceleration, after delay
     * milliseconds, then sets GONE in onAnimationEnd; for example, after animateShow(true) at
     * density 3 it moves from -294 px to 0.
     */
    public void animateOutAndHide(int delay) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "translationY", getTranslationY(), 0);
        // Going from 1 to 1 holds alpha at 1 for the whole slide, so a card left transparent is
        // fully opaque while it moves away.
        ObjectAnimator alphaAniator = ObjectAnimator.ofFloat(this, "alpha", 1.f, 1.f);

        AnimatorSet set = new AnimatorSet();
        set.playTogether(animator, alphaAniator);
        set.setInterpolator(new AccelerateInterpolator());
        set.setDuration(500);
        set.setStartDelay(delay);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                setVisibility(View.GONE);
            }
        });
        set.start();
    }

    /**
     * Always starts from translationY 0, whatever the card's current position, so a second call
     * snaps it back to rest before it rises; with the 500 ms delay and 500 ms duration the card is
     * fully raised about one second after the call.
     */
    public void animateShow(boolean isLiving) {

        ObjectAnimator animator;
        if (isLiving) {
            animator = ObjectAnimator.ofFloat(this, "translationY", 0, -expandedOffsetY);
        } else {
            animator = ObjectAnimator.ofFloat(this, "translationY", 0, -hiddenOffsetY);

        }
        // Holds alpha at 1 while the set runs; setData sets alpha to 0 right after calling this,
        // and this animator is what brings the card back to full opacity once the delayed set
        // starts.
        ObjectAnimator alphaAniator = ObjectAnimator.ofFloat(this, "alpha", 1.f, 1.f);

        AnimatorSet set = new AnimatorSet();
        set.playTogether(animator, alphaAniator);

        set.setStartDelay(500);
        set.setInterpolator(new DecelerateInterpolator());
        set.setDuration(500);
        set.start();
    }


    @Override
    public void onClick(View view) {
        // Only the close button is handled: a set listener decides what closing means, otherwise
        // the card slides back at once with no delay, and other taps that reach here fall through.
        if (view.getId() == R.id.iv_close) {
            if (cardListener != null) {
                cardListener.onCloseClicked();
            } else {
                animateOutAndHide(0);
            }
            return;
        }
    }

    public void setCardOnClickListener(CardClickListener listener) {
        cardListener = listener;
    }

    /**
     * Hides the card when there is no user info, no room response or no user response, or when the
     * user is the signed-in account, so a user never gets a card for their own room.
     */
    public void setData(PrivateMsgUserInfo privateMsgUserInfo, AttentionButton.FollowCallback dataItemBeanCallback) {
        this.userInfo = privateMsgUserInfo;
        if (this.userInfo == null || this.userInfo.getRoomResp() == null) {
            setVisibility(GONE);
            return;
        }

        DataLogin dataLogin = this.userInfo.getUserResp();
        if (dataLogin == null || dataLogin.getId() == ServiceHub.getInstance().getAccountService().getAccountId()) {
            setVisibility(GONE);
            return;
        }

        DataLiveRoomInfo dataLiveRoomInfo;
        // Prefers the conversation's room when its status is 4, otherwise falls back to the room
        // on the user's own data; for example, a conversation room with status 1 and a user room
        // with status 4 shows the user's room.
        if (userInfo.getRoomResp() != null && userInfo.getRoomResp().getStatus() == 4) {
            dataLiveRoomInfo = userInfo.getRoomResp();
        } else {
            dataLiveRoomInfo = dataLogin.getRoomResp();
        }
        boolean isLiving = dataLiveRoomInfo != null && dataLiveRoomInfo.getStatus() == 4;

        if (isLiving) {
            // Only a live room shows the card; sizes, cover, texts and close-button margins are
            // rewritten on each live call, so a reused view takes the current room's values.
            setVisibility(VISIBLE);
            ViewGroup.LayoutParams layoutParams = floatLayout.getLayoutParams();
            // Sizes are set in code: 90 dp outer, 80 dp background, and a 120 by 66 dp cover
            // matching the resize size below.
            layoutParams.height = DensityUtils.dp2px(getContext(), 90);
            floatLayout.setLayoutParams(layoutParams);
            floatLayout.setClickable(true);

            ViewGroup.LayoutParams backgroundlayoutParams = backgroundView.getLayoutParams();
            backgroundlayoutParams.height = DensityUtils.dp2px(getContext(), 80);
            backgroundView.setLayoutParams(backgroundlayoutParams);

            ViewGroup.LayoutParams roomLayoutLayoutParams = roomLayout.getLayoutParams();
            roomLayoutLayoutParams.height = DensityUtils.dp2px(getContext(), 66);
            roomLayoutLayoutParams.width = DensityUtils.dp2px(getContext(), 120);
            roomLayout.setLayoutParams(roomLayoutLayoutParams);

            livingCoverView.setVisibility(VISIBLE);
            livingStatusView.setVisibility(VISIBLE);
            // The second setImageResource replaces the first; the cast below needs live_anim to be
            // an animation-list drawable, and starting it runs the live indicator's frames.
            livingStatusView.setImageResource(R.drawable.icon_live_01);
            livingStatusView.setImageResource(R.drawable.live_anim);
            AnimationDrawable animationDrawable = (AnimationDrawable) livingStatusView.getDrawable();
            animationDrawable.start();

            // TextUtils.isEmpty is true for both null and empty, so a missing back picture falls
            // through to the user's head portrait in the else branch.
            if (!TextUtils.isEmpty(dataLiveRoomInfo.getBackPic())) {
                UxinImageLoader.getInstance().displayWithOptions(livingCoverView,
                        dataLiveRoomInfo.getBackPic(),
                        ImageLoadOptions.create()
                                .setResizeSizeDp(120, 66)
                                .setResizeMode(2)
                                .setPlaceholderAndErrorDrawable(R.drawable.bg_placeholder_94_53)
                );

            } else {
                // The static image is shown until the loader draws the head portrait into the same
                // view.
                livingCoverView.setImageResource(R.drawable.bg_placeholder_375_212);
                UxinImageLoader.getInstance().displayWithOptions(livingCoverView,
                        dataLogin.getHeadPortraitUrl(),
                        ImageLoadOptions.create()
                                .setResizeSizeDp(120, 66)
                                .setResizeMode(2)
                                .setPlaceholderAndErrorDrawable(R.drawable.bg_placeholder_94_53)
                );

            }

            // Here the nickname goes on the cover label and the room title on the two-line host
            // text; setLiveRoomData puts them the other way round.
            liveNameView.setText(dataLogin.getNickname());
            liveNameView.setVisibility(VISIBLE);
            textBgView.setVisibility(VISIBLE);

            hostNameView.setLines(2);
            hostNameView.setText(dataLiveRoomInfo.getTitle());

            // The cast needs closeView's layout params to be RelativeLayout ones, which holds only
            // while its parent in the layout is a RelativeLayout.
            RelativeLayout.LayoutParams closeLayoutParams = (RelativeLayout.LayoutParams) closeView.getLayoutParams();
            closeLayoutParams.topMargin = DensityUtils.dp2px(getContext(), 4);
            closeLayoutParams.rightMargin = DensityUtils.dp2px(getContext(), -1);
            closeView.setLayoutParams(closeLayoutParams);

            attentionButton.setVisibility(GONE);
            // Gender 1 and 2 pick gendered prompts; any other value gets the neutral one.
            if (dataLogin.getGender() == 1) {
                downTextView.setText(R.string.im_come_check_living_gender_male);
            } else if (dataLogin.getGender() == 2) {
                downTextView.setText(R.string.im_come_check_living_gender_female);
            } else {
                downTextView.setText(R.string.im_come_check_living);
            }

            DataLiveRoomInfo finalDataLiveRoomInfo = dataLiveRoomInfo;
            // A tap on the float layout opens the room only when its id is positive; a zero or
            // negative id makes the tap do nothing. The room used is the one picked above, not
            // read again from userInfo at tap time.
            floatLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (finalDataLiveRoomInfo.getRoomId() > 0) {
                        jumpToRoom(finalDataLiveRoomInfo.getRoomId(), finalDataLiveRoomInfo.getUid());
                    }
                }
            });
            hostHeadView.setVisibility(GONE);
            // isLiving is always true in this branch, so the card rises by the expanded offset;
            // alpha is set to 0 only after the set has been started with its 500 ms delay.
            animateShow(isLiving);
            setAlpha(0F);
        } else {
            // A non-live result hides the card but leaves its earlier contents and listeners in
            // place.
            setVisibility(GONE);
        }

    }

    /**
     * user自带直播间信息.
     *
     * @param dataLiveRoomInfo 直播间信息
     */
    public void setLiveRoomData(final DataLiveRoomInfo dataLiveRoomInfo, String userName) {
        // Shows the card only for a non-null room with status 4; unlike setData it neither checks
        // the signed-in account nor starts animateShow, so the card appears at its current
        // position and opacity.
        if (dataLiveRoomInfo == null || dataLiveRoomInfo.getStatus() != 4) {
            setVisibility(GONE);
            return;
        }

        setVisibility(VISIBLE);
        ViewGroup.LayoutParams layoutParams = floatLayout.getLayoutParams();
        layoutParams.height = DensityUtils.dp2px(getContext(), 90);
        floatLayout.setLayoutParams(layoutParams);
        floatLayout.setClickable(true);

        ViewGroup.LayoutParams backgroundlayoutParams = backgroundView.getLayoutParams();
        backgroundlayoutParams.height = DensityUtils.dp2px(getContext(), 80);
        backgroundView.setLayoutParams(backgroundlayoutParams);

        ViewGroup.LayoutParams roomLayoutLayoutParams = roomLayout.getLayoutParams();
        roomLayoutLayoutParams.height = DensityUtils.dp2px(getContext(), 66);
        roomLayoutLayoutParams.width = DensityUtils.dp2px(getContext(), 120);
        roomLayout.setLayoutParams(roomLayoutLayoutParams);

        livingCoverView.setVisibility(VISIBLE);
        livingStatusView.setVisibility(VISIBLE);
        livingStatusView.setImageResource(R.drawable.icon_live_01);
        livingStatusView.setImageResource(R.drawable.live_anim);
        AnimationDrawable animationDrawable = (AnimationDrawable) livingStatusView.getDrawable();
        animationDrawable.start();

        // The resize here is 600 by 238 dp, larger than the 120 by 66 dp box set above; the
        // fallback order is back picture, then the head portrait of the room's user, then a static
        // placeholder when the room carries no user.
        if (!TextUtils.isEmpty(dataLiveRoomInfo.getBackPic())) {
            UxinImageLoader.getInstance().displayWithOptions(livingCoverView,
                    dataLiveRoomInfo.getBackPic(),
                    ImageLoadOptions.create()
                            .setResizeSizeDp(600, 238)
                            .setResizeMode(2)
                            .setPlaceholderAndErrorDrawable(R.drawable.bg_placeholder_94_53)
            );

        } else {
            DataLogin dataLogin = dataLiveRoomInfo.getUserInfo();
            if (dataLogin != null) {
                UxinImageLoader.getInstance().displayWithOptions(livingCoverView,
                        dataLogin.getHeadPortraitUrl(),
                        ImageLoadOptions.create()
                                .setResizeSizeDp(600, 238)
                                .setResizeMode(2)
                                .setPlaceholderAndErrorDrawable(R.drawable.bg_placeholder_94_53)
                );

            } else {
                livingCoverView.setImageResource(R.drawable.bg_placeholder_94_53);
            }

        }

        // The room title goes on the cover label and the caller-supplied userName on the host
        // text.
        liveNameView.setText(dataLiveRoomInfo.getTitle());
        liveNameView.setVisibility(VISIBLE);
        textBgView.setVisibility(VISIBLE);

        hostNameView.setLines(2);
        hostNameView.setText(userName);

        RelativeLayout.LayoutParams closeLayoutParams =
                (RelativeLayout.LayoutParams) closeView.getLayoutParams();
        closeLayoutParams.topMargin = DensityUtils.dp2px(getContext(), 4);
        closeLayoutParams.rightMargin = DensityUtils.dp2px(getContext(), -1);
        closeView.setLayoutParams(closeLayoutParams);

        attentionButton.setVisibility(GONE);
        // One fixed prompt, with no choice by gender as in setData.
        downTextView.setText(R.string.come_check_living);

        // The listener captures the room passed in, and each call replaces it; ids of zero or
        // below make the tap do nothing.
        floatLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dataLiveRoomInfo.getRoomId() > 0) {
                    jumpToRoom(dataLiveRoomInfo.getRoomId(), dataLiveRoomInfo.getUid());
                }
            }
        });
        hostHeadView.setVisibility(GONE);
    }

    /**
     * Read only when a room tap reaches jumpToRoom.
     */
    public void setRequestPage(String requestPage) {
        this.requestPage = requestPage;
    }

    /**
     * Implemented by callers that want to handle the close button themselves instead of the
     * default slide-away.
     */
    public interface CardClickListener {
        void onCloseClicked();

        void onRoomClicked(long uid, long roomID);
    }
}
