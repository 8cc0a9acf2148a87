/*
 * Holds the views of one drama-set row in the play list and fills its icons. bindCover shows the
 * set's picture in place of the type icon for the playing row. bindState picks the type icon, the
 * VIP badge and the lock icon from the set's and drama's flags. Both methods act on the holder
 * passed in, not on this. The call order matters: bindState makes the type icon visible, and
 * bindCover must run after it so a playing row hides that icon again.
 */
package com.solrino.radio.play.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.imageloader.ImageLoader;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.data.radio.DataRadioDramaSet;
import com.solrino.radio.R;
import com.solrino.radio.play.listdialog.DramaIconResolver;

public class PlayChapterViewHolder extends RecyclerView.ViewHolder {


    /**
     * The fields are public so adapters can set text and visibility on them directly.
     */
    public ImageView typeIcon;
    public ImageView playingIcon;
    public TextView titleView;
    public TextView subTitleView;
    public ImageView lockIcon;
    public ImageView vipIcon;
    public TextView newTag;
    public TextView progressView;

    public PlayChapterViewHolder(@NonNull View itemView) {
        super(itemView);
        initViews(itemView);
    }


    private void initViews(View itemView) {
        typeIcon = itemView.findViewById(R.id.iv_drama_playing_type);
        playingIcon = itemView.findViewById(R.id.iv_drama_playing_icon);
        titleView = itemView.findViewById(R.id.tv_drama_playing_title);
        progressView = itemView.findViewById(R.id.tv_drama_history_progress);
        subTitleView = itemView.findViewById(R.id.tv_drama_playing_sub_title);
        lockIcon = itemView.findViewById(R.id.iv_drama_playing_lock);
        vipIcon = itemView.findViewById(R.id.iv_drama_playing_vip);
        newTag = itemView.findViewById(R.id.tv_new);
    }

    /**
     * Picks the unlocked lock image, with a separate variant for the set that is playing.
     */
    private int getSetIconRes(boolean isPlaying) {
        if (isPlaying) {
            return R.drawable.radio_icon_set_current_unlock;
        } else {
            return R.drawable.radio_icon_set_unlock;
        }
    }

    /**
     * thumbSize is the pixel size of both the width and the height of the loaded image. A null set
     * returns early and leaves visibility as the previous bind set it.
     */
    public void bindCover(PlayChapterViewHolder holder, DataRadioDramaSet dataRadioDramaSet, boolean isPlaying,
                          int thumbSize, boolean isTablet) {
        if (dataRadioDramaSet == null) {
            return;
        }
        if (isPlaying) {
            holder.typeIcon.setVisibility(View.GONE);
            // The playing row swaps the type icon for the set's cover, which shows a placeholder
            // until the image loads.
            holder.playingIcon.setVisibility(View.VISIBLE);
            ImageLoader.getInstance()
                    .display(holder.playingIcon, dataRadioDramaSet.getSetPic()
                            , ImageOptions.create()
                                    .resize(thumbSize, thumbSize)
                                    .placeholder(R.drawable.bg_placeholder_94_53)
                                    .setTabletMode(isTablet));
        } else {
            // Non-playing rows show the type icon again, and the image it shows comes from
            // bindState.
            holder.typeIcon.setVisibility(View.VISIBLE);
            holder.playingIcon.setVisibility(View.GONE);
        }
    }

    public void bindState(PlayChapterViewHolder holder, DataRadioDramaSet dataRadioDramaSet,
                          DataRadioDrama dataRadioDrama, DramaIconResolver style, boolean isPlaying) {
        // All three indicators are reset first, so a recycled holder shows nothing stale when the
        // set or style is missing.
        holder.vipIcon.setVisibility(View.GONE);
        holder.lockIcon.setVisibility(View.GONE);
        holder.typeIcon.setVisibility(View.GONE);
        if (dataRadioDramaSet == null) {
            return;
        }
        if (style == null) {
            return;
        }
        holder.typeIcon.setVisibility(View.VISIBLE);
        // Radio sets get the record icon if they are record sets and the radio icon otherwise.
        // Video and radio-video sets get the video icon, and any other type falls back to the
        // radio icon.
        if (dataRadioDramaSet.isRadioType()) {
            if (dataRadioDramaSet.isRecordSet()) {
                holder.typeIcon.setImageResource(style.getRecordIconRes());
            } else {
                holder.typeIcon.setImageResource(style.getRadioIconRes());
            }
        } else if (dataRadioDramaSet.isVideoType() || dataRadioDramaSet.isRadioVideoType()) {
            holder.typeIcon.setImageResource(style.getVideoIconRes());
        } else {
            holder.typeIcon.setImageResource(style.getRadioIconRes());
        }
        // The VIP badge depends only on the set, so it can show even when the drama is null.
        if (dataRadioDramaSet.isVipFree()) {
            holder.vipIcon.setVisibility(View.VISIBLE);
        }
        if (dataRadioDrama == null) {
            return;
        }

        // A paid drama shows the lock only if the set needs buying. It is unlocked when the drama
        // was bought or exchanged or the set was bought: for example, an exchanged drama on an
        // unbought set while playing gets the current-unlock icon.
        if (dataRadioDrama.isPayRadioDrama()) {
            if (dataRadioDramaSet.isSetNeedBuy()) {
                holder.lockIcon.setVisibility(View.VISIBLE);
                if (dataRadioDrama.isBuyOrExchange() || dataRadioDramaSet.isBuy()) {
                    holder.lockIcon.setImageResource(getSetIconRes(isPlaying));
                } else {
                    holder.lockIcon.setImageResource(R.drawable.radio_kl_icon_radio_play_list);
                }
            }
        } else if (dataRadioDrama.isSetPayType() && dataRadioDramaSet.isSetPayType()) {
            holder.lockIcon.setVisibility(View.VISIBLE);
            if (dataRadioDramaSet.isBuy()) {
                holder.lockIcon.setImageResource(getSetIconRes(isPlaying));
            } else {
                holder.lockIcon.setImageResource(R.drawable.radio_kl_icon_radio_play_list);
            }
        }
    }
}
