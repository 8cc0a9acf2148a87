/*
 * Combines the anime header with a horizontal strip of its episodes. bindAnimeInfo passes the info
 * to the embedded AnimeDetailInfoLayout. It then hides the strip when there are no episodes, or
 * else fills the adapter with them, appending a placeholder item with id NO_MORE_VIDEO_ID when
 * more episodes exist. The adapter draws that placeholder as a "more" icon instead of a rank.
 * Every item, the placeholder included, reports clicks to the OnEpisodeClickListener set through
 * setOnEpisodeItemClickLisener. Because the adapter is created in initView, the listener can be
 * set before any data is bound.
 */
package com.solrino.video.anime.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter;
import com.solrino.data.video.DataAnimeInfo;
import com.solrino.video.R;

import java.util.ArrayList;
import java.util.List;

import ui.click.DebouncedClickListener;

public class AnimeInfoWithVideosLayout extends LinearLayout {

    /**
     * 列表末尾“更多”占位项的 id
     */
    public static final int NO_MORE_VIDEO_ID = -1;
    private RecyclerView videoRecyclerView;
    /**
     * Created once in initView and reused for every bind; it is attached to the RecyclerView only
     * when a non-empty list is shown.
     */
    private SimpleVideoAdapter videoAdapter;
    private AnimeDetailInfoLayout detailInfoLayout;

    public AnimeInfoWithVideosLayout(Context context) {
        this(context, null);
    }

    public AnimeInfoWithVideosLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnimeInfoWithVideosLayout(Context context, @Nullable AttributeSet attrs,
                                     int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.video_layout_anime_info_with_videos, this, true);
        detailInfoLayout = findViewById(R.id.animeDetailInfoLayout);
        videoRecyclerView = findViewById(R.id.rv_anime_video_list);
        // Horizontal, so the episodes scroll sideways in a single row.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        videoRecyclerView.setLayoutManager(layoutManager);
        videoAdapter = new SimpleVideoAdapter();
    }

    public void bindAnimeInfo(DataAnimeInfo animeInfo) {
        // A null info changes nothing, the header included.
        if (animeInfo == null) {
            return;
        }

        detailInfoLayout.setAnimeInfo(animeInfo);

        List<DataAnimeInfo.SimpleVideoInfo> animeVideoList = animeInfo.getAnimeVideoList();
        // A null list and an empty list are both treated as having no episodes.
        if (animeVideoList == null || animeVideoList.isEmpty()) {
            videoRecyclerView.setVisibility(GONE);
        } else {
            if (animeInfo.isHasMoreVideo()) {
                DataAnimeInfo.SimpleVideoInfo videoInfo = new DataAnimeInfo.SimpleVideoInfo();
                videoInfo.setId(NO_MORE_VIDEO_ID);
                // Copies before appending, so the placeholder never lands in the list held by
                // animeInfo; binding the same info twice still yields one placeholder.
                animeVideoList = new ArrayList<>(animeVideoList);
                animeVideoList.add(videoInfo);
            }
            videoRecyclerView.setVisibility(VISIBLE);
            // Items are set before the adapter is attached on each bind, so the strip is drawn
            // from the new list.
            videoAdapter.setItems(animeVideoList);
            videoRecyclerView.setAdapter(videoAdapter);
        }

    }

    /**
     * Exposed so callers can reach header options such as setUpdateTextVisible.
     */
    public AnimeDetailInfoLayout getDetailInfoLayout() {
        return detailInfoLayout;
    }

    /**
     * Binds each episode as either a rank label or, for the placeholder, a "more" icon.
     * bindItemClick receives the index into items as dataPosition and uses it to look up the
     * episode.
     */
    static class SimpleVideoAdapter
            extends BaseRecyclerAdapter<DataAnimeInfo.SimpleVideoInfo> {

        private OnEpisodeClickListener itemClickListener;

        @Override
        protected void bindItemClick(RecyclerView.ViewHolder holder, int position, int dataPosition) {
            SimpleVideoViewHolder videoHolder = (SimpleVideoViewHolder) holder;
            DataAnimeInfo.SimpleVideoInfo videoInfo = items.get(dataPosition);
            // The placeholder carries only its id, so it is recognised by NO_MORE_VIDEO_ID and
            // never reaches getVideoRank.
            if (videoInfo.getId() == NO_MORE_VIDEO_ID) {
                videoHolder.moreIcon.setVisibility(VISIBLE);
                videoHolder.rankText.setVisibility(GONE);
            } else {
                videoHolder.moreIcon.setVisibility(GONE);
                videoHolder.rankText.setVisibility(VISIBLE);
                videoHolder.rankText.setText(videoInfo.getVideoRank());
            }

            // A new listener is set on every bind because holders are recycled; it captures this
            // bind's videoInfo. The null check makes clicks do nothing until a listener is set.
            videoHolder.itemView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onEpisodeClick(videoInfo);
                    }
                }
            });
        }

        @Override
        protected RecyclerView.ViewHolder createViewHolder(LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup, int type) {
            // Inflated with the parent for layout params but not attached; the RecyclerView
            // attaches the row itself.
            View view = layoutInflater.inflate(R.layout.video_item_anime_simple_video, viewGroup, false);
            SimpleVideoViewHolder viewHolder = new SimpleVideoViewHolder(view);
            return viewHolder;
        }

        public void setItemClickListener(OnEpisodeClickListener listener) {
            this.itemClickListener = listener;
        }

        @Override
        public void setItems(List<DataAnimeInfo.SimpleVideoInfo> list) {
            super.setItems(list);
        }
    }

    /**
     * Holds the rank text and the "more" icon; bindItemClick makes exactly one of them visible.
     */
    static class SimpleVideoViewHolder extends RecyclerView.ViewHolder {
        TextView rankText;
        ImageView moreIcon;

        public SimpleVideoViewHolder(View itemView) {
            super(itemView);
            rankText = itemView.findViewById(R.id.tv_video_rank);
            moreIcon = itemView.findViewById(R.id.iv_video_more);
        }
    }

    /**
     * Forwards to the adapter, which reads the listener at click time, so a listener set after
     * binding still receives clicks.
     */
    public void setOnEpisodeItemClickLisener(OnEpisodeClickListener listener) {
        videoAdapter.setItemClickListener(listener);
    }

    public interface OnEpisodeClickListener {
        /**
         * 点击剧集回调
         *
         * @param episodeInfo 集信息
         */
        void onEpisodeClick(DataAnimeInfo.SimpleVideoInfo episodeInfo);
    }
}
