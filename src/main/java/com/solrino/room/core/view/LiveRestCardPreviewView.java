/*
 * Renders a rest-screen card that announces an upcoming live stream, with its cover, title, price
 * or discount, start time, reservation count, and either owner or viewer buttons. bindData is the
 * entry point. It reads the room from the base class's extraData and sets the reservation buttons
 * and price, then restarts a main-looper Handler that redraws the countdown and reschedules
 * itself. isSelf() chooses between the owner controls (delete and start-now) and the viewer
 * controls (reservation and paid). Clicks go to the base class's callback with previewRoomInfo,
 * and the container patches the card later through setLiveRestScheduleData and
 * setAdvanceCalendarNoticeVisible.
 */
package com.solrino.room.core.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.base.utils.StringResUtil;
import com.solrino.basemodule.utils.TimeFormatUtils;
import com.solrino.collect.login.visitor.ThrottleClickListener;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.live.DataRoomDiscount;
import com.solrino.room.R;
import com.solrino.room.utils.LiveUtils;

import app.time.TimeUtils;
import app.log.AppLogger;
import date.DateFormatter;
import timeformat.TimeFormatter;

/**
 * 直播间-休息卡-预约预告.
 */
public class LiveRestCardPreviewView extends LiveRestCardBase implements View.OnClickListener {

    /**
     * Set as this view's tag so the container can find the card with findViewWithTag; it is also
     * the log tag.
     */
    public static final String TAG = "LiveRestCardPreviewView";
    private ImageView coverView;
    private TextView paidView;
    private TextView reservationView;
    private TextView titleView;
    private TextView priceView;
    private TextView discountView;
    private View discountContainer;
    private TextView startLiveNowView;
    private ImageView deleteView;
    private TextView startTimeLeftView;
    private View startTimeLeftContainer;
    private TextView startTimeView;
    private TextView calendarNoticeView;
    private TextView schedulePeopleView;
    /**
     * The single what-code for every countdown message; bindData and onDetachedFromWindow clear
     * the queue, so at most one tick chain is pending at a time.
     */
    private final int updateMessageWhat = 100;

    /**
     * Assigned only in bindData and null before the first bind, which is why the handler and the
     * public setters check it.
     */
    private DataLiveRoomInfo previewRoomInfo;

    /**
     * Throttled handler registered on the reservation and calendar buttons; each view id maps to
     * one callback method that receives previewRoomInfo, and nothing happens while callback is
     * null.
     */
    private ThrottleClickListener visitorClickListener = new ThrottleClickListener() {

        @Override
        public void onThrottleClick(View v) {
            if (v.getId() == R.id.tv_live_reservation) {
                if (callback != null) {
                    callback.onItemClick(previewRoomInfo, v);
                }
            } else if (v.getId() == R.id.tv_have_paid) {
                if (callback != null) {
                    callback.onConnectMicClick(previewRoomInfo);
                }
            } else if (v.getId() == R.id.tv_calendar_notice) {
                if (callback != null) {
                    callback.onAvatarClick(previewRoomInfo);
                }
            }
        }
    };

