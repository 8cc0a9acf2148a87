/*
 * Floating card on a dynamic's detail screen. It either asks the viewer to follow the dynamic's
 * author or, when a live room is on air, shows the room's cover and opens that room on tap.
 * setData decides which card applies, hides the view when data is missing, the post is the
 * viewer's own or a non-live author is already followed, then lays out the chosen variant and
 * slides it up. setLiveRoomData builds the live variant straight from a room, with none of those
 * checks and no animation. Room taps go through enterLiveRoom and close taps through onClick; each
 * defers to the FloatViewListener when one is set and hides the card otherwise.
 */
package com.solrino.collect.dynamic.comment.view;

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

import chat.JumpServiceLocator;

import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.collect.R;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.common.analytics.AnalyticsTracker;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.attention.AttentionButton;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.ui.round.RCRelativeLayout;
import com.solrino.unitydata.TimelineItemResp;
import com.solrino.unitydata.DynamicModel;

import java.util.HashMap;

import account.ServiceHub;

import app.log.AppLogger;

import uxa.UxaPageProvider;

public class DetailFloatView extends FrameLayout implements View.OnClickListener {

    private static final String TAG = "GroupSuspensionView";

    public AttentionButton attentionButton;
    private TextView hostNameView;
    private TextView actionText;
    private AvatarImageView hostAvatar;
    private View backgroundView;
    private TextView liveNameView;
    private View floatLayout;
    private View textBackground;
    private View closeButton;
    private ImageView livingStatus;
    private ImageView livingCover;
    private RCRelativeLayout cardLayout;

    private Context context;
    /**
     * Upward translation in pixels for the follow card (76 dp) and the taller live card (98 dp).
     * showWithAnimation picks one of them, and hideWithAnimation brings the card back from
     * wherever it is to 0.
     */
    private final float collapsedOffset;
    private final float expandedOffset;
    /**
     * Stored only by setData and read by reportFeedDetailClick. setLiveRoomData leaves it alone,
     * so a room click after that call reports the item setData stored last, or none.
     */
    private TimelineItemResp timelineItem;

    private FloatViewListener listener;
    /**
     * Reused by setLiveRoomData for the cover image; setData builds equal options inline instead.
     */
    private ImageLoadOptions imageOptions;

    /**
     * Passed as the page argument of jumpToLiveRoom, so it should be set before a room can be
     * tapped.
     */
    private String requestPage;

    /**
     * When set, the host handles close and room taps itself; when null, the card hides on its own.
     */
    public interface FloatViewListener {

        void onCloseClick();

        void onRoomClick(long roomId, long uid);
    }

    public DetailFloatView(@NonNull Context context) {
        this(context, null);
    }

    public DetailFloatView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DetailFloatView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        // dip2px scales dp by screen density, e.g. at density 3.0 the offsets come to about 228 px
        // and 294 px.
        collapsedOffset = DensityUtils.dip2px(context, 76);
        expandedOffset = DensityUtils.dip2px(context, 98);

        imageOptions = ImageLoadOptions.create()
                .setPlaceholderAndErrorDrawable(R.drawable.bg_placeholder_94_53)
                .setResizeSizePx(600, 238);

