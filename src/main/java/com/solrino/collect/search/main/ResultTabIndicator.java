/*
 * Scales the tabs of a KilaTabLayout as its ViewPager scrolls, moves a wavy underline between tab
 * custom views, and fades the tab text between white and the skin text color. The constructor
 * sorts the gradient positions and caches each tab's text1 view, but only when gradient positions
 * are given. The pager callbacks keep shared state: onPageScrollStateChanged sets scrolling2, and
 * onTabSelected/onTabUnselected record positions. onPageScrolled then uses both to pick the
 * wavy-line path in handleScroll. Every color change goes through applyTextColor, which paints the
 * cached text views and tells the single TabColorListener.
 */
package com.solrino.collect.search.main;

import android.animation.ArgbEvaluator;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.solrino.base.baseclass.BaseFragment;
import com.solrino.base.utils.DensityUtils;
import com.solrino.collect.R;
import com.solrino.sharedbox.utils.UserTypeChecker;
import com.solrino.ui.tablayout.FragmentTabScaler;
import com.solrino.ui.tablayout.KilaTabLayout;
import com.solrino.ui.view.WavyLineView;

import java.util.Arrays;
import java.util.List;

import skin.support.SkinCompat;
import skin.support.widget.SkinCompatTextView;

public class ResultTabIndicator extends FragmentTabScaler {

    /**
     * Pixel offset from the previous drag callback, compared with the current one to tell the drag
     * direction; 0 means no earlier sample, so the first callback only records.
     */
    private int prevPosition = 0;

    /**
     * Set by onTabSelected and onTabUnselected; handleScroll reads these two when the pager moves
     * without a drag.
     */
    private int selectedPosition2 = 0;
    private int unselectedPosition2 = 0;

    /**
     * True from DRAGGING until IDLE; SETTLING leaves it unchanged, so a drag keeps the dragging
     * path until the pager rests.
     */
    private boolean scrolling2 = false;

    /**
     * 3dp in pixels, subtracted from the pivot Y so scaling anchors slightly above the tab's
     * bottom edge.
     */
    private final int bottomOffset;

    /**
     * Indexed by tab position, with null entries for tabs without a custom view; only allocated
     * when gradient positions are given.
     */
    private TextView[] tabTextViews;
    private int highlightColor;
    private int defaultColor;
    private int currentColor;
    /**
     * Sorted ascending in the constructor, because onPageScrolled looks pages up with a binary
     * search.
     */
    private int[] gradientPositions;
    /**
     * Last progress applied by updateColorByProgress; a repeated equal value repaints nothing.
     */
    private float scrollOffset;
    private ArgbEvaluator argbEvaluator;
    private ViewPager viewPager3;
    private boolean gradientEnabled;
    private boolean boyFriendMode;
    private boolean moduleRadioMode;
    private TabColorListener colorListener;

    public ResultTabIndicator(KilaTabLayout tabLayout, ViewPager viewPager, List<BaseFragment> fragmentList) {
        // Passes a null array, so no text views are cached, no evaluator is made and both colors
        // stay 0 until resetColor reads the skin color.
        this(tabLayout, viewPager, fragmentList, null);
    }

    public ResultTabIndicator(KilaTabLayout tabLayout, ViewPager viewPager,
                              List<BaseFragment> fragmentList, int... gradientPositions) {
        super(tabLayout, viewPager, fragmentList);
        bottomOffset = DensityUtils.dip2px(tabLayout.getContext(), 3.0F);
        this.gradientPositions = gradientPositions;
        int tabCount = tabLayout.getTabCount();
        if (gradientPositions != null && gradientPositions.length > 0) {
            // Sorts the passed array in place; this.gradientPositions refers to the same sorted
            // array.
            Arrays.sort(gradientPositions);
            defaultColor = SkinCompat.getColor(R.color.color_text);
            // Opaque white; evaluator progress 0 gives this color and progress 1 gives
            // defaultColor.
            highlightColor = 0xFFFFFFFF;
            argbEvaluator = new ArgbEvaluator();
            tabTextViews = new TextView[tabCount];
            currentColor = defaultColor;
            for (int i = 0; i < tabCount; i++) {
                KilaTabLayout.TabItem item = tabLayout.getTabAt(i);
                if (item == null || item.getCustomView() == null) {
                    // Skips a tab without a custom view; its text view stays null.
                    continue;
                }
                tabTextViews[i] = (TextView) item.getCustomView().findViewById(android.R.id.text1);
                TextView textView = tabTextViews[i];
                // Turns off skin re-application so a skin change does not overwrite the color set
                // by applyTextColor; resetColor re-reads the skin color instead.
                if (textView instanceof SkinCompatTextView) {
                    ((SkinCompatTextView) textView).setApplySkinEnable(false);
                }
            }
        }
        if (currentColor == 0) {
            currentColor = defaultColor;
        }
        this.viewPager3 = viewPager;
    }

