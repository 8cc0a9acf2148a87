/*
 * Scales each tab view around a point near its bottom, with the most growth when its offset is
 * zero. When selected positions are given, it also fades the text of every tab together between
 * white and a dark resource color while paging. No color is kept between calls: the ratio depends
 * only on the scroll position and offset, and applyTextColor just paints each stored text view.
 */
package com.solrino.kilaaudio.main.audio;

import android.animation.ArgbEvaluator;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.solrino.base.baseclass.BaseFragment;
import com.solrino.base.utils.DensityUtils;
import com.solrino.kilaaudio.R;
import com.solrino.ui.tablayout.KilaTabLayout;
import com.solrino.ui.tablayout.FragmentTabScaler;

import java.util.Arrays;
import java.util.List;

public class TabScaleTransformer extends FragmentTabScaler {

    private int[] selectedPositions;

    // 控制底部按到底部
    private final int bottomOffset;

    private ArgbEvaluator colorEvaluator;
    private int selectedColor;
    private int normalColor;

    private TextView[] tabTextViews;
    private float scrollOffset;

    public TabScaleTransformer(KilaTabLayout kilaTabLayout, ViewPager viewPager, List<BaseFragment> fragments) {
        this(kilaTabLayout, viewPager, fragments, null);
    }

    public TabScaleTransformer(KilaTabLayout kilaTabLayout, ViewPager viewPager, List<BaseFragment> fragments, int... selectedPositions) {
        super(kilaTabLayout, viewPager, fragments);
        bottomOffset = DensityUtils.dp2px(kilaTabLayout.getContext(), 3.0f);
        this.selectedPositions = selectedPositions;
        int tabCount = kilaTabLayout.getTabCount();
        // Without selected positions, the evaluator, colors and text view array stay unset, and
        // onPageScrolled returns before tinting.
        if (selectedPositions == null || selectedPositions.length <= 0) {
            return;
        }
        // Sorted in place, which also reorders the caller's varargs array, so that onPageScrolled
        // can use binary search.
        Arrays.sort(selectedPositions);
        normalColor = kilaTabLayout.getResources().getColor(R.color.black_27292B);
        selectedColor = Color.WHITE;

        colorEvaluator = new ArgbEvaluator();
        tabTextViews = new TextView[tabCount];
        for (int i = 0; i < tabCount; i++) {
            KilaTabLayout.Tab t = kilaTabLayout.getTabAt(i);
            // Stops at the first tab without a custom view; that slot and later ones stay null,
            // and applyTextColor skips them.
            if (t == null || t.getCustomView() == null) {
                return;
            }
            tabTextViews[i] = t.getCustomView().findViewById(android.R.id.text1);
        }
    }

    @Override
    protected boolean shouldSkipTransform(View view, int position, float positionOffset) {
        // The pivot is centered horizontally and sits bottomOffset pixels above the bottom edge,
        // so the tab grows upward from near its baseline.
        view.setPivotX(view.getMeasuredWidth() / (float) 2);
        view.setPivotY(view.getMeasuredHeight() - bottomOffset);
        // Scale peaks at 1 + getTabScale() at offset 0 and falls linearly to 1 at -1 and 1. With
        // a ratio of 0.2 and an offset of 0.5, the scale is 1.1.
        if (positionOffset <= -1.0f) {
            view.setScaleY(1.0f);
            view.setScaleX(1.0f);
        } else if (positionOffset <= 0f) {
            float scaleFactor = 1 + (positionOffset + 1) * getTabScale();
            view.setScaleY(scaleFactor);
            view.setScaleX(scaleFactor);
        } else if (positionOffset < 1f) {
            float scaleFactor = 1 + (1 - positionOffset) * getTabScale();
            view.setScaleY(scaleFactor);
            view.setScaleX(scaleFactor);
        } else {
            view.setScaleY(1.0f);
            view.setScaleX(1.0f);
        }
        return true;
    }

    public void setOffset(float positionOffset) {
        // A fraction of 0 gives selectedColor and 1 gives normalColor, so an offset of 0.5 gives
        // an even blend; an unchanged offset skips recoloring.
        if (scrollOffset != positionOffset) {
            scrollOffset = positionOffset;
            int color = (int) colorEvaluator.evaluate(positionOffset, selectedColor, normalColor);
            applyTextColor(color);
        }
    }

    public void applyTextColor(int color) {
        int length = tabTextViews.length;
        for (int i = 0; i < length; i++) {
            TextView tv = tabTextViews[i];
            if (tv != null) {
                tv.setTextColor(color);
            }
        }
    }

    public int getNormalColor() {
        return normalColor;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);

        if (selectedPositions == null || selectedPositions.length <= 0) {
            return;
        }

        float ratio = positionOffset;
        // With selectedPositions {1}, scrolling from page 0 at offset 0.8 gives a ratio of 0.2,
        // nearly white as page 1 arrives. Scrolling from page 1 at offset 0.8 gives 0.8, nearly
        // dark.
        if (Arrays.binarySearch(selectedPositions, position) < 0) {
            ratio = 1 - positionOffset;
        }
        int color = (int) colorEvaluator.evaluate(ratio, selectedColor, normalColor);
        applyTextColor(color);
    }
}
