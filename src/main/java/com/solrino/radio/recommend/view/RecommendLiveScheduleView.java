/*
 * Shows a horizontal list of live-stream schedule cards and reports analytics when cards scroll
 * into view. Construction builds the layout manager, spacing decoration, adapter, scroll listener
 * and exposure tracker in that order, so every public method can rely on the adapter. setData
 * fills the adapter and asks the tracker for a report. The scroll listener forwards drag and idle
 * states to the adapter to pause or resume cards. The exposure callback reads the adapter's
 * current items and sends one show event per visible schedule entry, shaped by the useInActive
 * flag.
 */
package com.solrino.radio.recommend.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.utils.DensityUtils;
import com.solrino.basemodule.utils.AccountUtils;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.live.DataLiveScheduleTime;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.radio.recommend.adpter.RecommendScheduleAdapter;
import com.solrino.sharedbox.analytics.ScrollExposureTracker;
import com.solrino.ui.rv.LandScapeRecycleView;

import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import account.ServiceHub;
import decoration.SpaceItemDecoration;
import radio.RadioKeys;

public class RecommendLiveScheduleView extends LandScapeRecycleView {
    private RecommendScheduleAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Pixel value of 12dp, used as the start offset when scrolling a target card into place, so it
     * sits one spacing away from the edge rather than flush.
     */
    private int itemSpacing;
    /**
     * Last non-empty list passed to setData; scrollToTodayFirstLive searches this list, while
     * exposure reporting reads the adapter's items.
     */
    private List<DataLiveScheduleTime> scheduleTimes;
    private ScrollExposureTracker exposureHelper;
    /**
     * Selects which analytics variant sendTimelineShowEvent builds, and is also forwarded to the
     * adapter by setUseInActive.
     */
    private boolean useInActive;
    private long source;

    public RecommendLiveScheduleView(Context context) {
        super(context);
        initView();
    }

    public RecommendLiveScheduleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public RecommendLiveScheduleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Builds a small extension map (user id and start time) and sends one type-3 consume event;
     * active mode uses its own event name and adds member type for logged-in users, while default
     * mode adds the room source type instead.
     */
    private void sendTimelineShowEvent(long expertUid, long timeStamp, boolean roomSourceSystem) {
        HashMap<String, String> map = new HashMap<>(4);
        map.put("user", String.valueOf(expertUid));
        map.put("time_stamp", timeStamp + "");
        // Member type is added only in active mode and only when an account exists, so logged-out
        // users send no member_type key.
        if (useInActive && ServiceHub.getInstance().getAccountService().getAccount() != null) {
            map.put("member_type", AccountUtils.getMemberType() + "");
        }
        String event;
        if (useInActive) {
            event = "event_live_timeline_show";
        } else {
            map.put(RadioKeys.ROOM_SOURCE_TYPE, roomSourceSystem ? "1" : "0");
            event = "live_timeline_show";
        }
        AnalyticsManager.getInstance()
                .createEventBuilderForPage(getContext(), "consume", event)
                .setEventType("3")
                .setExtension(map)
                .send();
    }

    /**
     * The tracker reports the first and last visible adapter positions; the listener turns each
     * visible, fully populated schedule entry into a show event.
     */
    private void setupExposureTracking() {
        exposureHelper = new ScrollExposureTracker();
        exposureHelper.setListener(new ScrollExposureTracker.ExposureListener() {
            @Override
            public void onVisibleRangeChanged(int firstVisible, int lastVisible) {
                if (adapter == null) {
                    return;
                }
                List<DataLiveScheduleTime> items = adapter.getItems();
                if (items == null) {
                    return;
                }
                int size = items.size();
                // Positions past the item count stop the loop: first 3, last 6 and size 5 report
                // items 3 and 4, then break at 5.
                for (int i = firstVisible; i <= lastVisible; i++) {
                    if (size <= i) {
                        break;
                    }
                    DataLiveScheduleTime time = items.get(i);
                    // Null entries or entries without a user are skipped silently, so they produce
                    // no exposure event.
                    if (time == null) {
                        continue;
                    }
                    DataLogin userResp = time.getUserResp();
                    if (userResp == null) {
                        continue;
                    }

                    sendTimelineShowEvent(userResp.getUid(), time.getStartTime(), time.isRoomSourceSystem());
                }
            }
        });
        // Attached after the listener is set, so the first reported range already has somewhere to
        // go.
        exposureHelper.attachRecyclerView(this);
    }

