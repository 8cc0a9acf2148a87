/*
 * Binds live-stream entries to item views that show an avatar, a nickname and a room-status
 * indicator, and forwards taps on any bound item to an optional listener. Room status 4 shows an
 * animated indicator, or a single frame on low-memory devices. Status 1 shows a separate
 * indicator. An entry with neither a user nor a room is drawn as a "more" cell. onCreateViewHolder
 * inflates the layout and caches its views in LivingLaneViewHolder, and onBindViewHolder fills
 * them from the inherited items list.
 */
package com.solrino.group.groupdetail.dynamic.living;

import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.recyclerview.BaseRecyclerAdapter;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.recommend.DataDynamicFeedFlow;
import com.solrino.group.R;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import app.appinit.AppResources;

public class LivingLaneAdapter extends BaseRecyclerAdapter<DataDynamicFeedFlow.LivingEntity> {

    /**
     * Read once when the adapter is built. It decides whether the status indicator animates and is
     * passed on to each avatar view.
     */
    private boolean lowRamPhone = DeviceUtils.isMemoryLow();
    /**
     * Optional. While it is null, taps on items do nothing.
     */
    private OnLivingItemClickListener itemClickListener3;

    public interface OnLivingItemClickListener {
        void onItemClick(DataDynamicFeedFlow.LivingEntity item);
    }

    public void setItemClickListener(OnLivingItemClickListener itemClickListener3) {
        this.itemClickListener3 = itemClickListener3;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A null entry skips all binding, so the holder keeps whatever the previously bound item
        // left in its views.
        final DataDynamicFeedFlow.LivingEntity item = items.get(position);
        LivingLaneViewHolder viewHolder = (LivingLaneViewHolder) holder;
        if (item != null) {
            // Restores the normal avatar layout first, because a recycled holder may last have
            // shown the "more" cell.
            viewHolder.moreView.setVisibility(View.GONE);
            viewHolder.avatarView.setVisibility(View.VISIBLE);
            if (item.getUserResp() != null) {
                viewHolder.nicknameView.setTextColor(skin.support.SkinCompat.getColor(R.color.color_text));
                viewHolder.avatarView.setLowRAMPhoneFlag(lowRamPhone);
                viewHolder.avatarView.setLaneData(item.getUserResp());
                viewHolder.nicknameView.setText(item.getUserResp().getNickname());
            }
            DataLiveRoomInfo roomResp = item.getRoomResp();
            if (roomResp != null) {
                // Replaces the background on every bind. The cast below assumes living_status_anim
                // is an animation drawable. On low-RAM devices a fixed image is set instead, and
                // the animation is not started.
                if (roomResp.getStatus() == 4) {
                    viewHolder.roomStatusView.setBackgroundResource(R.drawable.living_status_anim);
                    viewHolder.roomStatusView.setVisibility(View.VISIBLE);
                    viewHolder.roomStatusBeforeView.setVisibility(View.GONE);
                    if (lowRamPhone) {
                        viewHolder.roomStatusView.setImageResource(R.drawable.living_status_01);
                    } else {
                        AnimationDrawable anim = (AnimationDrawable) viewHolder.roomStatusView.getBackground();
                        anim.start();
                    }
                } else if (roomResp.getStatus() == 1) {
                    viewHolder.roomStatusBeforeView.setVisibility(View.VISIBLE);
                    viewHolder.roomStatusView.setVisibility(View.GONE);
                }
            } else {
                viewHolder.roomStatusView.setVisibility(View.GONE);
                viewHolder.roomStatusBeforeView.setVisibility(View.GONE);
            }
            // An entry with both parts null becomes the "more" cell: the avatar is hidden, the
            // more icon is shown and the nickname is centred with a fixed label.
            if (roomResp == null && item.getUserResp() == null) {
                viewHolder.moreView.setVisibility(View.VISIBLE);
                viewHolder.avatarView.setVisibility(View.GONE);
                viewHolder.nicknameView.setGravity(Gravity.CENTER_HORIZONTAL);
                viewHolder.nicknameView.setText(AppResources.getInstance().getContext().getString(R.string.group_more));
            }
            // A new listener is set on each bind and captures the entry bound at that moment, so a
            // tap reports the current entry and not one from earlier recycling.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(itemClickListener3 != null){
                        itemClickListener3.onItemClick(item);
                    }
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.group_dynamic_living_lane_item, parent, false);

        LivingLaneViewHolder viewHolder = new LivingLaneViewHolder(view);
        return viewHolder;
    }

    /**
     * Looks up each child view once per holder, so binding needs no repeated findViewById calls.
     */
    public static class LivingLaneViewHolder extends RecyclerView.ViewHolder {

        AvatarImageView avatarView;

        TextView nicknameView;

        ImageView roomStatusView;

        ImageView roomStatusBeforeView;

        View backgroundView;

        View moreView;

        public LivingLaneViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.iv_avatar);
            nicknameView = itemView.findViewById(R.id.tv_nickname);
            roomStatusView = itemView.findViewById(R.id.iv_room_status);
            roomStatusBeforeView = itemView.findViewById(R.id.iv_room_status_before);
            backgroundView = itemView.findViewById(R.id.fl_bg);
            moreView = itemView.findViewById(R.id.iv_more);
        }
    }

}
