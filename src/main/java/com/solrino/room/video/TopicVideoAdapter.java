/*
 * Grid adapter for the user's own published videos, two per row in 16:9 boxes, each showing a
 * cover, duration, title and check mark, with at most one selected. toggleSelection tracks the
 * single checked index and reports the picked item, or null on deselect, to the MediaScanContract
 * listener. Unlike the device video grid, it applies no duration or size limit. Selection changes
 * go out as Boolean payloads so that only the check icon is rebound.
 */
package com.solrino.room.video;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.recyclerview.BaseRecyclerAdapter;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.data.video.DataVideoTopicContent;
import com.solrino.room.R;
import com.solrino.sharedbox.lottie.download.logic.mediascan.MediaScanContract;
import timeformat.TimeFormatter;

import java.util.List;

public class TopicVideoAdapter extends BaseRecyclerAdapter<DataVideoTopicContent> {

    private Activity activity;

    private LayoutInflater inflater;

    private MediaScanContract listener;

    /**
     * Index of the checked item, or -1; changed by toggleSelection and resetSelection.
     */
    private int selectedPosition = -1;

    /**
     * Computed once from the screen width: (width - 1dp) / 2; on a 1080 px screen at 3x density
     * that is (1080 - 3) / 2 = 538 px after integer division.
     */
    private int itemWidth;

    public TopicVideoAdapter(Activity context) {
        activity = context;
        inflater = LayoutInflater.from(context);
        itemWidth = (DensityUtils.getScreenWidth(activity) - DensityUtils.dip2px(activity, 1))/2;
    }

    public void toggleSelection(int position) {
        // A tap on the checked item unchecks it and reports null; a tap on any other item unchecks
        // the old one, checks the new one and reports that item.
        if (selectedPosition == position) {
            // 取消选中
            notifyItemChanged(position, false);
            if (listener != null) {
                listener.onTopicContent(null);
            }
            selectedPosition = -1;
        } else {
            if (selectedPosition != -1) {
                notifyItemChanged(selectedPosition, false);
            }
            notifyItemChanged(position, true);

            if (listener != null) {
                listener.onTopicContent(items.get(position));
            }
            selectedPosition = position;
        }
    }

    public void clearSelection() {
        // Goes through toggleSelection, so the listener is told the selection is gone.
        if (selectedPosition != -1) {
            toggleSelection(selectedPosition);
        }
    }

    public void resetSelection() {
        // Clears the index and rebinds every row without calling the listener, so the presenter
        // keeps its own stored item.
        selectedPosition = -1;
        notifyDataSetChanged();
    }

    public void setListener(MediaScanContract listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        super.onBindViewHolder(holder, i);
        if (holder instanceof TopicVideoViewHolder) {
            TopicVideoViewHolder h = (TopicVideoViewHolder) holder;
            DataVideoTopicContent item = items.get(i);
            // Null items are left without any binding, so a recycled cell keeps what it showed
            // before.
            if (item != null) {
                // Height is width * 9 / 16, for example 538 * 9 / 16 = 302. The resize size below
                // uses the same numbers so the cover fits the 16:9 box.
                LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(itemWidth,itemWidth *9/16);
                h.container.setLayoutParams(params);
                UxinImageLoader.getInstance().displayWithOptions(h.coverImage, item.getCoverPic(), ImageLoadOptions.create()
                        .setResizeSizePx(itemWidth, itemWidth * 9/16)
                        .setPlaceholderAndErrorDrawable(R.drawable.bg_placeholder_375_212));
                h.durationText.setText(TimeFormatter.formatDuration(item.getDuration()));
                h.titleText.setText(item.getTitle());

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
        View view = inflater.inflate(R.layout.item_live_room_upload_piavideo, parent, false);
        return new TopicVideoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // With no payload the full bind runs; otherwise only the first payload counts, and a
        // non-Boolean payload leaves the cell as it is.
        if (payloads == null || payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            TopicVideoViewHolder h = (TopicVideoViewHolder) holder;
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

    static class TopicVideoViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout container;
        ImageView coverImage;
        TextView durationText;
        TextView titleText;
        ImageView selectStatusIcon;

        public TopicVideoViewHolder(View itemView) {
            super(itemView);
            container = (RelativeLayout) itemView.findViewById(R.id.rl_piavideo_container);
            coverImage = (ImageView) itemView.findViewById(R.id.iv_pia_video_cover);
            selectStatusIcon = (ImageView) itemView.findViewById(R.id.iv_my_pia_video_select_status);
            durationText = (TextView) itemView.findViewById(R.id.tv_pia_video_duration);
            titleText = (TextView) itemView.findViewById(R.id.tv_my_pia_title);
        }
    }

}
