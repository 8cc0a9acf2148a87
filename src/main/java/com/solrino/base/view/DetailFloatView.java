/*
 * Shows a floating card on a dynamic's detail page that either invites the reader to follow the
 * post's author or, when a live room has status 4, shows the room's cover, an animated live badge
 * and a prompt to enter it. setData decides from a TimelineItemResp whether the card is hidden, in
 * follow mode or in live mode, while setLiveRoomData goes straight to live mode from a room
 * object; both write into the same child views. animateShow slides the card up by the collapsed or
 * expanded height, and animateOut slides it back and hides it. Room taps jump to the live room
 * with the page tag from setRequestPage, then hand off to the CardListener if one is set,
 * otherwise the card hides itself.
 */
package com.solrino.base.view;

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

import uxa.UxaPageProvider;
import com.solrino.analytics.AnalyticsPageHelper;
import com.solrino.analytics.AnalyticsTracker;
import com.solrino.base.R;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.unitydata.DynamicModel;
import com.solrino.unitydata.TimelineItemResp;
import com.solrino.base.imageloader.ImageLoader;
import com.solrino.base.imageloader.ImageOptions;
import chat.JumpServiceLocator;
import com.solrino.base.log.Logger;
import account.ServiceHub;
import com.solrino.base.view.follow.AttentionButton;
import com.solrino.base.utils.DensityUtils;
import com.solrino.library.view.round.RCRelativeLayout;
import com.solrino.live.network.entity.data.DataLogin;

import java.util.HashMap;

/**
 * 用户动态详情页浮层。
 *
 * <p>用于用户动态详情页。目前支持展示关注用户以及直播中。</p>
 */

public class DetailFloatView extends FrameLayout implements View.OnClickListener {
    private static final String TAG = "GroupSuspensionView";

    private TextView hintView;
    private AvatarImageView avatarView;
    /**
     * Public so callers can reach the follow button directly; setData shows it and binds it to the
     * author's uid only in follow mode.
     */
    public AttentionButton attentionButton;
    private TextView nameView;
    private View backgroundView;
    private RCRelativeLayout coverContainer;
    private ImageView coverView;
    private ImageView statusView;
    private TextView liveNameView;
    private View closeView;
    private View floatLayout;
    private View textBackgroundView;

    /**
     * Last item passed to setData, kept even when null, so trackClick can report its dynamic id,
     * room id and biz type.
     */
    private TimelineItemResp data;
    private Context context;
    /**
     * Distances in px by which animateShow lifts the card: 76 dp in follow mode, 98 dp in live
     * mode, fixed at construction from the display density.
     */
    private final float collapsedHeight;
    private final float expandedHeight;
    /**
     * Page tag handed to the live-room jump; it stays null until setRequestPage is called.
     */
    private String requestPage;

    /**
     * Placeholder and 600x238 resize used for covers loaded by setLiveRoomData; setData builds an
     * equal set of options on each call instead.
     */
    private ImageOptions placeholderOptions;

    /**
     * Optional; when null, close taps run animateOut(0) and room taps just hide the card.
     */
    private CardListener listener;

    public DetailFloatView(Context context) {
        this(context, null);
    }

    public DetailFloatView(Context context,
                           AttributeSet attr) {
        this(context, attr, 0);
    }

    public DetailFloatView(Context context,
                           AttributeSet attr,
                           int defStyle) {
        super(context, attr, defStyle);
        this.context = context;
        collapsedHeight = DensityUtils.dpToPx(context, 76);
        expandedHeight = DensityUtils.dpToPx(context, 98);
        placeholderOptions = ImageOptions.create()
                .placeholder(R.drawable.bg_placeholder_94_53)
                .resize(600, 238);
        // Views must be inflated before bindClicks, which dereferences closeView.
        initViews(context);
        bindClicks();
    }

    private void initViews(Context context) {
        // Attaches the layout directly to this FrameLayout, so the findViewById calls below search
        // its children.
        LayoutInflater.from(context).inflate(R.layout.layout_float_view_detail, this, true);

        avatarView = (AvatarImageView) findViewById(R.id.aiv_host_head);

        nameView = (TextView) findViewById(R.id.tv_host_name);
        attentionButton = (AttentionButton) findViewById(R.id.tv_item_status);
        hintView = (TextView) findViewById(R.id.down_tv);
        floatLayout = findViewById(R.id.rl_layout_float);
        coverView = (ImageView) findViewById(R.id.iv_living_cover);
        statusView = (ImageView) findViewById(R.id.iv_living_status);
        backgroundView = findViewById(R.id.v_bg);
        liveNameView = (TextView) findViewById(R.id.tv_live_name);
        coverContainer = (RCRelativeLayout) findViewById(R.id.rcrl_layout);
        textBackgroundView = findViewById(R.id.v_text_bg);

        closeView = findViewById(R.id.iv_close);
    }

