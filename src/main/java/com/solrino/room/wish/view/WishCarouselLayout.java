/*
 * Rotating container in a live room that turns wish-task updates into child item views and steps
 * through them on a timer. setData drops stale updates, then either rebuilds the children through
 * switchCarousel or refreshes progress items in place; a rebuild appends new views after the old
 * ones and removes the old ones when an out animation ends or on reattach. The view posts itself
 * as the timer: scheduleNext arms it, run advances the display and re-posts, and cancelCarousel,
 * also called on detach, clears pending posts and the animation listener.
 */
package com.solrino.room.wish.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.log.AppLogger;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.room.R;
import com.solrino.room.view.BeforeWishView;
import com.solrino.room.view.UXViewAnimator;
import com.solrino.room.wish.data.DataWishGift;
import com.solrino.room.wish.data.DataWishGiftListInfo;
import com.solrino.room.wish.data.DataWishGiftTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import anim.AnimationEndListener;

/**
 * 容纳不同的礼物控件,支持队列的切换;包括进度和完成
 */
public class WishCarouselLayout extends UXViewAnimator implements Runnable {

    private static final String TAG = "WishCarouselLayout";

    /**
     * Values match the wish types from getWishType; TYPE_PROGRESS is also used as the child-count
     * threshold in scheduleNext.
     */
    private static final int TYPE_NONE        = 0;
    private static final int TYPE_PROGRESS    = 1;    // 进度
    private static final int CAROUSEL_INTERVAL_MS     = 10 * 1000;

    private DataWishGiftTask wishTask;
    /**
     * TYPE_PROGRESS once a run is posted, and it stays so after that run; TYPE_NONE after
     * cancelCarousel. It keeps scheduleNext from posting twice.
     */
    private int scheduledState = TYPE_NONE;
    /**
     * -1 until the first accepted data, then the result of getWishType.
     */
    private int carouselType = -1;
    private boolean isAnchor;
    /**
     * Number of old children still waiting to be removed by clearRunnable after a switch.
     */
    private int previousChildCount;


    /**
     * Instantiates a new Wish carousel layout.
     *
     * @param context the context
     */
    public WishCarouselLayout(@NonNull Context context) {
        this(context, null);
    }

    private int carouselIntervalMs;

    /**
     * Instantiates a new Wish carousel layout.
     *
     * @param context the context
     * @param attrs   the attrs
     */
    public WishCarouselLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WishCarouselLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void init(Context context) {
        carouselIntervalMs = CAROUSEL_INTERVAL_MS;
        setAnimations(context, R.anim.live_anim_roll_view_in_enter, R.anim.live_anim_roll_view_out_enter);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Old views left by a switch cancelled on detach are removed now.
        if (previousChildCount > 0) {
            post(clearRunnable);
        }
        // Restarts the timer after a reattach; scheduleNext ignores this when a run is already
        // armed or there are fewer than two children.
        scheduleNext(CAROUSEL_INTERVAL_MS);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes this and clearRunnable from the message queue so neither runs against a detached
        // view.
        cancelCarousel();
    }

    @Override
    public void run() {
        // Progress wishes step to the next child; other types jump straight to the last child, the
        // newest one appended by switchCarousel.
        if (carouselType == TYPE_PROGRESS) {
            showNext();
        } else {
            setDisplayedChild(getChildCount() - 1);
        }

        // Re-posts only for progress wishes whose gift list is absent or has two or more entries:
        // with 3 gifts it steps every 10 s, with one gift it stops after this step. scheduledState
        // is left set, so scheduleNext stays a no-op until cancelCarousel.
        if (carouselType == TYPE_PROGRESS && !(this.wishTask != null && this.wishTask.getWishListTaskInfo() != null && this.wishTask.getWishListTaskInfo().getWishList() != null && this.wishTask.getWishListTaskInfo().getWishList().size() <= 1)) {
            postDelayed(this, carouselIntervalMs);
        }
    }

