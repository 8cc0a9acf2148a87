/*
 * Renders one entry of a radio schedule list as a card. setData fills the title, start time, host
 * name, avatar, cover and follow/appointment button from a DataRadioDramaTime. It also picks the
 * time header and the timeline line shape from whether the neighbouring entries share the same
 * time. The bound entry is kept in roomTime, which the debounced click listener reads later: the
 * avatar and name open the host's account page, while the cover, title and click-to-live view jump
 * into the live room and send an analytics event. Every constructor calls initView, so the child
 * views exist before setData runs.
 */
package com.solrino.radio.recommend.view;

import radio.RadioKeys;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import chat.JumpServiceLocator;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.live.DataLiveScheduleTime;
import com.solrino.data.radio.DataRadioDramaTime;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.radio.R;
import com.solrino.sharedbox.attention.AppointmentButton;
import com.solrino.sharedbox.attention.AttentionButton;
import com.solrino.sharedbox.dynamic.DynamicEvent;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;

import app.eventbus.EventBusHelper;

import noble.JumpParams;

import ui.click.DebouncedClickListener;

import adv.LiveAdvReporter;

import image.ImageScaleMode;

import java.util.HashMap;

public class ScheduleRoomCard extends ConstraintLayout {

    /**
     * Page name passed as the source page when jumping into a live room.
     */
    public static final String RADIO_SCHEDULE_PAGE = "Android_RadioDramaScheduleListActivity";
    private ShapeableImageView coverView;
    private AvatarImageView avatarView;
    private TextView nameView;
    private TextView titleView;
    private TextView timeView;
    private TextView liveTimeView;
    private View lineView;
    private View space12View;
    private AppointmentButton appointmentButton;
    private View clickToLiveView;
    private Group timeGroup;
    /**
     * Built once in initView and reused for every cover load; setIsLowRamPhone changes this same
     * instance.
     */
    private ImageLoadOptions imageOptions;

