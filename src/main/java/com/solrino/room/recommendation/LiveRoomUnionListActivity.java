/*
 * Shows a grid of live rooms with two columns, loaded by a UnionListPresenter for the data type
 * and user id passed in the launching Intent, and reports page, exposure and click analytics.
 * Intent extras are read in beforeSetContentView, and onAfterCreate starts the first refresh. The
 * presenter answers through showLiveList, which wraps each bean in a RecommendItem and hands the
 * rows to the adapter. A ScrollExposureTracker, created only outside the history data type,
 * reports visible rooms and is asked to report again after each list update. Adapter callbacks
 * send room taps to the live jump service and anchor taps to the profile page.
 */
package com.solrino.room.recommendation;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import chat.JumpServiceLocator;

import com.ethanhua.skeleton.SkeletonParams;
import com.solrino.base.baseclass.ListPageView;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.common.baselist.BaseListMVPActivity;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.live.DataRoomAdv;
import com.solrino.room.R;
import com.solrino.room.network.data.DataLiveAssembleBean;
import com.solrino.sharedbox.analytics.ScrollExposureTracker;
import com.solrino.sharedbox.dynamic.DynamicEvent;

import analytics3.AnalyticsUtil;
import app.diff.ListUtils;
import noble.JumpParams;
import ui.click.DebouncedClickListener;
import uxa.UxaPageProvider;
import adv.LiveAdvReporter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own list page view, room-action listener and LiveRoomListView, so presenter results
 * and adapter callbacks both arrive here.
 */
public class LiveRoomUnionListActivity extends BaseListMVPActivity<UnionListPresenter, RecommendationAdapter> implements LiveRoomListView, RecommendationAdapter.OnRecommendationActionListener {
    private static final String DATA_TYPE_KEY = "data_type";
    private static final String VIEW_TYPE_KEY = "view_type";
    private static final String TITLE_KEY = "title";
    private static final String SUB_SOURCE_TYPE_KEY = "sub_source_type";
    private static final String UID_KEY = "intent_uid";
    /**
     * Launch parameters copied from Intent extras; each defaults to 0 when the extra is absent,
     * and title defaults to null.
     */
    private int dataType;
    private int viewType;
    private String title;
    private long uid = 0;
    private long subSourceType;
    /**
     * Data type that selects the history page, which skips the exposure tracker and reports its
     * show event keyed by hisuid.
     */
    private static final int HISTORY_DATA_TYPE = 6;

    private ScrollExposureTracker exposureTracker; // 滚动曝光上报器
    @Override
    protected UnionListPresenter createPresenter() {
        return new UnionListPresenter();
    }

