/*
 * Binds banner plans to a fixed-size image item. The constructor sets the inherited banner size to
 * 351 by 75 and builds image options resized to that size, with the banner placeholder as both
 * placeholder and error image. bindView then loads the first creative of each plan through the
 * shared image loader. Every item type uses the same layout.
 */
package com.solrino.person.claw;

import android.content.Context;
import android.widget.ImageView;

import com.solrino.base.baseclass.mvp.BaseViewHolder;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.collect.banner.CommonBannerV2Adapter;
import com.solrino.data.adv.DataAdvertInfo;
import com.solrino.data.adv.DataAdvertPlan;
import com.solrino.person.R;

import java.util.List;

public class ClawBannerItem extends CommonBannerV2Adapter {
    private ImageLoadOptions imageOptions3;

    public ClawBannerItem(Context context, String pageId) {
        super(context, pageId);

        // width and height belong to CommonBannerV2Adapter; they are assigned before the options
        // are built so the resize below receives 351 by 75 dp.
        width = 351;
        height = 75;
        imageOptions3 = ImageLoadOptions
                .create()
                .setResizeSizeDp(width, height)
                .setPlaceholderAndErrorDrawable(R.drawable.bg_placeholder_banner);
    }

    @Override
    protected void bindView(BaseViewHolder holder, int position, int realPosition, DataAdvertPlan data) {
        // A null plan returns at once and leaves the recycled view showing whatever it was last
        // bound to.
        if (data == null) {
            return;
        }

        List<DataAdvertInfo> advIdeaRespList = data.getAdvIdeaRespList();
        ImageView imageView = (ImageView) holder.getView2(R.id.banner_img);
        // A plan with no creatives shows the placeholder instead of a previous picture.
        if (advIdeaRespList == null || advIdeaRespList.size() == 0) {
            imageView.setImageResource(R.drawable.bg_placeholder_banner);
            return;
        }

        // Only the first creative's URL is shown; any further creatives in the plan are ignored.
        String coverUrl = advIdeaRespList.get(0).getUrl();
        UxinImageLoader.getInstance().displayWithDefaults(imageView, coverUrl, imageOptions3);
    }

    @Override
    public int getItemLayoutId(int type) {
        return R.layout.item_layout_banner_claw;
    }
}
