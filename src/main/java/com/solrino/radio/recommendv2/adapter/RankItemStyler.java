/*
 * Static helpers that colour the rows and title headers of the recommendation rank list according
 * to item.isMemberRegion(). There are two pairs of methods. The skin variants hand some colours to
 * SkinCompat by resource id, while the direct variants resolve every colour once through
 * ResourceUtils. In each method both branches write the same set of views, so a recycled holder
 * that moves between member and non-member items is fully restyled and keeps nothing from its last
 * use.
 */
package com.solrino.radio.recommendv2.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;

import com.solrino.base.utils.ResourceUtils;
import com.solrino.data.recommend.DataRecommendItem;
import com.solrino.radio.R;

/**
 * 推荐列表会员样式设置类。
 */
public class RankItemStyler {

    /**
     * 会员列表项文字颜色。
     */
    public static void setRankItemSkinStyle(Context context,
                         RecommendAdapter.RankViewHolder viewHolder,
                         DataRecommendItem item
    ) {
        // Apart from this early return, context is not read. A null item or viewHolder is not
        // checked and would throw below.
        if (context == null) {
            return;
        }
        // Member items use the same colour for title and reason. Otherwise only the title goes
        // through SkinCompat.setTextColor, and the reason gets a colour resolved once here.
        if (item.isMemberRegion()) {
            skin.support.SkinCompat.setTextColor(viewHolder.titleView, R.color.radio_color_skin_723815);
            skin.support.SkinCompat.setTextColor(viewHolder.recommendReasonView, R.color.radio_color_skin_723815);

        } else {
            skin.support.SkinCompat.setTextColor(viewHolder.titleView, R.color.color_text);
            viewHolder.recommendReasonView.setTextColor(ResourceUtils.getColor(R.color.color_text_2nd));
        }
    }

    /**
     * 会员列表项文字颜色，直接设置颜色值。
     */
    public static void setRankItemStyle(Resources resources,
                         RecommendAdapter.RankViewHolder viewHolder,
                         DataRecommendItem item
    ) {

        // This is the variant without SkinCompat. Every colour is resolved once through ResourceUtils,
        // and resources is not read.
        if (item.isMemberRegion()) {
            viewHolder.titleView.setTextColor(
                    ResourceUtils.getColor(R.color.radio_color_skin_723815));

            viewHolder.recommendReasonView.setTextColor(
                    ResourceUtils.getColor(R.color.radio_color_skin_723815));

        } else {
            viewHolder.titleView.setTextColor(
                    ResourceUtils.getColor(R.color.color_27292B));

            viewHolder.recommendReasonView.setTextColor(
                    ResourceUtils.getColor(R.color.color_989A9B));
        }
    }

    /**
     * 会员Title样式。
     */
    public static void setTitleSkinStyle(Context context,
                         RecommendAdapter.TitleViewHolder viewHolder,
                         DataRecommendItem item
    ) {
        // There is no null check on context, item or viewHolder, and context is not read. The
        // background goes to bgView, whereas setTitleStyle sets the holder's itemView.
        if (item.isMemberRegion()) {
            // Members get the member index icon plus two fixed colours, one for the letter title
            // and one for the title.
            skin.support.SkinCompat.setBackgroundColor(viewHolder.bgView, R.drawable.radio_rect_ffedd8_ffffff_c6);

            viewHolder.recordIcon.setImageResource(R.drawable.radio_icon_member_index_left);
            viewHolder.letterTitleView.setTextColor(
                    ResourceUtils.getColor(R.color.radio_color_DCB87C));

            viewHolder.titleView.setTextColor(
                    ResourceUtils.getColor(R.color.radio_color_622E13));
        } else {
            // For non-members the background and the title colour are applied through SkinCompat,
            // so they follow the active skin.
            skin.support.SkinCompat.setBackgroundColor(viewHolder.bgView, R.color.color_background);
            viewHolder.recordIcon.setImageResource(R.drawable.radio_icon_decorate_index_left);
            // The non-member letter title colour comes from SkinCompat.getColor, not from ResourceUtils.
            viewHolder.letterTitleView.setTextColor(skin.support.SkinCompat.getColor(R.color.color_skin_3327292B));
            skin.support.SkinCompat.setTextColor(viewHolder.titleView, R.color.color_text);
        }
    }

    /**
     * 会员Title样式，直接设置颜色值。
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    public static void setTitleStyle(Resources resources,
                         RecommendAdapter.TitleViewHolder viewHolder,
                         DataRecommendItem item
    ) {
        // Members get the same rectangle drawable that setTitleSkinStyle uses. Here it is set as a
        // resource on the whole itemView.
        if (item.isMemberRegion()) {
            viewHolder.itemView.setBackgroundResource(R.drawable.radio_rect_ffedd8_ffffff_c6);

            viewHolder.recordIcon.setImageResource(R.drawable.radio_icon_member_index_left);
            viewHolder.letterTitleView.setTextColor(
                    ResourceUtils.getColor(R.color.radio_color_DCB87C));

            viewHolder.titleView.setTextColor(
                    ResourceUtils.getColor(R.color.radio_color_622E13));
        } else {
            // For non-members the background is a fixed Color.WHITE rather than a skinned colour,
            // and both text colours are resolved once through ResourceUtils.
            viewHolder.itemView.setBackgroundColor(Color.WHITE);
            viewHolder.recordIcon.setImageResource(R.drawable.radio_icon_decorate_index_left);

            viewHolder.letterTitleView.setTextColor(
                    ResourceUtils.getColor(R.color.color_3327292B));

            viewHolder.titleView.setTextColor(
                    ResourceUtils.getColor(R.color.color_FF27292B));
        }
    }
}
