/*
 * Drives the search page's tab strip from ViewPager callbacks. It scales each tab around its
 * bottom centre, blends the tab title colours between white and the skin text colour, and moves or
 * stops a wavy underline under each tab. onTabSelected, onTabUnselected and
 * onPageScrollStateChanged record selectedTab, previousTab and isDragging. onPageScrolled then
 * uses that state twice: it feeds the colour blend when gradientEnabled is set, and it calls
 * handleScrollWave to decide which underline moves. The colour methods need the title array, which
 * the constructor builds only when gradient positions are given.
 */
package com.solrino.collect.search.main;

import android.animation.ArgbEvaluator;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.solrino.base.baseclass.BaseFragment;
import com.solrino.base.utils.DensityUtils;
import com.solrino.collect.R;
import com.solrino.sharedbox.utils.ExperimentUtils;
import com.solrino.ui.tablayout.KilaTabLayout;
import com.solrino.ui.tablayout.PageTabAnimTransformer;
import com.solrino.ui.view.WavyLineView;

import java.util.Arrays;
import java.util.List;

import skin.support.SkinColorHelper;
import skin.support.widget.SkinCompatTextView;

public class SearchTabTransformer extends PageTabAnimTransformer {

    // 渐变位置
    private int[] gradientPositions;
    // 如果该值未发生变化，则不去通知UI界面刷新
    private float lastScrollOffset;
    private int normalColor;
    private int highlightColor;
    /**
     * Created only when gradient positions are given, as are normalColor and tabTextViews.
     */
    private ArgbEvaluator colorEvaluator;
    // 是否添加了渐变效果
    private boolean gradientEnabled;
    /**
     * One title view per tab, found by android.R.id.text1 inside the tab's custom view. Entries
     * after a tab with no custom view stay null.
     */
    private TextView[] tabTextViews;
    private ViewPager viewPager;
    private boolean searchHighlighted;
    private boolean keywordHighlighted;

    /**
     * Last positionOffsetPixels seen while dragging; the next frame compares against it to tell
     * the drag direction.
     */
    private int lastScrollPosition = 0;
    private int selectedTab = 0;
    private int previousTab = 0;

    // 是否正在拖拽ViewPager进行滑动
    private boolean isDragging = false;

    /**
     * 3dp in pixels; when the experiment is off, the scale pivot sits this far above the page's
     * bottom edge.
     */
    private final int bottomOffset;

    public SearchTabTransformer(KilaTabLayout tabLayout, ViewPager viewPager, List<BaseFragment> fragmentList) {
        // A null varargs array skips the gradient setup, so none of the colour fields are set.
        this(tabLayout, viewPager, fragmentList, null);
    }

        /**
     *
     * @param tabLayout TabLayout
     * @param viewPager ViewPager
     * @param fragmentList fragmentList
     * @param gradientPositions TabTitle的渐变位置，相对于viewpager的index
     */
    public SearchTabTransformer(KilaTabLayout tabLayout, ViewPager viewPager, List<BaseFragment> fragmentList, int... gradientPositions) {
        super(tabLayout, viewPager, fragmentList);
        // Converted once here so transformPage does no unit conversion per frame.
        bottomOffset = DensityUtils.dp2px(tabLayout.getContext(), 3f);

        this.gradientPositions = gradientPositions;
        int tabCount = tabLayout.getTabCount();
        if (gradientPositions != null && gradientPositions.length > 0) {
            // Sorted in place because onPageScrolled uses binarySearch on it; the caller's array
            // is reordered too.
            Arrays.sort(gradientPositions);
            normalColor = SkinColorHelper.getColor(R.color.color_text);
            highlightColor = Color.WHITE;
            colorEvaluator = new ArgbEvaluator();
            tabTextViews = new TextView[tabCount];

            for (int i = 0; i < tabCount; i++) {
                KilaTabLayout.Tab tabAt = tabLayout.getTabAt(i);
                // Returning from the constructor here also skips the viewPager assignment at the
                // end, so viewPager stays null and refreshTextColors never picks the highlight
                // colour.
                if (tabAt == null) {
                    return;
                }
                if (tabAt.getCustomView() == null) {
                    return;
                }
                tabTextViews[i] = tabAt.getCustomView().findViewById(android.R.id.text1);
                // Skin application is switched off for these titles, because this class sets their
                // colours itself; refreshTextColors re-reads the skin colour instead.
                if (tabTextViews[i] instanceof SkinCompatTextView) {
                    ((SkinCompatTextView) tabTextViews[i]).setApplySkinEnable(false);
                }
            }

        }

        this.viewPager = viewPager;
    }

