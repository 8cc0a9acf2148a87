/*
 * Draws the ranking rows in two styles. The first three positions use the top layout, with a medal
 * image, a pendant icon and a colored avatar border. Every later position uses the normal layout
 * with a numbered rank text. The view type is the layout resource id itself, which
 * createViewHolder inflates directly. The holder then looks up only the views that exist in that
 * layout. All per-row binding, including the click to the user's profile, happens in the
 * bindItemClick override.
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

import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.common.utils.RouteUtils;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.sharedbox.identify.identify.UserIdentificationInfoLayout;
import com.solrino.video.R;
import com.solrino.video.network.data.DataVideoFeedRank;

import java.util.Locale;

import app.config7.SchemeUrls;

public class VideoFeedRankAdapter extends BaseRecyclerAdapter<DataVideoFeedRank> {

    private Context context;

    private static final int NORMAL_LAYOUT = R.layout.video_item_guard_rank_normal;
    private static final int TOP_LAYOUT = R.layout.video_item_guard_rank_top3;
    /**
     * The three arrays are indexed by position 0 to 2, which matches the cut-off of 3 in
     * getItemType2. Raising that cut-off needs longer arrays, or the top rows would index past
     * their ends.
     */
    private int[] MEDAL_IMAGES = new int[]{R.drawable.video_icon_live_gold_medal_image, R.drawable.video_icon_live_silver_medal_image,
            R.drawable.video_icon_live_copper_medal_image};
    private final int[] RANK_ICONS = {R.drawable.icon_rank_top_one, R.drawable.icon_rank_top_two,
            R.drawable.icon_rank_top_three};
    private final int[] RANK_COLORS = {R.color.color_F1CE5F, R.color.color_BDBBBB, R.color.color_D4C2A1};


    VideoFeedRankAdapter(Context context) {
        this.context = context;
    }

    @Override
    protected int getItemType2(int position) {
        // Example: position 2 gets the top layout with the third medal, and position 3 gets the
        // normal layout showing rank 4.
        if (position < 3) {
            return TOP_LAYOUT;
        }
        return NORMAL_LAYOUT;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        // No load-more footer row is added by the adapter.
        return false;
    }

    @Override
    protected void bindItemClick(RecyclerView.ViewHolder holder, int nIndex, final int position) {
        super.bindItemClick(holder, nIndex, position);

        if (holder instanceof RankViewHolder) {
            RankViewHolder rankViewHolder = (RankViewHolder) holder;
            DataVideoFeedRank dataRankItem = getItem(position);

            // On a missing item or user the method returns without clearing the holder, so a
            // recycled row keeps whatever it showed before.
            if (dataRankItem == null) {
                return;
            }
            DataLogin login = dataRankItem.getUserResp();
            if (login == null) {
                return;
            }

            rankViewHolder.identifyLayout.bindLoginDefault(login);
            setTextOrEmpty(rankViewHolder.nameView, login.getNickname());
            rankViewHolder.nameView.setSingleLine(true);
            rankViewHolder.amountView.setText(NumberFormatUtil.format(dataRankItem.getVideoTipDiamond()));
            // A new listener is set on each bind, and it captures this row's user. Tapping the row
            // opens that user's profile by uid through the route scheme.
            rankViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RouteUtils.open(context, SchemeUrls.userInfoUrl(login.getUid()));
                }
            });
            // Branching on view type matters because the holder fields for the other layout were
            // never looked up and stay null.
            if (getItemViewType(position) == NORMAL_LAYOUT) {
                rankViewHolder.headView.setData(login);
                rankViewHolder.rankNumView.setText(String.format(Locale.getDefault(), rankViewHolder.rankNumView
                        .getContext().getString(R.string.video_guard_ranking_item_num), position + 1));

            } else if (getItemViewType(position) == TOP_LAYOUT) {
                // position is 0, 1 or 2 in this branch, which picks the matching border color,
                // medal and pendant.
                rankViewHolder.topHeadView.setBorderColor(context.getResources().getColor(RANK_COLORS[position]));
                rankViewHolder.topHeadView.setData(login);
                rankViewHolder.topRankNumView.setImageResource(MEDAL_IMAGES[position]);
                rankViewHolder.pendantView.setImageResource(RANK_ICONS[position]);
            }
        }
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(LayoutInflater from, @NonNull ViewGroup viewGroup, int viewType) {
        RankViewHolder rankViewHolder;
        // The view type doubles as the layout id to inflate, and the adapter's own context does
        // the inflating.
        View layoutView = LayoutInflater.from(context).inflate(viewType, viewGroup, false);
        rankViewHolder = new RankViewHolder(layoutView, viewType);
        return rankViewHolder;
    }

    class RankViewHolder extends RecyclerView.ViewHolder {

        AvatarImageView headView;
        TextView nameView;
        UserIdentificationInfoLayout identifyLayout;
        TextView amountView;
        TextView rankNumView;
        View dividerView;

        ImageView topRankNumView;
        AvatarImageView topHeadView;
        ImageView pendantView;

        /**
         * The shared views are looked up for both layouts. The avatar and rank views are looked up
         * only for the layout given by viewType.
         */
        RankViewHolder(View viewItem, int viewType) {
            super(viewItem);
            nameView = (TextView) viewItem.findViewById(R.id.tv_guard_name);
            identifyLayout = (UserIdentificationInfoLayout) viewItem.findViewById(R.id.user_identify);
            amountView = (TextView) viewItem.findViewById(R.id.tv_guard_amount);
            dividerView = viewItem.findViewById(R.id.div_guard_ranking);
            if (viewType == NORMAL_LAYOUT) {
                headView = (AvatarImageView) viewItem.findViewById(R.id.aiv_guard_head);
                rankNumView = (TextView) viewItem.findViewById(R.id.tv_guard_rank_num);
            } else if (viewType == TOP_LAYOUT) {
                topHeadView = (AvatarImageView) viewItem.findViewById(R.id.aiv_guard_user_head_info);

                topRankNumView = (ImageView) viewItem.findViewById(R.id.iv_guard_rank_num);
                pendantView = (ImageView) viewItem.findViewById(R.id.aiv_user_header_pendant);
            }

        }
    }
}
