/*
 * Shows a scheduled-live preview card to either the anchor or a viewer and keeps its
 * remaining-time text current. setLivePreviewData stores the room, the role and the live flag,
 * then draws the static start time through updateLiveStartInfo. Unless RoomFragment.isLiving is
 * set, it also queues a main-looper message whose handler recomputes the gap to the start time,
 * reschedules itself and passes the text to updateStartTime. Clicks go to the listener's start,
 * cancel or reserve callbacks. showPreview plays a countdown animation half a second later; when
 * it finishes, the background fades and onPreviewFinished is reported. releaseResources drops
 * pending messages and the countdown manager.
 */
package com.solrino.room.core.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.appinit.AppResources;
import app.log.AppLogger;
import app.time.TimeUtils;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.StringResUtil;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.room.R;
import com.solrino.room.core.RoomFragment;
import com.solrino.room.manager.CountDownAnimManager;
import date.DateFormatter;
import timeformat.TimeFormatter;

/**
 * 直播预告处理View
 */

public class LivePreviewView extends FrameLayout implements CountDownAnimManager.CountDownListener, View.OnClickListener {


    private final static String TAG = "LivePreviewView";
    /**
     * Ten minutes in milliseconds (10 * 60 * 1000 = 600000). The anchor may start once the
     * scheduled time is within this window, and at this point the anchor's ticker stops
     * refreshing.
     */
    private final static int START_THRESHOLD_MS = 10 * 60 * 1000;

    /**
     * view组件
     */
    private ImageView backgroundImage;
    private TextView reservationButton;
    private TextView startPreviewButton;
    private TextView deletePreviewButton;
    private TextView liveStartTimeText;
    private View countdownView;
    private TextView previewTimeText;
    private LinearLayout previewTimeLayout;
    /**
     * Each showPreview creates a new one and releaseResources clears it; the delayed start checks
     * for null, so a release in between cancels the start.
     */
    private CountDownAnimManager countDownManager;


    /**
     * 事件回调
     */
    private OnLivePreviewEventListener eventListener;


    /**
     * 直播间数据
     */
    private DataLiveRoomInfo roomInfo;
    /**
     * 主播与观众公用 false:观众 true:主播
     */
    private boolean isAnchor;

    /**
     * 预告背景宽度
     */
    private int coverWidth;

    /**
     * 是否初始化完成
     */
    private boolean isPrepared;

    /**
     * 预告是否正在显示
     */
    private boolean isPreviewShowing;

    /**
     * 是否（2）直播中状态
     */
    private boolean isRoomLive;


    public LivePreviewView(@NonNull Context context) {
        this(context, null);
    }

