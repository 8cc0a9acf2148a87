/*
 * Renders the right-hand text of a radio drama history entry: a title line, and a line with the
 * listening progress and the last-played time. The constructors inflate the layout and bind the
 * three TextViews, and setData fills them from the entry's radio drama set. setData leaves the
 * views unchanged when the entry has no set.
 */
package com.solrino.person.history;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.time.TimeUtils;

import com.solrino.data.radio.DataRadioDramaSet;
import com.solrino.person.R;
import com.solrino.unitydata.TimelineItemResp;

public class RadioPalyerHistoryView extends FrameLayout {
    private Context context;
    private TextView titleView;
    private TextView progressView;
    private TextView timeView;
    public RadioPalyerHistoryView(@NonNull Context context) {
        this(context,null);
    }

    public RadioPalyerHistoryView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadioPalyerHistoryView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.radio_palyer_history_right_layout, this, true);
        titleView = (TextView) view.findViewById(R.id.tv_title);
        progressView = (TextView) view.findViewById(R.id.tv_progress);
        timeView = (TextView) view.findViewById(R.id.tv_time);
    }

    public void setData(TimelineItemResp itemResp) {
        DataRadioDramaSet setResp = itemResp.getRadioDramaSetResp();
        if (setResp != null) {
            // Non-single entries show the origin drama's title; single entries show the set title,
            // followed by "-" and the singer name when a singer name is present.
            String content = setResp.getOriginRadioDramaResp().getTitle();
            if (itemResp.isItemTypeSingle()) {
                content = setResp.getSetTitle();
                if (!TextUtils.isEmpty(setResp.getSingerName())) {
                    content = content + "-" + setResp.getSingerName();
                }
            }
            titleView.setText(content);
            long process = setResp.getProgress();
            long fullProcess = setResp.getDuration();
            // Progress is capped at the duration, so 90 played of 60 shows as 100%.
            if (process > fullProcess) {
                process = fullProcess;
            }
            String progressString;
            // The percentage is integer and truncated: 30 of 120 gives 25, and 1 of 3 gives 33. A
            // zero or negative duration shows 0 instead of dividing.
            if (fullProcess > 0) {
                progressString = String.format(context.getString(R.string.listen_to_progress),
                        setResp.getSetTitle(), (process * 100) / fullProcess);
            }else{
                progressString = String.format(context.getString(R.string.listen_to_progress),
                        setResp.getSetTitle(), 0);
            }
            // Time of the last progress upload, formatted by TimeUtils.
            String time = TimeUtils.formatSmartDate(context, setResp.getProgressUploadTime());
            // single items show only the time, others show progress followed by the time
            progressView.setText(!itemResp.isItemTypeSingle() ? progressString + "  " + time : time);
        }
    }
}
