/*
 * Binds one drama episode row that is tied to a live room: the title, a time line, a live
 * indicator, a "new" badge and a status icon. The constructor looks up the child views once, and
 * updateStatusIcon and bindSetData then write to them. Both methods follow the same chain from the
 * episode to its room assemble response to its live room info, and return early at the first
 * missing link. The room's status code decides which parts appear. Whether the room id is in the
 * played list decides the text colour and whether the new badge shows. Both methods act on the
 * holder passed in, not on this.
 */
package com.solrino.radio.detail.list;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.radio.DataRadioDramaRoomAssembleResp;
import com.solrino.data.radio.DataRadioDramaSet;
import com.solrino.radio.R;
import com.solrino.radio.play.listdialog.DramaIconResolver;

import java.util.List;

import skin.support.SkinCompat;

public class RadioDramaSetLiveViewHolder extends RecyclerView.ViewHolder {

    public ImageView ivPlayingType;
    public TextView tvPlayingTitle;
    public TextView tvPlayingTime;
    public ImageView ivLiving;
    public TextView tvNew;

    public RadioDramaSetLiveViewHolder(@NonNull View itemView) {
        super(itemView);
        bindViews(itemView);
    }

    private void bindViews(View view) {
        ivPlayingType = view.findViewById(R.id.iv_drama_playing_type);
        tvPlayingTitle = view.findViewById(R.id.tv_drama_playing_title);
        tvPlayingTime = view.findViewById(R.id.tv_drama_playing_time);
        ivLiving = view.findViewById(R.id.iv_drama_playing_living);
        tvNew = view.findViewById(R.id.tv_new);
    }


    /**
     * Hides the icon first, and shows it only when the episode, room response, live room info and
     * provider are all present. Statuses 4 and 11 get the living icon, 1 gets the upcoming icon,
     * and any other value, such as 0, gets the default icon.
     */
    public void updateStatusIcon(RadioDramaSetLiveViewHolder holder, DataRadioDramaSet getSet, DramaIconResolver drawableProvider) {
        if (null == holder) {
            return;
        }
        // Hidden before any check because a recycled holder may still show the previous row's
        // icon, so every early return leaves it hidden.
        holder.ivPlayingType.setVisibility(View.GONE);
        if (null == getSet) {
            return;
        }

        DataRadioDramaRoomAssembleResp roomAssembleResp = getSet.getRoomAssembleResp();
        if (null == roomAssembleResp) {
            return;
        }

        DataLiveRoomInfo liveRoomInfo = roomAssembleResp.getRoomResp();
        if (null == liveRoomInfo) {
            return;
        }

        if (null == drawableProvider) {
            return;
        }
        holder.ivPlayingType.setVisibility(View.VISIBLE);


        int status = liveRoomInfo.getStatus();
        if (status == 4 || status == 11) {
            holder.ivPlayingType.setImageResource(drawableProvider.getLivingIconRes());
        } else if (status == 1) {
            holder.ivPlayingType.setImageResource(drawableProvider.getUpcomingIconRes());
        } else {
            holder.ivPlayingType.setImageResource(drawableProvider.getDefaultIconRes());
        }
    }

    /**
     * An early return happens before any view is written, so the title, time and badges keep
     * whatever the previous binding put there.
     */
    public void bindSetData(RadioDramaSetLiveViewHolder holder, DataRadioDramaSet getSet, List<Long> playedSetIds, boolean isTablet) {
        if (null == holder) {
            return;
        }

        if (null == getSet) {
            return;
        }

        DataRadioDramaRoomAssembleResp roomAssembleResp = getSet.getRoomAssembleResp();
        if (null == roomAssembleResp) {
            return;
        }
        DataLiveRoomInfo liveRoomInfo = roomAssembleResp.getRoomResp();
        if (null == liveRoomInfo) {
            return;
        }

        // A "new" episode can lose its badge just below, when it has already been played.
        boolean isNew = getSet.isNew();
        int colorResId = R.color.radio_color_skin_B327292B;

        // The lookup uses the live room id, not an episode id; a match switches the title and time
        // to the second colour and forces the new badge off.
        if (playedSetIds != null && playedSetIds.contains(liveRoomInfo.getId())) {
            colorResId = R.color.radio_color_6627292B;
            isNew = false;
        }

        holder.tvPlayingTitle.setText(getSet.getSetTitle());

        // Both views are reset to GONE so only the status branches bring them back: 4 or 11 shows
        // the time and the live indicator, 1 shows only the time, and anything else shows neither.
        holder.ivLiving.setVisibility(View.GONE);
        holder.tvPlayingTime.setVisibility(View.GONE);

        final Context context = holder.tvPlayingTime.getContext();

        SkinCompat.setTextColor(holder.tvPlayingTitle, colorResId);
        SkinCompat.setTextColor(holder.tvPlayingTime, colorResId);

        int status = liveRoomInfo.getStatus();
        if (status == 4
                || status == 11) {

            holder.tvPlayingTime.setVisibility(View.VISIBLE);
            holder.ivLiving.setVisibility(View.VISIBLE);
            // Tablets get a single static frame. Phones get an animated background that is started
            // at once; the cast requires that drawable resource to inflate as an
            // AnimationDrawable.
            if (isTablet){
                holder.ivLiving.setBackgroundResource(R.drawable.radio_icon_player_violet_set_00);
            } else {
                holder.ivLiving.setBackgroundResource(R.drawable.radio_anim_playinger_violet_set);
                AnimationDrawable playingAnimPortrait = (AnimationDrawable) holder.ivLiving.getBackground();
                playingAnimPortrait.start();
            }
        } else if (status == 1) {
            holder.tvPlayingTime.setVisibility(View.VISIBLE);
        }

        // An empty time string clears the text.
        if (!TextUtils.isEmpty(roomAssembleResp.getTimeStr())) {
            // The raw time string is inserted into the base_one_dot format string. The text is set
            // even when the time view stays hidden.
            holder.tvPlayingTime.setText(String.format(context.getString(R.string.base_one_dot), roomAssembleResp.getTimeStr()));
        } else {
            holder.tvPlayingTime.setText("");
        }

        if (isNew) {
            holder.tvNew.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the badge's space, so the row layout does not shift
            // between new and old episodes.
            holder.tvNew.setVisibility(View.INVISIBLE);
        }
    }
}
