/*
 * Scales tab views and blends tab text colour as the sibling indicator does. It also records, in a
 * SparseArray keyed by scroll position, the last colour applied while that position was current.
 * onPageScrolled reads the recorded colour for position 1 to choose between holding a fixed colour
 * and reversing the blend. setPositionOffset and onPageScrolled both write colours through
 * applyTextColor, which records under currentPosition.
 */
package com.solrino.kilaaudio.main.audio;

import android.animation.ArgbEvaluator;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.solrino.base.baseclass.BaseFragment;
import com.solrino.base.utils.DensityUtils;
import com.solrino.kilaaudio.R;
import com.solrino.ui.tablayout.FragmentTabScaler;
import com.solrino.ui.tablayout.KilaTabLayout;

import java.util.Arrays;
import java.util.List;

@Deprecated
public class TabScaleColorIndicatorLegacy extends FragmentTabScaler {

    private final int bottomOffset;

    private TextView[] tabTextViews;

    private int selectedColor;//选中的颜色
    private int unselectedColor;//未被选中的颜色
    /**
     * Last position reported by onPageScrolled, 0 before any scroll. applyTextColor records
     * colours under it, including colours from setPositionOffset.
     */
    int currentPosition;
    private float positionOffset;
    public TabScaleColorIndicatorLegacy(KilaTabLayout tabLayout, ViewPager pager, List<BaseFragment> fragments) {
        this(tabLayout, pager, fragments, null);
    }

    private ArgbEvaluator colorEvaluator;//颜色过渡计算器
    /**
     * Raw map from position to an Integer colour; created even in scale-only mode.
     */
    private SparseArray tabColors; // 记录Tab位置和颜色渐变的对应关系
    private int[] selectedTabs;
    public TabScaleColorIndicatorLegacy(KilaTabLayout tabLayout, ViewPager pager, List<BaseFragment> fragments, int... selectedTab) {
        super(tabLayout, pager, fragments);
        bottomOffset = DensityUtils.dip2px(tabLayout.getContext(), 3);
        tabColors = new SparseArray();
        selectedTabs = selectedTab;
        int tabs = tabLayout.getTabCount();
        if (selectedTab == null || selectedTab.length <= 0) { //若参数为null, 则为缩放效果
            return;
        }
        // Sorts the caller's array in place for the binarySearch in onPageScrolled.
        Arrays.sort(selectedTab);//对selectedTab 数组进行升序排序
        Resources resources = tabLayout.getResources();
        selectedColor = resources.getColor(R.color.black_27292B);
        unselectedColor = Color.WHITE;
        colorEvaluator = new ArgbEvaluator();
        tabTextViews = new TextView[tabs];
        for (int i = 0; i < tabs; i++) {
            KilaTabLayout.TabItem tabItem = tabLayout.getTabAt(i);
            // Stops at the first tab without a custom view, leaving later slots null.
            if (tabItem == null || tabItem.getCustomView() == null) {
                return;
            }
            tabTextViews[i] = (TextView) tabItem.getCustomView().findViewById(android.R.id.text1);
        }
    }
    @Override
    protected boolean shouldSkipTransform(View page, int position, float positionOffset) {
        page.setPivotX(page.getMeasuredWidth() / 2f);
        page.setPivotY(page.getMeasuredHeight() - bottomOffset);
        // Uses the same tent scale as the sibling: 1 + tabScale at offset 0, falling to 1 at ±1.
        if (positionOffset <= -1.0f) {
            page.setScaleX(1.0f);
            page.setScaleY(1.0f);
        } else if (positionOffset <= 0f) {
            float scaleFactor = 1f + getTabScale() * (positionOffset + 1f);
            page.setScaleX(scaleFactor);
            page.setScaleY(scaleFactor);
        } else if (positionOffset < 1f) {
            float scaleFactor = 1f + getTabScale() * (1.0f - positionOffset);
            page.setScaleX(scaleFactor);
            page.setScaleY(scaleFactor);
        } else {
            page.setScaleX(1.0f);
            page.setScaleY(1.0f);
        }
        return true;
    }

    /*
     * 设置偏移百分比, 计算过程中颜色渐变
     */
    public void setPositionOffset(float offset) {
        if (positionOffset != offset) {
            positionOffset = offset;
            Integer value = (Integer)colorEvaluator.evaluate(offset, unselectedColor, selectedColor);
            applyTextColor(value);
        }
    }

    /*
     * 应用过度颜色到TabText
     */
    public void applyTextColor(int color) {
        for (TextView textView : tabTextViews) {
            if (textView != null) {
                textView.setTextColor(color);
            }
        }
        // Records the applied colour so later scrolls at position 1 can consult it.
        setTabColor(currentPosition, color);
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public int getUnselectedColor() {
        return unselectedColor;
    }

    /**
     * 获得当前tab渐变后颜色
     */
    public int getTabColor(int position) {
        // A position with no recorded colour reads as white.
        if (tabColors == null || tabColors.get(position) == null) {
            return unselectedColor;
        }
        return (Integer) tabColors.get(position);
    }

    /**
     * 保存tab的颜色
     *
     * @param position 需要刷新颜色的tab位置
     * @param color    需要刷新的颜色
     */
    public void setTabColor(int position, int color) {
        if (tabColors == null) {
            return;
        }
        tabColors.put(position, color);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { //参数: 当前position, 进入下一页的比率, 进入下一页的长度
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
        // Updated before the early return, so the position is tracked even in scale-only mode.
        currentPosition = position;
        if (selectedTabs == null || selectedTabs.length <= 0) {
            return;
        }
        // Defaults to the raw offset for listed positions that skip the special case.
        float percentage = positionOffset;
        int index = Arrays.binarySearch(selectedTabs, position);
        if (index >= 0) { // 符合要求的tabs

            // Only position 1 with a recorded colour is special. If white was recorded, it stays
            // white; otherwise the blend reverses, so offset 0.3 gives 0.7.
            if (currentPosition == 1 && tabColors.get(currentPosition) != null) {
                if (getTabColor(currentPosition) == unselectedColor) {// tab需要置于白色
                    percentage = 0f;
                } else {
                    percentage = 1 - positionOffset;
                }
            }
        } else {// 不需要特殊处理的tab

            // If tab 1 last recorded the dark colour, the percentage becomes 0 and then flips to
            // 1, giving full dark. Otherwise offset 0.4 becomes 0.6.
            if (tabColors.get(1) != null && getTabColor(1) == selectedColor) {
                percentage = 0f;
            }
            percentage = 1 - percentage;
        }
        Integer value = (Integer)colorEvaluator.evaluate(percentage, unselectedColor, selectedColor);
        // This also records the colour under currentPosition, which feeds the position-1 checks on
        // later scrolls.
        applyTextColor(value);
    }
}
