/*
 * Applies member-region or regular colors to recommend cards and title rows through four stateless
 * static methods, each branching on the item's isMemberRegion flag. The card methods color the
 * title and recommend reason text; the title-row methods set a background, the left record icon
 * and the letter-title and title colors. Callers pick one method of each pair.
 */
package com.solrino.radio.recommend.adpter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;

import com.solrino.base.utils.ResourceUtils;
import com.solrino.data.recommend.DataRecommendItem;
import com.solrino.radio.R;
import skin.support.SkinCompat;

/**
 * Styles recommend cards and titles differently for member-region items and regular items. The
 * skin variants go through SkinCompat, while the plain variants set colors directly.
 */
public class RecommendItemStyler {

    /**
     * Returns without touching the views when context is null; dataItem itself must not be null.
     * In the regular branch only the title goes through SkinCompat, while the reason color is set
     * directly.
     */
    public static void applyTextColorSkin(Context context, RecommendAdapter.RecommendCardViewHolder viewHolder, DataRecommendItem dataItem) {
        if (context == null) {
            return;
        }
        if (dataItem.isMemberRegion()) {
            SkinCompat.setTextColor(viewHolder.titleView, R.color.radio_color_skin_723815);
            SkinCompat.setTextColor(viewHolder.recommendReasonView, R.color.radio_color_skin_723815);
        } else {
            SkinCompat.setTextColor(viewHolder.titleView, R.color.color_text);
            viewHolder.recommendReasonView.setTextColor(ResourceUtils.getColor(R.color.color_text_2nd));
        }
    }

    /**
     * Direct-color variant with no null check; every color is resolved through ResourceUtils on
     * each call.
     */
    public static void applyTextColor(Resources resources, RecommendAdapter.RecommendCardViewHolder viewHolder, DataRecommendItem dataItem) {
        if (dataItem.isMemberRegion()) {
            viewHolder.titleView.setTextColor(ResourceUtils.getColor(R.color.radio_color_skin_723815));
            viewHolder.recommendReasonView.setTextColor(ResourceUtils.getColor(R.color.radio_color_skin_723815));
        } else {
            viewHolder.titleView.setTextColor(ResourceUtils.getColor(R.color.color_27292B));
            viewHolder.recommendReasonView.setTextColor(ResourceUtils.getColor(R.color.color_989A9B));
        }
    }

    /**
     * In the member branch of this variant, the icon and both text colors are set directly and
     * only the background goes through SkinCompat. The background lands on bgView, not on the row
     * itself.
     */
    public static void applyBackgroundSkin(Context context, RecommendAdapter.TitleViewHolder viewHolder, DataRecommendItem dataTopic) {
        if (dataTopic.isMemberRegion()) {
            SkinCompat.setBackgroundColor(viewHolder.bgView, R.drawable.radio_rect_ffedd8_ffffff_c6);
            viewHolder.recordIcon.setImageResource(R.drawable.radio_icon_member_index_left);
            viewHolder.letterTitleView.setTextColor(ResourceUtils.getColor(R.color.radio_color_DCB87C));
            viewHolder.titleView.setTextColor(ResourceUtils.getColor(R.color.radio_color_622E13));
        } else {
            SkinCompat.setBackgroundColor(viewHolder.bgView, R.color.color_background);
            viewHolder.recordIcon.setImageResource(R.drawable.radio_icon_decorate_index_left);
            viewHolder.letterTitleView.setTextColor(SkinCompat.getColor(R.color.color_skin_3327292B));
            SkinCompat.setTextColor(viewHolder.titleView, R.color.color_text);
        }
    }

    /**
     * Styles the row's itemView rather than bgView, and in the regular branch sets an opaque white
     * background instead of a resource color.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    public static void applyItemBackground(Resources resources, RecommendAdapter.TitleViewHolder viewHolder, DataRecommendItem dataItem) {
        if (dataItem.isMemberRegion()) {
            viewHolder.itemView.setBackgroundResource(R.drawable.radio_rect_ffedd8_ffffff_c6);
            viewHolder.recordIcon.setImageResource(R.drawable.radio_icon_member_index_left);
            viewHolder.letterTitleView.setTextColor(ResourceUtils.getColor(R.color.radio_color_DCB87C));
            viewHolder.titleView.setTextColor(ResourceUtils.getColor(R.color.radio_color_622E13));
        } else {
            viewHolder.itemView.setBackgroundColor(0xFFFFFFFF);
            viewHolder.recordIcon.setImageResource(R.drawable.radio_icon_decorate_index_left);
            viewHolder.letterTitleView.setTextColor(ResourceUtils.getColor(R.color.color_3327292B));
            viewHolder.titleView.setTextColor(ResourceUtils.getColor(R.color.color_FF27292B));
        }
    }
}
