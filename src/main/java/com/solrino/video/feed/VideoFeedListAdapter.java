/*
 * Shows a ranking list of DataVideoFeedRank entries, where the first three rows use a top-three
 * layout with a medal, a pendant and a coloured avatar border, and later rows use a normal layout
 * with a numbered rank text. The layout resource id is also the view type, so createItemViewHolder
 * inflates it directly and GuardRankViewHolder looks up only that layout's views. Row content is
 * filled in bindItemClickListeners: the name, identity badge and amount, plus a click that routes
 * to the user's info page.
 */
package com.solrino.video.feed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseListRecyclerAdapter;
import com.solrino.base.utils.NumberFormatUtils;
import com.solrino.common.utils.RouteUtils;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.sharedbox.identify.identify.UserIdentificationInfoLayout;
import com.solrino.video.R;
import com.solrino.video.network.data.DataVideoFeedRank;

import java.util.Locale;

import app.config7.SchemeUrls;

public class VideoFeedListAdapter extends BaseListRecyclerAdapter<DataVideoFeedRank> {
    /**
     * These layout resource ids are returned as view types and are inflated as is by
     * createItemViewHolder.
     */
    private static final int NORMAL_LAYOUT = R.layout.video_item_guard_rank_normal;
    private static final int TOP3_LAYOUT = R.layout.video_item_guard_rank_top3;
    /**
     * Indexed by positions 0 to 2 in top-three rows, in gold, silver, copper order.
     */
    private int[] medalImages = {R.drawable.video_icon_live_gold_medal_image,
            R.drawable.video_icon_live_silver_medal_image, R.drawable.video_icon_live_copper_medal_image};

    /**
     * 守护排行列表中背景挂饰
     */
    private final int[] rankImages = {R.drawable.icon_rank_top_one,
            R.drawable.icon_rank_top_two, R.drawable.icon_rank_top_three};

    /**
     * 设置守护排行榜头像边框颜色
     */
    private final int[] rankColors = {R.color.color_F1CE5F,
            R.color.color_BDBBBB, R.color.color_D4C2A1};
    /**
     * Used to inflate rows, resolve border colours and route on click.
     */
    private Context mContext;

    VideoFeedListAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    protected int getViewType(int position) {
        // Positions 0, 1 and 2 get the top-three layout and position 3 onward the normal one,
        // which keeps position inside the three-entry arrays used when binding.
        if (position < 3) {
            return TOP3_LAYOUT;
        }
        return NORMAL_LAYOUT;
    }

    @Override
    protected boolean isFooterEnabled() {
        return false;
    }

    @Override
    protected void bindItemClickListeners(RecyclerView.ViewHolder holder, int adapterPosition, int position) {
        // Base listeners are kept before the row content is filled in.
        super.bindItemClickListeners(holder, adapterPosition, position);
        if (holder instanceof GuardRankViewHolder) {
            GuardRankViewHolder rankViewHolder = (GuardRankViewHolder) holder;
            DataVideoFeedRank item = getItem(position);
            // When the item or its user is null, nothing on the row is set.
            if (item != null) {
                DataLogin userResp = item.getUserResp();
                if (userResp != null) {
                    rankViewHolder.identifyLayout.bindLoginDefault(userResp);
                    setTextOrEmpty(rankViewHolder.nameView, userResp.getNickname());
                    rankViewHolder.nameView.setSingleLine(true);
                    rankViewHolder.amountView.setText(NumberFormatUtils.formatAmount(item.getVideoTipDiamond().longValue()));
                    // The listener captures this row's user, so a tap routes to that user's info
                    // page.
                    rankViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            RouteUtils.route(mContext, SchemeUrls.userInfoUrl(userResp.getUid()));
                        }
                    });
                    // The view type is derived again from position, so only the views that the
                    // holder found for this layout are used; the other layout's fields are null.
                    if (getItemViewType(position) == NORMAL_LAYOUT) {
                        rankViewHolder.headAvatar.setData(userResp);
                        // Ranks are shown 1-based: position 5 formats the number 6 into the string
                        // resource.
                        rankViewHolder.rankNumView.setText(String.format(Locale.getDefault(), rankViewHolder.rankNumView.getContext().getString(
                                R.string.video_guard_ranking_item_num), position + 1));
                    } else if (getItemViewType(position) == TOP3_LAYOUT) {
                        // Position is 0 to 2 here, picking the border colour, medal and pendant of
                        // the same rank.
                        rankViewHolder.topHeadAvatar.setBorderColor(mContext.getResources().getColor(rankColors[position]));
                        rankViewHolder.topHeadAvatar.setData(userResp);
                        rankViewHolder.rankNumImage.setImageResource(medalImages[position]);
                        rankViewHolder.pendantImage.setImageResource(rankImages[position]);
                    }
                }
            }
        }
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        // viewType is a layout id, inflated with mContext rather than the passed inflater.
        return new GuardRankViewHolder(LayoutInflater.from(mContext).inflate(viewType, parent, false), viewType);
    }

    /**
     * Name, identity, amount and divider views are looked up for both layouts; the avatar and rank
     * views depend on viewType.
     */
    class GuardRankViewHolder extends RecyclerView.ViewHolder {

        TextView nameView;
        UserIdentificationInfoLayout identifyLayout;
        TextView amountView;
        View dividerView;
        AvatarImageView headAvatar;
        TextView rankNumView;
        AvatarImageView topHeadAvatar;
        ImageView rankNumImage;
        ImageView pendantImage;

        GuardRankViewHolder(View itemView, int viewType) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tv_guard_name);
            identifyLayout = (UserIdentificationInfoLayout) itemView.findViewById(R.id.user_identify);
            amountView = (TextView) itemView.findViewById(R.id.tv_guard_amount);
            dividerView = itemView.findViewById(R.id.div_guard_ranking);
            if (viewType == NORMAL_LAYOUT) {
                headAvatar = (AvatarImageView) itemView.findViewById(R.id.aiv_guard_head);
                rankNumView = (TextView) itemView.findViewById(R.id.tv_guard_rank_num);
            } else if (viewType == TOP3_LAYOUT) {
                topHeadAvatar = (AvatarImageView) itemView.findViewById(R.id.aiv_guard_user_head_info);
                rankNumImage = (ImageView) itemView.findViewById(R.id.iv_guard_rank_num);
                pendantImage = itemView.findViewById(R.id.aiv_user_header_pendant);
            }
        }
    }
}
