/*
 * Shows a list of video cards, each half the screen width at a 16:9 ratio, and lets at most one be
 * selected. toggleSelection moves or clears the single selected index and reports the chosen item,
 * or null, to the listener. It refreshes the affected rows with Boolean payloads, so the payload
 * bind only swaps the check icon. A full bind draws the cover, duration and title, and takes the
 * icon from mSelectedPosition, so recycled rows stay correct. The base adapter supplies dataList.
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

import com.solrino.base.baseclass.recyclerview.BaseRecyclerViewAdapter;
import com.solrino.base.imageloader.ImageLoader;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.base.utils.DensityUtils;
import com.solrino.data.video.DataVideoTopicContent;
import com.solrino.room.R;
import com.solrino.sharedbox.lottie.download.logic.mediascan.VideoSelectListener;
import timeutil.DurationFormatUtils;

import java.util.List;

public class UploadPiaVideoAdapter extends BaseRecyclerViewAdapter<DataVideoTopicContent> {

    private Activity mActivity;
    private LayoutInflater mInflater;
    private int mItemWidth;
    private VideoSelectListener mSelectListener;
    /**
     * -1 means nothing is selected; any other value is an index into dataList.
     */
    private int mSelectedPosition = -1;

    public UploadPiaVideoAdapter(Activity activity) {
        this.mActivity = activity;
        mInflater = LayoutInflater.from(activity);
        // Card width is the screen width minus 1dp, halved with integer division. For example, a
        // 1080px screen at 3x density gives (1080 - 3) / 2 = 538.
        mItemWidth = (DensityUtils.getScreenWidth(activity) - DensityUtils.dip2px(activity, 1.0F))/2;
    }

    /**
     * Tapping the current selection unchecks it and reports null. Tapping another item unchecks
     * the old one, if any, checks the new one and reports its item. The false/true payloads reach
     * the three-argument bind, which changes only the icon.
     */
    public void toggleSelection(int position) {
        if (mSelectedPosition == position) {
            notifyItemChanged(position, false);
            if (mSelectListener != null) {
                mSelectListener.onVideoSelected(null);
            }
            mSelectedPosition = -1;
        } else {
            if (mSelectedPosition != -1) {
                notifyItemChanged(mSelectedPosition, false);
            }
            notifyItemChanged(position, true);
            if (mSelectListener != null) {
                // The position must be inside dataList, or get throws.
                mSelectListener.onVideoSelected(dataList.get(position));
            }
            mSelectedPosition = position;
        }
    }

    /**
     * Since the position equals mSelectedPosition, toggleSelection takes its first branch: it
     * redraws the item unchecked, reports null and resets the index to -1. Nothing happens when no
     * item is selected.
     */
    public void reapplySelection() {
        if (mSelectedPosition != -1) {
            toggleSelection(mSelectedPosition);
        }
    }

    public void clearSelection() {
        mSelectedPosition = -1;
        // Unlike toggleSelection, this does not notify the listener. The full rebind redraws every
        // icon as unchecked from the -1 state.
        notifyDataSetChanged();
    }

    public void setSelectListener(VideoSelectListener mSelectListener) {
        this.mSelectListener = mSelectListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        super.onBindViewHolder(viewHolder, position);
        if (viewHolder instanceof PiaVideoViewHolder) {
            PiaVideoViewHolder holder = (PiaVideoViewHolder) viewHolder;
            DataVideoTopicContent video = dataList.get(position);
            if (video != null) {
                LinearLayout.LayoutParams layoutParams =
                        new LinearLayout.LayoutParams(mItemWidth, mItemWidth * 9 / 16);
                holder.container.setLayoutParams(layoutParams);

                ImageLoader.getInstance().load(holder.cover, video.getCoverPic(),
                        ImageOptions.create().resize(mItemWidth, mItemWidth * 9 / 16).placeholder(R.drawable.bg_placeholder_375_212));
                holder.duration.setText(DurationFormatUtils.formatDuration(video.getDuration()));
                holder.title.setText(video.getTitle());
                // Selection is read from the adapter's index rather than the holder, so a recycled
                // holder never keeps a stale check mark.
                if (mSelectedPosition != -1 && mSelectedPosition == position) {
                    holder.selectStatus.setImageResource(R.drawable.icon_uploadvideo_check_s);
                } else {
                    holder.selectStatus.setImageResource(R.drawable.icon_uploadvideo_check_video_n);
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = mInflater.inflate(R.layout.item_live_room_upload_piavideo, viewGroup, false);
        return new PiaVideoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position, List<Object> payloads) {
        // No payload means a full rebind is wanted, so the work goes to the base class.
        if (payloads == null || payloads.isEmpty()) {
            super.onBindViewHolder(viewHolder, position, payloads);
            return;
        }
        PiaVideoViewHolder holder = (PiaVideoViewHolder) viewHolder;
        // Only the first payload is read. A Boolean picks the checked or unchecked icon; any other
        // type leaves the view untouched.
        Object data = payloads.get(0);
        if (data instanceof Boolean) {
            boolean isSelect = (boolean) data;
            if (isSelect) {
                holder.selectStatus.setImageResource(R.drawable.icon_uploadvideo_check_s);
            } else {
                holder.selectStatus.setImageResource(R.drawable.icon_uploadvideo_check_video_n);
            }
        }
    }

    /**
     * Looks up the card's child views once per inflated layout, so binding does not search the
     * tree again.
     */
    static class PiaVideoViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout container;
        ImageView cover;
        ImageView selectStatus;
        TextView duration;
        TextView title;

        public PiaVideoViewHolder(View view) {
            super(view);
            container = (RelativeLayout) view.findViewById(R.id.rl_piavideo_container);
            cover = (ImageView) view.findViewById(R.id.iv_pia_video_cover);
            selectStatus = (ImageView) view.findViewById(R.id.iv_my_pia_video_select_status);
            duration = (TextView) view.findViewById(R.id.tv_pia_video_duration);
            title = (TextView) view.findViewById(R.id.tv_my_pia_title);
        }
    }
}
