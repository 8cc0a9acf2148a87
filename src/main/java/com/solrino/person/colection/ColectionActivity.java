/*
 * Shows a user's favorites as a paged, tab-filtered list on top of BaseListMVPActivity, with
 * CollectionPresenter loading the data and CollectionAdapter showing it. start() passes the target
 * uid and the caller's page id, and onAfterCreate reads them, installs the title bar and attaches
 * a scroll tracker that reports radio drama items as they come into view. The selected tab is
 * state shared by several paths: onRefresh builds its filter from it, the title bar's count text
 * reads it, and page-show reports include it. Item clicks arrive through onEvent, and any
 * RefreshEvent on the EventBus reloads the list. Whether the uid is the logged-in account's
 * decides the title, the page ids and the handling of deleted or unusable items.
 */
package com.solrino.person.colection;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import account.ServiceHub;
import analytics3.AnalyticsUtil;
import app.event.EventCallback2;
import refresh.RefreshEvent;
import app.fragment.contract.ParamsCallback;
import chat.JumpServiceLocator;
import uxa.UxaPageProvider;

import com.solrino.base.baseclass.ListPageView;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.common.baselist.BaseListMVPActivity;
import com.solrino.data.home.tab.DataTabResp;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.novel.DataNovelDetailWithUserInfo;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.person.R;
import com.solrino.person.view.NReferTitleLayout;
import com.solrino.sharedbox.analytics.ScrollExposureTracker;
import com.solrino.sharedbox.analytics.radio.RadioReportParams;
import com.solrino.unitydata.TimelineItemResp;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ColectionActivity extends
        BaseListMVPActivity<CollectionPresenter, CollectionAdapter> implements CollectionView, EventCallback2, ParamsCallback {
    public static String PAGE_ID = "Android_ColectionActivity";
    public static String KEY_REQUEST_UID = "request_uid";
    /** Request and jump source of the favorites list opened from the personal center (MyCollectFragment). */
    public static final String TAG_FROM_COLLECTION_MYCENTER = "Android_MyCollectActivity";
    /**
     * Starts as business type 8 in initTitleBar and is replaced when the user picks a tab; type 8
     * means no filter in onRefresh.
     */
    private DataTabResp tabResp;

    private NReferTitleLayout titleLayout;
    /**
     * Defaults to 0 when the intent carries no uid extra.
     */
    private long requestUid;
    private String sourcePage;
    /**
     * Built up by submitParams merges and combined with the base page data in getUxaPageData.
     */
    private HashMap<String, String> uxaData;
    private ScrollExposureTracker scrollTracker;

    /**
     * 上报电台展示埋点
     */
    private void reportRadioShow(String radioId) {
        // uid and member type are added only when an account is logged in; radioId is always sent.
        HashMap<String, String> target = new HashMap<>(4);
        final DataLogin account = ServiceHub.getInstance().getAccountService().getAccount();
        if (account != null) {
            target.put("uid", String.valueOf(account.getUid()));
            final int vipType = account.getMemberType();
            target.put("member_type", String.valueOf(vipType));
        }
        target.put("radioId", radioId);

        AnalyticsManager.getInstance()
                .createEventBuilderForPage(this, "consume", "radio_show")
                .setType("3").setData(target).report();
    }

    /**
     * 处理可见区域变化并上报曝光
     */
    private void reportVisibleRadios(int first, int last) {
        if (getAdapter() == null) {
            return;
        }
        List<TimelineItemResp> data = getAdapter().getItems();
        if (data == null) {
            return;
        }

        // The loop stops at whichever comes first, last or the end of the list, so a visible range
        // that reaches past the adapter's data is cut short rather than throwing.
        int size = data.size();
        StringBuilder builder = new StringBuilder();
        for (int i = first; i <= last && size > i; i++) {
            TimelineItemResp resp = data.get(i);
            if (resp == null) {
                continue;
            }
            int itemType = resp.getItemType();
            // Only items of type 105 and 106, the same types onEvent opens as radio dramas, are
            // counted as radio exposures.
            if (itemType != 106
                    && itemType != 105) {
                continue;
            }
            DataRadioDrama radioDramaResp = resp.getRadioDramaResp();
            if (radioDramaResp != null) {
                builder.append(radioDramaResp.getRadioDramaId()).append("-");
            }
        }
        // Each id is followed by "-", so ids 12 and 34 give "12-34-", and the trailing dash is
        // removed to send "12-34" as one event. When no radio item was visible, nothing is
        // reported.
        if (builder.length() > 1) {
            builder.deleteCharAt(builder.length() - 1);
            reportRadioShow(builder.toString());
        }
    }

    private boolean isMyCollection() {
        // The list is "mine" only when the requested uid equals the current account id; this
        // choice drives the title, the page ids and the delete and unusable handling.
        return requestUid == ServiceHub.getInstance().getAccountService().getAccountId();
    }

    private void initTitleBar() {
        if (isMyCollection()) {
            titleLayout.setTitleBarContent(getString(R.string.my_favorite));
        } else {
            titleLayout.setTitleBarContent(getString(R.string.his_favorite));
        }
        // The count text shows 0 until showTabs installs a callback that supplies the real total.
        titleLayout.setDefaultCountDesc(
                String.format(getString(R.string.purchase_work_total), 0));
        tabResp = new DataTabResp();
        // Business type 8 is the "all" tab, so the first load goes out without a filter.
        tabResp.setBusinessType(8);
    }


    /**
     * 跳转到用户收藏列表
     */
    public static void start(Context context, long uid) {
        Intent intent = new Intent(context, ColectionActivity.class);
        intent.putExtra(KEY_REQUEST_UID, uid);
        // The caller's page id is passed only when the starting context is a UxaPageProvider;
        // otherwise getSourcePageId falls back to this page's own id.
        if (context instanceof UxaPageProvider) {
            intent.putExtra("key_source_page", ((UxaPageProvider) context).getUxaPageId());
        }
        context.startActivity(intent);
    }


    /**
     * Shown for a deleted item in the user's own list: the confirm button only closes the dialog,
     * while the cancel button, labelled as cancelling the favorite, asks the presenter to delete
     * the item.
     */
    private void showDeleteDialog(TimelineItemResp resp) {
        CommonUseDialog dialog = new CommonUseDialog(this);
        dialog.hideTitleView()
                .setCloseBtnVisibility(View.GONE)
                .setMessge(R.string.content_lose_efficacy)
                .setCancelBtnText(R.string.cancle_collection)
                .setConfirmBtnText(R.string.got_it)
                .setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(View v) {
                        dialog.dismiss();
                    }
                }).setCancelClickListener(new CommonUseDialog.OnCancelClickListener() {
            @Override
            public void onCancelClickListener(View v) {
                getPresenter().deleteCollection(resp);
            }
        }).show();
    }

    @Override
    protected CollectionAdapter createAdapter() {
        return new CollectionAdapter(this);
    }

    @Override
    public void appendItems(List<TimelineItemResp> items) {
        // Passes the batch to setItems; an empty batch is skipped so the adapter keeps what it
        // already shows.
        if (getAdapter() != null && items.size() > 0) {
            getAdapter().setItems(items);
        }
    }

    @Override
    protected ListPageView createPageView() {
        return this;
    }

    @Override
    public void showOrHideEmptyView(boolean isEmpty) {
        super.showOrHideEmptyView(isEmpty);
        if (getAdapter() != null) {
            // Clears the adapter when the list is empty, so stale rows do not remain under the
            // empty view.
            if (isEmpty) {
                getAdapter().clearItems();
            }
        }
    }

    @Override
    protected int getEmptyIconResId() {
        return R.drawable.base_icon_empty_dynamic;
    }

    @Override
    protected CollectionPresenter createPresenter() {
        return new CollectionPresenter();
    }

    @Override
    public String getCurrentPageId() {
        if (isMyCollection()) {
            return "my_collection_list";
        }
        return "his_collection_list";
    }

    @Override
    public String getSourcePageId() {
        return (sourcePage == null) ? getCurrentPageId() : sourcePage;
    }

    /**
     * 上报页面展示埋点
     */
    private void reportPageShow(String id) {
        Map<String, String> params = new HashMap<>(2);
        if (tabResp != null) {
            // The tab's biz type is attached only when a tab is set, as tab_type.
            params.put("tab_type", String.valueOf(tabResp.getBizType()));
        }
        AnalyticsManager.getInstance()
                .createEventBuilder("default", id)
                .setType("7")
                .setCurrentPage(getCurrentPageId())
                .setSourcePage(getSourcePageId())
                .setParams(params)
                .report();
        // Only the user's own list sends a second event to AnalyticsUtil, with the current and
        // source page under the Um keys.
        if ("my_collection_list_show".equals(id)) {
            HashMap<String, String> eventParams = new HashMap<>(2);
            eventParams.put("Um_Key_NowPage", getCurrentPageId());
            eventParams.put("Um_Key_SourcePage", getSourcePageId());
            AnalyticsUtil.logEventWithParams(this, "Um_Event_my_collection_list_show", eventParams);
        }
    }

    @Override
    public boolean canShowMini() {
        return true;
    }

    @Override
    public void onEvent(int eventType, Object object) {
        // Event types map to actions: 1 opens a live room, 4 opens content stats, 8 opens a novel,
        // and 105 and 106 open a radio drama's comments; any other type is ignored.
        switch (eventType) {
            case 1:
                if (object != null && object instanceof DataLiveRoomInfo) {
                    JumpServiceLocator.getInstance().getLiveJumpService().jumpToLiveRoom(this, PAGE_ID, ((DataLiveRoomInfo) object).getRoomId(), 18005L);
                }
                break;
            case 4:
                JumpServiceLocator.getInstance().getVideoJumpService().openContentStats(this, (TimelineItemResp) object, 10);
                break;
            case 8:
                if (object instanceof TimelineItemResp) {
                    // Deleted and unusable items are intercepted only in the user's own list; on
                    // another user's list the same items are opened normally.
                    if (isMyCollection() && ((TimelineItemResp) object).isDelete()) {
                        showDeleteDialog((TimelineItemResp) object);
                        return;
                    }
                    if (isMyCollection() && ((TimelineItemResp) object).isUnUsable()) {
                        ToastUtils.show4(getResources().getString(R.string.unusable));
                        return;
                    }
                    DataNovelDetailWithUserInfo vipDetailInfo = ((TimelineItemResp) object).getNovelResp();
                    if (vipDetailInfo != null) {
                        JumpServiceLocator.getInstance().getNovelJumpService().openNovelDetail(this, PAGE_ID, vipDetailInfo);
                    }
                }
                break;
            case 105:
            case 106:
                if (object instanceof TimelineItemResp) {
                    if (isMyCollection() && ((TimelineItemResp) object).isDelete()) {
                        showDeleteDialog((TimelineItemResp) object);
                        return;
                    }
                    if (isMyCollection() && ((TimelineItemResp) object).isUnUsable()) {
                        ToastUtils.show4(getResources().getString(R.string.unusable));
                        return;
                    }

                    DataRadioDrama radioDrama = ((TimelineItemResp) object).getRadioDramaResp();
                    if (radioDrama != null) {
                        // The presenter is told about the click before the comment page is opened.
                        getPresenter().onRadioDramaClick(radioDrama);
                        JumpServiceLocator.getInstance().getRadioJumpService().openRadioComment(this, radioDrama.getRadioDramaId(), 1, "", radioDrama.getBizType());

                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshEvent event) {
        onRefresh();
    }

    @Override
    protected void onAfterCreate() {
        super.onAfterCreate();
        // The extras must be read before initTitleBar, because isMyCollection compares requestUid
        // to choose the title.
        sourcePage = getIntent().getStringExtra("key_source_page");
        requestUid = getIntent().getLongExtra(KEY_REQUEST_UID, 0);
        titleLayout = new NReferTitleLayout(this);
        setTopView(titleLayout);
        initTitleBar();

        // The tracker passes the first and last visible positions to reportVisibleRadios, which
        // turns them into one radio exposure event.
        scrollTracker = new ScrollExposureTracker();
        scrollTracker.setListener((first, last) ->
                reportVisibleRadios(first, last)
        );
        scrollTracker.attachRecyclerView(recyclerView);
    }

    @Override
    public void showTabs(List<DataTabResp> tabs, long totalCount) {
        // Returns without effect if tabs arrive before onAfterCreate has created the title bar.
        if (titleLayout == null) {
            return;
        }
        titleLayout.setShowFilterSwitch(true);
        titleLayout.setShowFilterButton(true);
        titleLayout.setIReferProtelBarCompat(new NReferTitleLayout.TitleCallback() {
            @Override
            public void onTabSelected(DataTabResp tab) {
                // The tab is stored before refreshing starts, so onRefresh, which builds its
                // request from tabResp, uses the new filter.
                tabResp = tab;
                swipeToLoadLayout.setRefreshing(true);

                if (isMyCollection()) {
                    reportPageShow("my_collection_list_show");
                } else {
                    reportPageShow("his_collection_list_show");
                }

            }

            @Override
            public String getCountDesc() {
                // The text is chosen by business type: 8 all, 4 album, 5 radio player and 3 novel.
                // A missing tab or any other type uses the "all" text, and totalCount is the value
                // passed to showTabs.
                if (tabResp == null) {
                    return String.format(getString(R.string.favorite_all_work_count), totalCount);
                }
                if (tabResp.getBusinessType() == 8) {
                    return String.format(getString(R.string.favorite_all_work_count), totalCount);
                } else if (tabResp.getBusinessType() == 4) {
                    return String.format(getString(R.string.favorite_album_work_count), totalCount);
                } else if (tabResp.getBusinessType() == 5) {
                    return String.format(getString(R.string.favorite_radio_player_work_count), totalCount);
                } else if (tabResp.getBusinessType() == 3) {
                    return String.format(getString(R.string.favorite_novel_work_count), totalCount);
                }
                return String.format(getString(R.string.favorite_all_work_count), totalCount);
            }

            @Override
            public List<DataTabResp> getTabs() {
                return tabs;
            }
        });

    }

    @Override
    public HashMap<String, String> getUxaPageData() {
        // Returns a new HashMap built from the merge of uxaData and the base page data.
        return new HashMap<>(RadioReportParams.mergeParams(uxaData, super.getUxaPageData()));
    }

    @Override
    public void submitParams(HashMap<String, String> maps) {
        uxaData = RadioReportParams.mergeParams(uxaData, maps);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports a page show on every resume, not only the first.
        if (isMyCollection()) {
            reportPageShow("my_collection_list_show");
        } else {
            reportPageShow("his_collection_list_show");
        }
    }

    @Override
    public void onDeleteSuccess() {
        swipeToLoadLayout.setRefreshing(true);
    }

    @Override
    public void onRefresh() {
        // Tab type 8, or no tab, loads with a null filter, meaning all favorites. Any other tab
        // sends its biz type as a string, for example a type 5 tab sends
        // String.valueOf(getBizType()).
        if (tabResp != null && tabResp.getBusinessType() != 8) {
            getPresenter().resetAndLoad(requestUid, String.valueOf(tabResp.getBizType()));
        } else {
            getPresenter().resetAndLoad(requestUid, null);
        }
    }

    @Override
    public void onLoadMore() {
        // Takes no arguments, so the next page depends on what the presenter kept from the last
        // resetAndLoad.
        getPresenter().requestCollectionPage();
    }
}
