/*
 * Binds live-stream lane entries into one item layout, using a single view holder type for all of
 * them. An entry with a user shows an avatar and nickname. Its room status picks which status icon
 * shows: status 4 gets an animated badge, which low-memory devices replace with one static frame.
 * An entry with neither user nor room becomes a "more" tile. Taps on any non-null entry go to the
 * listener set through setListener, which is read at click time.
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

import com.solrino.base.baseclass.recyclerview.BaseRecyclerViewAdapter;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.recommend.DataDynamicFeedFlow;
import com.solrino.group.R;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;

import app.appinit.AppResources;

/**
 * 动态页面的直播泳道。一个占位，一个真正的直播泳道item
 */
public class DynamicLivingAdapter extends BaseRecyclerViewAdapter<DataDynamicFeedFlow.LivingEntity> {

    /**
     * Read once in the constructor, so the animation choice stays fixed for this adapter's
     * lifetime even if memory conditions change later.
     */
    private boolean lowRamPhone;

    public DynamicLivingAdapter() {
        lowRamPhone = DeviceUtils.isMemoryLow();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.group_dynamic_living_lane_item, parent, false);
        return new AnchorViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final DataDynamicFeedFlow.LivingEntity living = dataList.get(position);
        AnchorViewHolder anchorViewHolder = (AnchorViewHolder) holder;
        // Holders are recycled, so the old click handler is dropped first; a null entry is left
        // with no handler and its views are not touched.
        anchorViewHolder.itemView.setOnClickListener(null);
        if (living != null) {
            // Resets to the normal avatar layout; the more-tile branch below switches these back
            // when the entry has neither user nor room.
            anchorViewHolder.moreButton.setVisibility(View.GONE);
            anchorViewHolder.avatar.setVisibility(View.VISIBLE);
            if (living.getUserResp() != null) {
                anchorViewHolder.nickname.setTextColor(skin.support.SkinCompat.getColor(R.color.color_text));
                anchorViewHolder.avatar.setLowRAMPhoneFlag(lowRamPhone);
                anchorViewHolder.avatar.setLaneData(living.getUserResp());
                anchorViewHolder.nickname.setText(living.getUserResp().getNickname());
            }
            DataLiveRoomInfo roomResp = living.getRoomResp();
            // Both status icons are hidden first, so a room whose status is neither 4 nor 1, or a
            // missing room, shows no status icon at all.
            anchorViewHolder.statusIcon.setVisibility(View.GONE);
            anchorViewHolder.statusBeforeIcon.setVisibility(View.GONE);
            //有直播间时
            if (roomResp != null) {
                if (roomResp.getStatus() == 4) {//直播中
                    // The background must be an animation list: on normal devices it is cast to
                    // AnimationDrawable and started, and the cast would fail for any other
                    // drawable type.
                    anchorViewHolder.statusIcon.setBackgroundResource(R.drawable.living_status_anim);
                    anchorViewHolder.statusBeforeIcon.setVisibility(View.GONE);
                    anchorViewHolder.statusIcon.setVisibility(View.VISIBLE);
                    if (lowRamPhone) {
                        // Low-memory devices show one static frame as the image instead of running
                        // the frame animation.
                        anchorViewHolder.statusIcon.setImageResource(R.drawable.living_status_01);
                    } else {
                        AnimationDrawable animationDrawable = (AnimationDrawable) anchorViewHolder.statusIcon.getBackground();
                        animationDrawable.start();
                    }
                } else if (roomResp.getStatus() == 1) {//直播前
                    anchorViewHolder.statusBeforeIcon.setVisibility(View.VISIBLE);
                    anchorViewHolder.statusIcon.setVisibility(View.GONE);
                }
            }
            //什么数据都没有时 认为是显示查看更多
            if (roomResp == null && living.getUserResp() == null) {
                anchorViewHolder.moreButton.setVisibility(View.VISIBLE);
                anchorViewHolder.avatar.setVisibility(View.GONE);
                anchorViewHolder.nickname.setGravity(Gravity.CENTER_HORIZONTAL);
                anchorViewHolder.nickname.setText(AppResources.getInstance().getContext().getString(R.string.group_more));
            }
            // The handler captures the entity, so the listener gets the entry bound here rather
            // than whatever sits at this position later.
            anchorViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(living);
                    }
                }
            });
        }
    }


    public static class AnchorViewHolder extends RecyclerView.ViewHolder {
        AvatarImageView avatar;
        TextView nickname;
        ImageView statusIcon;
        ImageView statusBeforeIcon;
        View background;
        View moreButton;

        public AnchorViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.iv_avatar);
            nickname = itemView.findViewById(R.id.tv_nickname);
            statusIcon = itemView.findViewById(R.id.iv_room_status);
            statusBeforeIcon = itemView.findViewById(R.id.iv_room_status_before);
            background = itemView.findViewById(R.id.fl_bg);
            moreButton = itemView.findViewById(R.id.iv_more);
        }
    }

    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(DataDynamicFeedFlow.LivingEntity anchor);
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

}