    @Override
    protected RecommendationAdapter createAdapter() {
        // Adapter view clicks are forwarded through a DebouncedClickListener to onClick below.
        RecommendationAdapter adapter = new RecommendationAdapter(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                LiveRoomUnionListActivity.this.onClick(v);
            }
        });
        // Room taps and more-clicks come back through the listener methods implemented in this
        // class.
        adapter.setActionListener(this);
        return adapter;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        // Each item's span in the two-column grid comes from the adapter's getItemCategory; before
        // the adapter exists, every item takes one column.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (LiveRoomUnionListActivity.this.getAdapter() != null) {
                    return LiveRoomUnionListActivity.this.getAdapter().getItemCategory(position);
                }
                return 1;
            }
        });
        return layoutManager;
    }


    @Override
    protected void beforeSetContentView() {
        super.beforeSetContentView();
        // Extras are read before the layout is set, so the title and types are ready when
        // onAfterCreate runs.
        Intent intent = getIntent();
        dataType = intent.getIntExtra(DATA_TYPE_KEY, 0);
        viewType = intent.getIntExtra(VIEW_TYPE_KEY, 0);
        title = intent.getStringExtra(TITLE_KEY);
        subSourceType = intent.getLongExtra(SUB_SOURCE_TYPE_KEY, 0);
        uid = intent.getLongExtra(UID_KEY, 0);

    }


    private void showTitle(String title) {
        titleBar.setTiteTextView(title);
    }

    public static void start(Context context, int dataType, int viewType, String title, long subSourceType) {
        startWithSource(context, dataType, viewType, title, subSourceType, 0);
    }

    /**
     * start passes uid 0 when no user is given. The source page id is added only when the caller
     * implements UxaPageProvider.
     */
    public static void startWithSource(Context context, int dataType, int viewType, String title, long subSourceType, long uid) {
        Intent intent = new Intent(context, LiveRoomUnionListActivity.class);
        intent.putExtra(DATA_TYPE_KEY, dataType);
        intent.putExtra(VIEW_TYPE_KEY, viewType);
        intent.putExtra(TITLE_KEY, title);
        intent.putExtra(SUB_SOURCE_TYPE_KEY, subSourceType);
        intent.putExtra(UID_KEY, uid);

        if (context instanceof UxaPageProvider) {
            intent.putExtra("key_source_page", ((UxaPageProvider) context).getUxaPageId());
        }
        context.startActivity(intent);
    }

    @Override
    protected boolean canAutoRefresh() {
        return false;
    }

    @Override
    public String getCurrentPageId() {
        // The special sub source switches which page id is reported.
        if(isSpecialSource())
        {
            return "his_carry_live_detail";
        }
        return "my_carry_live_detail";
    }

    @Override
    public void onRoomExposed(long roomId, long uId, DataLiveAssembleBean bean, int orderId, String label) {

        reportConsumeEvent("live_click", "1", label, bean);
        reportUmEvent(roomId, "Um_Event_live_click");

    }

    /**
     * Does nothing when the bean or its room info is null. An empty recommendation falls back to
     * the room title, so an empty label for a room titled "Night Talk" sends "Night Talk".
     */
    private void reportConsumeEvent(String scope, String position, String recommendation, DataLiveAssembleBean bean) {
        if (bean == null) {
            return;
        }
        DataLiveRoomInfo roomResp = bean.getRoomResp();
        if (roomResp == null) {
            return;
        }
        HashMap<String, String> map = new HashMap<>(7);
        map.put("living_room", String.valueOf(roomResp.getRoomId()));
        map.put("user", String.valueOf(roomResp.getUid()));
        map.put("room_source_type", String.valueOf(dataType));
        map.put("recommendation", TextUtils.isEmpty(recommendation) ? roomResp.getTitle() : recommendation);
        map.put("workId", String.valueOf(bean.getRadioDramaId()));
        AnalyticsManager.getInstance().createEvent(LiveRoomUnionListActivity.this, "consume", scope)
                .setEventType(position)
                .setParams(map)
                .report();
    }

    /**
     * roomId is added only when positive; onResume passes 0, so its event carries only the room
     * source type.
     */
    private void reportUmEvent(long roomId, String event) {
        HashMap<String, String> map = new HashMap<>(2);
        if (roomId > 0) {
            map.put("Um_Key_roomID", String.valueOf(roomId));
        }
        map.put("Um_Key_room_source_type", String.valueOf(dataType));
        AnalyticsUtil.logEventWithParams(this, event, map);
    }


    /**
     * Compares the launch sub source type with a fixed value.
     */
    private boolean isSpecialSource()
    {
        return subSourceType == 18018;
    }
    /**
     * 初始化曝光上报器
     */
    private void initExposureTracker() {
        // 初始化曝光跟踪器
        exposureTracker = new ScrollExposureTracker();
        exposureTracker.setListener(new ScrollExposureTracker.ExposureListener() {
            @Override
            public void onVisibleRangeChanged(int firstVisible, int lastVisible) {
                // Only positions inside the current item list are reported. With 3 items and a
                // visible range of 0 to 5, positions 0 to 2 are sent and the loop stops.
                List<RecommendItem> giftList = getAdapter().getItems();
                if (giftList == null)return;
                int dataSize = giftList.size();

                for (int position = firstVisible; position <= lastVisible && dataSize > position; position++) {
                    RecommendItem dataLiveAssembleBean = giftList.get(position);
                    if(dataLiveAssembleBean == null)continue;
                    DataLiveAssembleBean liveBean = dataLiveAssembleBean.getLiveBean();
                    if(liveBean == null)
                        continue;
                    String  sourceText = liveBean.getSourceText();
                    // For types 7 and 0 the label is the room title when room info exists,
                    // otherwise the bean's source text; every other type uses the source text.
                    if (dataLiveAssembleBean.getType() == RecommendItem.TYPE_7 || dataLiveAssembleBean.getType() == RecommendItem.TYPE_0)
                    {
                        DataLiveRoomInfo roomInfo = liveBean.getRoomResp();
                        if(roomInfo !=null)
                            sourceText = roomInfo.getTitle();
                    }else{
                        sourceText = liveBean.getSourceText();
                    }


                    // Types 7, 0 and 4 also send a heating show report for the room.
                    if (dataLiveAssembleBean.getType() == RecommendItem.TYPE_7 || dataLiveAssembleBean.getType() == RecommendItem.TYPE_0 ||
                    dataLiveAssembleBean.getType() == RecommendItem.TYPE_4)
                    {
                        LiveAdvReporter.Companion.reportSingleHeatingShow(liveBean.getRoomResp(),LiveRoomUnionListActivity.this);
                    }
                    // Each visible row with a bean sends a show event with event type 3 on every
                    // call of this listener.
                    reportConsumeEvent("my_carry_live_detail_live_show", "3", sourceText, liveBean);
                }

            }
        });

        // 将曝光跟踪器附加到RecyclerView
        exposureTracker.attachRecyclerView(recyclerView);
    }


    /**
     * Asks the tracker to report again after new items are set; this is a no-op on the history
     * page, where no tracker is created.
     */
    private void stopExposureTracker() {
        if (exposureTracker != null) {

            exposureTracker.scheduleReport();
        }
    }


    /**
     * Left empty, so more-clicks from the adapter have no effect here.
     */
    @Override
    public void onMoreClick(int i, int subTypePageSource, String title, long timeStamp) {

    }



    private void openUserProfile(long uid) {
        JumpServiceLocator.getInstance().getPersonJumpService().openAccountInfo(this, uid);
    }


    /**
     * Handles only the two anchor containers, and only when their tag is a Long, which is opened
     * as the account uid.
     */
    public void onClick(View view) {
        if (view.getId() == R.id.live_recommendation_following_drama_anchor_container ||
                view.getId() == R.id.live_recommendation_live_notice_anchor_container
        ) {
            Object object = view.getTag();
            if (object instanceof Long) {
                openUserProfile((long) object);
            }
        }
    }

    @Override
    protected ListPageView createPageView() {
        return this;
    }

    @Override
    public boolean isOpenEdgeToEdge() {
        return true;
    }

    @Override
    protected void onAfterCreate() {
        super.onAfterCreate();
        // Load more is disabled, so onLoadMore stays unused. The title is set and the first load
        // starts before the show analytics.
        setLoadMoreEnable(false);
        showTitle(title);
        onRefresh();
        // The history page reports its show event with the viewed uid and has no exposure
        // tracking; every other data type reports the room source type and starts the tracker.
        if (dataType == HISTORY_DATA_TYPE) {
            HashMap<String, String> map = new HashMap<>(2);
            map.put("hisuid", String.valueOf(uid));
            AnalyticsManager.getInstance().createEvent(this, "default", "his_carry_live_detail_show")
                    .setEventType("7")
                    .setParams(map)
                    .report();
        } else {

            HashMap<String, String> map = new HashMap<>(2);
            map.put("room_source_type", String.valueOf(dataType));
            AnalyticsManager.getInstance().createEvent(this, "consume", "my_carry_live_detail_show")
                    .setEventType("7")
                    .setParams(map)
                    .report();

            initExposureTracker();

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sends the page show Um event on every resume, not only the first.
        reportUmEvent(0, "Um_Event_my_carry_live_detail_show");
    }

    @Override
    public void onRefresh() {
        // Each refresh reloads the whole list for the launch data type and uid; results arrive in
        // showLiveList.
        getPresenter().loadUnionItemList(dataType, uid);
    }

    @Override
    public void onLoadMore() {

    }


    @Override
    public void showLiveList(ArrayList<DataLiveAssembleBean> list) {
        // The refresh indicator is stopped first, whatever the result.
        if (swipeToLoadLayout != null) {
            swipeToLoadLayout.setRefreshing(false);
        }
        showTitle(title);
        // A null list clears the adapter. An empty list also leaves it empty, but still triggers
        // an exposure report.
        if (list == null) {
            getAdapter().setItems(null);
        } else {
            List<RecommendItem> itemList = new ArrayList<>();
            for (DataLiveAssembleBean item : list) {
                RecommendItem recommendItem = new RecommendItem();
                recommendItem.setLiveBean(item);
                // Every row gets the same viewType. subSourceType is stored as the timestamp and
                // dataType as the sort order.
                recommendItem.setType(viewType);
                recommendItem.setTimestamp(subSourceType);
                recommendItem.setSortOrder(dataType);
                itemList.add(recommendItem);
            }
            // The rows pass through ListUtils.copyList before reaching the adapter, and then
            // exposure reporting is requested for them.
            getAdapter().setItems(ListUtils.copyList(itemList));
            stopExposureTracker();
        }
    }
    /**
     * 直播间点击
     */
    @Override
    public void onRoomClick(long index, long subType, long timeStamp, DataLiveAssembleBean bean) {
        JumpParams jumpParams = new JumpParams();
        jumpParams.subType = subType;
        jumpParams.timeStamp = timeStamp;

        if (bean != null && bean.getRoomResp() != null) {
            DataRoomAdv advCommon = bean.getRoomResp().getRoomAdvCommon();
            // Ad data is applied to the jump only when the room carries ad info with a nonzero
            // entry message id.
            if (advCommon != null && advCommon.getEntryMessageId() != 0)
                LiveAdvReporter.Companion.applyAdvToMessage(bean.getRoomResp(), jumpParams);

        }
        // index and the page name are passed through unchanged to the live jump service.
        JumpServiceLocator.getInstance().getLiveJumpService().jumpToLiveRoom(this, getPageName(), index, jumpParams);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the adapter's view holders after the base teardown.
        getAdapter().clearViewHolders();

    }



    @Override
    protected SkeletonParams initSkeletonParams() {
        return new SkeletonParams.a_2().j(swipeToLoadLayout).i(R.layout.skeleton_layout_live_card_biserial).d();

    }


    /**
     * Forwards each follow change, with its uid and new follow state, to the adapter; EventBus
     * delivers it on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DynamicEvent event) {
        getAdapter().onFollowChangedAll(event.getUid(), event.isFollowed());
    }



    @Override
    public boolean canShowMini() {
        return true;
    }

    @Override
    protected void onListScrollStateChanged(RecyclerView rv, int newState) {
        super.onListScrollStateChanged(rv, newState);

        // Dragging calls pauseAll and the idle state calls resumeAll. Settling changes nothing, so
        // a fling stays paused until it stops.
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            // 开始拖拽
            getAdapter().pauseAll();
        } else if(newState == RecyclerView.SCROLL_STATE_IDLE) {
            getAdapter().resumeAll();

        }
    }

}
