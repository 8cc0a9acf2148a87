/*
 * Presenter for the radio-drama gift panel. initArguments reads the biz type and download
 * entrance, obtains a re-gift request id from GiftPanelManager, and picks a receiver from any
 * users already cached under that id. queryGiftPanelAllData loads the panel tabs, settles on a
 * valid tab, queries its goods, and then calls sendRegift. sendRegift loads the receivers,
 * reselects the receiver, and starts the unlock and collect-style queries. The order type is
 * derived from the biz type and the current receiver's feed role. Drama details arrive through
 * setters before the view exists and feed the animation download report.
 */
package com.solrino.gift.panel.radio;

import android.content.Context;
import android.os.Bundle;

import chat.JumpServiceLocator;
import chat.LoginNavigator;

import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.data.gift.DataReGiftUsers;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.data.radio.DataRadioDramaSet;
import com.solrino.gift.bean.data.DataPanelTab;
import com.solrino.gift.bean.data.DataPanelTabList;
import com.solrino.gift.listener.OnGiftOperationListener;
import com.solrino.gift.listener.PanelTabListener;
import com.solrino.gift.listener.ReGiftUsersListener;
import com.solrino.gift.manager.GiftPanelManager;
import com.solrino.gift.page.drawcard.DrawCardParam;
import com.solrino.gift.panel.BaseGiftPresenter;
import com.solrino.giftmodule.R;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.lottie.download.LottieDownloadManager;
import com.solrino.sharedbox.lottie.download.analytics.DownloadEvent;

import app.log.AppLogger;
import app.pay.ConsumeReporter;
import noble.ActionRequest;

import java.util.ArrayList;
import java.util.List;

public class RadioGiftPresenter extends BaseGiftPresenter<RadioGiftView> {
    public static final int PANEL_MODE_FIRST = 1;
    public static final int PANEL_MODE_SECOND = 2;
    public static final int PANEL_MODE_THIRD = 3;

    private int bizType;

    private String downloadEntrance;

    /**
     * Returned by GiftPanelManager.selectPayAmount in initArguments. The same id keys the cached
     * users in getLoginList and the feed-user request in sendRegift.
     */
    private long reGiftRequestId;
    private DataRadioDrama radioDrama;
    private DataRadioDramaSet radioDramaSet;
    private boolean paidDrama;
    private boolean freeTrial;

    /**
     * Nothing changes when data is null or has no users. Otherwise the page source is taken from
     * the tip, and the receiver defaults to the first user's id. The previously selected static
     * uid wins when it is still listed. For example, users [7, 9] with a previous uid of 9 select
     * 9, while a previous uid of 4 selects 7.
     */
    private void updateReGiftUsers(DataReGiftUsers data) {
        if (data != null) {
            setPageSource(data.getTip());
            ArrayList<DataLogin> receiverInfoList = (ArrayList<DataLogin>) data.getUsers();
            AppLogger.common("BaseGiftPresenter", "updateDataGiftUsers receiverInfoList size = " + (receiverInfoList == null ? 0 : receiverInfoList.size()));
            if (receiverInfoList != null && receiverInfoList.size() > 0) {
                long receiverUid = receiverInfoList.size() > 0 ? receiverInfoList.get(0).getId() : 0;
                // prefer the previously selected receiver if it is still in the list
                for (DataLogin login : receiverInfoList) {
                    if (login.getId() == BaseGiftPresenter.receiverUid) {
                        receiverUid = BaseGiftPresenter.receiverUid;
                        break;
                    }
                }
                setReceiverUid2(receiverUid);
            }
        }
    }

    @Override
    public int getPanelId() {
        return 3;
    }

    @Override
    public void handleFansGroupGift() {
        getUI().showTitle(getString(R.string.gift_send));
    }

    @Override
    public void onGiftOrderFail(DataGoods dataGoods, String toast) {
        super.onGiftOrderFail(dataGoods, toast);
        if (isActivityExist()) {
            ToastUtils.showToast(getString(R.string.toast_send_regift_fail));
        }
    }

    @Override
    protected DownloadEvent getLottieAnalytics(long goodId) {
        LottieDownloadManager manager = LottieDownloadManager.getInstance();
        Context context = getContext();
        // Uses "0" as the source id until setRadioDrama has supplied a drama.
        String sourceId = String.valueOf(radioDrama == null ? 0 : radioDrama.getRadioDramaId());
        String sourceType = "2";
        return manager.createReport(context, goodId, sourceId, sourceType, downloadEntrance);
    }

