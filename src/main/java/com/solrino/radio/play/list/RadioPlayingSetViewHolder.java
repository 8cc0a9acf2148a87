/*
 * Holds one episode row of a drama play list and binds its cover area and status badges. bindCover
 * swaps the type icon for a loaded cover on the current row. bindState picks the type drawable,
 * the VIP badge and the lock badge from the set and drama flags. The VIP and lock badges each
 * exist in a normal slot and a now-playing slot, and at most one of each pair is shown. Both
 * methods set typeIcon visibility, so whichever runs last decides it.
 */
package com.solrino.radio.play.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.imageloader.ImageOptions;
import com.solrino.base.imageloader.ImageLoader;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.data.radio.DataRadioDramaSet;
import com.solrino.radio.R;
import com.solrino.radio.extension.RadioExtensionKt;
import com.solrino.radio.play.listdialog.DramaIconResolver;

/**
 * 电台分集viewholder
 */
public class RadioPlayingSetViewHolder extends RecyclerView.ViewHolder {

    /** 分集声音类型图标 */
    public ImageView typeIcon;


    /** 正在播放的分集封面 */
    public ImageView playingIcon;


    /** 分集名称 */
    public TextView titleText;


    /** 分集简介 */
    public TextView subTitleText;


    /** 锁图标 */
    public ImageView lockIcon;


    /** Vip图标 */
    public ImageView vipIcon;

    /**
     * 选集删除图标
     */
    public ImageView deleteIcon;

    /** 正在播放item 锁图标 */
    private ImageView nowPlayingLockIcon;


    /** 正在播放item Vip图标 */
    private ImageView nowPlayingVipIcon;

    public RadioPlayingSetViewHolder(@NonNull View view) {
        super(view);
        initViews(view);
    }

    /**
     * Each id must exist in the row layout; a missing one leaves its field null, and the later
     * setVisibility calls would then throw.
     */
    private void initViews(View view) {
        typeIcon = view.findViewById(R.id.iv_drama_playing_type);
        playingIcon = view.findViewById(R.id.iv_drama_playing_icon);
        titleText = view.findViewById(R.id.tv_drama_playing_title);
        subTitleText = view.findViewById(R.id.tv_drama_playing_sub_title);
        lockIcon = view.findViewById(R.id.iv_drama_playing_lock);
        vipIcon = view.findViewById(R.id.iv_drama_playing_vip);
        deleteIcon = view.findViewById(R.id.iv_drama_set_delete);
        nowPlayingLockIcon = view.findViewById(R.id.iv_now_playing_lock);
        nowPlayingVipIcon = view.findViewById(R.id.iv_now_playing_vip);
    }

    /**
     * The current row gets its own unlocked drawable; both lock views receive the same one, so
     * this changes only the look and not which view is shown.
     */
    private int getUnlockIconRes(boolean isCurrentRadioSetItem) {
        if (isCurrentRadioSetItem) {
            return R.drawable.radio_icon_set_current_unlock;
        } else {
            return R.drawable.radio_icon_set_unlock;
        }
    }

    /**
     * 设置封面
     */
    public void bindCover(RadioPlayingSetViewHolder holder,
                          DataRadioDramaSet dataRadioDramaSet,
                          boolean isCurrentRadioSetItem, int placeholderRadius, boolean playListPlayingCoverRadiusAll) {
        if (dataRadioDramaSet == null) {
            return;
        }
        if (isCurrentRadioSetItem) {
            holder.typeIcon.setVisibility(View.GONE);
            holder.playingIcon.setVisibility(View.VISIBLE);
            // placeholderRadius is the load size for both sides, so 120 requests a 120 by 120
            // image.
            ImageLoader.getInstance().loadImage(holder.playingIcon, dataRadioDramaSet.getSetPic(),
                    ImageOptions.create()
                            .size(placeholderRadius, placeholderRadius)
                            .placeholder(R.drawable.bg_placeholder_94_53)
                            .radiusAll(playListPlayingCoverRadiusAll));
        } else {
            // No image load happens here, so the hidden playingIcon is not cleared.
            holder.typeIcon.setVisibility(View.VISIBLE);
            holder.playingIcon.setVisibility(View.GONE);
        }
    }

