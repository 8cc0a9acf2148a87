/*
 * Detects taps over a container and plays a floating like icon for every tap after the first in a
 * burst. dispatchTouchEvent keeps a copy of each event and turns each press shorter than 500 ms
 * into a click message. A main-thread handler counts clicks inside a time window, and when the
 * window lapses it decides whether the burst was a lone tap. A lone tap goes to
 * OnLikePopClickListener. From the second tap on, a logged-in user with no pending phone bind gets
 * a like icon at the touch point and an OnDoubleClickListener call. Static helpers build the
 * linear animators that the icon uses.
 */
package com.solrino.video.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.solrino.collect.login.account.LoginFactory;
import com.solrino.collect.login.bind.BindPhoneGuard;
import com.solrino.ui.layout.LiveMainViewsContainer;
import com.solrino.video.R;

import date.DateFormatter;

public class LikePopView extends LiveMainViewsContainer {
    private Context context;
    /**
     * The number of like icons still on screen. Each showLikeIcon call adds one, and its end
     * callback removes one.
     */
    private int activeLikeCount;
    /**
     * How long a first tap waits, in ms, before it is reported as a single tap.
     */
    private int singleClickMillis = 200;
    /**
     * The window, in ms, after each later tap; another tap inside it extends the same burst.
     */
    private int comboClickMillis = 1000;

    /**
     * This view owns the copy, and showLikeIcon reads its coordinates after the system has
     * recycled the original event.
     */
    private MotionEvent lastMotionEvent;

    private static final int MSG_RESET = 0;
    private static final int MSG_CLICK = 1;

    public LikePopView(Context context) {
        super(context);
        storeContext(context);
    }

