/*
 * Lays out a ViewPager over a centred row of small dot views and keeps the dots in step with the
 * shown page. initViews builds both children in code for every constructor. setPageCount rebuilds
 * the dots and stores the count that selectIndicator needs, and the page-change listener calls
 * selectIndicator on each page change. Pages come from the adapter set through setAdapter or
 * through the public viewPager field.
 */
package com.solrino.base.gift;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.solrino.base.utils.DensityUtils;
import com.solrino.base.R;

/**
 * One tab's gift pages: a ViewPager (viewPager) over a row of page dots, the dot of the shown page
 * lit.
 */
public class ReGiftViewPager extends RelativeLayout {
    public ViewPager viewPager;
    private LinearLayout indicatorContainer;
    /**
     * Stays 0 until setPageCount runs, so page changes before that light no dot.
     */
    private int pageCount;

    public ReGiftViewPager(Context context) {
        super(context);
        initViews();
    }

    public ReGiftViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ReGiftViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        viewPager = new ViewPager(getContext());
        // Both children get generated ids because the pager's ABOVE rule below refers to the dot
        // row by its id.
        viewPager.setId(generateViewId());
        indicatorContainer = new LinearLayout(getContext());
        indicatorContainer.setId(generateViewId());
        indicatorContainer.setOrientation(LinearLayout.HORIZONTAL);
        indicatorContainer.setGravity(Gravity.CENTER);

        LayoutParams indicatorParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        indicatorParams.addRule(ALIGN_PARENT_BOTTOM);
        indicatorParams.bottomMargin = DensityUtils.dp2px(getContext(), 6.0F);
        // The dot row is added first and sits 6dp above the bottom, so the pager fills the height
        // left above it.
        addView(indicatorContainer, indicatorParams);

        LayoutParams pagerParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        pagerParams.addRule(ABOVE, indicatorContainer.getId());
        addView(viewPager, pagerParams);

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectIndicator(position);
            }
        });
    }

    /** Rebuilds the dots for this many pages; one page shows no dots. */
    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
        indicatorContainer.removeAllViews();
        if (pageCount <= 1) {
            return;
        }
        for (int i = 0; i < pageCount; i++) {
            ImageView imageView = new ImageView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    DensityUtils.dp2px(getContext(), 3.0F),
                    DensityUtils.dp2px(getContext(), 9.0F));
            // Each dot is 3dp by 9dp, and every dot after the first gets a 7dp left gap, so five
            // dots span 5×3 + 4×7 = 43dp.
            if (i != 0) {
                params.leftMargin = DensityUtils.dp2px(getContext(), 7.0F);
            }
            imageView.setLayoutParams(params);
            imageView.setBackgroundResource(R.drawable.selector_gift_background_indicator);
            indicatorContainer.addView(imageView);
        }
        // Lights the dot of the page already shown, since rebuilding the dots does not fire
        // onPageSelected.
        selectIndicator(viewPager.getCurrentItem());
    }

    private void selectIndicator(int position) {
        if (pageCount <= 0) {
            return;
        }
        // The modulo folds larger positions onto the dots: with 3 pages, position 4 lights dot 1.
        // The guard above keeps a pageCount of 0 from dividing by zero.
        int index = position % pageCount;
        for (int i = 0; i < indicatorContainer.getChildCount(); i++) {
            // setEnabled drives the selector background, so only the dot at index is shown as lit.
            indicatorContainer.getChildAt(i).setEnabled(i == index);
        }
    }

    public void setAdapter(PagerAdapter adapter) {
        viewPager.setAdapter(adapter);
    }
}
