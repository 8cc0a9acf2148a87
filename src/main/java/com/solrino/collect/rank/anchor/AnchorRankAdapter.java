/*
 * Binds anchor ranking entries to a RecyclerView with two row layouts: a top-three header layout
 * and a normal row layout. View types are layout resource ids, and createViewHolder inflates them
 * directly. Creating a holder applies skin colors and a lazily built score icon. When itemSpacing
 * is 1, it also re-anchors the fans and status card views to the avatar. bindItemClick fills each
 * row from its DataAnchorsRank: name, signature, score span, up to three watcher avatars, avatar
 * clicks, rank badge or number, and the live status card. Updates that carry Integer payloads
 * refresh only the calling status instead of rebinding the whole row.
 */
package com.solrino.collect.rank.anchor;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.collect.R;
import com.solrino.collect.rank.AnchorRankViewHolder;
import com.solrino.collect.rank.BaseRankAdapter;
import com.solrino.common.utils.SpanUtils;
import com.solrino.data.rank.DataAnchorsRank;
import com.solrino.data.rank.DataAnchorsRankWatcher;

import java.util.List;
import java.util.Locale;

import ui.click.DebouncedClickListener;
import skin.support.widget.SkinCompatTextView;
import skin.support.widget.SkinCompatView;

public class AnchorRankAdapter extends BaseRankAdapter<DataAnchorsRank> {

    public AnchorRankAdapter(Context context, int tabType, boolean showRank) {
        super(context, tabType, showRank);
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(context).inflate(viewType, parent, false);
        AnchorRankViewHolder anchorViewHolder = new AnchorRankViewHolder(view, viewType, rankId, statusListener, spanForHeader, spanForItem);
        if (anchorViewHolder.normalRankNumText != null) {
            skin.support.SkinCompat.setTextColor(anchorViewHolder.normalRankNumText, itemStyle);
        }
        // The score icon drawable is shared by all rows and is created only once, from the
        // resource id held in maxVisibleCount. Its bounds are set to its minimum size because a
        // drawable with empty bounds draws nothing inside a text span.
        if (placeholder == null) {
            placeholder = ContextCompat.getDrawable(context, maxVisibleCount);
            if (placeholder != null) {
                placeholder.setBounds(0, 0, placeholder.getMinimumWidth(), placeholder.getMinimumHeight());
            }
        }
        view.setBackgroundColor(Color.TRANSPARENT);
        skin.support.SkinCompat.setTextColor(anchorViewHolder.liveRewardText, tabIndex);

        // Without showRank, the fans arrow view gets a skinned gray background and the shared
        // corner shape. With showRank, skinning is switched off on the name and separator views,
        // so a skin change cannot override the colors bound to them.
        if (!showRank) {
            skin.support.SkinCompat.setBackgroundColor(anchorViewHolder.fansArrowView, R.color.color_skin_e9e8e8);
            anchorViewHolder.fansArrowView.setShapeAppearanceModel(cornerShape);
        } else {
            TextView nickNameView = anchorViewHolder.nameText;
            if (nickNameView instanceof SkinCompatTextView) {
                SkinCompatTextView skinCompatTextView = (SkinCompatTextView) nickNameView;
                skinCompatTextView.setApplySkinEnable(false);
            }
            View separatorView = anchorViewHolder.separatorView;
            if (separatorView instanceof SkinCompatView) {
                ((SkinCompatView) separatorView).setApplySkinEnable(false);
            }
        }

        // The fans layout and status card are re-anchored to the avatar view only when itemSpacing
        // equals 1.
        if (itemSpacing == 1) {
            adjustAvatarConstraints(viewType, anchorViewHolder);
        }

        return anchorViewHolder;
    }

    /**
     * Picks the avatar view id that belongs to the row's layout and makes it the left/start anchor
     * of both the fans layout and the status card. View types other than the header and item spans
     * are left untouched. This is called only from createViewHolder, before the new view is laid
     * out, so changing the params in place is picked up by its first layout pass.
     */
    private void adjustAvatarConstraints(int viewType, AnchorRankViewHolder anchorViewHolder) {
        int groupStartId;
        if (viewType == spanForHeader) {
            groupStartId = R.id.aiv_user_header_info_rank;
        } else if (viewType == spanForItem) {
            groupStartId = R.id.aiv_home_anchor_head;
        } else {
            return;
        }
        ((ConstraintLayout.LayoutParams) anchorViewHolder.fansLayout.getLayoutParams()).leftToLeft = groupStartId;
        ((ConstraintLayout.LayoutParams) anchorViewHolder.statusCardView.getLayoutParams()).startToStart = groupStartId;
    }