    public LivePreviewView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LivePreviewView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id. The reservation branch reads roomInfo, so setLivePreviewData must
        // have run before that button can be clicked.
        int id = v.getId();
        if (id == R.id.tv_start_preview_live) {
            startLivePreview();
        } else if (id == R.id.tv_delete_preview) {
            cancelPreview();
        } else if (id == R.id.tv_reservation) {
            if (eventListener != null) {
                eventListener.onReserveClick(roomInfo.getUid());
            }
        }
    }

    /**
     * 显示预告倒计时
     */
    public void showPreview() {
        // Prevents a second manager while a countdown is running; only onCountDownFinish clears
        // the flag.
        if (isPreviewShowing) {
            return;
        }
        isPreviewShowing = true;
        backgroundImage.setImageDrawable(getResources().getDrawable(R.drawable.bg_live_foreshow));
        backgroundImage.setAlpha(1f);
        startPreviewButton.setVisibility(GONE);
        deletePreviewButton.setVisibility(GONE);
        liveStartTimeText.setVisibility(GONE);
        // The manager drives countdownView and reports back through onCountDownFinish on this
        // view.
        countDownManager = new CountDownAnimManager(countdownView, 3, this);
        ((FrameLayout) getParent()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (countDownManager != null) {
                    countDownManager.startCountDown();
                }
            }
        }, 500);
    }

    /**
     * 释放资源
     */
    public void releaseResources() {
        // Removes every pending tick before the handler is dropped, so no queued message reaches
        // handleMessage after release.
        if (timeHandler != null) {
            timeHandler.removeCallbacksAndMessages(null);

            timeHandler = null;
            AppLogger.liveInfo(TAG, "releaseAll resource");
        }
        if (backgroundImage != null) {
            backgroundImage.setImageDrawable(null);
        }
        if (countDownManager != null) {
            countDownManager.stop();

            countDownManager = null;
        }
    }

    /**
     * roomInfo must be non-null, because both updateLiveStartInfo and the tick handler read its
     * start time.
     */
    public void setLivePreviewData(DataLiveRoomInfo roomInfo, boolean isAnchor, boolean isRoomLive) {
        this.roomInfo = roomInfo;
        this.isAnchor = isAnchor;
        this.isRoomLive = isRoomLive;

        // The first tick is scheduled one second out; removing queued ticks first keeps repeated
        // calls from running parallel tick chains.
        if (!RoomFragment.isLiving) {
            timeHandler.removeMessages(MSG_UPDATE_TIME);
            timeHandler.sendEmptyMessageDelayed(MSG_UPDATE_TIME, 1000);
        }
        // Draws the text immediately so the card is filled during the second before the first
        // tick.
        updateLiveStartInfo();
    }

    public void setOnLivePreviewEventListener(OnLivePreviewEventListener eventListener) {
        this.eventListener = eventListener;
    }

    /**
     * Only viewers have a reservation button; for the anchor the call does nothing.
     */
    public void setReservationBtnGone(int visibility) {
        if (isAnchor == false) {
            reservationButton.setVisibility(visibility);
        }
    }

    private void bindClickListeners() {
        startPreviewButton.setOnClickListener(this);
        deletePreviewButton.setOnClickListener(this);
        reservationButton.setOnClickListener(this);
    }

    private void initView(Context context) {
        View layout = inflate(context, R.layout.layout_live_notice_state_view, this);
        bindViews(layout);
        bindClickListeners();
        coverWidth = DensityUtils.dpToPx(context, 251.0F);

    }

    private void bindViews(View layout) {
        previewTimeText = (TextView) layout.findViewById(R.id.tv_live_preview_time);
        previewTimeLayout = layout.findViewById(R.id.ll_live_preview_time);
        startPreviewButton = (TextView) layout.findViewById(R.id.tv_start_preview_live);
        countdownView = layout.findViewById(R.id.iv_countdown);
        deletePreviewButton = (TextView) layout.findViewById(R.id.tv_delete_preview);
        liveStartTimeText = (TextView) layout.findViewById(R.id.tv_preview_live_time);
        backgroundImage = (ImageView) layout.findViewById(R.id.iv_bg);
        reservationButton = (TextView) layout.findViewById(R.id.tv_reservation);
    }

    /**
     * 是否可以开始直播
     */
    private boolean canStartLive() {
        // Immediate-start rooms always qualify. Otherwise subTime = threshold + now - start, which
        // is positive once less than ten minutes remain. With the start 5 minutes away, 600000 -
        // 300000 = 300000 > 0, so the anchor may start; with it 15 minutes away, 600000 - 900000 =
        // -300000, so the anchor is refused.
        if (roomInfo.isImmeStart()) {
            return true;
        }
        long currentTime = DateFormatter.currentTimeMillis();
        long subTime = START_THRESHOLD_MS + currentTime - roomInfo.getLiveStartTime();
        if (subTime <= 0) {
            return false;
        }
        return true;
    }

    /**
     * 取消直播预告
     */
    private void cancelPreview() {
        // Both the listener and the room are needed; without either, the click does nothing and
        // nothing is logged.
        if (eventListener != null && roomInfo != null) {
            eventListener.onCancelPreview(roomInfo);
            AppLogger.liveInfo(TAG, "live preview cancel");
        }
    }

    /**
     * 开始直播预告
     */
    private void startLivePreview() {
        // Viewer clicks are ignored; updateStartTime shows this button only on the anchor side.
        if (!isAnchor) {
            return;
        }
        if (canStartLive()) {
            // Stops the ticker before notifying the listener, so no later tick rewrites the
            // preview area.
            timeHandler.removeMessages(MSG_UPDATE_TIME);
            if (eventListener != null) {
                eventListener.onStartPreview();
                AppLogger.liveInfo(TAG, "live preview start");
            }
        }
    }

    /**
     * 播放淡出动画
     */
    private void startFadeAnimation() {
        // Fades the background linearly from opaque to transparent over 500 ms; showPreview resets
        // alpha to 1, so the fade can run again.
        ObjectAnimator animator = ObjectAnimator.ofFloat(backgroundImage, "alpha", 1f, 0f);
        animator.setDuration(500);
        animator.setInterpolator(new LinearInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (eventListener != null) {
                    // Reported only when the fade ends, so the listener sees the finished state
                    // after the background has vanished.
                    eventListener.onPreviewFinished();
                }
            }
        });
        animator.start();
    }

    private void updateLiveStartInfo() {
        AppLogger.liveInfo(TAG, "room live is start  = " + isRoomLive);
        // Returns at once for a room already live, leaving every view as inflated.
        if (isRoomLive == true) {
            return;
        }
        liveStartTimeText.setVisibility(VISIBLE);
        liveStartTimeText.setText(StringResUtil.getString(
                R.string.live_live_start_time)
                + TimeUtils.formatDateTimeNoSecond(roomInfo.getLiveStartTime()));
        countdownView.setVisibility(GONE);
        previewTimeLayout.setVisibility(VISIBLE);
        // Remaining milliseconds until the start; 86400000 is one day.
        long difTime = roomInfo.getLiveStartTime() - System.currentTimeMillis();
        if (isAnchor) {
            deletePreviewButton.setVisibility(VISIBLE);
            // Anchor tiers: 2 days out (172800000 > 86400000) uses formatLiveStart; 2 hours out
            // (7200000 > 600000) uses a countdown; within ten minutes the time text is hidden.
            if (difTime > 86400000L) {
                //还有一天以上，显示主播端的日,时，分,
                String timeTextStr = TimeUtils.formatLiveStart(AppResources.getInstance().getContext(), roomInfo.getLiveStartTime() ,DateFormatter.currentTimeMillis());
                previewTimeText.setText(timeTextStr);
            } else if (difTime > START_THRESHOLD_MS) {  //在开始前10分钟之前
                String timeTextStr = TimeFormatter.formatCountdown(difTime);
                previewTimeText.setText(timeTextStr);
            } else {
                String timeTextStr = StringResUtil.getString(R.string.live_start);
                // The start button appears only once a tick passes the live_start string to
                // updateStartTime.
                previewTimeText.setVisibility(GONE);
            }


        } else {
            // A followed value of 1 hides the reservation button; any other value shows it.
            reservationButton.setVisibility(roomInfo.getIsFollowed() == 1 ? GONE : VISIBLE);
            deletePreviewButton.setVisibility(GONE);


            String timeTextStr;
            // Viewer tiers: past the start shows the just-started text, more than a day uses
            // formatLiveStart, and anything else a countdown, e.g. 3600000 ms gives a one-hour
            // countdown.
            if (difTime < 0) {
                timeTextStr = StringResUtil.getString(R.string.just_now_start);
            } else if (difTime > 86400000L) {
                timeTextStr = TimeUtils.formatLiveStart(AppResources.getInstance().getContext(),roomInfo.getLiveStartTime() ,DateFormatter.currentTimeMillis());

            } else {
                timeTextStr = TimeFormatter.formatCountdown(difTime);
            }
            previewTimeText.setText(timeTextStr);
        }

    }

    /**
     * Identifies tick messages, so removeMessages cancels only the ticks.
     */
    private final int MSG_UPDATE_TIME = 100;

    /**
     * Runs on the main looper, so text updates happen on the UI thread. Each tick sets the text
     * and decides whether to reschedule: every 60 s while more than a day remains, every 1 s after
     * that. The chain ends once the anchor is within ten minutes or a viewer passes the start
     * time.
     */
    private Handler timeHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Reads roomInfo, so the room must be bound before the first message arrives.
            long difTime = roomInfo.getLiveStartTime() - System.currentTimeMillis();
            String showTxt;

            if (difTime > 86400000L) {
                //还有一天以上，显示主播端的日,时，分,
                String timeTextStr;
                if (isAnchor) {
                    timeTextStr = TimeUtils.formatLiveStart(getContext(), roomInfo.getLiveStartTime(), DateFormatter.currentTimeMillis());
                } else {
                    timeTextStr = TimeUtils.formatRelativeStart(getContext(), roomInfo.getLiveStartTime(), DateFormatter.currentTimeMillis());
                }
                showTxt = timeTextStr;
                // Far-off text refreshes once a minute rather than every second.
                timeHandler.sendEmptyMessageDelayed(MSG_UPDATE_TIME, 60000);
            } else {  //刷新时分秒
                String timeTextStr;
                if (isAnchor) {
                    // No reschedule here; updateStartTime recognises the live_start string and
                    // shows the start button.
                    if (difTime <= START_THRESHOLD_MS) { //在开始前10分钟之内，显示开始 ，然后就不需要刷新了
                        showTxt = StringResUtil.getString(R.string.live_start);
                    } else {
                        timeTextStr = TimeFormatter.formatCountdown(difTime);
                        showTxt = timeTextStr;
                        timeHandler.sendEmptyMessageDelayed(MSG_UPDATE_TIME, 1000);
                    }
                } else { //观众端
                    String timeLike;
                    // Past the start on the viewer side: the just-started text is shown and the
                    // chain stops.
                    if (difTime < 0) {
                        timeLike = StringResUtil.getString(R.string.just_now_start);
                    } else {
                        timeLike = TimeFormatter.formatCountdown(difTime);
                        timeHandler.sendEmptyMessageDelayed(MSG_UPDATE_TIME, 1000);
                    }
                    showTxt = timeLike;
                }
            }
            updateStartTime(showTxt);
        }
    };

    /**
     * 更新当前时间
     *
     * @param startTime
     */
    private void updateStartTime(String startTime) {
        AppLogger.liveInfo(TAG, "updateStartTime startTime = " + startTime);
        // Recognises the anchor's start state by comparing the text with the live_start string, so
        // the handler must pass exactly that string; for viewers this never matches.
        if (StringResUtil.getString(R.string.live_start).equals(startTime) && isAnchor) {
            //主播端的开始直播
            startPreviewButton.setVisibility(VISIBLE);
            previewTimeLayout.setVisibility(GONE);

            if (eventListener != null) {
                // Fires whenever this branch runs; since the chain stops here, that is once per
                // tick chain.
                eventListener.onLiveStart();
            }
        } else {
            previewTimeLayout.setVisibility(VISIBLE);
            startPreviewButton.setVisibility(GONE);
            previewTimeText.setText(startTime);
        }
    }

    @Override
    public void onCountDownFinish() {
        // Clearing the flag lets showPreview run again.
        isPreviewShowing = false;//倒计时结束后设置预告结束
        startFadeAnimation();//背景淡出
    }

    /**
     * Cancel receives the bound room, reserve receives the room owner's uid, and onLiveStart fires
     * when an anchor's tick reaches the ten-minute window.
     */
    public interface OnLivePreviewEventListener {
        /**
         * 取消预告
         */
        void onCancelPreview(DataLiveRoomInfo liveRoomInfo);

        /**
         * 点击预约
         */
        void onReserveClick(long uid);

        /**
         * 开始预告
         */
        void onStartPreview();

        /**
         * 预告结束
         */
        void onPreviewFinished();

        /**
         * 主播端可以开始直播
         */
        void onLiveStart();
    }

}
