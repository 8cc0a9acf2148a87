/*
 * Shows a row of overlapping round avatars for a list of users and, when more users exist than
 * fit, rotates them on a timer. setSelfWidth must come before setData, because the fit count comes
 * from selfWidth. In overflow mode, overlayView holds the visible avatars, hiddenViews queues the
 * rest, and recycledView holds the one shown in lastImageView. A Handler message loop starts a
 * sliding animation every one to three seconds. When each animation ends, views move from one of
 * these holders to the next and the two edge images are reloaded from the avatar tags.
 */
package com.solrino.group.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.ImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.collect.dynamic.view.OverlayView;
import com.solrino.group.R;
import com.solrino.live.network.entity.data.DataLogin;

import java.util.ArrayList;
import java.util.List;

import image.ImageScaleMode;

public class OnlineImagesView extends FrameLayout implements Handler.Callback, ValueAnimator.AnimatorUpdateListener {
    /**
     * Message code for one animation tick; it is not a delay.
     */
    private static final int MSG_ANIMATE = 600;
    private OverlayView overlayView;
    private ImageView firstImageView;
    private ImageView lastImageView;
    private View moreView;
    private int itemSize;
    /**
     * Horizontal overlap between neighbouring avatars, so each avatar after the first takes
     * itemSize - pressedWidth of width.
     */
    private int pressedWidth;
    private List<DataLogin> dataList;
    /**
     * Available width in pixels, supplied by the caller; while it is 0 the fit count is 0 and
     * updateDisplay does nothing.
     */
    private int selfWidth;
    private List<View> hiddenViews = new ArrayList<>();//不显示的头像集合
    private View recycledView;//需要回收的View
    /**
     * Created with this view as the Callback, so every tick reaches handleMessage.
     */
    private Handler handler = new Handler(this);

    public OnlineImagesView(@NonNull Context context) {
        this(context, null);
    }

