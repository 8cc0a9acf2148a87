/*
 * Shows a group's post feed in a list, with a horizontal lane of live rooms added as a list
 * header, and reports which rooms are seen. newInstance packs the settings into arguments, and
 * onActivityCreated reads them back through initData before it registers a scroll listener on the
 * main list. When the presenter delivers a feed through onFeedFlowLoaded, the lane header is built
 * on first use, filled with the live entries and added to the adapter, and an exposure report is
 * scheduled. Idle scrolls of the main list schedule another report when the lane is in the
 * top-most visible item. The operation dialog sends its results back through onSuccess and
 * onError, keyed by numeric type codes.
 */
package com.solrino.group.groupdetail.dynamic;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.solrino.basemodule.utils.CommonDialogUtils;
import com.solrino.collect.dynamic.flow.DynamicBaseFragment;
import com.solrino.collect.dynamic.flow.utils.DynamicEventTracker;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.recommend.DataDynamicFeedFlow;
import com.solrino.group.R;
import com.solrino.group.groupdetail.ReloadCallback;
import com.solrino.group.groupdetail.PageLifecycle;
import com.solrino.group.groupdetail.dynamic.living.LivingLaneAdapter;
import com.solrino.group.groupdetail.dynamic.operation.OperationCallback;
import com.solrino.sharedbox.utils.DisplayUtils;
import com.solrino.ui.layoutmanager.UnableScrollVerticalLinearLayoutManager;
import com.solrino.unitydata.TimelineItemResp;
import app.config6.PrefsKeys;
import app.feed.FeedPageType;
import app.log.AppLogger;
import adv.LiveAdvReporter;
import decoration.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 圈子-动态界面
 */
