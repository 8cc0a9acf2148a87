/*
 * Renders each chapter as a row showing its publish time and publish log text. createViewHolder
 * inflates the row layout and caches its two text views in the holder, and bindItemClick fills
 * them from items at the bind position. An empty list or a null entry is logged and leaves the
 * row's existing text in place.
 */
package com.solrino.novel.write.story.storyinfo.updatelog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter;
import com.solrino.data.chapter.ChaptersBean;
import com.solrino.novel.R;

import app.log.AppLogger;
import app.time.TimeUtils;

/**
 * 作品章节更新日志适配器
 */
public class UpdateLogAdapter extends BaseRecyclerAdapter<ChaptersBean> {
    private static final String LOG_TAG = "UpdateLogAdapter";


    @Override
    protected void bindItemClick(RecyclerView.ViewHolder holder, int adapterPosition, int bindPosition) {
        UpdateLogViewHolder logViewHolder = (UpdateLogViewHolder) holder;
        // Guards against binding before data arrives; the row keeps whatever text it had.
        if (items == null || items.isEmpty()) {
            AppLogger.common(LOG_TAG, "onBindViewHolder mDatas empty");
            return;
        }

        ChaptersBean chapters = items.get(bindPosition);
        if (chapters == null) {
            AppLogger.common(LOG_TAG, "onBindViewHolder ChaptersBean null");
            return;
        }

        // The same timestamp is formatted twice, as date and as clock time, and joined with a
        // single space.
        long time = chapters.getPublishTime();

        String date = TimeUtils.formatDate(time);
        String clock = TimeUtils.formatClock(time);
        String timeStr = date + " " + clock;
        logViewHolder.timeText.setText(timeStr);

        String desc = chapters.getPublishLog();
        // A null log shows as empty text, since TextView treats null as an empty string.
        logViewHolder.descText.setText(desc);
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater,
                                                       @NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = inflater.inflate(R.layout.item_novel_update_log, parent, false);
        return new UpdateLogViewHolder(view);
    }

    /**
     * Looks up the two text views once per inflated row so binding does not repeat findViewById.
     */
    static class UpdateLogViewHolder extends RecyclerView.ViewHolder {
        private TextView timeText;
        private TextView descText;

        public UpdateLogViewHolder(View itemView) {
            super(itemView);
            timeText = itemView.findViewById(R.id.tv_update_time);
            descText = itemView.findViewById(R.id.tv_update_desc);
        }
    }
}
