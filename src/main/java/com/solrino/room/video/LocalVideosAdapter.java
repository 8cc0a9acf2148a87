/*
 * Shows local videos as a grid of square thumbnails and lets the user pick at most one of them,
 * reporting each pick, un-pick or over-limit video to a VideoSelectListener. toggleSelectionAt is
 * the only method that changes the selection. It sends targeted notifyItemChanged calls with a
 * Boolean payload, so the payload overload of onBindViewHolder only swaps the check icon. Full
 * binds redraw the whole cell, including its thumbnail, and read selectedPosition to choose the
 * icon.
 */
package com.solrino.room.video;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.recyclerview.BaseRecyclerViewAdapter;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.app.VideoThumbnailUtil;
import com.solrino.data.video.DataLocalVideoInfo;
import com.solrino.room.R;
import com.solrino.sharedbox.lottie.download.logic.mediascan.VideoSelectListener;

import java.util.List;

import timeformat.TimeUtil;

public class LocalVideosAdapter extends BaseRecyclerViewAdapter<DataLocalVideoInfo> {

    private Activity activity;
    private LayoutInflater inflater;
    /**
     * Optional; every call on it is null-checked, so the adapter works without a listener, only
     * reporting nothing.
     */
    private VideoSelectListener listener;
    /**
     * Adapter position of the single selected item, or -1 when nothing is selected.
     */
    private int selectedPosition = -1;

    public LocalVideosAdapter(Activity activity) {
        super();
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }

    /**
     * Tapping the selected item clears the selection and reports null to the listener. Tapping
     * another item first checks the limits; if they fail, the listener is told and the selection
     * stays unchanged.
     */
    public void toggleSelectionAt(int position) {
        if (selectedPosition == position) {
            notifyItemChanged(position, false);
            if (listener != null) {
                listener.onVideoSelected(null);
            }
            selectedPosition = -1;
        } else {
            DataLocalVideoInfo sendPic = V.get(position);
            // videos longer than 5 minutes or larger than 100 MB are rejected
            if (sendPic.getDuration() > 300000
                    || sendPic.getSize() > 104857600) {
                if (listener != null) {
                    listener.onVideoOverLimit(sendPic);
                }
                return;
            }
            // Unchecks the previously selected cell before checking the new one, which keeps the
            // selection to one item.
            if (selectedPosition != -1) {
                notifyItemChanged(selectedPosition, false);
            }
            notifyItemChanged(position, true);
            if (listener != null) {
                listener.onVideoSelected(sendPic);
            }
            selectedPosition = position;
        }
    }

    /**
     * Because toggleSelectionAt is called with the current position, this always takes the
     * deselect branch: it clears the selection and reports null. When nothing is selected it does
     * nothing.
     */
    public void refreshSelection() {
        if (selectedPosition != -1) {
            toggleSelectionAt(selectedPosition);
        }
    }

    // 监听 bindViewHolder 的过程， 动态设置 image view
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        if (holder instanceof VideoItemViewHolder) {
            VideoItemViewHolder viewHolder = ((VideoItemViewHolder) holder);
            DataLocalVideoInfo sendPic = V.get(position);
            // Three equal columns after subtracting 6dp from the screen width; e.g. a 1080px
            // screen at density 3 gives (1080 - 18) / 3 = 354px per side.
            int size =
                    (DensityUtils.getScreenWidth(activity) - DensityUtils.dip2px(activity, 6F)) / 3;
            RelativeLayout.LayoutParams params =
                    new RelativeLayout.LayoutParams(size, size);
            viewHolder.itemView.setLayoutParams(params);
            if (sendPic != null) {
                // A new thumbnail bitmap is created on every full bind of the cell, not on
                // payload-only binds.
                viewHolder.cover.setImageBitmap(
                        VideoThumbnailUtil.createThumbnail(sendPic.getPath(), size, size, 2000));
                viewHolder.selectStatus.setVisibility(View.VISIBLE);
                viewHolder.durationText.setText(TimeUtil.formatDuration(sendPic.getDuration()));
                if (selectedPosition != -1 && selectedPosition == position) {
                    viewHolder.selectStatus.setImageResource(
                            R.drawable.icon_uploadvideo_check_s);
                } else {
                    viewHolder.selectStatus.setImageResource(
                            R.drawable.icon_uploadvideo_check_video_n);
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VideoItemViewHolder(
                inflater.inflate(R.layout.item_room_short_video, parent, false));
    }

    @Override
    public void onBindViewHolder(
            RecyclerView.ViewHolder holder, final int position, List<Object> payloads) {
        // With no payload this delegates to the superclass for a full bind. Otherwise only the
        // first payload is read, and any non-Boolean payload leaves the cell unchanged.
        if (payloads == null || payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            VideoItemViewHolder viewHolder = ((VideoItemViewHolder) holder);
            Object object = payloads.get(0);
            if (object instanceof Boolean) {
                if ((Boolean) object) {
                    viewHolder.selectStatus.setImageResource(
                            R.drawable.icon_uploadvideo_check_s);
                } else {
                    viewHolder.selectStatus.setImageResource(
                            R.drawable.icon_uploadvideo_check_video_n);
                }
            }
        }
    }

    public void setListener(VideoSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Looks up the cell's three views once, when the holder is created, so that binds can reuse
     * them.
     */
    static class VideoItemViewHolder extends RecyclerView.ViewHolder {
        ImageView selectStatus, cover;
        TextView durationText;

        public VideoItemViewHolder(View itemView) {
            super(itemView);
            selectStatus = itemView.findViewById(R.id.iv_video_select_status);
            cover = itemView.findViewById(R.id.iv_video_cover);
            durationText = itemView.findViewById(R.id.tv_video_duration);
        }
    }
}