    @Override
    public String getTitle() {
        return isCompact ? "4" : "0";
    }

    @Override
    public int getItemSpan() {
        return R.layout.rank_item_live_anchor_rank_normal;
    }

    @Override
    public int getHeaderSpan() {
        return R.layout.rank_item_live_anchor_rank_top3;
    }

    /**
     * Fills the gold, silver and copper slots in order from the first up to three watchers. A null
     * list puts the empty-sofa icon in all three slots. With one or two watchers, only the leading
     * slots are loaded and the others keep whatever image they already had. An empty list, or one
     * with more than three watchers, loads nothing.
     */
    protected void loadWatcherAvatars(List<DataAnchorsRankWatcher> rankWatcherInfoList, ImageView goldIcon, ImageView silverIcon, ImageView copperIcon) {
        if (rankWatcherInfoList == null) {
            int defaultResId = R.drawable.rank_icon_list_null_small_sofa;
            goldIcon.setImageResource(defaultResId);
            silverIcon.setImageResource(defaultResId);
            copperIcon.setImageResource(defaultResId);
            return;
        }
        switch (rankWatcherInfoList.size()) {
            case 3:
                UxinImageLoader.getInstance().displayWithOptions(goldIcon, rankWatcherInfoList.get(0).getRankWatcherPortraitUrl(), avatarOptions);
                UxinImageLoader.getInstance().displayWithOptions(silverIcon, rankWatcherInfoList.get(1).getRankWatcherPortraitUrl(), avatarOptions);
                UxinImageLoader.getInstance().displayWithOptions(copperIcon, rankWatcherInfoList.get(2).getRankWatcherPortraitUrl(), avatarOptions);
                break;
            case 1:
                UxinImageLoader.getInstance().displayWithOptions(goldIcon, rankWatcherInfoList.get(0).getRankWatcherPortraitUrl(), avatarOptions);
                break;
            case 2:
                UxinImageLoader.getInstance().displayWithOptions(goldIcon, rankWatcherInfoList.get(0).getRankWatcherPortraitUrl(), avatarOptions);
                UxinImageLoader.getInstance().displayWithOptions(silverIcon, rankWatcherInfoList.get(1).getRankWatcherPortraitUrl(), avatarOptions);
                break;
            default:
        }
    }

