/*
 * Wraps a RecommendLiveScheduleView that initView configures. For each new list it passes the
 * schedule to that view and scrolls to today's first live entry.
 */
package com.solrino.radio.active.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.data.live.DataLiveScheduleTime;
import com.solrino.radio.R;
import com.solrino.radio.recommend.view.RecommendLiveScheduleView;

import java.util.List;

/**
 * 电台活动-直播样式
 */
public class RadioActivityLiveView extends ConstraintLayout {

    private RecommendLiveScheduleView scheduleView;

    private List<DataLiveScheduleTime> scheduleList;

    public RadioActivityLiveView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View root = inflater.inflate(R.layout.radio_item_activity_live_view, this, true);
        scheduleView = root.findViewById(R.id.live_schedule_view);
        // The schedule view is configured once here, before any data arrives: it is flagged for
        // active use and given the fixed source value 11014.
        scheduleView.setUseInActive(true);
        scheduleView.setSource(11014L);
    }

    public void setData(List<DataLiveScheduleTime> data) {
        if (data == null) {
            return;
        }
        // The skip uses reference identity, not equals. Only the exact same list object is
        // ignored; a new list with identical contents is rebound and scrolls back to today again.
        // A null list leaves the current schedule shown.
        if (scheduleList == data) {
            return;
        }
        scheduleList = data;
        scheduleView.setData(data);
        scheduleView.scrollToTodayFirstLive();
    }

    public RadioActivityLiveView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RadioActivityLiveView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }
}
