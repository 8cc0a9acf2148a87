/*
 * Inflates the video history row's layout once and, on each setData, writes a video's introduction
 * and watch history time into its two text views. The constructors chain to the three-argument
 * one, which attaches the layout to this view and finds both views. An item without a video leaves
 * the row unchanged.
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

import com.solrino.data.video.DataHomeVideoContent;
import com.solrino.person.R;
import com.solrino.unitydata.TimelineItemResp;

/**
 * Shows the description and last watch time of one video history entry.
 */
public class VideoHistoryView extends FrameLayout {
    private Context context;
    private TextView titleView;
    private TextView timeView;
    public VideoHistoryView(@NonNull Context context) {
        this(context,null);
    }

    public VideoHistoryView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoHistoryView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.video_history_right_layout, this, true);
        titleView = (TextView) view.findViewById(R.id.tv_title);
        timeView = (TextView) view.findViewById(R.id.tv_time);
    }

    /**
     * Nothing is updated when the entry has no video.
     */
    public void setData(TimelineItemResp itemResp) {
        DataHomeVideoContent videoResp = itemResp.getVideoResp();
        if (videoResp != null) {
            // The title view shows the introduction, with no fallback when it is empty.
            titleView.setText(videoResp.getIntroduce());
            timeView.setText(videoResp.getWatchHistoryTime());
        }
    }
}
