/*
 * Holds the views of one playing-list row and draws its icons. bindLockAndVip hides every icon,
 * then shows a type icon chosen by set type along with the VIP and lock icons. Each of those goes
 * in either the normal slot or the now-playing slot, depending on whether the row is playing and
 * its subtitle is shown. bindCover then swaps the type icon for the set cover on the playing row.
 * The adapter calls both after binding the texts, because the slot choice reads the subtitle's
 * visibility.
 */
package com.solrino.radio.play.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.ImageLoader;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.data.radio.DataRadioDramaSet;
import com.solrino.radio.R;
import com.solrino.radio.extension.RadioExtensionKt;
import com.solrino.radio.play.listdialog.DramaIconResolver;

public class PlayingSetViewHolder extends RecyclerView.ViewHolder {
    public ImageView typeIcon;
    public ImageView playingIcon;
    public TextView titleView;
    public TextView subTitleView;
    public ImageView lockIcon;
    public ImageView vipIcon;
    public ImageView deleteIcon;
    /**
     * Now-playing slots, used only when the row is playing and its subtitle is visible.
     */
    private ImageView nowPlayingLockIcon;
    private ImageView nowPlayingVipIcon;

    public PlayingSetViewHolder(@NonNull View itemView) {
        super(itemView);
        bindViews(itemView);
    }

    private void bindViews(View itemView) {
        typeIcon = itemView.findViewById(R.id.iv_drama_playing_type);
        playingIcon = itemView.findViewById(R.id.iv_drama_playing_icon);
        titleView = itemView.findViewById(R.id.tv_drama_playing_title);
        subTitleView = itemView.findViewById(R.id.tv_drama_playing_sub_title);
        lockIcon = itemView.findViewById(R.id.iv_drama_playing_lock);
        vipIcon = itemView.findViewById(R.id.iv_drama_playing_vip);
        deleteIcon = itemView.findViewById(R.id.iv_drama_set_delete);
        nowPlayingLockIcon = itemView.findViewById(R.id.iv_now_playing_lock);
        nowPlayingVipIcon = itemView.findViewById(R.id.iv_now_playing_vip);

    }

