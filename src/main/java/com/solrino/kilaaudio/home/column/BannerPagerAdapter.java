/*
 * Feeds a looping ViewPager with banner pages built from a list of DataAdv entries, and keeps a
 * row of indicator dots in a separate container in step with the shown page. setBanners copies new
 * entries into the adapter's own list and calls notifyDataSetChanged, which rebuilds the dots
 * before the base adapter refreshes. getPageView inflates a page view or reuses one through a
 * tagged holder, loads its image and routes clicks to the listener. onPageChanged moves the
 * activated state from the dot at currentPosition to the dot for the new page, so both methods
 * share that field across calls.
 */
package com.solrino.kilaaudio.home.column;

import android.content.res.Resources;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.ImageLoader;
import com.solrino.basemodule.adapter.LoopPagerAdapter;
import com.solrino.data.adv.DataAdv;
import com.solrino.kilaaudio.R;

import java.util.ArrayList;
import java.util.List;

public class BannerPagerAdapter extends LoopPagerAdapter {

    /**
     * Owned by the adapter: setBanners clears it and copies the caller's entries in, so later
     * edits to the caller's list are not seen.
     */
    private final List<DataAdv> banners;
    private final ViewGroup indicatorContainer;
    private ColumnListView listener;
    /**
     * Index of the dot last activated by onPageChanged; starts at 0 and is not reset when the dots
     * are rebuilt.
     */
    private int currentPosition;

    public BannerPagerAdapter(ViewPager viewPager, ViewGroup indicatorContainer, ColumnListView listener) {
        super(viewPager);
        this.indicatorContainer = indicatorContainer;
        this.banners = new ArrayList<>();
        this.listener = listener;
    }

    private void updateIndicators() {
        // The dots are rebuilt only when their count differs from the banner count. With zero or
        // one banner the old dots are removed and none are built.
        if (indicatorContainer.getChildCount() == banners.size()) {
            return;
        }
        indicatorContainer.removeAllViews();
        if (banners.size() <= 1) {
            return;
        }
        final Resources resources = indicatorContainer.getResources();
        int width = resources.getDimensionPixelOffset(R.dimen.indicator_w_size);
        int height = resources.getDimensionPixelOffset(R.dimen.indicator_h_size);
        int margin = resources.getDimensionPixelOffset(R.dimen.indicator_margin);
        // One dot per banner, each with only a left margin. The selector drawable lets a dot
        // change its look when onPageChanged sets it activated.
        for (int i = 0; i < getRealCount(); i++) {
            ImageView imageView = new ImageView(indicatorContainer.getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
            params.setMargins(margin, 0, 0, 0);
            params.gravity = Gravity.CENTER;
            imageView.setLayoutParams(params);
            imageView.setImageDrawable(resources.getDrawable(R.drawable.selector_indicator));
            indicatorContainer.addView(imageView);
        }
    }

    @Override
    public int getRealCount() {
        return banners.size();
    }

    @Override
    public View getPageView(int position, View convertView, ViewGroup container) {
        BannerHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(container.getContext()).inflate(R.layout.item_home_viewpager, container, false);
            holder = new BannerHolder();
            holder.banner = convertView.findViewById(R.id.ivBanner);
            convertView.setTag(holder);
        } else {
            holder = (BannerHolder) convertView.getTag();
        }
        final DataAdv data = banners.get(position);
        // The click handler is replaced on every bind, so a reused view reports the DataAdv of its
        // latest page, not the one it first showed.
        holder.banner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onBannerClicked(data);
            }
        });
        ImageLoader.getInstance().displayWithOptions(holder.banner, data.getPicUrl(), ImageLoadOptions.create().setPlaceholderAndErrorDrawable(R.drawable.bg_placeholder_banner));
        return convertView;
    }

    @Override
    public void onPageChanged(int position) {
        // getChildAt returns null for an index with no child, for example when there are no dots
        // because there are zero or one banners, so these checks skip the update.
        View oldIndicator = indicatorContainer.getChildAt(currentPosition);
        if (oldIndicator != null) {
            oldIndicator.setActivated(false);
        }
        View newIndicator = indicatorContainer.getChildAt(position);
        if (newIndicator != null) {
            newIndicator.setActivated(true);
        }
        currentPosition = position;
    }

    @Override
    public DataAdv getPageData(int position) {
        return banners.get(position);
    }

    public void setBanners(List<DataAdv> newData) {
        banners.clear();
        banners.addAll(newData);
        notifyDataSetChanged();
    }

    /**
     * Dots are rebuilt before the base refresh, so page callbacks that follow can find the new dot
     * views.
     */
    @Override
    public void notifyDataSetChanged() {
        updateIndicators();
        super.notifyDataSetChanged();
    }

    /**
     * Caches the banner ImageView on the page view's tag so reused views skip findViewById.
     */
    public static class BannerHolder {

        ImageView banner;
    }
}
