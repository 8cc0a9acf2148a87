/*
 * Shows official tracks with one download control per row. A full bind works out the row's look
 * from the item's download id and from whether the mp3 file exists in the uxmusic directory. The
 * notify methods find a row by resource id and send an Integer state payload, so the partial bind
 * redraws only the progress widgets. A click on the progress container is passed to
 * OnMusicDownloadListener.
 */
package com.solrino.room.sound;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.recyclerview.BaseRecyclerAdapter;
import com.solrino.base.utils.app.StringUtils;
import com.solrino.base.utils.store.StoragePathsKt;
import com.solrino.data.common.DataMediaRes;
import com.solrino.room.R;
import com.solrino.ui.progress.DownloadProgress;

import java.io.File;
import java.util.List;

/**
 * 官方伴奏列表适配器
 */

public class OfficialMusicAdapter extends BaseRecyclerAdapter<DataMediaRes> {

    /**
     * Payload codes for the partial bind. Any other integer, STATE_NONE included, redraws the row
     * as not downloaded.
     */
    private final int STATE_DOWNLOADING = 1;
    private final int STATE_FINISHED = 2;

    private final int STATE_NONE = -1;
    private OnMusicDownloadListener listener;

    /**
     * Linear scan comparing String.valueOf(getResourceId()) with the given id. Only the first
     * match is refreshed; a blank or unknown id does nothing.
     */
    private void notifyItemState(String resourceId, int state) {
        if (items == null || StringUtils.isBlank(resourceId)) {
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            if (resourceId.equals(String.valueOf(items.get(i).getResourceId()))) {
                notifyItemChanged(i, state);
                break;
            }
        }
    }

    /**
     * Checks the disk on every bind, using the same name-plus-.mp3 path that LiveMusicPresenter
     * downloads to.
     */
    public boolean isMusicDownloaded(String title) {
        File file = new File(StoragePathsKt.getChildDirPath("uxmusic"), title + ".mp3");
        return file.exists();
    }

    public void notifyDownloadFinished(String resourceId) {
        notifyItemState(resourceId, STATE_FINISHED);
    }

    public void notifyDownloadReset(String resourceId) {
        notifyItemState(resourceId, STATE_NONE);
    }

    public void notifyDownloading(String resourceId) {
        notifyItemState(resourceId, STATE_DOWNLOADING);
    }

    public void setListener(OnMusicDownloadListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        if (holder instanceof OfficialMusicViewHolder) {
            final OfficialMusicViewHolder finalHolder = (OfficialMusicViewHolder) holder;
            final DataMediaRes mediaRes = items.get(position);
            if (mediaRes != null) {
                finalHolder.title.setText(mediaRes.getName());
                // A track whose download is still running keeps its downloading state.
                boolean downloading = mediaRes.getDownloadId() != null;
                if (downloading) {
                    finalHolder.downloadProgress.startLoading();
                } else {
                    finalHolder.downloadProgress.stopLoading();
                }
                // While downloading, the mark and progress show and the status icon is hidden.
                finalHolder.downloadMark.setVisibility(downloading ? View.VISIBLE : View.GONE);
                finalHolder.downloadProgress.setVisibility(downloading ? View.VISIBLE : View.GONE);
                finalHolder.statusIcon.setVisibility(downloading ? View.GONE : View.VISIBLE);
                // The icon is picked from the disk check even while downloading, when it is
                // hidden.
                if (isMusicDownloaded(mediaRes.getName())) {
                    finalHolder.statusIcon.setImageResource(R.drawable.icon_background_music_finish);
                } else {
                    finalHolder.statusIcon.setImageResource(R.drawable.icon_background_music_download);
                }
                // The listener is read at click time, so a later setListener takes effect on rows
                // already bound.
                finalHolder.progressContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onDownloadClick(mediaRes);
                        }
                    }
                });

            }
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_offical_music_layout, parent, false);
        return new OfficialMusicViewHolder(layout);
    }

    @Override
    public void setItems(List<DataMediaRes> items) {
        // Keeps the caller's list object itself, not a copy.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // With no payload this falls back to a full bind. Only the first payload is used, and a
        // non-Integer payload changes nothing.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            Object object = payloads.get(0);
            if (object instanceof Integer) {
                OfficialMusicViewHolder finalHolder = (OfficialMusicViewHolder) holder;
                int state = (Integer) object;
                if (state == STATE_DOWNLOADING) {
                    finalHolder.downloadProgress.startLoading();
                    finalHolder.downloadMark.setVisibility(View.VISIBLE);
                    finalHolder.downloadProgress.setVisibility(View.VISIBLE);
                    finalHolder.statusIcon.setVisibility(View.GONE);
                } else if (state == STATE_FINISHED) {
                    // 100 fills the bar, given the max of 100 set in the holder.
                    finalHolder.downloadProgress.setProgress(100L);
                    finalHolder.downloadProgress.stopLoading();
                    finalHolder.statusIcon.setImageResource(R.drawable.icon_background_music_finish);
                    finalHolder.statusIcon.setVisibility(View.VISIBLE);
                    finalHolder.downloadMark.setVisibility(View.GONE);
                    finalHolder.downloadProgress.setVisibility(View.GONE);
                } else {
                    finalHolder.downloadProgress.setProgress(0L);
                    finalHolder.downloadProgress.stopLoading();
                    finalHolder.statusIcon.setImageResource(R.drawable.icon_background_music_download);
                    finalHolder.statusIcon.setVisibility(View.VISIBLE);
                    finalHolder.downloadMark.setVisibility(View.GONE);
                    finalHolder.downloadProgress.setVisibility(View.GONE);
                }
            }
        }
    }

    public interface OnMusicDownloadListener {
        /**
         * 点击音乐下载
         */
        public void onDownloadClick(DataMediaRes mediaRes);
    }

    protected static class OfficialMusicViewHolder extends RecyclerView.ViewHolder {

        TextView title;

        View progressContainer;

        DownloadProgress downloadProgress;

        View downloadMark;

        ImageView statusIcon;

        public OfficialMusicViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_offical_music_name);
            progressContainer = itemView.findViewById(R.id.rl_bar_progress);
            downloadProgress = (DownloadProgress) itemView.findViewById(R.id.bar_progress);
            // A max of 100 matches the 100 and 0 the partial bind writes.
            downloadProgress.setMax(100L);
            downloadMark = itemView.findViewById(R.id.download_mark);
            statusIcon = (ImageView) itemView.findViewById(R.id.iv_remote_music);
        }

    }

}
