/*
 * Hosts a head view sized to 70% of the screen and a scrolling body whose top margin is changed to
 * pull the body down and reveal the head. dispatchTouchEvent turns vertical drags into margin
 * changes at half the finger distance while the body is at its top. On release it animates the
 * margin to zero or to the maximum pull distance, depending on a 40% threshold. Margin changes
 * report progress, reset, settle and release to one PullCallback. showPullGuide runs a scripted
 * pull with a fading guide, and closePullEvent swallows all touches until its reset animation
 * ends.
 */
package com.solrino.person.personal.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.appinit.AppResources;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.collect.login.account.LoginFactory;
import com.solrino.person.R;
import com.solrino.sharedbox.utils.UserTypeChecker;
import personal.layout.PersonalLayoutHelper;

/**
 * 包含headView和bodyLayout的滑动容器
 */
public class PersonalListContainer extends FrameLayout implements PersonalCenterNestedScrollView.OnScrollListener {

    /**
     * 容器高度为屏幕高度的70%
     */
    public static final float HEAD_HEIGHT_RATIO = 0.7f;
    /**
     * Base time unit for the animations; other timings are multiples of it, such as 5 / 2 of it
     * giving 500 ms for the guide intro and fade-in.
     */
    public static final int ANIMATION_DURATION_MS = 200;
    public static final int VIBRATE_DURATION_MS = 30;
    /**
     * Start delay used when collapse is called with true.
     */
    public static final int COLLAPSE_DELAY_MS = 100;
    
    /**
     * Fraction of the maximum pull distance at which a release opens fully instead of closing, the
     * device vibrates and checkPullTrigger fires; with a 1000 px maximum the threshold is 400 px.
     */
    private static final float TRIGGER_RATIO = 0.4f;
    /**
     * Finger-to-margin ratio during a drag: 20 px of finger travel moves the body 10 px.
     */
    private static final float DRAG_RATIO = 0.5f;

    private FrameLayout headView;
    private PersonalCenterNestedScrollView bodyLayout;
    private ConstraintLayout personalList;
    private int touchSlop;
    /**
     * Screen coordinates of the ACTION_DOWN, used to tell horizontal gestures from vertical ones.
     */
    private int downRawX;
    private int downRawY;
    /**
     * Raw Y of the previous event; dy = lastRawY - y is positive when the finger moves up.
     */
    private int lastRawY;
    /**
     * Set by the gesture detector once the current gesture scrolls and cleared on each down.
     */
    private boolean scrolled;
    /**
     * True when the body last reported scroll state 0; drags change the margin only while it is
     * true. It keeps its last value while setScrollingEnabled(false) has detached the scroll
     * listener.
     */
    private boolean scrollIdle = true;
    /**
     * When true, dispatchTouchEvent consumes every event without passing it on.
     */
    private boolean closePullEvent;
    private int screenHeight;

    //marginTop + padding值
    private int totalMarginAndPadding;

    private GestureDetector gestureDetector;
    private PullGestureListener gestureListener;

    /**
     * Limits vibrate to one pulse per pull; re-armed on a down that starts below the threshold.
     */
    private boolean vibrated;
    /**
     * Handed to onPullReleased by the next checkPullTrigger and then cleared; set by openPull.
     */
    private boolean refreshPending;
    /**
     * Result of the last onPullReleased; while true, checkPullTrigger does nothing until collapse
     * or resetTopMargin clears it.
     */
    private boolean pullTriggered;
    private Vibrator vibrator;
    private PullCallback callback;
    /**
     * Drives drag-release, openPull and collapse margin animations; starting a new one cancels the
     * running one.
     */
    private ValueAnimator settleAnimator;
    /**
     * The intro, bounce, reset, arrow and fade animators belong to the guide sequence started by
     * showPullGuide.
     */
    private ValueAnimator introAnimator;
    private ValueAnimator bounceAnimator;
    private ValueAnimator resetAnimator;
    private ValueAnimator arrowAnimator;
    private ValueAnimator fadeAnimator;
    private View guideView;
    private ImageView arrowView;

    public PersonalListContainer(@NonNull Context context) {
        this(context, null);
    }

    public PersonalListContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PersonalListContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @Override
    public void onScrolled(int newState) {
        if (callback != null) {
            callback.onPullStateChanged(newState);
        }
        scrollIdle = newState == 0;
    }

