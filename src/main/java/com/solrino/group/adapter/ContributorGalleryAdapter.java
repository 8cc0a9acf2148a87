/*
 * Shows a ranked list of contributors, where a row's place in the list is its rank. Each bind
 * styles the row by position: the first three get gold, silver and copper crowns and frames, and
 * every later row gets the plain style. It then fills in the avatar, the nickname, the formatted
 * experience value and the 1-based rank number. A tap opens that contributor's account page
 * through the jump service. Every style method sets the crown visibility and both backgrounds, so
 * a recycled holder never keeps the look of its previous rank.
 */
package com.solrino.group.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.log.AppLogger;
import chat.JumpServiceLocator;

import com.solrino.base.baseclass.recyclerview.BaseRecyclerAdapter;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.data.group.ContributorRespSimpleInfo;
import com.solrino.group.R;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;

public class ContributorGalleryAdapter extends BaseRecyclerAdapter<ContributorRespSimpleInfo> {

    private static final String TAG = "GroupContributorGalleryAdapter";
    /**
     * Built once from the constructor's context and reused for every row that is inflated.
     */
    private final LayoutInflater inflater;
    private Context context;

    public ContributorGalleryAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Does all the per-row work for onBindViewHolder. Rank comes only from the list index, so the
     * items must already be sorted by rank.
     */
    private void bindContributor(RecyclerView.ViewHolder viewHolder, int position) {
        ContributorViewHolder myHolder = (ContributorViewHolder) viewHolder;
        // A null entry in items is logged and skipped. The holder's views then keep whatever a
        // previous bind left in them.
        if (myHolder != null) {
            ContributorRespSimpleInfo contributorInfo = items.get(position);
            if (contributorInfo == null) {
                AppLogger.common(TAG, "contributorInfo is null");
                return;
            }

            // Position picks the tier: 0 is gold, 1 is silver, 2 is copper, and 3 or higher uses
            // the default style.
            switch (position) {
                case 0:
                    applyGoldStyle(myHolder);
                    break;
                case 1:
                    applySilverStyle(myHolder);
                    break;
                case 2:
                    applyCopperStyle(myHolder);
                    break;
                default:
                    applyDefaultStyle(myHolder);
                    break;
            }

            DataLogin userResp = contributorInfo.getUserResp();
            if (null != userResp) {
                myHolder.headIcon.setData(userResp);
                if (!TextUtils.isEmpty(userResp.getNickname())) {
                    myHolder.nameView.setText(userResp.getNickname());
                } else {
                    myHolder.nameView.setText("");
                }
            } else {
                // A missing user clears both the avatar and the name, so a recycled row never
                // shows the previous contributor.
                myHolder.headIcon.setData(null);
                myHolder.nameView.setText("");
            }

            myHolder.expView.setText(NumberFormatUtil.formatNumber(contributorInfo.getExp()));
            // Shown rank is one more than the index, so position 0 displays "1" and position 4
            // displays "5".
            myHolder.rankView.setText(position + 1 + "");

            // A new listener replaces the previous one on every bind. It reads the user at click
            // time and does nothing when there is none.
            myHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DataLogin userResp = contributorInfo.getUserResp();
                    if (null != userResp) {
                        JumpServiceLocator.getInstance().getPersonJumpService().openAccountInfo(context, userResp.getId());
                    }
                }
            });

        }
    }

    private void applyGoldStyle(ContributorViewHolder myHolder) {
        myHolder.crown.setVisibility(View.VISIBLE);
        myHolder.crown.setBackgroundResource(R.drawable.group_icon_contributor_gold_crown);
        myHolder.container.setBackgroundResource(R.drawable.group_bg_round_corner_gold_stroke);
        myHolder.rankView.setBackgroundResource(R.drawable.group_icon_contributor_num_gold_wrapper);
    }

    /**
     * INVISIBLE hides a leftover crown but keeps its layout space, so names line up with the
     * crowned top rows.
     */
    private void applyDefaultStyle(ContributorViewHolder myHolder) {
        myHolder.crown.setVisibility(View.INVISIBLE);
        myHolder.container.setBackgroundResource(R.drawable.bg_round_corner);
        myHolder.rankView.setBackgroundResource(R.drawable.group_icon_contributor_num_normal_wrapper);
    }

    private void applySilverStyle(ContributorViewHolder myHolder) {
        myHolder.crown.setVisibility(View.VISIBLE);
        myHolder.crown.setBackgroundResource(R.drawable.group_icon_contributor_silver_crown);
        myHolder.container.setBackgroundResource(R.drawable.group_bg_round_corner_silver_stroke);
        myHolder.rankView.setBackgroundResource(R.drawable.group_icon_contributor_num_silver_wrapper);
    }

    private void applyCopperStyle(ContributorViewHolder myHolder) {
        myHolder.crown.setVisibility(View.VISIBLE);
        myHolder.crown.setBackgroundResource(R.drawable.group_icon_contributor_copper_crown);
        myHolder.container.setBackgroundResource(R.drawable.group_bg_round_corner_copper_stroke);
        myHolder.rankView.setBackgroundResource(R.drawable.group_icon_contributor_num_copper_wrapper);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        bindContributor(holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.group_item_contributor_simple_info, parent, false);
        return new ContributorViewHolder(view);
    }

    static class ContributorViewHolder extends RecyclerView.ViewHolder {

        ImageView crown;
        RelativeLayout container;
        AvatarImageView headIcon;
        TextView nameView;
        TextView expView;
        TextView rankView;

        public ContributorViewHolder(@NonNull View itemView) {
            super(itemView);
            crown = itemView.findViewById(R.id.iv_contributor_crown);
            container = itemView.findViewById(R.id.rl_contributor_info_container);
            headIcon = itemView.findViewById(R.id.iv_contributor_head_icon);
            nameView = itemView.findViewById(R.id.tv_contributor_name);
            expView = itemView.findViewById(R.id.tv_contributor_exp);
            rankView = itemView.findViewById(R.id.tv_contributor_rank_num);
        }
    }

}
