/*
 * Shows a simple list of anime entries, each with a title and a formatted video count, drawn from
 * the inherited data list.
 */
package com.solrino.video.anime;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseListRecyclerAdapter;
import com.solrino.data.video.DataAnimeInfo;
import com.solrino.video.R;

public class AnimeListAdapter extends BaseListRecyclerAdapter<DataAnimeInfo> {
    /**
     * The cast assumes createItemViewHolder is the only source of holders. data.get throws if
     * the position is out of range.
     */
    @Override
    protected void bindItemClickListeners(RecyclerView.ViewHolder holder, int adapterPosition, int position) {
        super.bindItemClickListeners(holder, adapterPosition, position);
        AnimeInfoViewHolder infoViewHolder = (AnimeInfoViewHolder) holder;
        DataAnimeInfo animeInfo = data.get(position);
        infoViewHolder.nameView.setText(animeInfo.getTitle());
        Context context = infoViewHolder.videoCountView.getContext();
        // The count comes from a string resource formatted with getVideoCount, so the wording
        // stays in resources.
        infoViewHolder.videoCountView.setText(context.getResources()
                .getString(R.string.video_anime_video_count_text, animeInfo.getVideoCount()));
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.video_item_anime_simple_info, parent, false);
        return new AnimeInfoViewHolder(view);
    }

    /**
     * Finds the row's views once when the holder is made, so binding reuses them instead of
     * searching each time.
     */
    static class AnimeInfoViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        TextView videoCountView;
        View dividerView;

        public AnimeInfoViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_anime_name);
            videoCountView = itemView.findViewById(R.id.tv_anime_video_count);
            dividerView = itemView.findViewById(R.id.view_anime_item_divider);
        }
    }
}
