/*
 * Shows one DataAdvertPlan per banner page. The image of the plan's first creative is loaded into
 * banner_img at a fixed request size, and the placeholder picture is used when the plan has no
 * creatives.
 */
package com.solrino.person.claw;

import android.content.Context;
import android.widget.ImageView;

import com.solrino.base.baseclass.mvp.BaseViewHolder;
import com.solrino.base.imageloader.ImageLoader;
import com.solrino.collect.banner.CommonBannerV2Adapter;
import com.solrino.data.adv.DataAdvertInfo;
import com.solrino.data.adv.DataAdvertPlan;
import com.solrino.person.R;

import java.util.List;

/**
 * 我的爪爪专用轮播图适配器
 */

public class MyClawBannerV2Adapter extends CommonBannerV2Adapter {

    public MyClawBannerV2Adapter(Context context, String requestPage) {
        super(context, requestPage);
        // These inherited fields are passed to the image loader in bindView, so every banner
        // picture is requested at 351 by 75.
        width = 351;
        height = 75;
    }
    @Override
    protected void bindView(BaseViewHolder holder, int position, int viewType, DataAdvertPlan item) {
        if (item == null) {
            // A null plan leaves the holder showing whatever it last bound.
            return;
        }

        List<DataAdvertInfo> advIdeaRespList = item.getAdvIdeaRespList();

        ImageView ivBg = holder.getView(R.id.banner_img);
        // A plan without creatives shows the placeholder instead of a previous picture.
        if (advIdeaRespList == null || advIdeaRespList.size() == 0) {
            ivBg.setImageResource(R.drawable.bg_placeholder_banner);
            return;
        }

        // Only the first creative of the plan is shown; any others are ignored.
        String loopImageUrl = advIdeaRespList.get(0).getUrl();
        ImageLoader.getInstance().displayImage(ivBg, loopImageUrl, R.drawable.bg_placeholder_banner, width,
                height);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_layout_banner_claw;
    }
}
