/*
 * Drives the purchase list screen through its attached PurchaseView: it pages purchased items from
 * the server, handles the novel auto-pay step before the buy dialog, and runs a two-step radio
 * restore flow. loadPurchaseList keeps pageIndex, cursor and the accumulated purchaseList between
 * calls, and setFilter resets the paging state before it reloads. restoreRadio fetches a count and
 * shows a confirm dialog. Confirming as a paying VIP calls requestRadioRestore, which fetches
 * again, shows a success dialog and refreshes the page, while other users are sent to the noble
 * center instead. Network callbacks check that the UI still exists before they touch it.
 */
package com.solrino.person.purchase;

import android.content.Context;
import android.content.res.AssetManager;
import android.view.View;

import account.ServiceHub;
import api.facade.PersonApiClient;
import app.fragment.contract.ParamsCallback;
import app.network.ApiClient;
import app.pay.ConsumeReporter;
import app.time.PluralUtils;
import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.base.ResponseNoData;
import com.solrino.data.home.tab.DataTabResp;
import com.solrino.data.novel.DataNovelDetailWithUserInfo;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.person.R;
import com.solrino.person.network.data.DataPurchase;
import com.solrino.person.network.response.ResponsePurchase;
import com.solrino.person.noble.NobleCenterActivity;
import com.solrino.response.ResponseDataNum;
import com.solrino.sharedbox.analytics.radio.RadioReportParams;
import com.solrino.unitydata.TimelineItemResp;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PurchasePresenter extends BasePresenter2<PurchaseView> {

    /**
     * Next page to request. It starts at 1 and goes up only after a page that returned items; page
     * 1 also means the list and tabs are replaced.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    /**
     * Server paging cursor, copied from each successful response and sent with the next request;
     * it is 0 on the first load and after setFilter.
     */
    private long cursor = 0;
    /**
     * All items loaded so far across pages; the same list object is passed to showPurchaseList
     * each time.
     */
    private List<TimelineItemResp> purchaseList = new ArrayList<>();
    /**
     * Filter sent with every page request; it is null until setFilter is called.
     */
    private String currentFilter;
    /**
     * Both dialogs are built on first use and then reused, with their message and confirm action
     * set again on every show.
     */
    private CommonUseDialog returnBeanDialog;
    private CommonUseDialog successDialog;

    /**
     * Second step of the restore flow, reached only from the VIP confirm button. A successful
     * response with data shows the success dialog, with the plural form picked from the raw count
     * and the count formatted for display, then logs the success view and asks the UI to refresh.
     * Any other response only dismisses the waiting dialog.
     */
    private void requestRadioRestore(long radioSetId) {
        getUI().showWaitingDialog();
        PersonApiClient.getInstance().getDataNumForUser(
                getUI().getPageName(),
                radioSetId,
                new ApiResponseCallback<ResponseDataNum>() {
                    @Override
                    public void onSuccess(ResponseDataNum response) {
                        // A result that arrives after the screen is destroyed is dropped, so no
                        // dialog is built on a dead context.
                        if (isActivityDestoryed()) {
                            return;
                        }
                        getUI().dismissWaitingDialogIfShowing();
                        if (response != null && response.isSuccess() && response.getData() != null) {
                            String format = NumberFormatUtil.formatNumber(response.getData().getNums());
                            // Title, buttons and close button are set only once; the message below
                            // changes with each count.
                            if (successDialog == null) {
                                successDialog = new CommonUseDialog(getContext());
                                successDialog
                                        .setTitle(getContext().getString(
                                                R.string.person_get_bean_success))
                                        .setTitleTextBold(true)
                                        .justShowConfirmBtn()
                                        .setCloseBtnVisibility(View.VISIBLE)
                                        .setConfirmBtnText(R.string.base_ok);
                            }
                            successDialog.setMessge(PluralUtils
                                            .getQuantityStringInt(
                                                    getContext(),
                                                    R.plurals.person_has_get_some_bean,
                                                    response.getData().getNums(),
                                                    format))
                                    .show();
                            trackRestoreEvent(getContext(), radioSetId, "radio_restoration_success_show", "3");
                            getUI().triggerRefresh();
                        }
                    }

                    @Override
                    public void onFailure2(Throwable e) {
                        if (isActivityExist()) {
                            getUI().dismissWaitingDialogIfShowing();
                        }
                    }
                });
    }

    /**
     * Builds one analytics event for pageName, with eventCode as its event type and the radio id,
     * as a string, as its only page parameter.
     */
    private void trackRestoreEvent(Context context, long radioId, String pageName, String eventCode) {
        HashMap<String, String> map = new HashMap<>(2);
        map.put("radioId", String.valueOf(radioId));
        AnalyticsManager.getInstance().createEventBuilderForPage(context, "default", pageName).setEventType(eventCode).setPageParams(map).build();
    }

    /**
     * Called from restoreRadio's success callback. It drops the result if the screen is gone,
     * dismisses the waiting dialog, and shows the dialog only for a successful response that has
     * data.
     */
    private void showReturnBeanDialog(ResponseDataNum response, long radioSetId) {
        if (isActivityDestoryed()) {
            return;
        }
        getUI().dismissWaitingDialogIfShowing();
        if (response != null && response.isSuccess() && response.getData() != null) {
            String format = NumberFormatUtil.formatNumber(response.getData().getNums());
            if (returnBeanDialog == null) {
                returnBeanDialog =
                        new CommonUseDialog(getContext())
                                .setTitle(getContext().getString(R.string.person_radio_return_bean_title))
                                .setTitleTextBold(true)
                                .setCancelBtnText(getContext().getString(R.string.person_cancel))
                                .setCloseBtnVisibility(View.VISIBLE);
            }

            // VIP status is read when the dialog is shown and captured by the listener below, so
            // it decides the message, the button label and what confirming does.
            DataLogin account = ServiceHub.getInstance().getAccountService().getAccount();
            boolean vipUser = account != null && account.isPayVipUser();

            returnBeanDialog
                    .setMessge(PluralUtils
                            .getQuantityStringInt(
                                    getContext(),
                                    vipUser ? R.plurals.person_vip_radio_return_bean_content
                                            : R.plurals.person_radio_return_bean_content,
                                    response.getData().getNums(),
                                    format))
                    .setConfirmBtnText(
                            getContext().getString(vipUser ? R.string.person_get_bean : R.string.person_open_vip))
                    .setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                        @Override
                        public void onConfirmClick(View view) {
                            // Confirming as a VIP moves on to requestRadioRestore for the same
                            // radio set; otherwise the scene is reported and the noble center
                            // opens with level -1 and the same scene string.
                            if (vipUser) {
                                requestRadioRestore(radioSetId);
                            } else {
                                ConsumeReporter.getInstance().setSubScene("10");
                                NobleCenterActivity.launchWithLevel(getContext(), -1L, "10");
                            }
                        }
                    }).show();
        }
    }

    /**
     * Reads a text asset line by line with the platform default charset and joins the lines with
     * no separator, so a file with the lines a and b gives ab. Any IOException, including a
     * missing file, returns an empty string, and try-with-resources closes the reader either way.
     */
    public String readAssetText(String fileName) {
        StringBuilder sb = new StringBuilder();
        AssetManager am = getContext().getAssets();
        try (BufferedReader br = new BufferedReader(new InputStreamReader(am.open(fileName)))) {
            String next;
            while (null != (next = br.readLine())) {
                sb.append(next);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
        return sb.toString();
    }

    public void setFilter(String filter) {
        // Paging goes back to the first page and cursor 0 before loading, so the response replaces
        // the current list and tabs instead of being appended.
        pageIndex = 1;
        cursor = 0;
        currentFilter = filter;
        loadPurchaseList();
    }

    /**
     * Does nothing for a negative position or a null novel. A novel that is not auto-paid goes
     * straight to the buy dialog. For an auto-paid novel a request is sent for its id first, and
     * the buy dialog is shown only if that request succeeds; on failure the waiting dialog is just
     * dismissed.
     */
    public void autoPayNovel(int position, DataNovelDetailWithUserInfo data) {
        if (position >= 0) {
            if (data != null) {
                if (data.isNovelAutoPaid()) {
                    getUI().showWaitingDialog();
                    ApiClient.getInstance()
                            .reportNoDataById(data.getNovelId(),
                                    0,
                                    0L,
                                    PurchaseActivity.PAGE_TAG,
                                    new ApiResponseCallback<ResponseNoData>() {
                                        @Override
                                        public void onSuccess(ResponseNoData response) {
                                            if (getUI() == null || getUI().isDestoryed()) {
                                                return;
                                            }
                                            getUI().dismissWaitingDialogIfShowing();
                                            getUI().showBuyDialog(position);
                                        }

                                        @Override
                                        public void onFailure2(Throwable throwable) {
                                            if (getUI() == null || getUI().isDestoryed()) {
                                                return;
                                            }
                                            getUI().dismissWaitingDialogIfShowing();
                                        }

                                    });
                } else {
                    getUI().showBuyDialog(position);
                }
            }
        }
    }

    /**
     * Requests the page at pageIndex with the current filter, page size and cursor. A non-empty
     * page is appended and shown, and pageIndex moves on; an empty page turns load-more off and
     * leaves pageIndex as it is; a null list leaves load-more unchanged. For example, a page of 20
     * items followed by a page of 0 leaves 20 shown, pageIndex at 2 and load-more off.
     */
    public void loadPurchaseList() {
        PersonApiClient.getInstance()
                .getPurchase(PurchaseActivity.PAGE_TAG, currentFilter, pageIndex, pageSize, cursor,
                        new ApiResponseCallback<ResponsePurchase>() {

                            @Override
                            public void onSuccess(
                                    ResponsePurchase response) {
                                if (getUI() == null || getUI().isDestoryed()) {
                                    return;
                                }

                                // A null response is ignored entirely, so the refresh and
                                // load-more indicators are not ended.
                                if (response != null) {
                                    getUI().overRefreshAndLoadMore();
                                    DataPurchase data = response.getData();
                                    if (data != null) {
                                        // The cursor is saved before the page contents are
                                        // checked, so the next request continues from the server's
                                        // position even after an empty page.
                                        cursor = data.getCursor();
                                        List<TimelineItemResp> buyList = data.getBuyList();

                                        // On the first page the accumulated list is cleared, and
                                        // the tabs and total buy count are shown.
                                        if (pageIndex == 1) {
                                            purchaseList.clear();
                                            List<DataTabResp> tabList = data.getTabList();
                                            getUI().showPurchaseTabs(tabList, data.getBuyCount());
                                        }

                                        if (buyList != null) {
                                            if (buyList.size() <= 0) {
                                                getUI().setLoadMoreEnable(false);
                                            } else {
                                                getUI().setLoadMoreEnable(true);

                                                purchaseList.addAll(buyList);
                                                getUI().showPurchaseList(purchaseList);

                                                pageIndex++;
                                            }
                                        }

                                        // The empty view depends on the whole accumulated list,
                                        // not on this page, so an empty later page keeps earlier
                                        // items visible.
                                        if (purchaseList.size() <= 0) {
                                            getUI().showOrHideEmptyView(true);
                                        } else {
                                            getUI().showOrHideEmptyView(false);
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onFailure2(Throwable throwable) {
                                if (getUI() == null || getUI().isDestoryed()) {
                                    return;
                                }

                                getUI().overRefreshAndLoadMore();
                                // Only a failed first page shows the empty view; a failed later
                                // page keeps the loaded items and pageIndex, so the next load-more
                                // asks for the same page again.
                                if (pageIndex == 1) {
                                    getUI().showOrHideEmptyView(true);
                                }
                            }
                        });
    }

    /**
     * Reports a click on a radio drama. If the context implements ParamsCallback, page parameters
     * built from the drama are submitted to it first; the click event itself is sent for every
     * non-null drama.
     */
    public void onRadioDramaClick(DataRadioDrama itemData) {
        if (itemData == null) {
            return;
        }
        if (getContext() instanceof ParamsCallback) {
            HashMap<String, String> pageMap = RadioReportParams.buildPageParams(getContext(), itemData, 0L);
            ((ParamsCallback) getContext()).submitParams(pageMap);
        }
        HashMap<String, Object> map = RadioReportParams.buildDramaParams(itemData, 0L);
        AnalyticsManager.getInstance().createEventBuilderForPage(getContext(), "consume", "click_radioplay").setEventType("1").setPmObject(map).build();
    }

    /**
     * First step of the restore flow: it logs the restore click, shows the waiting dialog and
     * fetches the count that showReturnBeanDialog presents. On failure it only dismisses the
     * waiting dialog, and only while the screen still exists.
     */
    public void restoreRadio(long radioId) {
        trackRestoreEvent(getContext(), radioId, "click_radio_restoration", "1");
        getUI().showWaitingDialog();
        PersonApiClient.getInstance().getDataNum(
                getUI().getPageName(),
                radioId,
                new ApiResponseCallback<ResponseDataNum>() {
                    @Override
                    public void onSuccess(ResponseDataNum response) {
                        showReturnBeanDialog(response, radioId);
                    }

                    @Override
                    public void onFailure2(Throwable e) {
                        if (isActivityExist()) {
                            getUI().dismissWaitingDialogIfShowing();
                        }
                    }
                });
    }
}
