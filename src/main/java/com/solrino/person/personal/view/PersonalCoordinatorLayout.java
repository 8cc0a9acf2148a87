/*
 * Hosts a vertically stacked page that scrolls itself. Children are laid out top to bottom, the
 * view tagged as pull-refresh is placed above the top edge, and scrollY is clamped between the
 * negative guideScrollY (content pulled down) and maxScrollY (head scrolled away). Finger drags
 * and nested scrolls from a RecyclerView or NestedScrollView move this view first. Releases and
 * flings either run the OverScroller, which computeScroll applies frame by frame, or, when scrollY
 * is 0 or below, snap to the top or guide edge through scrollToEdge. The touch and nested-scroll
 * paths share touchState, the scroller and flags such as touchInHover and flinging, while a
 * one-shot pull-down hint chains guideAnimator, bounceAnimator and restoreAnimator into
 * dismissGuide, and setGuideViewStub must run before startGuideAnimation for the hint view to
 * appear.
 */
package com.solrino.person.personal.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.OverScroller;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.NestedScrollingParent;
import androidx.core.view.NestedScrollingParentHelper;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import app.appinit.AppResources;
import app.log.AppLogger;
import com.solrino.base.utils.DensityUtils;
import com.solrino.collect.yocamediaplayer.utils.DisplayUtils;
import com.solrino.person.R;
import com.solrino.base.utils.SpUtils;

public class PersonalCoordinatorLayout extends FrameLayout implements NestedScrollingParent {

    private static final String TAG = "PersonalCoordinatorLayout";

    /**
     * Marks that no pointer has been captured yet; activePointerId takes the first pointer's id on
     * ACTION_DOWN.
     */
    private static final int NO_POINTER = -1;
    /**
     * Values of touchState. onInterceptTouchEvent sets STATE_DRAGGING when a gesture first passes
     * the slop horizontally and STATE_FLINGING when it passes vertically. Both require STATE_IDLE,
     * so one gesture gets only one of them; ACTION_UP, ACTION_CANCEL, handleRelease and
     * onStopNestedScroll reset it.
     */
    private static final int STATE_IDLE = 0;
    private static final int STATE_DRAGGING = 1;
    private static final int STATE_FLINGING = 2;
    /**
     * Distance in dp kept between the window bottom and the guide position: guideScrollY =
     * -(windowHeight - dip2px(315)), e.g. a 2000 px window at 3x density gives -(2000 - 945) =
     * -1055.
     */
    private static final int GUIDE_OFFSET_DP = 315;
    /**
     * Targets for scrollToEdge, also stored in scrollState by onScrollChanged to record which edge
     * was last reached.
     */
    private static final int SCROLL_TO_TOP = 0;
    private static final int SCROLL_TO_GUIDE = 1;
    /**
     * Set in bindViews on the pull-refresh container; layoutChildren recognises that child by this
     * tag and places it above the content instead of stacking it.
     */
    private static final String PULL_REFRESH_TAG = "PULL_REFRESH_VIEW_TAG";
    private ViewGroup pullRefreshContainer; // 下拉刷新容器
    private ViewGroup headContainer; // 头部容器
    private ViewGroup hoverContainer; // 悬停容器
    private ViewGroup mainContainer; // 主内容容器

    private View pullRefreshHeader;
    private int touchState;
    private OverScroller scroller;
    private boolean vertical = true;

    /** Dimensions. */
    private int pullRefreshTop; // 下拉刷新距离顶部的高度
    /**
     * Upper clamp used by scrollTo and by the nested pre-scroll, recomputed in every onLayout.
     */
    private int maxScrollY; // 最大滚动距离距离顶部的高度
    /**
     * Lower, negative clamp used by scrollTo and the target of SCROLL_TO_GUIDE.
     */
    private int guideScrollY; // 下拉时允许的最小滚动值
    /**
     * Measured head height minus maxScrollOffsetExtra; onNestedPreFling takes flings away from the
     * top only while scrollY is below it.
     */
    private int headScrollRange; // 头部可Fling范围
    /**
     * Subtracted from maxScrollY, headScrollRange and the main container's height, so that many
     * pixels of the head stay in view when fully scrolled.
     */
    private int maxScrollOffsetExtra;
    private NestedScrollingParentHelper nestedScrollHelper;

