/*
 * setGiftInfo cancels any running scroll, fills both texts, then posts startScroll to the
 * description view so it runs after layout has given the views their widths. startScroll measures
 * how far the description's right edge passes this view's right edge and, if at all, loops a
 * linear translation over that distance at a fixed speed. stopScroll cancels the loop and moves
 * the text back; it runs on each new gift, clear, detach and any hide.
 */
package com.solrino.gift.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.solrino.data.gift.goods.DataGoods;
import com.solrino.giftmodule.R;

/**
 * The line above the gift grid that names the selected gift and shows its description. A
 * description wider than the view scrolls from right to left, over and over, until stopped.
 */
public class GiftScrollIntroduceView extends FrameLayout {

    private static final long SCROLL_SPEED_PX_PER_SECOND = 60L;

    private TextView nameView;
    private TextView descView;
    private ValueAnimator scrollAnimator;

    public GiftScrollIntroduceView(Context context) {
        this(context, null);
    }

    public GiftScrollIntroduceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_gift_scroll_intro_view, this, true);
        nameView = findViewById(R.id.tv_gift_name);
        descView = findViewById(R.id.tv_gift_des);
    }

    public void setGiftInfo(DataGoods goods) {
        stopScroll();
        if (goods == null) {
            return;
        }
        nameView.setText(goods.getName());
        descView.setText(goods.getGoodsDesc());
        descView.post(this::startScroll);
    }

    private void startScroll() {
        // Overflow is the description's right edge minus this view's width: a 500 px description
        // at left 40 in a 400 px view gives 140 px, scrolled in 140 * 1000 / 60 = 2333 ms.
        int overflow = descView.getWidth() - getWidth() + descView.getLeft();
        if (overflow <= 0) {
            return;
        }
        stopScroll();
        // Each repeat restarts at 0, so the text jumps back to its start instead of scrolling
        // back.
        scrollAnimator = ValueAnimator.ofFloat(0F, -overflow);
        scrollAnimator.setDuration(overflow * 1000L / SCROLL_SPEED_PX_PER_SECOND);
        scrollAnimator.setInterpolator(new LinearInterpolator());
        scrollAnimator.setRepeatCount(ValueAnimator.INFINITE);
        scrollAnimator.addUpdateListener(animation -> descView.setTranslationX((float) animation.getAnimatedValue()));
        scrollAnimator.start();
    }

    public void stopScroll() {
        if (scrollAnimator != null) {
            scrollAnimator.cancel();
            scrollAnimator = null;
        }
        if (descView != null) {
            descView.setTranslationX(0F);
        }
    }

    /**
     * Stops the scroll and empties the texts.
     */
    public void clear() {
        stopScroll();
        nameView.setText(null);
        descView.setText(null);
    }

    public void recycle() {
        clear();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopScroll();
        super.onDetachedFromWindow();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility != View.VISIBLE) {
            stopScroll();
        }
    }
}