    /**
     * Bound to the main looper so handleMessage may touch views; a branch keeps the countdown
     * alive only by calling sendEmptyMessageDelayed again, otherwise ticking ends.
     */
    private Handler countdownHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (previewRoomInfo == null) {
                return;
            }
            // Milliseconds until start; this goes negative once the start time has passed.
            long countdown = previewRoomInfo.getLiveStartTime() - System.currentTimeMillis();
            // 距开播超过两天
            if (countdown > 172800000L) {
                if (isSelf()) {
                    String startTime = TimeUtils.formatLivePreviewStatus(
                            getContext(),
                            previewRoomInfo.getLiveStartTime(),
                            DateFormatter.currentTimeMillis());
                    updateStartTime(startTime);
                    startLiveNowView.setVisibility(VISIBLE);
                } else {
                    String startTime = TimeUtils.formatLivePreviewStart(
                            getContext(),
                            previewRoomInfo.getLiveStartTime(),
                            DateFormatter.currentTimeMillis());
                    updateStartTime(startTime);
                }
                // Beyond two days the text is refreshed only once a minute instead of every
                // second.
                sendEmptyMessageDelayed(updateMessageWhat, 60000L);
            } else {
                if (isSelf()) {
                    // Owner close to start, e.g. countdown 300000 ms (5 min) <= 600000: the
                    // live_start text makes updateStartTime swap the countdown for the start-now
                    // button, and no message is queued, so the ticks stop.
                    if (countdown <= 10 * 60 * 1000L) {
                        String startTime = StringResUtil.getString(R.string.live_start);
                        updateStartTime(startTime);
                    } else {
                        String startTime;
                        // Paid rooms route the countdown through updateStartTime; free rooms write
                        // it directly and also show start-now next to the countdown.
                        if (previewRoomInfo.getPrice() > 0) {
                            startTime = TimeFormatter.formatCountdown(countdown);
                            sendEmptyMessageDelayed(updateMessageWhat, 1000);
                            updateStartTime(startTime);
                        } else {
                            sendEmptyMessageDelayed(updateMessageWhat, 1000);
                            startTime = TimeFormatter.formatCountdown(countdown);
                            startTimeLeftView.setText(startTime);
                            startTimeLeftContainer.setVisibility(VISIBLE);
                            startLiveNowView.setVisibility(VISIBLE);
                        }
                    }
                } else {
                    String startTime;
                    // Viewer: a negative countdown shows the just-started text and stops ticking;
                    // e.g. 90000 ms left still shows a countdown refreshed every second.
                    if (countdown < 0) {
                        startTime = StringResUtil.getString(R.string.just_now_start);
                    } else {
                        startTime = TimeFormatter.formatCountdown(countdown);
                        sendEmptyMessageDelayed(updateMessageWhat, 1000);
                    }
                    updateStartTime(startTime);
                }
            }
        }
    };

    public LiveRestCardPreviewView(@NonNull Context context) {
        this(context, null);
    }

    public LiveRestCardPreviewView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveRestCardPreviewView(@NonNull Context context, @Nullable AttributeSet attrs,
                                   int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout();
    }

    /**
     * Reports book_show once for each constructed card, before the layout is inflated; inflate
     * attaches the layout as children of this view.
     */
    private void initLayout() {
        trackEvent("default", "book_show", "3");
        setTag(TAG);
        inflate(getContext(), R.layout.item_live_rest_card_preview, this);
        titleView = findViewById(R.id.tv_room_title);
        coverView = findViewById(R.id.iv_cover);
        startTimeView = findViewById(R.id.tv_live_start_time);
        startTimeLeftContainer = findViewById(R.id.container_live_start_time_left);
        startTimeLeftView = findViewById(R.id.tv_live_start_time_left);
        startLiveNowView = findViewById(R.id.tv_start_live_now);
        deleteView = findViewById(R.id.iv_delete_preview);
        reservationView = findViewById(R.id.tv_live_reservation);
        paidView = findViewById(R.id.tv_have_paid);
        discountContainer = findViewById(R.id.container_discount);
        discountView = findViewById(R.id.tv_discount);
        priceView = findViewById(R.id.tv_room_price);
        calendarNoticeView = findViewById(R.id.tv_calendar_notice);
        schedulePeopleView = findViewById(R.id.tv_live_schedule_people);
        // The whole card, start-now and delete go through onClick; reservation and calendar go
        // through the throttled listener.
        setOnClickListener(this);
        startLiveNowView.setOnClickListener(this);
        reservationView.setOnClickListener(visitorClickListener);
        deleteView.setOnClickListener(this);
        calendarNoticeView.setOnClickListener(visitorClickListener);
    }

    /**
     * Owner sees delete only. For a viewer, the reservation and paid visibility is decided inside
     * the follow-status callback, while the reserve styling is applied right away below.
     */
    private void updateReservationState() {
        if (isSelf()) {
            deleteView.setVisibility(VISIBLE);
            reservationView.setVisibility(GONE);
            paidView.setVisibility(GONE);
        } else {
            deleteView.setVisibility(GONE);
            paidView.setVisibility(GONE);
            // 免费的话，直接显示立刻预约
            LiveRestModelManager.getInstance().checkFollowStatus(roomInfo,
                    new LiveRoomCallbacks.EmptyFollowCallback() {
                        @Override
                        public void onFollowResult(boolean hasFollowed) {
                            super.onFollowResult(hasFollowed);
                            // The follow result is kept as the reservation view's tag.
                            reservationView.setTag(hasFollowed);
                            // Free rooms (gold price <= 0) always offer reservation; for paid
                            // rooms, users who already paid see the paid label instead.
                            if (previewRoomInfo.getGoldPrice() <= 0) {
                                reservationView.setVisibility(VISIBLE);
                            } else {
                                if (previewRoomInfo.isPaid()) {
                                    reservationView.setVisibility(GONE);
                                    paidView.setVisibility(VISIBLE);
                                } else {
                                    reservationView.setVisibility(VISIBLE);
                                    paidView.setVisibility(GONE);
                                }
                            }
                        }
                    });
            // This styling must match setLiveRestScheduleData, which applies the same three
            // settings when the reserve state changes later.
            if (previewRoomInfo.getRoomReserveResp() != null && previewRoomInfo.getRoomReserveResp().isReserve()) {
                reservationView.setBackgroundResource(R.drawable.bg_live_rest_paid_btn);
                reservationView.setTextColor(ContextCompat.getColor(reservationView.getContext(), R.color.color_bbbec0));
                reservationView.setText(R.string.live_reserved_scheduled);
            } else {
                reservationView.setBackgroundResource(R.drawable.bg_live_rest_normal_btn);
                reservationView.setTextColor(ContextCompat.getColor(reservationView.getContext(), R.color.color_white));
                reservationView.setText(R.string.live_reserved_schedule);
            }
        }
    }

    /**
     * Does nothing before the first bind.
     */
    private void updatePrice() {
        if (previewRoomInfo == null) {
            return;
        }
        long price = previewRoomInfo.getGoldPrice();
        if (price > 0L) {
            // 收费时显示价格
            discountContainer.setVisibility(VISIBLE);
            priceView.setVisibility(VISIBLE);
        } else {
            // 免费时隐藏价格布局
            discountContainer.setVisibility(GONE);
        }

        DataRoomDiscount dataRoomDiscount = previewRoomInfo.getRoomDiscountResp();
        // Hidden first so that rooms that are not type 4, or that lack discount data, never keep a
        // label from an earlier bind.
        discountView.setVisibility(GONE);
        // Example with gold price 100 and discount 60: status 2 shows "60" with the
        // limited-discount label; status 1 shows "100" with the coming-soon label; any other
        // status shows "100" with no label.
        if (previewRoomInfo.getRoomType() == 4) {
            if (dataRoomDiscount != null) {
                long discountPrice = dataRoomDiscount.getDiscountPrice();
                int discountStatus = dataRoomDiscount.getDiscountStatus();
                if (discountStatus == 2 && discountPrice > 0) {
                    // 折扣中且有折扣价时显示折扣价
                    price = discountPrice;
                }
                discountView.setVisibility((discountStatus == 2) || (discountStatus == 1)
                        ? VISIBLE : GONE);
                if (discountView.getVisibility() == VISIBLE) {
                    String discountText = getContext().getString((discountStatus == 2) ? R.string.limit_discount :
                            R.string.discount_coming_soon);
                    discountView.setText(discountText);
                }
            }
        }
        priceView.setText(price + "");
    }

    /**
     * Logs on every call, so an active countdown logs once a second.
     */
    private void updateStartTime(String startTime) {
        AppLogger.liveInfo(TAG, "updateStartTime" + " startTime = " + startTime);
        // Only the exact live_start text on the owner side swaps to start-now; any other text,
        // including the viewer's just-started text, fills the countdown field.
        if (StringResUtil.getString(R.string.live_start).equals(startTime) && isSelf()) {
            startLiveNowView.setVisibility(VISIBLE);
            startTimeLeftContainer.setVisibility(GONE);
        } else {
            startTimeLeftContainer.setVisibility(VISIBLE);
            startTimeLeftView.setText(startTime);
        }
    }

    /**
     * The base bindData must leave a non-null DataLiveRoomInfo in extraData, or the cast or the
     * getTitle call below fails.
     */
    @Override
    public void bindData(DataLiveRoomInfo roomInfo, Object extraData) {
        super.bindData(roomInfo, extraData);
        previewRoomInfo = (DataLiveRoomInfo) this.extraData;
        updateReservationState();
        updatePrice();
        titleView.setText(previewRoomInfo.getTitle());
        UxinImageLoader.getInstance().displayWithSize(coverView, previewRoomInfo.getBackPic(),
                R.drawable.bg_live_rest_card_placeholder, 316, 174);
        // The absolute start time is formatted once per bind; only the countdown field is
        // refreshed by the handler.
        String startTime = TimeFormatUtils.formatLiveStartTime(previewRoomInfo.getLiveStartTime(), System.currentTimeMillis());
        startTimeView.setText(startTime);
        // Clears ticks left from an earlier bind, then posts the first tick at once so the
        // countdown appears without waiting a second.
        if (countdownHandler != null) {
            countdownHandler.removeCallbacksAndMessages(null);
            countdownHandler.sendEmptyMessage(updateMessageWhat);
        }
        // Shows a count of 0 when the room has no reserve response.
        int userCount = previewRoomInfo.getRoomReserveResp() != null ? previewRoomInfo.getRoomReserveResp().getUserCount() : 0;
        schedulePeopleView.setText(schedulePeopleView.getContext().getString(R.string.live_reserved_people, NumberFormatUtil.formatCount(userCount)));
    }

    /**
     * Handles the card body, start-now and delete, each passing previewRoomInfo to a different
     * callback method.
     */
    @Override
    public void onClick(View v) {
        if (v == this) {
            if (null != callback) {
                callback.onFollowClick(previewRoomInfo);
            }
        } else if (v.getId() == R.id.tv_start_live_now) {
            // Start-now stops silently when LiveUtils.canStartLive refuses, so the callback is
            // never reached.
            if (!LiveUtils.canStartLive(getContext())) {
                return;
            }
            if (null != callback) {
                callback.onGiftClick(previewRoomInfo);
            }
        } else if (v.getId() == R.id.iv_delete_preview) {
            if (null != callback) {
                callback.onShareClick(previewRoomInfo);
            }
        }
    }

    /**
     * Stops ticking on detach; only a new bindData restarts it, and reattaching alone does not.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (countdownHandler != null) {
            countdownHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Builds one analytics event from page, event name and type and reports it immediately.
     */
    public void trackEvent(String page, String event, String type) {
        AnalyticsManager.getInstance()
                .createEventBuilderForPage(getContext(), page, event)
                .setType(type)
                .report();
    }

    /**
     * Ignored before bind and for paid rooms; calButton_show is reported each time this call
     * leaves the button visible.
     */
    public void setAdvanceCalendarNoticeVisible(boolean advanceCalendarNoticeVisible) {
        if (calendarNoticeView != null && previewRoomInfo != null && previewRoomInfo.getGoldPrice() <= 0) {
            calendarNoticeView.setVisibility(advanceCalendarNoticeVisible ? VISIBLE : GONE);
            if (calendarNoticeView.getVisibility() == VISIBLE) {
                trackEvent("default", "calButton_show", "3");
            }
        }
    }

    /**
     * Updates the count text and restyles the reservation button without rebinding.
     */
    public void setLiveRestScheduleData(long count, boolean isReserve) {
        if (schedulePeopleView != null) {
            schedulePeopleView.setText(schedulePeopleView.getContext().getString(R.string.live_reserved_people, NumberFormatUtil.formatCount(count)));
        }
        if (previewRoomInfo != null && previewRoomInfo.getRoomReserveResp() != null) {
            // Writes the new state back into the room data so the model matches the button.
            previewRoomInfo.getRoomReserveResp().setReserve(isReserve);
        }
        if (isReserve) {
            reservationView.setBackgroundResource(R.drawable.bg_live_rest_paid_btn);
            reservationView.setTextColor(ContextCompat.getColor(reservationView.getContext(), R.color.color_bbbec0));
            reservationView.setText(R.string.live_reserved_scheduled);
        } else {
            reservationView.setBackgroundResource(R.drawable.bg_live_rest_normal_btn);
            reservationView.setTextColor(ContextCompat.getColor(reservationView.getContext(), R.color.color_white));
            reservationView.setText(R.string.live_reserved_schedule);
        }
    }

    /**
     * Has no effect for the owner, whose reservation button stays hidden.
     */
    public void setReservationVisibility(int visibility) {
        if (!isSelf()) {
            reservationView.setVisibility(visibility);
        }
    }
}
