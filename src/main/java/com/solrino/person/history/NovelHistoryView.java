/*
 * Inflates the novel history row's layout once and, on each setData, copies a novel's title,
 * last-read chapter percentage and watch history time into its three text views. The constructors
 * chain to the three-argument one, which attaches the layout to this view and finds the views that
 * setData writes. An item without a novel leaves all three views as they were.
 */
package com.solrino.person.history;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrino.data.novel.DataNovelDetailWithUserInfo;
import com.solrino.person.R;
import com.solrino.unitydata.TimelineItemResp;

/**
 * Shows the title, reading progress and last read time of one novel history entry.
 */
public class NovelHistoryView extends FrameLayout {
    private Context context;
    private TextView titleView;
    private TextView progressView;
    private TextView timeView;
    public NovelHistoryView(@NonNull Context context) {
        this(context,null);
    }

    public NovelHistoryView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NovelHistoryView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.novel_history_right_layout, this, true);
        titleView = (TextView) view.findViewById(R.id.tv_title);
        progressView = (TextView) view.findViewById(R.id.tv_progress);
        timeView = (TextView) view.findViewById(R.id.tv_time);
    }

    /**
     * Nothing is updated when the entry has no novel.
     */
    public void setData(TimelineItemResp itemResp) {
        // itemResp must not be null; only its novel part is checked, and a null novel keeps
        // whatever text the row showed before.
        DataNovelDetailWithUserInfo novelResp = itemResp.getNovelResp();
        if (novelResp != null) {
            titleView.setText(novelResp.getTitle());
            progressView.setText(novelResp.getLastReadChapterPercentage());
            timeView.setText(novelResp.getWatchHistoryTime());
        }
    }
}
