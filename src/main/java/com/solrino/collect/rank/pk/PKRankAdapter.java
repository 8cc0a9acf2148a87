/*
 * Binds the rows of a PK rank list on top of BaseRankAdapter. The view type is itself a layout
 * resource: getHeaderSpan for header rows and getItemSpan for the rest. createViewHolder inflates
 * that layout into an AnchorRankViewHolder, and bindItemClick fills the shared fields before
 * branching on the type. Payload updates take a lighter path that rebinds only the calling status.
 * The styling values read here are base-class fields that PKRankFragment.createAdapter sets before
 * binding.
 */
package com.solrino.collect.rank.pk;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.collect.R;
import com.solrino.collect.rank.AnchorRankViewHolder;
import com.solrino.collect.rank.BaseRankAdapter;
import com.solrino.data.rank.DataAnchorsRank;
import ui.click.DebouncedClickListener;

import java.util.List;
import java.util.Locale;

import skin.support.widget.SkinCompatTextView;
import skin.support.widget.SkinCompatView;

public class PKRankAdapter extends BaseRankAdapter<DataAnchorsRank> {

    public PKRankAdapter(Context context, int id, boolean isHistory) {
        super(context, id, isHistory);
    }

    @Override
    protected void bindItemClick(final RecyclerView.ViewHolder holder, int index, final int position) {
        super.bindItemClick(holder, index, position);
        // The cast assumes every holder came from createViewHolder; a null item stops binding
        // after the base class's part.
        final AnchorRankViewHolder viewHolder = (AnchorRankViewHolder) holder;
        DataAnchorsRank rank = getItem(position);
        if (rank == null) {
            return;
        }

        viewHolder.identifyLayout.bindLoginSimple(rank.getUserResp());
        setTextOrEmpty(viewHolder.nameText, rank.getNickName());
        viewHolder.nameText.setSingleLine(true);

        // Header rows show a rank image looked up by position, so they must sit at positions
        // within gradientColors. Normal rows show position + 1 through a formatted string, so
        // position 5 renders as rank 6.
        if (getItemViewType(position) == spanForHeader) {
            viewHolder.topHeadView.setLowRAMPhoneFlag(isLowRAMPhone);
            viewHolder.topHeadView.setShowDramaMaster(!showRank);
            viewHolder.topHeadView.setDataWithDecorAnim(rank.getUserResp(), !showRank);
            // The listener captures this bind's position, and the debounced listener drops rapid
            // repeat taps.
            viewHolder.topHeadView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(viewHolder.topHeadView, position);
                    }
                }
            });
            viewHolder.topRankNumView.setImageResource(gradientColors[position]);
        } else if (getItemViewType(position) == spanForItem) {
            viewHolder.normalHeadView.setLowRAMPhoneFlag(isLowRAMPhone);
            viewHolder.normalHeadView.setShowDramaMaster(!showRank);
            viewHolder.normalHeadView.setDataWithDecorAnim(rank.getUserResp(), !showRank);
            viewHolder.normalHeadView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(viewHolder.normalHeadView, position);
                    }
                }
            });
            viewHolder.normalRankNumText.setText(String.format(Locale.getDefault(),
                    viewHolder.normalRankNumText.getContext()
                            .getString(R.string.rank_guard_ranking_item_num),
                    position + 1));
        }

        bindPkStarLevel(viewHolder, rank);
        bindRewardView(viewHolder, rank);
        viewHolder.statusCardView.bindCardWithFlags(rank.getRoomResp(),
                rank.getUserResp(),
                rank.getCommunicateResp(),
                rank.getCommentRespList(),
                !showRank, isLowRAMPhone, viewHolder.itemView, true, showRank);
        viewHolder.statusCardView.setOnClickLivingRoomStatusCardViewListener(cardListener);
        viewHolder.separatorView.setBackgroundResource(rankOffset);
    }

    @Override
    protected void bindItemClickWithPayloads(RecyclerView.ViewHolder holder, int adapterPosition, int position, List<Object> payloads) {
        // Null or empty payloads fall back to a full rebind. Otherwise each Integer payload
        // refreshes only the calling status from the row's communicate time, and payloads of any
        // other type are ignored.
        if (payloads == null || payloads.isEmpty()) {
            // Update the whole view
            super.bindItemClickWithPayloads(holder, adapterPosition, position, payloads);
        } else {
            for (Object obj : payloads) {
                if (obj instanceof Integer) {
                    bindCallingStatus(getCommunicateTime(position), holder);
                }
            }
        }

    }

    /**
     * Returns 0 when the list, the item or its communicate data is null.
     */
    private long getCommunicateTime(int position) {
        if (null != getItemList()
                && (null != getItemList().get(position))
                && (null != getItemList().get(position).getCommunicateResp())) {
            return getItemList().get(position).getCommunicateResp().getTime();
        }
        return 0;
    }

    /**
     * Without PK data only the star view is hidden, and the signature, diamonds and fans views
     * keep their current visibility; with PK data the stars replace all three.
     */
    protected void bindPkStarLevel(AnchorRankViewHolder holder, DataAnchorsRank rank) {
        if (rank.getUserPkResp() == null) {
            holder.starLevelView.setVisibility(View.GONE);
            return;
        } else {
            holder.starLevelView.setUserPkResp(rank.getUserPkResp(), rank.getRankScore());
            holder.starLevelView.setVisibility(View.VISIBLE);
            holder.signatureText.setVisibility(View.GONE);
            holder.diamondsText.setVisibility(View.GONE);
            holder.fansLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        // viewType is the layout resource id; the inflater parameter is not used, and an inflater
        // is built from the adapter's context instead.
        View view = LayoutInflater.from(context)
                .inflate(viewType, parent, false);
        final AnchorRankViewHolder holder = new AnchorRankViewHolder(view,
                viewType,
                rankId,
                statusListener,
                spanForHeader,
                spanForItem);

        if (holder.normalRankNumText != null) {
            skin.support.SkinCompat.setTextColor(holder.normalRankNumText, itemStyle);
        }

        // Color 0 is fully transparent, so the row shows whatever lies behind the list.
        view.setBackgroundColor(0);

        skin.support.SkinCompat.setTextColor(holder.rankText, tabIndex);
        // The status card is re-anchored to the head view only when itemSpacing is 1.
        if (itemSpacing == 1) {
            updateStatusCardConstraint(viewType, holder);
        }
        // In rank mode the name and separator views opt out of skin updates, so a skin change does
        // not reapply their skin colors.
        if (showRank) {
            if (holder.nameText instanceof SkinCompatTextView) {
                ((SkinCompatTextView) holder.nameText).setApplySkinEnable(false);
            }
            if (holder.separatorView instanceof SkinCompatView) {
                ((SkinCompatView) holder.separatorView).setApplySkinEnable(false);
            }
        }
        return holder;
    }

    /**
     * Edits the status card's existing params in place, and this takes effect when the freshly
     * inflated view is first laid out; any view type other than the two spans is left unchanged.
     */
    private void updateStatusCardConstraint(int viewType, AnchorRankViewHolder holder) {
        if (viewType == spanForHeader) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) holder.statusCardView.getLayoutParams();
            layoutParams.startToStart = R.id.aiv_user_header_info_rank;
        } else if (viewType == spanForItem) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) holder.statusCardView.getLayoutParams();
            layoutParams.startToStart = R.id.aiv_home_anchor_head;
        }
    }

    @Override
    protected int getFooterBackground() {
        return R.color.transparent;
    }

    @Override
    public String getTitle() {
        return isCompact ? "10" : "9";
    }

    /**
     * Rank icons for the top three items.
     */
    @Override
    public int[] getRankColors() {
        return new int[]{
                R.drawable.rank_icon_sale_hour_one,
                R.drawable.rank_icon_sale_hour_two,
                R.drawable.rank_icon_sale_hour_three
        };
    }

    @Override
    public int getItemSpan() {
        return R.layout.rank_item_live_pk_rank_normal;
    }

    @Override
    public int getHeaderSpan() {
        return R.layout.rank_item_live_pk_rank_top3;
    }
}
