/*
 * Shows a recommended-music list as horizontal pages of a ViewPager2, with up to three songs per
 * page. setData splits the content list into groups through buildGroups and hands them to
 * MusicVerticalAdapter. Taps on a song go through the adapter's click listener to the registered
 * MusicCoverClickListener and then to two analytics reports. scrollToItem posts one reused
 * PageSwitchTask so the page change runs on a later frame. refreshItems and updatePlayingItem
 * redraw every page with a payload so the adapter can do a partial update.
 */
package com.solrino.radio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.solrino.common.analytics.AnalyticsTracker;
import com.solrino.data.radio.DataRadioDramaSet;
import com.solrino.radio.R;
import com.solrino.radio.network.data.DataMusicContent;
import com.solrino.radio.play.music.MusicCoverClickListener;
import com.solrino.radio.play.music.MusicItemClickListener;
import com.solrino.radio.play.music.MusicUIData;
import com.solrino.radio.play.music.MusicVerticalAdapter;
import com.solrino.sharedbox.utils.DisplayUtils;

import analytics3.AnalyticsUtil;
import radio.RadioPlayReporter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 推荐音乐列表纵向视图。
 * <p>
 * 基于ViewPager2实现的滑动列表，每页展示3条音乐item。
 */
public class MusicVerticalView extends ConstraintLayout {
    /**
     * 每个滑动Item内部需要展示的音乐个数
     */
    public static final int ITEMS_PER_GROUP = 3;
    /**
     * Each ViewPager2 page is one group of songs, so positions and item counts here count groups,
     * not songs.
     */
    private ViewPager2 pager;
    private MusicVerticalAdapter adapter;
    /**
     * Set by setData and kept so that clicks can pass the whole block to the listener and read its
     * block id and type for reporting.
     */
    private MusicUIData musicData;
    private MusicCoverClickListener playListener;
    /**
     * One runnable is reused, so a second scrollToItem before the first post runs changes the
     * position the first post will use.
     */
    private final PageSwitchTask pageSwitchTask = new PageSwitchTask();

    public MusicVerticalView(Context context) {
        super(context);
        initViews();
    }

    public MusicVerticalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public MusicVerticalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // Inflated with attachToRoot true, so the layout's views become children of this
        // ConstraintLayout.
        LayoutInflater.from(getContext()).inflate(R.layout.radio_view_music_vertical, this, true);
        pager = findViewById(R.id.view_pager);
        // A 25dp end padding with clipToPadding off lets part of the next page show at the end of
        // the pager.
        if (pager.getChildCount() > 0 && pager.getChildAt(0) instanceof RecyclerView) {
            // ViewPager2内部只有一个RecyclerView，这里设置其对应的属性。
            RecyclerView mRecyclerView = (RecyclerView) pager.getChildAt(0);
            int paddingEnd = DisplayUtils.dpToPxInt(25);
            mRecyclerView.setPadding(0, 0, paddingEnd, 0);
            mRecyclerView.setClipToPadding(false);
        }

