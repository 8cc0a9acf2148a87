/*
 * Lists official music resources from the base adapter's dataList. Each row shows as downloaded
 * when an .mp3 named after the resource exists in the uxmusic store directory. markDownloading,
 * markDownloaded and markIdle update a row without a full rebind: they find the row whose resource
 * id matches and call notifyItemChanged with an Integer state payload. The payload overload of
 * onBindViewHolder turns that payload into the progress, finished or idle look. A full bind resets
 * the row to its file-based state and wires the click area to the OfficalMusicListener.
 */
package com.solrino.room.sound;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.recyclerview.BaseRecyclerViewAdapter;
import com.solrino.base.utils.app.StringUtil;
import com.solrino.base.utils.store.StoreUtil;
import com.solrino.data.common.DataMediaRes;
import com.solrino.room.R;
import com.solrino.ui.progress.DownloadProgress;

import java.io.File;
import java.util.List;

public class OfficalMusicAdapter extends BaseRecyclerViewAdapter<DataMediaRes> {

    /**
     * Payload codes sent with notifyItemChanged. Any value other than 1 or 2, including -1, draws
     * the idle look.
     */
    private final int stateDownloading = 1;
    private final int stateDownloaded = 2;
    private final int stateIdle = -1;

    private OfficalMusicListener listener;

    /**
     * Compares resId with each item's resource id in string form and refreshes only the first
     * match; for example, "42" matches an item whose getResourceId() is 42. Nothing happens for a
     * null list or for a resId that StringUtil.isEmpty rejects.
     */
    private void notifyItemProgress(String resId, int downloadState) {
        if (dataList != null && !StringUtil.isEmpty(resId)) {
            for (int i = 0; i < dataList.size(); ++i) {
                DataMediaRes dataMediaRes = dataList.get(i);
                if (resId.equals(String.valueOf(dataMediaRes.getResourceId()))) {
                    notifyItemChanged(i, downloadState);
                    break;
                }
            }
        }
    }

    /**
     * The check uses the name alone. An item named Song counts as downloaded when Song.mp3 exists
     * in the uxmusic directory, so resources with the same name share one status. It runs on every
     * full bind.
     */
    public boolean isDownloaded(String musicName) {
        String dirPath = StoreUtil.getDirPath("uxmusic");
        File localFile = new File(dirPath, musicName + ".mp3");
        return localFile.exists();
    }

    public void markDownloaded(String resId) {
        notifyItemProgress(resId, stateDownloaded);
    }

    public void markIdle(String resId) {
        notifyItemProgress(resId, stateIdle);
    }

    public void markDownloading(String resId) {
        notifyItemProgress(resId, stateDownloading);
    }

    public void setListener(OfficalMusicListener listener) {
        this.listener = listener;
    }

    /**
     * Keeps the caller's list itself, not a copy, so later changes to that list appear here after
     * the next notify.
     */
    @Override
    public void setData(List<DataMediaRes> videoBeanList) {
        this.dataList = videoBeanList;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        if (holder instanceof MusicHolder) {
            MusicHolder musicHolder = (MusicHolder) holder;
            final DataMediaRes mediaRes = dataList.get(position);
            if (mediaRes != null) {
                musicHolder.name.setText(mediaRes.getName());
                // A recycled holder may still show a running progress bar from an earlier payload
                // bind. Each full bind therefore stops the bar and restores the default visibility
                // before choosing the icon.
                musicHolder.progress.stop();
                musicHolder.statusIcon.setVisibility(View.VISIBLE);
                musicHolder.downloadMark.setVisibility(View.GONE);
                musicHolder.progress.setVisibility(View.GONE);
                // Only the file is checked here. A row that is still downloading is redrawn as not
                // downloaded until markDownloading is called for it again.
                if (isDownloaded(mediaRes.getName())) {
                    musicHolder.statusIcon.setImageResource(R.drawable.icon_background_music_finish);
                } else {
                    musicHolder.statusIcon.setImageResource(R.drawable.icon_background_music_download);

                }
                musicHolder.clickArea.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != listener) {
                            listener.onMusicClick(mediaRes);
                        }
                    }
                });

            }

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_offical_music_layout, parent, false);
        return new MusicHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // With no payload, as after a plain notifyItemChanged or a full rebind, the normal bind
        // runs. When several payloads have been collected, only the first one is applied.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            Object payload = payloads.get(0);
            // Payloads that are not Integers are ignored, and the row stays as it was.
            if (payload instanceof Integer) {
                int state = (Integer) payload;
                // onCreateViewHolder only creates MusicHolder instances, which is what this cast
                // depends on.
                MusicHolder musicHolder = (MusicHolder) holder;
                if (state == stateDownloading) {
                    musicHolder.progress.start();
                    musicHolder.statusIcon.setVisibility(View.GONE);
                    musicHolder.downloadMark.setVisibility(View.VISIBLE);
                    musicHolder.progress.setVisibility(View.VISIBLE);
                } else if (state == stateDownloaded) {
                    // 100 equals the maximum set in MusicHolder, so the bar is full before it is
                    // stopped and hidden.
                    musicHolder.progress.setProgress(100L);
                    musicHolder.progress.stop();
                    musicHolder.statusIcon.setImageResource(R.drawable.icon_background_music_finish);
                    musicHolder.statusIcon.setVisibility(View.VISIBLE);
                    musicHolder.downloadMark.setVisibility(View.GONE);
                    musicHolder.progress.setVisibility(View.GONE);
                } else {
                    // Idle resets the bar to 0, so the next download starts from empty.
                    musicHolder.progress.setProgress(0L);
                    musicHolder.progress.stop();
                    musicHolder.statusIcon.setImageResource(R.drawable.icon_background_music_download);
                    musicHolder.statusIcon.setVisibility(View.VISIBLE);
                    musicHolder.downloadMark.setVisibility(View.GONE);
                    musicHolder.progress.setVisibility(View.GONE);
                }
            }
        }
    }

    protected static class MusicHolder extends RecyclerView.ViewHolder {

        TextView name;
        View clickArea;
        DownloadProgress progress;
        View downloadMark;
        ImageView statusIcon;

        public MusicHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_offical_music_name);
            clickArea = itemView.findViewById(R.id.rl_bar_progress);
            progress = itemView.findViewById(R.id.bar_progress);
            // A maximum of 100 makes the values 0 and 100 used in the payload bind mean empty and
            // full.
            progress.setMax(100L);
            downloadMark = itemView.findViewById(R.id.download_mark);
            statusIcon = itemView.findViewById(R.id.iv_remote_music);
        }
    }

    /**
     * Called with the tapped item. The adapter itself only reports the tap and never calls the
     * mark methods.
     */
    public interface OfficalMusicListener {
        void onMusicClick(DataMediaRes bean);
    }
}
