/*
 * Scales and bolds the tab views of a KilaTabLayout to follow ViewPager page transforms. It
 * listens to both the tab layout and the pager: tab callbacks record the last unselected and
 * selected positions, and scroll-state changes toggle a dragging flag while detaching or
 * reattaching the tab listener. transformPage maps each page's position to a scale between 1 and 1
 * + SCALE_DELTA on the matching tab. While not dragging, it touches only the two recorded tabs.
 */
package app.tabs;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.solrino.ui.tablayout.KilaTabLayout;

import java.util.HashMap;
import java.util.Map;

public class ScaleTabTransformer implements ViewPager.OnPageChangeListener, KilaTabLayout.OnTabChangeListener, ViewPager.PageTransformer {

    /**
     * Positions from the latest tab callbacks; outside a drag, only these two tabs are
     * transformed.
     */
    private int lastUnselected = 0;
    private int selectedTab;

    /**
     * Maximum extra scale, so the tab of a centered page is drawn at 1.4 times its size.
     */
    private static final float SCALE_DELTA = 0.4f;
    /**
     * Maps a page view to its child index; entries persist once found, and misses are not cached.
     */
    private Map<View, Integer> indexCache = new HashMap<>();

    public ScaleTabTransformer(KilaTabLayout tabLayout, ViewPager viewPager) {
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        // Registered on both sources; onPageScrollStateChanged later removes and re-adds the tab
        // listener.
        tabLayout.addOnTabChangeListener(this);
        tabLayout.setTabScale(SCALE_DELTA);
        viewPager.addOnPageChangeListener(this);
    }

    /**
     * Answers from the cache when it can; otherwise it scans the pager's children and returns -1
     * if v is not among them.
     */
    private int indexOf(View v) {
        Integer index = indexCache.get(v);
        if (index == null) {
            int count = viewPager.getChildCount();
            for (int i = 0; i < count; i++) {
                if (viewPager.getChildAt(i) == v) {
                    index = i;
                    indexCache.put(v, index);
                    return index;
                }
            }
            index = -1;
            return index;
        }
        return index;
    }

    @Override
    public void onTabReselected(KilaTabLayout.TabItem tab) {
    }

    @Override
    public void onTabUnselected(KilaTabLayout.TabItem tab) {
        this.lastUnselected = tab.getPosition();
    }

    @Override
    public void onTabSelected(KilaTabLayout.TabItem tab) {
        // A tab selection ends drag mode, so transformPage limits itself to the two recorded tabs.
        dragging = false;
        this.selectedTab = tab.getPosition();
    }

    private KilaTabLayout tabLayout;
    private ViewPager viewPager;

    @Override
    public void onPageScrollStateChanged(int state) {
        // Idle with the listener still attached means no drag took place. Idle with it missing
        // means a drag just ended, so the listener is restored and dragging stays true until a tab
        // callback clears it.
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            if (tabLayout.hasOnTabChangeListener(this)) {
                dragging = false;
            } else {
                tabLayout.addOnTabChangeListener(this);
                dragging = true;
            }
        } else if (state == ViewPager.SCROLL_STATE_DRAGGING) {
            // While the user drags, the listener is detached so tab callbacks stop, and every
            // page's tab is transformed.
            tabLayout.removeOnTabChangeListener(this);
            dragging = true;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    private boolean dragging = false;

    @Override
    public void transformPage(View v, float position) {
        int index = indexOf(v);
        if (index == -1)
            return;

        // Outside a drag, only the previously unselected tab and the selected tab are changed.
        if (!dragging) {
            if (index != lastUnselected && index != selectedTab) {
                return;
            }
        }

        KilaTabLayout.TabItem tab = tabLayout.getTabAt(index);
        if (tab == null)
            return;
        View tabView = tab.getCustomView();
        if (tabView == null)
            return;


        // The label is looked up by android.R.id.text1 inside the tab's custom view.
        TextView textView = tabView.findViewById(android.R.id.text1);

        // Pivot at bottom center, so the tab grows upward; integer division makes a width of 101
        // give pivot 50.
        tabView.setPivotX(tabView.getMeasuredWidth() / 2);
        tabView.setPivotY(tabView.getMeasuredHeight());
        if (position <= -1F) {            // x <= -1
            tabView.setScaleY(1);
            tabView.setScaleX(1);
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        } else if (position <= 0) {         // -1 < x <= 0
            // Position -0.25 gives 0.4 × 0.75 + 1 = 1.3, and position 0 gives the largest scale,
            // 1.4.
            tabView.setScaleY(SCALE_DELTA * (1 + position) + 1);
            tabView.setScaleX(SCALE_DELTA * (1 + position) + 1);
            // bold for every position except exactly -0.5
            if (position > -0.5 || position < -0.5) {
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }
        } else if (position < 1) { // 0 < x < 1
            // Mirror of the left side: position 0.25 gives 0.4 × 0.75 + 1 = 1.3; the typeface is
            // left unchanged in this range.
            tabView.setScaleY(SCALE_DELTA * (1 - position) + 1);
            tabView.setScaleX(SCALE_DELTA * (1 - position) + 1);
        } else {
            // Pages a full width or more away reset to scale 1 and normal weight.
            tabView.setScaleY(1);                 // x >= 1
            tabView.setScaleX(1);
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }

}