    @Override
    protected int getVipRequestType() {
        return -1;
    }

    @Override
    public void onDrawCardParam(DrawCardParam params) {
        // Stops if the activity is gone or the params are null. Otherwise it fills in the panel,
        // content, order and page fields, then hands the params to the operation listener with the
        // receiver login, doing nothing when there is no listener.
        if (isActivityDestoryed()) {
            return;
        }
        if (params == null) {
            AppLogger.common("BaseGiftPresenter", "drawCardParam is null");
            return;
        }
        OnGiftOperationListener operationListener = getUI().getOperationListener();
        if (operationListener != null) {
            params.panelId = getPanelId();
            params.contentId = contentId;
            params.subContentId = subContentId;
            params.orderType = getOrderType();
            params.rootFromPageHashCode = rootFromPageHash;
            operationListener.onDrawCardClickSuccess(params, getReceiverLogin());
        }
    }

    @Override
    protected int getOrderType() {
        // A missing login is replaced by an empty DataLogin so the role checks below can still
        // run.
        DataLogin login = getUI().getCurrentLogin();
        if (login == null) {
            login = new DataLogin();
        }
        // Feed role 3 keeps order type 79 whatever the biz type. Otherwise the biz type decides:
        // 58 gives 79; 105 or 108 gives 74 for role 1 and 75 for any other role; 106 or 109 gives
        // 76 or 77 the same way; any other biz type gives 0. For example, role 1 with biz 109
        // gives 76.
        boolean isRadioCV = login.getRadioDramaFeedRole() == 3;
        boolean isRadioScholar = login.getRadioDramaFeedRole() == 1;
        int orderType = 79;
        if (!isRadioCV) {
            switch (bizType) {
                case 58:
                    break;
                case 105:
                case 108:
                    orderType = isRadioScholar ? 74 : 75;
                    break;
                case 106:
                case 109:
                    orderType = isRadioScholar ? 76 : 77;
                    break;
                default:
                    orderType = 0;
                    break;
            }
        }
        return orderType;
    }

    @Override
    protected int getExtraTabType() {
        return 4;
    }

    @Override
    protected boolean canSendOriginPlace() {
        return true;
    }

    @Override
    protected boolean isUnderage() {
        return false;
    }

    @Override
    public void queryGiftPanelAllData() {
        super.queryGiftPanelAllData();
        // The tabs request is keyed by page, panel and sub-panel id.
        GiftPanelManager.getInstance().requestPanelTabs(getPageId(), getPanelId(), getSubPanelId(), new PanelTabListener() {
            @Override
            public void onPanelTabsLoaded(DataPanelTabList data) {
                if (!isActivityExist()) {
                    return;
                }
                if (data.getTabs() != null && data.getTabs().size() > 0) {
                    List<DataPanelTab> tabs = data.getTabs();
                    // When the current tab id is not among the loaded tabs, the first tab's id is
                    // used instead, or 1 when that first entry is null.
                    if (!containsTab(tabs, getTabId())) {
                        DataPanelTab dataPanelTab = tabs.get(0);
                        if (dataPanelTab != null) {
                            setTabId(dataPanelTab.getId());
                        } else {
                            setTabId(1);
                        }
                    }
                    // Goods for the settled tab are queried first, then the receivers, with the
                    // UI's current tab index passed along for the later refresh.
                    queryGoodsListData(getTabId(), BehaviorType.UPDATE_PANEL_ALL_DATA);
                    sendRegift(getTabId(), getUI().getCurrentTabIndex());
                } else {
                    // An empty tab list and a failed request both update the buttons but pass
                    // different second flags: false here and true on failure.
                    getUI().setButtonsEnabled(!isPageDataComplete(), false);
                }
            }

            @Override
            public void onPanelTabsFail(Throwable throwable) {
                if (isActivityExist()) {
                    getUI().setButtonsEnabled(!isPageDataComplete(), true);
                }
            }
        });
    }

