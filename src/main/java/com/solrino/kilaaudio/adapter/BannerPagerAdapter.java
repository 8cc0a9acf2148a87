/*
 * Feeds banner ads into a looping ViewPager and keeps a row of dot indicators in a separate
 * container in step with the current page. setData copies the ads into the adapter's own list and
 * calls notifyDataSetChanged, which rebuilds the dots before handing off to the superclass.
 * getPageView inflates or reuses a page view, binding its image and click handler, and
 * onPageChanged moves the activated dot and logs an ad-show event. Dot child i stands for ad i.
 */
package com.solrino.kilaaudio.adapter;

import android.content.res.Resources;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.basemodule.adapter.LoopPagerAdapter;
import com.solrino.collect.banner.BannerAdvClickListener;
import com.solrino.data.adv.DataAdv;
import com.solrino.kilaaudio.R;
import com.solrino.kilaaudio.app.AppInitializer;
import com.solrino.ui.round.RCImageView;

import analytics3.AnalyticsUtil;

import java.util.ArrayList;
import java.util.List;

public class BannerPagerAdapter extends LoopPagerAdapter {

    /**
     * Filled only through setData, which copies the caller's elements into this list instead of
     * keeping the caller's list.
     */
    private final List<DataAdv> advList;
    private int imageWidth;
    private int imageHeight;
    private final ViewGroup indicatorContainer;
    /**
     * Index of the dot currently activated; onPageChanged reads it to switch the old dot off
     * before recording the new position.
     */
    private int currentIndex;
    private BannerAdvClickListener listener;
    /**
     * Read only when a page view is first inflated, so setRoundCorners must be called before pages
     * are created for it to affect them.
     */
    private boolean roundCorners = true;

    public BannerPagerAdapter(ViewPager viewPager, ViewGroup indicatorContainer, BannerAdvClickListener listener) {
        super(viewPager);
        this.indicatorContainer = indicatorContainer;
        advList = new ArrayList<>();
        this.listener = listener;
        viewPager.getContext();
    }

    @Override
    public int getRealCount() {
        return advList.size();
    }

    @Override
    public View getPageView(int position, View reuseView, ViewGroup container) {
        BannerHolder holder;
        // A fresh view gets a BannerHolder stored in its tag; a reused view is expected to carry
        // one from an earlier call.
        if (reuseView == null) {
            reuseView = LayoutInflater.from(container.getContext())
                    .inflate(R.layout.item_home_viewpager, container, false);
            holder = new BannerHolder();
            holder.imageView = (ImageView) reuseView.findViewById(R.id.ivBanner);
            if (holder.imageView instanceof RCImageView && !roundCorners) {
                ((RCImageView) holder.imageView).setRadius(0);
            }
            reuseView.setTag(holder);
        } else {
            holder = (BannerHolder) reuseView.getTag();
        }
        final DataAdv adv = advList.get(position);
        // Set again on every bind so a reused view reports the ad now at this position, not the
        // one it first showed; the outer listener is checked for null only at click time.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAdvClick(adv);
                }
            }
        });
        UxinImageLoader.getInstance().displayWithSize(holder.imageView, adv.getPicUrl(),
                R.color.color_f4f4f4, imageWidth, imageHeight);

        return reuseView;
    }

    @Override
    public void onPageChanged(int position) {
        // ViewGroup.getChildAt returns null for an out-of-range index, so with no dots (one ad or
        // none) both lookups find nothing and are skipped.
        View lastView = indicatorContainer.getChildAt(currentIndex);
        if (lastView != null) {
            lastView.setActivated(false);
        }
        View currentView = indicatorContainer.getChildAt(position);
        if (currentView != null) {
            currentView.setActivated(true);
        }
        currentIndex = position;

        // The dot is moved even when the position has no ad; only the analytics event needs a
        // valid index.
        if (advList == null || position >= advList.size()) {
            return;
        }

        DataAdv adv = advList.get(position);
        if(adv != null) {
            AnalyticsUtil.logEventDetail(AppInitializer.getInstance().getContext(), "show_Adid1", String.valueOf(adv.getId()));
        }
    }

    @Override
    public DataAdv getPageData(int position) {
        return advList.get(position);
    }

    public void setData(List<DataAdv> advList) {
        this.advList.clear();
        this.advList.addAll(advList);
        notifyDataSetChanged();
    }

    @Override
    public void notifyDataSetChanged() {
        updateIndicators();
        super.notifyDataSetChanged();
    }

    private void updateIndicators() {
        // Dots are rebuilt only when their count differs from the ad count: going from 3 ads to 4
        // clears 3 dots and adds 4, while reloading 3 different ads keeps the old ones. A single
        // ad gets no dot.
        if (indicatorContainer.getChildCount() != advList.size()) {
            indicatorContainer.removeAllViews();

            if (advList.size() > 1) {
                final Resources resources = indicatorContainer.getResources();
                final int INDICATOR_WIDTH = resources.getDimensionPixelOffset(R.dimen.indicator_w_size);
                final int INDICATOR_HEIGHT = resources.getDimensionPixelOffset(R.dimen.indicator_h_size);
                final int INDICATOR_MARGIN = resources.getDimensionPixelOffset(R.dimen.indicator_margin);

                for (int i = 0; i < getRealCount(); i++) {
                    ImageView indicatorView = new ImageView(indicatorContainer.getContext());
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            INDICATOR_WIDTH, INDICATOR_HEIGHT);
                    layoutParams.setMargins(INDICATOR_MARGIN, 0, 0, 0);
                    layoutParams.gravity = Gravity.CENTER;
                    indicatorView.setLayoutParams(layoutParams);
                    indicatorView.setImageDrawable(
                            resources.getDrawable(R.drawable.selector_indicator));
                    indicatorContainer.addView(indicatorView);
                }
            }
        }

    }

    public static class BannerHolder {
        ImageView imageView;
    }

    public void setRoundCorners(boolean roundCorners) {
        this.roundCorners = roundCorners;
    }
}
