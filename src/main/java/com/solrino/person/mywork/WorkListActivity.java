/*
 * Shows one user's works as a paged list, with a title bar that holds a tab selector and a
 * main-role filter. The uid, source page, display name and starting tab arrive in the launch
 * Intent and are read in onAfterCreate. The presenter is asked to load data in onRefresh and
 * onLoadMore, and it answers through the WorkListView callbacks. tabResp is shared state: the
 * title bar, refresh, count text and analytics all read it, and onTabSelected replaces it. Row
 * clicks come back through onEvent, which opens the matching live, novel, radio or video screen.
 */
package com.solrino.person.mywork;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.event.EventCallback2;

import chat.JumpServiceLocator;

import account.ServiceHub;

import analytics3.AnalyticsUtil;

import com.solrino.base.baseclass.ListPageView;
import com.solrino.base.utils.DensityUtils;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.common.baselist.BaseListMVPActivity;
import com.solrino.data.home.tab.DataTabResp;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.novel.DataNovelDetailWithUserInfo;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.person.R;
import com.solrino.person.view.NReferTitleLayout;
import com.solrino.unitydata.TimelineItemResp;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import uxa.UxaPageProvider;

/**
 * 我的---个人作品
 *
 */
public class WorkListActivity extends BaseListMVPActivity<WorkListPresenter, TimelineWorkAdapter>
        implements WorkListView, EventCallback2 {

    /**
     * Intent extra keys and a tag that is also passed to the jump services as the caller name.
     */
    public static String TAG = "Android_WorkListActivity";
    public static String REQUEST_UID_KEY = "request_uid";
    public static String REQUEST_NAME_KEY = "request_name";
    public static String DEFAULT_CONTENT_TYPE_KEY = "default_content_type";

    /**
     * Owner of the listed works. When the extra is missing it is 0, and isSelf compares it with
     * the logged-in account id.
     */
    private  long uid;//作品所属

    private String sourcePage;
    private String requestName;
    private DataTabResp tabResp;
    private NReferTitleLayout titleLayout;

    /**
     * Each start method puts the uid, and the optional name and tab, into the Intent. When the
     * caller provides a UXA page id, that id is stored as the source page for analytics.
     */
    public static void start(Context context, long uid){
        Intent intent = new Intent(context,WorkListActivity.class);
        intent.putExtra(REQUEST_UID_KEY,uid);
        if (context instanceof UxaPageProvider) {
            intent.putExtra("key_source_page", ((UxaPageProvider) context).getUxaPageId());
        }
        context.startActivity(intent);
    }

    public static void startWithTab(Context context, long uid, DataTabResp tabResp) {
        Intent intent = new Intent(context, WorkListActivity.class);
        intent.putExtra(REQUEST_UID_KEY, uid);
        intent.putExtra(DEFAULT_CONTENT_TYPE_KEY, tabResp);
        if (context instanceof UxaPageProvider) {
            intent.putExtra("key_source_page", ((UxaPageProvider) context).getUxaPageId());
        }
        context.startActivity(intent);
    }

    public static void startWithName(Context context, long uid, String name, DataTabResp tabResp) {
        Intent intent = new Intent(context, WorkListActivity.class);
        intent.putExtra(REQUEST_UID_KEY, uid);
        intent.putExtra(REQUEST_NAME_KEY, name);
        intent.putExtra(DEFAULT_CONTENT_TYPE_KEY, tabResp);
        if (context instanceof UxaPageProvider) {
            intent.putExtra("key_source_page", ((UxaPageProvider) context).getUxaPageId());
        }
        context.startActivity(intent);
    }

    /**
     * Picks the title from isSelf and requestName. Another user with an empty name gets the
     * generic "his work" string. A missing tab is replaced by a new DataTabResp with business type
     * 8 and a zero total, so later reads of tabResp see that default.
     */
    private void refreshTitleBar(){
        if(isSelf()){
            titleLayout.setTitleBarContent(getString(R.string.my_work));
        }else {
            if(!TextUtils.isEmpty(requestName)){
                titleLayout.setTitleBarContent(getString(R.string.he_work,requestName));
            }else {
                titleLayout.setTitleBarContent(getString(R.string.his_work));
            }
        }

        // 使用 tabResp 来驱动顶部 title 和筛选 pill
        if (tabResp == null) {
            tabResp = new DataTabResp();
            tabResp.setBusinessType(8);
            titleLayout.setDefaultCountDesc(String.format(getString(R.string.purchase_work_total), 0));
        } else {
            titleLayout.setTvContentType(tabResp);
        }

        // Gives the title bar the swipe layout, so its tab and filter controls can drive
        // refreshes.
        titleLayout.setRefreshView(this.swipeToLoadLayout);

    }

    /**
     * Intent extras must be read before refreshTitleBar, because the title depends on uid,
     * requestName and tabResp. The adapter also gets the uid through setSelectedSetId.
     */
    @Override
    protected void onAfterCreate() {
        super.onAfterCreate();

        uid = getIntent().getLongExtra(REQUEST_UID_KEY,0);
        sourcePage = getIntent().getStringExtra("key_source_page");
        requestName = getIntent().getStringExtra(REQUEST_NAME_KEY);
        tabResp = (DataTabResp) getIntent().getSerializableExtra(DEFAULT_CONTENT_TYPE_KEY);
        titleLayout = new NReferTitleLayout(this);
        titleLayout.setShowFilterSwitch(true);
        titleLayout.setTitleBarMarquee();
        titleLayout.setShowOnlyMain(true);
        setTopView(titleLayout);
        getAdapter().setSelectedSetId(uid);
        refreshTitleBar();
        // Adds 10dp of bottom space under the last item only, by comparing the child position with
        // the adapter's last index.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                if (parent.getChildPosition(view) ==getAdapter().getItemCount()-1){
                    outRect.bottom = DensityUtils.dip2px(WorkListActivity.this,10f);
                }
            }
        });

    }

    /**
     * Called with the tab list and the total count. It does nothing if the title bar was never
     * created.
     */
    @Override
    public void showTabs(List<DataTabResp> tabs, long count) {
        if (titleLayout == null) {
            return;
        }
        titleLayout.setIReferProtelBarCompat(new NReferTitleLayout.TitleCallback() {
            @Override
            public List<DataTabResp> getTabs() {
                return tabs;
            }

            // Reads tabResp when it is called, not when the callback is built, so the text follows
            // the latest selected tab. Each business type maps to its own count string. Example:
            // type 4 with count 12 formats the album-count string with 12. Any unlisted type uses
            // the purchase total string.
            @Override
            public String getCountDesc() {
                if (tabResp == null) {
                    return String.format(getString(R.string.work_all_work_count), count);
                } else {
                    if (tabResp.getBusinessType() == 8) {
                        return String.format(getString(R.string.work_all_work_count), count);
                    } else if (tabResp.getBusinessType() == 4) {
                        return String.format(getString(R.string.work_album_work_count), count);
                    } else if (tabResp.getBusinessType() == 5) {
                        return String.format(getString(R.string.work_radio_player_work_count), count);
                    } else if (tabResp.getBusinessType() == 3) {
                        return String.format(getString(R.string.work_novel_work_count), count);

                    }else if (tabResp.getBusinessType() == 1) {
                        return String.format(getString(R.string.work_live_room_count), count);
                    }else if (tabResp.getBusinessType() == 6) {
                        return String.format(getString(R.string.work_vedio_count), count);
                    } else {
                        return String.format(getString(R.string.purchase_work_total), count);
                    }
                }
            }

            // tabResp is stored before refreshing starts because onRefresh reads it to choose the
            // filter. The page-show event is then sent again for the new tab.
            @Override
            public void onTabSelected(DataTabResp tab) {
                tabResp = tab;
                swipeToLoadLayout.setRefreshing(true);
                if (isSelf()) {
                    trackPageShow("my_work_list_show");
                } else {
                    trackPageShow("his_work_list_show");
                }
            }
        });
    }

    @Override
    public void onLoadMore() {
        getPresenter().loadWorkList();
    }

    /**
     * Passes a null type filter for a missing tab or business type 8. Otherwise it passes the
     * tab's bizType as a string, which starts a new list for the owner's uid.
     */
    @Override
    public void onRefresh() {
        if (tabResp == null || tabResp.getBusinessType() == 8) {
            getPresenter().resetAndLoad(uid, null);
        } else {
            getPresenter().resetAndLoad(uid, String.valueOf(tabResp.getBizType()));
        }
    }

    @Override
    protected ListPageView createPageView() {
        return this;
    }

    @Override
    protected WorkListPresenter createPresenter() {
        return new WorkListPresenter();
    }

    @Override
    protected TimelineWorkAdapter createAdapter() {
        return new TimelineWorkAdapter(this);
    }

    @Override
    public String getCurrentPageId() {
        if (isSelf())
            return "my_work_list";
        else
            return "his_work_list";
    }

    /**
     * Uses the current page id when the launch Intent carried no source page.
     */
    @Override
    public String getSourcePageId() {
        return sourcePage == null ? getCurrentPageId() : sourcePage;
    }

    @Override
    public boolean isOpenEdgeToEdge() {
        return true;
    }

    /**
     * Only a non-empty list replaces the adapter's items, so an empty result leaves the current
     * rows in place.
     */
    @Override
    public void showWorks(List<TimelineItemResp> list) {
        if(null != this.getAdapter() && list.size() > 0){
            this.getAdapter().setItems(list);
        }
    }


    /**
     * Picks the empty text by filter state: the main-role tip when only main roles are shown,
     * otherwise the generic empty text.
     */
    @Override
    public void showEmptyTip() {
        String emptyTip;
        if (isFilterSwitchOn()) {
            emptyTip = getString(R.string.main_role_empty_tip);
        } else {
            emptyTip = getString(R.string.empty_view_text);
        }
        TextView emptyTextView = emptyView.findViewById(R.id.empty_tv);
        emptyTextView.setText(emptyTip);
    }

    @Override
    public boolean isFilterSwitchOn() {
        return null != titleLayout && titleLayout.isOnlyMainShown();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isSelf()) {
            trackPageShow("my_work_list_show");
        } else {
            trackPageShow("his_work_list_show");
        }
    }

    /**
     * Sends a type "3" page-show event with the current tab's bizType as tab_type, when a tab
     * exists. A second event is logged only for another user's list.
     */
    private void trackPageShow(String currentPageId) {
        Map<String, String> bizParams = new HashMap<>(2);
        if (tabResp != null) {
            bizParams.put("tab_type", String.valueOf(tabResp.getBizType()));
        }
        AnalyticsManager.getInstance()
                .createEventBuilder("default", currentPageId)
                .setEventType("3")
                .setCurrentPageId(getCurrentPageId())
                .setExtraParams(bizParams)
                .setSourcePageId(getSourcePageId()).send();

        if ("his_work_list_show".equals(currentPageId)) {
            HashMap<String, String> map = new HashMap<>(2);
            map.put("Um_Key_NowPage", getCurrentPageId());
            map.put("Um_Key_SourcePage", getSourcePageId());
            AnalyticsUtil.logEventWithParams(WorkListActivity.this, "Um_Event_his_work_list_show", map);
        }
    }

    /**
     * Dispatches item clicks by event type. 1 opens a live room. 8 opens a novel. 105 and 106 open
     * the radio player for the item's drama. 4 opens the video reply screen with this uid.
     */
    @Override
    public void onEvent(int eventType, Object object) {
        switch (eventType){
            case 1:
                if (object instanceof  DataLiveRoomInfo) {
                    JumpServiceLocator.getInstance().getLiveJumpService().jumpToLiveRoom(this,
                            TAG,((DataLiveRoomInfo) object).getId(),18005L);
                }
                break;
            case 8:
                // 小说作品
                if (object != null) {
                    // The owner opening a novel whose work type is 1 goes to the reader. Every
                    // other case falls through to the detail page.
                    if (isSelf() && object instanceof DataNovelDetailWithUserInfo) {
                        DataNovelDetailWithUserInfo novelData = (DataNovelDetailWithUserInfo) object;
                        if (novelData.getWorkType() == 1) {
                            JumpServiceLocator.getInstance().getNovelJumpService().openNovelReader(this, TAG, novelData);
                            break;
                        }
                    }
                    JumpServiceLocator.getInstance().getNovelJumpService().openNovelDetail(this, TAG, (DataNovelDetailWithUserInfo) object);
                }
                break;
            case 105:
            case 106:
                if (object instanceof TimelineItemResp) {
                    TimelineItemResp dataResp = (TimelineItemResp) object;
                    DataRadioDrama radioDrama = dataResp.getRadioDramaResp();
                    if (radioDrama != null) {
                        JumpServiceLocator.getInstance().getRadioJumpService().openRadioPlayer(this, radioDrama.getRadioDramaId(), false, radioDrama.getBizType());
                    }
                }
                break;
            case 4:
                JumpServiceLocator.getInstance().getVideoJumpService().openContentReply(this,(TimelineItemResp)object, 10,uid);
                break;
            default:
                break;
        }
    }

    /**
     * True when the listed uid equals the logged-in account id.
     */
    private boolean isSelf() {
        return uid == ServiceHub.getInstance().getAccountService().getAccountId();
    }
}
