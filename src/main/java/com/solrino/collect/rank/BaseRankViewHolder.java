/*
 * Looks up and holds the views of one rank row once, when the holder is created. The constructor
 * sets the name's text colour through SkinCompat, sends taps on the identification layout to the
 * given ClickHandler, and fixes the status card's cover size. It compares viewType with the
 * caller's topViewType and normalViewType to choose which avatar and rank-number views to look up.
 * The views of the branch not taken stay null, and if viewType matches neither, both avatar fields
 * stay null.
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
import skin.support.SkinCompat;

/**
 * Holder that only finds views; nothing in it binds item data, so whoever binds must fill these
 * fields and must null-check the ones tied to one view type.
 */
public class BaseRankViewHolder extends RecyclerView.ViewHolder {
    TextView rankNumView;
    public AvatarImageView anchorAvatarView;
    public AvatarImageView headerAvatarView;
    public ImageView containerBgView;
    public ImageView containerRtView;
    protected ImageView rankIconView;
    public TextView nameView;
    public UserIdentificationInfoLayout identifyLayout;
    public TextView diamondsView;
    public TextView signatureView;
    public TextView liveRewardView;
    public View separatorView;
    public StarLevelView starLevelView;
    public TextView normalRankNumView;
    public ShapeableImageView fansArrowView;
    public final LivingRoomStatusCardView statusCardView;
    public ImageView goldRankIcon;
    public ImageView silverRankIcon;
    public ImageView copperRankIcon;
    public LinearLayout rankLayout;
    public LinearLayout fansLayout;
    public ImageView top3RankIcon;
    public ConstraintLayout rootLayout;
    /**
     * viewType, topViewType and normalViewType are compared by value. If the caller passes the
     * same number for topViewType and normalViewType, only the top branch runs.
     */
    public BaseRankViewHolder(View itemView, int viewType, int nameColorRes, ClickHandler userClickListener, int topViewType, int normalViewType) {
        super(itemView);
        rootLayout = (ConstraintLayout) itemView.findViewById(R.id.cl_parent_rank);
        nameView = (TextView) itemView.findViewById(R.id.tv_home_anchor_name);
        // The colour resource is applied once per holder here rather than on every bind.
        SkinCompat.setTextColor(nameView,nameColorRes);

        identifyLayout = (UserIdentificationInfoLayout) itemView.findViewById(R.id.user_identify);
        signatureView = (TextView) itemView.findViewById(R.id.tv_home_anchor_signature);
        fansLayout = (LinearLayout) itemView.findViewById(R.id.ll_home_anchor_rank_fans);
        diamondsView = (TextView) itemView.findViewById(R.id.tv_home_anchor_diamonds);
        rankLayout = (LinearLayout) itemView.findViewById(R.id.ll_rank);
        goldRankIcon =  (ImageView) itemView.findViewById(R.id.aiv_home_anchor_rank_gold);
        silverRankIcon =  (ImageView) itemView.findViewById(R.id.aiv_home_anchor_rank_silver);
        copperRankIcon =  (ImageView) itemView.findViewById(R.id.aiv_home_anchor_rank_copper);
        fansArrowView =  (ShapeableImageView) itemView.findViewById(R.id.siv_rank_fans_right_arrow);
        // Final and used without a null check below, so every layout given to this holder must
        // contain lr_status_card.
        statusCardView = (LivingRoomStatusCardView) itemView.findViewById(R.id.lr_status_card);
        // Top rows get the header avatar and the top-three icon; normal rows get the anchor avatar
        // and the numeric rank text.
        if (viewType == topViewType) {
            headerAvatarView = (AvatarImageView) itemView.findViewById(R.id.aiv_user_header_info_rank);
            top3RankIcon = (ImageView) itemView.findViewById(R.id.iv_home_anchor_rank_num_top3);
        } else if (viewType == normalViewType) {
            anchorAvatarView = (AvatarImageView) itemView.findViewById(R.id.aiv_home_anchor_head);
            normalRankNumView = (TextView) itemView.findViewById(R.id.tv_anchor_rank_num_normal);
        }

        rankIconView = (ImageView) itemView.findViewById(R.id.iv_anchor_rank);
        rankNumView = (TextView) itemView.findViewById(R.id.tv_anchor_rank);
        starLevelView = (StarLevelView) itemView.findViewById(R.id.star_level_view);
        containerBgView = (ImageView) itemView.findViewById(R.id.iv_container_bg);
        containerRtView = (ImageView) itemView.findViewById(R.id.iv_container_rt);
        liveRewardView = (TextView) itemView.findViewById(R.id.tv_rank_live_reward);

        // The layout must also contain user_identify, because the listener is set on it without a
        // null check.
        identifyLayout.setOnUserIdentificationClickListener(userClickListener);
        liveRewardView = (TextView) itemView.findViewById(R.id.tv_rank_live_reward);
        separatorView = itemView.findViewById(R.id.live_anchor_rank_seperator);
        // The card's cover has a fixed size of 206 x 116 dp, converted to pixels. At a density of 3 that
        // is 618 x 348 px.
        statusCardView.setCoverSize(DensityUtils.dip2px(itemView.getContext(), 206), DensityUtils.dip2px(itemView.getContext(), 116));
    }

}