    public OnlineImagesView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OnlineImagesView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.group_layout_online_view, this, true);
        overlayView = (OverlayView) findViewById(R.id.online_view);
        itemSize = DensityUtils.dpToPx(context, 32);
        pressedWidth = DensityUtils.dpToPx(context, 6);
        overlayView.setItemLength(itemSize);
        overlayView.setPressedWidth(pressedWidth);
        overlayView.setReverse(true);
        overlayView.setAvatarColoring(true);
        moreView = findViewById(R.id.more_iv);
        firstImageView = (ImageView) findViewById(R.id.first_iv);
        lastImageView = (ImageView) findViewById(R.id.last_iv);
    }

    /**
     * Counts how many avatars fit: the first takes itemSize and each later one takes one overlap
     * step. At density 3 (itemSize 96, pressedWidth 18) and selfWidth 400, this gives 304 / 78 + 1
     * = 4. At selfWidth 0 it gives -96 / 78 + 1 = 0.
     */
    private int getMaxDisplayCount() {
        return (selfWidth - itemSize) / (itemSize - pressedWidth) + 1;
    }

    /**
     * Returns a delay in [1000, 3000) milliseconds, which spaces out the ticks at random.
     */
    private long getRandomTime() {
        return (long) (600 + Math.random() * 1000 * 2) + 400;
    }

    private void updateDisplay() {
        if (dataList == null || dataList.size() == 0) {
            setVisibility(GONE);
            return;
        }
        int maxDisplayCount = getMaxDisplayCount();
        // Returns here when the width is unknown and leaves the visibility unchanged.
        if (maxDisplayCount == 0) {
            return;
        }
        setVisibility(VISIBLE);
        int size = dataList.size();
        if (hasOverflow()) {
            // One slot is given up to the "more" marker, so the avatars use one slot fewer than
            // fit.
            maxDisplayCount--;
            showOverflow(size, maxDisplayCount);
        } else {
            showAll(size);
        }
    }

    /**
     * Example with 6 users and 3 slots: the overlay gets positions 1 and 2, hiddenViews gets 3 to
     * 5, recycledView is 0, firstImageView shows 3 and lastImageView shows 0.
     */
    private void showOverflow(int size, int maxDisplayCount) {
        moreView.setVisibility(VISIBLE);
        lastImageView.setVisibility(VISIBLE);
        firstImageView.setVisibility(VISIBLE);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(itemSize, itemSize);
        // The "more" marker goes in the last slot, and lastImageView sits in the slot before it.
        layoutParams.leftMargin = (itemSize - pressedWidth) * maxDisplayCount;
        moreView.setLayoutParams(layoutParams);
        FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(itemSize, itemSize);
        layoutParams1.leftMargin = (itemSize - pressedWidth) * (maxDisplayCount - 1);
        lastImageView.setLayoutParams(layoutParams1);
        overlayView.removeAllViews();
        for (int i = 1; i < maxDisplayCount; i++) {
            View view = createAvatarView(i);
            overlayView.addView(view);
        }
        hiddenViews.clear();
        for (int i = maxDisplayCount; i < size; i++) {
            View view = createAvatarView(i);
            hiddenViews.add(view);
        }
        // Position 0 starts out as the recycled view and is mirrored by lastImageView.
        recycledView = createAvatarView(0);
        loadAvatar(firstImageView, maxDisplayCount);
        loadAvatar(lastImageView, 0);
    }

    /**
     * Every user fits, so the edge images and the marker are hidden and each position is added to
     * the overlay once.
     */
    private void showAll(int size) {
        moreView.setVisibility(GONE);
        lastImageView.setVisibility(GONE);
        firstImageView.setVisibility(GONE);
        overlayView.removeAllViews();
        for (int i = 0; i < size; i++) {
            View view = createAvatarView(i);
            overlayView.addView(view);
        }
    }

    /**
     * Calls getMaxDisplayCount again each time, so a change to the width or the data changes the
     * result on the next tick.
     */
    private boolean hasOverflow() {
        return getMaxDisplayCount() > 0 && dataList != null && dataList.size() > getMaxDisplayCount();
    }

    /**
     * Runs when one slide ends and rotates the views by one. With overlay [1,2], hidden [3,4,5]
     * and recycled 0, the result is overlay [2,3], hidden [4,5,0] and recycled 1.
     */
    private AnimatorListenerAdapter animatorListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
            // overlayView的第一个孩子开始设定
            View firstOfOverlayView = overlayView.getChildAt(0);//需要移除到隐藏的View
            overlayView.removeView(firstOfOverlayView);//只是不展示需要移除的头像可以重用
            View hidesFirst = hiddenViews.get(0);
            if (hidesFirst.getParent() != null) {
                ((ViewGroup) hidesFirst.getParent()).removeView(hidesFirst);
            }
            // The view is detached first, because addView requires a view that has no parent.
            overlayView.addView(hidesFirst);
            // 恢复位置
            overlayView.setTranslationX(0);
            // 收起用于显示的recycled
            if (recycledView.getParent() != null) {
                ((ViewGroup) recycledView.getParent()).removeView(recycledView);
            }
            // The old recycled view goes to the back of the queue, so the rotation goes round
            // every user and none is lost.
            hiddenViews.add(recycledView);
            hiddenViews.remove(0);
            recycledView = firstOfOverlayView;

            // 恢复初始状态
            View firstHidden = hiddenViews.get(0);
            // The tag set in createAvatarView gives the data position, so the next incoming avatar
            // is loaded and then shrunk to invisible, ready to grow in on the next slide.
            loadAvatar(firstImageView, (Integer) firstHidden.getTag());
            firstImageView.setScaleX(0);
            firstImageView.setScaleY(0);
            firstImageView.setAlpha(0f);

            // lastImageView is reset to full size at its home slot and shows the avatar that has
            // just left the overlay.
            loadAvatar(lastImageView, (Integer) recycledView.getTag());
            lastImageView.setScaleX(1);
            lastImageView.setScaleY(1);
            lastImageView.setAlpha(1f);
            lastImageView.setTranslationX(0);
        }
    };

    /**
     * 加载图片头像
     */
    private void loadAvatar(ImageView imageView, int position) {
        int size = dataList.size();
        // An out-of-range position leaves the image as it is, with no error.
        if (position < 0 || position >= size) {
            return;
        }
        // Every position, including 0, gets the gender-coloured background.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(100);
        DataLogin bean = dataList.get(position);
        switch (bean.getGender()) {
            case 1:
                gradientDrawable.setColor(ContextCompat.getColor(getContext(), R.color.color_7EA6FD));
                break;
            case 2:
                gradientDrawable.setColor(ContextCompat.getColor(getContext(), R.color.color_FF85A4));
                break;
            default:
                gradientDrawable.setColor(ContextCompat.getColor(getContext(), R.color.color_E9E8E8));
                break;
        }
        imageView.setBackground(gradientDrawable);
        // Edge images are resized by dp and use the avatar placeholder, while the overlay avatars
        // use itemSize in pixels.
        ImageLoadOptions options = ImageLoadOptions.create()
                .setResizeSizeDp(32)
                .setPlaceholderAndErrorDrawable(ImageScaleMode.AVATAR);
        ImageLoader.getInstance().displayWithOptions(imageView, dataList.get(position).getHeadPortraitUrl(), options);
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        if (msg.what == MSG_ANIMATE) {
            if (hasOverflow()) {
                // Slides by exactly one overlap step over 600ms, so when the slide ends the
                // rotation in animatorListener can reset the translation without a jump.
                ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, itemSize - pressedWidth);
                valueAnimator.setDuration(600);
                valueAnimator.setInterpolator(new AccelerateInterpolator());
                valueAnimator.addUpdateListener(this);
                valueAnimator.addListener(animatorListener);
                valueAnimator.start();
                // The next tick is booked as this slide starts, so with delays of at least one
                // second the slides do not overlap.
                handler.sendEmptyMessageDelayed(MSG_ANIMATE, getRandomTime());
            } else {
                // Once there is no overflow the loop stops, and only onWindowVisibilityChanged
                // restarts it.
                handler.removeCallbacksAndMessages(null);
            }
        }
        return true;
    }

    /**
     * Builds a pill-shaped avatar whose 2.5dp padding leaves a coloured ring from the gender
     * background. It tags the view with its data position, which animatorListener reads back.
     */
    public View createAvatarView(int avatarPosition) {
        DataLogin bean = dataList.get(avatarPosition);
        ShapeableImageView imageView = new ShapeableImageView(getContext());
        ShapeAppearanceModel shape = ShapeAppearanceModel.builder()
                .setAllCornerSizes(ShapeAppearanceModel.PILL)
                .build();
        imageView.setShapeAppearanceModel(shape);
        int padding = DensityUtils.dpToPx(getContext(), 2.5f);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(100);
        switch (bean.getGender()) {
            case 1:
                gradientDrawable.setColor(ContextCompat.getColor(getContext(), R.color.color_7EA6FD));
                break;
            case 2:
                gradientDrawable.setColor(ContextCompat.getColor(getContext(), R.color.color_FF85A4));
                break;
            default:
                gradientDrawable.setColor(ContextCompat.getColor(getContext(), R.color.color_E9E8E8));
                break;
        }
        imageView.setBackground(gradientDrawable);
        imageView.setPadding(padding, padding, padding, padding);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(itemSize, itemSize);
        imageView.setLayoutParams(layoutParams);
        ImageLoadOptions options = ImageLoadOptions.create().setResizeSizePx(itemSize);
        ImageLoader.getInstance().displayWithOptions(imageView, bean.getHeadPortraitUrl(), options);
        imageView.setTag(avatarPosition);
        return imageView;
    }

    /**
     * Runs on each frame of the slide.
     */
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float val = (float) animation.getAnimatedValue();
        overlayView.setTranslationX(val);
        float fraction = animation.getAnimatedFraction();
        // The animated fraction grows firstImageView in and shrinks and fades lastImageView out,
        // while lastImageView moves with the overlay.
        firstImageView.setScaleX(fraction);
        firstImageView.setScaleY(fraction);
        firstImageView.setAlpha(fraction);
        lastImageView.setScaleX(1 - fraction);
        lastImageView.setScaleY(1 - fraction);
        lastImageView.setAlpha(1 - fraction);
        lastImageView.setTranslationX(val);
    }

    /**
     * Starts the tick loop while the window is visible and clears it otherwise. Clearing first
     * keeps more than one loop from running at once.
     */
    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == VISIBLE) {
            handler.removeCallbacksAndMessages(null);
            handler.sendEmptyMessageDelayed(MSG_ANIMATE, getRandomTime());
        } else {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * An empty or null list hides the whole view.
     */
    public void setData(List<DataLogin> data) {
        this.dataList = data;
        updateDisplay();
    }

    public void setSelfWidth(int selfWidth) {
        this.selfWidth = selfWidth;
    }
}