    private void initView() {
        itemSpacing = DensityUtils.dpToPx(getContext(), 12f);
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL,
                false);
        setLayoutManager(layoutManager);
        adapter = new RecommendScheduleAdapter();
        // Margins of 12dp on both sides of each item through the decoration, matching itemSpacing.
        int dp = DensityUtils.dpToPx(getContext(), 12f);
        SpaceItemDecoration itemDecoration =
                new SpaceItemDecoration(dp, 0, dp, 0, dp, 0);
        // Adds the decoration only when none exists, so the spacing is not doubled if decorations
        // were added earlier.
        if (getItemDecorationCount() == 0) {
            addItemDecoration(itemDecoration);
        }
        setAdapter(adapter);
        // Only drag, settle and idle states are passed on; applyScrollState ignores settling, so
        // cards pause when the finger starts dragging and resume only once scrolling fully stops.
        addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NotNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                    case RecyclerView.SCROLL_STATE_SETTLING:
                    case RecyclerView.SCROLL_STATE_IDLE:
                        applyScrollState(newState);
                    break;
                    default:
                }
            }
        });
        setupExposureTracking();
    }

    /**
     * The adapter is checked for null because this runs from a scroll callback.
     */
    private void applyScrollState(int newState) {
        if (adapter == null) {
            return;
        }
        switch (newState) {
            case RecyclerView.SCROLL_STATE_DRAGGING:
                adapter.pauseCards();
            break;
            case RecyclerView.SCROLL_STATE_IDLE:
                adapter.resumeCards();
            break;
            default:
        }
    }

    /**
     * Releases the adapter's held view holders; hosts call this when the view leaves the screen,
     * since nothing in this class calls it.
     */
    public void onDetached() {
        if (adapter != null) {
            adapter.clearHolders();
        }
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return layoutManager;
    }

    /**
     * 滚动到今日第一个直播
     */
    public void scrollToTodayFirstLive(){
        // Nothing to scroll to before any non-empty data has arrived.
        if (scheduleTimes == null || scheduleTimes.size() == 0){
            return;
        }
        int position = -1;
        int size = scheduleTimes.size();
        for (int i = 0; i < size; i++) {
            DataLiveScheduleTime time = scheduleTimes.get(i);
            if (time != null && time.isTodayFirstLive()){
                position = i;
                break;
            }
        }
        // With five entries where index 2 is today's first live, the list scrolls to 2 with a 12dp
        // offset; if none is marked, it scrolls to the last index, 4.
        if (position != -1){
            layoutManager.scrollToPositionWithOffset(position,itemSpacing);
        }else {
            layoutManager.scrollToPositionWithOffset(size - 1,itemSpacing);
        }
    }

    public void updateFollowState(long userId, boolean isFollowed){
        if (adapter != null){
            adapter.updateFollowState(userId, isFollowed);
        }
    }

    public void resumeImages() {
        if (adapter != null){
            adapter.pauseCards();
        }
    }

    public void pauseImages() {
        if (adapter != null){
            adapter.resumeCards();
        }
    }

    /**
     * Empty or null input clears the adapter and hides the view but keeps the previously stored
     * scheduleTimes; non-empty input shows the view and replaces both.
     */
    public void setData(List<DataLiveScheduleTime> times){
        if (adapter == null){
            setVisibility(GONE);
            return;
        }
        if (times == null || times.size() == 0){
            adapter.clearItems();
            setVisibility(GONE);
        }else {
            scheduleTimes = times;
            setVisibility(VISIBLE);
            adapter.setItems(times);
            // Asks the tracker to report after new items are set, so cards visible without any
            // scrolling still get show events.
            if (exposureHelper != null) {
                exposureHelper.scheduleReport();
            }
        }
    }

    /**
     * Stored locally and passed to the adapter, which hands it to its cards for room jumps.
     */
    public void setSource(long source) {
        this.source = source;
        if (adapter != null) {
            adapter.setSourceId(source);
        }
    }

    public void setUseInActive(boolean useInActive) {
        this.useInActive = useInActive;
        if (adapter != null) {
            adapter.setUseInActive(useInActive);
        }
    }
}