    /**
     * Routes clicks by view id: the avatar and name go to the account page, and the cover, title
     * and click-to-live view go to the live room. Any other id is ignored.
     */
    private final DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View v) {
            int id = v.getId();
            if (id == R.id.iv_head) {
                handleUserClick();
            } else if (id == R.id.tv_name) {
                handleUserClick();
            } else if (id == R.id.cover_card) {
                handleLiveClick();
            } else if (id == R.id.tv_title) {
                handleLiveClick();
            } else if (id == R.id.view_click_to_live) {
                handleLiveClick();
            }
        }
    };
    /**
     * Entry stored by the last successful setData. It stays null until then, and a later setData
     * with null data hides the card but keeps the previous value here.
     */
    private DataRadioDramaTime roomTime;

    public ScheduleRoomCard(Context context) {
        super(context);
        initView();
    }

    public ScheduleRoomCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ScheduleRoomCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Sends a live_timeline_click event for the current page with the host uid, the scheduled
     * start time, and the room source flag written as "1" for system rooms and "0" otherwise.
     */
    private void reportTimelineClick(long uid, long startTime, boolean isRoomSourceSystem) {
        HashMap<String, String> map = new HashMap<>(4);
        map.put("user", String.valueOf(uid));
        map.put("time_stamp", String.valueOf(startTime));
        map.put(RadioKeys.ROOM_SOURCE_TYPE, isRoomSourceSystem ? "1" : "0");
        AnalyticsManager.getInstance()
                .createEventBuilderForPage(getContext(),
                        "consume", "live_timeline_click")
                .setEventType("1")
                .setExtras(map)
                .send();
    }

    /**
     * Walks roomTime, then the schedule response, then the host user, and does nothing if any link
     * is null, because both the jump and the report need the host uid and start time.
     */
    private void enterLiveRoom() {
        if (roomTime == null) {
            return;
        }
        DataLiveScheduleTime roomTimeResp = roomTime.getRoomTimeResp();
        if (roomTimeResp == null) {
            return;
        }
        DataLogin userResp = roomTimeResp.getUserResp();
        if (userResp == null) {
            return;
        }
        JumpParams jumpParams = new JumpParams();
        boolean isRoomSourceSystem = roomTimeResp.isRoomSourceSystem();
        // The business type depends only on whether the room comes from the system source.
        jumpParams.businessType = isRoomSourceSystem ? 11017L : 11009L;

        DataLiveRoomInfo roomResp = roomTimeResp.getRoomResp();
        // Ad data is attached to the jump params only when the room carries an ad object with a
        // non-zero entry message id; a missing room response just skips this step.
        if (null != roomResp
                && null != roomResp.getRoomAdvCommon()
                && 0L != roomResp.getRoomAdvCommon().getEntryMessageId()) {
            LiveAdvReporter.Companion.applyAdvToMessage(roomResp, jumpParams);
        }
        JumpServiceLocator.getInstance().getLiveJumpService().jumpToLiveRoom(
                getContext(), RADIO_SCHEDULE_PAGE, userResp.getUid(), roomTimeResp.getStartTime(), jumpParams
        );

        // Reported after the jump is requested, with the same uid, start time and source flag used
        // for the jump.
        reportTimelineClick(userResp.getUid(), roomTimeResp.getStartTime(), isRoomSourceSystem);
    }

    /**
     * Needs only the host user, not the room response, so it can still open the account page when
     * enterLiveRoom would bail out.
     */
    private void openUserHomePage() {
        if (roomTime == null
                || roomTime.getRoomTimeResp() == null
                || roomTime.getRoomTimeResp().getUserResp() == null) {
            return;
        }
        JumpServiceLocator.getInstance().getPersonJumpService().openAccountInfo(
                getContext(), roomTime.getRoomTimeResp().getUserResp().getUid()
        );
    }


    private void initView() {
        // Inflating with attachToRoot set to true puts the layout's views under this
        // ConstraintLayout, so the findViewById calls below find them.
        LayoutInflater.from(getContext()).inflate(R.layout.radio_view_schedule_room_card, this, true);
        timeGroup = findViewById(R.id.time_group);
        timeView = findViewById(R.id.tv_time);
        liveTimeView = findViewById(R.id.tv_live_time);
        titleView = findViewById(R.id.tv_title);
        nameView = findViewById(R.id.tv_name);
        coverView = findViewById(R.id.cover_card);
        avatarView = findViewById(R.id.iv_head);
        lineView = findViewById(R.id.view_line);
        space12View = findViewById(R.id.space_12);
        appointmentButton = findViewById(R.id.btn_appointment);
        clickToLiveView = findViewById(R.id.view_click_to_live);

        avatarView.setShowKLogo(false);
        avatarView.setShowNobleIcon(false);

        avatarView.setOnClickListener(clickListener);
        nameView.setOnClickListener(clickListener);
        coverView.setOnClickListener(clickListener);
        titleView.setOnClickListener(clickListener);
        clickToLiveView.setOnClickListener(clickListener);

        // Covers are requested resized to 150x85 dp, with the default placeholder and error
        // drawable.
        imageOptions = ImageLoadOptions.create()
                .setResizeSizeDp(150, 85)
                .setPlaceholderAndErrorDrawable(ImageScaleMode.DEFAULT);
    }

    /**
     * Returns early when the schedule or its user is null, leaving the name, avatar, cover and
     * button showing whatever an earlier binding set.
     */
    private void setUserData(DataLiveScheduleTime roomTime) {
        if (roomTime == null) {
            return;
        }
        DataLogin userResp = roomTime.getUserResp();
        if (userResp == null) {
            return;
        }
        nameView.setText(userResp.getNickname());
        avatarView.setData(userResp);

        loadCover(roomTime.getCoverPic(), userResp.getHeadPortraitUrl());

        // Initial state comes from the cached user flag. The callback below writes changes back
        // into that same DataLogin object, so a later rebind shows the new state.
        appointmentButton.setFollowed(userResp.isFollowed());
        appointmentButton.bindFollow(userResp.getUid(), new AttentionButton.FollowCallback() {
            @Override
            public void onFollowError(boolean isLike) {

            }

            @Override
            public void onFollowStatusChanged(boolean isLike, boolean isSuccess) {
                // Posts the event as sticky, so EventBus subscribers that register afterwards
                // still receive the latest follow change for this uid.
                userResp.setFollowed(isLike);
                DynamicEvent event = new DynamicEvent();
                event.setFollowed(isLike);
                event.setActionType(100);
                event.setUid(userResp.getUid());
                event.setContentType(DynamicEvent.ContentType.ContentTypeFollow);
                EventBusHelper.postSticky(event);
            }

            @Override
            public String getRequestPage() {
                // Produces "Android_ScheduleRoomCard".
                return "Android_" + ScheduleRoomCard.class.getSimpleName();
            }
        });
    }

    // Falls back to the user's avatar when the room has no cover
    private void loadCover(String coverPic, String headUrl) {
        // For example, coverPic null or "" with headUrl "h.jpg" loads "h.jpg".
        String imageUrl = TextUtils.isEmpty(coverPic) ? headUrl : coverPic;
        UxinImageLoader.getInstance().displayWithOptions(coverView, imageUrl, imageOptions);
    }

    private void handleLiveClick() {
        enterLiveRoom();
    }

    private void handleUserClick() {
        openUserHomePage();
    }

    /**
     * Null data or a missing schedule hides the whole card and returns before any view or roomTime
     * is touched.
     */
    public void setData(DataRadioDramaTime data) {
        if (data == null || data.getRoomTimeResp() == null) {
            setVisibility(GONE);
            return;
        }
        roomTime = data;
        setVisibility(VISIBLE);
        DataLiveScheduleTime roomTimeResp = data.getRoomTimeResp();
        titleView.setText(roomTimeResp.getTitle());
        final String startTimePrefix = getContext().getString(R.string.radio_live_time);
        // radio_live_time is used as a format string, with the formatted start time as its
        // argument.
        liveTimeView.setText(String.format(startTimePrefix, roomTimeResp.getStartTimeFormat()));
        // Both asset sets are reassigned on every bind, so a reused card never keeps the other
        // style's icons or animation.
        if (roomTimeResp.isShowAppoint()) {
            appointmentButton.setLottieJson("radio_appointment_purple_button_lottie.json");
            appointmentButton.setResFollowIcon(R.drawable.radio_appointment_purple_button);
            appointmentButton.setResUnFollowIcon(R.drawable.radio_appointment_purple_un_button);
        } else {
            appointmentButton.setLottieJson("radio_recommendation_follow.json");
            appointmentButton.setResFollowIcon(R.drawable.radio_recommendation_followed);
            appointmentButton.setResUnFollowIcon(R.drawable.radio_recommendation_follow);
        }
        setUserData(roomTimeResp);

        boolean sameTimeBefore = data.hasSameTimeBefore();
        boolean sameTimeAfter = data.hasSameTimeAfter();

        // Within a run of entries sharing a time, only the first card shows the time header.
        if (sameTimeBefore) {
            timeGroup.setVisibility(GONE);
        } else {
            timeGroup.setVisibility(VISIBLE);
            String updateTimeFormat = data.getWorkUpdateTimeFormat();
            if (!TextUtils.isEmpty(updateTimeFormat)) {
                SpannableString string = new SpannableString(updateTimeFormat);
                // A positive workUpdateTime enlarges only the first two characters to 20 dp;
                // otherwise the whole text is set at 17 dp. The second argument true makes the
                // sizes dp.
                if (data.getWorkUpdateTime() > 0L) {
                    string.setSpan(new AbsoluteSizeSpan(20, true), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    string.setSpan(new AbsoluteSizeSpan(17, true), 0, updateTimeFormat.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                timeView.setText(string);
            } else {
                timeView.setText("");
            }

        }

        // Line shape by position in a same-time run: before and after gives the plain middle line;
        // after only gives the _top variant (first card); before only gives the _bottom variant
        // (last card); neither gives the _r100 variant (lone card).
        if (sameTimeAfter) {
            if (sameTimeBefore) {
                lineView.setBackgroundResource(R.drawable.radio_shape_schedule_line);
            } else {
                lineView.setBackgroundResource(R.drawable.radio_shape_schedule_line_r100_top);
            }
            //占位
            space12View.setVisibility(GONE);
        } else {
            if (sameTimeBefore) {
                lineView.setBackgroundResource(R.drawable.radio_shape_schedule_line_r100_bottom);
            } else {
                lineView.setBackgroundResource(R.drawable.radio_shape_schedule_line_r100);
            }
            // The spacer shows only when the next entry does not share this time.
            space12View.setVisibility(VISIBLE);
        }
    }

    /**
     * Changes only the button; the cached DataLogin follow flag is left as it was.
     */
    public void setFollowState(boolean isFollowed) {
        appointmentButton.setFollowed(isFollowed);
    }

    /**
     * Affects only cover loads made after this call, because loadCover reads these options when it
     * runs.
     */
    public void setIsLowRamPhone(boolean isLowRamPhone) {
        if (imageOptions != null) {
            imageOptions.setForceStaticImage(isLowRamPhone);
        }
    }

    /**
     * Visibility hooks with no behaviour; calling them has no effect.
     */
    public void onShow() {
    }

    public void onHide() {

    }
}
