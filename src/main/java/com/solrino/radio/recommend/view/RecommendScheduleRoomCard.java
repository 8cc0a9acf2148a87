/*
 * Card for one live-stream schedule entry on the recommend page. setData binds the entry: title,
 * date and time texts, the host's avatar and name, a cover that falls back to the avatar, a follow
 * or appointment button, and a vertical gradient built from the entry's color. A debounced click
 * listener sends avatar and name taps to the profile page, cover and title taps into the live room
 * (with a click event), and background taps to the schedule list. Source id and useInActive set by
 * the host decide the jump source and the analytics variant.
 */
package com.solrino.radio.recommend.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import chat.JumpServiceLocator;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.basemodule.utils.AccountUtils;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.live.DataLiveScheduleTime;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.radio.R;
import com.solrino.radio.recommend.RadioDramaScheduleListActivity;
import com.solrino.sharedbox.attention.AppointmentButton;
import com.solrino.sharedbox.attention.AttentionButton;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.sharedbox.dynamic.DynamicEvent;

import noble.JumpParams;

import java.util.HashMap;

import account.ServiceHub;
import ui.click.DebouncedClickListener;
import app.eventbus.EventBusHelper;
import image.ImageScaleMode;
import radio.RadioKeys;

/**
 * 推荐页直播排期房间卡片
 */
public class RecommendScheduleRoomCard extends ConstraintLayout {
    /**
     * Page name passed to the live-room jump service.
     */
    public static final String PAGE_NAME = "Android_RecommendFragment";

    private ShapeableImageView coverBackground;
    private ShapeableImageView backgroundImage;
    private TextView dayText;
    private TextView timeText;
    private TextView titleText;
    private TextView nameText;
    private ShapeableImageView coverImage;
    private AvatarImageView avatarView;
    private AppointmentButton appointButton;
    private boolean useInActive;
    /**
     * Jump source id used for non-system rooms; the host can replace it with setSource.
     */
    private long source = 11009L;

    private DataLiveScheduleTime scheduleTime;
    private ImageLoadOptions coverOptions;
    private ImageLoadOptions smallCoverOptions;
    /**
     * Fallback gradient color used when the entry's color is not in #RRGGBB form.
     */
    private final String defaultColor = "#434343";
    /**
     * Alpha applied to the top color of the background gradient.
     */
    private final float backgroundAlpha = 0.92f;

    /**
     * Mirrors the list view's show event, but sends a type-1 click event; active mode adds member
     * type for logged-in users, default mode adds room source type.
     */
    private void trackCardClick(long expertUid, long timeStamp, boolean roomSourceSystem) {
        HashMap<String, String> map = new HashMap<>(4);
        map.put("user", String.valueOf(expertUid));
        map.put("time_stamp", timeStamp + "");
        if (useInActive && ServiceHub.getInstance().getAccountService().getAccount() != null) {
            map.put("member_type", AccountUtils.getMemberType() + "");
        }
        String event;
        if (useInActive) {
            event = "click_event_live_timeline";
        } else {
            map.put(RadioKeys.ROOM_SOURCE_TYPE, roomSourceSystem ? "1" : "0");
            event = "live_timeline_click";
        }
        AnalyticsManager.getInstance()
                .createEventBuilderForPage(getContext(), "consume", event)
                .setEventType("1")
                .setExtension(map)
                .send();
    }

    public RecommendScheduleRoomCard(Context context) {
        super(context);
        initViews();
    }

    public RecommendScheduleRoomCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public RecommendScheduleRoomCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Replaces the alpha byte with 0.92 of 255, truncated to 234 (0xEA); the default 0xFF434343
     * becomes 0xEA434343, shift and add overflowing into the negative int that is this ARGB value.
     */
    private int withAlpha(int color) {
        int alpha = Math.max(0, (int) (backgroundAlpha * 255));
        return (alpha << 24) + (color & 0x00FFFFFF);
    }

