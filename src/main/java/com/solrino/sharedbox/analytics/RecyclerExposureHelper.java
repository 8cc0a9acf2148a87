/*
 * Reports which RecyclerView items stay on screen once scrolling stops. bindRecyclerView stores
 * the view, its layout manager and a data source, and registers a scroll listener. When the scroll
 * state turns idle, checkExposure posts a pass to the view that chooses the linear or staggered
 * collector by layout-manager type. Each collector maps adapter positions to data indices by
 * subtracting the source's item offset and drops items shown by less than 60% of their height.
 * exposeAsync then builds and submits the records on a pool thread. Before a successful bind,
 * checkExposure does nothing.
 */
package com.solrino.sharedbox.analytics;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.solrino.base.threadpool.ThreadPoolManager;
import com.solrino.base.utils.DensityUtils;
import com.solrino.data.exposure.BaseExposureData;
import com.solrino.data.exposure.BaseExposureDataList;
import com.solrino.data.exposure.DataExposureContent;
import com.solrino.data.exposure.DataExposureList;

import app.appinit.AppResources;

import app.network.ApiClient;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * RecyclerView 曝光帮助类
 */
public class RecyclerExposureHelper {

    private static final String EXPOSED_EVENT_KEY = "exposed";

    private RecyclerView recyclerView;

    /**
     * Captured once at bind time. A GridLayoutManager takes the linear path because it extends
     * LinearLayoutManager.
     */
    private RecyclerView.LayoutManager layoutManager;

    private adapter.AdapterDataSource dataProvider;              //需要曝光的数据来源列表

    private int screenHeight;                                    //屏幕高度

    private int screenWidth;                                     //屏幕宽度

    private String eventPage;                                    //曝光的来源页面

    public RecyclerExposureHelper(String eventPage) {
        this.eventPage = eventPage;
        // Screen size is read once and later clips the visible bounds, so a list partly off screen
        // only counts its on-screen part.
        screenHeight = DensityUtils.getScreenHeight(AppResources.getInstance().getContext());
        screenWidth = DensityUtils.getScreenWidth(AppResources.getInstance().getContext());
    }