    public void bindLockAndVip(final PlayingSetViewHolder viewHolder,
                               DataRadioDramaSet dataRadioDramaSet,
                               final DataRadioDrama dataRadioDrama,
                               DramaIconResolver styleMode, boolean isPlayingVoiceSet) {

        // Rows are recycled, so every icon is hidden first and only the ones that apply are shown
        // again; a null set or style leaves all of them hidden.
        viewHolder.vipIcon.setVisibility(View.GONE);
        viewHolder.lockIcon.setVisibility(View.GONE);
        viewHolder.typeIcon.setVisibility(View.GONE);
        viewHolder.nowPlayingLockIcon.setVisibility(View.GONE);
        viewHolder.nowPlayingVipIcon.setVisibility(View.GONE);
        if (dataRadioDramaSet == null) {
            return;
        }
        if (styleMode == null) {
            return;
        }
        viewHolder.typeIcon.setVisibility(View.VISIBLE);
        // Radio sets get the record or radio icon, video and radio-video sets get the video icon,
        // and anything else falls back to the radio icon.
        if (dataRadioDramaSet.isRadioType()) {
            if (dataRadioDramaSet.isRecordSet()) {
                viewHolder.typeIcon.setImageResource(styleMode.getRecordIconRes());
            } else {
                viewHolder.typeIcon.setImageResource(styleMode.getRadioIconRes());
            }
        } else if (dataRadioDramaSet.isVideoType() || dataRadioDramaSet.isRadioVideoType()) {
            viewHolder.typeIcon.setImageResource(styleMode.getVideoIconRes());
        } else {
            viewHolder.typeIcon.setImageResource(styleMode.getRadioIconRes());
        }

        // The subtitle visibility set during text binding decides the slot, so this method must
        // run after the texts are bound.
        boolean visible = RadioExtensionKt.isVisible(viewHolder.subTitleView);
        // The VIP mark does not depend on drama data, so it is placed before the null drama check.
        if (dataRadioDramaSet.isVipFree()) {
            if (visible && isPlayingVoiceSet){
                viewHolder.nowPlayingVipIcon.setVisibility(View.VISIBLE);
            } else {
                viewHolder.vipIcon.setVisibility(View.VISIBLE);
            }

        }

        if (dataRadioDrama == null) {
            return;
        }
        // A paid drama shows a lock mark only on sets that need buying. The mark uses the unlock
        // drawable when the drama was bought or exchanged or the set itself was bought, and the
        // lock drawable otherwise.
        if (dataRadioDrama.isPayRadioDrama() ) {
            if (dataRadioDramaSet.isSetNeedBuy()) {
                if (dataRadioDrama.isBuyOrExchange() || dataRadioDramaSet.isBuy()) {
                    viewHolder.nowPlayingLockIcon.setImageResource(getLockIconRes(isPlayingVoiceSet));
                    viewHolder.lockIcon.setImageResource(getLockIconRes(isPlayingVoiceSet));
                } else {
                    viewHolder.nowPlayingLockIcon.setImageResource(R.drawable.radio_kl_icon_radio_play_list);
                    viewHolder.lockIcon.setImageResource(R.drawable.radio_kl_icon_radio_play_list);
                }

                if (visible && isPlayingVoiceSet) {
                    viewHolder.nowPlayingLockIcon.setVisibility(View.VISIBLE);
                }else {
                    viewHolder.lockIcon.setVisibility(View.VISIBLE);
                }
            }
        } else if (dataRadioDrama.isSetPayType() ) {
            // For per-set paid dramas, only sets of the pay type get the mark, and only the set's
            // own purchase unlocks it.
            if (dataRadioDramaSet.isSetPayType()) {
                if (dataRadioDramaSet.isBuy()) {
                    viewHolder.nowPlayingLockIcon.setImageResource(getLockIconRes(isPlayingVoiceSet));
                    viewHolder.lockIcon.setImageResource(getLockIconRes(isPlayingVoiceSet));
                } else {
                    viewHolder.nowPlayingLockIcon.setImageResource(R.drawable.radio_kl_icon_radio_play_list);
                    viewHolder.lockIcon.setImageResource(R.drawable.radio_kl_icon_radio_play_list);
                }

                if (visible && isPlayingVoiceSet) {
                    viewHolder.nowPlayingLockIcon.setVisibility(View.VISIBLE);
                }else {
                    viewHolder.lockIcon.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * The playing row gets a different unlock drawable from the other rows.
     */
    private int getLockIconRes(boolean isPlayingVoiceSet){
        return isPlayingVoiceSet?R.drawable.radio_icon_set_current_unlock :R.drawable.radio_icon_set_unlock;
    }

    public void bindCover(PlayingSetViewHolder viewHolder, DataRadioDramaSet dramaSet,
                          boolean isPlayingVoiceSet, int coverSize, boolean isTablet) {
        // A null set returns without touching either icon.
        if (dramaSet == null) {
            return;
        }
        // The playing row replaces the type icon with the set cover, cropped to a square of
        // coverSize by coverSize. Static-image loading is used only on tablets.
        if (isPlayingVoiceSet) {
            // This hides the type icon that bindLockAndVip made visible, so the call order
            // matters.
            viewHolder.typeIcon.setVisibility(View.GONE);
            viewHolder.playingIcon.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayWithOptions(viewHolder.playingIcon,
                    dramaSet.getSetPic(), ImageLoadOptions.create()
                            .setResizeSizePx(coverSize, coverSize)
                            .setPlaceholderAndErrorDrawable(R.drawable.bg_placeholder_94_53)
                            .setForceStaticImage(isTablet));

        } else {
            // Other rows restore the type icon and hide any cover a recycled playing row may have
            // shown.
            viewHolder.typeIcon.setVisibility(View.VISIBLE);
            viewHolder.playingIcon.setVisibility(View.GONE);
        }
    }
}
