/*
 * Shows carousel banner ads by loading the first creative image of each plan into a fixed-size
 * slot, with a placeholder drawable as the fallback and while loading.
 */
package com.solrino.room.tablive;

import android.content.Context;
import android.widget.ImageView;

import com.solrino.base.baseclass.mvp.BaseViewHolder;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.collect.banner.CommonBannerV2Adapter;
import com.solrino.data.adv.DataAdvertInfo;
import com.solrino.data.adv.DataAdvertPlan;
import com.solrino.room.R;

import java.util.List;

/**
 * 轮播广告Adapter
 *
 */
public class HomeLiveBannerAdapter extends CommonBannerV2Adapter {
    /**
     * Built once in the constructor and reused for every bind, so every banner image is resized to
     * the same dp size.
     */
    private ImageLoadOptions imageOptions4 = null;
    public HomeLiveBannerAdapter(Context context, String pageName) {
        super(context, pageName);
        // width and height are assigned before the options are built because the resize size is
        // read from them (351 by 75 dp).
        width = 351;
        height = 75;
        imageOptions4 = ImageLoadOptions.create().setResizeSizeDp(width,height).setPlaceholderAndErrorDrawable(R.drawable.bg_placeholder_banner);
    }
    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_layout_banner_c9;
    }
    @Override
    protected void bindView(BaseViewHolder holder, int position, int virtualPosition, DataAdvertPlan advert) {
        // Only the first idea's image is shown. A null plan leaves the view untouched; an empty
        // idea list shows the placeholder.
        if (advert == null) return;
        List<DataAdvertInfo> advertInfos = advert.getAdvIdeaRespList();
        // One lookup serves both branches, so the placeholder replaces whatever image a reused
        // holder was still showing.
        ImageView bannerImg = (ImageView) holder.getView(R.id.banner_img);
        if (advertInfos != null && advertInfos.size() != 0) {
            String url = advertInfos.get(0).getUrl();
            UxinImageLoader.getInstance().displayWithDefaults(bannerImg, url, imageOptions4);
        } else {
            bannerImg.setImageResource(R.drawable.bg_placeholder_banner);
        }
    }
}
