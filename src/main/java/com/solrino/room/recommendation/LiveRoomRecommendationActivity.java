/*
 * Shows a two-column grid of live rooms grouped into sections: followed live rooms, saved dramas,
 * notices, rewinds and recommendations. showRoomList turns each section of the loaded result into
 * flat RecommendItem rows through appendSectionItems and hands the whole list to the adapter. The
 * rows can be titles, room cards, empty placeholders or "more" entries. Taps come back through the
 * adapter's action listener and a debounced click listener, and they lead to navigation and
 * analytics. A scroll exposure tracker attached to the same RecyclerView reports an impression for
 * each visible room row. onAfterCreate sets up margins, paging and the tracker before it starts
 * the first load.
 */
package com.solrino.room.recommendation;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import chat.JumpServiceLocator;

import com.ethanhua.skeleton.SkeletonParams;
import com.solrino.base.baseclass.ListPageView;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.common.baselist.BaseListMVPActivity;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.live.DataRoomAdv;
import com.solrino.room.network.data.DataLiveAssembleBean;
import com.solrino.room.network.data.DataLiveAssembleList;
import com.solrino.room.network.data.DataRoomAssembleModelBean;
import com.solrino.sharedbox.dynamic.DynamicEvent;
import com.solrino.sharedbox.utils.DisplayUtils;

import account.ServiceHub;
import adv.LiveAdvReporter;
import analytics3.AnalyticsUtil;
import ui.click.DebouncedClickListener;
import noble.JumpParams;
import uxa.UxaPageProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 直播间推荐合集页
 */