    /**
     * Reports a live-zone click event; the source page id is read only when the hosting context
     * implements UxaPageProvider, otherwise it is sent as an empty string.
     */
    private void trackClick() {
        String sourcePage = "";
        if (getContext() instanceof UxaPageProvider) {
            sourcePage = ((UxaPageProvider) getContext()).getSourcePageId();
        }
        HashMap<String, String> map = new HashMap<>(8);
        // Extras carry only the keys whose source is present, and with data null the event goes
        // out with an empty map. Ids become strings by concatenation, so a room id of 123 is sent
        // as "123".
        if (data != null) {
            if (data.getDynamicModel() != null) {
                map.put("dynamic", data.getDynamicModel().getId() + "");
            }
            if (data.getRoomResp() != null) {
                map.put("living_room", data.getRoomResp().getRoomId() + "");
            }
            map.put("biz_type", data.getBizType() + "");
        }

        AnalyticsTracker.getInstance()
                .createEvent(context, "consume", "click_feed_detail_livezone")
                .setEventType("1")
                .setCurrentPageId(AnalyticsPageHelper.getCurrentPageId(getContext()))
                .setSourcePageId(sourcePage)
                .setExtras(map)
                .report();
    }

    private void bindClicks() {
        closeView.setOnClickListener(this);
        // Registering the card itself makes the whole card clickable, so taps on it are consumed
        // here instead of reaching views behind it; onClick then ignores them because it only
        // handles the close id.
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // With a listener set, closing is left entirely to it and the card is not animated here.
        if (v.getId() == R.id.iv_close) {
            if (listener != null) {
                listener.onClose();
            } else {
                animateOut(0);
            }
        }
    }