    @Override
    protected boolean transformPage(View page, int position, float positionOffset) {
        int bottomOffset = 0;
        // With the experiment on, only the title text view is scaled, pivoting on its bottom edge.
        // With it off, the whole tab view is scaled, pivoting 3dp above its bottom edge.
        if (ExperimentUtils.getInstance().isEnabled()) {
            page = page.findViewById(android.R.id.text1);
        } else {
            bottomOffset = this.bottomOffset;
        }

        page.setPivotX(page.getMeasuredWidth() / 2.0f);
        page.setPivotY(page.getMeasuredHeight() - bottomOffset);

        // The scale peaks at 1 + range when the offset is 0 and falls linearly to 1 at ±1. For
        // example, with a range of 0.2, an offset of -0.25 gives 1 + 0.75 × 0.2 = 1.15, and an
        // offset of 0.5 gives 1.1.
        if (positionOffset <= -1) {
            page.setScaleY(1.0f);
            page.setScaleX(1.0f);
        } else if (positionOffset <= 0) {
            float scale = 1 + (1 + positionOffset) * getScaleRange();
            page.setScaleY(scale);
            page.setScaleX(scale);
        } else if (positionOffset < 1) {
            float scale = 1 + (1 - positionOffset) * getScaleRange();
            page.setScaleY(scale);
            page.setScaleX(scale);
        } else {
            page.setScaleY(1.0f);
            page.setScaleX(1.0f);
        }
        return true;
    }

    @Override
    public void onTabSelected(KilaTabLayout.Tab tab) {
        super.onTabSelected(tab);
        this.selectedTab = tab.getPosition();

        // A tapped selection starts the new tab's wave right away; during a drag, handleScrollWave
        // drives the waves instead.
        if (!isDragging) {
            setWaveAnimating(true, selectedTab);
        }
    }

    @Override
    public void onTabUnselected(KilaTabLayout.Tab tab) {
        super.onTabUnselected(tab);
        this.previousTab = tab.getPosition();

        if (!isDragging) {
            // The tab being left stops its wave, unless a drag is in progress.
            setWaveAnimating(false, previousTab);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        super.onPageScrollStateChanged(state);
        // SCROLL_STATE_SETTLING changes nothing, so a drag that settles counts as dragging until
        // the pager goes idle.
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            isDragging = false;
        } else if (state == ViewPager.SCROLL_STATE_DRAGGING) {
            isDragging = true;
        }
    }

    /**
     *
     * @param position viewpager的滑动position（包括左右所有滑动时候的）
     *                 比如position为0时，从v0-v1 v1 position回调为0-1  v1-v2 position为1-2 v0-v2 position为0-2
     * @param positionOffset    v0-v1 positionOffset为0-1 v1-v2 positionOffset为0-1 v0-v2 positionOffset为0-1
     * @param positionOffsetPixels  v0-v1 positionOffsetPixels为大于0 小于屏幕宽度 v1-v0 positionOffsetPixels为大于0的值
     *
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);

        if (gradientEnabled && gradientPositions != null && gradientPositions.length > 0) {
            float alpha = 1f;
            // If the page the scroll starts from is listed, the blend follows the swipe. For
            // example, with positions {0}, a swipe from page 0 at offset 0.3 gives a colour 30% of
            // the way from white to normalColor. Any other page gets the plain normalColor.
            if (Arrays.binarySearch(gradientPositions, position) >= 0) {
                alpha = positionOffset;
            }
            applyTextColor((Integer) colorEvaluator.evaluate(alpha, highlightColor, normalColor));
        }

        handleScrollWave(position, positionOffset, positionOffsetPixels);
    }

    public void refreshTextColors() {
        normalColor = SkinColorHelper.getColor(R.color.color_text);
        if (tabTextViews != null) {
            for (int i = 0; i < tabTextViews.length; i++) {
                // All titles get the same colour; white is used only on page 0 while search or
                // keyword highlighting is set.
                if (viewPager != null && 0 == viewPager.getCurrentItem() && (searchHighlighted || keywordHighlighted)) {
                    tabTextViews[i].setTextColor(highlightColor);
                } else {
                    tabTextViews[i].setTextColor(normalColor);
                }
            }
        }
    }

    public void updateColorByOffset(float offset) {
        // An exact float match skips the repaint when the offset is unchanged.
        if (lastScrollOffset == offset) {
            return;
        }
        lastScrollOffset = offset;
        // An offset of 0 gives white and 1 gives normalColor; values in between mix the two
        // colours channel by channel.
        applyTextColor((Integer) colorEvaluator.evaluate(offset, highlightColor, normalColor));
    }

    public void applyTextColor(int color) {
        // Assumes tabTextViews was built in the constructor, which happens only when gradient
        // positions were given.
        int length = tabTextViews.length;
        for (int i = 0; i < length; i++) {
            // Entries can be null when the constructor stopped at a tab without a custom view.
            if (tabTextViews[i] != null) {
                tabTextViews[i].setTextColor(color);
            }

        }
    }

    public int getNormalColor() {
        return normalColor;
    }

    public void setSearchHighlighted(boolean searchHighlighted) {
        this.searchHighlighted = searchHighlighted;
    }

    public void setKeywordHighlighted(boolean keywordHighlighted) {
        this.keywordHighlighted = keywordHighlighted;
    }

    public void setGradientEnabled(boolean gradientEnabled) {
        this.gradientEnabled = gradientEnabled;
        if (gradientEnabled) {
            // Enabling paints every title white at once; disabling leaves the current colours in
            // place.
            applyTextColor(highlightColor);
        }
    }

    private View getTabView(int position) {
        if (tabLayout == null) {
            return null;
        }
        KilaTabLayout.Tab tabAt = tabLayout.getTabAt(position);
        if (tabAt == null) {
            return null;
        }
        return tabAt.getCustomView();
    }

    /**
     * Null when the tab, its custom view or the wavy line inside it is missing; every caller stops
     * on null.
     */
    private WavyLineView getWavyLineView(int position) {
        View view = getTabView(position);
        if (view == null) {
            return null;
        }

        return view.findViewById(R.id.wavy_line_view);
    }

