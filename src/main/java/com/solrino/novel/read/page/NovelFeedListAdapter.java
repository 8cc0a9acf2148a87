/*
 * Shows a ranked list of users. The first three positions use a separate layout with a per-rank
 * border colour, medal image and pendant image. Later positions show an avatar and a formatted
 * rank number. The view type returned for a position is itself a layout resource id, so
 * createItemViewHolder inflates it directly and RankViewHolder looks up only the views that layout
 * contains. Row content, and the tap that opens the user's profile page, are filled in by
 * bindItemClickListeners from the item's user and amount.
 */
package com.solrino.novel.read.page;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseListRecyclerAdapter;
import com.solrino.base.bean.data.DataFeedRank;
import com.solrino.base.utils.NumberFormatUtils;
import com.solrino.common.utils.RouteUtils;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.novel.R;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.sharedbox.identify.identify.UserIdentificationInfoLayout;

import java.util.Locale;

import app.config7.SchemeUrls;

/**
 * 排行榜的RecyclerView 的adapter.前三位使用不同的布局
 */
public class NovelFeedListAdapter extends BaseListRecyclerAdapter<DataFeedRank> {

    /**
     * Used for inflating rows, resolving colours and opening the profile route on tap.
     */
    private Context context;
    private static final int normalItemLayout = R.layout.item_guard_rank_normal;
    private static final int topThreeItemLayout = R.layout.item_guard_rank_top3;
    /**
     * These three arrays are indexed by position 0 to 2, so index 0 is first place. Each must keep
     * three entries in matching order for as long as getViewType treats positions below 3 as
     * top-three.
     */
    private int[] medalIcons = {R.drawable.icon_live_gold_medal_image, R.drawable.icon_live_silver_medal_image, R.drawable.icon_live_copper_medal_image};
    private final int[] rankTopIcons = new int[]{R.drawable.icon_rank_top_one, R.drawable.icon_rank_top_two, R.drawable.icon_rank_top_three};
    private final int[] rankColors = new int[]{R.color.color_F1CE5F,R.color.color_BDBBBB, R.color.color_D4C2A1};

    NovelFeedListAdapter(Context context) {
        this.context = context;
    }

    @Override
    protected int getViewType(int position) {
        // Positions 0, 1 and 2 get the top-three layout, so the fourth entry (position 3) is the
        // first to use the normal layout.
        if (position < 3) {
            return topThreeItemLayout;
        } else {
            return normalItemLayout;
        }
    }


    @Override
    protected boolean isFooterEnabled() {
        return false;
    }


    @Override
    protected void bindItemClickListeners(RecyclerView.ViewHolder holder, int adapterPosition, int position) {
        // The base handling runs first, and only then is the row content bound.
        super.bindItemClickListeners(holder, adapterPosition, position);
        if (holder instanceof RankViewHolder) {
            RankViewHolder viewHolder = (RankViewHolder) holder;
            DataFeedRank data = getItem(position);
            if (data != null) {
                DataLogin user = data.getUserResp();
                // Items with no user set nothing on the row, including the click listener.
                if (user != null) {
                    viewHolder.identifyLayout.bindLoginDefault(user);
                    setTextOrEmpty(viewHolder.nicknameView, user.getNickname());
                    viewHolder.nicknameView.setSingleLine(true);
                    viewHolder.amountView.setText(NumberFormatUtils.formatAmount(data.getAmount()));
                    // The listener captures this item's user, and a new one replaces the old on
                    // every bind of a reused holder.
                    viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            RouteUtils.open(context, SchemeUrls.userInfoUrl(user.getUid()));
                        }
                    });
                    // This compares against the layout id, matching getViewType. The normal branch
                    // touches headView and rankNumView, which are only looked up for holders built
                    // from the normal layout.
                    if (getItemViewType(position) == normalItemLayout) {
                        viewHolder.headView.setData(user);
                        // The displayed rank is one-based: position 5 formats the number 6 into
                        // the string resource.
                        viewHolder.rankNumView.setText(String.format(Locale.getDefault(), viewHolder.rankNumView.getContext().getString(R.string.rank_guard_ranking_item_num), position + 1));
                    } else {
                        // Position is 0 to 2 here and selects the matching colour, medal and
                        // pendant. For example, position 1 uses the second entry of each array.
                        viewHolder.topHeadView.setBorderColor(context.getResources().getColor(rankColors[position]));
                        viewHolder.topHeadView.setData(user);
                        viewHolder.topRankImage.setImageResource(medalIcons[position]);
                        viewHolder.pendantView.setImageResource(rankTopIcons[position]);
                    }
                }
            }
        }
    }


    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        // viewType is a layout resource id. It is inflated without attaching to the parent and
        // passed on so the holder knows which views exist.
        RankViewHolder rankViewHolder = new RankViewHolder(LayoutInflater.from(context).inflate(viewType, parent, false), viewType);
        return rankViewHolder;
    }

    /**
     * Holds view fields for both layouts; the fields belonging to the other layout stay null.
     */
    class RankViewHolder extends RecyclerView.ViewHolder {
        AvatarImageView headView;
        TextView nicknameView;
        TextView amountView;
        ImageView topRankImage;
        ImageView pendantView;
        AvatarImageView topHeadView;
        TextView rankNumView;
        UserIdentificationInfoLayout identifyLayout;
        View dividerView;

        RankViewHolder(View view, int type) {
            super(view);
            nicknameView = (TextView) view.findViewById(R.id.tv_guard_name);
            identifyLayout = (UserIdentificationInfoLayout) view.findViewById(R.id.user_identify);
            amountView = (TextView) view.findViewById(R.id.tv_guard_amount);
            dividerView = view.findViewById(R.id.div_guard_ranking);
            // Branches on the layout id, so only views present in the inflated layout are looked
            // up.
            if (type == normalItemLayout) {
                headView = (AvatarImageView) view.findViewById(R.id.aiv_guard_head);
                rankNumView = (TextView) view.findViewById(R.id.tv_guard_rank_num);
            } else if (type == topThreeItemLayout) {
                topHeadView = (AvatarImageView) view.findViewById(R.id.aiv_guard_user_head_info);
                topRankImage = (ImageView) view.findViewById(R.id.iv_guard_rank_num);
                pendantView = (ImageView) view.findViewById(R.id.aiv_user_header_pendant);
            }
        }
    }
}