    @Override
    public List<DataLogin> getLoginList() {
        List<DataLogin> loginList = null;
        // Returns the users cached under reGiftRequestId, or null when nothing is cached yet.
        DataReGiftUsers reGiftUsers = GiftPanelManager.getInstance().getReGiftUsers(reGiftRequestId);
        if (reGiftUsers != null) {
            loginList = reGiftUsers.getUsers();
        }
        return loginList;
    }

    public int getBizType() {
        return bizType;
    }

    public void openNobleDialog(long selectPayId) {
        LoginNavigator navigator = JumpServiceLocator.getInstance().getPersonJumpService();
        // The sub scene is set on the consume reporter even when no navigator is available and
        // nothing is launched.
        ConsumeReporter.getInstance().setSubScene("2");
        if (navigator != null) {
            ActionRequest actionRequest = new ActionRequest();
            actionRequest.selectId = selectPayId;
            actionRequest.invokeScene = "2";
            AppLogger.common("BaseGiftPresenter", "onNobleOpenBtnClick: nobleId =" + selectPayId);
            navigator.launchNobleCenter(getContext(), actionRequest);
        }
    }

    @Override
    public void initArguments(Bundle params) {
        // The base arguments are parsed first because selectPayAmount needs the anchor and content
        // ids that parsing provides.
        super.initArguments(params);
        bizType = params.getInt(RadioGiftFragment.ARG_BIZ_TYPE);
        downloadEntrance = params.getString(RadioGiftFragment.ARG_DOWNLOAD_ENTRANCE);
        reGiftRequestId = GiftPanelManager.getInstance().selectPayAmount(getBizType(), getAnchorId(), getContentId(), getSubContentId());
        DataReGiftUsers reGiftUsers = GiftPanelManager.getInstance().getReGiftUsers(reGiftRequestId);
        updateReGiftUsers(reGiftUsers);
    }

    /**
     * 获取接收礼物的用户
     */
    public void sendRegift(final int tabId, final int index) {
        GiftPanelManager.getInstance().requestFeedUsers(getPageId(), getPanelId(), getBizType(), reGiftRequestId, getSubPanelId(), new ReGiftUsersListener() {
            @Override
            public void onReGiftUsersFail(Throwable throwable) {
                if (isActivityExist()) {
                    getUI().setButtonsEnabled(!isPageDataComplete(), true);
                }
            }

            @Override
            public void onReGiftUsersLoaded(DataReGiftUsers data) {
                if (isActivityDestoryed()) {
                    return;
                }
                // Tab data counts as ready even when the list turns out to be empty. An empty or
                // missing list only updates the buttons and leaves the receiver unchanged.
                isTabDataReady = true;
                List<DataLogin> receiverInfoList = null;
                if (data != null) {
                    receiverInfoList = data.getUsers();
                }
                if (data == null || (receiverInfoList == null || receiverInfoList.isEmpty())) {
                    getUI().setButtonsEnabled(!isPageDataComplete(), false);
                } else {
                    // refreshAllData runs only when the goods data is already marked ready. It
                    // uses the tab id and index captured when sendRegift was called.
                    if (isGoodsDataReady) {
                        refreshAllData(tabId, index);
                    }
                    updateReGiftUsers(data);
                    getUI().onGiftUsersUpdated();
                    // The unlock and collect-style queries use the freshly loaded receiver list,
                    // not the cached one.
                    queryUnlockGifts(receiverInfoList);
                    queryCollectGiftStyles(receiverInfoList);
                }
            }
        });
    }

    /**
     * This setter and the three below are called by RadioGiftFragment.onCreateViewExecute.
     */
    public void setPaidDrama(boolean paidDrama) {
        this.paidDrama = paidDrama;
    }

    public void setFreeTrial(boolean freeTrial) {
        this.freeTrial = freeTrial;
    }

    public void setRadioDrama(DataRadioDrama radioDrama) {
        this.radioDrama = radioDrama;
    }

    public void setRadioDramaSet(DataRadioDramaSet radioDramaSet) {
        this.radioDramaSet = radioDramaSet;
    }

    @Override
    public void onDataRefresh() {
        getUI().showTitle(getString(R.string.gift_send));
    }

    /**
     * A receiver uid is chosen; its login may still be missing from the loaded users.
     */
    public boolean hasSelectedReceiver() {
        // A uid of 0 or below counts as no receiver.
        return getReceiverUid() > 0;
    }
}
