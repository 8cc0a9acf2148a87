/*
 * Supplies the banner pages and a matching row of indicator dots for a looping ad ViewPager.
 * setData copies the banners into the adapter's own list and calls notifyDataSetChanged, which
 * rebuilds the dots before handing off to the base adapter, so the dots exist by the time a page
 * is selected. bindBannerView inflates or reuses a page view, points its click at the callback and
 * loads the banner picture. onRealPageSelected moves the activated state from the remembered dot
 * to the new one. Every position it receives is used directly as an index into the banner list, so
 * it must lie between 0 and getRealCount() - 1.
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

import com.solrino.base.imageloader.ImageLoader;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.basemodule.adapter.BaseLoopPagerAdapter;
import com.solrino.data.adv.DataAdv;
import com.solrino.kilaaudio.R;

import java.util.ArrayList;
import java.util.List;

public class LoopViewPagerAdapterForColumnList extends BaseLoopPagerAdapter {

    private AdvClickCallback callback;
    private final List<DataAdv> dataList;

    private final ViewGroup indicatorContainer;

    /**
     * Index of the dot that was last activated. It starts at 0, so the first selection clears dot
     * 0 before it sets the target dot.
     */
    private int currentPosition;

    public LoopViewPagerAdapterForColumnList(ViewPager viewPager, ViewGroup indicatorContainer, AdvClickCallback callback) {
        super(viewPager);
        this.indicatorContainer = indicatorContainer;
        dataList = new ArrayList<>();
        this.callback = callback;
    }

    /**
     * Kept as the page view's tag, so a reused page view skips the findViewById lookup.
     */
    public static class BannerHolder {
        ImageView banner;
    }

    private void updateIndicators() {
        // The dots are not rebuilt when their count already equals the banner count. With zero or
        // one banners the old dots are removed and none are added.
        if (indicatorContainer.getChildCount() == dataList.size()) {
            return;
        }
        indicatorContainer.removeAllViews();
        if (dataList.size() <= 1) {
            return;
        }
        Resources resources = indicatorContainer.getResources();
        int indicatorWSize = resources.getDimensionPixelOffset(R.dimen.indicator_w_size);
        int indicatorHSize = resources.getDimensionPixelOffset(R.dimen.indicator_h_size);
        int indicatorMargin = resources.getDimensionPixelOffset(R.dimen.indicator_margin);
        ImageView indicatorItem;
        LinearLayout.LayoutParams params;
        // Adds one dot per banner, each with a left margin. For example, 3 banners give 3 dots,
        // and each dot is preceded by an indicatorMargin gap.
        for (int i = 0; i < getRealCount(); i++) {
            indicatorItem = new ImageView(indicatorContainer.getContext());
            params = new LinearLayout.LayoutParams(indicatorWSize, indicatorHSize);
            params.setMargins(indicatorMargin, 0, 0, 0);
            params.gravity = Gravity.CENTER;
            indicatorItem.setLayoutParams(params);
            // A selector drawable picks its image from the view's state, and onRealPageSelected
            // changes that state through setActivated.
            indicatorItem.setImageDrawable(resources.getDrawable(R.drawable.selector_indicator));
            indicatorContainer.addView(indicatorItem);
        }
    }

    @Override
    public int getRealCount() {
        return dataList.size();
    }

    @Override
    public View bindBannerView(int position, View convertView, ViewGroup container) {

        final BannerHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(container.getContext()).inflate(R.layout.item_home_viewpager,
                    container, false);
            holder = new BannerHolder();
            holder.banner = convertView.findViewById(R.id.ivBanner);
            convertView.setTag(holder);
        } else {
            holder = (BannerHolder) convertView.getTag();
        }

        // Captured as final so the click reports the banner bound here. A reused view gets a new
        // listener each time it is rebound.
        final DataAdv data = dataList.get(position);
        holder.banner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onAdvClick(data);
            }
        });
        ImageLoader.getInstance().loadImage(holder.banner, data.getPicUrl(),
                ImageOptions.create().placeholder(R.drawable.bg_placeholder_banner));
        return convertView;
    }

    @Override
    public void onRealPageSelected(int position) {

        // getChildAt returns null for an index with no child, for example when the dots were
        // removed for 0 or 1 banners. The null checks let selection go on without dots.
        View indicatorCurrent = indicatorContainer.getChildAt(currentPosition);

        if (indicatorCurrent != null) {
            indicatorCurrent.setActivated(false);
        }

        View indicatorTarget = indicatorContainer.getChildAt(position);

        if (indicatorTarget != null) {
            indicatorTarget.setActivated(true);
        }

        // Remembered so the next selection can clear this dot.
        currentPosition = position;
    }

    @Override
    public DataAdv getItem(int position) {
        return dataList.get(position);
    }

    /**
     * The banners are copied into the adapter's own list, so later changes to bannerList do not
     * reach the pager. bannerList must be non-null, because addAll throws on null.
     */
    public void setData(List<DataAdv> bannerList) {
        dataList.clear();
        dataList.addAll(bannerList);
        notifyDataSetChanged();
    }

    @Override
    public void notifyDataSetChanged() {
        // The dots are brought in line with the new count before the base adapter refreshes the
        // pages.
        updateIndicators();
        super.notifyDataSetChanged();
    }
}
