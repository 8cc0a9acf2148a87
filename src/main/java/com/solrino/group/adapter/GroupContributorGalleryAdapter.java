/*
 * Shows contributors in ranked order, using the list index as the rank. Each bind styles the row
 * by its index: gold, silver and copper for the first three, and a plain style after that. It then
 * fills in the avatar, nickname, formatted exp and rank number, and sets a click handler that
 * opens the user's profile through JumpServiceLocator's app jump service. Every style method sets
 * the same group of views, so a recycled holder is restyled for its new rank.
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

import com.solrino.base.baseclass.recyclerview.BaseRecyclerViewAdapter;
import com.solrino.base.utils.NumberFormatUtils;
import com.solrino.data.group.ContributorRespSimpleInfo;
import com.solrino.group.R;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;

import com.solrino.base.log.Logger;

import chat.JumpServiceLocator;

/**
 * 圈子粉丝贡献榜
 *
 */
public class GroupContributorGalleryAdapter extends BaseRecyclerViewAdapter<ContributorRespSimpleInfo> {

    private static final String TAG = "GroupContributorGalleryAdapter";

    private Context context;

    /**
     * Created once from the constructor context and reused by every onCreateViewHolder call.
     */
    private final LayoutInflater inflater;

    public GroupContributorGalleryAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    private void bindContributor(@NonNull RecyclerView.ViewHolder holder, int position) {
        ContributorViewHolder contributorViewHolder = (ContributorViewHolder) holder;
        if (contributorViewHolder != null) {
            // Reads the base class dataList by position; the same position also serves as the rank
            // below.
            final ContributorRespSimpleInfo contributorInfo = dataList.get(position);
            // A null entry is logged, and the method returns before any view is touched.
            if (contributorInfo == null) {
                Logger.log(TAG, "contributorInfo is null");
                return;
            }

            // Index 0, 1 and 2 get gold, silver and copper; every later index gets the default
            // style.
            switch (position) {
                case 0:
                    applyGoldStyle(contributorViewHolder);
                    break;
                case 1:
                    applySilverStyle(contributorViewHolder);
                    break;
                case 2:
                    applyCopperStyle(contributorViewHolder);
                    break;
                default:
                    applyDefaultStyle(contributorViewHolder);
                    break;
            }

            final DataLogin userResp = contributorInfo.getUserResp();
            // Name and avatar are cleared when there is no user or no nickname, so a recycled row
            // does not keep the previous user's data.
            if (userResp != null) {
                contributorViewHolder.headView.setData(userResp);
                if (!TextUtils.isEmpty(userResp.getNickname())) {
                    contributorViewHolder.nameView.setText(userResp.getNickname());
                } else {
                    contributorViewHolder.nameView.setText("");
                }
            } else {
                contributorViewHolder.headView.setData(null);
                contributorViewHolder.nameView.setText("");
            }

            contributorViewHolder.expView.setText(
                    NumberFormatUtils.formatCount(contributorInfo.getExp()));
            // The rank shown starts at 1: index 0 shows 1 and index 9 shows 10.
            contributorViewHolder.rankView.setText("" + (position + 1));

            // Each bind replaces the previous listener, so a recycled row opens the profile of the
            // user it now shows.
            contributorViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The user is read again at click time, and a row without a user ignores the
                    // click.
                    DataLogin userResp = contributorInfo.getUserResp();
                    if (userResp != null) {
                        JumpServiceLocator.getInstance()
                                .getAppJumpService()
                                .openUserProfile(context, userResp);
                    }
                }
            });
        }

    }

    /**
     * Each style method sets the crown's visibility, the container background and the rank
     * background, so a row recycled from another rank takes on the new look.
     */
    private void applyGoldStyle(ContributorViewHolder contributorViewHolder) {
        contributorViewHolder.crownView.setVisibility(View.VISIBLE);
        contributorViewHolder.crownView.setBackgroundResource(
                R.drawable.group_icon_contributor_gold_crown);
        contributorViewHolder.containerLayout.setBackgroundResource(
                R.drawable.group_bg_round_corner_gold_stroke);
        contributorViewHolder.rankView.setBackgroundResource(
                R.drawable.group_icon_contributor_num_gold_wrapper);
    }

    private void applyDefaultStyle(ContributorViewHolder contributorViewHolder) {
        // INVISIBLE keeps the crown's space in the layout; its earlier background stays set but is
        // not shown.
        contributorViewHolder.crownView.setVisibility(View.INVISIBLE);
        contributorViewHolder.containerLayout.setBackgroundResource(
                R.drawable.bg_round_corner);
        contributorViewHolder.rankView.setBackgroundResource(
                R.drawable.group_icon_contributor_num_normal_wrapper);
    }

    private void applySilverStyle(ContributorViewHolder contributorViewHolder) {
        contributorViewHolder.crownView.setVisibility(View.VISIBLE);
        contributorViewHolder.crownView.setBackgroundResource(
                R.drawable.group_icon_contributor_silver_crown);
        contributorViewHolder.containerLayout.setBackgroundResource(
                R.drawable.group_bg_round_corner_silver_stroke);
        contributorViewHolder.rankView.setBackgroundResource(
                R.drawable.group_icon_contributor_num_silver_wrapper);
    }

    private void applyCopperStyle(ContributorViewHolder contributorViewHolder) {
        contributorViewHolder.crownView.setVisibility(View.VISIBLE);
        contributorViewHolder.crownView.setBackgroundResource(
                R.drawable.group_icon_contributor_copper_crown);
        contributorViewHolder.containerLayout.setBackgroundResource(
                R.drawable.group_bg_round_corner_copper_stroke);
        contributorViewHolder.rankView.setBackgroundResource(
                R.drawable.group_icon_contributor_num_copper_wrapper);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // The base class bind runs before the contributor fields are filled in.
        bindContributor(holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.group_item_contributor_simple_info, parent, false);
        return new ContributorViewHolder(v);
    }

    /**
     * Holds the six views that are looked up once for each inflated row.
     */
    static class ContributorViewHolder extends RecyclerView.ViewHolder {
        ImageView crownView;

        RelativeLayout containerLayout;

        AvatarImageView headView;

        TextView nameView;

        TextView expView;

        TextView rankView;

        public ContributorViewHolder(View itemView) {
            super(itemView);

            crownView = itemView.findViewById(R.id.iv_contributor_crown);
            containerLayout = itemView.findViewById(R.id.rl_contributor_info_container);
            headView = itemView.findViewById(R.id.iv_contributor_head_icon);
            nameView = itemView.findViewById(R.id.tv_contributor_name);
            expView = itemView.findViewById(R.id.tv_contributor_exp);
            rankView = itemView.findViewById(R.id.tv_contributor_rank_num);
        }
    }

}
