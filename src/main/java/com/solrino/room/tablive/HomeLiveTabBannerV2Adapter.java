/*
 * Binds live-tab banner slides by loading the first advert image URL of each plan into the slide's
 * image view at a fixed size. The width and height set in the constructor replace the parent's
 * values and are passed to the loader as the target size.
 */
package com.solrino.room.tablive;

import android.content.Context;
import android.widget.ImageView;

import com.solrino.base.baseclass.mvp.BaseViewHolder;
import com.solrino.base.imageloader.ImageLoader;
import com.solrino.collect.banner.CommonBannerV2Adapter;
import com.solrino.data.adv.DataAdvertInfo;
import com.solrino.data.adv.DataAdvertPlan;
import com.solrino.room.R;

import java.util.List;

public class HomeLiveTabBannerV2Adapter extends CommonBannerV2Adapter {
    public HomeLiveTabBannerV2Adapter(Context context, String scope) {
        super(context, scope);
        imageWidth = 351;
        imageHeight = 75;
    }

    @Override
    public int getItemLayoutId(int position) {
        return R.layout.item_layout_banner_c9;
    }

    @Override
    protected void onBindBannerItem(BaseViewHolder holder, int pos, int realPosition, DataAdvertPlan data) {
        if (data == null) {
            return;
        }

        List<DataAdvertInfo> infoRespList = data.getAdvIdeaRespList();
        // If a plan has no advert entries, nothing is loaded and the view keeps its current image;
        // otherwise only entry 0 is shown.
        if (infoRespList != null && infoRespList.size() != 0) {
            ImageView imageView = (ImageView) holder.getView2(R.id.banner_img);
            String url = infoRespList.get(0).getUrl();
            ImageLoader.getInstance().loadWithSize(
                    imageView,
                    url,
                    R.drawable.bg_placeholder_banner,
                    imageWidth,
                    imageHeight);
        }
    }
}
