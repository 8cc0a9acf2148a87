/*
 * Holds the views of one live-room row in the drama set list and fills them from a
 * DataRadioDramaSet whose room assemble response carries a DataLiveRoomInfo. bindTypeIcon picks
 * the leading icon from the room status through a DramaIconResolver. bindItem sets the title, text
 * colour, time line, living indicator and new tag. Both methods bind the holder passed to them
 * rather than this. Both stop early when the set, its assemble response or its room info is null.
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

public class LiveSetViewHolder extends RecyclerView.ViewHolder {

    /**
     * Public so the bind methods can write them directly on any holder; each is looked up once in
     * initViews from the live row layout's ids.
     */
    public ImageView typeIcon;
    public TextView titleView;
    public TextView timeView;
    public ImageView livingIcon;
    public TextView newTag;

    public LiveSetViewHolder(@NonNull View itemView) {
        super(itemView);
        initViews(itemView);
    }

    private void initViews(View view) {
        this.typeIcon = view.findViewById(R.id.iv_drama_playing_type);
        this.titleView = view.findViewById(R.id.tv_drama_playing_title);
        this.timeView = view.findViewById(R.id.tv_drama_playing_time);
        this.livingIcon = view.findViewById(R.id.iv_drama_playing_living);
        this.newTag = view.findViewById(R.id.tv_new);
    }

    /**
     * The icon is hidden first, so a null anywhere along set, assemble response, room info or
     * resolver leaves a recycled row without the previous row's icon. Status 4 or 11 selects the
     * living icon, status 1 the upcoming icon, and any other status the default icon.
     */
    public void bindTypeIcon(LiveSetViewHolder holder, DataRadioDramaSet set, DramaIconResolver resolver) {
        if (holder == null) {
            return;
        }
        holder.typeIcon.setVisibility(View.GONE);

        if (set == null) {
            return;
        }
        DataRadioDramaRoomAssembleResp assembleResp = set.getRoomAssembleResp();
        if (null == assembleResp) {
            return;
        }

        DataLiveRoomInfo liveRoomInfo = assembleResp.getRoomResp();
        if (null == liveRoomInfo) {
            return;
        }

        if (resolver == null) {
            return;
        }

        holder.typeIcon.setVisibility(View.VISIBLE);
        int status = liveRoomInfo.getStatus();
        if (status == 4 || status == 11) {
            holder.typeIcon.setImageResource(resolver.getLivingIconRes());
        } else if (status == 1) {
            holder.typeIcon.setImageResource(resolver.getUpcomingIconRes());
        } else {
            holder.typeIcon.setImageResource(resolver.getDefaultIconRes());
        }


    }

    /**
     * A room whose id is in setIds gets the dimmed colour and never shows the new tag. For
     * example, with setIds [42] and room id 42, both texts use radio_color_6627292B and the tag
     * stays hidden even when set.isNew() is true.
     */
    public void bindItem(LiveSetViewHolder holder, DataRadioDramaSet set, List<Long> setIds, boolean isTablet) {
        if (holder == null) {
            return;
        }
        if (set == null) {
            return;
        }

        DataRadioDramaRoomAssembleResp assembleResp = set.getRoomAssembleResp();

        if (null == assembleResp) {
            return;
        }

        DataLiveRoomInfo liveRoomInfo = assembleResp.getRoomResp();
        if (null == liveRoomInfo) {
            return;
        }

        boolean isNew = set.isNew();
        int colorRes = R.color.radio_color_skin_B327292B;
        if(setIds != null && setIds.contains(liveRoomInfo.getId())) {
            colorRes = R.color.radio_color_6627292B;
            isNew = false;
        }

        holder.titleView.setText(set.getSetTitle());
        // Both views are reset to GONE before the status check so a recycled row starts clean.
        // Only status 4 or 11 shows both, and status 1 shows the time alone.
        holder.livingIcon.setVisibility(View.GONE);
        holder.timeView.setVisibility(View.GONE);
        Context context = holder.timeView.getContext();

        SkinCompat.setTextColor(holder.titleView, colorRes);
        SkinCompat.setTextColor(holder.timeView, colorRes);

        int status = liveRoomInfo.getStatus();

        if (status == 4 || status == 11) {
            holder.timeView.setVisibility(View.VISIBLE);
            holder.livingIcon.setVisibility(View.VISIBLE);
            // Tablets get a static frame. Other devices get the animation resource, and
            // getBackground returns that drawable so it can be started.
            if (isTablet) {
                holder.livingIcon.setBackgroundResource(R.drawable.radio_icon_player_violet_set_00);
            } else {
                holder.livingIcon.setBackgroundResource(R.drawable.radio_anim_playinger_violet_set);
                AnimationDrawable anim = (AnimationDrawable) holder.livingIcon.getBackground();
                anim.start();
            }
        } else if (status == 1) {
            holder.timeView.setVisibility(View.VISIBLE);
        }

        // The text is set even when timeView is hidden. It is formatted through base_one_dot with
        // the time string as its argument, and it is cleared when empty so a recycled row does not
        // keep old text.
        if (!TextUtils.isEmpty(assembleResp.getTimeStr())) {
            holder.timeView.setText(String.format(context.getString(R.string.base_one_dot), assembleResp.getTimeStr()));
        } else {
            holder.timeView.setText("");
        }

        // INVISIBLE rather than GONE keeps the tag's layout space, so the row does not shift when
        // the tag toggles.
        if (isNew) {
            holder.newTag.setVisibility(View.VISIBLE);
        } else {
            holder.newTag.setVisibility(View.INVISIBLE);
        }
    }

}
