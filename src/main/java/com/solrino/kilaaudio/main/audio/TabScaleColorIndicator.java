/*
 * Scales each tab view during pager scrolls around a pivot near its bottom centre. When selected
 * tab indices are given, it also blends the text colour of every tab between white and a dark
 * colour from the scroll offset. The constructor sorts the indices and collects each tab's text
 * view. onPageScrolled then picks the blend direction by looking up the scrolled position among
 * those indices.
 */
package com.solrino.kilaaudio.main.audio;

import android.animation.ArgbEvaluator;
import android.content.res.Resources;
import android.graphics.Color;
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

public class TabScaleColorIndicator extends FragmentTabScaler {

    /**
     * 3dp in pixels; raises the scale pivot slightly above the tab's bottom edge.
     */
    private final int bottomOffset;

    /**
     * Stays null unless selected tab indices are passed.
     */
    private TextView[] tabTextViews;

    private int selectedColor;//选中的颜色
    private int unselectedColor;//未被选中的颜色
    private float positionOffset;
    public TabScaleColorIndicator(KilaTabLayout tabLayout, ViewPager pager, List<BaseFragment> fragments) {
        this(tabLayout, pager, fragments, null);
    }

    private ArgbEvaluator colorEvaluator;//颜色过渡计算器
    /**
     * Refers to the caller's varargs array, which the constructor sorts in place so that
     * binarySearch works.
     */
    private int[] selectedTabs;
    public TabScaleColorIndicator(KilaTabLayout tabLayout, ViewPager pager, List<BaseFragment> fragments, int... selectedTab) {
        super(tabLayout, pager, fragments);
        bottomOffset = DensityUtils.dip2px(tabLayout.getContext(), 3);
        selectedTabs = selectedTab;
        int tabs = tabLayout.getTabCount();
        // With no indices only scaling applies, and the colour fields keep their defaults.
        if (selectedTab == null || selectedTab.length <= 0) { //若参数为null, 则为缩放效果
            return;
        }
        Arrays.sort(selectedTab);//对selectedTab 数组进行升序排序
        Resources resources = tabLayout.getResources();
        selectedColor = resources.getColor(R.color.black_27292B);
        unselectedColor = Color.WHITE;
        colorEvaluator = new ArgbEvaluator();
        tabTextViews = new TextView[tabs];
        for (int i = 0; i < tabs; i++) {
            KilaTabLayout.TabItem tabItem = tabLayout.getTabAt(i);
            // Stops at the first tab without a custom view. Later slots stay null, and
            // applyTextColor skips them.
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
        // The scale forms a tent peaking at 1 + tabScale at offset 0 and falling to 1 at ±1. With
        // a tabScale of 0.2, an offset of -0.5 gives 1.1.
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
        // Recomputes only on a changed offset. A fraction of 0 gives white and 1 gives the dark
        // colour.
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
        // Every collected tab gets the same colour.
        for (TextView textView : tabTextViews) {
            if (textView != null) {
                textView.setTextColor(color);
            }
        }
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { //参数: 当前position, 进入下一页的比率, 进入下一页的长度
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
        if (selectedTabs == null || selectedTabs.length <= 0) {
            return;
        }
        float percentage;
        // On a listed position the text goes from white toward dark as the offset grows; elsewhere
        // the blend runs the other way. With indices {1}, position 0 at offset 0.25 blends 0.75
        // toward dark, and position 1 at offset 0.25 blends 0.25.
        int index = Arrays.binarySearch(selectedTabs, position);
        if (index >= 0) { // 符合要求的tabs
            percentage = positionOffset;
        } else {
            percentage = 1 - positionOffset;
        }
        Integer value = (Integer)colorEvaluator.evaluate(percentage, unselectedColor, selectedColor);
        applyTextColor(value);
    }
}
