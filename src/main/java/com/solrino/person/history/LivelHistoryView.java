/*
 * Inflates the live history row's layout once and, on each setData, copies a live room's title and
 * watch history time into its two text views. The constructors chain to the three-argument one,
 * which attaches the layout to this view and finds the views that setData writes. An item without
 * room info leaves the views as they were.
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

import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.person.R;
import com.solrino.unitydata.TimelineItemResp;

/**
 * Shows the title and last watch time of one live room history entry.
 */
public class LivelHistoryView extends FrameLayout {
    private Context context;
    private TextView titleView;
    private TextView timeView;
    public LivelHistoryView(@NonNull Context context) {
        this(context,null);
    }

    public LivelHistoryView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LivelHistoryView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.live_history_right_layout, this, true);
        titleView = (TextView) view.findViewById(R.id.tv_title);
        timeView = (TextView) view.findViewById(R.id.tv_time);
    }

    /**
     * Nothing is updated when the entry has no room.
     */
    public void setData(TimelineItemResp itemResp) {
        // itemResp must not be null; only its room part is checked, and a null room keeps whatever
        // text the row showed before.
        DataLiveRoomInfo roomResp = itemResp.getRoomResp();
        if (roomResp != null) {
            titleView.setText(roomResp.getTitle());
            timeView.setText(roomResp.getWatchHistoryTime());
        }
    }
}
