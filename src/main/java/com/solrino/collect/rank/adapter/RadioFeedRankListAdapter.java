/*
 * Renders a ranked list of users for a feed leaderboard. Each row shows a 1-based rank, a
 * nickname, an avatar, identification badges and three diamond totals, and row taps go to the base
 * adapter's item event listener. The stored context both inflates rows and opens the pages that
 * badge taps lead to. Every branch in the bind sets or clears each view, so a recycled holder does
 * not keep what it showed before. setShowViewMore only changes a flag that the next bind reads.
 */
package com.solrino.collect.rank.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseListRecyclerAdapter;
import com.solrino.base.baseclass.mvp.BaseViewHolder;
import com.solrino.base.utils.NumberFormatUtils;
import com.solrino.collect.R;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.rank.DataUserRank;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.sharedbox.identify.identify.UserIdentificationInfoLayout;

import chat.JumpServiceLocator;

import identify.UserIdentificationClickListener;

import skin.support.SkinCompat;

import link.IdFormatter;

import listener.ClickListener;

public class RadioFeedRankListAdapter extends BaseListRecyclerAdapter<DataLogin> {

    /**
     * Read on every bind. The setter does not notify the adapter, so rows must be refreshed before
     * a change shows.
     */
    private boolean showViewMore;

    /**
     * These are color resource ids, not resolved colors, and they are passed to SkinCompat as ids.
     * The array holds ranks 1 to 3 and is indexed by adapter position, and defaultRankColor covers
     * every later rank.
     */
    private final int[] rankColors;
    private final int defaultRankColor;

    private static final int TOP_RANK_COUNT = 3;

    private Context context;

    public RadioFeedRankListAdapter(Context context) {
        this.context = context;
        defaultRankColor = R.color.color_989A9B;
        rankColors = new int[] {R.color.radio_color_F0B53F, R.color.radio_color_A4A4A4, R.color.radio_color_C3B292};
    }

    @Override
    protected boolean isFooterEnabled() {
        return true;
    }

    @Override
    protected boolean isMiniPlayerPaddingEnabled() {
        return false;
    }

    @Override
    protected void bindItemClickListeners(RecyclerView.ViewHolder holder, int position, int viewType) {
        super.bindItemClickListeners(holder, position, viewType);

        // A null item returns before any view is touched, so the row keeps whatever its last bind
        // set.
        final DataLogin item = getItem(position);
        if (item == null) {
            return;
        }
        if (holder instanceof BaseViewHolder) {
            BaseViewHolder viewHolder = (BaseViewHolder) holder;

            final TextView tvRank = viewHolder.getView(R.id.tv_rank);
            // Positions 0 to 2 take their color from rankColors and use 24sp text. Later positions
            // use the default color and 18sp. For example, position 0 shows "1" in the first
            // color, and position 3 shows "4" in the default color.
            if (position < TOP_RANK_COUNT) {
                SkinCompat.setTextColor(tvRank, rankColors[position]);
                tvRank.setTextSize(24);
            } else {
                SkinCompat.setTextColor(tvRank, defaultRankColor);
                tvRank.setTextSize(18);
            }
            tvRank.setText(String.valueOf(position + 1));

            TextView tvName = viewHolder.getView(R.id.tv_name);
            tvName.setText(item.getNickname());

            AvatarImageView avatarImageView = viewHolder.getView(R.id.aiv_rank_head);
            avatarImageView.setData(item);

            UserIdentificationInfoLayout onLineIdentify = viewHolder.getView(R.id.user_identify);
            onLineIdentify.setUserInfo(item);
            // A new listener is set on each bind. Level taps and guard-group taps open their pages
            // through the adapter's stored context.
            onLineIdentify.setOnUserIdentificationClickListener(new UserIdentificationClickListener() {
                @Override
                public void onGuardGroupClick(long groupId) {
                    JumpServiceLocator.getInstance()
                            .getLiveJumpService()
                            .jumpToGuardGroupByAll(context, groupId, false, -1);
                }

                @Override
                public void onLevelClick(long level) {
                    RouteUtils.openUrl(context, IdFormatter.levelUrl(level));
                }

                @Override
                public void onKClick() {

                }

                // Uses the adapter's stored context, not the context argument, and builds the link
                // from the user passed to the callback.
                @Override
                public void onMedalClick(Context context, DataLogin user) {
                    RouteUtils.openUrl(RadioFeedRankListAdapter.this.context,
                            IdFormatter.userUrl(user.getId(), user.getNickname()));
                }
            });

            // Without rank data, all three counts are set to empty strings so a recycled row does
            // not show the previous user's numbers.
            DataUserRank dataUserRank = item.getUserRankResp();
            if (dataUserRank != null) {
                viewHolder.setText(R.id.tv_count, NumberFormatUtils.formatNumber(dataUserRank.getTotalDiamond()));
                viewHolder.setText(R.id.tv_role_count, NumberFormatUtils.formatNumber(dataUserRank.getRoleDiamond()));
                viewHolder.setText(R.id.tv_work_count, NumberFormatUtils.formatNumber(dataUserRank.getWorkDiamond()));
            } else {
                viewHolder.setText(R.id.tv_count, "");
                viewHolder.setText(R.id.tv_role_count, "");
                viewHolder.setText(R.id.tv_work_count, "");
            }

            if (showViewMore) {
                viewHolder.setVisible(R.id.view_more_count);
            } else {
                viewHolder.setGone(R.id.view_more_count);
            }

            // The position is captured at bind time, so the event reports the index this row had
            // when it was last bound.
            viewHolder.itemView.setOnClickListener(new ClickListener() {
                @Override
                public void onSingleClick(View v) {
                    if (itemEventListener != null) {
                        itemEventListener.onItemEvent(v, position);
                    }
                }
            });

        }
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        // Inflates with the adapter's stored context, not the supplied inflater. attachToRoot is
        // false because RecyclerView attaches the view itself.
        return new BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.rank_item_feeding_rank_list,parent,false),this);
    }

    public void setShowViewMore(boolean showViewMore) {
        this.showViewMore = showViewMore;
    }
}