        // initViews has to run first, because bindClickListeners uses closeButton, which is only
        // found there.
        initViews(context);
        bindClickListeners();
    }

    private void bindClickListeners() {
        closeButton.setOnClickListener(this);
        // Makes the whole card clickable, so taps on it don't fall through to views behind it;
        // onClick ignores every id except the close button.
        this.setOnClickListener(this);
    }

    private void initViews(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Attaching to this FrameLayout makes the layout's views children of this view, which is
        // why the findViewById calls below find them.
        inflater.inflate(R.layout.layout_float_view_detail, this, true);

        hostAvatar = (AvatarImageView) findViewById(R.id.aiv_host_head);
        hostNameView = (TextView) findViewById(R.id.tv_host_name);
        attentionButton = (AttentionButton) findViewById(R.id.tv_item_status);
        actionText = (TextView) findViewById(R.id.down_tv);
        floatLayout = findViewById(R.id.rl_layout_float);
        livingCover = (ImageView) findViewById(R.id.iv_living_cover);
        livingStatus = (ImageView) findViewById(R.id.iv_living_status);
        backgroundView = findViewById(R.id.v_bg);
        liveNameView = (TextView) findViewById(R.id.tv_live_name);
        cardLayout = (RCRelativeLayout) findViewById(R.id.rcrl_layout);
        textBackground = findViewById(R.id.v_text_bg);
        closeButton = findViewById(R.id.iv_close);
    }

    private void enterLiveRoom(long roomId, long uid) {
        // The jump comes first, then the analytics report, then the hand-off to the listener or
        // hiding.
        JumpServiceLocator.getInstance().getLiveJumpService().jumpToLiveRoom(getContext(), requestPage, roomId, 13001L);
        reportFeedDetailClick();
        if (null != listener) {
            listener.onRoomClick(roomId, uid);
        } else {
            // With no listener, the card is removed at once, without the slide-out animation.
            setVisibility(GONE);
        }
    }

    private void reportFeedDetailClick() {
        // Stays empty when the hosting context is not a UxaPageProvider.
        String sourcePageId = "";
        if (getContext() instanceof UxaPageProvider) {
            sourcePageId = ((UxaPageProvider) getContext()).getSourcePageId();
        }
        HashMap<String, String> eventMap = new HashMap<>(8);

        // With no stored item the event is still sent, just with an empty parameter map.
        if (null != timelineItem) {
            if (timelineItem.getDynamicModel() != null) {
                eventMap.put("dynamic", String.valueOf(timelineItem.getDynamicModel().getId()));
            }
            if (timelineItem.getRoomResp() != null) {
                eventMap.put("living_room", String.valueOf(timelineItem.getRoomResp().getRoomId()));
            }
            eventMap.put("biz_type", String.valueOf(timelineItem.getBizType()));
        }

        AnalyticsManager.getInstance()
                .createEventBuilderForPage(context,"consume", "click_feed_detail_livezone")
                .setEventType("1")
                .setCurrentPageId(AnalyticsTracker.getPageId(getContext()))
                .setSourcePageId(sourcePageId)
                .setParams(eventMap)
                .report();

    }

    /**
     * Starts from the card's current offset, so a live card raised by expandedOffset slides from
     * where it is, then ends with the view GONE.
     */
    public void hideWithAnimation(int startDelay) {
        ObjectAnimator translationAnimator = ObjectAnimator.ofFloat(this, "translationY", getTranslationY(), 0);
        ObjectAnimator fadeAnimator = ObjectAnimator.ofFloat(this, "alpha", 1.0f, 1.0f);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(translationAnimator, fadeAnimator);
        animatorSet.setInterpolator(new AccelerateInterpolator());
        // GONE is set only after startDelay plus 500 ms, e.g. hideWithAnimation(0) hides the card
        // half a second after the call.
        animatorSet.setDuration(500);
        animatorSet.setStartDelay(startDelay);

        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The card is back at translationY 0 by now, which is where showWithAnimation
                // starts, so showing it again begins from rest.
                setVisibility(GONE);
            }
        });

        animatorSet.start();
    }


    /**
     * Always waits 500 ms, then decelerates from translationY 0 up to the negative offset. For a
     * live card on a density 3.0 screen that is 0 to about -294 px.
     */
    public void showWithAnimation(boolean isLiving) {
        ObjectAnimator translationAnimator;
        if (isLiving) {
            translationAnimator = ObjectAnimator.ofFloat(this, "translationY", 0, -expandedOffset);
        } else {
            translationAnimator = ObjectAnimator.ofFloat(this, "translationY", 0, -collapsedOffset);
        }
        ObjectAnimator fadeAnimator = ObjectAnimator.ofFloat(this, "alpha", 1.0f, 1.0f);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(translationAnimator, fadeAnimator);
        animatorSet.setStartDelay(500);
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.setDuration(500);

        animatorSet.start();
    }

    @Override
    public void onClick(View v) {
        // Taps on the card body also arrive here, with this view's id, and are ignored.
        if (v.getId() == R.id.iv_close) {
            if (null != listener) {
                listener.onCloseClick();
            } else {
                hideWithAnimation(0);
            }
        }
    }

    /**
     * Despite the name, the listener also receives close taps.
     */
    public void setCardOnClickListener(FloatViewListener l) {
        this.listener = l;
    }

    /**
     * Each early return hides the card: a null item or dynamic, a dynamic with no user, and the
     * viewer's own post all end here.
     */
    public void setData(TimelineItemResp model, AttentionButton.FollowCallback followCallback) {
        timelineItem = model;
        if (null == timelineItem || timelineItem.getDynamicModel() == null) {
            setVisibility(GONE);
            return;
        }
        DynamicModel homeItem = timelineItem.getDynamicModel();
        if (null == homeItem.getUserResp()) {
            AppLogger.common(TAG, "user is null");
            setVisibility(GONE);
            return;
        }

        DataLogin userInfo = homeItem.getUserResp();

        // Compares the author id with the signed-in account id, so the card is never offered for
        // one's own dynamic.
        if (userInfo.getId() == ServiceHub.getInstance().getAccountService().getAccountId()) {
            setVisibility(GONE);
            return;
        }

        boolean living = false;
        DataLiveRoomInfo liveRoomInfo = null;
        // status 4 means the room is currently live
        if (this.timelineItem.getRoomResp() != null
                && this.timelineItem.getRoomResp().getStatus() == 4) {
            liveRoomInfo = this.timelineItem.getRoomResp();
        } else if (userInfo.getRoomResp() != null) {
            liveRoomInfo = userInfo.getRoomResp();
        }
        if (null != liveRoomInfo) {
            if (liveRoomInfo.getStatus() == 4) {
                living = true;
            }
        }

        // A live author is shown even when already followed; only a non-live, followed author
        // hides the card.
        if (!living && homeItem.getIsFollowed() == 1) {
            setVisibility(GONE);
            return;
        }

        setVisibility(VISIBLE);

        if (living) {
            //正在开播卡片
            ViewGroup.LayoutParams layoutParams = floatLayout.getLayoutParams();
            layoutParams.height = DensityUtils.dip2px(getContext(), 90);
            floatLayout.setLayoutParams(layoutParams);

            floatLayout.setClickable(true);

            ViewGroup.LayoutParams layoutParams3 = backgroundView.getLayoutParams();
            layoutParams3.height = DensityUtils.dip2px(getContext(), 80);
            backgroundView.setLayoutParams(layoutParams3);

            ViewGroup.LayoutParams layoutParams4 = cardLayout.getLayoutParams();
            layoutParams4.height = DensityUtils.dip2px(getContext(), 66);
            layoutParams4.width = DensityUtils.dip2px(getContext(), 120);
            cardLayout.setLayoutParams(layoutParams4);
            livingCover.setVisibility(VISIBLE);
            livingStatus.setVisibility(VISIBLE);
            livingStatus.setImageResource(R.drawable.icon_live_01);
            livingStatus.setImageResource(R.drawable.live_anim);
            ((AnimationDrawable) livingStatus.getDrawable()).start();

            // Falls back to the author's avatar when the room has no background picture.
            String coverPicUrl;
            if (!TextUtils.isEmpty(liveRoomInfo.getBackPic())) {
                coverPicUrl = liveRoomInfo.getBackPic();
            } else {
                coverPicUrl = userInfo.getHeadPortraitUrl();
            }
            UxinImageLoader.getInstance().displayWithOptions(livingCover, coverPicUrl,
                    ImageLoadOptions.create()
                            .setPlaceholderAndErrorDrawable(R.drawable.bg_placeholder_94_53)
                            .setResizeSizePx(600, 238));

            liveNameView.setText(userInfo.getNickname());
            liveNameView.setVisibility(VISIBLE);

            textBackground.setVisibility(VISIBLE);

            // In this variant the two-line host text holds the room title and liveNameView holds
            // the nickname. setLiveRoomData swaps these, putting the title in liveNameView and the
            // passed name here.
            hostNameView.setLines(2);
            hostNameView.setText(liveRoomInfo.getTitle());
            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) closeButton.getLayoutParams();
            layoutParams1.topMargin = DensityUtils.dip2px(getContext(), 4);
            layoutParams1.rightMargin = DensityUtils.dip2px(getContext(), -1);
            closeButton.setLayoutParams(layoutParams1);

            attentionButton.setVisibility(GONE);
            actionText.setText(R.string.come_check_living);

            // liveRoomInfo is reassigned above, so it is not effectively final and can't be
            // captured by the anonymous listener; this copy can.
            DataLiveRoomInfo liveRoom = liveRoomInfo;
            floatLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A room id of 0 or less makes the tap do nothing.
                    if (null != liveRoom && liveRoom.getRoomId() > 0) {
                        enterLiveRoom(liveRoom.getRoomId(), liveRoom.getUid());
                    }
                }
            });
            hostAvatar.setVisibility(GONE);
        } else {
            // Follow variant: the avatar and nickname come back, and the live cover and status
            // icon are hidden.
            hostAvatar.setVisibility(VISIBLE);
            hostNameView.setText(userInfo.getNickname());
            hostAvatar.setData(userInfo, false);

            floatLayout.setClickable(false);
            livingStatus.setVisibility(GONE);
            livingCover.setVisibility(GONE);
            attentionButton.setVisibility(VISIBLE);
            // The follow state is tied to the author's uid; results go to the caller's
            // FollowCallback.
            attentionButton.bindFollow(userInfo.getUid(), followCallback);
            actionText.setText(R.string.come_on_follow_user);
        }

        // Alpha is set to 0 right after the animation starts; the fade animator sets alpha to 1.0
        // while it runs.
        showWithAnimation(living);
        setAlpha(0.0f);
    }

    /**
     * Shows the live variant for any non-null room, with no check of account, follow state or
     * status, and with no animation. A null room returns and leaves visibility as it was.
     */
    public void setLiveRoomData(DataLiveRoomInfo roomInfo, String userName) {
        if (null == roomInfo) {
            return;
        }

        setVisibility(VISIBLE);
        //正在开播卡片
        ViewGroup.LayoutParams layoutParams = floatLayout.getLayoutParams();
        layoutParams.height = DensityUtils.dip2px(getContext(), 90);
        floatLayout.setLayoutParams(layoutParams);

        floatLayout.setClickable(true);

        ViewGroup.LayoutParams layoutParams3 = backgroundView.getLayoutParams();
        layoutParams3.height = DensityUtils.dip2px(getContext(), 80);
        backgroundView.setLayoutParams(layoutParams3);

        ViewGroup.LayoutParams layoutParams4 = cardLayout.getLayoutParams();
        layoutParams4.height = DensityUtils.dip2px(getContext(), 66);
        layoutParams4.width = DensityUtils.dip2px(getContext(), 120);
        cardLayout.setLayoutParams(layoutParams4);
        livingCover.setVisibility(VISIBLE);
        livingStatus.setVisibility(VISIBLE);
        livingStatus.setImageResource(R.drawable.icon_live_01);
        livingStatus.setImageResource(R.drawable.live_anim);
        ((AnimationDrawable) livingStatus.getDrawable()).start();

        // Cover source order: the room's background picture, then the room user's avatar, then the
        // static placeholder.
        if (!TextUtils.isEmpty(roomInfo.getBackPic())) {
            UxinImageLoader.getInstance().displayWithOptions(livingCover, roomInfo.getBackPic(), imageOptions);
        } else {
            DataLogin userInfo = roomInfo.getUserInfo();
            if (null != userInfo) {
                UxinImageLoader.getInstance().displayWithOptions(livingCover, userInfo.getHeadPortraitUrl(), imageOptions);
            } else {
                livingCover.setImageResource(R.drawable.bg_placeholder_94_53);
            }
        }
        liveNameView.setText(roomInfo.getTitle());
        liveNameView.setVisibility(VISIBLE);

        textBackground.setVisibility(VISIBLE);

        hostNameView.setLines(2);
        hostNameView.setText(userName);
        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) closeButton.getLayoutParams();
        layoutParams1.topMargin = DensityUtils.dip2px(getContext(), 4);
        layoutParams1.rightMargin = DensityUtils.dip2px(getContext(), -1);
        closeButton.setLayoutParams(layoutParams1);

        attentionButton.setVisibility(GONE);
        actionText.setText(R.string.come_check_living);

        DataLiveRoomInfo liveRoom = roomInfo;
        // Same guard as in setData: the tap only enters the room when its id is positive.
        floatLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != liveRoom && liveRoom.getRoomId() > 0) {
                    enterLiveRoom(liveRoom.getRoomId(), liveRoom.getUid());
                }
            }
        });
        hostAvatar.setVisibility(GONE);
    }

    /**
     * Stored for enterLiveRoom; a room click before this call passes null as the request page.
     */
    public void setRequestPage(String requestPage) {
        this.requestPage = requestPage;
    }
}