    public LikePopView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        storeContext(context);
    }

    public LikePopView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        storeContext(context);
    }

    private long lastDownTime;
    private long lastUpTime;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The previous copy is recycled before it is replaced, so only one obtained event is held
        // at any time.
        if (lastMotionEvent != null) {
            lastMotionEvent.recycle();
        }
        lastMotionEvent = MotionEvent.obtain(ev);
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastDownTime = DateFormatter.currentTimeMillis();
                break;
            case MotionEvent.ACTION_UP:
                lastUpTime = DateFormatter.currentTimeMillis();
                long delta = lastUpTime - lastDownTime;
                // Only presses shorter than 500 ms count as clicks. The event still goes to super,
                // so the children handle it as usual.
                if (delta < 500) {
                    clickHandler.sendEmptyMessage(MSG_CLICK);
                }
                break;
            default:
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * The handler runs on the main looper, so clickCount and the added views are only changed on
     * the UI thread.
     */
    private Handler clickHandler = new Handler(Looper.getMainLooper()) {
        private int clickCount = 0;
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_RESET:
                    // A window that closes after one click is a single tap. For example, a tap at
                    // 0 ms schedules this message for 200 ms; with no second tap the count is 1,
                    // so onLikeClick fires. A count above 1 was a burst, and it is only reset.
                    if(clickCount <= 1 && clickListener != null) {
                        clickListener.onLikeClick();
                    }
                    clickCount = 0;
                    break;
                case MSG_CLICK:
                    // Each click cancels the pending reset and schedules a new one, so a run of
                    // taps stays one burst until a full window passes with no tap.
                    removeMessages(MSG_RESET);
                    if (clickCount == 0) {
                        sendEmptyMessageDelayed(MSG_RESET, singleClickMillis);
                    } else {
                        sendEmptyMessageDelayed(MSG_RESET, comboClickMillis);
                    }
                    // Each tap from the second on makes a like. For example, with taps at 0 and
                    // 150 ms, the second tap cancels the 200 ms reset, schedules one at 1150 ms
                    // and brings the count to 2. The early returns still leave the reset pending,
                    // so the count clears.
                    if (++clickCount > 1) {
                        if (!LoginFactory.getInstance().getLoginUtil().isLogin()) {
                            return;
                        }
                        if (BindPhoneGuard.needsPhoneBind()) {
                            return;
                        }
                        showLikeIcon(lastMotionEvent);
                        if (doubleClickListener != null) {
                            doubleClickListener.onDoubleClick();
                        }
                    }
                    break;
                default:
            }
        }
    };

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    private boolean animating;
    /**
     * Adds a new ImageView for each like, so overlapping taps animate independently. The icon is
     * placed with margins 150 px left of and 300 px above the touch point, in this view's
     * coordinates.
     */
    private void showLikeIcon(MotionEvent event) {
        final ImageView publicScreenLike = new ImageView(context);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int offsetX = -150;
        layoutParams.leftMargin = (int) event.getX() + offsetX;
        int offsetY = -300;
        layoutParams.topMargin = (int) event.getY() + offsetY;
        publicScreenLike.setImageDrawable(getResources().getDrawable(R.drawable.base_icon_video_praise_big_s));
        publicScreenLike.setLayoutParams(layoutParams);
        addView(publicScreenLike);
        activeLikeCount++;

        AnimatorSet scaleSet = new AnimatorSet();
        // All animators start together, and their delays stage them. From 0 to 100 ms the icon
        // scales from 2 to 0.9 and fades in, and from 150 to 200 ms it settles to 1. From 400 ms
        // it rises 600 px over 800 ms, fades out by 700 ms and grows to 3x by 1100 ms. The set
        // ends at 1200 ms.
        scaleSet.play(createPropertyAnimator(publicScreenLike, "scaleX", 2f, 0.9f, 100, 0))
                .with(createPropertyAnimator(publicScreenLike, "scaleY", 2f, 0.9f, 100, 0))
                .with(createAlphaAnimator(publicScreenLike, 0, 1.0f, 100, 0))
                .with(createPropertyAnimator(publicScreenLike, "scaleX", .9f, 1f, 50, 150))
                .with(createPropertyAnimator(publicScreenLike, "scaleY", .9f, 1f, 50, 150))
                .with(createTranslationYAnimator(publicScreenLike, 0, -600, 800, 400))
                .with(createAlphaAnimator(publicScreenLike, 1, 0, 300, 400))
                .with(createPropertyAnimator(publicScreenLike, "scaleX", 1f, 3f, 700, 400))
                .with(createPropertyAnimator(publicScreenLike, "scaleY", 1f, 3f, 700, 400));
        scaleSet.start();
        animating = true;
        scaleSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // removeViewInLayout drops the icon without requesting a layout pass. animating
                // turns false only after every overlapping icon has ended.
                removeViewInLayout(publicScreenLike);
                activeLikeCount--;
                if(activeLikeCount == 0) {
                    animating = false;
                }
            }
        });
    }

    /**
     * The identity interpolator gives a constant rotation rate. values go straight to ofFloat, so
     * a single value animates from the current rotation to that value.
     */
    public static ObjectAnimator createRotateAnimator(View view, long duration, long delay, float... values) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "rotation", values);
        animator.setDuration(duration);
        animator.setStartDelay(delay);
        animator.setInterpolator(new TimeInterpolator() {
            @Override
            public float getInterpolation(float input) {
                return input;
            }
        });
        return animator;
    }


    /**
     * Builds a linear animator for any float property that has a View setter, such as scaleX. The
     * three helpers below do the same, each with a fixed property.
     */
    public static ObjectAnimator createPropertyAnimator(View view, String propertyName, float from, float to, long duration, long delay) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, propertyName, from, to);
        animator.setInterpolator(new LinearInterpolator());
        animator.setStartDelay(delay);
        animator.setDuration(duration);
        return animator;
    }

    public static ObjectAnimator createAlphaAnimator(View view, float from, float to, long duration, long delay) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", from, to);
        animator.setInterpolator(new LinearInterpolator());
        animator.setStartDelay(delay);
        animator.setDuration(duration);
        return animator;
    }

    public static ObjectAnimator createTranslationXAnimator(View view, float from, float to, long duration, long delay) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX", from, to);
        animator.setInterpolator(new LinearInterpolator());
        animator.setStartDelay(delay);
        animator.setDuration(duration);
        return animator;
    }

    public static ObjectAnimator createTranslationYAnimator(View view, float from, float to, long duration, long delay) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", from, to);
        animator.setInterpolator(new LinearInterpolator());
        animator.setStartDelay(delay);
        animator.setDuration(duration);
        return animator;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }

    private void storeContext(Context context) {
        this.context = context;
    }

    public interface OnDoubleClickListener {
        void onDoubleClick();
    }

    public interface OnLikePopClickListener {
        void onLikeClick();
    }

    private OnDoubleClickListener doubleClickListener;
    private OnLikePopClickListener clickListener;

    public void setOnDoubleClickListener(OnDoubleClickListener listener) {
        this.doubleClickListener = listener;
    }

    private static float lastTouchX;
    private static float lastTouchY;
    private static float lastRawX;
    private static float lastRawY;
    private static long lastEventTime;

    public int getComboClickMillis() {
        return comboClickMillis;
    }

    public int getSingleClickMillis() {
        return singleClickMillis;
    }

    /**
     * A new value applies from the next click, because each click reads the field when it
     * schedules its reset.
     */
    public void setComboClickMillis(int comboClickMillis) {
        this.comboClickMillis = comboClickMillis;
    }

    public void setOnLikePopClickListenser(OnLikePopClickListener listenser) {
        this.clickListener = listenser;
    }

    /**
     * Changes affect only first taps that arrive after the call. A reset that is already pending
     * keeps its delay.
     */
    public void setSingleClickMillis(int singleClickMillis) {
        this.singleClickMillis = singleClickMillis;
    }
}
