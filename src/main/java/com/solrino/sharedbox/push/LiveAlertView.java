/*
 * Shows a small live-stream alert card that slides in from the left, runs a live-status animation,
 * and hides itself after seven seconds unless it is tapped or closed first. show stores the room,
 * fills text and avatar from the push payload, slides the card in and schedules dismissRunnable.
 * Every exit goes through dismiss, which cancels that pending runnable and then either animates
 * off-screen or reports at once. The view never removes itself; the host hears about taps and the
 * end of dismissal only through AlertViewEventListener, and detaching is left to whoever handles
 * onDismissed.
 */
package com.solrino.sharedbox.push;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import analytics3.AnalyticsUtil;

import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.person.push.DataJPushInfo;
import com.solrino.data.person.push.DataPushInfo;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.R;
import com.solrino.sharedbox.utils.DisplayUtils;
import com.solrino.ui.round.RCImageView;

/**
 * 自定义直播流固定通知
 */

public class LiveAlertView extends FrameLayout implements View.OnClickListener {

    private RCImageView headImage;
    private TextView nameText;
    private TextView descText;
    private ImageView closeButton;
    private ImageView livingCover;

    public static final String clickPushEventId = "click_online_push";
    private static final String closePushEventId = "close_online_push";

    /**
     * Posted by show with a 7000 ms delay to run the animated dismissal when the user has not
     * acted; dismiss removes it first, so it cannot fire after a manual close.
     */
    Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            dismiss(true);
        }
    };

    /**
     * Set by show before setLiveData runs, because setLiveData reads its title when the payload
     * carries no DataPushInfo.
     */
    private DataLiveRoomInfo roomInfo;
    /**
     * The whole payload given to show; a tap on the card forwards this object to onPushClicked.
     */
    private DataJPushInfo pushInfo;
    private AlertViewEventListener eventListener;

    public LiveAlertView(@NonNull Context context) {
        this(context, null);
    }

    public LiveAlertView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflation must come first, since setupClickListeners uses the closeButton found by
     * initViews.
     */
    public LiveAlertView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
        setupClickListeners();
    }

    private void initViews(Context context) {
        View root = inflate(context, R.layout.layout_live_alert, this);
        headImage = root.findViewById(R.id.iv_head);
        nameText = root.findViewById(R.id.tv_name);
        descText = root.findViewById(R.id.tv_desc);
        closeButton = root.findViewById(R.id.iv_close);
        livingCover = root.findViewById(R.id.iv_living_cover);
    }

    private void setupClickListeners() {
        setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    /**
     * Text comes from the DataPushInfo title and subtitle when present; otherwise from the user's
     * nickname in anchor_living plus the room title; with neither, the texts stay as they were.
     * The avatar prefers the push head URL and falls back to the user's portrait, so an empty push
     * URL with a user portrait loads the portrait at 42x42 with pic_me_avatar as placeholder. The
     * local pushInfo here is the nested DataPushInfo, not the field set on the first line.
     */
    private void setLiveData(DataJPushInfo dataJPushInfo){
        pushInfo = dataJPushInfo;
        DataLogin dataLogin = dataJPushInfo.getUserInfo();
        DataPushInfo pushInfo = dataJPushInfo.getPushInfo();
        String headPortraitUrl = null;
        if (pushInfo!=null){
            nameText.setText(pushInfo.getTitle());
            descText.setText(pushInfo.getSubTitle());
            headPortraitUrl = pushInfo.getHeadUrl();
        }else {
            if (dataLogin!=null){
                nameText.setText(String.format(getContext().
                        getString(R.string.anchor_living),dataLogin.getNickname()));
                descText.setText(roomInfo.getTitle());
            }
        }
        if (TextUtils.isEmpty(headPortraitUrl) && dataLogin != null) {
            headPortraitUrl = dataLogin.getHeadPortraitUrl();
        }

        if (!TextUtils.isEmpty(headPortraitUrl)){
            UxinImageLoader.getInstance().displayWithSize(headImage, headPortraitUrl, R.drawable.pic_me_avatar,  42,  42);
        }
        livingCover.setBackgroundResource(R.drawable.living_status_anim);
        // The cast requires living_status_anim to be an animation-list, and an AnimationDrawable
        // only plays once start is called.
        AnimationDrawable anim = (AnimationDrawable) livingCover.getBackground();
        anim.start();
    }

    /**
     * 收起动画
     * @param hasDelay 是否以动画移出屏幕
     */
    public void dismiss(boolean hasDelay){
        if (dismissRunnable != null) {
            removeCallbacks(dismissRunnable);
        }
        // true slides the card 199dp left over 500 ms and reports onDismissed when the animation
        // ends; false reports at once, so a listener that removes the view makes it vanish without
        // motion.
        if (hasDelay) {
            // 向左移出动画
            ObjectAnimator animator = ObjectAnimator.ofFloat(this, "translationX", 0, -DisplayUtils.ONE_DP*199);
            animator.setDuration(500);
            animator.setInterpolator(new LinearInterpolator());
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    notifyDismissed();
                }
            });
            animator.start();
        } else {
            notifyDismissed();
        }
    }

    /**
     * 弹框动画
     */
    private void slideIn() {
        // Starts at -199dp, fully off the left edge for the 199dp-wide card the manager lays out,
        // and ends 10dp in from that edge.
        ObjectAnimator translationAnimator = ObjectAnimator.ofFloat(this, "translationX",-DisplayUtils.ONE_DP*199, DisplayUtils.ONE_DP*10);
        translationAnimator.setDuration(500);
        translationAnimator.setInterpolator(new LinearInterpolator());
        translationAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Focus and selected state let a marquee-ellipsized name scroll, if the layout
                // sets one.
                nameText.requestFocus();
                nameText.setSelected(true);
            }
        });
        translationAnimator.start();
    }

    public void show(DataJPushInfo dataJPushInfo){
        roomInfo = dataJPushInfo.getRoomInfo();
        nameText.setSelected(true);
        LiveAlertView.this.setLiveData(dataJPushInfo);
        slideIn();
        postDelayed(dismissRunnable,7000);
    }

    @Override
    public void onClick(View v) {
        // Only the close icon is matched by id; any other click here comes from the card itself,
        // which logs click_online_push, forwards the payload and dismisses without animation.
        if (v.getId()==R.id.iv_close){
            AnalyticsUtil.logPageStart(getContext(),closePushEventId);
            dismiss(true);
        }else {
            AnalyticsUtil.logPageStart(getContext(),clickPushEventId);
            // 抛出点击事件
            if (eventListener != null) {
                eventListener.onPushClicked(pushInfo);
            }
            dismiss(false);
        }
    }

    /**
     * 点击与收起事件监听
     */
    public interface AlertViewEventListener {
        void onPushClicked(DataJPushInfo dataJPushInfo);
        void onDismissed();
    }

    public void setAlertViewEventListener(AlertViewEventListener listener) {
        this.eventListener = listener;
    }

    /**
     * With no listener set, dismissal ends with the card still attached, since only the listener
     * removes it.
     */
    private void notifyDismissed() {
        if (eventListener != null) {
            eventListener.onDismissed();
        }
    }
}
