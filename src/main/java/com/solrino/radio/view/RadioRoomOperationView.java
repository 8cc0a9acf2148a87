/*
 * Shows a paged banner of recommendations: the layout's ViewPager and indicator container are
 * handed to a RadioBannerAdapter, which also receives the pager's page-change events. setData
 * fills the adapter with the list and room id and starts auto scroll. When the list is null or
 * empty, setData makes the view INVISIBLE, which keeps its space, and stops scrolling.
 */
package com.solrino.radio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.solrino.data.adv.DataAdvCombine;
import com.solrino.radio.R;
import com.solrino.radio.adapter.RadioBannerAdapter;

import java.util.List;

/**
 * 广播剧场房间内的运营推荐
 */
public class RadioRoomOperationView extends LinearLayout {
    private RadioBannerAdapter pagerAdapter;

    public RadioRoomOperationView(Context context) {
        this(context, null);
    }

    public RadioRoomOperationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadioRoomOperationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.radio_layout_operation_recommend, this);
        ViewPager pager = findViewById(R.id.viewPager);
        ViewGroup indicators = findViewById(R.id.indicators);

        pagerAdapter = new RadioBannerAdapter(pager, indicators, context);
        pager.setAdapter(pagerAdapter);
        // The same adapter object is both the pager's adapter and its page-change listener.
        pager.addOnPageChangeListener(pagerAdapter);
    }

    public void startAutoScroll() {
        // Does nothing while the adapter has no pages.
        if (pagerAdapter != null && pagerAdapter.getCount() > 0) {
            pagerAdapter.startAutoScroll();
        }
    }

    public void stopAutoScroll() {
        if (pagerAdapter != null) {
            pagerAdapter.stopAutoScroll();
        }
    }

    /**
     * The adapter's list and room id are set before startAutoScroll, whose count check would
     * otherwise see the old data.
     */
    public void setData(List<DataAdvCombine> advList, long roomId) {
        if (advList == null || advList.size() == 0) {
            setVisibility(INVISIBLE);
            stopAutoScroll();
        } else {
            setVisibility(VISIBLE);
            pagerAdapter.setAdvList(advList);
            pagerAdapter.setRadioId(roomId);
            startAutoScroll();
        }
    }
}