    /**
     * Needs both the bound entry and its user; otherwise the tap is ignored and no event is sent.
     */
    private void enterLiveRoom() {
        if (scheduleTime == null) {
            return;
        }
        DataLogin userResp = scheduleTime.getUserResp();
        if (userResp == null) {
            return;
        }
        JumpParams jumpParams = new JumpParams();
        // System-sourced rooms always jump with source 11017, others with the host-set source.
        jumpParams.sourceId = scheduleTime.isRoomSourceSystem() ?
                11017L :
                source;
        JumpServiceLocator.getInstance().getLiveJumpService().jumpToLiveRoom(getContext(), PAGE_NAME,
                userResp.getUid(), scheduleTime.getStartTime(), jumpParams);
        // The click event is sent after the jump call, with the same uid and start time.
        trackCardClick(userResp.getUid(), scheduleTime.getStartTime(), scheduleTime.isRoomSourceSystem());
    }

    /**
     * Opens the host's profile by uid, ignored until an entry with a user is bound.
     */
    private void openUserProfile() {
        if (scheduleTime == null || scheduleTime.getUserResp() == null) {
            return;
        }
        JumpServiceLocator.getInstance().getPersonJumpService().openAccountInfo(getContext(),scheduleTime.getUserResp().getUid());
    }

    /**
     * Opens the schedule list at the bound entry's date node.
     */
    private void openScheduleList() {
        if (scheduleTime == null) {
            return;
        }
        RadioDramaScheduleListActivity.launchWithParams(getContext(), scheduleTime.getDateNode(), 1);
    }

    private void initViews() {
        // Inflated into this layout before the lookups, so findViewById finds the card's children.
        LayoutInflater.from(getContext()).inflate(R.layout.radio_view_recommend_schedule_room_card, this, true);
        coverBackground = findViewById(R.id.iv_back_cover);
        backgroundImage = findViewById(R.id.iv_bg);
        dayText = findViewById(R.id.tv_day);
        timeText = findViewById(R.id.tv_time);
        titleText = findViewById(R.id.tv_title);
        nameText = findViewById(R.id.tv_name);
        coverImage = findViewById(R.id.cover_card);
        avatarView = findViewById(R.id.iv_head);
        appointButton = findViewById(R.id.btn_attention);
        appointButton.setStateImageViewScaleType(ImageView.ScaleType.FIT_END);
        appointButton.setLottieAnimationViewScaleType(ImageView.ScaleType.FIT_END);
        avatarView.setShowKLogo(false);
        avatarView.setShowNobleIcon(false);
        // clickListener is a field initializer, which runs right after super() and before
        // initViews in the constructor body, so it is already set here.
        avatarView.setOnClickListener(clickListener);
        nameText.setOnClickListener(clickListener);
        coverImage.setOnClickListener(clickListener);
        titleText.setOnClickListener(clickListener);
        backgroundImage.setOnClickListener(clickListener);

        // Two option sets are created once and reused on every bind: the larger one for the
        // blurred back cover and the smaller one for the front cover.
        coverOptions = ImageLoadOptions.create().setResizeSizeDp(194, 242)
                .setCornerRadiusDp(ImageScaleMode.DEFAULT);
        smallCoverOptions = ImageLoadOptions.create().setResizeSizeDp(170, 96)
                .setCornerRadiusDp(ImageScaleMode.DEFAULT);
    }

    private void loadCover(String coverUrl, String defaultUrl) {
        // An empty cover URL falls back to the given default, which setData passes as the host's
        // avatar URL.
        String url = TextUtils.isEmpty(coverUrl) ? defaultUrl : coverUrl;
        UxinImageLoader.getInstance().displayWithOptions(coverImage, url,
                smallCoverOptions);
    }