public class LiveRoomRecommendationActivity extends
        BaseListMVPActivity<AssembleListPresenter, RecommendationAdapter>
        implements
            LiveRoomUnionView,
            RecommendationAdapter.OnRecommendationActionListener {

    private static final String TAG = "LiveRoomRecommendationActivity";

    /** 列表间距 (dp) */
    private static final int HEADER_MARGIN_DP = 5;

    /** 曝光追踪器 */
    private com.solrino.sharedbox.analytics.ScrollExposureTracker exposureTracker;

    /** 创建分组标题 Item */
    private RecommendItem createTitleItem(String label) {
        // Type 1 is the header row used for every section except followed live rooms; what it
        // looks like is up to the adapter.
        RecommendItem item = new RecommendItem();
        item.setType(1);
        item.setLabel(label);
        return item;
    }

    /** 创建关注直播间分组标题 Item */
    private RecommendItem createFollowingTitleItem(String label) {
        // Type 2 is used only for the header of section 0, the followed live rooms, so the adapter
        // can give that header its own layout.
        RecommendItem item = new RecommendItem();
        item.setType(2);
        item.setLabel(label);
        return item;
    }

    /** 创建空状态 Item */
    private RecommendItem createEmptyItem() {
        // Type 8 marks the empty placeholder; callers set its message afterwards through
        // setRecommendReason.
        RecommendItem item = new RecommendItem();
        item.setType(8);
        return item;
    }

    /** 创建更多按钮 Item */
    private RecommendItem createMoreItem(int type, int sortOrder, String label) {
        // The fields are reused here: rank holds the server's section type, index holds the local
        // section code and sourceText holds the section title. For example, the saved-drama
        // section gives index 4 and its title as the label.
        RecommendItem item = new RecommendItem();
        item.setType(3);
        item.setRank(sortOrder);
        item.setIndex(type);
        item.setSourceText(label);
        return item;
    }

    /** 跳转到用户主页 */
    private void openUserProfile(long userId) {
        JumpServiceLocator.getInstance().getPersonJumpService().openAccountInfo(this, userId);
    }

    /**
     * 添加分组数据
     * 分组类型：0 关注直播，4 收藏剧集，5 带播预告，6 带播回看，7 直播推荐
     */
    private void appendSectionItems(ArrayList<RecommendItem> items, DataRoomAssembleModelBean section, int type,
                                    long timestamp) {
        // personalTitle stays empty for any code other than 0, 4, 5, 6 or 7, so such a section
        // gets no header, and its "more" entry carries an empty label.
        String personalTitle = "";
        RecommendItem titleItem = null;

        // Sections 0 and 4 always get a header, so an empty placeholder below it still has a
        // heading; sections 5, 6 and 7 get one only when their list is non-empty.
        if (type == 0) {
            personalTitle = getString(
                    com.solrino.room.R.string.live_recommendation_following_live_section_title);
            titleItem = createFollowingTitleItem(personalTitle);
        } else if (type == 4) {
            personalTitle = getString(
                    com.solrino.room.R.string.live_recommendation_following_drama_section_title);
            titleItem = createTitleItem(personalTitle);
        } else if (type == 5) {
            personalTitle = getString(
                    com.solrino.room.R.string.live_recommendation_live_notice_section_title);
            if (section != null && section.getRoomAssembleList() != null
                    && section.getRoomAssembleList().size() > 0) {
                titleItem = createTitleItem(personalTitle);
            }
        } else if (type == 6) {
            personalTitle = getString(
                    com.solrino.room.R.string.live_recommendation_live_rewind_section_title);
            if (section != null && section.getRoomAssembleList() != null
                    && section.getRoomAssembleList().size() > 0) {
                titleItem = createTitleItem(personalTitle);
            }
        } else if (type == 7) {
            personalTitle = getString(
                    com.solrino.room.R.string.live_recommendation_live_recommendation_section_title);
            if (section != null && section.getRoomAssembleList() != null
                    && section.getRoomAssembleList().size() > 0) {
                titleItem = createTitleItem(personalTitle);
            }
        }

        if (titleItem != null) {
            items.add(titleItem);
        }

        // Each room row keeps two codes: type is the local section code that drives layout and
        // exposure rules, and sortOrder is the server's section type that is reported as
        // room_source_type.
        if (section != null && section.getRoomAssembleList() != null
                && section.getRoomAssembleList().size() > 0) {
            // 有数据，添加房间列表
            for (DataLiveAssembleBean liveBean : section.getRoomAssembleList()) {
                RecommendItem item = new RecommendItem();
                item.setLiveBean(liveBean);
                item.setTimestamp(timestamp);
                item.setType(type);
                item.setSortOrder(section.getType());
                items.add(item);
            }
        } else {
            // Only sections 0 and 4 have a placeholder message. showRoomList calls this for
            // section 4 only when its list is non-empty, so in practice only the followed-live
            // section shows one.
            if (type == 0) {
                RecommendItem emptyItem = createEmptyItem();
                emptyItem.setRecommendReason(getString(
                        com.solrino.room.R.string.live_recommendation_following_live_empty));
                items.add(emptyItem);
            } else if (type == 4) {
                RecommendItem emptyItem = createEmptyItem();
                emptyItem.setRecommendReason(getString(
                        com.solrino.room.R.string.live_recommendation_following_drama_empty));
                items.add(emptyItem);
            }
        }

        // The "more" entry depends only on isMore(), so it can follow an empty placeholder as well
        // as room rows.
        if (section != null && section.isMore()) {
            RecommendItem moreItem =
                    createMoreItem(type, section.getType(), personalTitle);
            moreItem.setTimestamp(timestamp);
            items.add(moreItem);
        }
    }

    /** 打点推荐点击事件公共方法 */
    private void trackRecommendClick(String eventId, String source, DataLiveAssembleBean liveBean,
                                     int sortOrder, String sourceText) {
        // Rows without a bean or room info are skipped silently, so nothing is reported for them.
        if (liveBean == null) {
            return;
        }
        DataLiveRoomInfo roomInfo = liveBean.getRoomResp();
        if (roomInfo == null) {
            return;
        }

        HashMap<String, String> eventMap = new HashMap<>(7);
        eventMap.put("living_room", String.valueOf(roomInfo.getRoomId()));
        eventMap.put("user", String.valueOf(roomInfo.getUid()));
        eventMap.put("room_source_type", String.valueOf(sortOrder));
        // An empty sourceText falls back to the room title. For example, a null sourceText with
        // the room title "Night Talk" reports "Night Talk".
        eventMap.put("recommendation",
                TextUtils.isEmpty(sourceText) ? roomInfo.getTitle() : sourceText);
        eventMap.put("workId", String.valueOf(liveBean.getRadioDramaId()));
        AnalyticsManager.getInstance()
                .createEventBuilderForPage(this, "consume", eventId)
                .setEventType(source)
                .setParams(eventMap)
                .report();
    }

    /** 打点UM事件公共方法 */
    private void trackUmEvent(long roomId, int sortOrder, String eventId) {
        HashMap<String, String> umMap = new HashMap<>(2);
        // The room id is sent only when it is positive, while the source type is always sent; a
        // roomId of 0 gives a map with one entry.
        if (roomId > 0) {
            umMap.put("Um_Key_roomID", String.valueOf(roomId));
        }
        umMap.put("Um_Key_room_source_type", String.valueOf(sortOrder));
        AnalyticsUtil.logEventWithParams(this, eventId, umMap);
    }

    /** 初始化曝光追踪 */
    private void initExposureTracking() {
        exposureTracker = new com.solrino.sharedbox.analytics.ScrollExposureTracker();
        exposureTracker.setListener(
                new com.solrino.sharedbox.analytics.ScrollExposureTracker.ExposureListener() {
                    @Override
                    public void onVisibleRangeChanged(int first, int last) {
                        // The items are read from the adapter on each callback, so the indexes
                        // match whatever list setItems last installed.
                        List<RecommendItem> adapterItems = getAdapter().getItems();
                        if (adapterItems == null) {
                            return;
                        }
                        int dataCount = adapterItems.size();

                        // The loop also stops at the list size. For example, a range of 3..9 over
                        // 6 items visits only 3, 4 and 5.
                        for (int position = first; position <= last && dataCount > position;
                             position++) {
                            RecommendItem recommendItem = adapterItems.get(position);
                            if (recommendItem == null) {
                                continue;
                            }

                            // Title, placeholder and "more" rows are built without a live bean, so
                            // this check limits impressions to room cards.
                            DataLiveAssembleBean liveBean = recommendItem.getLiveBean();
                            if (liveBean == null) {
                                continue;
                            }

                            String sourceText;
                            // Followed (0) and recommended (7) rows report the room title, with
                            // the bean's source text as a fallback when room info is missing;
                            // every other section reports the source text.
                            if (recommendItem.getType() == 0
                                    || recommendItem.getType() == 7) {
                                DataLiveRoomInfo roomInfo = liveBean.getRoomResp();
                                sourceText = roomInfo != null ? roomInfo.getTitle()
                                        : liveBean.getSourceText();
                            } else {
                                sourceText = liveBean.getSourceText();
                            }
                            // The heating-show report goes out only for sections 7, 0 and 4, so
                            // notice and rewind rows (5 and 6) send only the generic exposure
                            // event.
                            if (recommendItem.getType() == 7
                                    || recommendItem.getType() == 0
                                    || recommendItem.getType() == 4) {
                                LiveAdvReporter.Companion.reportSingleHeatingShow(liveBean.getRoomResp(), LiveRoomRecommendationActivity.this);
                            }
                            reportExposureEvent(LiveRoomRecommendationActivity.this, "my_carry_live_live_show", "3",
                                    liveBean, recommendItem.getSortOrder(), sourceText);

                        }
                    }
                });
        // This reads the recyclerView field, so it must run after the list view exists, as it does
        // in onAfterCreate after super.onAfterCreate.
        exposureTracker.attachRecyclerView(recyclerView);
    }

    /** 上报曝光事件 */
    static void reportExposureEvent(LiveRoomRecommendationActivity liveRoomRecommendationActivity,
                                    String eventId, String source, DataLiveAssembleBean liveBean,
                                    int sortOrder, String sourceText) {
        // This is a static entry point that reuses the click-tracking path; the event id and the
        // source code passed in decide which event it becomes.
        liveRoomRecommendationActivity.trackRecommendClick(
                eventId, source, liveBean, sortOrder, sourceText);
    }

    /** 触发曝光上报 */
    private void stopExposureTracking() {
        // Despite its name, this keeps the tracker attached and only asks it to schedule a report.
        // showRoomList calls it right after replacing the items.
        if (exposureTracker != null) {
            exposureTracker.scheduleReport();
        }
    }

    /**
     * 启动直播间推荐合集页
     *
     * @param context 上下文
     */
    public static void launch(Context context) {
        // A null context does nothing. When the caller provides a page id, it is passed on as
        // key_source_page.
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, LiveRoomRecommendationActivity.class);
        if (context instanceof UxaPageProvider) {
            intent.putExtra("key_source_page",
                    ((UxaPageProvider) context).getUxaPageId());
        }
        context.startActivity(intent);
    }


    @Override
    protected ListPageView createPageView() {
        return this;
    }

    @Override
    protected boolean canAutoRefresh() {
        return false;
    }

    @Override
    protected RecommendationAdapter createAdapter() {
        // Clicks on adapter views go through the debounced wrapper into handleClick, so rapid
        // repeat taps are filtered before navigation.
        RecommendationAdapter adapter = new RecommendationAdapter(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                handleClick(v);
            }
        });
        // Paging is switched off here and again in onAfterCreate, because the whole page comes
        // from one request.
        adapter.setLoadMoreEnabled(false);
        adapter.setActionListener(this);
        return adapter;
    }

    @Override
    protected AssembleListPresenter createPresenter() {
        return new AssembleListPresenter(this, this);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        // The adapter's category for a position is used as its span. In this two-column grid, 2
        // fills the row and 1 takes half; if the adapter is not yet set, each cell gets 1.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

            @Override
            public int getSpanSize(int position) {
                if (getAdapter() != null)
                    return getAdapter().getItemCategory(position);
                return 1;
            }
        });
        return gridLayoutManager;
    }

    @Override
    protected void onListScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onListScrollStateChanged(recyclerView, newState);
        // Playback pauses as soon as a drag begins and resumes only when scrolling is idle; the
        // settling state leaves playback unchanged.
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            // 滑动中暂停所有播放
            getAdapter().pauseAll();
        } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // 停止滑动恢复播放
            getAdapter().resumeAll();
        }
    }

    @Override
    protected SkeletonParams initSkeletonParams() {
        return new SkeletonParams.a_2()
                .j(swipeToLoadLayout)
                .i(com.solrino.room.R.layout.skeleton_layout_live_card_biserial)
                .d();
    }

    @Override
    public boolean isOpenEdgeToEdge() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This event is logged on every resume, including returns from a room or a "more" page,
        // not just on first open.
        AnalyticsUtil.logEventWithParams(this, "Um_Event_my_carry_live_show", null);
    }

    @Override
    public void onRefresh() {
        // Every refresh reloads all sections; since onLoadMore does nothing, the list is never
        // extended page by page.
        getPresenter().loadAssembleList();
    }

    @Override
    public void onLoadMore() {
        // 不需要加载更多
    }

    @Override
    protected void onAfterCreate() {
        super.onAfterCreate();
        // The cast assumes the list's layout params support margins, or it throws
        // ClassCastException. Each side gets ONE_DP × 5; for example, 15 px when ONE_DP is 3.
        ViewGroup.MarginLayoutParams params =
                (ViewGroup.MarginLayoutParams)
                        this.recyclerView.getLayoutParams();
        params.setMarginStart(DisplayUtils.ONE_DP * HEADER_MARGIN_DP);
        params.setMarginEnd(DisplayUtils.ONE_DP * HEADER_MARGIN_DP);
        setLoadMoreEnable(false);
        initExposureTracking();
        // The first load is started here by hand because canAutoRefresh returns false, and it
        // comes after the tracker is attached.
        onRefresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // View holders are cleared after the base teardown, so the adapter is still in use when
        // super.onDestroy runs.
        getAdapter().clearViewHolders();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DynamicEvent event) {
        // The follow state is pushed to every adapter item for the target id; this only arrives
        // because isBindEventBusHere returns true.
        getAdapter().onFollowChangedAll(event.getTargetId(), event.isFollowed());
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    public boolean canShowMini() {
        return true;
    }

    @Override
    public void showRoomList(DataLiveAssembleList data) {
        // The refresh spinner is stopped before the null check, so a failed or empty load does not
        // leave it spinning.
        if (swipeToLoadLayout != null) {
            swipeToLoadLayout.setRefreshing(false);
        }
        // With null data, the previous adapter items are kept and only the empty view is shown.
        if (data == null) {
            showOrHideEmptyView(true);
            return;
        }

        showOrHideEmptyView(false);
        // The order of sections here is the order on screen. The followed section is always added,
        // the others only when their lists are non-empty, and each one passes a fixed timestamp
        // that ends up on its rows and its "more" entry.
        ArrayList<RecommendItem> items = new ArrayList<>();

        // 添加关注直播间
        appendSectionItems(items, data.getMyFocusLiving(), 0, 18002L);

        // 添加我收藏的直播间
        DataRoomAssembleModelBean collectLiving = data.getMyCollectLiving();
        // These outer checks repeat the non-empty test, so empty saved, notice, rewind or
        // recommendation sections leave no rows at all, not even a header.
        if (collectLiving != null && collectLiving.getRoomAssembleList() != null && collectLiving.getRoomAssembleList()
                .size() > 0) {
            appendSectionItems(
                    items,
                    collectLiving,
                    4,
                    17018L);
        }

        // 添加通知带播
        DataRoomAssembleModelBean beforeLiving = data.getBeforeLiving();
        if (beforeLiving != null && beforeLiving.getRoomAssembleList() != null && beforeLiving.getRoomAssembleList()
                .size() > 0) {
            appendSectionItems(items, beforeLiving, 5, 17008L);
        }
        // 添加带播回看
        DataRoomAssembleModelBean finishedLiving = data.getFinishedLiving();
        if (finishedLiving != null && finishedLiving.getRoomAssembleList() != null && finishedLiving.getRoomAssembleList()
                .size() > 0) {
            appendSectionItems(items, finishedLiving, 6, 0L);
        }

        // 添加直播间推荐
        DataRoomAssembleModelBean recommendLiving = data.getRecommendLiving();
        if (recommendLiving != null && recommendLiving.getRoomAssembleList() != null && recommendLiving.getRoomAssembleList().size() > 0) {
            appendSectionItems(items, recommendLiving, 7, 17008L);
        }

        // The adapter's list is replaced as a whole, so positions reported by the exposure tracker
        // afterwards refer to this new list.
        getAdapter().setItems(items);
        // The title and its show event both use the server's room count, not the number of rows
        // built above.
        updateTitleCount(data.getRoomCount());
        stopExposureTracking();
    }

    @Override
    public void onRoomClick(long roomId, long radioDramaId, long sourceType,
                            DataLiveAssembleBean dataLiveAssembleBean) {
        // Ad data is copied into the jump params only when the room's ad has a non-zero entry
        // message id; otherwise only the drama id and source type are sent.
        JumpParams jumpParams = new JumpParams();
        jumpParams.radioDramaId = radioDramaId;
        jumpParams.sourceType = sourceType;
        if (dataLiveAssembleBean != null && dataLiveAssembleBean.getRoomResp() != null) {
            DataRoomAdv dataRoomAdv = dataLiveAssembleBean.getRoomResp().getRoomAdvCommon();
            if (dataRoomAdv != null && dataRoomAdv.getEntryMessageId() != 0) {
                LiveAdvReporter.Companion.applyAdvToMessage(dataLiveAssembleBean.getRoomResp(), jumpParams);
            }
        }

        JumpServiceLocator.getInstance().getLiveJumpService().jumpToLiveRoom(
                this, getPageName(), roomId, jumpParams);
    }

    @Override
    public String getCurrentPageId() {
        return "my_carry_live";
    }

    /**
     * 处理点击事件
     */
    public void handleClick(View view) {
        // The title's right text opens follow settings for the signed-in account, and the anchor
        // containers open a profile only when their tag holds a Long. Any other view id is
        // ignored.
        if (view.getId() == com.solrino.room.R.id.live_recommendation_title_rightText) {
            JumpServiceLocator.getInstance().getPersonJumpService().openFollowSetting(LiveRoomRecommendationActivity.this,
                    true, ServiceHub.getInstance().getAccountService().getAccountId());
        } else if (view.getId() == com.solrino.room.R.id.live_recommendation_following_drama_anchor_container
                || view.getId() == com.solrino.room.R.id.live_recommendation_live_notice_anchor_container) {
            Object anchorUidObj = view.getTag();
            if (anchorUidObj instanceof Long) {
                openUserProfile((Long) anchorUidObj);
            }
        }
    }

    @Override
    public void onMoreClick(int jumpCategory, int sortOrder, String sourceText, long timestamp) {
        // The arguments change order: sortOrder, the server section type, comes before
        // jumpCategory, the local section code, to match start's signature.
        LiveRoomUnionListActivity.start(this, sortOrder, jumpCategory, sourceText, timestamp);
    }

    /** 更新标题显示在线人数 */
    private void updateTitleCount(int roomCount) {
        HashMap<String, String> countMap = new HashMap<>(2);
        // When the count is positive, it is put in front of the "online" string; for example, 12
        // gives "12" plus that text. Zero or a negative count falls back to the plain title.
        if (roomCount > 0) {
            titleBar.setTiteTextView(
                    roomCount + getString(com.solrino.room.R.string.live_recommendation_title_online));
        } else {
            titleBar.setTiteTextView(getString(com.solrino.room.R.string.live_recommendation_title));
        }
        // The count is reported even when it is zero.
        countMap.put("living_room_sum", String.valueOf(roomCount));
        AnalyticsManager.getInstance().createEventBuilderForPage(this, "consume", "my_carry_live_show")
                .setEventType("7")
                .setParams(countMap)
                .report();
    }

    @Override
    public void onRoomExposed(long roomId, long radioDramaId, DataLiveAssembleBean liveItem,
                              int sortOrder, String sourceText) {
        // This callback sends the live_click event with source "1" and the matching
        // Um_Event_live_click event, so both analytics paths record the same room.
        trackRecommendClick(
                "live_click", "1", liveItem, sortOrder, sourceText);
        trackUmEvent(
                roomId, sortOrder, "Um_Event_live_click");
    }
}
