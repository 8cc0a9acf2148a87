/*
 * Feeds a looping banner pager with ad images and keeps a row of indicator views in step with it.
 * setAdvList replaces the ads and calls notifyDataSetChanged, which rebuilds the indicators before
 * the base adapter refreshes. getItemView inflates or reuses a banner view, loads the ad picture
 * and passes taps to the BannerClickListener. onItemSelected moves the activated indicator and
 * logs an ad-shown event. Indicators are created only when there are at least two ads.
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

import com.solrino.base.imageloader.ImageLoader;
import com.solrino.basemodule.adapter.BaseLoopPagerAdapter;
import com.solrino.collect.banner.BannerClickListener;
import com.solrino.data.adv.DataAdv;
import com.solrino.kilaaudio.R;
import com.solrino.kilaaudio.app.AppInitializer;
import com.solrino.ui.round.RCImageView;

import java.util.ArrayList;
import java.util.List;

import com.solrino.base.utils.AnalyticsUtils;

public class LoopViewPagerAdapter extends BaseLoopPagerAdapter {

    private final List<DataAdv> advList;
    private final ViewGroup indicatorContainer;
    /**
     * Index of the indicator now activated, so onItemSelected can deactivate it when the page
     * changes.
     */
    private int currentPosition;
    private int imageWidth;
    private int imageHeight;
    private BannerClickListener listener;
    /**
     * Read only when a banner view is first inflated, so it must be set before views are created.
     * When false, the rounded image's radius is set to 0.
     */
    private boolean cornerRadiusEnabled = true;

    public LoopViewPagerAdapter(ViewPager viewPager, ViewGroup indicatorContainer, BannerClickListener listener) {
        super(viewPager);
        this.indicatorContainer = indicatorContainer;
        advList = new ArrayList<>();
        this.listener = listener;
        viewPager.getContext();
    }

    /**
     * 更新指示器对应的子 view
     */
    private void updateIndicators() {
        // The rebuild is skipped when the child count already equals the ad count. With one ad the
        // count is 0 against 1, so the container is cleared on each call and stays empty.
        if (indicatorContainer.getChildCount() == advList.size()) {
            return;
        }
        indicatorContainer.removeAllViews();

        // A single ad gets no indicators. For example, 3 ads give 3 image views, each w by h with
        // a left margin of m, using the selector drawable that onItemSelected switches through
        // setActivated.
        if (advList.size() > 1) {
            Resources r = indicatorContainer.getResources();
            int w = r.getDimensionPixelOffset(R.dimen.indicator_w_size);
            int h = r.getDimensionPixelOffset(R.dimen.indicator_h_size);
            int m = r.getDimensionPixelOffset(R.dimen.indicator_margin);
            for (int i = 0; i < getRealCount(); i++) {
                ImageView indicator = new ImageView(indicatorContainer.getContext());

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(w, h);
                layoutParams.setMargins(m, 0, 0, 0);
                layoutParams.gravity = Gravity.CENTER;
                indicator.setLayoutParams(layoutParams);
                indicator.setImageDrawable(r.getDrawable(R.drawable.selector_indicator));
                indicatorContainer.addView(indicator);
            }
        }
    }

    @Override
    public int getRealCount() {
        return advList.size();
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup container) {
        BannerViewHolder holder;
        // A null convertView means a new view, so the holder is built and stored as its tag.
        // Otherwise the stored holder is reused.
        if (convertView == null) {
            convertView = LayoutInflater.from(container.getContext()).inflate(R.layout.item_home_viewpager, container, false);
            holder = new BannerViewHolder();
            holder.imageView = convertView.findViewById(R.id.ivBanner);
            if (holder.imageView instanceof RCImageView) {
                if (!cornerRadiusEnabled) {
                    ((RCImageView) holder.imageView).setRadius(0);
                }
            }
            convertView.setTag(holder);
        } else {
            holder = (BannerViewHolder) convertView.getTag();
        }

        DataAdv adv = advList.get(position);
        // The listener is replaced on every call, so a reused view reports the ad now at this
        // position.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    listener.onBannerClick(adv);
                }
            }
        });
        ImageLoader.getInstance().loadImage(holder.imageView, adv.getPicUrl(), R.color.color_f4f4f4, imageWidth, imageHeight);
        return convertView;
    }

    @Override
    public void onItemSelected(int position) {
        // getChildAt returns null for an index with no child, so with fewer than two ads no
        // indicator is touched.
        View old = indicatorContainer.getChildAt(currentPosition);
        if (old != null) {
            old.setActivated(false);
        }
        View current = indicatorContainer.getChildAt(position);
        if (current != null) {
            current.setActivated(true);
        }
        currentPosition = position;

        // The range check keeps the read inside the list, and the event carries the ad id as its
        // value.
        if (null != advList && position < advList.size()) {
            DataAdv adv = advList.get(position);
            if (null != adv) {
                AnalyticsUtils.onEventValue(AppInitializer.getInstance().getContext(), "show_Adid1", String.valueOf(adv.getId()));
            }
        }
    }

    @Override
    public DataAdv getItem(int position) {
        return advList.get(position);
    }

    public void setAdvList(List<DataAdv> data) {
        advList.clear();
        advList.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public void notifyDataSetChanged() {
        updateIndicators();
        super.notifyDataSetChanged();
    }

    public void setCornerRadiusEnabled(boolean radiusEnabled) {
        this.cornerRadiusEnabled = radiusEnabled;
    }

    public static class BannerViewHolder {
        ImageView imageView;
    }
}