    /** Touch tracking. */
    private VelocityTracker velocityTracker;
    private int activePointerId = NO_POINTER;
    /**
     * Paging slop from ViewConfiguration, used for both horizontal and vertical intent in
     * onInterceptTouchEvent.
     */
    private int touchSlop;
    /**
     * scrollY at the last onScrollSettled that acted; the sign of the change since then picks the
     * snap direction.
     */
    private int lastSettledY;
    /**
     * Reused buffer for headContainer.getLocationOnScreen, so no array is allocated per move
     * event.
     */
    private int[] headLocation = new int[2];
    /**
     * Status bar height plus 150 dp, in screen coordinates; onScrollSettled snaps only while the
     * head's top lies below it.
     */
    private int guideTriggerY;
    /**
     * Threshold in settleScroll that only changes snap durations; animateToGuideOffset overwrites
     * it.
     */
    private int reboundOffset; // 决定回弹方向的阈值
    private ValueAnimator guideAnimator; // 引导提示区域的动画
    private ValueAnimator collapseAnimator; // 滚动回到顶部的动画
    private ValueAnimator bounceAnimator; // 引导提示区域反复回弹动画
    private ValueAnimator restoreAnimator; // 回弹到初始高度动画
    private ValueAnimator arrowAnimator; // 引导箭头循环回弹动画
    private ValueAnimator guideAlphaAnimator; // 引导提示区域渐变动画
    /**
     * SCROLL_TO_TOP or SCROLL_TO_GUIDE, updated only in onScrollChanged while a listener is set;
     * scrollToTop acts only when it is SCROLL_TO_GUIDE.
     */
    private int scrollState = 0;
    private float lastTouchY = 0;
    private int guideBaseHeight;
    private int guideBounceOffset;
    /**
     * Set by startFling; onStopNestedScroll skips the settle step when a fling started during the
     * nested scroll.
     */
    private boolean flinging;
    private int downY = 0;
    private int downX = 0;
    private boolean isDragging = false;
    private ConstraintLayout guideView;
    private View guideArrowView;
    private ScrollListener scrollListener;
    private boolean touchInHover = false; // 是否在悬浮区域内
    private boolean scrollingEnabled = true;
    /**
     * Pixels travelled by each swing of the hint bounce.
     */
    private int bounceDistance = 35;
    /**
     * Lets dismissGuide run its teardown at most once per instance.
     */
    private boolean guideDismissed;
    /**
     * Read from the stored "has_show_pull_down_anim" flag at construction; when true, neither
     * setGuideViewStub nor startGuideAnimation does anything.
     */
    private boolean guideShown;
    /**
     * Run once by computeScroll after the scroller has finished, then cleared.
     */
    private Runnable pendingAction;
    private boolean useHeadForMaxScroll = true;
    /**
     * Set by scrollToEdge; dispatchTouchEvent rejects every touch for 400 ms after it.
     */
    private long lastScrollTime = 0L;

    /**
     * Called from onScrollChanged on every scroll change, plus a single call each time scrollY
     * comes within 30 px of 0 or of guideScrollY.
     */
    public interface ScrollListener {

        void onScrolled(int scrollY);

        void onTopReached();

        void onGuideReached();
    }

    public PersonalCoordinatorLayout(@NonNull Context context) {
        this(context, null);
    }

    public PersonalCoordinatorLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PersonalCoordinatorLayout(@NonNull Context context,
            @Nullable AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initScroller();
    }

    /**
     * True when (x, y), in this view's coordinates, falls in the rectangle from the head's
     * top-left to the hover container's bottom-right, shifted by the current scroll so it matches
     * where those children are drawn.
     */
    private boolean isTouchInHover(int x, int y) {
        int scrollX = getScrollX();
        int scrollY = getScrollY();
        int left = headContainer.getLeft() - scrollX;
        int top = headContainer.getTop() - scrollY;
        int bottom = hoverContainer.getBottom() - scrollY;
        int right = hoverContainer.getRight() - scrollX;
        return DensityUtils.isPointInRect(new Rect(left, top, right, bottom), x, y);
    }

    /**
     * True within 400 ms of the last scrollToEdge call, which covers the 300 or 400 ms snap that
     * call started.
     */
    private boolean isInScrollCooldown() {
        long timeDiff = System.currentTimeMillis() - lastScrollTime;
        return timeDiff < 400;
    }

