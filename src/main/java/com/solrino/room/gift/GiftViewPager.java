/*
 * Wraps a ViewPager with a row of page-indicator dots and a timed auto-advance. The host passes a
 * PagerAdapter through setAdapter and the real page count through setPageCount. setPageCount draws
 * one dot per page and adds a listener that lights the dot for each selected position modulo that
 * count. startAutoPlay and stopAutoPlay drive a self-reposting handler message that moves the
 * pager one page forward every 3000 ms, and detaching from the window stops it.
 */
package com.solrino.room.gift;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.solrino.base.utils.DensityUtils;
import com.solrino.room.R;

public class GiftViewPager extends RelativeLayout implements AutoPlayPager {
    public ViewPager viewPager;
    private LinearLayout indicatorContainer;
    /**
     * Checked inside the handler, so a message already dispatched after stopAutoPlay sees false
     * and neither scrolls nor reposts.
     */
    private boolean autoPlaying;
    private final int unitSize = 1;
    private Handler autoPlayHandler;

    public GiftViewPager(Context context) {
        super(context);
        initViews();
    }

    public GiftViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public GiftViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Rebuilds the dots from scratch, so calling it again with a new count replaces the old row,
     * and a count of 0 leaves the row empty. Each dot is 3 by 9 dp with a 7 dp gap before every
     * dot but the first. Only the first starts enabled, so the selector background shows page 0 as
     * current.
     */
    private void renderIndicators(int pageCount) {
        indicatorContainer.removeAllViews();
        for (int i = 0; i < pageCount; i++) {
            ImageView imageView = new ImageView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    DensityUtils.dp2px(getContext(), 3.0F),
                    DensityUtils.dp2px(getContext(), 9.0F));
            if (i != 0) {
                params.leftMargin = DensityUtils.dp2px(getContext(), 7.0F);
            }
            imageView.setLayoutParams(params);
            imageView.setBackgroundResource(R.drawable.selector_gift_background_indicator);
            imageView.setEnabled(false);
            if (i == 0) {
                imageView.setEnabled(true);
            }
            indicatorContainer.addView(imageView);
        }
    }

    private void initViews() {
        View rootView = inflate(getContext(), R.layout.auto_custome_viewpager_layout, this);
        viewPager = (ViewPager) rootView.findViewById(R.id.vp_ad);
        indicatorContainer = (LinearLayout) rootView.findViewById(R.id.ll_index_container);

        autoPlayHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == 1) {
                    if (autoPlaying) {
                        if (viewPager.getChildCount() > 1) {
                            // Smooth-scrolls to the next adapter position; the position only
                            // grows, which is why the page listener maps it back with a modulo.
                            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
                        }
                        // Reposts itself, so the pager keeps advancing every 3000 ms until
                        // stopAutoPlay clears the flag or removes the message.
                        autoPlayHandler.sendEmptyMessageDelayed(1, 3000);
                    }
                }
                return true;
            }
        });
    }

    @Override
    public void stopAutoPlay() {
        autoPlaying = false;
        autoPlayHandler.removeMessages(1);
    }

    @Override
    public void startAutoPlay() {
        autoPlaying = true;
        // Clearing any pending message first keeps repeated start calls from running two loops at
        // once, which would double the advance rate.
        autoPlayHandler.removeMessages(1);
        autoPlayHandler.sendEmptyMessageDelayed(1, 3000);
    }

    @Override
    public void setPageCount(int pageCount) {
        // The dots are drawn before the listener exists, so dot 0 stays lit until the first page
        // selection arrives.
        renderIndicators(pageCount);
        setViewPagerChangeListener(pageCount);
    }

    private void setViewPagerChangeListener(int pageCount) {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (pageCount > 0) {
                    // Maps the adapter position onto a dot: position 7 with 3 pages lights dot 1.
                    // The pageCount check above keeps this from dividing by zero.
                    int index = position % pageCount;
                    for (int i = 0; i < pageCount; i++) {
                        if (indicatorContainer != null && indicatorContainer.getChildAt(i) != null) {
                            indicatorContainer.getChildAt(i).setEnabled(false);
                            if (i == index) {
                                indicatorContainer.getChildAt(i).setEnabled(true);
                            }
                        }
                    }
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the loop so no message keeps scrolling a pager that is off screen.
        stopAutoPlay();
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        // Returns quietly when the inflated layout gave no pager.
        if (viewPager == null) {
            return;
        }
        viewPager.setAdapter(adapter);
    }

    public void setOffscreenPageLimit(int num){
        viewPager.setOffscreenPageLimit(num);
    }
}
