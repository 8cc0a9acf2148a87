/*
 * Renders a list of timeline items as anime video rows and passes taps to an optional listener.
 * The base adapter calls createItemViewHolder to inflate one row layout, then calls
 * bindItemClickListeners for each position. That method skips items without video content and
 * otherwise fills the cover, the stats and the action views through three helpers. The operate
 * flags are read at bind time and the listener at click time, so changing them later affects only
 * rows bound later or clicks made later.
 */
package com.solrino.video.anime.detail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseListRecyclerAdapter;
import com.solrino.base.imageloader.ImageLoader;
import com.solrino.base.utils.NumberFormatUtils;
import com.solrino.data.video.DataHomeVideoContent;
import com.solrino.unitydata.TimelineItemResp;
import com.solrino.video.R;

public class AnimeVideosAdapter extends BaseListRecyclerAdapter<TimelineItemResp> {

    /**
     * The same layout is used for every row, since createItemViewHolder ignores viewType.
     */
    private int layoutRes = R.layout.video_item_anime_video;

    /**
     * Only the value 1 has an effect, and only when showOperate is also true.
     */
    private int operateMode;

    private boolean showOperate = false;

    private AnimeVideoEventListener eventListener;

    public AnimeVideosAdapter() {
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(
            LayoutInflater inflater,
            @NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(layoutRes, parent, false);
        return new AnimeVideosViewHolder(view);
    }

    @Override
    protected void bindItemClickListeners(
            RecyclerView.ViewHolder holder, int adapterPosition, int position) {
        // When the item or its video content is null, the method returns before touching any view,
        // so the holder keeps whatever an earlier bind set on it.
        TimelineItemResp timelineItemResp = data.get(position);
        if (null == timelineItemResp) {
            return;
        }
        DataHomeVideoContent dataHomeVideoContent = timelineItemResp.getVideoResp();
        if (null == dataHomeVideoContent) {
            return;
        }

        // The cast holds because createItemViewHolder always returns this holder type.
        AnimeVideosViewHolder viewHolder = (AnimeVideosViewHolder) holder;
        bindCover(viewHolder, dataHomeVideoContent, position);
        bindStats(viewHolder, dataHomeVideoContent, position);
        bindActions(viewHolder, dataHomeVideoContent, position);
    }

    private void bindCover(AnimeVideosViewHolder viewHolder, DataHomeVideoContent dataHomeVideoContent, int position) {
        String videoCover = dataHomeVideoContent.getCoverPic();
        // This is the view's current measured size, which Android reports as 0 by 0 before the
        // first layout pass.
        int width = viewHolder.coverImage.getWidth();
        int height = viewHolder.coverImage.getHeight();
        ImageLoader.getInstance().displayImage(viewHolder.coverImage, videoCover,
                R.drawable.bg_round_corner, width, height);
        // This is set on every bind, so no path in this class hides the play icon.
        viewHolder.playIcon.setVisibility(View.VISIBLE);
    }

    private void bindStats(AnimeVideosViewHolder viewHolder, DataHomeVideoContent dataHomeVideoContent, int position) {
        int videoRank = dataHomeVideoContent.getVideoRankInt();
        viewHolder.rankText.setText(NumberFormatUtils.formatRank(videoRank));
        String videoIntroduce = dataHomeVideoContent.getIntroduce();
        viewHolder.introduceText.setText(videoIntroduce);
        long playCount = dataHomeVideoContent.getPlayCount();
        viewHolder.playCountText.setText(NumberFormatUtils.formatCount(playCount));
    }

    private void bindActions(AnimeVideosViewHolder viewHolder, DataHomeVideoContent dataHomeVideoContent, int position) {
        // The "more" button is only shown when operations are enabled and the mode is 1
        if (showOperate && (operateMode == 1)) {
            viewHolder.moreButton.setVisibility(View.VISIBLE);
        } else {
            viewHolder.moreButton.setVisibility(View.GONE);
        }
        // Each bind replaces the previous listener, so a recycled row reports only the position
        // from its latest bind.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (eventListener != null) {
                    // The item is looked up in data at click time, using the position captured
                    // at bind. The more button instead passes the content captured at bind, so the
                    // two can differ if the list changes before a rebind.
                    eventListener.onVideoItemClick(data.get(position), position);
                }
            }
        });

        viewHolder.moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (eventListener != null) {
                    // This passes the video content captured when the row was bound, not a fresh
                    // lookup in data.
                    eventListener.onVideoMoreClick(dataHomeVideoContent, position);
                }
            }
        });
    }

    /**
     * Rows already bound keep their button visibility until they are bound again.
     */
    public void setOperateMode(int mode) {
        this.operateMode = mode;
    }

    /**
     * Like the mode, this is checked only in bindActions when a row is bound.
     */
    public void setShowOperate(boolean show) {
        this.showOperate = show;
    }

    /**
     * A null listener is allowed, and both click handlers then do nothing.
     */
    public void setEventListener(AnimeVideoEventListener eventListener) {
        this.eventListener = eventListener;
    }

    /**
     * All six child views are found once, when the holder is created, and the bind helpers use
     * them without null checks.
     */
    static class AnimeVideosViewHolder extends RecyclerView.ViewHolder {
        private ImageView coverImage;
        private ImageView playIcon;
        private ImageView moreButton;
        private TextView rankText;
        private TextView introduceText;
        private TextView playCountText;

        public AnimeVideosViewHolder(@NonNull View itemView) {
            super(itemView);
            coverImage = itemView.findViewById(R.id.iv_video_cover);
            playIcon = itemView.findViewById(R.id.iv_video_play_icon);
            moreButton = itemView.findViewById(R.id.iv_video_operate_more);
            rankText = itemView.findViewById(R.id.tv_video_rank);
            introduceText = itemView.findViewById(R.id.tv_video_introduce);
            playCountText = itemView.findViewById(R.id.tv_video_play_count);
        }
    }

    /**
     * Both callbacks receive the position captured when the row was bound, which may be stale if
     * the list changed without a rebind.
     */
    public interface AnimeVideoEventListener {
        void onVideoMoreClick(DataHomeVideoContent dataHomeVideoContent, int position);

        void onVideoItemClick(TimelineItemResp timelineItemResp, int position);
    }
}
