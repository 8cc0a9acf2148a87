/*
 * Grid adapter for the device videos found by the media scan, showing a frame, the duration and a
 * check mark for each, with at most one selected. A tap goes through toggleSelection, which
 * rejects videos over five minutes or 100 MiB and reports picks, deselects and rejections to the
 * MediaScanContract listener. Selection changes are sent as Boolean payloads, so only the check
 * icon is redrawn instead of the whole cell.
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

import com.solrino.base.baseclass.recyclerview.BaseRecyclerAdapter;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.app.ImageUtils;
import com.solrino.data.video.DataLocalVideoInfo;
import com.solrino.room.R;
import com.solrino.sharedbox.lottie.download.logic.mediascan.MediaScanContract;
import timeformat.TimeFormatter;

import java.util.List;

public class LocalVideoAdapter extends BaseRecyclerAdapter<DataLocalVideoInfo> {

    private Activity activity;

    private LayoutInflater inflater;

    private MediaScanContract listener;

    /**
     * Index of the checked item, or -1 when none is checked; only toggleSelection changes it.
     */
    private int selectedPosition = -1;

    public LocalVideoAdapter(Activity context) {
        activity = context;
        inflater = LayoutInflater.from(context);
    }

    public void toggleSelection(int position) {
        // Tapping the checked item again unchecks it and reports null to the listener.
        if (selectedPosition == position) {
            // 取消选中
            notifyItemChanged(position, false);
            if (listener != null) {
                listener.onVideoSelected(null);
            }
            selectedPosition = -1;
            return;
        }

        DataLocalVideoInfo item = items.get(position);
        // Limits are 5 * 60 * 1000 = 300000 ms and 100 * 1024 * 1024 = 104857600 bytes; going over
        // either one reports the item through onVideoDeleted and keeps the current selection.
        if (item.getDuration() > 5 * 60 * 1000 || item.getSize() > 100 * 1024 * 1024) {
            if (listener != null) {
                listener.onVideoDeleted(item);
            }
            return;
        }

        // The old cell is unchecked before the new one is checked, so at most one icon ever shows
        // as selected.
        if (selectedPosition != -1) {
            notifyItemChanged(selectedPosition, false);
        }
        notifyItemChanged(position, true);

        if (listener != null) {
            listener.onVideoSelected(item);
        }
        selectedPosition = position;
    }

    public void clearSelection() {
        // Unchecks through toggleSelection, so the listener also receives null.
        if (selectedPosition != -1) {
            toggleSelection(selectedPosition);
        }
    }

    public void setListener(MediaScanContract listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        super.onBindViewHolder(holder, i);
        if (holder instanceof LocalVideoViewHolder) {
            LocalVideoViewHolder h = (LocalVideoViewHolder) holder;
            DataLocalVideoInfo item = items.get(i);
            // Three square cells per row: (screen width - 6dp) / 3; on a 1080 px screen at 3x
            // density that is (1080 - 18) / 3 = 354 px.
            final int itemaSize = (DensityUtils.getScreenWidth(activity) - DensityUtils.dip2px(activity, 6)) / 3;
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(itemaSize, itemaSize);
            h.itemView.setLayoutParams(layoutParams);
            if (null != item) {
                // The cover is a video frame taken at bind time at the cell size, with 2000 passed
                // as it is.
                h.coverImage.setImageBitmap(ImageUtils.getVideoFrame(item.getPath(),itemaSize,itemaSize,
                        2000));
                h.selectStatusIcon.setVisibility(View.VISIBLE);
                h.durationText.setText(TimeFormatter.formatDuration(item.getDuration()));

                if (selectedPosition != -1 && selectedPosition == i) {
                    h.selectStatusIcon.setImageResource(R.drawable.icon_uploadvideo_check_s);
                } else {
                    h.selectStatusIcon.setImageResource(R.drawable.icon_uploadvideo_check_video_n);
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_room_short_video, parent, false);
        return new LocalVideoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // With no payload the full bind runs; otherwise only the first payload is read, and a
        // Boolean sets the check icon.
        if (payloads == null || payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            LocalVideoViewHolder h = (LocalVideoViewHolder) holder;
            Object flag = payloads.get(0);
            if (flag instanceof Boolean) {
                if ((Boolean) flag) {
                    h.selectStatusIcon.setImageResource(R.drawable.icon_uploadvideo_check_s);
                } else {
                    h.selectStatusIcon.setImageResource(R.drawable.icon_uploadvideo_check_video_n);
                }
            }
        }
    }

    static class LocalVideoViewHolder extends RecyclerView.ViewHolder {
        ImageView coverImage;
        TextView durationText;
        ImageView selectStatusIcon;

        public LocalVideoViewHolder(View itemView) {
            super(itemView);
            selectStatusIcon = (ImageView) itemView.findViewById(R.id.iv_video_select_status);
            coverImage = (ImageView) itemView.findViewById(R.id.iv_video_cover);
            durationText = (TextView) itemView.findViewById(R.id.tv_video_duration);
        }
    }
}