    /**
     * 子视图布局定位方法
     */
    private void layoutChildren(int left, int top, int right, int bottom, boolean alwaysRecalculate) {
        // Stacks visible children along the main axis in child order, each starting after the
        // previous child's end margin; GONE children take no space. Example, vertical with
        // paddingTop 0: a child with topMargin 10, height 100 and bottomMargin 5 sits at 10..110,
        // and the next child's top margin is added to 115. In vertical mode the left edge is only
        // the left margin, without paddingLeft.
        int childCount = getChildCount();
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        int contentStart = paddingTop;
        if (!vertical) {
            contentStart = paddingLeft;
        }

        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams childLp = (LayoutParams) child.getLayoutParams();

            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();

            Object tag = child.getTag();
            // The pull-refresh child does not advance contentStart. Its bottom sits bottomMargin
            // above paddingTop, so with paddingTop 0 it stays out of view until scrollY goes
            // negative.
            if (tag != null && tag instanceof String && PULL_REFRESH_TAG.equals(tag)) {
                // 下拉刷新容器放在内容上方
                int l = childLp.leftMargin + paddingLeft;
                int t = paddingTop - childHeight - childLp.bottomMargin;
                child.layout(l, t, l + childWidth, t + childHeight);
            } else {
                int l, t, start;
                if (vertical) {
                    t = contentStart + childLp.topMargin;
                    l = childLp.leftMargin;
                    start = t;
                } else {
                    l = contentStart + childLp.leftMargin;
                    t = childLp.topMargin;
                    start = l;
                }

                child.layout(l, t, l + childWidth, t + childHeight);

                contentStart = start + childHeight + (vertical
                        ? childLp.bottomMargin
                        : childLp.rightMargin);
            }
        }
    }

    /**
     * dy is the pixel change since the last move, positive when the finger goes up. It goes
     * straight to scrollBy, so scrollTo clamps the drag.
     */
    private void handleDrag(MotionEvent event, int dy) {
        addVelocityTrackerEvent(event);
        if (Math.abs(dy - downY) > touchSlop) {
            isDragging = true;
        }
        scrollBy(getScrollX(), dy);
    }

    /**
     * Velocity is taken in pixels per second and negated so that positive means the finger moved
     * up, the convention flingOrSettle expects; the tracker is then recycled and touchState reset.
     */
    private void handleRelease(MotionEvent event, int scrollSpan) {
        addVelocityTrackerEvent(event);
        velocityTracker.computeCurrentVelocity(1000);
        flingOrSettle(-(int) velocityTracker.getYVelocity(activePointerId));
        isDragging = false;
        flinging = false;
        releaseVelocityTracker();
        touchState = STATE_IDLE;
    }

    private void releaseVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /**
     * The target depends only on isScrollUp: true snaps to the top edge, false to the guide edge.
     * The test scrollY < reboundOffset only picks the duration, giving 400 ms to whichever edge is
     * farther away. Example with reboundOffset -950: a release at -1000 going up takes 400 ms to
     * reach the top, while one at -200 going up takes 300 ms.
     */
    private void settleScroll(int scrollY, boolean isScrollUp) {
        if (-scrollY > -reboundOffset) {
            if (isScrollUp) {
                scrollToEdge(SCROLL_TO_TOP, 400);
            } else {
                scrollToEdge(SCROLL_TO_GUIDE, 300);
            }
        } else {
            if (isScrollUp) {
                scrollToEdge(SCROLL_TO_TOP, 300);
            } else {
                scrollToEdge(SCROLL_TO_GUIDE, 400);
            }
        }
        postInvalidate();
    }

    /**
     * True for a vertical gesture (STATE_FLINGING) that started on the head or hover area;
     * onInterceptTouchEvent then takes the touch from the children.
     */
    private boolean isDraggingVertically() {
        return touchState == STATE_FLINGING && touchInHover;
    }

    /**
     * 开始指示图标动画
     */
    private void startArrowAnimation() {
        // Moves the hint arrow 4 px down and back every 400 ms with no end; only dismissGuide
        // stops it.
        if (guideArrowView == null) {
            return;
        }
        if (arrowAnimator != null && arrowAnimator.isRunning()) {
            arrowAnimator.cancel();
        }
        arrowAnimator = ObjectAnimator.ofFloat(guideArrowView, "translationY", 0, 4);
        arrowAnimator.setDuration(400);
        arrowAnimator.setRepeatCount(ValueAnimator.INFINITE);
        arrowAnimator.setRepeatMode(ValueAnimator.REVERSE);
        arrowAnimator.setTarget(guideArrowView);
        arrowAnimator.start();
    }

    /**
     * 开始整个蒙层渐变动画
     *
     * @param startAlpha 开始透明度
     * @param endAlpha   结束透明度
     */
    private void startGuideFade(int startAlpha, int endAlpha, long duration) {
        // Shows the hint view and animates its alpha; the int bounds are used as float alpha, so
        // callers pass 0 or 1.
        if (guideView == null) {
            return;
        }
        guideView.setVisibility(View.VISIBLE);
        if (guideAlphaAnimator != null && guideAlphaAnimator.isRunning()) {
            guideAlphaAnimator.cancel();
        }
        guideAlphaAnimator = ObjectAnimator.ofFloat(guideView, "alpha", startAlpha, endAlpha);
        guideAlphaAnimator.setDuration(duration);
        guideAlphaAnimator.setTarget(guideView);
        guideAlphaAnimator.start();
    }

    /**
     * 开始反复回弹动画
     */
    private void startBounceAnimation() {
        // Swings scrollY between -guideBounceOffset and -(guideBounceOffset - bounceDistance), 700
        // ms per pass. A repeat count of 2 in reverse mode gives three passes that end on the
        // second value, which is where startRestoreAnimation begins.
        if (bounceAnimator != null && bounceAnimator.isRunning()) {
            bounceAnimator.cancel();
        }
        bounceAnimator = ValueAnimator.ofInt(guideBounceOffset, guideBounceOffset - bounceDistance);
        bounceAnimator.setDuration(700);
        bounceAnimator.setRepeatCount(2);
        bounceAnimator.setRepeatMode(ValueAnimator.REVERSE);
        bounceAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                int scrollY = (int) animation.getAnimatedValue();
                // Values are negated because the hint pulls the content down into negative
                // scrollY; scrollTo still clamps them at guideScrollY.
                scrollTo(0, -scrollY);
            }
        });
        bounceAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                startRestoreAnimation();
            }
        });
        bounceAnimator.start();
    }

    /**
     * Runs when a nested scroll stops without a fling. It acts only if scrollY changed since the
     * last settle and the head's screen top is below guideTriggerY. A drop in scrollY goes to the
     * guide edge and a rise goes to the top. Example: lastSettledY 0 and current -300 give dy
     * -300, so scrollUp is true and settleScroll gets false, picking SCROLL_TO_GUIDE.
     */
    private void onScrollSettled() {
        int currentY = getScrollY();
        if (currentY == lastSettledY) {
            return;
        }
        headContainer.getLocationOnScreen(headLocation);
        if (headLocation[1] > guideTriggerY) {
            int dy = currentY - lastSettledY;
            boolean scrollUp = dy <= 0;
            settleScroll(currentY, !scrollUp);
            lastSettledY = currentY;
        }
    }

    private void addVelocityTrackerEvent(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
    }

    /**
     * 判断子视图是否可以在指定方向滚动
     */
    private boolean canChildScrollUp(View nsv, int direction) {
        // Passes the direction straight to canScrollVertically; -1 asks whether the child can
        // still scroll toward its top.
        return nsv.canScrollVertically(direction);
    }

    /**
     * 开始回弹到初始高度动画
     */
    private void startRestoreAnimation() {
        // Brings scrollY from -(guideBounceOffset - bounceDistance) back to 0 over 500 ms while
        // fading the hint out, and tears the hint down through dismissGuide when it ends.
        if (restoreAnimator != null && restoreAnimator.isRunning()) {
            restoreAnimator.cancel();
        }
        int startScrollY = guideBounceOffset - bounceDistance;
        restoreAnimator = ValueAnimator.ofInt(startScrollY, 0);
        restoreAnimator.setDuration(500);
        restoreAnimator.start();
        restoreAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int scrollY = (int) animation.getAnimatedValue();
                scrollTo(0, -scrollY);
            }
        });
        restoreAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                startGuideFade(1, 0, 500);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                dismissGuide(true);
            }
        });
        restoreAnimator.start();
    }

    /**
     * 下拉时滚动
     */
    private void dispatchChildScrollUp(View target, int dx, int dy, int[] consumed) {
        // Handles dy < 0. The parent takes the whole dy only when the child is at its top: a
        // NestedScrollView that cannot scroll toward -1, or a RecyclerView whose item 0 is laid
        // out with its top at 0 or lower down. For any other target type the parent always takes
        // it; otherwise consumed[1] is 0 and the child scrolls itself.
        boolean canScroll;
        boolean canScrollUp = true;
        if (target instanceof NestedScrollView) {
            NestedScrollView ntv = (NestedScrollView) target;
            canScroll = canChildScrollUp(ntv, -1);
            canScrollUp = !canScroll;
        } else if (target instanceof RecyclerView) {
            RecyclerView recyclerView = (RecyclerView) target;
            canScroll = canRecyclerViewScrollUp(recyclerView);
            canScrollUp = !canScroll;
        }
        if (canScrollUp) {
            scrollByY(dy);
            consumed[1] = dy;
        } else {
            consumed[1] = 0;
        }
    }

    /**
     * 上滑时滚动
     */
    private void dispatchChildScrollDown(View target, int dx, int dy, int[] consumed) {
        // Handles dy > 0: the parent consumes up to the room left below maxScrollY and leaves the
        // rest to the child. Example: maxScrollY 600, scrollY 550 and dy 80 give a gap of 50, so
        // 50 is consumed and the child gets 30. At or past maxScrollY nothing is written to
        // consumed.
        int scrollY = getScrollY();
        if (scrollY < maxScrollY) {
            int gap = maxScrollY - getScrollY();
            if (gap < dy) {
                scrollByY(gap);
                consumed[1] = gap;
            } else {
                scrollByY(dy);
                consumed[1] = dy;
            }
        }
    }

    /**
     * A positive velocity flings with no y bound and relies on the maxScrollY clamp in scrollTo. A
     * negative one is bounded to 0..current scrollY, so a fling toward the top stops at 0 and
     * never enters the pull-down range.
     */
    private void startFling(int initialVelocity) {
        flinging = true;
        if (initialVelocity >= 0) {
            scroller.fling(0, getScrollY(), 0, initialVelocity,
                    0, 0, Integer.MIN_VALUE, Integer.MAX_VALUE);
        } else {
            scroller.fling(0, getScrollY(), 0, initialVelocity,
                    0, 0, 0, getScrollY());
        }

        postInvalidate();
    }

    private void scrollByY(int dy) {
        scrollBy(getScrollX(), dy);
    }

    /**
     * Stops any running scroll so the new one starts from the current scrollY.
     */
    private void flingOrSettle(int initialVelocity) {
        if (!scroller.isFinished()) {
            scroller.forceFinished(true);
        }
        settleOrFling(initialVelocity);
    }

    /**
     * When scrollY is 0 or below (at rest or pulled down), the release snaps through settleScroll,
     * with positive velocity meaning toward the top; when scrollY is above 0, the scroller flings.
     */
    private void settleOrFling(int initialVelocity) {
        int scrollY = getScrollY();
        if (scrollY <= 0) {
            settleScroll(scrollY, initialVelocity > 0);
        } else {
            startFling(initialVelocity);
        }
    }

    /**
     * Called from every constructor, before inflation finishes, so it sets only values that need
     * no child view: the paging touch slop, a scroller with a decelerating curve, the screen
     * height used for the hint, and the stored hint flag.
     */
    private void initScroller() {
        nestedScrollHelper = new NestedScrollingParentHelper(this);
        final ViewConfiguration viewConfiguration = ViewConfiguration.get(getContext());
        touchSlop = viewConfiguration.getScaledPagingTouchSlop();
        scroller = new OverScroller(getContext(), new DecelerateInterpolator());
        guideBaseHeight = DensityUtils.getScreenHeight(AppResources.getInstance().getContext());
        guideShown = (boolean) SpUtils.getValue(AppResources.getInstance().getContext(), "has_show_pull_down_anim", false);
    }

    private void resetVelocityTracker() {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        } else {
            velocityTracker.clear();
        }
    }

    /**
     * Runs from onFinishInflate. The head, hover and main containers must exist in the layout,
     * because onMeasure and onLayout use them without null checks. reboundOffset = -(0.7 *
     * screenHeight - 150 dp); e.g. a 2000 px screen at 3x gives -(1400 - 450) = -950.
     */
    private void bindViews(Context context) {
        pullRefreshContainer = findViewById(R.id.pullRefreshContainer);
        if (pullRefreshContainer != null) {
            pullRefreshContainer.setTag(PULL_REFRESH_TAG);
        }
        headContainer = findViewById(R.id.headContainer);
        hoverContainer = findViewById(R.id.hoverContainer);
        mainContainer = findViewById(R.id.mainContainer);
        pullRefreshHeader = findViewById(R.id.pull_refresh_header);
        reboundOffset = -(int) (DisplayUtils.getScreenHeight(context) * 0.7f - DensityUtils.dip2px(context, 150f));
        guideScrollY = -(DisplayUtils.getWindowHeight(context) - DisplayUtils.dip2px(context, GUIDE_OFFSET_DP));
        guideTriggerY = DisplayUtils.getStatusBarHeight(context) + DensityUtils.dip2px(context, 150f);
    }

    /**
     * True whenever the single child plus vertical padding is taller than the NestedScrollView or
     * the view has scrolled, so a taller child counts even at scroll 0; with no child it returns
     * false.
     */
    private boolean canNestedScrollViewScrollDown(NestedScrollView recyclerView) {
        boolean scrollUp = false;
        View child = recyclerView.getChildAt(0);
        if (child != null) {
            int childHeight = child.getHeight();
            int parentHeight = recyclerView.getHeight();
            int paddingTop = recyclerView.getPaddingTop();
            int paddingBottom = recyclerView.getPaddingBottom();
            if (parentHeight < childHeight + paddingTop + paddingBottom
                    || recyclerView.getScrollY() > 0) {
                scrollUp = true;
            }
        }
        return scrollUp;
    }

    /**
     * False with no layout manager or no laid-out children. True when item 0 is not laid out,
     * meaning it has scrolled away; otherwise true only if item 0's top is above the
     * RecyclerView's top.
     */
    private boolean canRecyclerViewScrollUp(RecyclerView recyclerView) {
        boolean scrollUp = false;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null || layoutManager.getChildCount() == 0) {
            return false;
        }
        View child = layoutManager.findViewByPosition(0);
        if (child != null) {
            scrollUp = child.getTop() < 0;
        } else {
            scrollUp = true;
        }
        return scrollUp;
    }

    /**
     * Acts only when onScrollChanged last recorded the guide edge, which requires a listener to be
     * set.
     */
    public void scrollToTop() {
        if (scrollState == SCROLL_TO_GUIDE) {
            scrollToEdge(SCROLL_TO_TOP, 300);
        }
    }

    /**
     * The scroll is applied through computeScroll and scrollTo, so the result stays within
     * guideScrollY..maxScrollY.
     */
    public void smoothScrollBy(int dy, int duration) {
        if (scroller != null) {
            scroller.startScroll(getScrollX(), getScrollY(), 0, dy, duration);
            postInvalidate();
        }
    }

    /**
     * Also replaces reboundOffset, which changes later snap durations. A negative offset scrolls
     * from offset to 0 over 400 ms with touches blocked, then reports onTopReached and starts the
     * hint after 200 ms; for 0 or more the hint starts at once.
     */
    public void animateToGuideOffset(final int offset) {
        reboundOffset = offset;
        if (offset < 0) {
            collapseAnimator = ValueAnimator.ofInt(offset, 0);
            collapseAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                    int scrollY = (int) animation.getAnimatedValue();
                    scrollTo(0, scrollY);
                }
            });
            collapseAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationCancel(Animator animation) {
                    super.onAnimationCancel(animation);
                    setScrollingEnabled(true);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    startGuideAnimation(200);
                    setScrollingEnabled(true);
                    if (scrollListener != null) {
                        scrollListener.onTopReached();
                    }
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    setScrollingEnabled(false);
                }
            });
            collapseAnimator.setDuration(400);
            collapseAnimator.start();
        } else {
            startGuideAnimation(0);
        }
    }

    /**
     * Returns early when the stored flag was already set at construction, and writes the flag
     * before any step of the hint runs.
     */
    public void startGuideAnimation(long startDelay) {
        if (guideShown) {
            return;
        }
        SpUtils.putValue(AppResources.getInstance().getContext(), "has_show_pull_down_anim", true);
        AppLogger.common(TAG, "start guide animation and animation start delay:" + startDelay);
        if (guideAnimator != null && guideAnimator.isRunning()) {
            guideAnimator.cancel();
        }
        // Example: a 2100 px screen gives guideBounceOffset 700, so the content is pulled to -700,
        // or to guideScrollY if that is higher, over 500 ms while the hint fades in; the bounce
        // and arrow animations then start.
        guideBounceOffset = guideBaseHeight / 3;
        guideAnimator = ValueAnimator.ofInt(0, guideBounceOffset);
        guideAnimator.setDuration(500);
        guideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                int scrollY = (int) animation.getAnimatedValue();
                scrollTo(0, -scrollY);
            }
        });
        guideAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                startGuideFade(0, 1, 500);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                startBounceAnimation();
                startArrowAnimation();
            }
        });
        guideAnimator.setStartDelay(startDelay);
        guideAnimator.start();
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        if (scroller.computeScrollOffset()) {
            scrollTo(getScrollX(), scroller.getCurrY());
            postInvalidate();
        } else if (pendingAction != null) {
            pendingAction.run();
            pendingAction = null;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Drops every touch, the children's included, during the 400 ms lock after scrollToEdge,
        // and whenever scrolling is disabled, since super is then not called.
        if (isInScrollCooldown()) {
            return false;
        }
        if (scrollingEnabled && super.dispatchTouchEvent(ev)) {
            return true;
        }
        return false;
    }

    @Override
    public int getNestedScrollAxes() {
        return nestedScrollHelper.getNestedScrollAxes();
    }

    /**
     * fade is only logged; either way the hint view is hidden and removed from this view's parent.
     */
    public void dismissGuide(boolean fade) {
        // Runs once. Listeners are removed before each cancel(), so no end callback starts the
        // next guide step or re-enters here.
        if (guideDismissed) {
            return;
        }
        guideDismissed = true;
        AppLogger.common(TAG, "play the whole guide animation:" + fade);
        if (guideAnimator != null) {
            if (guideAnimator.getListeners() != null) {
                guideAnimator.removeAllListeners();
            }
            guideAnimator.cancel();
            guideAnimator = null;
        }

        if (bounceAnimator != null) {
            if (bounceAnimator.getListeners() != null) {
                bounceAnimator.removeAllListeners();
            }
            bounceAnimator.cancel();
            bounceAnimator = null;
        }

        if (restoreAnimator != null) {
            if (restoreAnimator.getListeners() != null) {
                restoreAnimator.removeAllListeners();
            }
            restoreAnimator.cancel();
            restoreAnimator = null;
        }

        if (arrowAnimator != null) {
            arrowAnimator.cancel();
            if (guideAlphaAnimator.getListeners() != null) {
                guideAlphaAnimator.removeAllListeners();
            }
            arrowAnimator = null;
        }
        if (guideAlphaAnimator != null) {
            guideAlphaAnimator.cancel();
            if (guideAlphaAnimator.getListeners() != null) {
                guideAlphaAnimator.removeAllListeners();
            }
            guideAlphaAnimator = null;
        }
        if (guideView != null) {
            guideView.setVisibility(View.GONE);
        }
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(guideView);
        }
    }

    /**
     * Starts a scroller run from the current scrollY to pullRefreshTop or guideScrollY and begins
     * the 400 ms touch lock; any other type only sets the lock.
     */
    public void scrollToEdge(int type, int duration) {
        int currentY = getScrollY();
        lastScrollTime = System.currentTimeMillis();
        if (type == SCROLL_TO_TOP) {
            int dy = pullRefreshTop - currentY;
            scroller.startScroll(getScrollX(), currentY, 0, dy, duration);
            postInvalidate();
        } else if (type == SCROLL_TO_GUIDE) {
            int targetY = guideScrollY - currentY;
            scroller.startScroll(getScrollX(), currentY, 0, targetY, duration);
            postInvalidate();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (collapseAnimator != null) {
            collapseAnimator.removeAllListeners();
            collapseAnimator.cancel();
            collapseAnimator = null;
            setScrollingEnabled(true);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bindViews(getContext());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE: {
                addVelocityTrackerEvent(ev);
                lastTouchY = y;
                final int xDiff = Math.abs(x - downX);
                final int yDiff = Math.abs(y - downY);
                if (xDiff > touchSlop && xDiff >= yDiff) {
                    if (xDiff > yDiff) {
                        if (touchState == STATE_IDLE) {
                            touchState = STATE_DRAGGING;
                        }
                    }
                } else if (yDiff > touchSlop) {
                    dismissGuide(false);
                    if (yDiff > xDiff) {
                        if (touchState == STATE_IDLE) {
                            touchState = STATE_FLINGING;
                            isDragging = true;
                        }
                    }
                }
                if (touchState != STATE_IDLE) {
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                if (isDraggingVertically()) {
                    return true;
                }
            }
            break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                touchState = STATE_IDLE;
            }
            break;
            case MotionEvent.ACTION_DOWN: {
                // Stops a running fling or snap, starts a fresh velocity track and records the
                // down point that the slop checks compare against.
                touchInHover = isTouchInHover(x, y);
                if (!scroller.isFinished()) {
                    scroller.forceFinished(true);
                }
                resetVelocityTracker();
                addVelocityTrackerEvent(ev);
                activePointerId = ev.getPointerId(0);
                downX = x;
                downY = y;
                lastTouchY = downY;
                isDragging = false;
            }
            break;
            default:
                break;
        }
        // All other events fall back to FrameLayout's default, and only while scrolling is
        // enabled.
        if (scrollingEnabled && super.onInterceptTouchEvent(ev)) {
            return true;
        }
        return false;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        layoutChildren(l, t, r, b, false);
        if (useHeadForMaxScroll) {
            maxScrollY = Math.max(0, headContainer.getBottom() - maxScrollOffsetExtra);
        } else {
            int lastIndex = getChildCount() - 1;
            View lastChild = getChildAt(lastIndex);
            maxScrollY = Math.max(0, lastChild.getBottom() - getMeasuredHeight() - maxScrollOffsetExtra);
        }
        if (pullRefreshContainer != null) {
            pullRefreshTop = Math.min(0, pullRefreshContainer.getTop());
        } else {
            pullRefreshTop = 0;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // FrameLayout first measures every child with the parent's spec; head and main are then
        // measured again.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 获取高度的测量模式和尺寸
        int layoutDir = View.MeasureSpec.getMode(heightMeasureSpec);
        int totalHeight = View.MeasureSpec.getSize(heightMeasureSpec);
        // 测量头部容器
        int headHeightSpec = View.MeasureSpec.makeMeasureSpec(totalHeight, 0);
        measureChildWithMargins(headContainer, widthMeasureSpec, 0, headHeightSpec, 0);
        headScrollRange = headContainer.getMeasuredHeight() - maxScrollOffsetExtra;
        // 计算主内容容器可用高度
        int contentAvailableHeight = totalHeight - hoverContainer.getMeasuredHeight() - maxScrollOffsetExtra;
        int mainHeightSpec = View.MeasureSpec.makeMeasureSpec(contentAvailableHeight,
                layoutDir);

        // 测量主内容容器
        measureChildWithMargins(mainContainer, widthMeasureSpec, 0, mainHeightSpec, 0);
    }

    @Override
    public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
        return false;
    }

    @Override
    public boolean onNestedPreFling(View view, float velocityX, float velocityY) {
        if (touchInHover) {
            return false;
        }
        if (Math.abs(velocityX) > Math.abs(velocityY)) {
            // Not trying to scroll vertically
            return false;
        }
        if (view instanceof RecyclerView) {
            if (velocityY < 0) {
                if (canRecyclerViewScrollUp((RecyclerView) view)) {
                    return false;
                } else {
                    flingOrSettle((int) velocityY);
                    return true;
                }
            } else {
                if (getScrollY() < headScrollRange) {
                    flingOrSettle((int) velocityY);
                    return true;
                }
            }
        } else if (view instanceof NestedScrollView) {
            if (velocityY < 0) {
                NestedScrollView nsv = (NestedScrollView) view;
                if (canNestedScrollViewScrollDown(nsv)) {
                    return false;
                } else {
                    flingOrSettle((int) velocityY);
                    return true;
                }
            } else {
                if (getScrollY() < headScrollRange) {
                    flingOrSettle((int) velocityY);
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        if (touchInHover) {
            return;
        }
        if (dy > 0) {
            dispatchChildScrollDown(target, dx, dy, consumed);
        } else if (dy < 0) {
            dispatchChildScrollUp(target, dx, dy, consumed);
        }
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int axes) {
        nestedScrollHelper.onNestedScrollAccepted(child, target, axes);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onScrolled(getScrollY());
            if (scrollState != SCROLL_TO_TOP
                    && (Math.abs(getScrollY()) < 30)) {
                scrollState = SCROLL_TO_TOP;
                scrollListener.onTopReached();
            }
            if (scrollState != SCROLL_TO_GUIDE
                    && (Math.abs(getScrollY() - guideScrollY)
                    < 30)) {
                scrollState = SCROLL_TO_GUIDE;
                scrollListener.onGuideReached();
            }
        }
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int axes) {
        flinging = false;
        return true;
    }

    @Override
    public void onStopNestedScroll(View target) {
        nestedScrollHelper.onStopNestedScroll(target);
        if (!flinging) {
            onScrollSettled();
        }
        flinging = false;
        touchState = STATE_IDLE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                handleRelease(event, 0);
            }
            break;
            case MotionEvent.ACTION_MOVE: {
                float y = event.getY();
                int dy = (int) (lastTouchY - y);
                lastTouchY = y;
                headContainer.getLocationOnScreen(headLocation);
                if (headLocation[1] < y) {
                    handleDrag(event, dy);
                }
            }
            break;
            default:
                break;
        }
        if (scrollingEnabled && super.onTouchEvent(event)) {
            return true;
        }
        return false;
    }

    @Override
    public void scrollTo(int x, int y) {
        if (y < 0) {
            y = Math.max(y, guideScrollY);
        } else {
            y = Math.min(y, maxScrollY);
        }
        super.scrollTo(x, y);
    }

    /**
     * Inflates the hint once, hidden, at 60% of the screen height. Both casts require the inflated
     * root to be a ConstraintLayout whose parent is a ConstraintLayout, and the arrow found here
     * is what startArrowAnimation moves.
     */
    public void setGuideViewStub(ViewStub viewStub) {
        if (guideShown) {
            return;
        }

        if (viewStub != null && guideView == null) {
            guideView = (ConstraintLayout) viewStub.inflate();
            guideView.setVisibility(View.GONE);
            if (guideView != null) {
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) guideView.getLayoutParams();
                params.height = (int) (guideBaseHeight * 0.6);
                guideView.setLayoutParams(params);
                guideArrowView = guideView.findViewById(R.id.iv_pull_down_arrow);
            }
        }
    }

    /**
     * Read by onMeasure and onLayout, so a new value takes effect on the next measure and layout
     * pass.
     */
    public void setMaxScrollOffsetExtra(int maxScrollOffsetExtra) {
        this.maxScrollOffsetExtra = maxScrollOffsetExtra;
    }

    public void setScrollChangeListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public void setScrollingEnabled(boolean scrollingEnabled) {
        this.scrollingEnabled = scrollingEnabled;
    }

    @Override
    public void stopNestedScroll() {
        super.stopNestedScroll();
    }
}