    public void setData(DataLiveScheduleTime time){
        // An entry without a user hides the card and keeps the previously bound entry.
        if (time == null || time.getUserResp() == null){
            setVisibility(GONE);
            return;
        }
        scheduleTime = time;
        setVisibility(VISIBLE);
        titleText.setText(time.getTitle());
        dayText.setText(time.getDateNodeFormat());
        timeText.setText(time.getStartTimeFormat());
        // Appointment entries use the white appointment assets; others use the attention assets,
        // both driven by the same button.
        if (time.isShowAppoint()) {
            appointButton.setLottieJson("radio_appointment_white_button_lottie.json");
            appointButton.setResFollowIcon(R.drawable.radio_appointment_white_button);
            appointButton.setResUnFollowIcon(R.drawable.radio_appointment_white_un_button);
        } else {
            appointButton.setLottieJson("radio_attention_button_lottie.json");
            appointButton.setResFollowIcon(R.drawable.radio_attention_button_end_frame);
            appointButton.setResUnFollowIcon(R.drawable.radio_attention_button_start_frame);
        }
        DataLogin user = time.getUserResp();
        if (user != null){
            avatarView.setData(user);
            nameText.setText(user.getNickname());
            loadCover(time.getCoverPic(), user.getHeadPortraitUrl());
            appointButton.setFollowed(user.isFollowed());
            // Binding by uid lets the button perform follow requests itself; the callback keeps
            // the shared user model and other screens in sync.
            appointButton.bindFollow(user.getUid(), new AttentionButton.FollowCallback() {
                @Override
                public void onFollowError(boolean isFollow) {
                }

                @Override
                public void onFollowStatusChanged(boolean followed, boolean fromUser) {
                    // The user object is updated in place, then a sticky follow event carrying the
                    // uid and new state is posted on the event bus, so screens created later still
                    // receive it.
                    user.setFollowed(followed);
                    DynamicEvent event = new DynamicEvent();
                    event.setFollowed(followed);
                    event.setActionType(100);
                    event.setUid(user.getUid());
                    event.setContentType(DynamicEvent.ContentType.ContentTypeFollow);
                    EventBusHelper.postSticky(event);
                }

                @Override
                public String getRequestPage() {
                    return "Android_" + RecommendScheduleRoomCard.class.getSimpleName();
                }
            });
        }
        String color = time.getColor();
        // Only #RRGGBB strings of length 7 are accepted; values such as "#FFF" or "434343" fall
        // back to the default color.
        if (TextUtils.isEmpty(color) || !color.startsWith("#") || color.length() != 7) {
            color = defaultColor;
        }

        // Top color is the entry color at 0.92 alpha, bottom color is fully opaque, drawn top to
        // bottom over the background image.
        int[] colors = new int[2];
        colors[0] = withAlpha(Color.parseColor(color));
        colors[1] = Color.parseColor(color);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
        drawable.setColors(colors);
        backgroundImage.setImageDrawable(drawable);

        // The back cover uses the raw cover URL with no avatar fallback, unlike the front cover.
        UxinImageLoader.getInstance().displayWithOptions(coverBackground, time.getCoverPic(),
                coverOptions);
    }

    /**
     * Lets the host update the button after a follow change made elsewhere, without rebinding the
     * whole card.
     */
    public void setFollowState(boolean follow) {
        appointButton.setFollowed(follow);
    }

    /**
     * Sets the static-image flag on both reused option sets, so it applies to the images setData
     * loads with them.
     */
    public void setIsLowRamPhone(boolean isLow) {
        if (coverOptions != null) {
            coverOptions.setForceStaticImage(isLow);
        }
        if (smallCoverOptions != null) {
            smallCoverOptions.setForceStaticImage(isLow);
        }
    }

    public void onShow() {
    }

    public void onHide() {
    }

    /**
     * Avatar and name open the profile, cover and title enter the live room, and the background
     * opens the schedule list; other ids are ignored.
     */
    private final DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View v) {
            int id = v.getId();
            if (id == R.id.iv_head) {
                openUserProfile();
            } else if (id == R.id.tv_name) {
                openUserProfile();
            } else if (id == R.id.cover_card) {
                enterLiveRoom();
            } else if (id == R.id.tv_title) {
                enterLiveRoom();
            } else if (id == R.id.iv_bg) {
                openScheduleList();
            }
        }
    };

    /**
     * Only stored here; it is read by enterLiveRoom on the next cover or title tap.
     */
    public void setSource(long source) {
        this.source = source;
    }

    /**
     * Stored for trackCardClick, which chooses the event name and extra keys from it.
     */
    public void setUseInActive(boolean useInActive) {
        this.useInActive = useInActive;
    }
}