    @Override
    public boolean canScrollVertically(int direction) {
        return bodyLayout.getTop() != getMaxPullDistance() || !scrollIdle;
    }

    private void init(Context context) {
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        gestureListener = new PullGestureListener();
        gestureDetector = new GestureDetector(context, gestureListener);
        screenHeight = DensityUtils.getScreenHeight(getContext());
        // Posted so it runs after onFinishInflate has assigned bodyLayout; called directly here,
        // bodyLayout would still be null and nothing would reset.
        post(this::resetTopMargin);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Without a login no pull handling happens and events go straight to the children.
        if (!LoginFactory.getInstance().getLoginUtil().isLogin()) {
            return super.dispatchTouchEvent(event);
        }
        // lastRawY is updated before the closePullEvent check, so dy stays continuous when touches
        // are released again.
        int y = (int) event.getRawY();
        int dy = lastRawY - y;
        lastRawY = y;
        // During the guide sequence every event is consumed, so neither the children nor the pull
        // logic see it.
        if (closePullEvent) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                downRawX = (int) event.getRawX();
                downRawY = (int) event.getRawY();
                // Re-arms vibration only when the body starts below the threshold, so grabbing it
                // past the threshold does not vibrate again.
                if (bodyLayout.getTop() < getMaxPullDistance() * TRIGGER_RATIO) {
                    vibrated = false;
                }
                // Grabbing the body stops a running settle; cancel still runs its end listener,
                // which reports onPullSettled or onPullReset for the target it was heading to.
                cancelSettle();
                if (gestureDetector != null) {
                    gestureDetector.onTouchEvent(event);
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                int moveRawX = (int) event.getRawX();
                int moveRawY = (int) event.getRawY();
                int deltaX = Math.abs(moveRawX - downRawX);
                int deltaY = Math.abs(moveRawY - downRawY);
                // Mostly horizontal moves past the touch slop, measured from the down point, go to
                // the children unchanged and skip the gesture detector.
                if (deltaX > deltaY && deltaX > touchSlop) {
                    return super.dispatchTouchEvent(event);
                }
                if (gestureDetector != null) {
                    gestureDetector.onTouchEvent(event);
                }
                if (bodyLayout.getTop() > getMaxPullDistance() * TRIGGER_RATIO) {
                    vibrate();
                }
                // While the body is already pulled down, any vertical move changes the margin.
                // Example: margin 100, finger down 20 px, dy = -20, setMarginTop(-10) gives 110;
                // moving up 20 px gives 90.
                if (scrollIdle && isPulledDown()) {
                    setScrollingEnabled(false);
                    setMarginTop((int) (DRAG_RATIO * dy));
                    return true;
                }
                // A downward move while idle starts a pull once the content is at its top.
                if (scrollIdle && dy < 0 && !bodyLayout.canScrollVertically(-1)) {
                    setScrollingEnabled(false);
                    setMarginTop((int) (DRAG_RATIO * dy));
                    return true;
                }
                // Once a drag has closed the pull fully, content scrolling resumes within the same
                // gesture.
                if (bodyLayout.getTop() == 0) {
                    setScrollingEnabled(true);
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                setScrollingEnabled(true);
                if (isPulledDown()) {
                    // Below 40% of the maximum the pull closes, otherwise it opens fully; with a
                    // 1000 px maximum, top 399 closes and 400 opens.
                    if (bodyLayout.getTop() < getMaxPullDistance() * TRIGGER_RATIO) {
                        animateTo(bodyLayout.getTop(), 0);
                    } else {
                        animateTo(bodyLayout.getTop(), getMaxPullDistance());
                    }
                }
                // The detector sees UP after the settle has started, so an upward fling found here
                // replaces it with a close animation.
                if (gestureDetector != null) {
                    gestureDetector.onTouchEvent(event);
                }
                // A drag that moved the pull consumes the UP so the children do not receive it.
                if (scrolled && isPulledDown()) {
                    return true;
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                // Cancel re-enables scrolling but leaves the margin where it is, with no settle
                // animation.
                setScrollingEnabled(true);
                break;
            }
            default:
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cleared first so the end listeners fired by the cancels below report nothing to it.
        callback = null;
        if (settleAnimator != null) {
            settleAnimator.cancel();
            settleAnimator.removeAllListeners();
            settleAnimator = null;
        }
        if (introAnimator != null) {
            introAnimator.cancel();
            introAnimator.removeAllListeners();
            introAnimator = null;
        }
        if (bounceAnimator != null) {
            bounceAnimator.cancel();
            bounceAnimator.removeAllListeners();
            bounceAnimator = null;
        }
        if (resetAnimator != null) {
            resetAnimator.cancel();
            resetAnimator.removeAllListeners();
            resetAnimator = null;
        }
        if (arrowAnimator != null) {
            arrowAnimator.cancel();
            arrowAnimator.removeAllListeners();
            arrowAnimator = null;
        }
        if (fadeAnimator != null) {
            // The field is cleared before cancel because cancel runs the end listener, which then
            // skips its own clearing; when fading to 0 that listener still removes the head's
            // children.
            ValueAnimator fade = fadeAnimator;
            fadeAnimator = null;
            fade.cancel();
            fade.removeAllListeners();
        }
        // dispatchTouchEvent null-checks the detector, so later events skip it.
        gestureDetector = null;
        gestureListener = null;
        if (vibrator != null) {
            vibrator.cancel();
            vibrator = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        headView = findViewById(R.id.head_view);
        // 调整head container的高度为屏幕高度的70%
        LayoutParams params = (LayoutParams) headView.getLayoutParams();
        params.height = (int) (screenHeight * HEAD_HEIGHT_RATIO);
        headView.setLayoutParams(params);

        bodyLayout = findViewById(R.id.body_layout);
        personalList = findViewById(R.id.personal_list);
        // Measured once here; later changes to these margins or paddings are not picked up.
        totalMarginAndPadding = getTotalMarginAndPadding();
        if (UserTypeChecker.getInstance().isCurrentCode14()) {
            PersonalLayoutHelper.getInstance().applyScrollTopPadding(bodyLayout);
        }
        // Registers this container for scroll states; setScrollingEnabled later detaches and
        // reattaches it.
        bodyLayout.setOnScrollListener(this);
    }
    
    /**
     * 最大下拉距离：头部高度减去顶部的边距与内边距
     */
    private int getMaxPullDistance() {
        // Example: head 1400 px, margins and padding 200 px, maximum 1200 px. Before the head is
        // laid out its height is 0, so the result is zero or negative then.
        if (headView != null) {
            return headView.getHeight() - totalMarginAndPadding;
        }
        return 0;
    }

    /**
     * 计算bodyLayout、personalList及其第一个子view的topMargin + paddingTop之和
     */
    private int getTotalMarginAndPadding() {
        // bodyLayout and personalList must have FrameLayout layout params and the first child
        // ConstraintLayout params, or the casts below throw ClassCastException.
        int totalMarginAndPadding = 0;
        if (bodyLayout != null) {
            LayoutParams params = (LayoutParams) bodyLayout.getLayoutParams();
            totalMarginAndPadding += params.topMargin;
            totalMarginAndPadding += bodyLayout.getPaddingTop();
        }
        if (personalList != null) {
            LayoutParams params = (LayoutParams) personalList.getLayoutParams();
            totalMarginAndPadding += params.topMargin;
            totalMarginAndPadding += personalList.getPaddingTop();
            if (personalList.getChildCount() > 0) {
                View child = personalList.getChildAt(0);
                if (child != null) {
                    ConstraintLayout.LayoutParams lastParams = (ConstraintLayout.LayoutParams) child.getLayoutParams();
                    totalMarginAndPadding += lastParams.topMargin;
                    totalMarginAndPadding += child.getPaddingTop();
                }
            }
        }
        return totalMarginAndPadding;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Any change in size or position puts the margin back to 0, closing an open pull and
        // calling onPullReset.
        if (changed) {
            resetTopMargin();
        }
        super.onLayout(changed, l, t, r, b);
    }

    public void openPull(boolean needRefreshOnTrigger) {
        if (headView == null) {
            return;
        }
        // Kept until the settle ends and checkPullTrigger hands it to onPullReleased.
        this.refreshPending = needRefreshOnTrigger;
        // Always animates from 0, whatever the current margin is.
        animateTo(0, getMaxPullDistance());
    }

    public void scrollToTop() {
        if (bodyLayout != null) {
            bodyLayout.scrollTo(0, 0);
        }
    }
    
    /**
     * 显示下拉引导，并播放下拉到一半高度的动画
     */
    public void showPullGuide() {
        if (headView == null) {
            return;
        }
        // Touches stay blocked until the reset animation ends, or are released when there is no
        // room to pull.
        setClosePullEvent(true);
        // With attachToRoot true, inflate returns its root, so guideView is headView itself and
        // the later alpha fades act on the whole head.
        guideView = LayoutInflater.from(getContext()).inflate(R.layout.layout_pull_down_guide_view, headView, true);
        arrowView = guideView.findViewById(R.id.iv_pull_down_arrow);
        // Half the maximum pull; zero means there is no room, so touches are released and no
        // animation runs.
        int pullHeight = getMaxPullDistance() / 2;
        if (pullHeight == 0) {
            setClosePullEvent(false);
            return;
        }
        if (introAnimator != null && introAnimator.isRunning()) {
            introAnimator.cancel();
        }
        if (bounceAnimator != null && bounceAnimator.isRunning()) {
            bounceAnimator.cancel();
        }
        if (bodyLayout == null) {
            return;
        }
        introAnimator = ValueAnimator.ofInt(0, pullHeight);
        // 200 * 5 / 2 in integer arithmetic gives 500 ms.
        introAnimator.setDuration(ANIMATION_DURATION_MS * 5 / 2);
        introAnimator.setTarget(bodyLayout);
        introAnimator.addUpdateListener(animator -> {
            int currentValue = (int) animator.getAnimatedValue();
            setTopMargin(currentValue);
        });
        // Fades the guide in when the intro starts and runs the bounce and arrow animations when
        // it ends.
        introAnimator.addListener(new PullReboundListener(this, pullHeight));
        introAnimator.start();
    }

    /**
     * Blocking touches also disables body scrolling and detaches the scroll listener; releasing
     * restores both.
     */
    public void setClosePullEvent(boolean closePullEvent) {
        this.closePullEvent = closePullEvent;
        setScrollingEnabled(!closePullEvent);
    }

    public void setPullOrScrollCallbackListener(PullCallback listener) {
        this.callback = listener;
    }

    /**
     * Animates only when the body is pulled down; true delays the start by 100 ms, false starts at
     * once. pullTriggered is cleared either way so the next pull can trigger again.
     */
    public void collapse(boolean immediate) {
        if (bodyLayout.getTop() > 0) {
            long delay = immediate ? COLLAPSE_DELAY_MS : 0;
            animateToDelayed(bodyLayout.getTop(), 0, delay);
        }
        pullTriggered = false;
    }

    /**
     * Package-level accessors through which PullReboundListener reaches this container's private
     * state and methods.
     */
    static ValueAnimator getBounceAnimator(PersonalListContainer container) {
        return container.bounceAnimator;
    }

    static void setBounceAnimator(PersonalListContainer container, ValueAnimator animator) {
        container.bounceAnimator = animator;
    }

    static PersonalCenterNestedScrollView getBodyLayout(PersonalListContainer container) {
        return container.bodyLayout;
    }

    static PullCallback getCallback(PersonalListContainer container) {
        return container.callback;
    }

    static void triggerArrowAnimation(PersonalListContainer container) {
        container.startArrowAnimation();
    }

    static void triggerFade(PersonalListContainer container, int from, int to, long duration) {
        container.startFadeAnimation(from, to, duration);
    }

    static void applyTopMargin(PersonalListContainer container, int value) {
        container.setTopMargin(value);
    }

    static void triggerResetAnimation(PersonalListContainer container, int from) {
        container.animateToZeroDelayed(from);
    }

    /**
     * Disabling also detaches the scroll listener, so onScrolled stops and scrollIdle keeps its
     * last value during a drag.
     */
    private void setScrollingEnabled(boolean enabled) {
        if (bodyLayout != null) {
            bodyLayout.setScrollingEnabled(enabled);
            bodyLayout.setOnScrollListener(enabled ? this : null);
        }
    }

    /**
     * Reads the laid-out top, which follows a margin change only after the next layout pass.
     */
    private boolean isPulledDown() {
        return bodyLayout.getTop() > 0;
    }

    /**
     * Subtracts distance from the current margin and clamps it to 0..max. Example with max 1200:
     * margin 1190 and distance -20 give 1210, clamped to 1200.
     */
    private void setMarginTop(int distance) {
        LayoutParams params = (LayoutParams) bodyLayout.getLayoutParams();
        int newMargin = params.topMargin - distance;
        if (newMargin < 0) {
            newMargin = 0;
        } else if (newMargin > getMaxPullDistance()) {
            newMargin = getMaxPullDistance();
        }
        params.topMargin = newMargin;
        bodyLayout.setLayoutParams(params);
        notifyPullProgress();
    }

    /**
     * Closes the pull at once without animation, reports onPullReset and allows the next trigger;
     * does nothing before bodyLayout is found.
     */
    private void resetTopMargin() {
        if (bodyLayout != null) {
            LayoutParams params = (LayoutParams) bodyLayout.getLayoutParams();
            params.topMargin = 0;
            bodyLayout.setLayoutParams(params);
            if (callback != null) {
                callback.onPullReset();
            }
            pullTriggered = false;
        }
    }

    /**
     * Sets the margin as given, with no clamping and no progress report; the guide animations use
     * it.
     */
    private void setTopMargin(int value) {
        LayoutParams params = (LayoutParams) bodyLayout.getLayoutParams();
        params.topMargin = value;
        bodyLayout.setLayoutParams(params);
    }

    private void cancelSettle() {
        if (settleAnimator != null && settleAnimator.isRunning()) {
            settleAnimator.cancel();
        }
    }

    /**
     * Fetches the system vibrator on first use; vibrated limits it to one 30 ms pulse until
     * re-armed.
     */
    private void vibrate() {
        if (!vibrated) {
            vibrated = true;
            if (vibrator == null) {
                vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
            }
            vibrator.vibrate(VIBRATE_DURATION_MS);
        }
    }

    /**
     * Moves the arrow 4 px down and back, 400 ms each way, repeating without end.
     */
    private void startArrowAnimation() {
        if (arrowView == null) {
            return;
        }
        if (arrowAnimator != null && arrowAnimator.isRunning()) {
            arrowAnimator.cancel();
        }
        arrowAnimator = ObjectAnimator.ofFloat(arrowView, "translationY", 0.0f, 4.0f);
        arrowAnimator.setDuration(400L);
        arrowAnimator.setRepeatCount(ValueAnimator.INFINITE);
        arrowAnimator.setRepeatMode(ValueAnimator.REVERSE);
        arrowAnimator.setTarget(arrowView);
        arrowAnimator.start();
    }

    /**
     * The third parameter is the duration. A fade to 0 removes every child of headView and clears
     * the guide references when it ends, including when it is cancelled.
     */
    private void startFadeAnimation(int from, int to, long delay) {
        if (fadeAnimator != null && fadeAnimator.isRunning()) {
            fadeAnimator.cancel();
        }
        fadeAnimator = ObjectAnimator.ofFloat(guideView, "alpha", from, to);
        fadeAnimator.setDuration(delay);
        fadeAnimator.setTarget(guideView);
        fadeAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (to == 0) {
                    if (headView != null) {
                        headView.removeAllViews();
                        guideView = null;
                        arrowView = null;
                    }
                    // Guarded because onDetachedFromWindow clears fadeAnimator before cancelling
                    // it.
                    if (fadeAnimator != null) {
                        fadeAnimator.removeAllListeners();
                        fadeAnimator = null;
                    }
                }
            }
        });
        fadeAnimator.start();
    }