    /**
     * 设置数据
     *
     * @param wishTask
     * @param isAnchor
     */
    public void setData(DataWishGiftTask wishTask, boolean isAnchor) {
        if (!isValidUpdate(wishTask)) {
            AppLogger.log(TAG, "Illegal data, filter it");
            return;
        }

        this.isAnchor       = isAnchor;
        boolean isNewWish   = this.wishTask != null && wishTask.getWishId() > this.wishTask.getWishId();
        this.wishTask       = wishTask;
        int type            = getWishType(wishTask);
        boolean firstData   = this.carouselType == -1;
        // Example: with wish 5 type 1 stored, wish 5 type 2 changes type and rebuilds, wish 6 type
        // 1 is newer and rebuilds, and wish 5 type 1 again only refreshes progress.
        boolean isTypeChanged = type != this.carouselType || isNewWish;
        this.carouselType   = type;

        // A type change or a newer wish rebuilds the children. The same type of the same wish only
        // refreshes progress in place.
        if (isTypeChanged) {
            // The first data waits the full interval before the first step; later switches are
            // scheduled with no delay so the new item shows at once.
            switchCarousel(wishTask, firstData ? CAROUSEL_INTERVAL_MS : 0);
            trackCarouselShow();
        } else {
            updateProgressViews(wishTask);
        }
    }

    /**
     * 清除进入动画的监听
     */
    public void clearInAnimationListener() {
        if (getInAnimation() != null) {
            getInAnimation().setAnimationListener(null);
        }
    }

    /**
     * Schedule next.
     *
     * @param delayMs the delay ms
     */
    public void scheduleNext(long delayMs) {
        //没开始，切child超过1个
        if (scheduledState == TYPE_PROGRESS || getChildCount() <= TYPE_PROGRESS) {
            return;
        }
        scheduledState = TYPE_PROGRESS;
        postDelayed(this, delayMs);
    }

    /**
     * Cancel carousel.
     */
    public void cancelCarousel() {
        // Resets the guard first so a later scheduleNext can arm again, then drops the pending
        // step and the pending cleanup; the out-animation listener is detached so an animation
        // ending later cannot post clearRunnable.
        scheduledState = TYPE_NONE;
        removeCallbacks(this);
        removeCallbacks(clearRunnable);
        getOutAnimation().setAnimationListener(null);
    }

    private void setAnimations(@NonNull Context context, int inAnimationResId, int outAnimationResId) {

        Animation in = AnimationUtils.loadAnimation(context, inAnimationResId);
        setInAnimation(in);

        Animation out = AnimationUtils.loadAnimation(context, outAnimationResId);
        setOutAnimation(out);
    }

    int getWishType(DataWishGiftTask wishTask) {
        int type = wishTask.getType();
        // Types 1 and 2 pass through; any other value maps to 0, which shows the before-wish view.
        if (type == 1 || type == 2) {
            return type;
        }

        return 0;
    }

    // 判断实时数据是否有效: 更早的数据、以及重复类型(这里注意要刷新关于ID的数据)
    private boolean isValidUpdate(DataWishGiftTask wishTask) {
        if (this.wishTask == null) {
            return true;
        }

        if (wishTask.getWishId() < this.wishTask.getWishId()) {
            return false;
        }

        // 心愿结束的数据还是有效的,直接更新进度的数据要过滤掉
        if (wishTask.getWishId() == this.wishTask.getWishId() && wishTask.getType() < this.wishTask.getType()) {
            // Example: with wish 5 at type 2 stored, a late wish 5 type 1 update is dropped so the
            // completed view is not replaced by progress.
            return false;
        }

        return true;
    }

    private void showCarouselItem(DataWishGiftTask wishTask) {
        if (carouselType == TYPE_PROGRESS) {
            addProgressViews(wishTask);
        } else if (carouselType == 2) {
            addCompleteView(wishTask);
        } else {
            // 可以加入新的类型控件
            addBeforeView();
        }
    }

    private void updateProgressViews(DataWishGiftTask wishTask) {
        if (carouselType != TYPE_PROGRESS) {
            return;
        }

        DataWishGiftListInfo wishList = wishTask.getWishListTaskInfo();
        if (wishList == null || wishList.getWishList() == null) {
            AppLogger.log(TAG, "no wishlist...");
            return;
        }

        // Each progress view is found by its tag, the gift id set in addProgressViews.
        for (DataWishGift wish : wishList.getWishList()) {
            // 这里来获取上次的控件，更新数据即可
            BaseWishContentView view = findViewWithTag(wish.getId());
            if (view == null) {
                AppLogger.log(TAG, "not found WishCarouselView, it's tag is " + wish.getId());
                continue;
            }
            BaseWishContentView.ContentState state = view.getState();
            // Progress only moves forward: with 3/10 shown, an update of 2 or 3 is skipped and 5
            // redraws as 5/10. The same state object is changed and passed back so refreshContent
            // picks it up.
            if (wish.getNum() <= state.getGiftNum()) {
                continue;
            }

            state.setGift(TYPE_PROGRESS, wish);
            view.setData(state);
        }
    }