        adapter = new MusicVerticalAdapter();
        adapter.setClickListener(new MusicItemClickListener() {
            @Override
            public void onSingleMusicClick(int position, DataRadioDramaSet radioDramaSet) {
                // Both the callback and the analytics reports happen only when a play listener has
                // been set.
                if (playListener != null) {
                    playListener.onMusicCoverClick(radioDramaSet, musicData);
                    // 在点击事件的前提下进行埋点上报
                    reportSetClick(radioDramaSet);
                }
            }
        });
        pager.setAdapter(adapter);
    }

    private void reportSetClick(DataRadioDramaSet radioDramaSet) {
        // The report needs the block data and the drama response, and is skipped quietly if either
        // is missing.
        if (musicData == null || radioDramaSet == null || radioDramaSet.getRadioDramaResp() == null) {
            return;
        }
        long setId = radioDramaSet.getSetId();
        long blockId = musicData.getBlockId();
        int type = musicData.getItemType();
        long radioId = radioDramaSet.getRadioDramaResp().getRadioDramaId();
        // The same click is sent to two separate analytics channels with the same ids.
        trackClickEvent(setId, blockId, type);
        reportAnalytics(setId, radioId, blockId);
    }

    private void trackClickEvent(long setId, long blockId, int type) {
        Map<String, String> map = new HashMap<>(5);
        map.put("Um_Key_setID", String.valueOf(setId));
        map.put("Um_Key_music_regional_type", String.valueOf(type));
        map.put("Um_Key_index_music_regional_ID", String.valueOf(blockId));
        AnalyticsUtil.logEventWithParams(getContext(), "Um_Event_click_music_recommend_music", map);
    }

    private void reportAnalytics(long setId, long radioId, long blockId) {
        HashMap<String, String> transmitMap = new HashMap<>(4);
        transmitMap.put("manbo_recommend_id ", String.valueOf(blockId));
        transmitMap.put("radioId", String.valueOf(radioId));
        transmitMap.put("radiosetId", String.valueOf(setId));
        RadioPlayReporter.reportSetChangeIfNeeded(radioId, setId, transmitMap, "406");
        AnalyticsTracker.trackWithParamsNoContext("default",
                "click_music_recommend_music", "1",
                transmitMap, AnalyticsTracker.getPageId(getContext()),
                AnalyticsTracker.getSourcePageId2(getContext()));
    }

    /**
     * Splits the songs into groups of ITEMS_PER_GROUP in order, and the last group keeps whatever
     * is left. For example, 7 songs give groups of 3, 3 and 1, and 6 songs give 3 and 3. A null or
     * empty list gives no groups.
     */
    private List<List<DataMusicContent>> buildGroups(MusicUIData data) {
        if (data == null || data.getContentList() == null) {
            return new ArrayList<>();
        }

        List<DataMusicContent> musicContents = data.getContentList();
        List<List<DataMusicContent>> groupContentList = new ArrayList<>();

        int dataSize = musicContents.size();
        List<DataMusicContent> musicContentList = new ArrayList<>(ITEMS_PER_GROUP);

        for (int i = 0; i < dataSize; i++) {
            musicContentList.add(musicContents.get(i));
            // 只有最后一个需要单独判断数量
            if (i == dataSize - 1) {
                // 无论是否满足预期数量都直接添加
                if (!musicContentList.isEmpty()) {
                    groupContentList.add(musicContentList);
                }
            } else {
                // A full group is stored and a new list is started. Without the new list, later
                // songs would be added to the group already stored.
                if (musicContentList.size() == ITEMS_PER_GROUP) {
                    groupContentList.add(musicContentList);
                    musicContentList = new ArrayList<>(ITEMS_PER_GROUP);
                }
            }
        }

        return groupContentList;
    }

    /**
     * 以局部刷新的方式刷新全部Item。
     */
    public void refreshItems() {
        // The payload true asks the adapter to rebind each page in place instead of rebuilding it.
        if (pager.getChildCount() > 0 && pager.getChildAt(0) instanceof RecyclerView && adapter != null) {
            adapter.notifyItemRangeChanged(0, adapter.getItemCount(), true);
        }
    }

    /**
     * @return 当前页在列表中的下标，ViewPager2为空时返回-1。
     */
    public int getCurrentPosition() {
        return pager == null ? -1 : pager.getCurrentItem();
    }

    /**
     * 在下一帧滚动到指定的位置。
     */
    public void scrollToItem(int position) {
        // The position is a page (group) index and must be within the adapter's current page
        // count.
        if (pager != null && adapter != null && position >= 0 && position < adapter.getItemCount()) {
            pageSwitchTask.setPosition(position);
            // Posting delays the switch to a later frame on the UI thread, after any pending
            // layout.
            pager.post(pageSwitchTask);
        }
    }

    public void setData(MusicUIData data) {
        musicData = data;
        // Guards against a missing adapter, though initViews always creates one.
        if (adapter == null) {
            setVisibility(GONE);
            return;
        }

        // Only a null block or null list hides the view. An empty list keeps it visible with zero
        // pages.
        if (data == null || data.getContentList() == null) {
            setVisibility(GONE);
            adapter.clearItems();
            return;
        }
        setVisibility(VISIBLE);
        List<List<DataMusicContent>> groupContentList = buildGroups(data);
        adapter.setItems(groupContentList);
    }

    public void setOnSingleMusicPlayListener(MusicCoverClickListener listener) {
        this.playListener = listener;
    }

    /**
     * 以给定值作为payload刷新全部Item
     */
    public void updatePlayingItem(int position) {
        if (pager.getChildCount() > 0 && pager.getChildAt(0) instanceof RecyclerView && adapter != null) {
            // The position is passed to the adapter as the payload, so each page can mark the
            // playing item during a partial rebind.
            adapter.notifyItemRangeChanged(0, adapter.getItemCount(), position);
        }
    }

    private class PageSwitchTask implements Runnable {
        private int position;

        public void setPosition(int position) {
            this.position = position;
        }

        @Override
        public void run() {
            // The page count may have changed between post and run, so the bound is checked again
            // here. scrollToItem has already rejected negative positions.
            if (pager == null || adapter == null || position >= adapter.getItemCount()) {
                return;
            }
            // false jumps straight to the page without a smooth scroll.
            pager.setCurrentItem(position, false);
        }
    }
}