    /**
     * Waits 1000 ms (5 * 200), then runs the margin from from down to 0 over 300 ms while the
     * guide fades out over the same 300 ms. At the end it reports onPullReset and releases
     * touches, closing the guide sequence.
     */
    private void animateToZeroDelayed(int from) {
        if (resetAnimator != null && resetAnimator.isRunning()) {
            resetAnimator.cancel();
        }
        resetAnimator = ValueAnimator.ofInt(from, 0);
        resetAnimator.setDuration(3 * ANIMATION_DURATION_MS / 2);
        resetAnimator.setTarget(bodyLayout);
        resetAnimator.addUpdateListener(animation -> {
            int currentValue = (int) animation.getAnimatedValue();
            setTopMargin(currentValue);
        });
        resetAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (callback != null) {
                    callback.onPullReset();
                }
                setClosePullEvent(false);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                startFadeAnimation(1, 0, 3 * ANIMATION_DURATION_MS / 2);
            }
        });
        resetAnimator.setStartDelay(5 * ANIMATION_DURATION_MS);
        resetAnimator.start();
    }

    private void animateTo(int from, int to) {
        animateMargin(from, to, ANIMATION_DURATION_MS, 0);
    }

    private void animateToDelayed(int from, int to, long delay) {
        animateMargin(from, to, ANIMATION_DURATION_MS, delay);
    }

    /**
     * Only one settle runs at a time because a new start cancels the old one, whose end listener
     * still fires with its own target.
     */
    private void animateMargin(int from, int to, long duration, long startDelay) {
        if (settleAnimator != null && settleAnimator.isRunning()) {
            settleAnimator.cancel();
        }
        settleAnimator = ValueAnimator.ofInt(from, to);
        settleAnimator.setDuration(duration);
        settleAnimator.setTarget(bodyLayout);
        settleAnimator.addUpdateListener(animation -> {
            int currentValue = (int) animation.getAnimatedValue();
            setTopMargin(currentValue);
            notifyPullProgress();
        });
        settleAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Ending at 0 counts as a reset; any other target counts as settled and is
                // followed by a trigger check. Both are skipped when no callback is set.
                boolean shouldReset = to == 0;
                if (callback != null) {
                    if (shouldReset) {
                        callback.onPullReset();
                    } else {
                        callback.onPullSettled();
                        checkPullTrigger();
                    }
                }
            }
        });
        if (startDelay > 0) {
            settleAnimator.setStartDelay(startDelay);
        }
        settleAnimator.start();
    }

    /**
     * Calls onPullReleased once per pull when the body is at or past 40% of the maximum; its
     * return value decides whether later checks are skipped. refreshPending is consumed either
     * way. On tablets a successful trigger also collapses the pull after 100 ms.
     */
    public void checkPullTrigger() {
        if (!pullTriggered && callback != null && bodyLayout.getTop() >= getMaxPullDistance() * TRIGGER_RATIO) {
            pullTriggered = callback.onPullReleased(refreshPending);
            refreshPending = false;
            if (DeviceUtils.isTabletDevice2(AppResources.getInstance().getContext()) && pullTriggered) {
                collapse(true);
            }
        }
    }

    /**
     * Progress is top divided by the maximum, snapped to 0 below 0.09 and to 1 above 0.95. Example
     * with max 1000: top 80 gives 0, top 500 gives 0.5, top 960 gives 1.
     */
    private void notifyPullProgress() {
        if (callback != null) {
            float progress = bodyLayout.getTop() * 1.0f / getMaxPullDistance();
            double progress2 = progress;
            if (progress2 < 0.09) {
                progress = 0.0f;
            } else if (progress2 > 0.95) {
                progress = 1.0f;
            }
            callback.onPullProgress(progress);
        }
    }


    /**
     * Records whether the gesture scrolled and closes the pull on an upward fling; onDown and
     * onFling return false.
     */
    class PullGestureListener implements GestureDetector.OnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            scrolled = false;
            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            scrolled = true;
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // velocityY < 0 is an upward fling; the close replaces the settle started on ACTION_UP
            // because animateMargin cancels it.
            if (bodyLayout.getTop() > 0 && velocityY < 0) {
                animateTo(bodyLayout.getTop(), 0);
            }
            return false;
        }
    }
    
    /**
     * 下拉与滚动状态的回调
     */
    public interface PullCallback {

        /**
         * Called when the guide's intro animation starts.
         */
        void onPullStarted();

        /**
         * Called by checkPullTrigger with the pending refresh flag; returning true suppresses
         * further triggers until collapse or resetTopMargin.
         */
        boolean onPullReleased(boolean allowRefresh);

        /**
         * Called when a settle animation ends at a nonzero margin.
         */
        void onPullSettled();

        /**
         * Called when the margin returns to 0 through a reset, a settle or the guide's reset
         * animation.
         */
        void onPullReset();

        /**
         * Receives the snapped progress from notifyPullProgress.
         */
        void onPullProgress(float progress);

        /**
         * Receives each scroll state from the body while scrolling is enabled.
         */
        void onPullStateChanged(int newState);
    }
}
