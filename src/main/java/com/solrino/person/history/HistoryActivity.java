/*
 * Shows the user's browsing history as a refreshable, paged list and lets the user switch into a
 * selection mode to delete entries. The title bar's filter switch toggles that mode: when on, the
 * bottom bar is shown and installed as downloadHelper, pull-to-refresh is turned off, and taps
 * select entries instead of opening them. The presenter loads data (onRefresh with the current
 * tab's filter, onLoadMore for further pages) and hands it back through refreshItems and
 * removeDeleted, which rebuild downloadItems, one selection model per listed entry. getItemData
 * maps each entry to a payload and getItemId maps that payload to an id, which selection and
 * deletion both use.
 */
package com.solrino.person.history;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import chat.JumpServiceLocator;

import account.ServiceHub;

import analytics3.AnalyticsUtil;

import skin.support.SkinCompat;

import com.solrino.base.baseclass.ListPageView;
import com.solrino.base.baseclass.mvp.OnItemClickListener;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.collect.dbdownload.DownloadItem;
import com.solrino.collect.miniplayer.MiniPlayerManager;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.common.analytics.AnalyticsTracker;
import com.solrino.common.baselist.BaseListMVPActivity;
import com.solrino.data.audio.DataAudioResp;
import com.solrino.data.home.tab.DataTabResp;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.novel.DataNovelDetailWithUserInfo;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.data.radio.DataRadioDramaSet;
import com.solrino.person.R;
import com.solrino.person.down.DownloadHelper;
import com.solrino.person.view.NReferBottomBarView;
import com.solrino.person.view.NReferTitleLayout;
import com.solrino.router.jump.extra.RadioJumpExtra;
import com.solrino.unitydata.TimelineItemResp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import uxa.UxaPageProvider;

