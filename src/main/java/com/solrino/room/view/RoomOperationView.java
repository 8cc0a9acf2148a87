/*
 * A banner strip of operation recommendations inside a room. The inflated ViewPager and indicator
 * container go to one adapter, which acts both as the pager's adapter and as its page-change
 * listener. setData shows the strip and starts auto-play for a non-empty list, and hides it and
 * stops auto-play for null or empty. setRoomInfo must run before setData for the show event to be
 * reported.
 */
package com.solrino.room.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.solrino.analytics.EventBuilder;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.room.core.data.DataOperationRecommend;
import com.solrino.room.R;
import com.solrino.room.adapter.OperationBannerAdapter;

import java.util.HashMap;
import java.util.List;

public class RoomOperationView extends LinearLayout{

    private OperationBannerAdapter adapter;
    private DataLiveRoomInfo roomInfo;

    public RoomOperationView(Context context) {
        this(context,null);
    }

    public RoomOperationView(Context context, AttributeSet attrs) {
        this(context, attrs,-1);
    }

    public RoomOperationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Passing this as root attaches the inflated layout directly to this LinearLayout.
        LayoutInflater.from(context).inflate(R.layout.layout_operation_recommend,this);
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);
        ViewGroup indicators = (ViewGroup) findViewById(R.id.indicators);
        adapter = new OperationBannerAdapter(viewPager,indicators,context);
        viewPager.setAdapter(adapter);
        // The same adapter is registered as the listener, so it receives the page changes of the
        // pager it serves.
        viewPager.addOnPageChangeListener(adapter);
    }

    /**
     * A non-empty list shows the strip, loads the pages, starts auto-play and reports one show
     * event. Null or empty hides the strip and stops auto-play.
     */
    public void setData(List<DataOperationRecommend> data){
        if (null != data && data.size() != 0) {
            setVisibility(View.VISIBLE);
            adapter.setData(data);
            startBanner();
            reportBannerShow();
        } else {
            setVisibility(View.GONE);
            stopBanner();
        }
    }

    public void stopBanner() {
        if (adapter != null) {
            adapter.stopAutoPlay();
        }
    }

    public void startBanner() {
        // Auto-play starts only when the adapter already holds pages, so it is safe to call before
        // any data arrives.
        if (adapter != null && adapter.getCount() > 0) {
            adapter.startAutoPlay();
        }
    }

    public void setRoomInfo(DataLiveRoomInfo roomInfo) {
        this.roomInfo = roomInfo;
    }

    public void reportBannerShow() {
        // Without room info nothing is reported. The map carries the room id and the user id as
        // strings.
        if (roomInfo != null) {
            HashMap<String, String> map = new HashMap<>(4);
            map.put("living_room", String.valueOf(roomInfo.getRoomId()));
            map.put("user", String.valueOf(roomInfo.getUid()));
            EventBuilder.getInstance().buildEvent(getContext(), "default", "cornerBanner_show")
                    .setExtraParams(map).setEventType("3").report();
        }
    }
}