    private View getTabView(int position) {
        if (tabLayout == null) {
            return null;
        }
        KilaTabLayout.TabItem tabItem = tabLayout.getTabAt(position);
        if (tabItem == null) {
            return null;
        }
        return tabItem.getCustomView();
    }

    private WavyLineView getWavyLineView(int position) {
        View view = getTabView(position);
        if (view == null) {
            return null;
        }
        WavyLineView wavyLineView = view.findViewById(R.id.wavy_line_view);
        return wavyLineView;
    }

    private void setWavyAnimating(boolean animating, int currentIndex) {
        WavyLineView wavyLineView = getWavyLineView(currentIndex);
        if (wavyLineView == null) {
            return;
        }
        if (animating) {
            wavyLineView.startAnimation();
        } else {
            wavyLineView.reset();
        }
    }

    /**
     * Both updates run only while scrolling2 is true. An offset of exactly 0 becomes 1, so a page
     * that lands exactly gets full progress. If the next tab has no wavy line, the current one is
     * not reset.
     */
    private void updateWavyLine(int currentIndex, int nextIndex, float offset) {
        if (offset == 0) {
            offset = 1;
        }
        WavyLineView nextWavyView = getWavyLineView(nextIndex);
        if (nextWavyView == null) {
            return;
        }
        if (scrolling2) {
            nextWavyView.setProgress(offset);
        }

        WavyLineView currentWavyView = getWavyLineView(currentIndex);
        if (currentWavyView == null) {
            return;
        }
        if (scrolling2) {
            currentWavyView.reset();
        }

    }

    /**
     * While dragging, the pixel offset decides the direction. Example: position 1, offset 0.3,
     * pixels go 200 to 300, so updateWavyLine(1, 2, 0.3) sets tab 2 to 0.3 and resets tab 1. Going
     * 300 to 200 gives updateWavyLine(2, 1, 0.7) instead. Without a drag, the recorded selected
     * and unselected positions choose the call.
     */
    private void handleScroll(int position, float positionOffset, int positionOffsetPixels) {
        if (scrolling2) {
            if (prevPosition != 0 && positionOffset != 0) {
                if (prevPosition > positionOffsetPixels) {
                    updateWavyLine(position + 1, position, 1 - positionOffset);
                } else if (prevPosition < positionOffsetPixels) {
                    updateWavyLine(position, position + 1, positionOffset);
                }

            }
            // Recorded even when the first sample or a zero offset skipped the update, so the next
            // callback has a baseline.
            prevPosition = positionOffsetPixels;
        } else {
            // Forward move: scroll callbacks report the page left of the target, so position
            // equals selected minus 1 until it lands on selected.
            if (selectedPosition2 > unselectedPosition2) {
                if (position == selectedPosition2 && positionOffset == 0) {
                    updateWavyLine(unselectedPosition2, selectedPosition2, positionOffset);
                } else if (position == selectedPosition2 - 1) {
                    updateWavyLine(unselectedPosition2, selectedPosition2, positionOffset);
                }
            } else if (selectedPosition2 < unselectedPosition2) {
                if (position == selectedPosition2 && positionOffset == 0) {
                    updateWavyLine(unselectedPosition2, selectedPosition2, 1 - positionOffset);
                } else if (position == selectedPosition2) {
                    updateWavyLine(unselectedPosition2, selectedPosition2, 1 - positionOffset);
                }
            } else {
                // Both positions are still equal, as before any selection change; the wavy line on
                // tab 0 starts animating once the pager rests at offset 0.
                if (selectedPosition2 == 0 && positionOffset == 0) {
                    updateWavyLine(-1, selectedPosition2, 1);
                    setWavyAnimating(true, this.selectedPosition2);
                }
            }
        }
    }

    @Override
    public void onTabUnselected(KilaTabLayout.TabItem tab) {
        super.onTabUnselected(tab);
        // Runs after super. While dragging, the reset is left to handleScroll.
        unselectedPosition2 = tab.getPosition();
        if (!scrolling2) {
            setWavyAnimating(false, unselectedPosition2);
        }
    }

    @Override
    public void onTabSelected(KilaTabLayout.TabItem tab) {
        super.onTabSelected(tab);
        selectedPosition2 = tab.getPosition();
        if (!scrolling2) {
            setWavyAnimating(true, selectedPosition2);
        }
    }