    /**
     * The card is hidden when data, its dynamic model or its author is missing, when the author is
     * the signed-in account, and when the author is already followed and no room is live. The
     * callback reaches the follow button only in follow mode.
     */
    public void setData(TimelineItemResp data, AttentionButton.FollowCallback callback) {
        this.data = data;
        if (data == null || data.getDynamicModel() == null) {
            setVisibility(GONE);
            return;
        }

        DynamicModel dynamicModel = data.getDynamicModel();
        if (dynamicModel.getUserResp() == null) {
            Logger.log(TAG, "user is null");
            setVisibility(GONE);
            return;
        }
        DataLogin item = dynamicModel.getUserResp();
        // Comparing with the current account id keeps users from being prompted about their own
        // post.
        if (item.getId() == ServiceHub.getInstance().getAccountService().getAccountId()) {
            setVisibility(GONE);
            return;
        }

        // 是否显示直播：房间状态为 4 时表示正在直播
        final DataLiveRoomInfo room = data.getRoomResp() != null && data.getRoomResp().getStatus() == 4 ? data.getRoomResp()
                : item.getRoomResp();
        // The item's own room is used only when its status is 4; otherwise the author's room is
        // taken and must itself have status 4. Example: item room status 1 and author room status
        // 4 gives live mode with the author's room, while a null author room gives follow mode.
        boolean isLive = room != null && room.getStatus() == 4;
        // A followed author with no live room leaves nothing to offer, so the card stays hidden;
        // an unfollowed author still gets the follow prompt.
        if (!isLive && dynamicModel.getIsFollowed() == 1) {
            setVisibility(GONE);
            return;
        }

        setVisibility(VISIBLE);

        // Live mode enlarges the card to 90 dp, its background to 80 dp and the cover box to
        // 120x66 dp, and makes the card layout clickable.
        if (isLive) {
            ViewGroup.LayoutParams layoutParams = floatLayout.getLayoutParams();
            layoutParams.height = DensityUtils.dpToPx(getContext(), 90);
            floatLayout.setLayoutParams(layoutParams);
            floatLayout.setClickable(true);

            ViewGroup.LayoutParams backgroundParams = backgroundView.getLayoutParams();
            backgroundParams.height = DensityUtils.dpToPx(getContext(), 80);
            backgroundView.setLayoutParams(backgroundParams);

            ViewGroup.LayoutParams coverParams = coverContainer.getLayoutParams();
            coverParams.height = DensityUtils.dpToPx(getContext(), 66);
            coverParams.width = DensityUtils.dpToPx(getContext(), 120);
            coverContainer.setLayoutParams(coverParams);

            coverView.setVisibility(VISIBLE);
            statusView.setVisibility(VISIBLE);
            // Only the second image stays; the cast below needs live_anim to be an
            // AnimationDrawable or it throws ClassCastException.
            statusView.setImageResource(R.drawable.icon_live_01);
            statusView.setImageResource(R.drawable.live_anim);
            AnimationDrawable ad = (AnimationDrawable) statusView.getDrawable();
            ad.start();

            final String cover;
            // The room's background picture is preferred; an empty or null one falls back to the
            // author's avatar URL.
            if (!TextUtils.isEmpty(room.getBackPic())) {
                cover = room.getBackPic();
            } else {
                cover = item.getHeadPortraitUrl();
            }
            ImageLoader.getInstance().load(coverView, cover,
                    ImageOptions.create().placeholder(R.drawable.bg_placeholder_94_53).resize(600, 238));

            // In this mode the nickname goes in the caption over the cover and the two-line name
            // view shows the room title.
            liveNameView.setText(item.getNickname());
            liveNameView.setVisibility(VISIBLE);
            textBackgroundView.setVisibility(VISIBLE);

            nameView.setLines(2);
            nameView.setText(room.getTitle());

            // The close button is moved to 4 dp from the top and 1 dp past the right edge to sit
            // on the larger live card.
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) closeView.getLayoutParams();
            lp.topMargin = DensityUtils.dpToPx(getContext(), 4);
            lp.rightMargin = DensityUtils.dpToPx(getContext(), -1);
            closeView.setLayoutParams(lp);

            attentionButton.setVisibility(GONE);
            hintView.setText(R.string.come_check_living);

            floatLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps do nothing for a room id of 0 or less.
                    if (null != room && room.getRoomId() > 0) {
                        onLiveRoomClick(room.getRoomId(), room.getUid());
                    }
                }
            });
            avatarView.setVisibility(GONE);
        } else {
            // Follow mode shows the avatar and nickname, hides the cover and badge, and leaves the
            // card layout unclickable so only the follow button reacts.
            avatarView.setVisibility(VISIBLE);
            nameView.setText(item.getNickname());
            avatarView.setData(item, false);

            floatLayout.setClickable(false);

            statusView.setVisibility(GONE);
            coverView.setVisibility(GONE);

            attentionButton.setVisibility(VISIBLE);
            attentionButton.bindFollow(item.getUid(), callback);
            hintView.setText(R.string.come_on_follow_user);
        }

        // The lift animation starts after a 500 ms delay; alpha is set to 0 right after the set is
        // started, and the set's alpha animator writes 1 once it runs.
        animateShow(isLive);
        setAlpha(0f);
    }

    /**
     * Puts the card in live mode for a given room without any of setData's hiding checks and
     * without calling animateShow; a null room leaves the card untouched.
     */
    public void setLiveRoomData(DataLiveRoomInfo liveRoomInfo, String roomName) {
        if (liveRoomInfo == null) {
            return;
        }

        setVisibility(VISIBLE);


        ViewGroup.LayoutParams layoutParams = floatLayout.getLayoutParams();
        layoutParams.height = DensityUtils.dpToPx(getContext(), 90);
        floatLayout.setLayoutParams(layoutParams);

        floatLayout.setClickable(true);

        ViewGroup.LayoutParams backgroundParams = backgroundView.getLayoutParams();
        backgroundParams.height = DensityUtils.dpToPx(getContext(), 80);
        backgroundView.setLayoutParams(backgroundParams);

        ViewGroup.LayoutParams coverParams = coverContainer.getLayoutParams();
        coverParams.height = DensityUtils.dpToPx(getContext(), 66);
        coverParams.width = DensityUtils.dpToPx(getContext(), 120);
        coverContainer.setLayoutParams(coverParams);

        coverView.setVisibility(VISIBLE);
        statusView.setVisibility(VISIBLE);
        statusView.setImageResource(R.drawable.icon_live_01);
        statusView.setImageResource(R.drawable.live_anim);
        AnimationDrawable ad = (AnimationDrawable) statusView.getDrawable();
        ad.start();

        // The cover falls back from the room's background picture to the room owner's avatar, and
        // to the local placeholder when there is no user info.
        if (!TextUtils.isEmpty(liveRoomInfo.getBackPic())) {
            ImageLoader.getInstance().load(coverView, liveRoomInfo.getBackPic(), placeholderOptions);
        } else if (liveRoomInfo.getUserInfo() != null) {
            ImageLoader.getInstance().load(coverView, liveRoomInfo.getUserInfo().getHeadPortraitUrl(), placeholderOptions);
        } else {
            coverView.setImageResource(R.drawable.bg_placeholder_94_53);
        }

        // Here the caption over the cover shows the room title and the two-line name view shows
        // roomName.
        liveNameView.setText(liveRoomInfo.getTitle());
        liveNameView.setVisibility(VISIBLE);
        textBackgroundView.setVisibility(VISIBLE);

        nameView.setLines(2);
        nameView.setText(roomName);

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) closeView.getLayoutParams();
        lp.topMargin = DensityUtils.dpToPx(getContext(), 4);
        lp.rightMargin = DensityUtils.dpToPx(getContext(), -1);
        closeView.setLayoutParams(lp);

        attentionButton.setVisibility(GONE);
        hintView.setText(R.string.come_check_living);

        // The handler captures the room passed to this call and replaces any handler set by an
        // earlier call.
        floatLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != liveRoomInfo && liveRoomInfo.getRoomId() > 0) {
                    onLiveRoomClick(liveRoomInfo.getRoomId(), liveRoomInfo.getUid());
                }
            }
        });

        avatarView.setVisibility(GONE);
    }

    /**
     * Slides the card from translationY 0 up to minus the chosen height; in live mode 98 dp on a
     * 3x screen gives about -294 px. Both animators run for 500 ms after a 500 ms delay, so the
     * card settles about one second after the call, and the alpha animator holds 1.
     */
    public void animateShow(boolean isLive) {
        ObjectAnimator translation =
                isLive
                        ? ObjectAnimator.ofFloat(this, "translationY", 0f, -expandedHeight - 0f)
                        : ObjectAnimator.ofFloat(this, "translationY", 0f, -collapsedHeight - 0f);
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(this, "alpha", 1f, 1f);

        AnimatorSet set = new AnimatorSet();
        set.playTogether(translation, fadeIn);
        set.setStartDelay(500);
        set.setInterpolator(new DecelerateInterpolator());
        set.setDuration(500);
        set.start();
    }

    /**
     * Starts the jump, then reports the click, then gives the listener the room id and uid;
     * requestPage may be null if setRequestPage was never called, and 13001 goes to the jump as
     * given.
     */
    private void onLiveRoomClick(long roomId, long uid) {
        JumpServiceLocator.getInstance().getLiveJumpService().jumpToLiveRoom(getContext(), requestPage, roomId, 13001L);
        trackClick();
        if (listener != null) {
            listener.onRoomClick(roomId, uid);
        } else {
            setVisibility(GONE);
        }
    }

    /**
     * Should be called before the card can be tapped so the jump carries the page tag.
     */
    public void setRequestPage(String tag) {
        this.requestPage = tag;
    }

    /**
     * Slides from the card's current translationY, so a live card raised by 98 dp starts this
     * slide from where it is.
     */
    public void animateOut(int delay) {
        // The delay is in milliseconds; the card is set GONE in onAnimationEnd, which Android also
        // calls when the set is cancelled.
        ObjectAnimator translation = ObjectAnimator.ofFloat(this, "translationY", getTranslationY(), 0f);
        ObjectAnimator fadeOut = ObjectAnimator.ofFloat(this, "alpha", 1f, 1f);

        AnimatorSet set = new AnimatorSet();
        set.playTogether(translation, fadeOut);
        set.setInterpolator(new AccelerateInterpolator());
        set.setDuration(500);
        set.setStartDelay(delay);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                setVisibility(GONE);
            }
        });
        set.start();
    }

    /**
     * Passing null restores the default of the card closing or hiding itself.
     */
    public void setCardOnClickListener(CardListener listener) {
        this.listener = listener;
    }

    /**
     * onRoomClick runs after the jump has started and the click has been reported; onClose takes
     * over the close button entirely, so an implementation must hide or animate the card itself.
     */
    public interface CardListener {
        void onRoomClick(long roomId, long uid);

        void onClose();
    }
}
