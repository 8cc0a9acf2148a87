/*
 * Holds the views of one anchor ranking row, looking each child up by id once when the holder is
 * built so binding code can reach them through public fields. The row type picks which head and
 * rank-number views are found: the top-row pair for topViewType, the normal pair for
 * normalViewType, and neither for any other type, which leaves those fields null. The constructor
 * also applies the given text colour to the name, routes identification clicks to the given
 * handler and fixes the status card cover size.
 */
package com.solrino.collect.rank;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.base.utils.DensityUtils;
import com.solrino.collect.R;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.sharedbox.identify.identify.UserIdentificationInfoLayout;
import com.solrino.sharedbox.identify.live.LivingRoomStatusCardView;
import com.solrino.sharedbox.identify.pk.StarLevelView;

import app.feed.ClickHandler;

public class AnchorRankViewHolder extends RecyclerView.ViewHolder {

    public ConstraintLayout parentLayout;

    public TextView nameText;

    public View separatorView;

    public UserIdentificationInfoLayout identifyLayout;
    public TextView signatureText;
    public LinearLayout fansLayout;
    public TextView diamondsText;
    public LinearLayout rankLayout;

    public ImageView goldIcon;

    public ImageView silverIcon;

    public ImageView copperIcon;

    public ShapeableImageView fansArrowView;

    /**
     * Only found for the top row type; null in holders of any other type.
     */
    public ImageView topRankNumView;

    // 头像
    public AvatarImageView topHeadView;

    /**
     * Only found for the normal row type, so binding code must check the holder type before
     * touching it.
     */
    public AvatarImageView normalHeadView;

    public TextView normalRankNumText;

    protected ImageView rankIconView;
    public TextView rankText;

    public StarLevelView starLevelView;

    public ImageView containerBgView;

    public ImageView containerRtView;

    public TextView liveRewardText;

    /**
     * Final because the constructor always looks it up and sizes it.
     */
    public final LivingRoomStatusCardView statusCardView;

    public AnchorRankViewHolder(
            View itemView,
            int type,
            int color_text,
            ClickHandler presenter,
            int topViewType,
            int normalViewType) {
        super(itemView);
        parentLayout =
                (ConstraintLayout)
                        itemView.findViewById(R.id.cl_parent_rank);
        nameText = (TextView) itemView.findViewById(R.id.tv_home_anchor_name);
        // Applied through the skin helper; the adapter in this package passes colour resource ids
        // to the same helper, so color_text is expected to be a resource id rather than an ARGB
        // value.
        skin.support.SkinCompat.setTextColor(nameText, color_text);
        identifyLayout =
                (UserIdentificationInfoLayout) itemView.findViewById(R.id.user_identify);
        signatureText =
                (TextView) itemView.findViewById(R.id.tv_home_anchor_signature);
        fansLayout =
                (LinearLayout) itemView.findViewById(R.id.ll_home_anchor_rank_fans);
        diamondsText =
                (TextView) itemView.findViewById(R.id.tv_home_anchor_diamonds);
        rankLayout = (LinearLayout) itemView.findViewById(R.id.ll_rank);
        goldIcon = (ImageView) itemView.findViewById(R.id.aiv_home_anchor_rank_gold);
        silverIcon = (ImageView) itemView.findViewById(R.id.aiv_home_anchor_rank_silver);
        copperIcon =
                (ImageView) itemView.findViewById(R.id.aiv_home_anchor_rank_copper);
        fansArrowView =
                (ShapeableImageView)
                        itemView.findViewById(R.id.siv_rank_fans_right_arrow);
        statusCardView =
                (LivingRoomStatusCardView)
                        itemView.findViewById(R.id.lr_status_card);

        // The two head and rank-number pairs exclude each other: if topViewType equals
        // normalViewType only the top branch runs, and a type matching neither leaves all four
        // fields null.
        if (type == topViewType) {
            topHeadView =
                    (AvatarImageView) itemView.findViewById(R.id.aiv_user_header_info_rank);
            topRankNumView =
                    (ImageView)
                            itemView.findViewById(R.id.iv_home_anchor_rank_num_top3);
        } else if (type == normalViewType) {
            normalHeadView =
                    (AvatarImageView) itemView.findViewById(R.id.aiv_home_anchor_head);
            normalRankNumText =
                    (TextView) itemView.findViewById(R.id.tv_anchor_rank_num_normal);
        }
        rankIconView = (ImageView) itemView.findViewById(R.id.iv_anchor_rank);
        rankText = (TextView) itemView.findViewById(R.id.tv_anchor_rank);
        starLevelView = (StarLevelView) itemView.findViewById(R.id.star_level_view);
        containerBgView = (ImageView) itemView.findViewById(R.id.iv_container_bg);
        containerRtView = (ImageView) itemView.findViewById(R.id.iv_container_rt);
        liveRewardText = (TextView) itemView.findViewById(R.id.tv_rank_live_reward);
        // Level, guard and medal clicks go straight to the caller's handler; the handler is not
        // kept in a field of this holder.
        identifyLayout.setOnUserIdentificationClickListener(presenter);
        liveRewardText = (TextView) itemView.findViewById(R.id.tv_rank_live_reward);
        separatorView = itemView.findViewById(R.id.live_anchor_rank_seperator);
        // Cover size is fixed at 206 by 116 dp and converted to pixels for the device density,
        // e.g. 412 by 232 px at a density of 2.0.
        statusCardView.setCoverSize(
                DensityUtils.dip2px(itemView.getContext(), 206),
                DensityUtils.dip2px(itemView.getContext(), 116));
    }
}
