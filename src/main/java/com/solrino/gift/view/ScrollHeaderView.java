/*
 * Shows a row of overlapping round user avatars and, when there are more users than fit, scrolls
 * them left one step at a time in a loop. setData picks a static row or the looping layout based
 * on the width given by setSelfWidth. In the looping layout a separate first image sits at the
 * left, the overlay holds the visible avatars, and recycledViews queues the rest. While the window
 * is visible a Handler posts MSG_SCROLL every 1600 ms. Each message runs a 600 ms animator: its
 * updates slide and fade the row, and its end moves one view from the overlay into the queue.
 */
package com.solrino.gift.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.collect.dynamic.view.OverlayView;
import com.solrino.gift.network.data.DataGroupPurchaseUserResp;
import com.solrino.giftmodule.R;

import java.util.ArrayList;
import java.util.List;

import image.ImageScaleMode;

/**
 *------------------------------
 *@desc  列表的头部用户
 *------------------------------
 */

public class ScrollHeaderView extends FrameLayout implements
        Handler.Callback, ValueAnimator.AnimatorUpdateListener {

    private final ShapeableImageView firstImageView;
    private final OverlayView overlayView;
    private final AccelerateInterpolator interpolator;
    /**
     * Queue of avatar views waiting to enter the overlay from the right. Index 0 enters next, and
     * views taken out of the overlay go to the tail.
     */
    private final List<View> recycledViews;
    private View currentView;
    private final Handler handler;
    /**
     * Avatar side length, 22 dp. Avatars overlap by pressedWidth, 8 dp, so one step to the next
     * avatar is itemLength - pressedWidth.
     */
    private final int itemLength;
    private final int pressedWidth;

    private static final int MSG_SCROLL = 600;
    private static final int SCROLL_DELAY_MS = 1600;

    private List<DataGroupPurchaseUserResp> dataList;

    /**
     * Available width in pixels. It is 0 until set, and a zero width makes getMaxDisplayCount
     * return 0, so updateDisplay returns without showing anything; call setSelfWidth before
     * setData.
     */
    private int selfWidth;

    public ScrollHeaderView(Context context) {
        this(context, null);
    }

    public ScrollHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        interpolator = new AccelerateInterpolator();
        recycledViews = new ArrayList<>();
        handler = new Handler(this);

        LayoutInflater.from(context).inflate(R.layout.gift_layout_scroll_header_view, this, true);
        overlayView = findViewById(R.id.online_view);
        itemLength = DensityUtils.dpToPx(context, 22);
        pressedWidth = DensityUtils.dpToPx(context, 8);
        overlayView.setItemLength(itemLength);
        overlayView.setPressedWidth(pressedWidth);
        overlayView.setReverse(false);

        firstImageView = findViewById(R.id.first_iv);
    }

    public void setData(List<DataGroupPurchaseUserResp> list) {
        this.dataList = list;
        updateDisplay();
    }

    public void setSelfWidth(int width) {
        this.selfWidth = width;
    }

    private void updateDisplay() {
        if (dataList == null || dataList.size() == 0) {
            setVisibility(GONE);
            return;
        }

        int maxDisplayCount = getMaxDisplayCount();
        if (maxDisplayCount == 0) {
            return;
        }

        setVisibility(VISIBLE);
        int totalCount = dataList.size();

        // The row loops once the list reaches the number that fills the width; otherwise every
        // avatar is laid out statically.
        if (needsScroll()) {
            layoutLooping(totalCount, maxDisplayCount);
        } else {
            layoutStatic(totalCount);
        }
    }

    /**
     * Number of avatars needed to cover selfWidth, rounded up. At density 3, itemLength 66 px and
     * pressedWidth 24 px give a step of 42 px, so a 300 px width needs ceil(300 / 42) = ceil(7.14)
     * = 8.
     */
    private int getMaxDisplayCount() {
        int distance = itemLength - pressedWidth;
        if (distance == 0) {
            return 0;
        }
        return (int) Math.ceil(selfWidth * 1.0 / distance);
    }

    /**
     * Position 0 goes into firstImageView and the overlay shifts right by one step. The overlay
     * gets positions 1 to maxDisplayCount - 1, and the queue gets the rest plus a fresh view for 0
     * so the loop wraps. With 10 users and 8 slots, the overlay shows 1 to 7 and the queue holds
     * 8, 9, 0.
     */
    private void layoutLooping(int totalCount, int maxDisplayCount) {
        firstImageView.setVisibility(View.VISIBLE);
        firstImageView.setAlpha(1);

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) overlayView.getLayoutParams();
        params.leftMargin = itemLength - pressedWidth;
        overlayView.setLayoutParams(params);
        overlayView.removeAllViews();

        for (int i = 1; i < maxDisplayCount; i++) {
            View view = createAvatarView(i);
            overlayView.addView(view);
        }

        recycledViews.clear();
        for (int i = maxDisplayCount; i < totalCount; i++) {
            View view = createAvatarView(i);
            recycledViews.add(view);
        }

        currentView = createAvatarView(0);
        recycledViews.add(currentView);

        loadAvatar(firstImageView, 0);
    }

    /**
     * Everything fits, so the first image is hidden and all avatars sit in the overlay from its
     * left edge.
     */
    private void layoutStatic(int totalCount) {
        firstImageView.setVisibility(View.GONE);

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) overlayView.getLayoutParams();
        params.leftMargin = 0;
        overlayView.setLayoutParams(params);
        overlayView.removeAllViews();

        for (int i = 0; i < totalCount; i++) {
            View view = createAvatarView(i);
            overlayView.addView(view);
        }
    }

    /**
     * Builds a pill-shaped avatar of itemLength with 1 dp padding and a 1.5 px stroke, or returns
     * null for an out-of-range position or a null entry. The position stored as the tag lets the
     * animation end listener find which user a view taken out of the overlay showed.
     */
    private View createAvatarView(int position) {
        int size = dataList.size();
        if (position < 0 || position >= size) {
            return null;
        }

        DataGroupPurchaseUserResp data = dataList.get(position);
        if (data == null) {
            return null;
        }

        ShapeableImageView imageView = new ShapeableImageView(getContext());
        imageView.setShapeAppearanceModel(ShapeAppearanceModel.builder()
                .setAllCornerSizes(ShapeAppearanceModel.PILL).build());
        int padding = DensityUtils.dpToPx(getContext(), 1);

        imageView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.gift_color_d3a470));
        imageView.setStrokeColor(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.gift_color_d3a470)));
        imageView.setStrokeWidth(1.5f);
        imageView.setPadding(padding, padding, padding, padding);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(itemLength, itemLength);
        imageView.setLayoutParams(layoutParams);

        ImageLoadOptions logoImageOptions = ImageLoadOptions.create()
                .setPlaceholderAndErrorDrawable(R.drawable.pic_me_avatar)
                .setResizeSizePx(itemLength);
        UxinImageLoader.getInstance().displayWithOptions(imageView, data.getHeadPortraitUrl(), logoImageOptions);

        imageView.setTag(position);
        return imageView;
    }

    /**
     * Uses the same threshold as updateDisplay and is checked again on every tick, so the loop
     * stops once the data or width no longer call for scrolling.
     */
    private boolean needsScroll() {
        int maxDisplayCount = getMaxDisplayCount();
        return maxDisplayCount > 0 && dataList != null && dataList.size() >= maxDisplayCount;
    }

    /**
     * After each step the leftmost overlay avatar is removed, the queue head is appended and the
     * overlay's translation is reset, so the row looks still while its contents shift by one. The
     * removed view joins the queue tail and its user moves into firstImageView, shown again at
     * full alpha. In the 10-user example, the overlay becomes 2 to 8, the queue 9, 0, 1, and the
     * first image shows 1.
     */
    private final AnimatorListenerAdapter animationListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
            View view = overlayView.getChildAt(0);
            if (view == null) return;

            overlayView.removeView(view);

            if (recycledViews.size() == 0) {
                return;
            }

            View contentView = recycledViews.get(0);
            if (contentView.getParent() != null) {
                ((ViewGroup) contentView.getParent()).removeView(contentView);
            }
            overlayView.addView(contentView);
            overlayView.setTranslationX(0);

            currentView = view;
            recycledViews.remove(0);

            if (currentView.getParent() != null) {
                ((ViewGroup) currentView.getParent()).removeView(currentView);
            }
            recycledViews.add(currentView);

            int oldPosition = (int) view.getTag();
            loadAvatar(firstImageView, oldPosition);
            firstImageView.setAlpha(1);
            firstImageView.setTranslationX(0);
        }
    };

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == MSG_SCROLL) {
            if (!needsScroll()) {
                handler.removeCallbacksAndMessages(null);
                return true;
            }

            // Animates one step, from 0 to itemLength - pressedWidth pixels. The next message is
            // posted for 1600 ms later, after this 600 ms run has ended.
            ValueAnimator animator = ValueAnimator.ofFloat(0, (itemLength - pressedWidth));
            animator.setDuration(600);
            animator.setInterpolator(interpolator);
            animator.addUpdateListener(this);
            animator.addListener(animationListener);
            animator.start();

            handler.sendEmptyMessageDelayed(MSG_SCROLL, SCROLL_DELAY_MS);
        }
        return true;
    }

    public void release() {
        // Empties the queue and cancels pending scroll messages; a later window visibility change
        // schedules the loop again.
        if (recycledViews != null && recycledViews.size() > 0) {
            recycledViews.clear();
        }
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Refreshes the first image for a data position with a 22 dp resize, matching itemLength. An
     * out-of-range position, a null view or a null entry is ignored.
     */
    private void loadAvatar(ShapeableImageView im, int position) {
        int size = dataList.size();
        if (position < 0 || position >= size || im == null) {
            return;
        }

        DataGroupPurchaseUserResp data = dataList.get(position);
        if (data == null) {
            return;
        }

        im.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.gift_color_d3a470));
        im.setStrokeColor(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.gift_color_d3a470)));
        im.setStrokeWidth(1.5f);

        ImageLoadOptions logoImageOptions = ImageLoadOptions.create()
                .setResizeSizeDp(22)
                .setPlaceholderAndErrorDrawable(ImageScaleMode.MODE_CROP);

        UxinImageLoader.getInstance().displayWithOptions(
                im, dataList.get(position).getHeadPortraitUrl(), logoImageOptions);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = (float) animation.getAnimatedValue();
        overlayView.setTranslationX(-value);
        float fraction = animation.getAnimatedFraction();

        firstImageView.setAlpha(1 - fraction);
        firstImageView.setTranslationX(-value);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Pending messages are cleared before posting, so repeated visibility changes don't start
        // a second loop; hiding the window stops the loop.
        if (visibility == VISIBLE) {
            handler.removeCallbacksAndMessages(null);
            handler.sendEmptyMessageDelayed(MSG_SCROLL, SCROLL_DELAY_MS);

        } else {
            handler.removeCallbacksAndMessages(null);
        }
    }
}
