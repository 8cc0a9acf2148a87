/*
 * Reports which timeline entries are on screen. It reads the visible position range from a
 * RecyclerView layout manager, looks up the item at each position through the given merger,
 * collects the dynamic ids and submits them as one comma-joined string through ApiClient.
 * reportExposure only forwards to reportVisibleItems, which does all the work. Nothing is sent
 * when either argument is null, the layout manager type is not handled, no position is visible, or
 * no item in range yields an id.
 */
package com.solrino.sharedbox.dynamic;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.network.ApiClient;

import com.solrino.unitydata.DynamicModel;
import com.solrino.unitydata.TimelineItemResp;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.ArraysKt;

import org.jetbrains.annotations.Nullable;

public final class DynamicExposureReporter {

    /**
     * Same arguments and behaviour as reportVisibleItems, to which it passes every argument
     * unchanged.
     */
    public static void reportExposure(
            @Nullable AnalyticsMapMerger dynamicAdapter,
            @Nullable RecyclerView.LayoutManager layoutManager,
            @Nullable String viewEvent,
            int actionType,
            @Nullable String appViewEvents
    ) {


        reportVisibleItems(dynamicAdapter, layoutManager, viewEvent, actionType, appViewEvents);
    }

    public static void reportVisibleItems(
            @Nullable AnalyticsMapMerger dynamicAdapter,
            @Nullable RecyclerView.LayoutManager layoutManager,
            @Nullable String viewEvent,
            int actionType,
            @Nullable String appViewEvents
    ) {
        if (dynamicAdapter == null) {
            return;
        }
        if (layoutManager == null) {
            return;
        }
        int firstVisibleItemPosition;
        int lastVisibleItemPosition;

        // Linear layouts, including GridLayoutManager, which extends LinearLayoutManager, give the
        // range directly, or -1 (NO_POSITION) when nothing is visible.
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
            lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGridLayoutManager =
                    (StaggeredGridLayoutManager) layoutManager;
            // One slot per span; each span reports its own first and last visible position, or
            // NO_POSITION for a span with nothing visible.
            int[] mFirstVisibleItemPositions =
                    new int[staggeredGridLayoutManager.getSpanCount()];
            int[] into = new int[staggeredGridLayoutManager.getSpanCount()];
            staggeredGridLayoutManager.findFirstVisibleItemPositions(mFirstVisibleItemPositions);
            staggeredGridLayoutManager.findLastVisibleItemPositions(into);
            Integer minFromArray = null;
            // Takes the smallest non-negative first position across spans and skips -1 entries,
            // e.g. first positions [4, -1, 2] give 2; if every entry is -1 the value stays null
            // and becomes NO_POSITION.
            for (int position : mFirstVisibleItemPositions) {
                if (position >= 0 && (minFromArray == null || position < minFromArray)) {
                    minFromArray = position;
                }
            }
            firstVisibleItemPosition = minFromArray != null ? minFromArray : RecyclerView.NO_POSITION;
            // The last position is the plain maximum, so a -1 span cannot win while any span has a
            // real position; with last positions [7, 6] and a first of 2 the range is 2..7.
            Integer maxFromArray = ArraysKt.maxOrNull(into);
            lastVisibleItemPosition = maxFromArray != null ? maxFromArray : RecyclerView.NO_POSITION;
        } else {
            firstVisibleItemPosition = RecyclerView.NO_POSITION;
            lastVisibleItemPosition = RecyclerView.NO_POSITION;
        }
        // Catches unknown layout managers, empty lists and an inverted range; none of them send a
        // request.
        if (firstVisibleItemPosition < 0
                || lastVisibleItemPosition < 0
                || firstVisibleItemPosition > lastVisibleItemPosition) {
            return;
        }
        List<Long> objIds = new ArrayList<>();
        for (int i = firstVisibleItemPosition; i <= lastVisibleItemPosition; i++) {
            Object item = dynamicAdapter.getItem(i);
            Long id = null;
            // Timeline wrappers supply the id of their nested DynamicModel. Other item types and
            // null ids are skipped, so the list can be shorter than the range.
            if (item instanceof TimelineItemResp) {
                DynamicModel dynamicModel = ((TimelineItemResp) item).getDynamicModel();
                if (dynamicModel != null) {
                    id = dynamicModel.getId();
                }
            } else if (item instanceof DynamicModel) {
                id = ((DynamicModel) item).getId();
            }
            if (id != null) {
                objIds.add(id);
            }
        }
        // Joins the ids with "," using the default prefix, postfix, limit and transform
        String objIdsJoined = kotlin.collections.CollectionsKt.joinToString(objIds, ",", "", "", -1, "...", null);
        // An empty list joins to "", so this stops the call when no visible item had an id.
        if (objIdsJoined.length() == 0) {
            return;
        }
        ApiClient.getInstance().submitWithStrings(
                viewEvent,
                objIdsJoined.toString(),
                null,
                actionType,
                appViewEvents,
                null);
    }
}