    /**
     * 绑定RecyclerView
     *
     * @param recyclerView     RecyclerView 列表
     * @param dataProvider 数据来源
     */
    public void bindRecyclerView(RecyclerView recyclerView, adapter.AdapterDataSource dataProvider) {
        // With a null view the helper stays unbound, and checkExposure keeps returning early.
        if (recyclerView == null) {
            return;
        }

        this.recyclerView = recyclerView;
        this.layoutManager = recyclerView.getLayoutManager();
        recyclerView.addOnScrollListener(scrollListener);

        this.dataProvider = dataProvider;
    }

    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // Only the settle into idle triggers a check, so each stop of a fling or drag gives
            // one pass and intermediate scroll frames report nothing.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                checkExposure();
            }
        }
    };

    /**
     * 检测曝光数据，在滑动停下来后于主线程计算子项数据，筛选出应该曝光的子项，然后在异步线程通知服务端接口
     */
    public void checkExposure() {
        if (recyclerView == null) {
            return;
        }

        List<?> dataList = dataProvider.getDataList();
        // An empty or missing data list returns before anything is posted.
        if (dataList == null || dataList.size() < 1) {
            return;
        }

        // Queues the measuring on the view's message queue, after work already posted there. A
        // layout manager that is neither linear nor staggered reports nothing.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                if (layoutManager instanceof LinearLayoutManager) {
                    collectLinearExposure((LinearLayoutManager) layoutManager);
                } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                    collectStaggeredExposure((StaggeredGridLayoutManager) layoutManager);
                }
            }
        });
    }

    private void collectLinearExposure(LinearLayoutManager layoutManager) {
        List<?> dataList = dataProvider.getDataList();

        // The returned range is already in data indices and trimmed for partly shown first and
        // last rows.
        int[] visibleRange = getVisibleRange(layoutManager, dataList.size());
        if (visibleRange == null) {
            return;
        }

        int start = visibleRange[0];
        int end = visibleRange[1];

        List<BaseExposureData> dataItems = new ArrayList<>();
        // When end is below start, no iterations run. This happens with the -1 end returned when
        // only positions before the offset are visible.
        for (int i = start; i <= end; i++) {
            Object dataItem = dataList.get(i);
            if (dataItem instanceof BaseExposureData) {
                BaseExposureData exposureItem = (BaseExposureData) dataItem;
                dataItems.add(exposureItem);

            } else if (dataItem instanceof BaseExposureDataList) {
                //数据列表子项
                BaseExposureDataList exposureDataList = (BaseExposureDataList) dataItem;
                // A list-type entry contributes all of its nested exposure items, and entries of
                // other types are skipped.
                List<BaseExposureData> exposureList = exposureDataList.getItemExposureList();
                if (exposureList != null && exposureList.size() > 0) {
                    dataItems.addAll(exposureList);
                }
            }
        }

        if (dataItems.size() > 0) {
            exposeAsync(dataItems);
        }
    }

    private void collectStaggeredExposure(StaggeredGridLayoutManager layoutManager) {
        List<?> dataList = dataProvider.getDataList();
        int offset = dataProvider.getItemOffset();

        int[] firstItems = layoutManager.findFirstVisibleItemPositions(null);
        int[] lastItems = layoutManager.findLastVisibleItemPositions(null);

        // Every span is read. The range runs from the smallest first position to
        // the largest last position; a span without a visible item (-1) is skipped.
        int firstPosition = -1;
        int lastPosition = -1;
        // For example, two spans with first {4, -1} and last {9, 7} give the range 4 to 9.
        for (int span = 0; span < firstItems.length; span++) {
            if (firstItems[span] >= 0 && (firstPosition < 0 || firstItems[span] < firstPosition)) {
                firstPosition = firstItems[span];
            }
            lastPosition = Math.max(lastPosition, lastItems[span]);
        }

        if (firstPosition < 0 || lastPosition < 0 || firstPosition > lastPosition) {
            return;
        }

        // 获取 RecyclerView 的屏幕位置
        int[] viewLocation = getViewLocation();

        List<BaseExposureData> dataItems = new ArrayList<>();
        // 遍历可见范围内的所有项，检查是否真正可见
        for (int i = firstPosition; i <= lastPosition; i++) {
            // Only positions that currently have a laid-out view can be measured.
            View itemView = layoutManager.findViewByPosition(i);
            if (itemView == null) {
                continue;
            }

            // 检查 item 是否真正可见（考虑部分遮挡）
            if (!isItemVisible(layoutManager, itemView, viewLocation)) {
                continue;
            }

            // The offset maps adapter positions to data indices. With offset 1, position 5 reads
            // index 4, and positions before the offset or past the list end are skipped.
            int dataItemIndex = i - offset;
            if (dataItemIndex < 0 || dataItemIndex >= dataList.size()) {
                continue;
            }

            Object dataItem = dataList.get(dataItemIndex);
            // Unlike the linear path, list-type entries are not expanded here.
            if (dataItem instanceof BaseExposureData) {
                BaseExposureData exposureItem = (BaseExposureData) dataItem;
                dataItems.add(exposureItem);
            }
        }

        if (!dataItems.isEmpty()) {
            exposeAsync(dataItems);
        }
    }

    /**
     * 获取可见子项索引范围
     *
     * @param layoutManager  LinearLayoutManager 类型
     * @param dataCount  列表数据量
     */
    private int[] getVisibleRange(LinearLayoutManager layoutManager, int dataCount) {
        int firstPosition = layoutManager.findFirstVisibleItemPosition();
        int lastPosition = layoutManager.findLastVisibleItemPosition();

        // Nothing laid out yields null, and the caller then reports nothing.
        if (firstPosition == RecyclerView.NO_POSITION || lastPosition == RecyclerView.NO_POSITION) {
            return null;
        }

        int offset = dataProvider.getItemOffset();

        // Example: with offset 2, first 1, last 8 and 5 data items, start becomes -1 and is raised
        // to 0, and end becomes 6 and is lowered to 4.
        int start = firstPosition - offset;
        int end = lastPosition - offset;
        if (start < 0) {
            start = 0;
        }

        if (end < 0) {
            end = 0;
        }

        if (end >= dataCount) {
            end = dataCount - 1;
        }

        // 检测 start 和 end 的 item 是否真正可见
        int[] viewLocation = getViewLocation();

        // If the first visible position is before the offset, the view at the offset position, the
        // first data row, is measured instead.
        View firstView = layoutManager.findViewByPosition(firstPosition < offset ? offset : firstPosition);
        if (firstView != null) {
            LocationParams locationParams = getLocationParams(layoutManager, firstView, viewLocation);
            double itemVisibleEnd;
            // Item的停留区≥Item高度60%时可以才认为有效停留
            itemVisibleEnd = locationParams.childStart + (locationParams.childEnd - locationParams.childStart) * 0.4;
            if (itemVisibleEnd < locationParams.parentStart) {
                if (layoutManager instanceof GridLayoutManager) {
                    // 多栏模式，需要把start向后移动到下一行的item上
                    start = start + ((GridLayoutManager) layoutManager).getSpanCount();
                } else {
                    // 单栏模式，可见部分不足60%，+1来变为下一个item
                    start++;
                }
            }
        }

        // Every visible position lies before the data, so -1 marks an empty range for the caller.
        if (lastPosition < offset) {
            return new int[]{start, -1};
        }

        View lastView = layoutManager.findViewByPosition(lastPosition);
        if (lastView != null) {
            LocationParams locationParams = getLocationParams(layoutManager, lastView, viewLocation);
            double itemVisibleTop;
            // Item的停留区≥60%时可以才认为有效停留
            itemVisibleTop = locationParams.childEnd - (locationParams.childEnd - locationParams.childStart) * 0.4;
            if (itemVisibleTop > locationParams.parentEnd) {
                if (layoutManager instanceof GridLayoutManager) {
                    // 多栏模式，需要把end向前移动到上一行的item上
                    end = end - ((GridLayoutManager) layoutManager).getSpanCount();
                } else {
                    // 单栏模式，可见部分不足60%，-1来变为上一个item
                    end--;
                }
            }
        }

        return new int[]{start, end};
    }

    /**
     * 获取item的位置参数
     */
    private LocationParams getLocationParams(
            LinearLayoutManager layoutManager, View itemView, int[] viewLocation) {
        // Both parent and child are measured along the scroll axis in screen coordinates. The
        // parent is the padded content area clipped to the screen. The child is the decorated
        // bounds widened by its margins, shifted by the list's screen position.
        int orientation = layoutManager.getOrientation();
        RecyclerView.LayoutParams itemLayoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();

        int parentStart;
        int parentEnd;
        int childStart;
        int childEnd;
        if (orientation == RecyclerView.HORIZONTAL) {
            parentStart =
                    viewLocation[0] + layoutManager.getPaddingLeft();
            parentEnd =
                    viewLocation[0]
                            + layoutManager.getWidth()
                            - layoutManager.getPaddingRight();

            if (parentStart < 0) {
                parentStart = 0;
            }

            if (parentEnd > screenWidth) {
                parentEnd = screenWidth;
            }

            childStart =
                    viewLocation[0]
                            + layoutManager.getDecoratedLeft(itemView)
                            - itemLayoutParams.leftMargin;
            childEnd =
                    viewLocation[0]
                            + layoutManager.getDecoratedRight(itemView)
                            + itemLayoutParams.rightMargin;

        } else { //orientation == RecyclerView.VERTICAL
            parentStart =
                    viewLocation[1]
                            + layoutManager.getPaddingTop();
            parentEnd =
                    viewLocation[1]
                            + layoutManager.getHeight()
                            - layoutManager.getPaddingBottom();

            if (parentStart < 0) {
                parentStart = 0;
            }

            if (parentEnd > screenHeight) {
                parentEnd = screenHeight;
            }

            childStart =
                    viewLocation[1]
                            + layoutManager.getDecoratedTop(itemView)
                            - itemLayoutParams.topMargin;
            childEnd =
                    viewLocation[1]
                            + layoutManager.getDecoratedBottom(itemView)
                            + itemLayoutParams.bottomMargin;
        }

        return new LocationParams(parentStart, parentEnd, childStart, childEnd);
    }


    // 获取 RecyclerView 的屏幕位置
    private int[] getViewLocation() {
        // Without a bound view this stays {0, 0}, so bounds are then taken relative to the screen
        // origin.
        int[] viewLocation = new int[2];
        if (recyclerView != null) {
            recyclerView.getLocationOnScreen(viewLocation);
        }

        return viewLocation;
    }

    // 检查 item 是否可见（停留区≥60%）
    private boolean isItemVisible(
            StaggeredGridLayoutManager layoutManager, View itemView, int[] viewLocation) {
        if (viewLocation == null) {
            return false;
        }

        // 获取 padding
        int paddingTop = layoutManager.getPaddingTop();
        int paddingBottom = layoutManager.getPaddingBottom();

        // 可见区域的上下边界（考虑屏幕位置和 padding）
        int visibleTop = viewLocation[1] + paddingTop;
        int visibleBottom = viewLocation[1] + layoutManager.getHeight() - paddingBottom;

        // A content area starting below the screen bottom shows nothing.
        if (visibleTop >= screenHeight) {
            // 可见区域顶部在屏幕外时，认为不可见
            return false;
        }

        if (visibleTop < 0) {
            visibleTop = 0;
        }

        // A content area ending above the screen top shows nothing.
        if (visibleBottom <= 0) {
            return false;
        }

        if (visibleBottom > screenHeight) {
            visibleBottom = screenHeight;
        }

        // Vertical only, and without margins, unlike the linear measurement.
        int itemTop = viewLocation[1] + layoutManager.getDecoratedTop(itemView);
        int itemBottom = viewLocation[1] + layoutManager.getDecoratedBottom(itemView);

        // Item的停留区≥60%时可以才认为有效停留
        if (itemTop >= visibleTop && itemBottom <= visibleBottom) {
            // 完全可见
            return true;
        }

        // Slack is 40% of the item height. For a 200 px item it is 80, so the item counts when
        // its top lies no more than 80 above the visible top, or when its bottom lies no more
        // than 80 below the visible bottom.
        double visibleOffset = (itemBottom - itemTop) * 0.4;

        // 上滑，可见范围计算
        if (itemTop >= visibleTop - visibleOffset && itemBottom <= visibleBottom) {
            return true;
        }

        // 下滑
        if (itemTop >= visibleTop && itemBottom - visibleOffset <= visibleBottom) {
            return true;
        }

        // Reached when the item is cut by more than 40% at one edge, or cut at both edges, as with
        // an item taller than the visible area.
        return false;
    }

    /**
     * Screen-coordinate bounds along the scroll axis for the parent's visible area and for one
     * item, compared by getVisibleRange.
     */
    class LocationParams {
        int parentStart;
        int parentEnd;
        int childStart;
        int childEnd;

        public LocationParams(int parentStart, int parentEnd, int childStart, int childEnd) {
            this.parentStart = parentStart;
            this.parentEnd = parentEnd;
            this.childStart = childStart;
            this.childEnd = childEnd;
        }

        @Override
        public String toString() {
            return "LocationParams{" +
                    "parentStart=" + parentStart +
                    ", parentEnd=" + parentEnd +
                    ", childStart=" + childStart +
                    ", childEnd=" + childEnd +
                    '}';
        }
    }

    public void exposeAsync(final List<BaseExposureData> dataList) {
        // Moves building and sending off the calling thread. The list is passed by reference, so
        // later changes made by the caller are seen by the task.
        ThreadPoolManager.getInstance().postTask(new Runnable() {
            @Override
            public void run() {
                reportExposure(dataList);
            }
        });
    }

    private void reportExposure(List<BaseExposureData> dataList) {
        List<DataExposureContent> exposureContents = new ArrayList<>();

        for (BaseExposureData data : dataList) {
            int bizType = data.getBizType();
            long contentId = data.getContentId();
            // Items with a non-positive id or type are dropped here, unlike the single-item
            // reporter, which sends whatever it gets.
            if (contentId <= 0 || bizType <= 0) {
                continue;
            }

            String extraData = null;
            JSONObject extraObj = data.getExtraExpData();
            if (extraObj != null) {
                extraData = extraObj.toString();
            }

            DataExposureContent exposure = new DataExposureContent(data.getBizType(), data.getContentId(), extraData);
            exposure.setEventKey(EXPOSED_EVENT_KEY);
            exposureContents.add(exposure);
        }

        // When no item is valid, no request is sent. Otherwise all records go out together in a
        // single submit call under the fixed exposed key.
        if (exposureContents.isEmpty()) {
            return;
        }

        DataExposureList exposureList = new DataExposureList();
        exposureList.setExposureContent(exposureContents);
        ApiClient.getInstance().submitExposure(exposureList, eventPage, null);
    }
}
