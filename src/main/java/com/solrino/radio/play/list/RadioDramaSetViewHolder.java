/*
 * Holds the views of one drama-set row in a play list and sets the icons that show its playing and
 * purchase state. The constructor looks up every view once. Callers then use bindPlayingIcon to
 * switch between the type icon and the set's cover image, and bindSetState to choose the type, VIP
 * and lock icons. Both bind methods take the holder to update as a parameter instead of acting on
 * this.
 */
package com.solrino.radio.play.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.data.radio.DataRadioDramaSet;
import com.solrino.radio.R;
import com.solrino.radio.play.listdialog.DramaIconResolver;

public class RadioDramaSetViewHolder extends RecyclerView.ViewHolder {

    public ImageView playingTypeIcon;
    public ImageView playingIcon;
    public TextView titleText;
    public TextView progressText;
    public TextView subTitleText;
    public ImageView lockIcon;
    public ImageView vipIcon;
    public TextView newTag;

    public RadioDramaSetViewHolder(@NonNull View itemView) {
        super(itemView);
        initViews(itemView);
    }

    private void initViews(View view) {
        playingTypeIcon = view.findViewById(R.id.iv_drama_playing_type);
        playingIcon = view.findViewById(R.id.iv_drama_playing_icon);

        titleText = view.findViewById(R.id.tv_drama_playing_title);
        progressText = view.findViewById(R.id.tv_drama_history_progress);
        subTitleText = view.findViewById(R.id.tv_drama_playing_sub_title);

        lockIcon = view.findViewById(R.id.iv_drama_playing_lock);
        vipIcon = view.findViewById(R.id.iv_drama_playing_vip);
        newTag = view.findViewById(R.id.tv_new);
    }

    /**
     * Lock icon for a set that was bought or exchanged; the row that is currently playing gets its
     * own variant.
     */
    private int getLockIconRes(boolean currentPlaying) {
        return currentPlaying ? R.drawable.radio_icon_set_current_unlock : R.drawable.radio_icon_set_unlock;
    }

    /**
     * Shows the set cover in place of the type icon only for the current row, loaded as a square
     * of imageWidth pixels; progressive is passed to setForceStaticImage, so true asks for a still
     * image. A null model leaves visibility untouched.
     */
    public void bindPlayingIcon(RadioDramaSetViewHolder holder, DataRadioDramaSet model,
                                   boolean currentPlaying, int imageWidth, boolean progressive) {
        if (model == null) {
            return;
        }
        if (currentPlaying) {
            holder.playingTypeIcon.setVisibility(View.GONE);
            holder.playingIcon.setVisibility(View.VISIBLE);
            final ImageLoadOptions imageLoadOptions = ImageLoadOptions.create()
                    .setResizeSizePx(imageWidth, imageWidth)
                    .setPlaceholderAndErrorDrawable(R.drawable.bg_placeholder_94_53)
                    .setForceStaticImage(progressive);
            UxinImageLoader.getInstance().displayWithOptions(holder.playingIcon, model.getSetPic(), imageLoadOptions);
        } else {
            holder.playingTypeIcon.setVisibility(View.VISIBLE);
            holder.playingIcon.setVisibility(View.GONE);
        }

    }

    /**
     * 绑定set的状态
     */
    public void bindSetState(RadioDramaSetViewHolder holder, DataRadioDramaSet model,
                                DataRadioDrama radioDramaData,
                                DramaIconResolver resolver, boolean currentPlaying) {
        // The three icons are hidden first, so a recycled row does not keep them from its previous
        // set; a null model or resolver leaves them hidden.
        holder.vipIcon.setVisibility(View.GONE);
        holder.lockIcon.setVisibility(View.GONE);
        holder.playingTypeIcon.setVisibility(View.GONE);
        if (model == null) {
            return;
        }

        if (resolver == null) {
            return;
        }

        holder.playingTypeIcon.setVisibility(View.VISIBLE);
        // Radio-type record sets get the record icon, and video or radio-video sets get the video
        // icon; every other set, radio-type or not, falls back to the radio icon.
        if (model.isRadioType()) {
            if (model.isRecordSet()) {
                holder.playingTypeIcon.setImageResource(resolver.getRecordIconRes());
            } else {
                holder.playingTypeIcon.setImageResource(resolver.getRadioIconRes());
            }
        } else if (model.isVideoType() || model.isRadioVideoType()) {
            holder.playingTypeIcon.setImageResource(resolver.getVideoIconRes());
        } else {
            holder.playingTypeIcon.setImageResource(resolver.getRadioIconRes());
        }

        if (model.isVipFree()) {
            holder.vipIcon.setVisibility(View.VISIBLE);
        }

        // The lock state needs the drama, so without it only the type and VIP icons are shown.
        if (radioDramaData == null) {
            return;
        }
        // Payment for the whole drama is checked before payment per set. For a paid drama, sets
        // that need buying show a lock, drawn as unlocked if the drama was bought or exchanged or
        // the set was bought. For a per-set paid drama, only the set's own flags count.
        if (radioDramaData.isPayRadioDrama()) {
            if (model.isSetNeedBuy()) {
                holder.lockIcon.setVisibility(View.VISIBLE);
                if (radioDramaData.isBuyOrExchange() || model.isBuy()) {
                    holder.lockIcon.setImageResource(getLockIconRes(currentPlaying));
                } else {
                    holder.lockIcon.setImageResource(R.drawable.radio_kl_icon_radio_play_list);
                }
            }
        } else if (radioDramaData.isSetPayType()) {
            if (model.isSetPayType()) {
                holder.lockIcon.setVisibility(View.VISIBLE);
                if (model.isBuy()) {
                    holder.lockIcon.setImageResource(getLockIconRes(currentPlaying));
                } else {
                    holder.lockIcon.setImageResource(R.drawable.radio_kl_icon_radio_play_list);
                }
            }
        }
    }
}
