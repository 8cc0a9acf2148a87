/*
 * Shows a block of music items as a horizontally scrolling grid with two rows, and reports each
 * item click. The view inflates its layout, then builds the grid, the decoration and the adapter
 * once in initView. setData binds the block's content list to the adapter and keeps the block so
 * clicks can be reported against it. A tapped item is forwarded to the MusicCoverClickListener
 * from setOnSingleMusicPlayListener, and then two analytics events are sent. Nothing is forwarded
 * or reported until a listener is set.
 */
package com.solrino.radio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.common.analytics.AnalyticsTracker;
import com.solrino.data.radio.DataRadioDramaSet;
import com.solrino.radio.R;
import com.solrino.radio.play.music.MusicCoverClickListener;
import com.solrino.radio.play.music.MusicFirstRowDecoration;
import com.solrino.radio.play.music.MusicHorizontalAdapter;
import com.solrino.radio.play.music.MusicItemClickListener;
import com.solrino.radio.play.music.MusicUIData;
import com.solrino.radio.utils.RadioQuickPlayManager;

import analytics3.AnalyticsUtil;
import radio.RadioPlayReporter;

import java.util.HashMap;
import java.util.Map;

/**
 * 音乐横向列表视图.
 */
public class MusicHorizontalView extends ConstraintLayout {

    /**
     * Grid inside the inflated layout; the quick-play refresh methods hand it to
     * RadioQuickPlayManager.
     */
    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;

    private MusicHorizontalAdapter adapter;
    /**
     * Block bound by the last non-empty setData; click reporting reads its block id and item type.
     */
    private MusicUIData musicData;
    private MusicCoverClickListener listener;

    public MusicHorizontalView(Context context) {
        super(context);
        initView();
    }

    public MusicHorizontalView(Context context, AttributeSet set) {
        super(context, set);
        initView();
    }

    public MusicHorizontalView(Context context, AttributeSet set, int defStyleAttr) {
        super(context, set, defStyleAttr);
        initView();
    }

    private void initView() {
        // Attaching to this view with true makes the layout's root a child here, so findViewById
        // below can find the recycler.
        LayoutInflater.from(getContext()).inflate(R.layout.radio_view_music_horizontal, this, true);
        recyclerView = findViewById(R.id.recycler_view);

        // With two spans and horizontal orientation, each span is a row and items fill a column
        // top to bottom before the next column; five items give columns of 2, 2 and 1.
        layoutManager = new GridLayoutManager(getContext(), 2, RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // Adds the decoration only when the recycler has none yet, so it is never stacked twice.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new MusicFirstRowDecoration());
        }

        adapter = new MusicHorizontalAdapter();
        adapter.setClickListener(new MusicItemClickListener() {
            @Override
            public void onSingleMusicClick(int position, DataRadioDramaSet set) {
                // The click is forwarded first and reported second, and neither happens while no
                // listener is set.
                if (listener != null) {
                    listener.onMusicCoverClick(set, musicData);
                    handleSetClick(set);
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * 播放节声音点击数据上报.
     *
     * @param set
     */
    private void handleSetClick(DataRadioDramaSet set) {
        // Reports nothing unless a block is bound and the set carries its drama, since the radio
        // id comes from that drama.
        if (musicData == null || set == null || set.getRadioDramaResp() == null) {
            return;
        }
        long setId = set.getSetId();
        long blockId = musicData.getBlockId();
        int itemType = musicData.getItemType();
        long radioId = set.getRadioDramaResp().getRadioDramaId();

        sendUmClickEvent(setId, blockId, itemType);
        sendClickAnalytics(setId, radioId, blockId);
    }

    private void sendUmClickEvent(long setId, long blockId, int itemType) {
        // Sends set id, item type and block id as strings to the AnalyticsUtil event.
        Map<String, String> params = new HashMap<>(5);
        params.put("Um_Key_setID", String.valueOf(setId));
        params.put("Um_Key_music_regional_type", String.valueOf(itemType));
        params.put("Um_Key_index_music_regional_ID", String.valueOf(blockId));
        AnalyticsUtil.logEventWithParams(getContext(), "Um_Event_click_music_recommend_music", params);
    }

    private void sendClickAnalytics(long setId, long radioId, long blockId) {
        HashMap<String, String> params = new HashMap<>(4);
        params.put("manbo_recommend_id ", String.valueOf(blockId));
        params.put("radioId", String.valueOf(radioId));
        params.put("radiosetId", String.valueOf(setId));
        // The set-change report gets the map with all three keys already filled in.
        RadioPlayReporter.reportSetChangeIfNeeded(radioId, setId, params, "406");
        AnalyticsTracker.trackWithParamsNoContext("default", "click_music_recommend_music",
                "1", params, AnalyticsTracker.getPageId(getContext()),
                AnalyticsTracker.getSourcePageId2(getContext()));
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return layoutManager;
    }

    /**
     * Empty or missing data clears the adapter and hides the view; valid data shows it and
     * replaces the items.
     */
    public void setData(MusicUIData uiData) {
        if (adapter == null) {
            setVisibility(View.GONE);
            return;
        }

        if (uiData == null || uiData.getContentList() == null) {
            adapter.clearItems();
            setVisibility(View.GONE);
            return;
        }

        setVisibility(View.VISIBLE);
        adapter.setItems(uiData.getContentList());
        // Assigned only on valid data, so a null call keeps the previous block while the list is
        // emptied.
        musicData = uiData;
    }

    public void setOnSingleMusicPlayListener(MusicCoverClickListener listener) {
        this.listener = listener;
    }

    /**
     * Takes no scroll action here; it passes the grid and the position to RadioQuickPlayManager.
     */
    public void scrollToPosition(int position) {
        RadioQuickPlayManager.getInstance().refreshVisibleItems(recyclerView, position);
    }

    /**
     * Passes the grid to RadioQuickPlayManager so the manager can refresh the play state of the
     * visible items.
     */
    public void stopScrolling() {
        RadioQuickPlayManager.getInstance().refreshVisibleItemsPlaying(recyclerView);
    }
}
