/*
 * Scales and lowers each visible child of a horizontally scrolling RecyclerView according to how
 * far its centre sits from the list's centre, giving a carousel look. On every scroll callback it
 * walks the attached children and maps each one's distance to a ratio between 0 at the edge and 1
 * at the centre. The scale and the vertical offset are both derived from that ratio.
 */
package com.solrino.ui.recycleview;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.utils.DensityUtils;
import app.appinit.AppResources;

public class CarouselScrollListener extends RecyclerView.OnScrollListener {

    private static final float SCALE_REDUCTION = 0.15f;
    private static final float HALF_RATIO = 0.5f;
    /**
     * Largest vertical offset in pixels: 40 passed through DensityUtils.dp2px using the
     * application context, read once when the listener is built.
     */
    float maxTranslation = DensityUtils.dp2px(AppResources.getInstance().getContext(), 40);

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        if (recyclerView == null) {
            return;
        }

        float centerX;
        float d;
        int childCount = recyclerView.getChildCount();
        // With a width of 1000 the centre is 500; a child centred at 250 gives diff 250, d 250 and
        // ratio 0.5.
        centerX = recyclerView.getWidth() * HALF_RATIO;

        for (int i = 0; i < childCount; i++) {
            View child = recyclerView.getChildAt(i);
            // 计算中心点到左边buffer的距离
            float childCenerX = child.getX() + (child.getWidth() * HALF_RATIO);
            // 计算中心点到scrollerview中点的距离
            float diff = Math.abs(centerX - childCenerX);
            // 计算当前的缩放因子
            // 象素点相差越大，收缩越大
            d = centerX - diff;
            // A RecyclerView that has not been laid out has width 0; skipping avoids dividing by
            // zero.
            if (centerX != 0) {
                float ratio = d / centerX;
                // The ratio goes negative when a child's centre lies farther than half the width
                // from the middle, for example partly off screen, so it is held in 0..1.
                if (ratio < 0) {
                    ratio = 0;
                }
                if (ratio > 1) {
                    ratio = 1;
                }
                // cos maps ratio 1 to 0 and ratio 0 to 1, so scale runs from 1.0 at the centre to
                // 0.85 at the edge; ratio 0.5 gives about 0.894.
                float radio2 = (float) Math.cos(ratio * (Math.PI / 2));
                // 设置view的在x轴的缩放中心在view 中心位置
                child.setPivotX((float) child.getWidth() / 2.0f);
                // 设置view的在y轴的缩放中心在view 上方位置
                child.setPivotY((float) 0);
                // Pivot at the top centre keeps the child's top edge in place while it shrinks.
                child.setScaleX(1.0f - radio2 * SCALE_REDUCTION);
                child.setScaleY(1.0f - radio2 * SCALE_REDUCTION);


                /*
                 * 中间半圆的横坐标y=√R²-x²
                 * 由于左右m值相等，只需计算m值的一边即可
                 * 保证中间最大
                 */
                float m = (1 - ratio) * maxTranslation;
                if (m < 0) {
                    m = 0;
                }
                if (m > maxTranslation) {
                    m = maxTranslation;
                }
                // m = (1 - ratio) * max, so a centred child is lowered by the full max and an edge
                // child by 0; ratio 0.5 gives about 0.866 * max.
                float a = (float) Math.sqrt((float) (Math.pow(maxTranslation, 2) - Math.pow(m, 2)));
                child.setTranslationY(a);
            }
        }
    }
}