    private void switchCarousel(DataWishGiftTask wishTask, long defaultInterval) {
        cancelCarousel();

        // Counts every existing child, including old ones from an earlier switch whose cleanup was
        // just cancelled, so they are all removed together later.
        previousChildCount = getChildCount();

        showCarouselItem(wishTask);

        if (previousChildCount > 0) {
            // When an out animation ends, the listener detaches itself and posts clearRunnable,
            // which removes the old views.
            getOutAnimation().setAnimationListener(new AnimationEndListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    super.onAnimationEnd(animation);
                    getOutAnimation().setAnimationListener(null);
                    post(clearRunnable);
                }
            });
        }

        scheduleNext(defaultInterval);
    }

    private final Runnable clearRunnable = new Runnable() {
        @Override
        public void run() {
            // Removing the old children from the front shifts the new ones down to index 0, so
            // displayedChild is set to 0 to match.
            removeViews(0, previousChildCount);
            previousChildCount = 0;
            displayedChild = 0;
        }
    };

    // 进度控件弄起来
    private void addProgressViews(DataWishGiftTask wishTask) {
        DataWishGiftListInfo wishList = wishTask.getWishListTaskInfo();

        if (wishList == null || wishList.getWishList() == null) {
            AppLogger.log(TAG, "no wishlist...");
            return;
        }

        for (DataWishGift wish : wishList.getWishList()) {
            ProgressWishView view = new ProgressWishView(getContext());
            // The gift id tag lets updateProgressViews find this view later.
            view.setTag(wish.getId());

            BaseWishContentView.ContentState state = view.getState();
            // A new view has no state until setData, so one is created here.
            if (state == null) {
                state = new BaseWishContentView.ContentState();
            }

            state.setGift(TYPE_PROGRESS, wish);
            view.setData(state);
            addView(view, getChildCount(), new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    private void addCompleteView(DataWishGiftTask wishTask) {
        List<String> iconUrls = collectIcons(wishTask);

        CompleteWishView view = new CompleteWishView(getContext());
        BaseWishContentView.ContentState state = view.getState();
        if (state == null) {
            state = new BaseWishContentView.ContentState();
        }

        // Type 2 with getTop1Headurl and the collected icons; isAnchor fills the boolean flag.
        state.setCarouselInfo(2, isAnchor, wishTask.getTop1Headurl(), iconUrls);
        view.setData(state);
        addView(view, getChildCount(), new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    private List<String> collectIcons(DataWishGiftTask wishTask) {
        if (wishTask == null || wishTask.getWishListTaskInfo() == null || wishTask.getWishListTaskInfo().getWishList() == null) {
            // Null when any level of the task is missing; otherwise one icon per gift, in list
            // order.
            return null;
        }
        List<String> list = new ArrayList<>(3);
        for (DataWishGift item : wishTask.getWishListTaskInfo().getWishList()) {
            list.add(item.getIcon());
        }
        return list;
    }

    private void addBeforeView() {
        BeforeWishView view = new BeforeWishView(getContext());
        BaseWishContentView.ContentState state = view.getState();
        if (state == null) {
            state = new BaseWishContentView.ContentState();
        }

        state.setType(0);
        view.setData(state);
        addView(view, getChildCount(), new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private void trackCarouselShow() {
        Map<String, String> reportMap = new HashMap<>(2);
        // usertype is 0 for the anchor and 1 otherwise.
        reportMap.put("usertype", String.valueOf(isAnchor ? 0 : 1));
        reportMap.put("carouselType", String.valueOf(carouselType));
        AnalyticsManager.getInstance().createEventBuilderForPage(getContext(), "default", "carousel_show")
                .setParams(reportMap)
                .setEventType("7")
                .setCurrentPage("live_room_living")
                .report();
    }

    /**
     * Gets current wish type.
     *
     * @return the current wish type
     */
    public int getCurrentWishType() {
        return carouselType;
    }
}
