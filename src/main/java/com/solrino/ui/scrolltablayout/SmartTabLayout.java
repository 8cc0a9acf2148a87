/*
 * Builds one TextView per adapter page inside a horizontal LinearLayout. An internal page-change
 * listener keeps the bold, selected tab in step with the pager and passes every callback on to the
 * caller's listener. The tabs are built once, from the adapter's count and titles, inside
 * setViewPager, so the pager needs its adapter before that call, and setViewPager must be called
 * again to show a new adapter or new titles. The clickTabMode flag links setClickTabMode with the
 * tab click handler, which reads it for one tap and then clears it.
 */
package com.solrino.ui.scrolltablayout;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A scrolling row of text tabs, one per page of a ViewPager, titled by the adapter's page titles.
 * The selected tab is bold and kept in view. A tap tells the OnTabClickListener first and then
 * selects the page; in click-tab mode (set by the listener for that tap) the page is shown at once
 * instead of scrolling there.
 */
public class SmartTabLayout extends HorizontalScrollView {

    public interface OnTabClickListener {
        void onTabClick(int position);
    }

    /**
     * The scroll view's only child; a tab's child index equals its page position, which
     * updateSelectedTab relies on.
     */
    private final LinearLayout tabStrip;
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener pageChangeListener;
    /**
     * Kept so the next setViewPager call can unhook it from the old pager; otherwise the old pager
     * would still restyle these tabs and call the caller's listener.
     */
    private ViewPager.OnPageChangeListener internalPageListener;
    private OnTabClickListener tabClickListener;
    /**
     * Read by the next tab tap and reset to false after it, so one setting affects at most one
     * tap.
     */
    private boolean clickTabMode;

    public SmartTabLayout(Context context) {
        this(context, null);
    }

    public SmartTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        tabStrip = new LinearLayout(context);
        tabStrip.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabStrip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager viewPager) {
        if (this.viewPager != null && internalPageListener != null) {
            this.viewPager.removeOnPageChangeListener(internalPageListener);
            internalPageListener = null;
        }
        this.viewPager = viewPager;
        // The old tabs are removed even when the new pager is null or has no adapter, which leaves
        // an empty strip and no listener attached.
        tabStrip.removeAllViews();
        if (viewPager == null || viewPager.getAdapter() == null) {
            return;
        }
        internalPageListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Tabs are restyled before the caller's listener runs, so it already sees the new
                // tab selected.
                updateSelectedTab(position);
                if (pageChangeListener != null) {
                    pageChangeListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrollStateChanged(state);
                }
            }
        };
        viewPager.addOnPageChangeListener(internalPageListener);
        PagerAdapter adapter = viewPager.getAdapter();
        // 12dp of side padding in pixels, truncated: 24 px at density 2.0, 18 px at 1.5.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                getResources().getDisplayMetrics());
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.setPadding(padding, 0, padding, 0);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener runs before the page change, so calling setClickTabMode(true)
                    // from inside it makes this tap switch pages without the scroll animation.
                    if (tabClickListener != null) {
                        tabClickListener.onTabClick(position);
                    }
                    if (SmartTabLayout.this.viewPager != null) {
                        SmartTabLayout.this.viewPager.setCurrentItem(position, !clickTabMode);
                    }
                    // Cleared after every tap, whether or not the listener set it, so the next tap
                    // animates again unless set anew.
                    clickTabMode = false;
                }
            });
            tabStrip.addView(tab, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        // Marks the pager's current page now, since no page-change event fires for it.
        updateSelectedTab(viewPager.getCurrentItem());
    }

    /**
     * Told of every page change of the pager set by setViewPager.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        this.tabClickListener = listener;
    }

    /**
     * Set during a tab tap: the tapped page is then shown without the scroll animation.
     */
    public void setClickTabMode(boolean clickTabMode) {
        this.clickTabMode = clickTabMode;
    }

    /**
     * Marks the tab at position selected and bold, and clears both on every other tab. It then
     * scrolls so that tab's centre sits at the view's centre: with a 400 px view and a tab at left
     * 500, width 100, the target is 500 - (400 - 100) / 2 = 350. A position with no tab leaves all
     * tabs plain and does not scroll.
     */
    private void updateSelectedTab(int position) {
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            View child = tabStrip.getChildAt(i);
            child.setSelected(i == position);
            if (child instanceof TextView) {
                ((TextView) child).setTypeface(i == position ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            }
        }
        View selected = tabStrip.getChildAt(position);
        if (selected != null) {
            // smoothScrollTo keeps the target within the scrollable range, so the first and last
            // tabs stop at the edges instead of being centred.
            smoothScrollTo(selected.getLeft() - (getWidth() - selected.getWidth()) / 2, 0);
        }
    }
}