    private void setWaveAnimating(boolean animating, int position) {
        WavyLineView wavyLineView = getWavyLineView(position);
        if (wavyLineView == null) {
            return;
        }
        if (animating) {
            wavyLineView.startAnimation();
        } else {
            wavyLineView.stopAnimation();
        }
    }

    /**
     * 波浪效果动画
     * @param fromPosition 来源的页面id
     * @param toPosition 跳转到的页面id
     * @param progress 进度
     */
    private void updateWaveProgress(int fromPosition, int toPosition, float progress) {
        // 进度为0时，按进度为1处理
        if (progress == 0) {
            // A scroll that lands exactly on a page reports offset 0, so the target line is drawn
            // complete.
            progress = 1;
        }

        WavyLineView wavyLineView = getWavyLineView(toPosition);
        if (wavyLineView == null) {
            return;
        }

        // Progress is set and the old line stopped only while dragging; after a tap, onTabSelected
        // and onTabUnselected start and stop the waves.
        if (isDragging) {
            wavyLineView.setProgress(progress);
        }

        // This is reached only after the target line was found, so a missing target also leaves
        // the source line running.
        WavyLineView lastWavyLineView = getWavyLineView(fromPosition);
        if (lastWavyLineView == null) {
            return;
        }

        if (isDragging) {
            lastWavyLineView.stopAnimation();
        }
    }
    
    private void handleScrollWave(int position, float positionOffset, int positionOffsetPixels) {
        if (isDragging) {
            // A stored value of 0 marks the first frame or an exact page stop, which has no
            // direction yet. Falling pixels mean the page is sliding back toward position. For
            // example, at position 1, going from 400 to 350 px moves the target to tab 1 from tab
            // 2, with progress 1 − offset.
            if (lastScrollPosition != 0 && positionOffset != 0) {
                if (lastScrollPosition > positionOffsetPixels) {
                    // 回到上一页，可以认为点击的是next tab，progress的话，positionOffset越大，其实是progress应该越小（position需要+1，因为回来的时候position不变，正常应该加1）
                    updateWaveProgress(position + 1, position, 1 - positionOffset);
                } else if (lastScrollPosition < positionOffsetPixels) {
                    // 点击了下一个tab
                    updateWaveProgress(position, position + 1, positionOffset);
                }
            }
            // Stored on every drag frame, including 0, which makes the next frame skip the
            // direction test.
            lastScrollPosition = positionOffsetPixels;
        } else {
            // Without a drag, direction comes from the tab indices recorded by the selection
            // callbacks.
            if (selectedTab > previousTab) {
                // 点击了下一个tab
                if (position == selectedTab && positionOffset == 0) {
                    updateWaveProgress(previousTab, selectedTab, positionOffset);
                } else if (position == selectedTab - 1) {
                    updateWaveProgress(previousTab, selectedTab, positionOffset);
                }
            } else if (selectedTab < previousTab) {
                // 回到上一页，可以认为点击的是next tab，progress的话，positionOffset越大，其实是progress应该越小
                if (position == selectedTab && positionOffset == 0) {
                    updateWaveProgress(previousTab, selectedTab, 1 - positionOffset);
                } else if (position == selectedTab) {
                    updateWaveProgress(previousTab, selectedTab, 1 - positionOffset);
                }
            } else {
                // Same tab, tab 0, at rest (for example the first display): draws its line
                // complete and starts its animation. Position -1 finds no tab, so no line is
                // stopped.
                if (selectedTab == 0 && positionOffset == 0) {
                    updateWaveProgress(-1, selectedTab, 1);
                    setWaveAnimating(true, selectedTab);
                }
            }
        }
    }
}
