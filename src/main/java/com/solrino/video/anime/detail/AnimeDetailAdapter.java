/*
 * Binds each timeline item's video content into a list row showing the cover, rank, introduction
 * and formatted play count. The more icon appears only when the host has marked the adapter as
 * owner and set the source to AnimeDetailFragment.FROM_SOURCE_ONE. Row taps and more-icon taps are
 * forwarded to the OnVideoItemListener the host registers. The owner flag and source are read
 * while a row binds, so they must be set before binding or followed by a rebind.
 */
package com.solrino.video.anime.detail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.base.utils.NumberFormatUtils;
import com.solrino.data.video.DataHomeVideoContent;
import com.solrino.unitydata.TimelineItemResp;
import com.solrino.video.R;

/**
 * 影视剧情列表页
 */
public class AnimeDetailAdapter extends BaseRecyclerAdapter<TimelineItemResp> {
    private int layoutId = R.layout.video_item_anime_video;
    private boolean isOwner = false;
    private OnVideoItemListener listener;

    /**
     * Source value compared with AnimeDetailFragment.FROM_SOURCE_ONE; it stays 0 until setFrom is
     * called, which keeps the more icon hidden.
     */
    private int from;

    @Override
    protected RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        View rootView = inflater.inflate(layoutId, parent, false);
        return new VideoViewHolder(rootView);
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public void setOwner(boolean owner) {
        this.isOwner = owner;
    }

    /**
     * All of this adapter's view binding runs from this per-row hook. Rows whose item or video
     * content is null are left with whatever the recycled holder last showed.
     */
    @Override
    protected void bindItemClick(RecyclerView.ViewHolder holder, final int adapterPosition, final int position) {
        TimelineItemResp videoItem = items.get(position);
        if (videoItem == null) {
            return;
        }
        final DataHomeVideoContent content = videoItem.getVideoResp();
        if (content == null) {
            return;
        }
        VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
        bindCover(videoViewHolder, content, position);
        bindStats(videoViewHolder, content, position);
        bindActions(videoViewHolder, content, position);
    }

    /**
     * 绑定封面信息
     */
    private void bindCover(VideoViewHolder holder, DataHomeVideoContent content, int position) {
        String coverPic = content.getCoverPic();
        // The image request is sized to the cover view's current width and height.
        int w = holder.coverImage.getWidth();
        int h = holder.coverImage.getHeight();
        UxinImageLoader.getInstance().displayWithSize(holder.coverImage, coverPic, R.drawable.bg_round_corner, w, h);
        holder.playIcon.setVisibility(View.VISIBLE);
    }


    /**
     * 绑定点击、更多操作
     */
    private void bindActions(VideoViewHolder holder, DataHomeVideoContent content, int position) {
        // The owner flag is shared by every row. The host derives it from the first item's author,
        // so all rows show or all hide the more icon for a given source.
        if (isOwner && from == AnimeDetailFragment.FROM_SOURCE_ONE) {
            holder.moreIcon.setVisibility(View.VISIBLE);
        } else {
            holder.moreIcon.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is looked up by the bound position when the row is tapped, while the
                // more-icon handler below uses the content captured at bind time.
                if (listener != null) {
                    listener.onVideoItemClick(items.get(position), position);
                }
            }
        });
        holder.moreIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onVideoMoreClick(content, position);
                }
            }
        });
    }


    /**
     * 绑定排名、简介、播放信息
     */
    private void bindStats(VideoViewHolder holder, DataHomeVideoContent content, int position) {
        // The rank integer and play count go through shared formatters before display, so their
        // text format is set there.
        int videoRank = content.getVideoRankInt();
        String rankShow = NumberFormatUtils.formatRank(videoRank);
        holder.rankText.setText(rankShow);

        String introduce = content.getIntroduce();
        holder.introText.setText(introduce);

        long playCount = content.getPlayCount();
        String playCountShow = NumberFormatUtil.formatCount(playCount);
        holder.playCountText.setText(playCountShow);
    }

    /**
     * Caches the row's child views once per inflated layout so binding does no repeated lookups.
     */
    static class VideoViewHolder extends RecyclerView.ViewHolder {
        private ImageView coverImage;
        private ImageView playIcon;
        private ImageView moreIcon;
        private TextView introText;
        private TextView playCountText;
        private TextView rankText;

        public VideoViewHolder(View itemView) {
            super(itemView);
            coverImage = itemView.findViewById(R.id.iv_video_cover);
            playIcon = itemView.findViewById(R.id.iv_video_play_icon);
            moreIcon = itemView.findViewById(R.id.iv_video_operate_more);
            rankText = itemView.findViewById(R.id.tv_video_rank);
            introText = itemView.findViewById(R.id.tv_video_introduce);
            playCountText = itemView.findViewById(R.id.tv_video_play_count);
        }
    }

    public void setListener(OnVideoItemListener listener) {
        this.listener = listener;
    }

    public interface OnVideoItemListener {
        void onVideoItemClick(TimelineItemResp videoItem, int position);

        void onVideoMoreClick(DataHomeVideoContent content, int position);
    }
}
