/*
 * Lists the user's purchases in a refreshable paged list, with a title bar whose tabs switch the
 * presenter's filter and whose count text depends on the selected tab. Item taps arrive in onEvent
 * as a code plus data and open live rooms, content stats, categories, radio episodes or novel
 * details through jump services. A page-show event fires on resume and on each tab switch, and a
 * scroll tracker reports radio exposure for the visible range. Radio return clicks store report
 * params keyed by this activity's hash code, and onDestroy removes them.
 */
package com.solrino.person.purchase;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import chat.JumpServiceLocator;
import chat.LiveNavigator;

import analytics3.AnalyticsUtil;

import com.solrino.base.baseclass.ListPageView;
import com.solrino.base.utils.DensityUtils;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.common.analytics.AnalyticsTracker;
import com.solrino.common.baselist.BaseListMVPActivity;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.column.DataColumnInfo;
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

import app.event.EventCallback2;
import app.event2.PollingState;
import app.fragment.contract.ParamsCallback;
import app.pay.ConsumeReporter;
import account.ServiceHub;
import app.config7.SchemeUrls;
import uxa.UxaPageProvider;

/**
 * 我的购买
 */
public class PurchaseActivity extends BaseListMVPActivity<PurchasePresenter, PurchaseAdapter>
        implements PurchaseView, EventCallback2, PurchaseAdapter.PurchaseClickListener, ParamsCallback {

    /**
     * Passed as the source tag when opening a live room or a novel detail.
     */
    public static String PAGE_TAG = "Android_PurchaseActivity";
    /**
     * Starts as a local tab with business type 8, set in initTitleBar, and is replaced by the tab
     * chosen in the title bar; onRefresh and getCountDesc both read it.
     */
    private DataTabResp currentTab;
    private ScrollExposureTracker exposureTracker;

    /**
     * Extra report params merged in through submitParams and folded into getUxaPageData.
     */
    private HashMap<String, String> extraPageData;

    /**
     * Sends two events for the same show. One goes through AnalyticsManager with event type 7 and
     * the tab's biz type as tab_type, which is omitted while no tab exists. The other goes through
     * AnalyticsUtil with the current and source page ids.
     */
    private void trackPageShow(String type) {
        Map<String, String> map = new HashMap<>(2);
        if (currentTab != null) {
            map.put("tab_type", String.valueOf(currentTab.getBizType()));
        }
        AnalyticsManager.getInstance().createEventBuilder("default", type)
                .setEventType("7")
                .setCurrentPageId(getCurrentPageId())
                .setSourcePageId(getSourcePageId())
                .setPageParams(map)
                .commit();
        HashMap<String, String> paramsMap = new HashMap<>(2);
        paramsMap.put("Um_Key_NowPage", getCurrentPageId());
        paramsMap.put("Um_Key_SourcePage", getSourcePageId());
        AnalyticsUtil.logEventWithParams(this, "Um_Event_my_purchase_list_show", paramsMap);
    }

    // 我的购买：广播剧曝光事件埋点
    private void trackRadioShow(String drawId) {
        // uid and member_type are added only when an account is signed in; radioId holds the
        // dash-joined ids built by reportRadioShowRange.
        HashMap<String, Object> paramsMap = new HashMap<>(4);
        DataLogin account = ServiceHub.getInstance().getAccountService().getAccount();
        if (account != null) {
            paramsMap.put("uid", String.valueOf(account.getUid()));
            paramsMap.put("member_type", String.valueOf(account.getMemberType()));
        }
        paramsMap.put("radioId", drawId);
        AnalyticsManager.getInstance()
                .createEventBuilderForPage(this, "consume", "radio_show")
                .setEventType("3")
                .setPmObject(paramsMap)
                .commit();
    }

    /**
     * Bounds are inclusive and clipped to the list size. Example: a range of 2 to 4 over four
     * items visits indexes 2 and 3. If both are of type 105 or 106 with radio ids 11 and 12, the
     * builder holds "11-12-", the trailing dash is dropped and one event with "11-12" is sent.
     * With no matching item, nothing is sent.
     */
    private void reportRadioShowRange(int position, int lastPosition) {
        if (getAdapter() == null) {
            return;
        }
        List<TimelineItemResp> data = getAdapter().getItems();
        if (data == null) {
            return;
        }
        int count = data.size();
        StringBuilder drawIds = new StringBuilder();
        for (int i = position; i <= lastPosition && count > i; i++) {
            TimelineItemResp item = data.get(i);
            if (item == null) {
                continue;
            }
            if (item.getItemType() == 106
                    || item.getItemType() == 105) {
                DataRadioDrama dataRadioDrama = item.getRadioDramaResp();
                if (dataRadioDrama != null) {
                    drawIds.append(dataRadioDrama.getRadioDramaId()).append("-");
                }
            }
        }
        // Any appended id leaves at least two characters, the id and a dash, so this test means at
        // least one id was found.
        if (drawIds.length() > 1) {
            drawIds.deleteCharAt(drawIds.length() - 1);
            trackRadioShow(drawIds.toString());
        }
    }

    private NReferTitleLayout titleLayout;

    /**
     * A zero count is shown until the tabs and their count arrive. Setting business type 8 here
     * makes the first refresh use a null filter and makes the count use the total string.
     * titleLayout must already exist.
     */
    private void initTitleBar() {
        titleLayout.setShowFilterSwitch(true);
        titleLayout.setTitleBarContent(getString(R.string.my_purchase));
        titleLayout.setDefaultCountDesc(String.format(getString(R.string.purchase_work_total), 0));
        currentTab = new DataTabResp();
        currentTab.setBusinessType(8);
        titleLayout.setRighttTitleBar(getString(R.string.fragment_me_my_question), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JumpServiceLocator.getInstance().getAppJumpService().openMyQuestion(PurchaseActivity.this);
            }
        });
    }

    private Dialog ruleDialog;
    private TextView ruleView;

    /**
     * The dialog is built once and reused. It sits at the bottom of the window, lifted by 34 dp,
     * and closes on back or on a touch outside.
     */
    private void showRuleDialog() {
        if(ruleDialog == null){
            ruleDialog = new Dialog(this, R.style.live_LibraryDialog);
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_novel_auto_pay_rule, null);
            ruleDialog.setContentView(view);
            ruleDialog.setCancelable(true);
            ruleDialog.setCanceledOnTouchOutside(true);
            Window window = ruleDialog.getWindow();
            if (null != window) {
                WindowManager.LayoutParams wl = window.getAttributes();
                window.setGravity(Gravity.BOTTOM);
                wl.y = DensityUtils.dip2px(this, 34.0F);
                window.setAttributes(wl);
            }
        }
        ruleDialog.show();
    }

    /**
     * When the caller is a UxaPageProvider, its page id goes into the key_source_page extra.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, PurchaseActivity.class);
        if (context instanceof UxaPageProvider){
            intent.putExtra("key_source_page", ((UxaPageProvider) context).getUxaPageId());
        }
        context.startActivity(intent);
    }

    /**
     * Called on each switch to the business type 3 tab. The icon needs explicit bounds because
     * setCompoundDrawables draws with the drawable's current bounds. Padding is 12 dp on the left,
     * top and right and 14 dp at the bottom.
     */
    private void addRuleView(){
        ruleView = new TextView(this);
        ruleView.setText(R.string.novel_auto_pay_rule);
        ruleView.setTextColor(Color.parseColor("#989F9B"));
        Drawable icon = getResources().getDrawable(R.drawable.icon_novel_pay_rule);
        icon.setBounds(0,0,icon.getMinimumWidth(),icon.getMinimumHeight());
        ruleView.setCompoundDrawables(null, null, icon,null);
        ruleView.setCompoundDrawablePadding(DensityUtils.dip2px(this,5.0F));
        int sizeBig = DensityUtils.dip2px(this,12.0F);
        int sizeSmall = DensityUtils.dip2px(this,14.0F);
        ruleView.setPadding(sizeBig,sizeBig, sizeBig,sizeSmall);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        setBottomView(ruleView, layoutParams);
        ruleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showRuleDialog();
            }
        });

    }

    /**
     * Codes 1, 7, 105 and 106 check the data type before use and do nothing on a mismatch; a null
     * radio drama also does nothing.
     */
    @Override
    public void onEvent(int eventCode, Object data) {
        switch (eventCode) {
            case 1:
                if (data instanceof DataLiveRoomInfo) {
                    LiveNavigator liveNavigator = JumpServiceLocator.getInstance().getLiveJumpService();
                    String PAGE_TAG = PurchaseActivity.PAGE_TAG;
                    DataLiveRoomInfo roomInfo = (DataLiveRoomInfo) data;
                    // The live room opens with this page's tag and the fixed value 18005, and the
                    // click is then tracked with the room id as living_room.
                    liveNavigator.jumpToLiveRoom(PurchaseActivity.this, PAGE_TAG, roomInfo.getRoomId(), 18005L);

                    // 埋点使用
                    HashMap<String, String> requestParams = new HashMap<>(1);
                    requestParams.put("living_room", String.valueOf(roomInfo.getRoomId()));
                    AnalyticsTracker.trackWithParamsNoContext("consume", "live_work_click",
                            "1", requestParams, getCurrentPageId(), getSourcePageId());
                }
                break;
            case 4:
                JumpServiceLocator.getInstance().getVideoJumpService().openContentStats(this, (TimelineItemResp)data, 10);
                break;
            case 7:
                if (data instanceof DataColumnInfo) {
                    DataColumnInfo columnInfo = (DataColumnInfo) data;
                    RouteUtils.open(this, SchemeUrls.categoryUrl(columnInfo.getCategoryId()));
                }
                break;
            case 105:
            case 106:
                if (data instanceof TimelineItemResp) {
                    DataRadioDrama dataRadioDrama = ((TimelineItemResp)data).getRadioDramaResp();
                    if (dataRadioDrama != null) {
                        // The presenter is told of the click before the episode opens with the
                        // drama's id and biz type.
                        getPresenter().onRadioDramaClick(dataRadioDrama);
                        JumpServiceLocator.getInstance().getRadioJumpService()
                                .openRadioEpisode(this, dataRadioDrama.getRadioDramaId(), dataRadioDrama.getBizType());
                    }
                }
                break;
            case 8:
                DataNovelDetailWithUserInfo userInfo = (DataNovelDetailWithUserInfo) data;
                JumpServiceLocator.getInstance().getNovelJumpService().openNovelDetail(this, PAGE_TAG, userInfo);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the params that onRadioReturnClick stored under this hash code.
        ConsumeReporter.getInstance().removeTab(this.hashCode());
    }

    @Override
    protected void onAfterCreate() {
        super.onAfterCreate();
        // titleLayout must be set before initTitleBar and before showPurchaseTabs, which returns
        // early while it is null.
        titleLayout = new NReferTitleLayout(this);
        setTopView(titleLayout);

        initTitleBar();
        exposureTracker = new ScrollExposureTracker();
        // Each change of the visible range reports the radio items inside it.
        exposureTracker.setListener(new ScrollExposureTracker.ExposureListener() {
            @Override
            public void onVisibleRangeChanged(int start, int end) {
                reportRadioShowRange(start, end);
            }
        });
        exposureTracker.attachRecyclerView(recyclerView);
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    public void showPurchaseTabs(final List<DataTabResp> tabs, final long count) {

        if (null == titleLayout) {
            return;
        }
        // The callback keeps the tabs list and count from this call, while getCountDesc reads
        // whatever currentTab holds when it runs.
        titleLayout.setIReferProtelBarCompat(new NReferTitleLayout.TitleCallback() {
            @Override
            public void onTabSelected(DataTabResp tab) {
                currentTab = tab;
                // Shows the refresh indicator for the new tab. Only business type 3 gets the rule
                // text; switching to any other type closes an open rule dialog and hides the text.
                swipeToLoadLayout.setRefreshing(true);
                if(currentTab.getBusinessType() == 3){
                    addRuleView();
                    ruleView.setVisibility(View.VISIBLE);
                }else{
                    if(ruleDialog != null && ruleDialog.isShowing())
                        ruleDialog.dismiss();
                    if(ruleView != null)
                        ruleView.setVisibility(View.GONE);

                }
                trackPageShow("my_purchase_list_show");
            }

            @Override
            public String getCountDesc() {
                // Types 8, 4, 5 and 3 each have their own format string, and any other type uses
                // the total string, the same as type 8.
                if (currentTab.getBusinessType() == 8) {
                    return String.format(getString(R.string.purchase_work_total), count);
                }
                if (currentTab.getBusinessType() == 4) {
                    return String.format(getString(R.string.purchase_album_work_count), count);
                }
                if (currentTab.getBusinessType() == 5) {
                    return String.format(getString(R.string.purchase_radio_player_work_count), count);
                }
                if (currentTab.getBusinessType() == 3) {
                    return String.format(getString(R.string.purchase_novel_work_count), count);
                }

                return String.format(getString(R.string.purchase_work_total), count);
            }

            @Override
            public List<DataTabResp> getTabs() {
                return tabs;
            }
        });

    }

    @Override
    public void showBuyDialog(int position) {
        // Clears the adapter's auto-pay status for the row at position.
        getAdapter().clearAutoPayStatus(position);
    }

    @Override
    public void showPurchaseList(List<TimelineItemResp> purchaseInfoList) {
        // An empty result leaves the current items in place rather than clearing them.
        if (null != getAdapter() && purchaseInfoList.size() > 0) {
            getAdapter().setItems(purchaseInfoList);
        }
    }

    @Override
    public void onLoadMore() {

        getPresenter().loadPurchaseList();
    }

    @Override
    public void onRefresh() {
        // The filter is the tab's biz type; the type 8 tab and a missing tab both use a null
        // filter.
        if (null != currentTab && currentTab.getBusinessType() != 8) {
            getPresenter().setFilter(String.valueOf(currentTab.getBizType()));
        } else {
            getPresenter().setFilter(null);
        }
    }

    @Override
    protected ListPageView createPageView() {
        return this;
    }

    @Override
    protected int getEmptyTextResId() {
        return R.string.person_purchase_empty;
    }

    @Override
    protected int getEmptyIconResId() {
        return R.drawable.base_icon_empty_dynamic;
    }

    @Override
    protected void onResume() {
        super.onResume();
        trackPageShow("my_purchase_list_show");
    }

    @Override
    protected PurchaseAdapter createAdapter() {
        PurchaseAdapter purchaseAdapter = new PurchaseAdapter(this);
        purchaseAdapter.setClickListener(this);
        return purchaseAdapter;
    }

    @Override
    protected PurchasePresenter createPresenter() {
        return new PurchasePresenter();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PollingState pollingState) {
        // Any PollingState posted on the event bus triggers a refresh on the main thread.
        triggerRefresh();
    }

    @Override
    public void onNovelCancelAutoPay(int position, DataNovelDetailWithUserInfo purchase) {
        // Forwards the row position and the novel to the presenter.
        getPresenter().autoPayNovel(position, purchase);
    }

    @Override
    public String getCurrentPageId() {
        return "my_purchase_list";
    }

    @Override
    public boolean isOpenEdgeToEdge() {
        return true;
    }

    @Override
    public void onRadioReturnClick(DataRadioDrama dramaData) {
        if (dramaData == null) {
            return;
        }
        // The drama id, biz type and charge type are stored under this activity's hash code before
        // the presenter restores the radio; onDestroy removes them.
        HashMap<String, String> eventParams = new HashMap<>(4);
        eventParams.put("contentid", String.valueOf(dramaData.getRadioDramaId()));
        eventParams.put("biz_type", String.valueOf(dramaData.getBizType()));
        eventParams.put("radio_charge_type", String.valueOf(dramaData.getChargeType()));
        ConsumeReporter.getInstance().addTabParams(eventParams, this.hashCode());
        getPresenter().restoreRadio(dramaData.getRadioDramaId());
    }

    @Override
    public boolean canShowMini() {
        return true;
    }


    @Override
    public void submitParams(HashMap<String, String> hashMap) {
        extraPageData = RadioReportParams.mergeParams(extraPageData, hashMap);
    }

    @Override
    public String getSourcePageId() {
        // Falls back to this page's own id when no source page was passed in.
        return TextUtils.isEmpty(super.getSourcePageId()) ? getCurrentPageId() : super.getSourcePageId();
    }

    @Override
    public HashMap<String, String> getUxaPageData() {
        // Merges the submitted extra params with the base page data and returns a new map copied
        // from the merged result.
        HashMap<String, String> map = RadioReportParams.mergeParams(extraPageData, super.getUxaPageData());
        return new HashMap<String, String>(map);
    }
}