public class GroupDynamicFragment extends DynamicBaseFragment<DynamicFeedView, DynamicFeedPresenter>
        implements DynamicFeedView, OperationCallback, ReloadCallback {
    /**
     * Tag used for the log line written when load-more is skipped.
     */
    public static final String TAG = "GroupDynamicFragment";

    /**
     * 精选
     */
    public static final int TYPE_HOT = 0;

    /**
     * 最新
     */
    public static final int TYPE_NEW = 1;

    /**
     * idou id
     */
    public static final String KEY_IDOU_ID = "idou_id";

    /**
     * 圈子id
     */
    public static final String KEY_GROUP_ID = "groupId";

    /**
     * 最新或者最热
     */
    public static final String KEY_NEW_OR_HOT = "newOrHot";

    public static final String KEY_IS_LEADER = "isLeader";

    /**
     * 圈子动态流类型
     */
    public static final String KEY_DYNAMIC_FLOW_TYPE = "dynamic_flow_type";


    /**
     * 动态流类型
     */
    private int dynamicFlowType;

    /**
     * Group, sort, leader flag and uid come from the arguments in initData; until then they hold 0
     * or false.
     */
    private int groupId;

    /**
     * Sort value: TYPE_HOT (0) or TYPE_NEW (1). getFeedType returns it and setNewOrHot changes it.
     */
    private int newOrHot;

    private boolean isLeader;

    private long idouId;

    /**
     * Header that holds the live-room lane. getHeaderView creates it on first use, together with
     * livingRecyclerView and livingAdapter.
     */
    private View headerView;

    private RecyclerView livingRecyclerView;

    private LivingLaneAdapter livingAdapter;

    /**
     * 是否为特殊页面，影响页面编码
     */
    private boolean isSpecialPage;

    private com.solrino.group.groupdetail.dynamic.operation.DynamicOperator operationListener;

    /**
     * Created on first use in notifyItemChanged and reused after that.
     */
    private com.solrino.group.groupdetail.dynamic.operation.DynamicMoreDialog operationDialog;

    /**
     * Created in initData, so it stays null before onActivityCreated; setNewOrHot checks it for
     * that reason.
     */
    private DynamicEventTracker flowUtils;

    // 直播间滚动曝光
    private com.solrino.sharedbox.analytics.ScrollExposureTracker exposureTracker2;

    /**
     * Settings go into the arguments Bundle so they survive when the fragment is recreated;
     * initData reads the same keys back.
     */
    public static GroupDynamicFragment newInstance(int dynamicFlowType, int groupId,
            int newOrHot, boolean isLeader, long idouId) {
        GroupDynamicFragment fragment = new GroupDynamicFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_GROUP_ID, groupId);
        bundle.putInt(KEY_NEW_OR_HOT, newOrHot);
        bundle.putBoolean(KEY_IS_LEADER, isLeader);
        bundle.putLong(KEY_IDOU_ID, idouId);
        bundle.putInt(KEY_DYNAMIC_FLOW_TYPE, dynamicFlowType);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static GroupDynamicFragment newLiveInstance(int groupId, boolean isLeader, long idouId) {
        // Flow type 50 is the value isEssenceMode tests for, and sort 0 is TYPE_HOT.
        return GroupDynamicFragment.newInstance(50, groupId, 0, isLeader, idouId);
    }

    /**
     * Sets the featured flag only when the model is a VideoContentWriter, and redraws only that
     * row. Any other model type is left unchanged and not redrawn.
     */
    private void setEssence(int isEssence, TimelineItemResp resp, int position) {
        com.solrino.base.baseclass.mvp.BaseRecyclerAdapter adapter = getAdapter();
        if (adapter == null || resp == null || resp.getDynamicModel() == null) {
            return;
        }
        com.solrino.unitydata.DynamicModel dynamicModel = resp.getDynamicModel();
        if (dynamicModel instanceof com.solrino.unitydata.VideoContentWriter) {
            ((com.solrino.unitydata.VideoContentWriter) dynamicModel).setIsEssenceDynamic(isEssence);
            adapter.notifyItemChanged(position);
        }
    }

    /**
     * Works like setEssence but for the pinned flag; onSuccess calls it with 1 to pin and 0 to
     * unpin.
     */
    private void setTop(int isTop, TimelineItemResp resp, int position) {
        com.solrino.base.baseclass.mvp.BaseRecyclerAdapter adapter = getAdapter();
        if (adapter == null || resp == null || resp.getDynamicModel() == null) {
            return;
        }
        com.solrino.unitydata.DynamicModel dynamicModel = resp.getDynamicModel();
        if (dynamicModel instanceof com.solrino.unitydata.VideoContentWriter) {
            ((com.solrino.unitydata.VideoContentWriter) dynamicModel).setIsTop(isTop);
            adapter.notifyItemChanged(position);
        }
    }

    /**
     * If there are no arguments, every setting keeps its default of 0 or false. The tracker is
     * created either way.
     */
    private void initData() {
        Bundle argument = getArguments();
        if (argument != null) {
            groupId = argument.getInt(KEY_GROUP_ID);
            newOrHot = argument.getInt(KEY_NEW_OR_HOT);
            isLeader = argument.getBoolean(KEY_IS_LEADER);
            idouId = argument.getLong(KEY_IDOU_ID);
            dynamicFlowType = argument.getInt(KEY_DYNAMIC_FLOW_TYPE);
        }
        flowUtils = new DynamicEventTracker(getContext());
    }

    /**
     * A reload request from the host is handled as a plain refresh.
     */
    @Override
    public void onReload() {
        onRefresh();
    }


    @Override
    protected DynamicFeedPresenter createPresenter() {
        return new DynamicFeedPresenter();
    }

    /**
     * 切换最新/精选并刷新
     *
     * @param newOrHot 0-精选 1-最新
     */
    public void setNewOrHot(int newOrHot) {
        // The field is set before the refresh, so getFeedType already returns the new sort when
        // the refresh runs. The sort change is tracked only after initData has created the
        // tracker.
        this.newOrHot = newOrHot;
        onRefresh();
        if (flowUtils != null) {
            flowUtils.trackDynamicSort(String.valueOf(getGroupId()), this.newOrHot);
        }
    }

    @Override
    public int getFeedType() {
        return newOrHot;
    }

    /**
     * Inflates and wires the lane once; later calls return the same view. onFeedFlowLoaded calls
     * it when the lane has not been built yet.
     */
    public View getHeaderView() {
        if (null == headerView) {
            headerView = View.inflate(getContext(), R.layout.group_item_dynamic_header, null);
            livingRecyclerView = headerView.findViewById(R.id.rv_anchors);
            livingRecyclerView.setNestedScrollingEnabled(false);
            livingRecyclerView.setLayoutManager(new UnableScrollVerticalLinearLayoutManager(getContext(),
                    RecyclerView.HORIZONTAL, false));
            // Adds 6 dp spacing, converted to pixels, around each lane card.
            livingRecyclerView.addItemDecoration(
                    new SpaceItemDecoration(0, 0, DisplayUtils.dpToPxInt(6), 0, DisplayUtils.dpToPxInt(6), 0));
            livingAdapter = new LivingLaneAdapter();
            livingRecyclerView.setAdapter(livingAdapter);
            // Keeps the nested lane from taking focus.
            livingRecyclerView.setFocusable(false);
            livingAdapter.setItemClickListener(new LivingLaneAdapter.OnLivingItemClickListener() {
                @Override
                public void onItemClick(DataDynamicFeedFlow.LivingEntity livingEntity) {
                    // A null entry is ignored; the presenter handles opening the room.
                    if (livingEntity != null) {
                        getPresenter().jumpToLivingRoom(livingEntity);
                    }
                }
            });

            // 设置直播间曝光监听
            setupLivingExposure();
        }
        return headerView;
    }


    @Override
    public void onSuccess(int position, int type) {
        // Handles a finished operation for the row at position. It returns early when there is no
        // adapter or no item at that position.
        com.solrino.base.baseclass.mvp.BaseRecyclerAdapter adapter = getAdapter();
        if (adapter == null || adapter.getItem(position) == null) {
            return;
        }
        TimelineItemResp item = (TimelineItemResp) adapter.getItem(position);
        switch (type) {
            // 置顶
            case 100:
                setTop(1, item, position);
                break;
            // 取消置顶
            case 101:
                setTop(0, item, position);
                break;
            // 加精
            case 102:
                setEssence(1, item, position);
                break;
            // 103 取消加精，104、105 从列表移除
            case 103:
            case 104:
            case 105:
                // In essence mode (flow type 50), unfeaturing (103) clears the flag on the row. In
                // any other mode, 103 removes the row like 104 and 105 do. For example, 103 with
                // flow type 50 calls setEssence(0), while 103 with flow type 0 removes the row.
                if (isEssenceMode() && type == 103) {
                    setEssence(0, item, position);
                    break;
                }
                adapter.removeItemByPosition(position);
                int count = adapter.getItems().size();
                // Only when both the adapter's item count and its data list are empty is
                // pull-to-refresh turned back on and load-more turned off.
                if (getAdapter().getItemCount() <= 0 && count <= 0) {
                    setRefreshEnabled(true);
                    setLoadMoreEnabled(false);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 动态流类型为 50 时为动态页，否则为精选页
     */
    @Override
    public boolean isEssenceMode() {
        // newLiveInstance always creates this mode, because it passes 50.
        return dynamicFlowType == 50;
    }

    @Override
    public long getMasterUid() {
        // Returns the idou id taken from the arguments.
        return idouId;
    }

    /**
     * Chooses which of the two codes getLastUpdateTime returns.
     */
    public void setSpecialPage(boolean specialPage) {
        isSpecialPage = specialPage;
    }

    public void setOperationListener(
            com.solrino.group.groupdetail.dynamic.operation.DynamicOperator operationListener) {
        this.operationListener = operationListener;
    }

    @Override
    public void onError(int position, int errorCode, int type) {
        // Only a failed pin (type 100) with error code 138 shows a dialog; the message includes
        // the pin limit from PrefsKeys.STICK_TOP_LIMIT. Every other failure is ignored here.
        if (type == 100 && errorCode == 138) {
            CommonDialogUtils.showConfirmDialog(getContext(),
                    String.format(getString(R.string.group_stick_dynamic_top_error), PrefsKeys.STICK_TOP_LIMIT),
                    getString(R.string.common_confirm), null);
        }
    }

    @Override
    public FeedPageType getPresenter2() {
        // Essence mode maps to GROUP_DETAIL_DYNAMIC; any other flow type maps to
        // GROUP_DETAIL_SELECTED.
        if (isEssenceMode()) {
            return FeedPageType.GROUP_DETAIL_DYNAMIC;
        } else {
            return FeedPageType.GROUP_DETAIL_SELECTED;
        }
    }

    @Override
    public void dismissLoading() {
        super.dismissLoading();
        // Tells the host activity the page is ready, but only when the activity implements
        // PageLifecycle.
        if (getActivity() instanceof PageLifecycle) {
            ((PageLifecycle) getActivity()).onViewReady();
        }
    }


    @Override
    public HashMap<String, String> getCurrentPageData() {
        // Holds one entry: the group id as a string under the key "group".
        HashMap<String, String> hashMap = new HashMap<>(2);
        hashMap.put("group", String.valueOf(groupId));
        return hashMap;
    }

    @Override
    public String getCurrentPageId() {
        String pageId = "";
        // The page id follows the mode: "group_page_dynamic_feed" in essence mode and
        // "group_page_dynamic_top" otherwise.
        if (isEssenceMode()) {
            pageId = "group_page_dynamic_feed";
        } else {
            pageId = "group_page_dynamic_top";
        }
        return pageId;
    }

    @Override
    public int getGroupId() {
        return groupId;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Arguments are read after the base setup. The scroll listener is registered next and
        // needs the list view to exist by then; if it does not, no idle checks ever run.
        initData();
        registerScrollListener2();
    }

    @Override
    public void onLoadMore() {
        // 列表未滚动时不触发加载更多
        if (getScrollY() == 0) {
            // The list has not been scrolled, so the loading state is closed and load-more is
            // turned off without a request. In every other case the base class loads the next
            // page.
            dismissLoading();
            setLoadMoreEnabled(false);
            AppLogger.common(TAG, "getRecyclerViewScrollDy = 0 overRefreshOrLoadMore");
        } else {
            super.onLoadMore();
        }
    }


    @Override
    public long getLastUpdateTime() {
        // Returns a fixed code chosen by isSpecialPage: 17006 when it is set and 17004 when it is
        // not.
        long code;
        if (isSpecialPage) {
            code = 17006L;
            return code;
        } else {
            code = 17004L;
        }
        return code;
    }

    /**
     * Despite its name, this opens the operation dialog for the item. It does nothing once the
     * fragment has no context.
     */
    @Override
    public void notifyItemChanged(@Nullable TimelineItemResp item, int position) {
        if (getContext() == null) {
            return;
        }
        if (operationDialog == null) {
            operationDialog = new com.solrino.group.groupdetail.dynamic.operation.DynamicMoreDialog(getContext(), groupId, newOrHot);
            // The dialog reports to operationListener and to this fragment, which receives the
            // results through onSuccess and onError.
            operationDialog.setListeners(operationListener, this);
        }
        // Data is set on every call, so the reused dialog always shows the latest item, position
        // and leader flag.
        operationDialog.setData(isLeader, item, position);
        if (!operationDialog.isShowing()) {
            operationDialog.show();
        }
    }

    @Override
    public void onFeedFlowLoaded(DataDynamicFeedFlow entry) {
        // A null feed or a missing adapter stops the method before the lane is touched.
        if (entry == null) {
            return;
        }
        com.solrino.base.baseclass.mvp.BaseRecyclerAdapter adapter = getAdapter();
        if (adapter == null) {
            return;
        }
        List<DataDynamicFeedFlow.LivingEntity> living = entry.getLiving();
        if (living != null && !living.isEmpty()) {
            // 确保 livingAdapter 已初始化
            if (livingAdapter == null) {
                // Builds livingAdapter and livingRecyclerView, which are used on the lines below.
                getHeaderView();
            }
            // Old lane entries are cleared before the new list is set.
            livingAdapter.clearItems();
            livingRecyclerView.setVisibility(View.VISIBLE);
            livingAdapter.setItems(living);
            adapter.addHeader(headerView);

            // 触发直播间曝光上报
            stopExposureTracking();

            // 上报直播间展示
            getPresenter().reportLivingRoomsShown(living);
        } else {
            // With no live rooms, the lane is hidden if it was ever built; the header view stays
            // in the adapter.
            if (livingRecyclerView != null) {
                livingRecyclerView.setVisibility(View.GONE);
            }
        }
    }


    /**
     * 注册列表滚动监听，滚动停止时检查直播卡片
     */
    private void registerScrollListener2() {
        // If the list view is not available yet, no listener is added.
        RecyclerView recyclerView = getRecyclerView2();
        if (recyclerView == null) return;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // 滚动停止时，检查直播卡片是否在屏幕内
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    checkLivingExposure();
                }
            }
        });
    }

    /**
     * 检查直播卡片是否在屏幕内，如果在则触发曝光上报
     */
    private void checkLivingExposure() {
        // Finds the top-most visible position of the main list, then checks whether that item
        // contains the lane. Both LinearLayoutManager and StaggeredGridLayoutManager are handled;
        // with any other layout manager the position stays -1 and nothing happens.
        RecyclerView recyclerView = getRecyclerView2();
        if (recyclerView == null) return;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null) return;

        int firstVisibleItem = -1;
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
        }
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
            int[] firstVisibleItemPositions = staggeredGridLayoutManager.findFirstVisibleItemPositions(null);
            // Reads every span position, skipping spans without a visible item (-1). The smallest
            // index is the top-most visible item.
            for (int position : firstVisibleItemPositions) {
                // For example, span positions [5, -1, 3] give firstVisibleItem = 3.
                if (position >= 0 && (firstVisibleItem < 0 || position < firstVisibleItem)) {
                    firstVisibleItem = position;
                }
            }
        }
        if (firstVisibleItem >= 0) {
            View firstVisibleView = layoutManager.findViewByPosition(firstVisibleItem);
            if (firstVisibleView == null) return;

            // 检查直播卡片是否在第一个可见item内
            RecyclerView anchorsRecyclerView = firstVisibleView.findViewById(R.id.rv_anchors);
            // The lane counts as on screen only when it sits in the top-most visible item, which
            // is where the header appears.
            if (anchorsRecyclerView != null) {
                // 直播卡片在屏幕内，触发曝光上报
                stopExposureTracking();
            }
        }
    }

    /**
     * 初始化直播间曝光追踪器
     */
    private void setupLivingExposure() {
        // Called from getHeaderView after livingRecyclerView is assigned, so this check normally
        // passes.
        if (livingRecyclerView == null) return;

        // 创建曝光追踪器
        exposureTracker2 = new com.solrino.sharedbox.analytics.ScrollExposureTracker();

        // 设置曝光监听
        final List<DataLiveRoomInfo> rooms = new ArrayList<>();
        // The same rooms list is cleared and refilled on each callback and then handed to the
        // reporter. Positions startPos to endPos are inclusive lane indexes.
        exposureTracker2.setListener(new com.solrino.sharedbox.analytics.ScrollExposureTracker.ExposureListener() {
            @Override
            public void onVisibleRangeChanged(int startPos, int endPos) {
                if (livingAdapter == null) {
                    return;
                }
                // 获取直播间列表
                List<DataDynamicFeedFlow.LivingEntity> items = livingAdapter.getItems();
                if (items == null) {
                    return;
                }
                int itemCount = items.size();
                rooms.clear();

                // 遍历可见卡片，收集直播间信息
                for (int i = startPos; i <= endPos; i++) {
                    // Positions past the end of the lane list are skipped. For example, with 2
                    // entries and a range of 1 to 3, only index 1 is reported.
                    if (i < itemCount) {
                        DataDynamicFeedFlow.LivingEntity livingEntity = items.get(i);
                        DataLiveRoomInfo roomInfo = livingEntity.getRoomResp();
                        if (roomInfo != null) {
                            // 设置直播间位置信息
                            roomInfo.setLocation(i);
                            // Each room is stamped with its lane index before it is collected;
                            // entries without room info are left out.
                            rooms.add(roomInfo);
                        }
                    }
                }

                // 批量上报直播间曝光
                LiveAdvReporter.Companion.reportHeatingShowList(rooms, getContext());
            }
        });

        // 绑定到 RecyclerView
        exposureTracker2.attachRecyclerView(livingRecyclerView);
    }

    /**
     * 触发直播间曝光上报
     */
    private void stopExposureTracking() {
        // Despite its name, this schedules a report rather than stopping one. It does nothing
        // until the lane has been built.
        if (exposureTracker2 != null) {
            exposureTracker2.scheduleReport();
        }
    }
}
