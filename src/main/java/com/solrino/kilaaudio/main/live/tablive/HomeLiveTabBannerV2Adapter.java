/*
 * Feeds advertising plans into the shared banner base adapter: each page shows the first
 * creative's image at a fixed size, using one item layout for every position.
 */
package com.solrino.kilaaudio.main.live.tablive;

import android.content.Context;
import android.widget.ImageView;

import com.solrino.base.baseclass.mvp.BaseViewHolder;
import com.solrino.base.imageloader.ImageLoader;
import com.solrino.collect.banner.CommonBannerV2Adapter;
import com.solrino.data.adv.DataAdvertInfo;
import com.solrino.data.adv.DataAdvertPlan;
import com.solrino.kilaaudio.R;

import java.util.List;

public class HomeLiveTabBannerV2Adapter extends CommonBannerV2Adapter {
    public HomeLiveTabBannerV2Adapter(Context context, String tag) {
        super(context, tag);
        // This fixed size is passed to the image loader for every banner picture.
        bannerWidth = 351;
        bannerHeight = 75;
    }

    @Override
    protected void bindBannerItem(BaseViewHolder holder, int position, int roundPosition, DataAdvertPlan dataAdvertPlan) {
        if (dataAdvertPlan == null) {
            return;
        }

        List<DataAdvertInfo> advIdeaRespList = dataAdvertPlan.getAdvIdeaRespList();
        // A plan without creatives leaves its item unbound, and only the first creative's image is
        // used.
        if (advIdeaRespList == null || advIdeaRespList.size() == 0) {
            return;
        }
        ImageView imageView = (ImageView) holder.getView(R.id.banner_img);
        String url = advIdeaRespList.get(0).getUrl();
        ImageLoader.getInstance().display(imageView, url, R.drawable.bg_placeholder_banner, bannerWidth, bannerHeight);
    }

    @Override
    public int getItemLayoutRes(int position) {
        // The same layout is used for every position.
        return R.layout.item_layout_banner_c9;
    }
}