    /**
     * Scales the tab view, or only its text1 child when isCurrentCode801 is true (then pivoting at
     * the bottom edge), by 1 + getTabScale() * (1 - |offset|) for |offset| < 1 and by 1 otherwise.
     * Example: tab scale 0.2 and offset -0.5 give 1.1. Always returns true.
     */
    @Override
    protected boolean shouldSkipTransform(View view, int position, float offset) {

        int bottomOffsetL = bottomOffset;

        if (UserTypeChecker.getInstance().isCurrentCode801()) {
            view = view.findViewById(android.R.id.text1);
            bottomOffsetL = 0;
        }

        view.setPivotX(view.getMeasuredWidth() / 2.0F);
        view.setPivotY(view.getMeasuredHeight() - bottomOffsetL);

        if (offset <= -1.0F) {
            view.setScaleY(1.0F);
            view.setScaleX(1.0F);
        } else if (offset <= 0.0F) {
            float scaleFactor = (1 + offset) * getTabScale() + 1.0F;
            view.setScaleY(scaleFactor);
            view.setScaleX(scaleFactor);
        } else if (offset < 1.0F) {
            float scaleFactor = (1.0F - offset) * getTabScale() + 1.0F;
            view.setScaleY(scaleFactor);
            view.setScaleX(scaleFactor);
        } else {
            view.setScaleY(1.0F);
            view.setScaleX(1.0F);
        }
        return true;
    }

    /**
     * Re-reads the skin text color as the new default. On the first page, in boyfriend or
     * module-radio mode, it paints the highlight color instead.
     */
    public void resetColor() {
        int num = SkinCompat.getColor(R.color.color_text);
        defaultColor = num;
        if (null != viewPager3) {
            if (viewPager3.getCurrentItem() == 0) {
                if (boyFriendMode || moduleRadioMode) {
                    num = highlightColor;
                }
            }
        }
        applyTextColor(num);
    }

    /**
     * 滚动时计算渐变颜色
     */
    public void updateColorByProgress(float progress) {
        if (scrollOffset != progress) {
            scrollOffset = progress;
            applyTextColor((Integer) argbEvaluator.evaluate(progress, highlightColor, defaultColor));
        }
    }

    /**
     * Stores the color for getCurrentColor, paints every cached text view and then notifies the
     * listener, even when no views are cached.
     */
    public void applyTextColor(int color) {
        currentColor = color;
        if (tabTextViews != null) {
            int length = tabTextViews.length;
            for (int i = 0; i < length; i++) {
                if (tabTextViews[i] != null) {
                    tabTextViews[i].setTextColor(color);
                }
            }
        }
        if (colorListener != null) {
            colorListener.onColorChanged(color);
        }
    }

    public int getDefaultColor() {
        return defaultColor;
    }

    public int getCurrentColor() {
        // A value of 0 is treated as unset and falls back to defaultColor.
        return currentColor == 0 ? defaultColor : currentColor;
    }

    public void setModuleRadioMode(boolean moduleRadioMode) {
        this.moduleRadioMode = moduleRadioMode;
    }

    public void setGradientEnabled(boolean gradientEnabled) {
        this.gradientEnabled = gradientEnabled;
        // Enabling shows the highlight at once; disabling keeps the current color, so callers
        // apply the default themselves.
        if (gradientEnabled) {
            applyTextColor(highlightColor);
        }
    }

    public void setColorListener(TabColorListener listener) {
        this.colorListener = listener;
    }

    public interface TabColorListener {
        void onColorChanged(int color);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        super.onPageScrollStateChanged(state);
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            scrolling2 = false;
        } else if (state == ViewPager.SCROLL_STATE_DRAGGING) {
            scrolling2 = true;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);

        // On a page listed in gradientPositions the color fades with the offset; on any other page
        // it is defaultColor. Example: positions {0}, position 0, offset 0.25 gives a color a
        // quarter of the way from white to the default.
        if (gradientEnabled && gradientPositions != null && gradientPositions.length > 0) {
            final float sortedProgress;
            boolean sorted = Arrays.binarySearch(gradientPositions, position) >= 0;
            sortedProgress = sorted ? positionOffset : 1;
            applyTextColor((Integer) argbEvaluator.evaluate(sortedProgress, highlightColor, defaultColor));
        }

        // Runs after the color update and after super, so the wavy line follows the same callback.
        handleScroll(position, positionOffset, positionOffsetPixels);
    }


    public void setBoyFriendMode(boolean boyFriendMode) {
        this.boyFriendMode = boyFriendMode;
    }
}