    public void bindState(RadioPlayingSetViewHolder holder,
                          DataRadioDramaSet dataRadioDramaSet,
                          DataRadioDrama dataRadioDrama,
                          DramaIconResolver currentListStyle,
                          boolean isCurrentRadioSetItem) {
        // Everything is hidden first so a recycled holder drops badges from a previous row; the
        // early returns below then leave no type, VIP or lock icon.
        holder.vipIcon.setVisibility(View.GONE);
        holder.lockIcon.setVisibility(View.GONE);
        holder.typeIcon.setVisibility(View.GONE);
        holder.nowPlayingLockIcon.setVisibility(View.GONE);
        holder.nowPlayingVipIcon.setVisibility(View.GONE);
        if (dataRadioDramaSet == null) {
            return;
        }
        if (currentListStyle == null) {
            return;
        }
        holder.typeIcon.setVisibility(View.VISIBLE);
        // Radio sets use the record or radio drawable according to isRecordSet, video and
        // radio-video sets use the video drawable, and any other type falls back to the radio
        // drawable.
        if (dataRadioDramaSet.isRadioType()) {
            if (dataRadioDramaSet.isRecordSet()) {
                holder.typeIcon.setImageResource(currentListStyle.getRecordIconRes());
            } else {
                holder.typeIcon.setImageResource(currentListStyle.getRadioIconRes());
            }
        } else if (dataRadioDramaSet.isVideoType() || dataRadioDramaSet.isRadioVideoType()) {
            holder.typeIcon.setImageResource(currentListStyle.getVideoIconRes());
        } else {
            holder.typeIcon.setImageResource(currentListStyle.getRadioIconRes());
        }

        // This is read from the subtitle view at call time, so the subtitle must be bound first; a
        // current row with a subtitle uses the now-playing slots, and any other row uses the
        // normal slots.
        boolean hasSubTitle = RadioExtensionKt.hasText(holder.subTitleText);

        //设置会员标志
        if (dataRadioDramaSet.isVipFree()) {
            if (hasSubTitle && isCurrentRadioSetItem) {
                holder.nowPlayingVipIcon.setVisibility(View.VISIBLE);
            } else {
                holder.vipIcon.setVisibility(View.VISIBLE);
            }
        }

        if (null == dataRadioDrama) {
            return;
        }
        //设置锁的显示状态
        if (dataRadioDrama.isPayRadioDrama()) {
            if (dataRadioDramaSet.isSetNeedBuy()) {
                //需要购买的剧集只区分锁的类型
                if (dataRadioDrama.isBuyOrExchange() || dataRadioDramaSet.isBuy()) {
                    holder.nowPlayingLockIcon.setImageResource(getUnlockIconRes(isCurrentRadioSetItem));
                    holder.lockIcon.setImageResource(getUnlockIconRes(isCurrentRadioSetItem));
                } else {
                    holder.nowPlayingLockIcon.setImageResource(R.drawable.radio_kl_icon_radio_play_list);
                    holder.lockIcon.setImageResource(R.drawable.radio_kl_icon_radio_play_list);
                }
                if (hasSubTitle && isCurrentRadioSetItem) {
                    holder.nowPlayingLockIcon.setVisibility(View.VISIBLE);
                } else {
                    holder.lockIcon.setVisibility(View.VISIBLE);
                }
            }
        } else if (dataRadioDrama.isSetPayType() && dataRadioDramaSet.isSetPayType()) {
            // A non-pay drama gets a badge only when both the drama and the set are set-pay type,
            // and then only the set's own isBuy unlocks it.
            if (dataRadioDramaSet.isBuy()) {
                holder.nowPlayingLockIcon.setImageResource(getUnlockIconRes(isCurrentRadioSetItem));
                holder.lockIcon.setImageResource(getUnlockIconRes(isCurrentRadioSetItem));
            } else {
                holder.nowPlayingLockIcon.setImageResource(R.drawable.radio_kl_icon_radio_play_list);
                holder.lockIcon.setImageResource(R.drawable.radio_kl_icon_radio_play_list);
            }
            if (hasSubTitle && isCurrentRadioSetItem) {
                holder.nowPlayingLockIcon.setVisibility(View.VISIBLE);
            } else {
                holder.lockIcon.setVisibility(View.VISIBLE);
            }
        }
    }
}
