/*
 * Scales each tab view around a point near its bottom according to its scroll offset. When
 * selected positions are given, it also tints the text of every tab together, between white and a
 * dark resource color. onPageScrolled picks the blend ratio from whether the page is selected and
 * from colors recorded earlier. applyTextColor paints all tabs and stores that color in tabColors
 * under currentPosition, and later scroll callbacks read those records back.
 */
package com.solrino.kilaaudio.main.audio;

import android.animation.ArgbEvaluator;
import android.graphics.Color;
import android.util.SparseArray;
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

@Deprecated
public class ManBoTabScaleTransformer extends FragmentTabScaler {

    private int[] selectedPositions;

    // 控制底部按到底部
    private final int bottomOffset;

    private ArgbEvaluator colorEvaluator;
    private int selectedColor;
    private int normalColor;

    private TextView[] tabTextViews;
    private float scrollOffset;

    /**
     * Holds boxed Integer colors keyed by tab position; getTabColor casts them back and falls back
     * to white when a position has no entry.
     */
    private SparseArray tabColors;

    public ManBoTabScaleTransformer(KilaTabLayout kilaTabLayout, ViewPager viewPager, List<BaseFragment> fragments) {
        this(kilaTabLayout, viewPager, fragments, null);
    }

    public ManBoTabScaleTransformer(KilaTabLayout kilaTabLayout, ViewPager viewPager, List<BaseFragment> fragments, int... selectedPositions) {
        super(kilaTabLayout, viewPager, fragments);
        bottomOffset = DensityUtils.dp2px(kilaTabLayout.getContext(), 3.0f);
        tabColors = new SparseArray<>();
        this.selectedPositions = selectedPositions;
        int tabCount = kilaTabLayout.getTabCount();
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
            // Stops at the first tab without a custom view, leaving that slot and later ones null;
            // applyTextColor skips null entries.
            if (t == null || t.getCustomView() == null) {
                return;
            }
            tabTextViews[i] = t.getCustomView().findViewById(android.R.id.text1);
        }
    }

    @Override
    protected boolean shouldSkipTransform(View view, int position, float positionOffset) {
        // The pivot is centered horizontally and sits bottomOffset pixels above the bottom edge,
        // so a tab grows upward and outward from there.
        view.setPivotX(view.getMeasuredWidth() / (float) 2);
        view.setPivotY(view.getMeasuredHeight() - bottomOffset);
        // Scale peaks at 1 + getTabScale() at offset 0 and falls linearly to 1 at -1 and 1. With
        // a ratio of 0.2 and an offset of -0.5, the scale is 1.1.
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
        // The color is stored under currentPosition, and onPageScrolled later reads tab 1's stored
        // color back.
        setTabColor(currentPosition, color);
    }

    public int getNormalColor() {
        return normalColor;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public int getTabColor(int position) {
        if (tabColors != null && tabColors.get(position) != null) {
            return (int) tabColors.get(position);
        }
        return selectedColor;
    }

    public void setTabColor(int position, int color) {
        if (tabColors == null) {
            return;
        }
        tabColors.put(position, color);
    }

    /**
     * 记录当前位置
     */
    int currentPosition;

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
        // This is the first page currently shown, and it must be set before applyTextColor stores
        // a color under it.
        currentPosition = position;

        if (selectedPositions == null || selectedPositions.length <= 0) {
            return;
        }

        float ratio;
        // For a selected page the ratio usually equals the offset. With selectedPositions {0},
        // position 0 at offset 0.25 gives 0.25, which is mostly white.
        if (Arrays.binarySearch(selectedPositions, position) >= 0) {
            // Position 1 with a recorded color is a special case: if its last color was exactly
            // white the text stays white; otherwise the ratio runs backwards as 1 -
            // positionOffset.
            if (currentPosition == 1 && tabColors.get(currentPosition) != null) {
                if (getTabColor(currentPosition) == selectedColor) {
                    ratio = 0;
                } else {
                    ratio = 1 - positionOffset;
                }
            } else {
                ratio = positionOffset;
            }
        } else {
            // For an unselected page the text stays fully dark once tab 1's recorded color equals
            // normalColor. Otherwise 1 - positionOffset makes it dark at the start and whiter
            // toward the next page.
            if (tabColors.get(1) != null && getTabColor(1) == normalColor) {
                ratio = 1;
            } else {
                ratio = 1 - positionOffset;
            }
        }
        int color = (int) colorEvaluator.evaluate(ratio, selectedColor, normalColor);
        applyTextColor(color);
    }
}