    @Override
    protected void bindItemClick(final RecyclerView.ViewHolder holder, int adapterPosition, final int position) {
        super.bindItemClick(holder, adapterPosition, position);
        final AnchorRankViewHolder viewHolder = (AnchorRankViewHolder) holder;
        final DataAnchorsRank entity = getItem(position);
        // Everything below runs only for a non-null item, after the base class binding.
        if (entity != null) {

            viewHolder.identifyLayout.bindLoginSimple(entity.getUserResp());

            setTextOrEmpty(viewHolder.nameText, entity.getNickName());

            // The signature prefers vipInfo, then introduction. With neither, it becomes
            // INVISIBLE, so it keeps its space in the row, and still holds the no-introduction
            // string.
            if (!TextUtils.isEmpty(entity.getVipInfo())) {
                viewHolder.signatureText.setVisibility(View.VISIBLE);
                viewHolder.signatureText.setText(entity.getVipInfo());
            } else if (!TextUtils.isEmpty(entity.getIntroduction())) {
                viewHolder.signatureText.setVisibility(View.VISIBLE);
                viewHolder.signatureText.setText(entity.getIntroduction());
            } else {
                viewHolder.signatureText.setVisibility(View.INVISIBLE);
                viewHolder.signatureText.setText(R.string.rank_no_introduction);
            }

            // The score line is built as the shared placeholder icon, then a gap sized by
            // cornerRadius, then the rank score formatted by NumberFormatUtil. create() writes the
            // result into diamondsText.
            SpanUtils spanUtils = SpanUtils.with(viewHolder.diamondsText)
                    .appendImage(placeholder, 2)
                    .appendSpace(cornerRadius);

            spanUtils.append(NumberFormatUtil.formatNumber(entity.getRankScore()))
                    .create();

            viewHolder.diamondsText.setTextColor(rankLevel);
            viewHolder.nameText.setSingleLine(true);

            loadWatcherAvatars(entity.getRankWatcherInfoList(), viewHolder.goldIcon, viewHolder.silverIcon, viewHolder.copperIcon);

            // A new listener is attached on every bind so the fans area always acts on the entity
            // currently shown in this recycled holder.
            viewHolder.fansLayout.setOnClickListener(new AnchorItemClickListener(this, entity));

            // Header rows show a badge image and normal rows show a number text. Both head views
            // get the same setup, and the decoration animation and drama master appear only when
            // showRank is false.
            if (getItemViewType(position) == spanForHeader) {
                viewHolder.topHeadView.setLowRAMPhoneFlag(isLowRAMPhone);
                viewHolder.topHeadView.setShowDramaMaster(!showRank);
                viewHolder.topHeadView.setDataWithDecorAnim(entity.getUserResp(), !showRank);
                // The click reports the position captured at bind time, not the holder's current
                // adapter position. It is dropped when no itemClickListener is set.
                viewHolder.topHeadView.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(viewHolder.topHeadView, position);
                        }
                    }
                });
                // gradientColors is indexed by the raw position, so header rows must sit at
                // positions within that array's length.
                viewHolder.topRankNumView.setImageResource(gradientColors[position]);
            } else if (getItemViewType(position) == spanForItem) {
                viewHolder.normalHeadView.setLowRAMPhoneFlag(isLowRAMPhone);
                viewHolder.normalHeadView.setShowDramaMaster(!showRank);
                viewHolder.normalHeadView.setDataWithDecorAnim(entity.getUserResp(), !showRank);
                viewHolder.normalHeadView.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(viewHolder.normalHeadView, position);
                        }
                    }
                });
                // Ranks are shown 1-based: position 5 formats the string resource with 6.
                viewHolder.normalRankNumText.setText(String.format(Locale.getDefault(),
                        viewHolder.normalRankNumText.getContext().getString(R.string.rank_guard_ranking_item_num), position + 1));
            }

            bindRewardView(viewHolder, entity);

            // The status card gets the entry's room, user, call and comment data. showRank is
            // passed both negated and as is, together with the low-RAM flag and the row's item
            // view.
            viewHolder.statusCardView.bindCardWithFlags(
                    entity.getRoomResp(),
                    entity.getUserResp(),
                    entity.getCommunicateResp(),
                    entity.getCommentRespList(),
                    !showRank,
                    isLowRAMPhone,
                    viewHolder.itemView,
                    true,
                    showRank
            );
            viewHolder.statusCardView.setOnClickLivingRoomStatusCardViewListener(cardListener);

            viewHolder.separatorView.setBackgroundResource(rankOffset);
        }
    }

    /**
     * Returns the call time of the entry at position, or 0 when the list, the entry or its call
     * data is null.
     */
    private long getCommunicateTime(int position) {
        if (null != getItemList() && null != getItemList().get(position) && null != getItemList().get(position).getCommunicateResp()) {
            return getItemList().get(position).getCommunicateResp().getTime();
        } else {
            return 0;
        }
    }

    /**
     * 局部刷新通话按钮状态
     */
    @Override
    protected void bindItemClickWithPayloads(RecyclerView.ViewHolder holder, int adapterPosition, int position, List<Object> payloads) {
        // With no payloads, the full bind runs through super. Otherwise only the calling status is
        // refreshed, once per Integer payload. Payloads of other types are ignored, so the rest of
        // the row keeps its previous binding.
        if (payloads == null || payloads.isEmpty()) {
            super.bindItemClickWithPayloads(holder, adapterPosition, position, payloads);
        } else {
            for (Object payload : payloads) {
                if (payload instanceof Integer) {
                    bindCallingStatus(getCommunicateTime(position), holder);
                }
            }
        }
    }

    @Override
    public int[] getRankColors() {
        // Chooses the three ranking icon drawables from screenWidth: 1 gives the hour set, 2 the
        // day set, and any other value the week set. Each call returns a new array.
        if (screenWidth == 1) {
            return new int[]{R.drawable.rank_icon_sale_hour_one, R.drawable.rank_icon_sale_hour_two, R.drawable.rank_icon_sale_hour_three};
        } else if (screenWidth == 2) {
            return new int[]{R.drawable.rank_icon_sale_day_one, R.drawable.rank_icon_sale_day_two, R.drawable.rank_icon_sale_day_three};
        }

        return new int[]{R.drawable.rank_icon_sale_week_one, R.drawable.rank_icon_sale_week_two, R.drawable.rank_icon_sale_week_three};
    }
}