public class HistoryActivity extends BaseListMVPActivity<HistoryPresenter, HistoryListAdapter> implements
        HistoryView {

    @Override
    public String getCurrentPageId() {
        return "my_visit_history_list";
    }
    /**
     * Tab whose filter drives onRefresh and the page-view analytics; it starts as the "all" tab
     * built in initTitleBar and is replaced on each tab selection.
     */
    private DataTabResp selectedTab;
    /**
     * Passed as the page tag to the live and novel jump services.
     */
    public static String PAGE_TAG = "Android_HistoryActivity";
    private NReferTitleLayout titleLayout;
    /**
     * Non-null only while selection mode is on; the item click listeners check it to choose
     * between selecting and opening an entry.
     */
    private DownloadHelper downloadHelper;
    private NReferBottomBarView bottomBarView;
    /**
     * Selection models parallel to the listed entries, rebuilt in refreshItems and removeDeleted;
     * handed to the bottom bar and copied out for select-all.
     */
    private List<DownloadItem> downloadItems = new ArrayList<>();
    /**
     * Page id of the caller, read from the intent in onAfterCreate; it may be null, in which case
     * getSourcePageId falls back to this page's id.
     */
    private String sourcePageId;
    private NReferTitleLayout.FilterListener titleBarListener = new NReferTitleLayout.FilterListener() {
        @Override
        public void onFilterChecked(boolean checked) {
            // Entering selection mode: the bottom bar itself serves as the DownloadHelper, and
            // pull-to-refresh stays off while entries are being selected.
            if (checked) {
                bottomBarView.setVisibility(View.VISIBLE);
                HistoryActivity.this.setDownloadHelper(bottomBarView);
                HistoryActivity.this.setRefreshEnable(false);
                MiniPlayerManager.getInstance().updateCurrentPlayerStatus(500);
            } else {
                // Leaving selection mode resets the bar and clears the adapter's selection, so no
                // earlier selection carries over into the next session.
                bottomBarView.setVisibility(View.GONE);
                bottomBarView.reset();
                HistoryActivity.this.setDownloadHelper(null);
                HistoryActivity.this.setRefreshEnable(true);
                getAdapter().clearSelection();
                MiniPlayerManager.getInstance().updatePlayerProgress(500);
            }
        }
    };

    /**
     * Stores the caller's page id in the intent when the context provides one, so this page's
     * analytics events can name their source page.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, HistoryActivity.class);
        if (context instanceof UxaPageProvider) {
            intent.putExtra("key_source_page", ((UxaPageProvider) context).getUxaPageId());
        }
        context.startActivity(intent);
    }

    @Override
    protected void onAfterCreate() {
        super.onAfterCreate();

        // Null when the activity was started without launch() or from a context that is not a
        // UxaPageProvider.
        sourcePageId = getIntent().getStringExtra("key_source_page");

        titleLayout = new NReferTitleLayout(this);
        titleLayout.setShowFilterSwitch(true);
        setTopView(titleLayout);
        initTitleBar();
        // The bottom bar stays hidden until selection mode starts; registering it with SkinCompat
        // lets it follow skin changes.
        bottomBarView = new NReferBottomBarView(this);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        bottomBarView.setLayoutParams(params);
        setBottomView(bottomBarView);
        bottomBarView.setVisibility(View.GONE);
        SkinCompat.register(this, bottomBarView);
        // Select-all asks this activity for the items, which also toggles the adapter's select-all
        // state; delete goes through the confirmation dialog.
        bottomBarView.setBottomSelectListener(new NReferBottomBarView.BottomSelectListener() {
            @Override
            public List<DownloadItem> getAllItems(boolean isSelectALl) {
                return getSelectedDownloadItems(isSelectALl);
            }

            @Override
            public void deleteItems(List<DownloadItem> items) {
                showDeleteDialog(items);
            }
        });

        getAdapter().setOnItemClickListener2(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                TimelineItemResp itemResp = getAdapter().getItem(position);
                if (itemResp == null) {
                    return;
                }
                int itemType = itemResp.getItemType();
                // In selection mode a tap toggles the entry's selection instead of navigating.
                if (null != downloadHelper) {
                    handleItemClick(itemType, itemResp, false);
                    return;
                }
                // Each branch reads the payload for its item type and opens the matching screen;
                // unknown types and missing payloads do nothing.
                switch (itemType) {
                    // live room
                    case 1: {
                        DataLiveRoomInfo liveRoomInfo = itemResp.getRoomResp();
                        if (liveRoomInfo != null) {
                            JumpServiceLocator.getInstance().getLiveJumpService().jumpToLiveRoom(HistoryActivity.this,
                                    PAGE_TAG, liveRoomInfo.getRoomId(), 18005L);
                            HashMap<String, String> map = new HashMap<>(1);
                            map.put("living_room", String.valueOf(liveRoomInfo.getId()));
                            // Reports the click with the room's id, this page's id and the source
                            // page id.
                            AnalyticsTracker.trackWithParamsNoContext("consume", "live_work_click",
                                    "1", map, HistoryActivity.this.getCurrentPageId(),
                                    HistoryActivity.this.getSourcePageId());
                        }
                        break;
                    }
                    // novels
                    case 8:
                    case 23: {
                        DataNovelDetailWithUserInfo novelResp = itemResp.getNovelResp();
                        if (novelResp != null) {
                            JumpServiceLocator.getInstance().getNovelJumpService().openNovelDetail(
                                    HistoryActivity.this, PAGE_TAG, novelResp);
                        }
                        break;
                    }
                    // items opened through the video page
                    case 4:
                    case 12:
                    case 13:
                    case 107: {
                        JumpServiceLocator.getInstance().getVideoJumpService().openContentReply(
                                HistoryActivity.this, itemResp, 22,
                                ServiceHub.getInstance().getAccountService().getAccountId());
                        break;
                    }
                    // audio
                    case 37: {
                        ServiceHub.getInstance().getAudioModuleService().jumpToAudioPlayer(HistoryActivity.this,
                                itemResp, 22);
                        break;
                    }
                    // radio drama sets
                    case 105:
                    case 106:
                    case 108:
                    case 109: {
                        DataRadioDramaSet setResp = itemResp.getRadioDramaSetResp();
                        if (setResp != null && setResp.getOriginRadioDramaResp() != null) {
                            DataRadioDrama radioDrama = setResp.getOriginRadioDramaResp();
                            // Single entries open the player at the specific set; other entries
                            // open the episode view of the origin drama. In both cases the
                            // presenter reports the click afterwards.
                            if (itemResp.isItemTypeSingle()) {
                                JumpServiceLocator.getInstance().getRadioJumpService().openRadioWithExtra(
                                        HistoryActivity.this, getPageName(),
                                        setResp.getSetId(), setResp.getOriginRadioId(),
                                        RadioJumpExtra.build().
                                                setBizType(radioDrama.getBizType()));
                            } else {
                                JumpServiceLocator.getInstance().getRadioJumpService().openRadioEpisode(
                                        HistoryActivity.this, setResp.getOriginRadioId(), radioDrama.getBizType());
                            }
                            getPresenter().reportRadioClick(setResp);
                        }
                        break;
                    }
                    default:
                        break;
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {
                TimelineItemResp itemResp = getAdapter().getItem(position);
                if (itemResp == null) {
                    return;
                }
                int itemType = itemResp.getItemType();
                // A long press only acts in selection mode, where it offers to delete that one
                // entry.
                if (null != downloadHelper) {
                    handleItemClick(itemType, itemResp, true);
                }

            }
        });
    }

    /**
     * A non-null helper enters selection mode and null leaves it. toggleSelectMode flips the
     * adapter's state rather than setting it, so calls must alternate between non-null and null to
     * keep the adapter in step.
     */
    public void setDownloadHelper(DownloadHelper downloadHelper) {
        this.downloadHelper = downloadHelper;
        getAdapter().toggleSelectMode();
        getAdapter().notifyDataSetChanged();
    }

    private void initTitleBar() {
        if (titleLayout != null) {
            titleLayout.setTitleBarContent(getString(R.string.mission_history));
            titleLayout.setFilterListener(titleBarListener);

        }
        // Starts with a built-in tab so that onRefresh requests the unfiltered history before any
        // tab list arrives.
        selectedTab = new DataTabResp();
        // 8 marks the "all" tab
        selectedTab.setBusinessType(8);
    }


    @Override
    public void showTabs(final List<DataTabResp> tabList, long selectBusinessType) {
        if (titleLayout == null) {
            return;
        }

        titleLayout.setShowFilterSwitch(true);
        // Gives the title bar the presenter's tab list and handles tab selection.
        titleLayout.setIReferProtelBarCompat(new NReferTitleLayout.TitleCallback() {
            @Override
            public String getCountDesc() {
                return null;
            }

            @Override
            public List<DataTabResp> getTabs() {
                return tabList;
            }

            @Override
            public void onTabSelected(DataTabResp resp) {
                // Switching to a different biz type drops the current selection and the selection
                // models, because the list is about to be reloaded; reselecting the same type
                // keeps them.
                if (selectedTab != null && selectedTab.getBizType() != resp.getBizType()) {
                    if (getAdapter() != null) {
                        getAdapter().clearSelection();
                    }
                    if (bottomBarView != null) {
                        bottomBarView.reset();
                    }
                    downloadItems.clear();
                }
                selectedTab = resp;
                // Starts the refresh indicator for the reload with the new tab, then reports a
                // page view tagged with the new tab.
                swipeToLoadLayout.setRefreshing(true);
                reportPageShow("my_visit_history_list_show");
            }
        });
    }

    @Override
    public void setEmptyState(boolean isEmpty) {
        if (titleLayout != null) {
            if (isEmpty) {
                titleLayout.setRightVisibility(View.GONE);
            } else {
                titleLayout.setRightVisibility(View.VISIBLE);
            }
        }
    }

    public void showDeleteDialog(final List<DownloadItem> items) {
        // Does nothing for a destroyed activity or for a null or empty list. On confirm, the
        // presenter deletes the entries and the selection and bottom bar are reset; the shown list
        // changes only when removeDeleted is called.
        if (!isDestoryed() && items != null && items.size() > 0) {
            new CommonUseDialog(this).
                    hideTitleView()
                    .setMessge(R.string.del_history_task_des)
                    .setConfirmBtnText(R.string.common_confirm)
                    .setCancelBtnText(R.string.common_cancel)
                    .setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                        @Override
                        public void onConfirmClick(View v) {
                            getPresenter().deleteHistory(items);
                            if (getAdapter() != null) {
                                getAdapter().clearSelection();
                            }
                            if (bottomBarView != null) {
                                bottomBarView.reset();
                            }
                        }
                    })
                    .show();
        }

    }

    @Override
    protected int getEmptyIconResId() {
        return R.drawable.base_icon_empty_dynamic;
    }

    @Override
    protected HistoryPresenter createPresenter() {
        return new HistoryPresenter();
    }

    @Override
    protected HistoryListAdapter createAdapter() {
        // Starts empty; items arrive through refreshItems.
        return new HistoryListAdapter(null);
    }

    @Override
    protected ListPageView createPageView() {
        // The activity itself acts as the list page view.
        return this;
    }


    @Override
    public void onRefresh() {
        // Business type 8, the "all" tab, sends a null filter. Any other tab filters by its biz
        // type as a string, so a tab with biz type 37 sends "37".
        if (null != selectedTab && selectedTab.getBusinessType() != 8) {
            getPresenter().searchHistory(String.valueOf(selectedTab.getBizType()));
        } else {
            getPresenter().searchHistory(null);
        }
    }

    @Override
    public void onLoadMore() {
        // The presenter keeps the pagination state.
        getPresenter().loadHistory();
    }

    @Override
    public void refreshItems(List<TimelineItemResp> tabs) {
        if (getAdapter() != null) {
            getAdapter().setItems(tabs);
        }
        downloadItems.clear();
        for (TimelineItemResp itemResp : tabs) {
            int bizType = itemResp.getBizType();
            // The payload is looked up by the entry's biz type. For radio drama sets, the
            // selection type is the set's own biz type for record sets and the origin drama's biz
            // type otherwise. Entries with no payload get id 0.
            Object itemData = getItemData(bizType, itemResp);
            if (itemData instanceof DataRadioDramaSet) {
                DataRadioDramaSet setResp = (DataRadioDramaSet) itemData;
                bizType = setResp.isRecordSet() ? setResp.getBizType() :
                        setResp.getOriginRadioDramaResp().getBizType();
            }
            long itemId = getItemId(itemData);
            DownloadItem downloadItem = new DownloadItem(itemId, bizType);
            downloadItem.setData(itemResp);
            downloadItems.add(downloadItem);
        }
        // The bottom bar receives the rebuilt list, so its selectable items match the new
        // contents.
        bottomBarView.updateSelectedItems(downloadItems);
    }

    @Override
    public boolean canShowMini() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports a page view on every resume, tagged with the current tab.
        reportPageShow("my_visit_history_list_show");
    }

    private void reportPageShow(String event) {
        // Sends two reports: one to AnalyticsManager with the given event and the tab type, and
        // one to AnalyticsUtil under a fixed event name with the current and source page ids,
        // whatever event was passed.
        Map<String, String> reportParam = new HashMap<>(2);
        if (null != selectedTab) {
            reportParam.put("tab_type", String.valueOf(selectedTab.getBizType()));
        }
        AnalyticsManager.getInstance()
                .createEventBuilder("default", event)
                .setEventType("7")
                .setCurrentPage(getCurrentPageId())
                .setSourcePage(getSourcePageId())
                .setExtras(reportParam)
                .report();
        HashMap<String, String> umParam = new HashMap<>(2);
        umParam.put("Um_Key_NowPage", getCurrentPageId());
        umParam.put("Um_Key_SourcePage", getSourcePageId());
        AnalyticsUtil.logEventWithParams(this, "Um_Event_my_visit_history_list_show", umParam);
    }

    @Override
    public String getSourcePageId() {
        // Falls back to this page's id when the intent carried no source page.
        return sourcePageId == null ? getCurrentPageId() : sourcePageId;
    }

    private void handleItemClick(int itemType, TimelineItemResp itemResp, boolean isLongClick) {
        // Builds the same kind of selection model as refreshItems, but keyed by the item type
        // passed in from the click listener.
        Object data = getItemData(itemType, itemResp);
        if (null != data && data instanceof DataRadioDramaSet) {
            DataRadioDramaSet dataRadioDramaSet = (DataRadioDramaSet) data;
            itemType = dataRadioDramaSet.isRecordSet() ?
                    dataRadioDramaSet.getBizType() : dataRadioDramaSet.getOriginRadioDramaResp().getBizType();
        }
        long itemId = getItemId(data);
        DownloadItem downloadItem = new DownloadItem(itemId, itemType);
        downloadItem.setData(itemResp);
        // In selection mode a long press skips selection and asks to delete just this entry.
        if (isLongClick) {
            List<DownloadItem> items = new ArrayList<>();
            items.add(downloadItem);
            showDeleteDialog(items);
            return;
        }
        // The helper and the adapter are updated with the same id so they stay in sync; entries
        // without a payload all share id 0.
        downloadHelper.onSelectChanged(itemId, downloadItem);
        getAdapter().toggleItemSelection(itemId);
        getAdapter().notifyDataSetChanged();
    }

    /**
     * Maps an item type to its payload: a live room, a novel, a radio drama set (only when it has
     * an origin drama), the audio payload, or the timeline entry itself. It returns null for any
     * other type or when the payload is missing.
     */
    private Object getItemData(int itemType, TimelineItemResp itemResp) {
        Object data = null;
        switch (itemType) {
            // live room
            case 1:
                DataLiveRoomInfo liveRoomInfo = itemResp.getRoomResp();
                if (liveRoomInfo != null) {
                    data = liveRoomInfo;
                }
                break;
            // novels
            case 8:
            case 23:
                DataNovelDetailWithUserInfo novelResp = itemResp.getNovelResp();
                if (novelResp != null) {
                    data = novelResp;
                }
                break;
            // radio drama sets
            case 105:
            case 106:
            case 108:
            case 109:
                DataRadioDramaSet setResp = itemResp.getRadioDramaSetResp();
                if (setResp != null && setResp.getOriginRadioDramaResp() != null) {
                    data = setResp;
                }
                break;
            // audio
            case 37:
                data = itemResp.getAudioResp();
                break;
            // items identified by the timeline entry itself
            case 4:
            case 12:
            case 13:
            case 107: {
                data = itemResp;
                break;
            }
            default:
                break;
        }
        return data;
    }

    /**
     * Returns 0 when data is null or of no listed class. Radio drama sets use the set id for
     * record sets and the origin radio id otherwise; timeline entries use their video resource id.
     */
    private long getItemId(Object data) {
        long itemId = 0;
        if (data != null) {
            if (data instanceof DataLiveRoomInfo) {
                DataLiveRoomInfo liveRoomInfo = (DataLiveRoomInfo) data;
                itemId = liveRoomInfo.getRoomId();
            } else if (data instanceof DataNovelDetailWithUserInfo) {
                DataNovelDetailWithUserInfo novelResp = (DataNovelDetailWithUserInfo) data;
                itemId = novelResp.getNovelId();
            } else if (data instanceof DataRadioDramaSet) {
                DataRadioDramaSet setResp = (DataRadioDramaSet) data;
                itemId = setResp.isRecordSet() ? setResp.getSetId() : setResp.getOriginRadioId();
            } else if (data instanceof TimelineItemResp) {
                TimelineItemResp itemResp = (TimelineItemResp) data;
                itemId = itemResp.getVideoResId();
            } else if (data instanceof DataAudioResp) {
                DataAudioResp audioResp = (DataAudioResp) data;
                itemId = audioResp.getId();
            }
        }
        return itemId;
    }

    /**
     * Every call toggles the adapter's select-all state. Only when isSelectALl is true does it
     * return the items, as a copy of downloadItems; otherwise it returns null.
     */
    public List<DownloadItem> getSelectedDownloadItems(boolean isSelectALl) {
        if (getAdapter() != null) {
            getAdapter().toggleSelectAll();
            getAdapter().notifyDataSetChanged();
        }
        if (!isSelectALl) {
            return null;
        }
        return new ArrayList<>(downloadItems);
    }

    @Override
    public void removeDeleted(List<DownloadItem> items) {
        List<TimelineItemResp> deleteds = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            DownloadItem downloadItem = items.get(i);
            Object data = downloadItem.getData();
            if (data instanceof TimelineItemResp) {
                deleteds.add((TimelineItemResp) data);
            }
        }
        List<TimelineItemResp> resps = getAdapter().getItems();
        // removeAll matches by equals, so an entry is removed only when the adapter holds an equal
        // object.
        resps.removeAll(deleteds);
        downloadItems.clear();
        for (TimelineItemResp itemResp : resps) {
            int bizType = itemResp.getBizType();
            Object itemData = getItemData(bizType, itemResp);
            if (itemData instanceof DataRadioDramaSet) {
                DataRadioDramaSet setResp = (DataRadioDramaSet) itemData;
                bizType = setResp.isRecordSet() ? setResp.getBizType() :
                        setResp.getOriginRadioDramaResp().getBizType();
            }
            long itemId = getItemId(itemData);
            DownloadItem downloadItem = new DownloadItem(itemId, bizType);
            downloadItem.setData(itemResp);
            downloadItems.add(downloadItem);
        }
        getAdapter().notifyDataSetChanged();
        if (titleLayout != null) {
            // Triggers the title bar's right edit control after the list has been rebuilt.
            titleLayout.clickRightEdit();
        }
    }
}
