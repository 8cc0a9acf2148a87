package com.solrino.gift.panel;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.LongSparseArray;
import android.util.SparseArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.base.utils.StringResUtil;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.collect.login.visitor.VisitorLoginGuard;
import com.solrino.common.analytics.Analytics;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.gift.DataAdvWarmGoodsPanel;
import com.solrino.data.gift.DataBackpackItem;
import com.solrino.data.gift.DataComboInfo;
import com.solrino.data.gift.DataGoodsCollectStyle;
import com.solrino.data.gift.DataLockDrawCard;
import com.solrino.data.gift.DataPetUnlockGiftInfo;
import com.solrino.data.gift.DataUnlockGift;
import com.solrino.data.gift.gacha.DataGashponPopMsg;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.data.gift.goods.DataGoodsGuidanceInfo;
import com.solrino.data.noble.DataJoinNobleBean;
import com.solrino.data.noble.DataNoble;
import com.solrino.data.noble.DataNobleGIftItem;
import com.solrino.data.noble.DataNobleGoodsResp;
import com.solrino.gift.bean.data.DataCollectGiftRequest;
import com.solrino.gift.bean.data.DataCollectGiftStyles;
import com.solrino.gift.bean.data.DataGiftJumpUrlResp;
import com.solrino.gift.bean.data.DataGoodsListNew;
import com.solrino.gift.bean.data.DataPanelTab;
import com.solrino.gift.bean.data.DataPanelTabList;
import com.solrino.gift.bean.data.DataPetPopupLayerResp;
import com.solrino.gift.bean.data.DataSubPanelTab;
import com.solrino.gift.bean.data.DataUnlockGiftRequest;
import com.solrino.gift.bean.data.DataUserCollectGift;
import com.solrino.gift.bean.data.DataUserCollectGiftList;
import com.solrino.gift.bean.response.ResponseCollectGiftStyle;
import com.solrino.gift.listener.BackpackCallbackAdapter;
import com.solrino.gift.listener.BackpackDrawCardListener;
import com.solrino.gift.listener.GiftOrderCreateListener;
import com.solrino.gift.listener.GiftUnlockCallback;
import com.solrino.gift.listener.GoodsListListener;
import com.solrino.gift.listener.UnlockGiftListener;
import com.solrino.gift.manager.BackpackManager;
import com.solrino.gift.manager.GiftPanelManager;
import com.solrino.gift.manager.createorder.GiftInterceptListener;
import com.solrino.gift.manager.createorder.IGiftOrderCreator;
import com.solrino.gift.manager.createorder.IGiftUpperBusinessPresenter;
import com.solrino.gift.network.GiftApiModel;
import com.solrino.gift.page.drawcard.DrawCardParam;
import com.solrino.gift.page.luckdraw.drawcard.DrawCardGiftFragment;
import com.solrino.gift.page.luckdraw.gasha.GashponGiftFragment;
import com.solrino.gift.utils.GiftSelectedPositionUtils;
import com.solrino.gift.utils.SharedPrefsUtils;
import com.solrino.gift.utils.WebTypeH5JumpUtil;
import com.solrino.giftmodule.R;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.lottie.download.analytics.DownloadEvent;
import com.solrino.sharedbox.lottie.download.logic.GoodsAnimUtil;

import account.ServiceHub;
import app.config7.SchemeUrls;
import guard.GuardGroupLoadingView;
import app.log.AppLogger;
import race.NobleJoinCallback;
import app.pay.ConsumeReporter;
import com.solrino.analytics.track.TrackNode;
import track.analytics.GiftTrackHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public abstract class BaseGiftPresenter<T extends GiftPanelView> extends BasePresenter2<T>
        implements GiftUnlockCallback, BackpackDrawCardListener, GiftOrderCreateListener, GiftInterceptListener{

    public static final String TAG = "BaseGiftPresenter";
    /**
     * 当前收礼人uid
     */
    public static long receiverUid;
    /**
     * 是否横屏
     */
    private boolean landscape;
    /**
     * 弹窗类型，默认正常礼物类型。
     */
    private int panelType = 1;
    /**
     * 当前点击开通的贵族类型
     */
    private long selectedNobleId = -2L;
    /**
     * 礼物赠送数量
     */
    private int giftNum = 1;
    /**
     * UI传递过来的内容id
     */
    protected long contentId;
    /**
     * 登录用户信息
     */
    protected DataLogin userInfo;
    /**
     * 普通余额
     */
    public long normalBalance = 0L;
    /**
     * 贵族余额
     */
    public long nobleBalance = 0L;
    /**
     * 总余额
     */
    public long totalBalance;
    /**
     * UI传递过来的pageId.  "Android_" + requestPageFrom + "_GiftListFragment"
     */
    protected String pageId;
    /**
     * UI传递过来的二级内容id
     */
    protected long subContentId;
    /**
     * 第三级内容id
     */
    protected long thirdLevelContentId;
    /**
     * 主播id
     */
    protected long anchorId;
    /**
     * 礼物tab的最底层fragment的hash
     */
    protected int rootFromPageHash;
    /**
     * The goods list callback refreshes everything only when this is also true.
     */
    public boolean isTabDataReady;
    /**
     * Set when a goods list arrives for UPDATE_PANEL_ALL_DATA.
     */
    public boolean isGoodsDataReady;
    protected String hostName;
    private int subPanelId;
    /**
     * 礼物面板来源标记
     */
    private String pageSource;
    /**
     * 收藏礼物样式Map
     */
    private LongSparseArray<List<DataCollectGiftStyles>> collectGiftStyleMap;
    /**
     * 用户选择的收礼人
     */
    DataLogin receiverLogin;
    /**
     * 限时礼物Map
     */
    private LongSparseArray<List<DataUnlockGift>> unlockGiftMap;
    /**
     * 限量礼物List
     */
    private List<DataUnlockGift> limitNumGifts;
    /**
     * 宠物礼物Map
     */
    private LongSparseArray<List<DataPetUnlockGiftInfo>> petUnlockGiftMap;
    /**
     * 抽卡解锁Map
     */
    private LongSparseArray<LongSparseArray<DataLockDrawCard>> lockDrawCardMap;

    /**
     * 赠送首充礼物ID 防止多次点击
     **/
    private List<Long> firstChargeGiftIds;

    /**
     * 礼物面板来源类型
     */
    protected int fromType;
    /**
     * Set from the unlock-gift callback and read by findAccumulateUnlockGift; it is null until
     * loaded and after clearCaches.
     */
    private List<DataUnlockGift> accumulateUnlockGifts;

    /**
     * 选中的tab
     */
    private int tabId;
    /**
     * 各tab选中的礼物
     */
    private SparseArray<DataGoods> tabGoodsCache = new SparseArray<>();
    /**
     * The current selection. Null means nothing is selected, and most button logic returns early
     * then.
     */
    private DataGoods selectedGoods;

    private void jumpJoinGroup(DataGoods dataGoods) {
        if (isActivityDestoryed() || dataGoods == null) {
            AppLogger.common(TAG, "jumpJoinGuard null");
            return;
        }
        if (VisitorLoginGuard.getInstance().checkLoginOrRedirect(getContext())) {
            ((GiftPanelView) getUI()).dismissPanel();
            return;
        }
        // longValue() drops the fractional part, so a price of 9.9 is passed on as 9.
        long price = Double.valueOf(dataGoods.getPrice()).longValue();
        String idGuard = String.valueOf(14);
        ServiceHub.getInstance().getLiveModuleService().jumpJoinGuard(((GiftPanelView) getUI()).getHostActivity(), getPageId(), idGuard, totalBalance, price, contentId, anchorId, new GuardGroupLoadingView() {
            @Override
            public void dismissPanel() {
                if (isActivityExist()) {
                    ((GiftPanelView) getUI()).dismissPanel();
                }
            }

            @Override
            public void showWaitingDialog() {
                if (isActivityExist()) {
                    ((GiftPanelView) getUI()).showWaitingDialog();
                }
            }

            @Override
            public void dismissWaitingDialogIfShowing() {
                if (isActivityExist()) {
                    ((GiftPanelView) getUI()).dismissWaitingDialogIfShowing();
                }
            }

            @Override
            public void showLoading() {

            }

            @Override
            public void hideLoading() {

            }
        });
    }

    /**
     * Item type 1 is gashapon and 2 is draw card; source type 1 is the gift list and 2 is the
     * backpack, as the callers pass them.
     */
    private void reportLongClick(int itemType, int sourceType, long goodsId) {
        Context context = getContext();
        if (null == context) {
            return;
        }
        HashMap<String, String> reportParams = new HashMap<>(4);
        reportParams.put("goodtype", String.valueOf(itemType));
        reportParams.put("goodid", String.valueOf(goodsId));
        reportParams.put("sourcetype", String.valueOf(sourceType));

        GiftTrackHelper.getInstance().trackEvent((TrackNode) getUI(), context, "click_giftlongclick", "default", "1", reportParams, null);
    }

    /**
     * Precedence is gacha type 2, then noble props, then noble draw cards, then the generic text.
     * Props ignore isRenew. The cast is covered by the instanceof check in isNobleProp.
     */
    private int getNobleButtonTextRes(boolean isRenew) {
        int textRes;
        if (isGashaponType2()) {
            textRes = isRenew ? R.string.gift_gashapon_renew_noble_text : R.string.gift_gashapon_open_noble_text;
        } else if (isNobleProp()) {
            DataBackpackItem dataBackpackItem = (DataBackpackItem) this.selectedGoods;
            if (dataBackpackItem.isPropBubbleType()) {
                textRes = R.string.gift_bubble_open_noble_text;
            } else if (dataBackpackItem.isPropAvatarDecorType()) {
                textRes = R.string.gift_avatar_decor_open_noble_text;
            } else if (dataBackpackItem.isPropCarType()) {
                textRes = R.string.gift_car_open_noble_text;
            } else {
                textRes = R.string.gift_prop_open_noble_text;
            }
        } else {
            if (isNobleDrawCard()) {
                textRes = isRenew ? R.string.gift_card_renew_noble_text : R.string.gift_card_open_noble_text;
            } else {
                textRes = isRenew ? R.string.gift_renew_noble_text : R.string.gift_open_noble_text;
            }
        }
        return textRes;
    }

    /**
     * Maps the item status to the bubble status: 1 becomes 3, and anything else, including 0,
     * becomes 1.
     */
    private int getBubbleStatus(@NonNull DataBackpackItem dataBackpackItem) {
        int status = 0;

        if (dataBackpackItem.getStatus() != 0) {
            status = dataBackpackItem.getStatus();
        }

        return status == 1 ? 3 : 1;
    }

    /**
     * Deducts exactly one unit. The failure report is not tied to the activity being alive; the
     * success handling is.
     */
    private void usePropItem(DataBackpackItem dataBackpackItem) {
        AppLogger.common(TAG, "useProp() expend prop, id: " + dataBackpackItem.getId() + "name: " + dataBackpackItem.getName());
        BackpackManager.getSharedInstance().deductBackpackProp(getPanelId(), dataBackpackItem, 1, ((GiftPanelView) getUI()).getGiftSource(), new BackpackCallbackAdapter() {

            @Override
            public void usePropFail(String message) {
                Map<String, String> reportParams = new HashMap<>(4);
                reportParams.put("send_status", "2");
                reportParams.put("erro_type", "1");
                reportParams.put("erro_msg", message);
                GiftTrackHelper.getInstance().trackDevelopEvent((TrackNode) getUI(), getContext(), "gift_send_status", "default", "1", reportParams);
            }

            @Override
            public void usePropSuccess() {
                if (isActivityExist()) {
                    ((GiftPanelView) getUI()).setPanelLoading(true);

                    Map<String, String> reportParams = new HashMap<>(2);
                    reportParams.put("send_status", "1");
                    GiftTrackHelper.getInstance().trackDevelopEvent((TrackNode) getUI(), getContext(), "gift_send_status", "default", "1", reportParams);
                }
            }
        });
    }

    /**
     * Subtype branches are tested before the isXxx predicates, so an item matching both takes the
     * subtype branch. Subtypes 8 and 4 report their own buttonType. All others report a click with
     * empty params before dispatch.
     */
    private void dispatchBackpackItem(DataBackpackItem dataBackpackItem, int selectGiftNum) {
        if (dataBackpackItem == null) {
            return;
        }

        Map<String, String> reportParams;
        int subItemType = dataBackpackItem.getSubItemType();
        reportParams = new HashMap<>(2);
        if (subItemType == 8) {
            AppLogger.common(TAG, "user head box, id: " + dataBackpackItem.getId() + "sepcId: " + dataBackpackItem.getSpecId() + "name: " + dataBackpackItem.getName());
            BackpackManager.getSharedInstance().enableAccessories(((GiftPanelView) getUI()).getPageName(), dataBackpackItem.getSpecId(), dataBackpackItem.getItemType(), dataBackpackItem.getSubItemType(), ((GiftPanelView) getUI()).getPageListener());

            reportParams.put("buttonType", "5");
            GiftTrackHelper.getInstance().trackEvent((TrackNode) getUI(), getContext(), "click_sendgift_intouweiwindow", "pay_gold", "1", reportParams, null);
            GiftTrackHelper.getInstance().trackDevelopEvent((TrackNode) getUI(), getContext(), "gift_send_click", "pay_gold", "1", null);
        } else if (subItemType == 4) {
            int status = getBubbleStatus(dataBackpackItem);
            AppLogger.common(TAG, "user chat bubble, id: " + dataBackpackItem.getId() + ", name: " + dataBackpackItem.getName() + ", bubble need change status: " + status);
            BackpackManager.getSharedInstance().enableAccessoriesAndNotify(((GiftPanelView) getUI()).getPageName(), dataBackpackItem.getSpecId(), dataBackpackItem.getItemType(), dataBackpackItem.getSubItemType(), ((GiftPanelView) getUI()).getPageListener());

            // An item status of 1 maps to bubble status 3 and reports "4"; any other status
            // reports "5".
            reportParams.put("buttonType", status != 1 ? "4" : "5");
            GiftTrackHelper.getInstance().trackEvent((TrackNode) getUI(), getContext(), "click_sendgift_intouweiwindow", "pay_gold", "1", reportParams, null);
            GiftTrackHelper.getInstance().trackDevelopEvent((TrackNode) getUI(), getContext(), "gift_send_click", "pay_gold", "1", null);
        } else {
            GiftTrackHelper.getInstance().trackEvent((TrackNode) getUI(), getContext(), "click_sendgift_intouweiwindow", "pay_gold", "1", reportParams, null);

            if (subItemType == 5 || subItemType == 6) {
                AppLogger.common(TAG, "user prop broadcast or prop wall, id: " + dataBackpackItem.getId() + "name: " + dataBackpackItem.getName());
                handlePropBroadcast(dataBackpackItem);
            } else if (isPkProp(subItemType)) {
                AppLogger.common(TAG, "user PK prop, id：" + dataBackpackItem.getId() + ", name: " + dataBackpackItem.getName());
                queryGoodsListDataPkProp(dataBackpackItem);
                GiftTrackHelper.getInstance().trackDevelopEvent((TrackNode) getUI(), getContext(), "gift_send_click", "pay_gold", "1", null);
            } else if (subItemType == 17) {
                AppLogger.common(TAG, "user intimacy prop, id: " + dataBackpackItem.getId() + "name: " + dataBackpackItem.getName() + ", selectGiftNum: " + selectGiftNum);
                handleIntimacyProp(dataBackpackItem, selectGiftNum);
                GiftTrackHelper.getInstance().trackDevelopEvent((TrackNode) getUI(), getContext(), "gift_send_click", "pay_gold", "1", null);
            } else if (subItemType == 16) {
                AppLogger.common(TAG, "user recommendation card prop, id: " + dataBackpackItem.getId() + ", name: " + dataBackpackItem.getName());
                handleRecommendCard(dataBackpackItem);
                GiftTrackHelper.getInstance().trackDevelopEvent((TrackNode) getUI(), getContext(), "gift_send_click", "pay_gold", "1", null);
            } else if (subItemType == 18) {
                BackpackManager.getSharedInstance().enableAccessoriesSimple(((GiftPanelView) getUI()).getPageName(), dataBackpackItem.getSpecId(), dataBackpackItem.getItemType(), dataBackpackItem.getSubItemType(), ((GiftPanelView) getUI()).getPageListener());
            } else if (dataBackpackItem.isCardUserInfoType()) {
                BackpackManager.getSharedInstance().enableAccessoriesQuiet(((GiftPanelView) getUI()).getPageName(), dataBackpackItem.getSpecId(), dataBackpackItem.getItemType(), dataBackpackItem.getSubItemType(), ((GiftPanelView) getUI()).getPageListener());
            } else if (dataBackpackItem.isGiftBubble()) {
                BackpackManager.getSharedInstance().enableAccessoriesAndNotifyEvent(((GiftPanelView) getUI()).getPageName(), dataBackpackItem.getSpecId(), dataBackpackItem.getItemType(), dataBackpackItem.getSubItemType(), ((GiftPanelView) getUI()).getPageListener());
            } else if (dataBackpackItem.isEnterType()) {
                BackpackManager.getSharedInstance().enableAccessoriesBasic(((GiftPanelView) getUI()).getPageName(), dataBackpackItem.getSpecId(), dataBackpackItem.getItemType(), dataBackpackItem.getSubItemType(), ((GiftPanelView) getUI()).getPageListener());
            } else if (dataBackpackItem.isWallDecor()) {
                BackpackManager.getSharedInstance().enableAccessoriesWithHint(((GiftPanelView) getUI()).getPageName(), dataBackpackItem.getSpecId(), dataBackpackItem.getItemType(), dataBackpackItem.getSubItemType(), ((GiftPanelView) getUI()).getPageListener());
            } else if (dataBackpackItem.isOriginPlaceDecor()) {
                String selectedJumpUrl = dataBackpackItem.getSelectedJumpUrl();
                WebTypeH5JumpUtil.handleActivityPanelOpen(getContext(), selectedJumpUrl, false, "", getRootFromPageHash());
                AppLogger.common(TAG, "user origin place prop, id: " + dataBackpackItem.getId() + ", name: " + dataBackpackItem.getName() + " selectedJumpUrl:" + selectedJumpUrl);
                ((GiftPanelView) getUI()).dismissPanel();
            } else {
                handlePropGuidance(dataBackpackItem);
            }
        }
    }

    /**
     * Only type 3 online props are consumed here. With none left, the guidance URL opens if
     * present and the panel always closes. Offline props need guidance info and only open a URL.
     * Other types open the guidance URL when one exists.
     */
    private void handlePropGuidance(DataBackpackItem dataBackpackItem) {
        if (dataBackpackItem == null) {
            return;
        }

        DataGoodsGuidanceInfo guidanceInfo = dataBackpackItem.getGuidanceInfo();
        if (dataBackpackItem.getItemType() == 3) {
            if (dataBackpackItem.isOnlineProp()) {
                if (dataBackpackItem.getNum() <= 0) {
                    if (guidanceInfo != null) {
                        RouteUtils.openUrl(getContext(), guidanceInfo.getGuidanceUrl());
                    }
                    ((GiftPanelView) getUI()).dismissPanel();
                } else {
                    usePropItem(dataBackpackItem);
                    GiftTrackHelper.getInstance().trackDevelopEvent((TrackNode) getUI(), getContext(), "gift_send_click", "pay_gold", "1", null);
                }
            } else {
                if (guidanceInfo == null) {
                    return;
                }
                if (dataBackpackItem.getNum() <= 0) {
                    RouteUtils.openUrl(getContext(), guidanceInfo.getGuidanceUrl());
                } else {
                    RouteUtils.openUrl(getContext(), guidanceInfo.getAvailableGuidanceUrl());
                }
            }
        } else if (guidanceInfo != null) {
            RouteUtils.openUrl(getContext(), guidanceInfo.getGuidanceUrl());
        }
    }

    /**
     * These subtypes are the PK props: 9 to 15 and 29 to 31.
     */
    private boolean isPkProp(int subItemType) {
        switch (subItemType) {
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 29:
            case 30:
            case 31:
                return true;
            default:
                return false;
        }
    }


    /**
     * Returns to portrait before opening full-page H5 content; a tablet in landscape is left
     * alone.
     */
    private void exitLandscape() {
        if (getUI() != null) {
            if (((GiftPanelView) getUI()).isPhoneLandscape()) {
                ((GiftPanelView) getUI()).rotateScreen();
            }
        }
    }

    /**
     * 处理背包礼物
     *
     * @param goods         {@link DataGoods}
     * @param selectNum     礼物数量
     */
    private void handleBackpackGift2(DataGoods goods, int selectNum) {
        // Item type 0 is gashapon, 2 is compound, 3 is a prop and 1 is a single gift. Other types
        // and goods that are not backpack items are ignored without feedback.
        if (goods instanceof DataBackpackItem) {
            DataBackpackItem dataBackpackItem = (DataBackpackItem) goods;
            AppLogger.playAnimInfo(TAG, "back gift type handleBackpackGift() :  , backpack gift type(itemType) = " + dataBackpackItem.getItemType()
                    + " gift id : " + dataBackpackItem.getId() + " gift name: " + dataBackpackItem.getName()
                    + " , select gift number(selectGiftNum) = " + selectNum);
            if (dataBackpackItem.getItemType() == 0) {
                handleGashapon(dataBackpackItem, selectNum);
            } else if (dataBackpackItem.getItemType() == 2) {
                handleCompoundGift(dataBackpackItem, selectNum);
            } else if (dataBackpackItem.getItemType() == 3) {
                dispatchBackpackItem(dataBackpackItem, selectNum);
            } else if (dataBackpackItem.getItemType() == 1) {
                handleSingleGift(dataBackpackItem, selectNum);
            }
        }
    }

    protected void handleSingleGift(DataBackpackItem dataBackpackItem, int selectNum) {
        if (dataBackpackItem == null) {
            return;
        }

        Map<String, String> reportParams;
        reportParams = new HashMap<>(2);
        reportParams.put("buttonType", "1");
        GiftTrackHelper.getInstance().trackEvent((TrackNode) getUI(), getContext(), "click_sendgift_intouweiwindow", "pay_gold", "1", reportParams, null);
        GiftTrackHelper.getInstance().trackDevelopEvent((TrackNode) getUI(), getContext(), "gift_send_click", "pay_gold", "1", null);

        int giftNumLimit = dataBackpackItem.getGiftNumLimit();
        // A limit of 0 means no limit. Limit 5 with 6 selected is refused. A limit of -1 refuses
        // any non-negative count, and the toast then shows 0.
        if (giftNumLimit != 0 && selectNum > giftNumLimit) {
            AppLogger.common(TAG, "select count > max count ,backpack send gift " + dataBackpackItem.getName() + "_" + dataBackpackItem.getId() + " return ; maxSendCount:" + giftNumLimit + " selectGiftNum:" + selectNum);
            ToastUtils.show4(String.format(getString(R.string.gift_num_limit_exceeded_toast), dataBackpackItem.getName(), giftNumLimit == -1 ? 0 : giftNumLimit));
            return;
        }
        int num = dataBackpackItem.getNum();
        AppLogger.common(TAG, "create order, gift num: " + num + ", has send gift num: " + selectNum);
        // Stock check. With 3 in stock and 5 selected, 3 - 5 < 0, so no order is created. Type 60
        // only gets a toast; others get the not-enough dialog and a failure report.
        if (num - selectNum < 0) {
            if (dataBackpackItem.getTypeId() == 60) {
                ToastUtils.show4(getString(R.string.gift_gift_not_enough));
            } else {
                ((GiftPanelView) getUI()).showGiftNotEnoughDialog();

                reportParams = new HashMap<>(2);
                reportParams.put("send_status", "2");
                reportParams.put("erro_type", "2");
                GiftTrackHelper.getInstance().trackDevelopEvent((TrackNode) getUI(), getContext(), "gift_send_status", "default", "1", reportParams);
            }
        } else if (checkSendable(dataBackpackItem, selectNum)) {
            // Gifts that are not downgraded show a one-time notice first. The flag is written when
            // the dialog appears, so later sends skip straight to the order.
            if (!GoodsAnimUtil.shouldDowngradeGift(dataBackpackItem)) {
                if (!isGiftNoticeDialogShown()) {
                    showGiftNoticeDialog2(dataBackpackItem, selectNum, true);
                    reportParams = new HashMap<>(2);
                    reportParams.put("send_status", "2");
                    reportParams.put("erro_type", "4");
                    GiftTrackHelper.getInstance().trackDevelopEvent((TrackNode) getUI(), getContext(), "gift_send_status", "default", "1", reportParams);
                } else {
                    createGiftOrder(dataBackpackItem, selectNum, true);
                }
            } else {
                createGiftOrder(dataBackpackItem, selectNum, true);
            }
        }
    }

    /**
     * Deselecting stores null for the tab, so selectedGoods is cleared for that tab as well.
     */
    private void setSelectedGoods(DataGoods goods, boolean isUnlocked) {
        tabGoodsCache.put(tabId, isUnlocked ? goods : null);
        selectedGoods = tabGoodsCache.get(tabId);
    }
    /**
     * 设置{@link #queryUnlockGifts(List)}返回数据，限时礼物数据集合。
     */
    private void setUnlockGiftMap(LongSparseArray<List<DataUnlockGift>> unlockGiftMap) {
        this.unlockGiftMap = unlockGiftMap;
    }

    /**
     * 处理复合礼物逻辑
     *
     * @param dataBackpackItem
     * @param selectGiftNum
     */
    private void handleCompoundGift(DataBackpackItem dataBackpackItem, int selectGiftNum) {
        Map<String, String> reportParams;
        reportParams = new HashMap<>(2);
        reportParams.put("buttonType", "6");
        GiftTrackHelper.getInstance().trackEvent((TrackNode) getUI(), getContext(), "click_sendgift_intouweiwindow", "pay_gold", "1", reportParams, null);
        reportParams = new HashMap<>(2);
        GiftTrackHelper.getInstance().trackDevelopEvent((TrackNode) getUI(), getContext(), "gift_send_click", "pay_gold", "1", reportParams);

        // A compound needs at least convertNum pieces: 4 pieces with convertNum 5 is refused.
        if (dataBackpackItem.getNum() < dataBackpackItem.getConvertNum()) {
            ToastUtils.show4(getString(R.string.gift_compound_gift_not_enough));

            reportParams = new HashMap<>(2);
            reportParams.put("send_status", "2");
            reportParams.put("erro_type", "2");
            GiftTrackHelper.getInstance().trackDevelopEvent((TrackNode) getUI(), getContext(), "gift_send_status", "default", "1", reportParams);
            return;
        }

        sendBackpackGift(dataBackpackItem, selectGiftNum);
    }

    /**
     * 处理赠送单个礼物
     *
     * @param goods         {@link DataGoods}
     * @param selectNum     礼物数量
     */
    private void handleSendGift2(DataGoods goods, int selectNum) {
        AppLogger.playAnimInfo(TAG, String.format("handleSendGift() gift id : %s , gift name : %s , gift type : %s", goods.getId(), goods.getName(), goods.getTypeId()));
        // Type 56 goods that cannot be sent are redirected to their jump page with
        // from=send_firstchargegift. The panel closes either way, and priced ones are blocked for
        // underage users.
        if (goods.getTypeId() == 56 && !goods.isCanSend()) {
            if (isUnderage() && goods.getPrice() > 0) {
                ToastUtils.postResource(R.string.underage_ban_consumption);
                return;
            }
            String jumpUrl = goods.getJumpUrl();
            jumpUrl = RouteUtils.appendParam(jumpUrl, "from", "send_firstchargegift");
            if (goods instanceof DataNobleGIftItem) {
                RouteUtils.openUrl(getContext(), jumpUrl);
            } else {
                exitLandscape();
                WebTypeH5JumpUtil.handleActivityPanelOpen(getContext(), jumpUrl);
                // The order creator is synced before the panel closes, so it still holds the
                // current selection when the page returns.
                setupOrderCreator(((GiftPanelView) getUI()).getGiftOrderCreator());
            }
            ((GiftPanelView) getUI()).dismissPanel();

            return;
        }

        Map<String, String> reportParams;
        reportParams = new HashMap<>(2);
        reportParams.put("buttonType", "1");
        GiftTrackHelper.getInstance().trackEvent((TrackNode) getUI(), getContext(), "click_sendgift_intouweiwindow", "pay_gold", "1", reportParams, null);
        createOrderForGoods(goods, selectNum);
    }

    private void setLimitNumGifts(List<DataUnlockGift> limitNumGifts) {
        this.limitNumGifts = limitNumGifts;
    }

    /**
     * 是否拦截首充礼物
     *
     * @param goods
     * @return
     */
    private boolean isFirstChargeIntercepted(DataGoods goods) {
        if (goods == null) {
            return false;
        }

        if (goods.isFirstChargeGift()) {
            if (firstChargeGiftIds == null) {
                firstChargeGiftIds = new LinkedList<>();
            }

            if (firstChargeGiftIds.contains(goods.getId())) {
                AppLogger.playAnimInfo(TAG, "intercept first charge gift,id:" + goods.getId() + "/name:" + goods.getName());
                return true;
            }

            firstChargeGiftIds.add(goods.getId());
        }
        return false;
    }

    private void setLockDrawCardMap(LongSparseArray<LongSparseArray<DataLockDrawCard>> lockDrawCardMap) {
        this.lockDrawCardMap = lockDrawCardMap;
    }

    /**
     * 处理扭蛋相关的检测与发送
     *
     * @param goods
     * @param giftNum {@link DataGoods}
     */
    private void handleGashapon(DataGoods goods, int giftNum) {
        AppLogger.common(TAG, "checkGashpon(): check and send gift, type is gashpon , selectNum = " + giftNum);
        if (goods == null) {
            return;
        }

        Map<String, String> reportParams;
        boolean sendable = true;
        reportParams = new HashMap<>(2);
        reportParams.put("buttonType", "2");
        GiftTrackHelper.getInstance().trackEvent((TrackNode) getUI(), getContext(), "click_sendgift_intouweiwindow", "pay_gold", "1", reportParams, null);
        reportParams = new HashMap<>(2);
        GiftTrackHelper.getInstance().trackDevelopEvent((TrackNode) getUI(), getContext(), "gift_send_click", "pay_gold", "1", reportParams);
        if (isUnderage() && goods.getPrice() > 0) {
            ToastUtils.postResource(R.string.underage_ban_consumption);
            sendable = false;

            reportParams = new HashMap<>(2);
            reportParams.put("send_status", "2");
            reportParams.put("erro_type", "9");
            GiftTrackHelper.getInstance().trackDevelopEvent((TrackNode) getUI(), getContext(), "gift_send_status", "pay_gold", "1", reportParams);
        }

        if (!sendable) {
            return;
        }

        // The cast binds before the multiplication, so the unit price is truncated first: 9.9 with
        // giftNum 10 gives 90, not 99.
        long price = (long) goods.getPrice() * giftNum;
        if (price > totalBalance) {
            AppLogger.common(TAG, "checkGashpon() balance insufficient, gashpon giftPrice = " + price + ", balance = " + totalBalance);

            ((GiftPanelView) getUI()).setGiftPrice(price);

            reportParams = new HashMap<>(2);
            reportParams.put("send_status", "2");
            reportParams.put("erro_type", "3");
            GiftTrackHelper.getInstance().trackDevelopEvent((TrackNode) getUI(), getContext(), "gift_send_status", "pay_gold", "1", reportParams);
            return;
        }

        showGashaponConfirm(goods, giftNum);
    }

    /**
     * 是否需要跳转到抽卡页面
     *
     * @param goods
     * @return
     */
    private boolean needDrawCardPage(DataGoods goods) {
        if (goods == null || !goods.isDrawCardType()) {
            return false;
        }
        DataGoodsListNew dataGoodsListNew = getGoodsListNew(tabId);
        if (dataGoodsListNew == null || dataGoodsListNew.isDrawCardUiType()) {
            return false;
        }

        // A lock draw card opens the page when the receiver has no lock record or is unlocked. A
        // locked one stays in the panel, so checkUnlockConditions can show the unlock error.
        if (goods.isLockDrawCard()) {
            DataLockDrawCard dataLockDrawCard = findLockDrawCard(goods.getItemId(), getReceiverUid());
            if (dataLockDrawCard == null || dataLockDrawCard.isUnlockStatus()) {
                return true;
            }
            return false;
        } else {
            return true;

        }
    }

    private void setPetUnlockGiftMap(LongSparseArray<List<DataPetUnlockGiftInfo>> petUnlockGiftMap) {
        this.petUnlockGiftMap = petUnlockGiftMap;
    }

    /**
     * The confirm dialog appears only when a popup config has a non-empty title and content and
     * has not been shown before. The shown flag is saved only on confirm, so cancelling brings it
     * back next time. Cancel does nothing else.
     */
    private void showGashaponConfirm(DataGoods goods, int giftNum) {
        if (goods == null) {
            return;
        }

        boolean isShowed = BackpackManager.getSharedInstance().checkGashaponShowed(goods);

        DataGashponPopMsg confirmConfig = goods.getButtonClickPopupMsg();
        if (confirmConfig != null
                && !isShowed
                && !TextUtils.isEmpty(confirmConfig.getTitle())
                && !TextUtils.isEmpty(confirmConfig.getContent())) {
            String title = confirmConfig.getTitle();
            String confirmTip = confirmConfig.getContent();

            CommonUseDialog dialog = new CommonUseDialog(getContext());
            dialog.setMessge(confirmTip);

            dialog.setTitle(title);
            dialog.setConfirmBtnText(getString(R.string.gift_confirm_go_gashpon));
            dialog.setCancelBtnText(getString(R.string.gift_think_again));
            dialog.setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                @Override
                public void onConfirmClick(View v) {
                    goGashapon2(goods, giftNum);
                    // The shown flag is saved after the gashapon starts, and only on confirm.
                    BackpackManager.getSharedInstance().updateGashaponShowedConfig(goods);
                    dialog.dismiss();
                }
            });
            dialog.show();
        } else {
            goGashapon2(goods, giftNum);
        }
    }

    /**
     * With no gashapon handler on the view, the send is silently dropped.
     */
    private void goGashapon2(DataGoods goods, int giftNum) {
        if (((GiftPanelView) getUI()).getGashaponListener() != null) {
            ((GiftPanelView) getUI()).getGashaponListener().goGashapon(goods, giftNum, ((GiftPanelView) getUI()).getPageListener());
        }
    }

    /**
     * 设置{@link #queryUnlockGifts(List)}返回数据，累充解锁礼物集合。
     */
    private void setAccumulateUnlockGifts(List<DataUnlockGift> unlockGifts) {
        this.accumulateUnlockGifts = unlockGifts;
    }

    /**
     * 创建礼物订单
     *
     * @param isBackpack {@code true}背包礼物。 {@code false} 正常礼物
     */
    private void createGiftOrder(DataGoods goods, int giftNum, boolean isBackpack) {
        // 清空隐藏礼物资源
        goods.setHiddenLottieGiftResp(null);
        // 赋值收礼人信息
        long currentReceiverUid = getReceiverUid();
        // The receiver is stamped onto the goods at order time, so a receiver change after
        // selection is still honoured.
        goods.setGiftReceiverID(currentReceiverUid);
        String currentReceiverName = getReceiverName();
        goods.setGiftReceiverName(currentReceiverName);
        AppLogger.playAnimInfo(TAG, "create order, receive user name: " + currentReceiverName + ", receive UID: " + currentReceiverUid + ", is combiation goods: " + goods.isCombinationGoods());
        // 创建订单
        IGiftOrderCreator giftOrderCreator = ((GiftPanelView) getUI()).getGiftOrderCreator();
        // Backpack orders need a DataBackpackItem; with the flag set but other goods, the main
        // entrance is used. With no creator, the order is only logged.
        if (null != giftOrderCreator) {
            if (isBackpack && goods instanceof DataBackpackItem) {
                giftOrderCreator.createBackPackGiftOrderEntrance((DataBackpackItem) goods, currentReceiverUid, getOrderType(), giftNum, System.currentTimeMillis(), contentId, subContentId, totalBalance);
            } else {
                giftOrderCreator.createGiftOrderMainEntrance(goods, giftNum, currentReceiverUid, contentId, subContentId, totalBalance, getOrderType());
            }
        } else {
            AppLogger.playAnimInfo(TAG, "giftOrderCreator== null");
        }
    }

    /**
     * 设置收藏礼物样式
     *
     * @param collectGiftStyleMap
     */
    private void setCollectGiftStyleMap(LongSparseArray<List<DataCollectGiftStyles>> collectGiftStyleMap) {
        this.collectGiftStyleMap = collectGiftStyleMap;
    }

    private void createOrderForGoods(DataGoods goods, int selectNum) {
        GiftTrackHelper.getInstance().trackDevelopEvent((TrackNode) getUI(), getContext(), "gift_send_click", "pay_gold", "1", null);
        IGiftOrderCreator giftOrderCreator = ((GiftPanelView) getUI()).getGiftOrderCreator();
        // The creator may veto the order and reports any interception back through onIntercept,
        // since this presenter is passed as the listener.
        if (giftOrderCreator != null && giftOrderCreator.isCanCreateOrders(goods, selectNum, getReceiverUid(), this)) {
            // The first-charge check runs only after the creator accepts the order, so an id is
            // recorded only for an order that is about to be created.
            if (isFirstChargeIntercepted(goods)) {
                return;
            }
            createGiftOrder(goods, selectNum, false);
        }
    }

    private boolean isType97Goods() {
        if (null == selectedGoods) {
            return false;
        }
        return selectedGoods.getTypeId() == 97;
    }

    private boolean isNobleProp() {
        if (null == selectedGoods) {
            return false;
        }
        if (!(selectedGoods instanceof DataBackpackItem)) {
            return false;
        }

        DataBackpackItem dataBackpackItem = (DataBackpackItem) selectedGoods;
        return dataBackpackItem.isPropType() && dataBackpackItem.isNoblePropType();
    }

    private boolean isType27Goods() {
        if (null == selectedGoods) {
            return false;
        }
        return selectedGoods.getTypeId() == 27;
    }

    protected abstract boolean isUnderage();

    /**
     * 礼物列表页是否有连击信息
     *
     * @return 是否是连击的礼物
     */
    private boolean hasComboInfo(DataGoods dataGoods) {
        if (dataGoods == null) {
            return false;
        }
        return GiftPanelManager.getInstance().isCustomComboEnabled()
                && dataGoods.getComboInfoList() != null
                && dataGoods.getComboInfoList().size() > 0;
    }

    private boolean isGashaponType2() {
        if (null == selectedGoods) {
            return false;
        }
        return selectedGoods.isGashaponType() && selectedGoods.getGachaType() == 2;
    }

    private String getVipOpenText(DataGoods dataGoods) {
        if (dataGoods != null) {
            if (dataGoods.isVipGashaponType()) {
                return getString(R.string.gift_gashapon_open_vip_text);
            } else if (dataGoods.isVipDrawCard()) {
                return getString(R.string.gift_draw_card_open_vip_text);
            }

        }
        return getString(R.string.gift_open_vip_text);

    }

    private boolean isNobleDrawCard() {
        return null == selectedGoods ? false : selectedGoods.isNobleDrawCard();
    }

    private boolean isGashaponType1() {
        if (null == selectedGoods) {
            return false;
        }
        return selectedGoods.isGashaponType() && selectedGoods.getGachaType() == 1;
    }

    private boolean isVipDrawCardGoods() {
        return null == selectedGoods ? false : selectedGoods.isVipDrawCard();
    }

    /**
     * The pending first-charge ids are dropped so a new UI starts with none.
     */
    @Override
    public void onUIDestory() {
        super.onUIDestory();
        if (firstChargeGiftIds != null) {
            firstChargeGiftIds.clear();
            firstChargeGiftIds = null;
        }
    }


    public String getPageSource() {
        return pageSource;
    }

    /**
     * 礼物提示弹窗是否已经展示过
     *
     * @return
     */
    public boolean isGiftNoticeDialogShown() {
        // The default is FALSE, so the dialog is still pending until showGiftNoticeDialog2 stores
        // TRUE. A null result is treated as already shown.
        Object data = SharedPrefsUtils.get(getContext(), "isShowGiftNoticeDialog", Boolean.FALSE);
        if (data == null || (Boolean) data) {
            return true;
        }
        return false;
    }

    @Override
    public DataLockDrawCard getLockDrawCard(long itemId) {
        return findLockDrawCard(itemId, getReceiverUid());
    }

    /**
     * The charge sub scene "28" is set before the charge page opens. windowType 2 is reported with
     * buttonType 9 for confirm and 10 for cancel.
     */
    protected void showBuyConfirmDialog(String message) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        Map<String, String> reportParams = new HashMap<>(2);
        reportParams.put("windowType", "2");
        GiftTrackHelper.getInstance().trackEvent((TrackNode) getUI(), getContext(), "show_window_doublecheck", "default", "3", reportParams, null);
        CommonUseDialog dialog = new CommonUseDialog(context);
        dialog.setConfirmBtnText(getString(R.string.buy));
        dialog.setMessge(message);
        dialog.hideTitleView();
        dialog.setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick(View view) {
                ConsumeReporter.getInstance().setSubScene("28");
                RouteUtils.openUrl(getContext(), SchemeUrls.chargeUrl(normalBalance, 1));
                Map<String, String> clickParams = new HashMap<>(2);
                clickParams.put("windowType", "2");
                clickParams.put("buttonType", "9");
                GiftTrackHelper.getInstance().trackEvent((TrackNode) getUI(), getContext(), "click_button_onwindow", "default", "3", clickParams, null);
            }
        });
        dialog.setCancelClickListener(new CommonUseDialog.OnCancelClickListener() {
            @Override
            public void onCancelClickListener(View view) {
                Map<String, String> clickParams = new HashMap<>(2);
                clickParams.put("windowType", "2");
                clickParams.put("buttonType", "10");
                GiftTrackHelper.getInstance().trackEvent((TrackNode) getUI(), getContext(), "click_button_onwindow", "default", "3", clickParams, null);
            }
        });
        dialog.show();
    }

    /**
     * A current noble cannot open a lower level than their own. The join bean carries the normal
     * balance only, and the price is truncated to a long.
     */
    public void jumpJoinNoble(DataGoods goods) {
        if (isActivityDestoryed()) {
            AppLogger.common(TAG, "jumpJoinNobel null");
            return;
        }
        if (VisitorLoginGuard.getInstance().checkLoginOrRedirect(getContext())) {
            ((GiftPanelView) getUI()).dismissPanel();
            return;
        }
        if (userInfo == null) {
            AppLogger.common(TAG, "jumpJoinNobel mUserInfo null");
            return;
        }
        if (goods == null) {
            AppLogger.common(TAG, "jumpJoinNobel dataGoods null");
            return;
        }
        if (userInfo.isNobleUser() && userInfo.getUserNobleResp() != null) {
            int myselfNobleLevel = userInfo.getUserNobleResp().getLevel();
            int selectedNobleLevel = goods.getLevel();
            // 不允许开通比当前更低等级的贵族
            if (selectedNobleLevel < myselfNobleLevel) {
                AppLogger.common(TAG, "don't open low level noble, return! myselfNobleLevel = " + myselfNobleLevel + " selectedOpenNobleLevel = " + selectedNobleLevel);
                return;
            }
        }
        DataJoinNobleBean joinNobleBean = new DataJoinNobleBean();
        joinNobleBean.setId(goods.getId());
        joinNobleBean.setName(goods.getName());
        joinNobleBean.setLevel(goods.getLevel());
        joinNobleBean.setPrice((long) goods.getPrice());
        joinNobleBean.setBalance(normalBalance);
        joinNobleBean.setRoomId(contentId);
        joinNobleBean.setAnchorId(anchorId);
        joinNobleBean.setNeedShowSecondConfirmDialog(true);
        ServiceHub.getInstance().getPersonModuleService().openJoinNoble(((GiftPanelView) getUI()).getHostActivity(), getPageId(), "1", joinNobleBean, new NobleJoinCallback() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onJoinResult(int result) {

            }

            @Override
            public void dismissPanel() {
                if (isActivityExist()) {
                    ((GiftPanelView) getUI()).dismissPanel();
                }
            }

            @Override
            public void dismissWaitingDialogIfShowing() {
                if (isActivityExist()) {
                    ((GiftPanelView) getUI()).dismissWaitingDialogIfShowing();
                }
            }

            @Override
            public void showWaitingDialog() {
                if (isActivityExist()) {
                    ((GiftPanelView) getUI()).showWaitingDialog();
                }
            }
        });
    }

    /**
     * Long-click on a backpack item. Id 0 falls back to itemId, the static content id is set, and
     * the panel switches to type 4 for gashapon or 6 for draw card. It is reported with source 2.
     */
    @Override
    public void onBackpackItemUsed(DataBackpackItem backpackItem) {
        if (isActivityExist()) {
            if (null == backpackItem) {
                AppLogger.common(TAG, "onLongclick good: null");
                return;
            }

            if ((backpackItem.isGashaponType() || backpackItem.isDrawCardType()) && backpackItem.getId() == 0) {
                backpackItem.setId(backpackItem.getItemId());
            }

            if (backpackItem.isGashaponType()) {
                GashponGiftFragment.sContentId = backpackItem.getId();
                setPanelType(4);
                ((GiftPanelView) getUI()).refreshBalance();
                reportLongClick(1, 2, backpackItem.getId());
            } else if (backpackItem.isDrawCardType()) {
                DrawCardGiftFragment.lastContentId = backpackItem.getId();
                setPanelType(6);
                ((GiftPanelView) getUI()).refreshBalance();
                reportLongClick(2, 2, backpackItem.getId());
            }

            AppLogger.common(TAG, "onLongclick goods:" + backpackItem.getId());
        }
    }

    @Override
    public List<DataGoodsCollectStyle> getCollectStyles(long uid, long goodsId) {
        return findCollectGiftStyles(uid, goodsId);
    }

    protected void handleRecommendCard(DataBackpackItem dataBackpackItem) {

    }

    /**
     * Controls how queryGoodsListData reacts to a result or failure.
     */
    public enum BehaviorType {
        /**
         * 刷新面板
         */
        UPDATE_PANEL_ALL_DATA,
        /**
         * 检测 有数据的tab
         */
        CHECK_TAB_PAGE,
    }

    /**
     * 获取限量礼物数据
     */
    @Override
    public DataUnlockGift getLimitNumGiftData(long goodId) {
        // Returns the first match; null entries are skipped. With no data loaded, it returns null.
        if (limitNumGifts != null) {
            for (DataUnlockGift data : limitNumGifts) {
                if (null == data) {
                    continue;
                }
                if (data.getGoodId() == goodId) {
                    return data;
                }
            }
        }

        return null;
    }


    /**
     * 面板类型
     */
    public int getPanelType() {
        return panelType;
    }

    protected void handlePropBroadcast(DataBackpackItem dataBackpackItem) {
        //由滚屏、弹窗子类实现
    }


    protected int getSubPanelId() {
        return subPanelId;
    }

    /**
     * Reloads only when the cached data is complete, then clears the view selection.
     */
    public void loadCacheData2() {

        boolean hasData = isPageDataComplete();

        AppLogger.common(TAG, "loadCacheData() pageDataIsComplete = " + hasData);

        if (hasData) {
            loadTabData(getTabId());
            ((GiftPanelView) getUI()).clearSelection();
        }
    }

    public abstract void handleFansGroupGift();

    /**
     * 获取上游业务的IGiftUpperBusinessPresenter，所有和上游业务的交互都走这个Presenter。
     *
     * @return
     */
    public IGiftUpperBusinessPresenter getUpperBusinessPresenter() {
        if (isActivityExist()) {
            if (((GiftPanelView) getUI()).getGiftOrderCreator() != null) {
                return ((GiftPanelView) getUI()).getGiftOrderCreator().getGiftUpperBusinessPresenter();
            }
        }
        return null;
    }

    /**
     * 处理商品-抽卡礼物跳转
     */
    public void onDrawCardParam(DrawCardParam param) {
    }

    /**
     * Logged out gets the plain open text. For noble goods, a user with no noble data, or neither
     * noble nor renew-protected, gets open. A lower level gets open with the downgrade explanation
     * flag, a higher one upgrade, and an equal one renew.
     */
    public void showNobleDialog() {
        if (userInfo == null) {
            ((GiftPanelView) getUI())
                    .onLoginRequired(null,
                            ResourceUtils.getString(R.string.gift_open_noble), "", false);
            return;
        }

        if (selectedGoods != null && selectedGoods.isJoinNobleType()) {

            DataNoble dataNoble = userInfo.getUserNobleResp();
            int level = selectedGoods.getLevel();
            boolean protect = userInfo.isNobleRenewProtect();
            boolean hasNoble = userInfo.isNobleUser();

            if (dataNoble == null || (!hasNoble && !protect)) {

                ((GiftPanelView) getUI()).onLoginRequired(userInfo,
                        getString(R.string.gift_open_noble),
                        "", false);
            } else {
                if (level < dataNoble.getLevel()) {
                    ((GiftPanelView) getUI()).onLoginRequired(userInfo,
                            getString(R.string.gift_open_noble),
                            getString(R.string.gift_user_open_down_noble_explain), true);
                } else {
                    ((GiftPanelView) getUI()).onLoginRequired(userInfo,
                            getString(level > dataNoble.getLevel() ? R.string.gift_upgrade_noble : R.string.gift_renew_noble),
                            "", false);
                }
            }
            return;
        }

        ((GiftPanelView) getUI()).resetGiftState();
        updateBottomButtonNormal();
    }


    /**
     * Besides reporting the failure, this removes the first-charge id so the user can retry that
     * gift.
     */
    @Override
    public void onGiftOrderFail(DataGoods goods, String errorMsg) {
        if (goods == null) {
            return;
        }

        Map<String, String> reportParams = new HashMap<>(4);
        reportParams.put("send_status", "2");
        reportParams.put("erro_type", "1");
        reportParams.put("erro_msg", errorMsg);
        GiftTrackHelper.getInstance().trackDevelopEvent((TrackNode) getUI(), getContext(), "gift_send_status", "default", "1", reportParams);

        if (firstChargeGiftIds == null) {
            return;
        }

        if (goods.isFirstChargeGift()) {
            firstChargeGiftIds.remove(goods.getId());
        }
    }

    /**
     * Expects selectedGoods to be non-null; updateBottomButton checks this before calling.
     */
    public void handleNobleGoods() {
        DataNobleGoodsResp nobleGoodsResp = selectedGoods.getNobleGoodsResp();
        if (nobleGoodsResp != null) {
            setSelectedNobleId(nobleGoodsResp.getNobleId());
        }
        if (userInfo == null) {
            ((GiftPanelView) getUI())
                    .showGiftDetail(getString(R.string.live_open_noble),
                            StringResUtil.formatString(getNobleButtonTextRes(false),
                                    (nobleGoodsResp != null ? nobleGoodsResp.getName() : "")));
            return;
        }

        DataNoble dataNoble = userInfo.getUserNobleResp();
        if (nobleGoodsResp != null) {
            int level = nobleGoodsResp.getLevel();
            boolean hasNoble = userInfo.isNobleUser();
            // A user who is already noble only gets a noble button for a higher level; the same or
            // a lower level falls through to the normal send button.
            if (!hasNoble) {
                // 续费模式
                if (dataNoble != null && dataNoble.getOpenFlag() == 3) {
                    ((GiftPanelView) getUI())
                            .showGiftDetail(getString(level > dataNoble.getLevel() ? R.string.live_upgrade_noble : R.string.live_renew_noble),
                                    StringResUtil.formatString(getNobleButtonTextRes(true),
                                            nobleGoodsResp.getName()));
                    // In renew mode, the selected noble id is replaced by the user's current
                    // noble, overriding the id taken from the goods.
                    setSelectedNobleId(dataNoble.getNobleId());
                    return;
                }
                // 普通开通贵族
                ((GiftPanelView) getUI())
                        .showGiftDetail(getString(R.string.live_open_noble),
                                StringResUtil.formatString(getNobleButtonTextRes(false),
                                        nobleGoodsResp.getName()));
                return;
            } else if (dataNoble != null && level > dataNoble.getLevel()) {
                // 升级贵族
                ((GiftPanelView) getUI())
                        .showGiftDetail(getString(R.string.live_upgrade_noble),
                                StringResUtil.formatString(getNobleButtonTextRes(false),
                                        nobleGoodsResp.getName()));
                return;

            }
        }

        ((GiftPanelView) getUI()).resetGiftState();
        updateBottomButtonNormal();
    }

    public void onAdvWarmPanelClick(DataAdvWarmGoodsPanel panelInfo, int selectIndex) {
        if (isActivityExist()) {
            ((GiftPanelView) getUI()).dismissPanel();
        }
    }

    /**
     * Long-click on a list item: same id fallback as the backpack path, but it sets the view
     * balance mode to 4 or 6 and reports source 1.
     */
    @Override
    public void showUnlockGiftDialog(Fragment fragment, DataGoods goods) {
        if (isActivityExist()) {
            if (null == goods) {
                AppLogger.common(TAG, "onLongclick good null");
                return;
            }

            if ((goods.isGashaponType() || goods.isDrawCardType()) && goods.getId() == 0) {
                goods.setId(goods.getItemId());
            }

            if (goods.isGashaponType()) {
                GashponGiftFragment.sContentId = goods.getId();
                ((GiftPanelView) getUI()).selectTab(4);
                reportLongClick(1, 1, goods.getId());
            } else if (goods.isDrawCardType()) {
                DrawCardGiftFragment.lastContentId = goods.getId();
                ((GiftPanelView) getUI()).selectTab(6);
                reportLongClick(2, 1, goods.getId());
            }

            AppLogger.common(TAG, "onLongclick good:" + goods.getId());
        }
    }

    @Override
    public void onDrawCardUnlocked(long contentId) {
        if (isActivityExist()) {
            ((GiftPanelView) getUI()).setContentId(contentId);
        }
    }

    @Override
    public void onOrderCancel() {
        if (isActivityExist()) {
            ((GiftPanelView) getUI()).dismissPanel();
        }
    }

    /**
     * Sets the send button text and gift count for the selection. Goods with no combo list that
     * are not gashapon keep the user's count, except type 56, which is forced to 1. Combo goods
     * and gashapon always restart at 1 before any restore.
     */
    public void updateBottomButtonNormal() {
        if (null == selectedGoods) {
            AppLogger.common(TAG, "updateBottomButtonStatusWithNormalSend  " + " mSelect is null");
            return;
        }

        boolean isGashapon = selectedGoods.isGashaponType();

        if (!hasComboInfo(selectedGoods) && !isGashapon) {
            if(selectedGoods.isDrawCardType()) {
                ((GiftPanelView) getUI()).showTitle(getString(R.string.gift_draw_card));
            } else if(selectedGoods instanceof DataBackpackItem && ((DataBackpackItem) selectedGoods).getSubItemType() == 19) {
                ((GiftPanelView) getUI()).showTitle(getString(R.string.gift_go_extract));
            } else if (selectedGoods instanceof DataBackpackItem && ((DataBackpackItem) selectedGoods).isPropType()) {
                int subType = ((DataBackpackItem) selectedGoods).getSubItemType();
                // Prop subtypes 4, 8, 18 and 20 to 23 get the start text; every other prop subtype
                // gets the use text.
                int bubbleTextRes = subType == 4
                        || subType == 8
                        || subType == 18
                        || subType == 20
                        || subType == 21
                        || subType == 22
                        || subType == 23
                        ?
                        R.string.gift_bubble_start : R.string.gift_backpack_prop_use;
                if (hasComboInfo(selectedGoods) && subType == 17) {
                    ((GiftPanelView) getUI()).showMessageRes(bubbleTextRes);
                    giftNum = 1;
                    ((GiftPanelView) getUI()).setGiftCount(giftNum);
                } else {
                    ((GiftPanelView) getUI()).showTitle(getString(bubbleTextRes));
                }
            } else {
                if (selectedGoods.getTypeId() == 56) {
                    giftNum = 1;
                    ((GiftPanelView) getUI()).setGiftCount(giftNum);
                }
                ((GiftPanelView) getUI()).showTitle(getString(R.string.gift_send));
            }
        } else {
            ((GiftPanelView) getUI()).showMessageRes(isGashapon ? R.string.gift_backpack_gashapon : R.string.gift_send);
            giftNum = 1;
            if (isGashapon) {
                // 恢复上次选择的扭蛋数量
                int selectGashaNum = GiftPanelManager.getInstance().getDrawCardCount(selectedGoods.getId());
                // The gashapon count becomes the first positive combo number. The remembered count
                // replaces it only if it is one of the offered numbers. With combos [1, 10], a
                // remembered 10 restores 10; a remembered 5 falls back to 1.
                List<DataComboInfo> infoList = selectedGoods.getComboInfoList();
                if (infoList != null && infoList.size() > 0) {
                    DataComboInfo dataComboInfo = infoList.get(0);
                    if (dataComboInfo != null && dataComboInfo.getNumber() > 0) {
                        giftNum = dataComboInfo.getNumber();
                    }

                    if (giftNum != selectGashaNum) {
                        for (DataComboInfo gashaInfo : infoList) {
                            if (gashaInfo == null) {
                                continue;
                            }
                            if (gashaInfo.getNumber() == selectGashaNum) {
                                giftNum = selectGashaNum;
                                break;
                            }
                        }
                    }
                }
            }
            ((GiftPanelView) getUI()).setGiftCount(giftNum);
        }
    }

    /**
     * Only the first failing condition is shown, in this order: daily, pet, lock draw card, then
     * login, level, accumulate and limited-number. Missing unlock data counts as sendable. These
     * checks read the static receiverUid directly.
     */
    public void checkUnlockConditions() {

        if (isActivityDestoryed()) {
            return;
        }

        if (null == selectedGoods) {
            AppLogger.common(TAG, "mSelect is null");
            return;
        }

        // A daily unlock gift with no entry for this receiver is allowed; only a record with
        // isCanSend false blocks it.
        if (selectedGoods.isDailyUnlockGift()) {
            DataUnlockGift data = findUnlockGift(selectedGoods.getId(), receiverUid);
            if (data != null && !data.isCanSend()) {
                ((GiftPanelView) getUI()).showErrorDialog(
                        getContext().getString(R.string.live_gift_unlock_current_progress, data.getCount(), data.getThreshold()),
                        getString(R.string.live_gift_unlock_course));
                return;
            }

            AppLogger.common(TAG, "isDailyUnlockGift = " + (data == null));
        }

        if (selectedGoods.isPetGift()) {
            DataPetUnlockGiftInfo petUnlockGiftData = findPetUnlockGift(selectedGoods.getId(), receiverUid);

            AppLogger.common(TAG, "petUnlockGiftData = " + petUnlockGiftData);

            if (petUnlockGiftData != null && !petUnlockGiftData.getCanSend()) {
                String petName = petUnlockGiftData.getPetName();
                int petCanSendLevel = petUnlockGiftData.getPetCanSendLevel();

                String format = String.format(getString(R.string.live_gift_pet_unlock_current_progress), petName, petCanSendLevel);
                ((GiftPanelView) getUI()).showErrorDialog(format, getString(R.string.live_gift_unlock_course));
                return;
            }
        }

        if (selectedGoods.isLockDrawCard()) {
            DataLockDrawCard data = findLockDrawCard(selectedGoods.getItemId(), receiverUid);
            if (null != data && !data.isUnlockStatus()) {
                String format = String.format(getString(R.string.live_unlock_tarot_limit), data.getUnlockTarotName());
                ((GiftPanelView) getUI()).showErrorDialog(format, getString(R.string.live_gift_unlock_course));
                return;
            }
            AppLogger.common(TAG, "isLockDrawCard = " + (data == null));

        }

        // The three checks above also run for users who are not logged in. Guests skip the rest
        // and get the normal button without resetGiftState.
        if (!ServiceHub.getInstance().getAccountService().isLogin()) {
            updateBottomButtonNormal();
            return;
        }

        if (selectedGoods.isLevelLimitGift()) {
            DataLogin dataLogin = ServiceHub.getInstance().getAccountService().getAccount();
            if (null != dataLogin && dataLogin.getLevel() < selectedGoods.getLevel()) {
                ((GiftPanelView) getUI()).showErrorDialog(
                        getContext().getString(R.string.gift_unlock_level_notice, selectedGoods.getLevel()),
                        getString(R.string.live_gift_unlock_course));
                return;
            }
        }

        if (selectedGoods.isAccumulateUnlockGift()) {
            DataUnlockGift dataUnlockGift = findAccumulateUnlockGift(selectedGoods.getId());
            if (null != dataUnlockGift && !dataUnlockGift.isCanSend()) {
                ((GiftPanelView) getUI()).showErrorDialog(
                        getContext().getString(R.string.live_gift_unlock_current_progress, dataUnlockGift.getCount(), dataUnlockGift.getThreshold()),
                        getString(R.string.live_gift_unlock_course));
                return;
            }
            AppLogger.common(TAG, "isAccumulateUnlockGift = " + (dataUnlockGift == null));
        }

        if (selectedGoods.isSenderLimitTimeGoods()) {
            DataUnlockGift dataUnlockGift = getLimitNumGiftData(selectedGoods.getId());
            if (null != dataUnlockGift && !dataUnlockGift.isCanSend()) {
                ((GiftPanelView) getUI()).showErrorDialog(
                        ResourceUtils.getString(R.string.gift_send_limit_time_notice),
                        ResourceUtils.getString(R.string.gift_send_limit_time_how_get));

                return;
            }
            AppLogger.common(TAG, "SenderLimitTimeGift is null " + (dataUnlockGift == null));
        }

        ((GiftPanelView) getUI()).resetGiftState();
        updateBottomButtonNormal();
    }

    public long getNormalBalance() {
        return normalBalance;
    }

    /**
     * Users who are not ordinary get the normal send button. Otherwise the VIP request type is
     * stored as the selected noble id.
     */
    public void handleVipGoods() {
        if (userInfo != null && !userInfo.isOrdinaryUser()) {
            ((GiftPanelView) getUI()).resetGiftState();
            updateBottomButtonNormal();
            return;
        }
        setSelectedNobleId(getVipRequestType());
        ((GiftPanelView) getUI()).showGiftDetail(getString(R.string.live_open_vip), getVipOpenText(selectedGoods));
    }

    /**
     * 点击赠送按钮，赠送选中的礼物
     */
    public void onGiftClickSend(DataGoods goods) {
        if (goods == null) {
            AppLogger.playAnimInfo(TAG, "onGiftClickSend() select goods is null");
            return;
        }
        AppLogger.playAnimInfo(TAG, String.format("send select gift onGiftClickSend() , gift id : %s , gift name : %s", goods.getId(), goods.getName()));
        if (goods.isDrawCardType()) {
            AppLogger.common(TAG, "checkGashpon：open draw card page");
            DrawCardParam drawCardParam = new DrawCardParam(goods.getItemId(), goods.getPrice(),
                    goods.getCardExtraListResp(), goods.getName(),
                    goods.isNobleDrawCard(), goods.isVipDrawCard(),
                    goods.isLockDrawCard(), goods.getNobleGoodsResp(), goods.getTagPic(), 1,
                    goods.getAdvancedGachaListResp(), goods.getGachaUnlockedConditionResp(),
                    goods.getGachaCategory(), goods.getClassicGachaId(), goods);
            // Source 107 maps to draw-card fromType 2; every other source keeps the 1 passed to
            // the constructor.
            if (getFromType() == 107) {
                drawCardParam.fromType = 2;
            }
            drawCardParam.hostName = hostName;
            drawCardParam.isLandscape = landscape;
            ((GiftPanelView) getUI()).startDrawCard(drawCardParam);
            Map<String, String> reportParams = new HashMap<>(2);
            reportParams.put("buttonType", "7");
            GiftTrackHelper.getInstance().trackEvent((TrackNode) getUI(), getContext(), "click_sendgift_intouweiwindow", "pay_gold", "1", reportParams, null);
            return;
        }
        if (goods.isGashaponType()) {
            // Guests are sent to login, and the order creator is synced first so the pending
            // selection is carried over.
            if (VisitorLoginGuard.getInstance().checkLoginOrRedirect(getContext())) {
                setupOrderCreator(((GiftPanelView) getUI()).getGiftOrderCreator());
                ((GiftPanelView) getUI()).dismissPanel();
                return;
            }
            handleGashapon(goods, giftNum);
            return;
        }
        if (goods.isJoinGroupType()) {
            jumpJoinGroup(goods);
            return;
        }
        if (goods.isJoinNobleType()) {
            jumpJoinNoble(goods);
            return;
        }
        if (goods instanceof DataBackpackItem) {
            DataBackpackItem dataBackpackItem = (DataBackpackItem) goods;
            if (dataBackpackItem.isDressUpType()) {
                exitLandscape();
                String jumpUrl = RouteUtils.appendParam(SchemeUrls.dressSuitMallUrl(true), "packageId", String.valueOf(dataBackpackItem.getId()));
                WebTypeH5JumpUtil.handleActivityPanelOpen(getContext(), jumpUrl, true, getPageId(), getRootFromPageHash());
                ((GiftPanelView) getUI()).dismissPanel();
                HashMap<String, String> reportParams = new HashMap<>(3);
                GiftTrackHelper.getInstance().trackEvent((TrackNode) getUI(), getContext(), "kitsbuy_button_click", "default", "1", reportParams, null);
            } else {
                handleBackpackGift2(goods, giftNum);
            }
            return;
        }
        handleSendGift2(goods, giftNum);
    }

    /**
     * The order of these checks is the precedence: the first category a goods matches decides the
     * button, even if it also matches later ones.
     */
    public void updateBottomButton() {
        if (selectedGoods == null) {
            return;
        }

        if (selectedGoods.isJoinTrafficCardType()) {
            refreshBottomButtonOnly();
            return;
        }

        // Type 97, gacha type 2, noble props and noble draw cards all use the noble button logic.
        if (isType97Goods()
                || isGashaponType2()
                || isNobleProp()
                || isNobleDrawCard()) {
            handleNobleGoods();
            return;
        }

        // Type 27, gacha type 1 and VIP draw cards use the VIP button logic. isSpecialGift tests
        // the same set.
        if (isType27Goods()
                || isGashaponType1()
                || isVipDrawCardGoods()) {
            handleVipGoods();
            return;
        }

        if (selectedGoods.isFansGroupGift()) {
            handleFansGroupGift();
            return;
        }

        //处理限时礼物的按钮状态
        if (selectedGoods.isDailyUnlockGift()
                || selectedGoods.isAccumulateUnlockGift()
                || selectedGoods.isLevelLimitGift()
                || selectedGoods.isSenderLimitTimeGoods()
                || selectedGoods.isPetGift()
                || selectedGoods.isLockDrawCard()) {
            checkUnlockConditions();
            return;
        }

        // 收藏礼物
        if (selectedGoods.isCollectGiftGoods()) {
            checkCollectGiftProgress();
            return;
        }

        if (selectedGoods.isJoinGroupType()) {
            ((GiftPanelView) getUI()).showTitle(getString(R.string.gift_send));
            return;
        }

        if (selectedGoods.isJoinNobleType()) {
            showNobleDialog();
            return;
        }

        if (selectedGoods.isLimitTimeCallGoods() && !canSendOriginPlace()) {
            ((GiftPanelView) getUI()).showErrorDialog(
                    ResourceUtils.getString(R.string.gift_can_not_send_origin_place), ResourceUtils.getString(R.string.gift_send));
            return;
        }

        if (selectedGoods instanceof DataBackpackItem) {
            DataBackpackItem data = (DataBackpackItem) selectedGoods;
            if (data.isGiftDebris()) {
                //碎片入口
                if (data.getSubItemType() == 19){
                    ((GiftPanelView) getUI()).showTitle(getString(R.string.gift_go_extract));
                } else {
                    ((GiftPanelView) getUI()).showTitle(getString(R.string.gift_backpack_debris_compound));
                    giftNum = 1;
                    ((GiftPanelView) getUI()).setGiftCount(giftNum);
                }

                return;
            } else if(data.isDressUpType()) {
                //装扮礼物入口
                ((GiftPanelView) getUI()).showTitle(getString(R.string.gift_buy));
                return;
            }
        }

        updateBottomButtonNormal();
    }

    public void closePanel() {
        if (isActivityExist()) {
            ((GiftPanelView) getUI()).dismissPanel();
        }
    }

    /**
     * 检查收藏礼物进度条
     */
    public void checkCollectGiftProgress() {

        if (isActivityDestoryed()) {
            return;
        }

        if (null == selectedGoods) {
            AppLogger.common(TAG, "mSelect is null");
            return;
        }

        if (selectedGoods.isCollectGiftGoods()) {
            DataGoodsCollectStyle style = selectedGoods.getCurrentSelectStyle();
            if (style != null && !style.isUnlock()) {
                ((GiftPanelView) getUI()).showErrorDialog(
                        getContext().getString(R.string.gift_collect_style_current_progress, style.getNum(), style.getUnlockNum()),
                        getString(R.string.live_gift_unlock_course)
                );
                return;
            }
        }

        ((GiftPanelView) getUI()).resetGiftState();
        updateBottomButtonNormal();
    }

    /**
     * 刷新底部button，不做任何逻辑判断。
     */
    public void refreshBottomButtonOnly() {
        ((GiftPanelView) getUI()).resetGiftState();
        updateBottomButtonNormal();
    }

    /**
     * Returns the first tab with this id that has sub tabs, or null. Tab entries are assumed
     * non-null.
     */
    public List<DataSubPanelTab> getSubTabs(int tabId) {
        if (getPanelTabList() != null && getPanelTabList().getTabs() != null && getPanelTabList().getTabs().size() > 0) {
            for (DataPanelTab panelTab : getPanelTabList().getTabs()) {
                if (panelTab.getId() == tabId) {
                    List<DataSubPanelTab> subTabs = panelTab.getSubTabs();
                    if (subTabs != null && subTabs.size() > 0) {
                        return panelTab.getSubTabs();
                    }
                }
            }
        }
        return null;
    }

    /**
     * 是否有数据
     *
     * @return
     */
    public boolean isPageDataComplete() {
        // The base getLoginList returns null, so this stays false unless a subclass supplies
        // receivers. It also needs tabs and a cached goods list for the current tab.
        if (getPanelTabList() == null
                || getPanelTabList().getTabs() == null
                || getPanelTabList().getTabs().size() <= 0
                || getLoginList() == null
                || getLoginList().size() <= 0
                || getGoodsListNew(getTabId()) == null) {
            return false;
        }

        return true;
    }


    /**
     * 设置选择货物
     *
     * @param tabId
     */
    public void setSelectedGoodsByTab(int tabId) {
        // Tab 5 is the backpack tab. Its selection is read from the view because checkBackpackItem
        // never stores it in tabGoodsCache.
        if (tabGoodsCache != null) {
            if (tabId == 5) {
                selectedGoods = ((GiftPanelView) getUI()).getSelectedItem();
            } else {
                selectedGoods = tabGoodsCache.get(tabId);
            }
        }
    }

    /**
     * 获取礼物面板页面列表
     */
    public DataPanelTabList getPanelTabList() {
        return GiftPanelManager.getInstance().selectPanelType(getPanelId());
    }

    /**
     * 批量查询用户收藏礼物
     */
    protected void queryCollectGiftStyles(List<DataLogin> dataLogins) {

        if (dataLogins == null || dataLogins.isEmpty()) {
            return;
        }

        List<Long> uidList = new ArrayList<>();
        List<Long> roleIdList = new ArrayList<>();
        for (DataLogin dataLogin : dataLogins) {
            if (dataLogin == null) {
                continue;
            }

            // 广播剧角色时，角色id传入接口
            if (dataLogin.getRadioDramaFeedRole() == 3) {
                roleIdList.add(dataLogin.getUid());
            } else {
                uidList.add(dataLogin.getUid());
            }
        }

        DataCollectGiftRequest requestData = new DataCollectGiftRequest();
        requestData.setUidList(uidList);
        requestData.setRoleIdList(roleIdList);
        requestData.setPanelId(getPanelId());
        requestData.setContentId(contentId);

        GiftApiModel.getDefault().queryCollectGiftStyle(((GiftPanelView) getUI()).getPageName(), requestData, new ApiResponseCallback<ResponseCollectGiftStyle>() {

            @Override
            public void onSuccess(ResponseCollectGiftStyle responseCollectGiftStyle) {

                if (isActivityDestoryed()) {
                    return;
                }

                if (responseCollectGiftStyle != null && responseCollectGiftStyle.isSuccess()) {
                    DataUserCollectGiftList userCollectGiftList = responseCollectGiftStyle.getData();
                    if (userCollectGiftList == null) {
                        AppLogger.common("queryCollectGiftStyle dataUserCollectGiftList is null");
                        return;
                    }

                    List<DataUserCollectGift> dataUserCollectGifts = userCollectGiftList.getCollectibleGiftRespList();
                    if (dataUserCollectGifts == null || dataUserCollectGifts.isEmpty()) {
                        AppLogger.common("queryCollectGiftStyle dataUserCollectGifts is null");
                        return;
                    }

                    LongSparseArray<List<DataCollectGiftStyles>> collectGiftStyleMap = new LongSparseArray<>();
                    for (DataUserCollectGift dataUserCollectGift : dataUserCollectGifts) {
                        if (dataUserCollectGift == null) {
                            continue;
                        }

                        // The map is keyed by the uid in the response. A later entry with the same
                        // uid replaces an earlier one.
                        collectGiftStyleMap.put(dataUserCollectGift.getUid(), dataUserCollectGift.getCollectibleGiftStyleMapRespList());
                    }

                    setCollectGiftStyleMap(collectGiftStyleMap);
                    ((GiftPanelView) getUI()).refreshCollectGiftStyles();
                }
            }

            @Override
            public void onFailure2(Throwable throwable) {

            }
        });
    }

    /**
     * 赠送背包礼物
     *
     * @param dataBackpackItem
     * @param selectNum
     */
    protected void sendBackpackGift(DataBackpackItem dataBackpackItem, int selectNum) {
        // The waiting dialog is shown before the compound request and only while the activity
        // exists.
        if(isActivityExist()) {
            ((GiftPanelView) getUI()).showWaitingDialog();
            BackpackManager.getSharedInstance().compoundGift(dataBackpackItem, getPanelId(), contentId, subContentId, ((GiftPanelView) getUI()).getPageName(), ((GiftPanelView) getUI()).getPageListener());
        }
    }

    /**
     * 选中或取消选中礼物
     *
     * @param goods
     * @param selectFilter {@code true} 选中礼物。 {@code false}不选中礼物
     * @return {@code true} 已由特殊逻辑处理
     */
    @Override
    public boolean isGiftUnlocked(DataGoods goods, boolean selectFilter) {
        if (isActivityDestoryed() || goods == null) {
            return true;
        }

        // 扭蛋 兼容id
        if (goods.isGashaponType() && goods.getId() == 0) {
            // A gashapon that arrives with id 0 takes its itemId, so later lookups by getId()
            // still work.
            goods.setId(goods.getItemId());
        }

        // Type 28 is always consumed. Guests are sent to login and the panel closes; logged-in
        // users get onPanelShown.
        if (goods.getTypeId() == 28) {
            if (VisitorLoginGuard.getInstance().checkLoginOrRedirect(((GiftPanelView) getUI()).getHostActivity())) {
                ((GiftPanelView) getUI()).dismissPanel();
                return true;
            } else {
                ((GiftPanelView) getUI()).onPanelShown();
                return true;
            }
        }

        // The draw-card page opens only on select; deselecting a draw card falls through to the
        // normal path.
        if (selectFilter) {
            if (needDrawCardPage(goods)) {
                int fromType = getFromType() == 107
                        ? 2 : 1;
                DrawCardParam drawCardParam = new DrawCardParam(goods.getItemId(), goods.getPrice(),
                        goods.getCardExtraListResp(), goods.getName(),
                        goods.isNobleDrawCard(), goods.isVipDrawCard(),
                        goods.isLockDrawCard(), goods.getNobleGoodsResp(), goods.getTagPic(), fromType,
                        goods.getAdvancedGachaListResp(), goods.getGachaUnlockedConditionResp(),
                        goods.getGachaCategory(), goods.getClassicGachaId(), goods);
                drawCardParam.hostName = hostName;
                drawCardParam.isLandscape = landscape;
                ((GiftPanelView) getUI()).startDrawCard(drawCardParam);
                return true;
            }
        }

        if (goods.getTypeId() == 20) {
            RouteUtils.openUrl(getContext(), goods.getJumpUrl());
            return true;
        }

        if (goods.isGuardSealGoods()) {
            ((GiftPanelView) getUI()).dismissPanel();
            WebTypeH5JumpUtil.handleActivityPanelOpen(getContext(), goods.getJumpUrl(),
                    true, ((GiftPanelView) getUI()).getPageName(), getRootFromPageHash());
            return true;
        }

        if (goods.isGroupGiftGoods()) {
            ((GiftPanelView) getUI()).dismissPanel();
            WebTypeH5JumpUtil.handleActivityPanelOpen(getContext(), goods.getJumpUrl(),
                    true, ((GiftPanelView) getUI()).getPageName(), getRootFromPageHash());
            return true;
        }

        //赠送他人时，拦截粉丝团和贵族礼物
        boolean isSelfAnchor = getAnchorId() == getReceiverUid();
        // When gifting someone other than the anchor, selecting a fans-group or noble join item is
        // swallowed. Deselecting still passes through.
        if (!isSelfAnchor && goods.isJoinGroupType() && selectFilter) {
            return true;
        }
        if (!isSelfAnchor && goods.isJoinNobleType() && selectFilter) {
            return true;
        }

        // The selection is recorded per tab, and the view updates only after every special case
        // has declined the goods.
        setSelectedGoods(goods, selectFilter);
        ((GiftPanelView) getUI()).setReceiverType(tabId);
        ((GiftPanelView) getUI()).updateGoodsItem(goods, selectFilter);

        return false;
    }

    /**
     * 背包里面的商品，选中或取消选中
     *
     * @param goods
     * @param selectFilter
     * @return
     */
    @Override
    public boolean checkBackpackItem(DataBackpackItem goods, boolean selectFilter) {
        if (isActivityDestoryed() || goods == null) {
            return true;
        }

        if (selectFilter) {
            if (needDrawCardPage(goods)) {

                DrawCardParam drawCardParam = new DrawCardParam(goods.getItemId(), goods.getPrice(),
                        goods.getCardExtraListResp(), goods.getName(),
                        goods.isNobleDrawCard(), goods.isVipDrawCard(),
                        goods.isLockDrawCard(), goods.getNobleGoodsResp(), goods.getTagPic(), 1,
                        goods.getAdvancedGachaListResp(), goods.getGachaUnlockedConditionResp(),
                        goods.getGachaCategory(), goods.getClassicGachaId(), goods);
                drawCardParam.hostName = hostName;
                drawCardParam.isLandscape = landscape;
                ((GiftPanelView) getUI()).startDrawCard(drawCardParam);
                return true;
            }
        }

        selectedGoods = selectFilter ? goods : null;

        ((GiftPanelView) getUI()).setReceiverType(tabId);
        ((GiftPanelView) getUI()).updateGoodsItem(goods, selectFilter);

        return false;
    }

    /**
     * 获取抽卡礼物解锁数据
     *
     * @param itemId
     * @param uid
     * @return
     */
    public DataLockDrawCard findLockDrawCard(long itemId, long uid) {
        if(lockDrawCardMap == null || lockDrawCardMap.size() == 0) {
            return null;
        }
        // The lookup has two levels: by receiver uid first, then by draw-card item id.
        LongSparseArray<DataLockDrawCard> lockDrawCardLongSparseArray =  lockDrawCardMap.get(uid);
        if (lockDrawCardLongSparseArray == null || lockDrawCardLongSparseArray.size() == 0) {
            return null;
        }
        return lockDrawCardLongSparseArray.get(itemId);
    }

    /**
     * 获取宠物礼物解锁信息
     *
     * @param goodsId
     * @param uid
     * @return
     */
    public DataPetUnlockGiftInfo findPetUnlockGift(long goodsId, long uid) {
        if (petUnlockGiftMap == null || petUnlockGiftMap.size() == 0) {
            return null;
        }

        List<DataPetUnlockGiftInfo> petUnlockGift = petUnlockGiftMap.get(uid);
        if (petUnlockGift == null || petUnlockGift.size() == 0) {
            return null;
        }

        for (DataPetUnlockGiftInfo data : petUnlockGift) {
            if (data == null) {
                continue;
            }
            if (data.getGoodsId() == goodsId) {
                return data;
            }
        }

        return null;
    }

    /**
     * 获取收礼人列表
     */
    public List<DataLogin> getLoginList() {
        return null;
    }

    public long getReceiverUid() {
        return receiverUid;
    }


    protected abstract int getOrderType();

    /**
     * 面板标示位置。
     */
    public abstract int getPanelId();

    /**
     * 是否能够赠送原地呼唤
     *
     * @return
     */
    protected abstract boolean canSendOriginPlace();

    public abstract void onDataRefresh();

    protected abstract DownloadEvent getLottieAnalytics(long id);

    /**
     * 是否是27类型礼物、扭蛋或会员抽卡
     */
    public boolean isSpecialGift() {
        return isType27Goods()
                || isGashaponType1()
                || isVipDrawCardGoods();
    }



    protected abstract int getVipRequestType();


    public DataLogin getReceiverLogin() {
        // An explicitly set receiverLogin wins. Otherwise the receiver is looked up in
        // getLoginList by the static receiverUid, and the first match is used.
        if (receiverLogin != null) {
            return receiverLogin;
        }
        if (getLoginList() == null) {
            return null;
        }
        for (DataLogin dataLogin : getLoginList()) {
            if (dataLogin == null) {
                continue;
            }
            if (receiverUid == dataLogin.getUid()) {
                return dataLogin;
            }
        }

        return null;
    }

    public void setReceiverLogin(DataLogin receiverLogin) {
        this.receiverLogin = receiverLogin;
    }

    public void setTabId(int tabId) {
        this.tabId = tabId;
    }

    public long getSelectedNobleId() {
        return selectedNobleId;
    }

    /**
     * 查找限时礼物数据
     *
     * @param goodId 礼物id
     */
    public DataUnlockGift findUnlockGift(long goodId, long userId) {
        if (unlockGiftMap == null || unlockGiftMap.size() <= 0) {
            return null;
        }

        List<DataUnlockGift> dataUnlockGifts = unlockGiftMap.get(userId);
        if (dataUnlockGifts == null || dataUnlockGifts.size() <= 0) {
            return null;
        }

        for (DataUnlockGift data : dataUnlockGifts) {
            if (null == data) {
                continue;
            }
            if (data.getGoodId() == goodId) {
                return data;
            }
        }

        return null;
    }

    /**
     * 查找累充解锁礼物数据
     *
     * @param goodId 礼物id
     */
    public DataUnlockGift findAccumulateUnlockGift(long goodId) {
        if (accumulateUnlockGifts != null) {
            for (DataUnlockGift data : accumulateUnlockGifts) {
                if (null == data) {
                    continue;
                }
                if (data.getGoodId() == goodId) {
                    return data;
                }
            }
        }

        return null;
    }

    public List<DataGoodsCollectStyle> findCollectGiftStyles(long uid, long goodsId) {
        if (collectGiftStyleMap == null) {
            AppLogger.common("findCollectGiftStylesByUid userCollectGiftMap is null");
            return null;
        }

        List<DataCollectGiftStyles> dataCollectGiftStyles = collectGiftStyleMap.get(uid);
        if (dataCollectGiftStyles == null || dataCollectGiftStyles.isEmpty()) {
            AppLogger.common("findCollectGiftStylesByUid current user collect gift is empty");
            return null;
        }

        List<DataGoodsCollectStyle> collectGiftStyles = null;
        for (DataCollectGiftStyles dataCollectGiftStyle : dataCollectGiftStyles) {
            if (dataCollectGiftStyle != null && dataCollectGiftStyle.getGoodsId() == goodsId) {
                collectGiftStyles = dataCollectGiftStyle.getGiftStyleRespList();
                break;
            }
        }

        // A null or empty style list is returned unchanged, without touching the selection flags.
        if (collectGiftStyles == null || collectGiftStyles.isEmpty()) {
            return collectGiftStyles;
        }

        DataGoodsCollectStyle selectCollectStyle = GiftPanelManager.getInstance().getCollectStyle(uid, goodsId);

        for (DataGoodsCollectStyle style : collectGiftStyles) {
            if (style == null) {
                continue;
            }

            // Exactly the saved style for this uid and goods is marked selected, and every other
            // style is unmarked. The returned list's objects are modified in place.
            if (selectCollectStyle != null && selectCollectStyle.getStyleId() == style.getStyleId()) {
                style.setSelected(true);
            } else {
                style.setSelected(false);
            }
        }

        return collectGiftStyles;
    }


    /**
     * 清除缓存
     */
    public void clearCaches() {
        // The setters keep the references they were given. clear() therefore empties those same
        // instances for any other holder before the fields are dropped.
        if (unlockGiftMap != null) {
            unlockGiftMap.clear();
            unlockGiftMap = null;
        }

        if (accumulateUnlockGifts != null) {
            accumulateUnlockGifts.clear();
            accumulateUnlockGifts = null;
        }

        if (limitNumGifts != null) {
            limitNumGifts.clear();
            limitNumGifts = null;
        }

        if (collectGiftStyleMap != null) {
            collectGiftStyleMap.clear();
            collectGiftStyleMap = null;
        }

        if (petUnlockGiftMap != null) {
            petUnlockGiftMap.clear();
            petUnlockGiftMap = null;
        }

        if (lockDrawCardMap != null) {
            lockDrawCardMap.clear();
            lockDrawCardMap = null;
        }
    }

    /**
     * 初始化参数
     */
    public void initArguments(@NonNull Bundle arguments) {
        // 设置打点
        String requestPageFrom = arguments.getString("request_page_from");
        // With request_page_from "Room", pageId becomes "Android_Room_GiftListFragment". A missing
        // key concatenates as "Android_null_GiftListFragment".
        pageId = "Android_" + requestPageFrom + "_GiftListFragment";
        fromType = arguments.getInt("from_type");
        landscape = arguments.getBoolean("orientation_type");
        userInfo = ServiceHub.getInstance().getAccountService().getAccount();
        anchorId = arguments.getLong("anchor_id");
        contentId = arguments.getLong("content_id");
        // sub_content_id defaults to -1 when absent. Other missing longs and ints read as 0, and
        // orientation_type as false.
        subContentId = arguments.getLong("sub_content_id", -1L);
        thirdLevelContentId = arguments.getLong("third_level_content_id");
        rootFromPageHash = arguments.getInt("root_from_page_hashcode");
        subPanelId = arguments.getInt("sub_panel_id", 0);

        // The panel id is registered globally before anything else reads it; getPanelTabList
        // selects its tabs by this id.
        GiftPanelManager.getInstance().setPanelType(getPanelId());

        if (null != userInfo && null != userInfo.getUserNobleResp()) {
            ((GiftPanelView) getUI()).setGiftListVisible(userInfo.isNobleUser());
        }

        // 初始化埋点监测参数
        GiftTrackHelper.getInstance().setSourceType(fromType);
        GiftTrackHelper.getInstance().setSourceId(((GiftPanelView) getUI()).getPanelTitle());
        GiftTrackHelper.getInstance().setSendFrom("0");
        GiftTrackHelper.getInstance().setFlag(((GiftPanelView) getUI()).isPhoneLandscape());
    }

    @Override
    public DataLockDrawCard getLockDrawCardById(long itemId) {
        return findLockDrawCard(itemId, getReceiverUid());
    }

    /**
     * 处理亲密度道具
     *
     * @param dataBackpackItem
     */
    protected void handleIntimacyProp(DataBackpackItem dataBackpackItem, int giftNum) {

    }

    /**
     * 更新礼物tab选项
     */
    public void refreshAllData(int index, int subIndex) {
        // Refreshes only when tabs, receivers and the current tab's goods list are all cached.
        AppLogger.common(TAG, "refreshPageAllDataInfo() pageDataIsComplete = " + isPageDataComplete());
        if (isPageDataComplete()) {
            refreshTab(index, subIndex);
            ((GiftPanelView) getUI()).updateCountdown(index, subIndex);
        }
    }

    public DataGoods getSelectedGoods() {
        return selectedGoods;
    }

    /**
     * 加载指定tab的数据
     *
     * @param index 礼物选项id
     */
    public void loadTabData(int index) {
        refreshTab(index, -1);
    }

    /**
     * 清除指定tab的选中礼物
     */
    public void refreshTab(int index, int subIndex) {
        // For normal tabs, the cached selection is dropped, and the current one too if this is the
        // active tab. For the backpack tab, something happens only when a sub-index is given.
        // loadTabData passes -1, so for tab 5 it does nothing.
        if (isActivityDestoryed()) {
            return;
        }
        if (index != 5) {
            tabGoodsCache.remove(index);
            if (getTabId() == index) {
                selectedGoods = null;
            }
        } else if (subIndex != -1) {
            ((GiftPanelView) getUI()).setPageIndex(subIndex);
            // The current selection is cleared only if the backpack is the active tab and this sub
            // tab is the selected one.
            if (getTabId() == index && subIndex == BaseGiftPanelFragment.selectBackpackSubIndex) {
                selectedGoods = null;
            }
        }
    }

    public void onVisibilityChanged(boolean visibility) {
    }

    /**
     * 处理PK道具
     */
    protected void queryGoodsListDataPkProp(DataBackpackItem dataBackpackItem) {

    }

    protected int getExtraTabType() {
        return 0;
    }

    protected void queryGiftPanelAllData() {
        AppLogger.common(TAG, "queryGiftPanelAllData(): tabs -> feeds & goods; panelId =  " + getPanelId());
    }

    /**
     * Uses the same role-id split as queryCollectGiftStyles. A successful result replaces all five
     * unlock collections together. Results after the activity is gone are dropped, and failures
     * leave the old data in place.
     */
    protected void queryUnlockGifts(List<DataLogin> dataLogins) {

        if (dataLogins == null || dataLogins.size() <= 0) {
            return;
        }

        List<Long> uidList = new ArrayList<>();
        List<Long> roleIdList = new ArrayList<>();

        for (DataLogin data : dataLogins) {
            if (data != null) {
                // 广播剧角色时，角色id传入接口
                if (data.getRadioDramaFeedRole() == 3) {
                    roleIdList.add(data.getUid());
                } else {
                    uidList.add(data.getUid());
                }
            }
        }

        DataUnlockGiftRequest requestData = new DataUnlockGiftRequest();
        requestData.setUidList(uidList);
        requestData.setRoleIdList(roleIdList);
        requestData.setPanelId(getPanelId());
        requestData.setContentId(contentId);
        GiftPanelManager.getInstance().requestUnlockGiftList(pageId, requestData, new UnlockGiftListener() {
            @Override
            public void onUnlockGiftsLoaded(List<DataUnlockGift> dataUnlockGifts,
                                            LongSparseArray<List<DataUnlockGift>> selectUserUnlockGifts,
                                            List<DataUnlockGift> dataUnlockGiftLimitTimes,
                                            LongSparseArray<List<DataPetUnlockGiftInfo>> petUnlockGiftMap,
                                            LongSparseArray<LongSparseArray<DataLockDrawCard>> lockDrawCardMap) {
                if (isActivityExist()) {
                    setAccumulateUnlockGifts(dataUnlockGifts);
                    setUnlockGiftMap(selectUserUnlockGifts);
                    setLimitNumGifts(dataUnlockGiftLimitTimes);
                    setPetUnlockGiftMap(petUnlockGiftMap);
                    setLockDrawCardMap(lockDrawCardMap);
                }
            }

        });
    }

    /**
     * Tab 5 goes through the backpack manager and ignores CHECK_TAB_PAGE. Other tabs go through
     * the panel manager. Results arriving after the activity is gone are dropped.
     */
    public void queryGoodsListData(final int index, BehaviorType behaviorType) {
        if (index == 5) {
            AppLogger.common(TAG, "queryGoodsListData() in backpackTab, tabId = 5, backpackSubId = "
                    + ((GiftPanelView) getUI()).getCurrentTabIndex() + ", behaviorType = " + behaviorType);
            // The backpack sub tab is read from the view when the request is made, not when the
            // result arrives.
            int backpackSubId = ((GiftPanelView) getUI()).getCurrentTabIndex();
            BackpackManager.getSharedInstance().queryGoodsList(getPageId(), getPanelId(), anchorId, contentId, backpackSubId, new BackpackCallbackAdapter() {

                @Override
                public void queryGiftsSuccess(final int subId, boolean hasTypes, DataGoodsListNew dataGoodsListNew) {
                    if (isActivityExist() && null != dataGoodsListNew) {
                        switch (behaviorType) {
                            case UPDATE_PANEL_ALL_DATA:
                                // Tab data and goods data arrive separately. Each goods result
                                // marks goods ready but refreshes only if tab data is also ready.
                                isGoodsDataReady = true;
                                if(isTabDataReady) {
                                    refreshAllData(index, subId);
                                }
                                break;
                            default:
                                break;
                        }
                    }
                }

                @Override
                public void queryGiftsFail(int subIndex, Throwable throwable) {
                    if (isActivityExist()) {
                        switch (behaviorType) {
                            case UPDATE_PANEL_ALL_DATA:
                                ((GiftPanelView) getUI()).setButtonsEnabled(!isPageDataComplete(), true);
                                break;
                            default:
                                break;
                        }
                    }
                }
            });
            return;
        }


        AppLogger.common(TAG, "queryGoodsListData() tabId = " + index + ", behaviorType = " + behaviorType);
        GiftPanelManager.getInstance().requestGoodsList(getPageId(), getPanelId(), anchorId, contentId, index, fromType, new GoodsListListener() {

            @Override
            public void onGoodsListLoaded(DataGoodsListNew dataGoodsListNew, int subIndex) {
                if (isActivityExist() && null != dataGoodsListNew) {
                    switch (behaviorType) {
                        case UPDATE_PANEL_ALL_DATA:
                            isGoodsDataReady = true;
                            if(isTabDataReady) {
                                refreshAllData(index, -1);
                            }
                            break;
                        case CHECK_TAB_PAGE:
                            // A CHECK_TAB_PAGE result updates the count only if the user is still
                            // on the tab that was queried.
                            if (index == getTabId()) {
                                ((GiftPanelView) getUI()).setTabCount(index);
                            }
                            break;
                        default:
                            break;
                    }
                }
            }

            @Override
            public void onGoodsListFail(Throwable throwable) {
                if (isActivityExist()) {
                    switch (behaviorType) {
                        case UPDATE_PANEL_ALL_DATA:
                            ((GiftPanelView) getUI()).setButtonsEnabled(!isPageDataComplete(), true);
                            break;
                        case CHECK_TAB_PAGE:
                            ((GiftPanelView) getUI()).setGiftCountAndEnabled(index, getGoodsListNew(index) == null);
                            break;
                        default:
                            break;
                    }
                }

                // The position helper is released on every goods list failure, even after the
                // activity is gone.
                GiftSelectedPositionUtils.release();
            }
        });

    }

    public void setPanelType(int panelType) {
        this.panelType = panelType;
    }

    /**
     * receiverUid is static, so this changes the receiver seen by every presenter instance.
     */
    public void setReceiverUid2(long receiverUid2) {
        receiverUid = receiverUid2;
        AppLogger.common(TAG, "setReceiverUid = " + receiverUid2);
    }

    public long getAnchorId() {
        return anchorId;
    }

    /**
     * Returns an empty string when the receiver is unknown.
     */
    public String getReceiverName() {

        DataLogin dataLogin = getReceiverLogin();

        if (dataLogin == null) {
            AppLogger.common(TAG, "getCurrentReceiverName api : receiverInfo is null");
        }

        return dataLogin == null ? "" : dataLogin.getNickname();
    }


    /**
     * 查找限量礼物数据
     *
     * @param goodId 礼物id
     */
    @Override
    public DataUnlockGift getUnlockGift(long goodId) {
        return getLimitNumGiftData(goodId);
    }

    public void setPageSource(String source) {
        this.pageSource = source;
    }


    public void setGiftNum2(int num) {
        giftNum = num;
    }

    public int getGiftNum() {
        return giftNum;
    }

    public int getFromType() {
        return fromType;
    }

    public long getContentId() {
        return contentId;
    }

    public void setSelectedNobleId(long selectedNobleId) {
        this.selectedNobleId = selectedNobleId;
    }

    public long getSubContentId() {
        return subContentId;
    }

    public int getTabId() {
        return tabId;
    }

    public String getPageId() {
        return pageId;
    }

    public int getRootFromPageHash() {
        return rootFromPageHash;
    }

    public boolean isLandscape() {
        return landscape;
    }

    /**
     * Subclass hook checked before a backpack single gift is sent; the base always allows it.
     */
    protected boolean checkSendable(DataGoods goods, int selectGiftNum) {
        return true;
    }

    public void reportPetGuide(@NonNull DataPetPopupLayerResp popupLayerResp) {

        Context context = getContext();
        if (context == null) {
            return;
        }

        HashMap<String, String> reportParams = new HashMap<>(5);

        // 引导弹窗类型
        reportParams.put("guidewindowtype", "1");

        // 宠物id
        Long petId = popupLayerResp.getPetId();
        // Only positive ids are added; null or non-positive ones leave the key out.
        if (petId != null && petId > 0) {
            reportParams.put("petid", String.valueOf(petId));
        }

        // 房间id
        Long roomId = popupLayerResp.getRoomId();
        if (roomId != null && roomId > 0) {
            reportParams.put("roomid", String.valueOf(roomId));
        }

        // 当前直播间的主播id
        Long livingRoomMaster = popupLayerResp.getLivingRoomMaster();
        if (livingRoomMaster != null && livingRoomMaster > 0) {
            reportParams.put("livingroommaster", String.valueOf(livingRoomMaster));

        }

        // pk记录id
        Long pkId = popupLayerResp.getPkId();
        if (pkId != null && pkId > 0) {
            reportParams.put("pkid", String.valueOf(pkId));
        }

        GiftTrackHelper.getInstance().trackEvent((TrackNode) getUI(), context, "pet_guidewindow_show", "default", "3", reportParams, null);
    }


    @Override
    public void refreshBackAllGoodsListData(boolean hasCache) {
        if (isActivityExist()) {
            ((GiftPanelView) getUI()).setPanelLoading(hasCache);
        }
    }

    public boolean isNotGashapon() {
        return selectedGoods == null || !selectedGoods.isGashaponType();
    }

    /**
     * 刷新余额
     */
    public void refreshBalance() {
        // Negative gold counts as 0. Noble gold counts only for a noble user whose noble gold is
        // not frozen. With gold 100 and noble gold 200, the total is 300; if frozen, it is 100.
        long accountGold = ServiceHub.getInstance().getAccountService().getAccountGold();
        boolean isFreeze = ServiceHub.getInstance().getAccountService().isNobleGoldFreeze();
        normalBalance = accountGold < 0 ? 0 : accountGold;

        if (null != userInfo && userInfo.isNobleUser() && !isFreeze) {
            long accountNobleGold = ServiceHub.getInstance().getAccountService().getAccountNobleGold();
            nobleBalance = accountNobleGold >= 0 ? accountNobleGold : 0L;
        } else {
            nobleBalance = 0L;
        }

        totalBalance = normalBalance + nobleBalance;
        ((GiftPanelView) getUI()).setRoomId(normalBalance);
        ((GiftPanelView) getUI()).setUserId(nobleBalance);

        AppLogger.common(TAG, "chargeSuccess() complete : "
                + ", mNormalBalance = " + normalBalance
                + ", mNobleBalance = " + nobleBalance
                + ", mTotalBalance = " + totalBalance);
    }

    public void setNormalBalance(long balance) {
        normalBalance = balance;
    }

    public void setTotalBalance(long balance) {
        totalBalance = balance;
    }

    public long getTotalBalance() {
        return totalBalance;
    }

    @Override
    public void onOrderError(String errorMsg) {
        if (isActivityDestoryed()) {
            return;
        }
        Map<String, String> reportParams = new HashMap<>(4);
        reportParams.put("send_status", "2");
        reportParams.put("erro_type", "1");
        reportParams.put("erro_msg", errorMsg);
        GiftTrackHelper.getInstance().trackDevelopEvent((TrackNode) getUI(), getContext(), "gift_send_status", "default", "1", reportParams);
    }

    public void reportBoardShow() {
        Context context = getContext();
        if (context == null) {
            return;
        }

        HashMap<String, String> reportParams = new HashMap<>(2);
        reportParams.put("tabId", String.valueOf(tabId));

        if (selectedGoods != null) {
            reportParams.put("goodid", String.valueOf(selectedGoods.getId()));
        }

        Analytics.getInstance().createEventBuilderForPage(context, "default", "giftboard_show")
                .setType("3")
                .setParams(reportParams)
                .send();
    }

    /**
     * 创建默认goods
     */
    public DataGoods createDefaultGoods() {
        // The default combo numbers are 10^0 = 1 and 10^1 = 10.
        DataGoods goods = new DataGoods();
        //设置默认的连击信息
        ArrayList<DataComboInfo> list = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            DataComboInfo dataComboInfo = new DataComboInfo();
            dataComboInfo.setNumber((int) Math.pow(10, i));
            list.add(dataComboInfo);
        }

        goods.setComboInfoList(list);
        goods.setTypeId(72);

        return goods;
    }

    /**
     * 跳转上报
     *
     * @param tabId            tab id
     * @param jumpUrlPanelInfo {@link DataGiftJumpUrlResp#getType()}
     */
    public void reportJumpOperate(int tabId, DataGiftJumpUrlResp jumpUrlPanelInfo) {
        if (jumpUrlPanelInfo == null) {
            return;
        }
        Context context = getContext();
        if (context == null) {
            return;
        }

        HashMap<String, String> reportParams = new HashMap<>(4);
        // 运营位的跳转类型
        reportParams.put("type", String.valueOf(jumpUrlPanelInfo.getType()));

        // 运营位的跳转链接
        reportParams.put("link", jumpUrlPanelInfo.getJumpUrl());

        reportParams.put("tabId", String.valueOf(tabId));

        // 礼物面板类型
        reportParams.put("panelId", String.valueOf(getPanelId()));

        // watchType is 1 in landscape and 0 otherwise.
        reportParams.put("watchType", String.valueOf(landscape ? 1 : 0));

        GiftTrackHelper.getInstance().trackEvent((TrackNode) getUI(), context, "gift_panel_operate_click", "default", "1", reportParams, null);
    }

    public void reportBoardClick() {
        Context context = getContext();
        if (context == null) {
            return;
        }

        HashMap<String, String> reportParams = new HashMap<>(2);
        reportParams.put("tabId", String.valueOf(tabId));

        if (selectedGoods != null) {
            reportParams.put("goodid", String.valueOf(selectedGoods.getId()));
        }

        Analytics.getInstance().createEventBuilderForPage(context, "default", "giftboard_click")
                .setType("1")
                .setParams(reportParams)
                .send();

    }

    public boolean containsTab(List<DataPanelTab> tabs, int tabId) {
        if (tabs != null && tabs.size() > 0) {
            for (DataPanelTab panelTab : tabs) {
                if (panelTab.getId() == tabId) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * @param tabId            tab id
     * @param type             运营位的跳转类型
     * @param link             运营位的跳转链接
     * @param displayResultTag 展示结果
     */
    public void reportOperateShow(int tabId, int type, String link, String displayResultTag) {
        Context context = getContext();
        if (context == null) {
            return;
        }

        HashMap<String, String> reportParams = new HashMap<>(8);
        // 运营位的跳转类型
        reportParams.put("type", String.valueOf(type));

        // 运营位的跳转链接
        reportParams.put("link", link);

        reportParams.put("tabId", String.valueOf(tabId));

        // 礼物面板类别
        reportParams.put("panelId", String.valueOf(getPanelId()));

        reportParams.put("displayResult", displayResultTag);

        GiftTrackHelper.getInstance().trackEvent((TrackNode) getUI(), context, "gift_panel_operate_show_result", "default", "3", reportParams, null);
    }

    /**
     * 余额是否不足以赠送当前选中的礼物
     */
    public void putSendGiftState(Map<String, String> params) {
        if (selectedGoods != null && selectedGoods.getPrice() > 0.0) {
            // Both factors are longs and the price is truncated. With giftNum 10, price 9.9 and
            // balance 80, this gives 10 * 9 = 90 > 80, reported as "1". Free goods (price 0) add
            // no key.
            params.put("sendgiftstate", String.valueOf((long) giftNum * (long) selectedGoods.getPrice() > totalBalance ? 1 : 0));
        }
    }

    @Override
    public void onCreateBackPackGiftOrderSuccess(DataBackpackItem backpackItem, int num) {
        if (isActivityDestoryed()) {
            return;
        }
        Context context = getContext();
        if (context == null) {
            return;
        }
        Map<String, String> reportParams = new HashMap<>(2);
        reportParams.put("send_status", "1");
        GiftTrackHelper.getInstance().trackDevelopEvent((TrackNode) getUI(), context, "gift_send_status", "default", "1", reportParams);
        ((GiftPanelView) getUI()).dismissPanel();
    }

    @Override
    public void onCreateGiftOrderSuccess(DataGoods goods, int num) {
        if (goods == null) {
            return;
        }
        // Updates the cached balances locally after a successful order and spends noble balance
        // first. The unit price is truncated before multiplying. With noble 200, normal 100 and
        // cost 90, noble becomes 110, normal stays 100 and total 210. With noble 50, normal 100
        // and cost 90, noble becomes 0, normal becomes 150 - 90 = 60 and total 60. When cost
        // equals noble, noble becomes 0 and normal keeps its value. No clamp is applied here.
        long cost = (long) goods.getPrice() * num;
        long total = totalBalance;
        long remain = total - cost;
        long noble = nobleBalance;
        // 优先扣除贵族余额
        if (cost < noble) {
            nobleBalance = noble - cost;
        } else {
            nobleBalance = 0L;
            normalBalance = total - cost;
        }
        ((GiftPanelView) getUI()).setRoomId(normalBalance);
        ((GiftPanelView) getUI()).setUserId(nobleBalance);
        setTotalBalance(remain);
        // Releasing the id lets the same first-charge gift be sent again after this order
        // completes.
        if (goods.isFirstChargeGift() && firstChargeGiftIds != null) {
            firstChargeGiftIds.remove(goods.getId());
        }
        ((GiftPanelView) getUI()).dismissPanel();
    }

    /**
     * Intercept types 1 and 7 sync the creator and close the panel. Type 8 only syncs. Any other
     * type is ignored.
     */
    @Override
    public void onIntercept(int interceptType, DataGoods goods, int num) {
        if (goods == null) {
            return;
        }
        if (interceptType != 1 && interceptType != 7) {
            if (interceptType == 8) {
                setupOrderCreator(((GiftPanelView) getUI()).getGiftOrderCreator());
            }
        } else {
            setupOrderCreator(((GiftPanelView) getUI()).getGiftOrderCreator());
            ((GiftPanelView) getUI()).dismissPanel();
        }
    }

    public void fillReportParams(Map<String, String> params) {
        // On the backpack tab, the selected sub-tab index is reported as tabId.
        if (getTabId() == 5) {
            params.put("tabId", String.valueOf(BaseGiftPanelFragment.selectBackpackSubIndex));
        } else {
            params.put("tabId", String.valueOf(getTabId()));
        }
        params.put("fromType", String.valueOf(fromType));
        params.put("userType", ((GiftPanelView) getUI()).getPanelTitle());
        params.put("user", String.valueOf(getReceiverUid()));
        params.put("watchType", String.valueOf(landscape ? 1 : 0));
        if (selectedGoods != null) {
            if (selectedGoods instanceof DataBackpackItem) {
                // Backpack items are reported by itemId, other goods by id.
                params.put("goodid", String.valueOf(selectedGoods.getItemId()));
            } else {
                params.put("goodid", String.valueOf(selectedGoods.getId()));
            }
            params.put("giftnum", String.valueOf(giftNum));
            params.put("giftvalue", String.valueOf(selectedGoods.getPrice()));
            params.put("typeId", String.valueOf(selectedGoods.getTypeId()));
        }
        DataLogin account = ServiceHub.getInstance().getAccountService().getAccount();
        if (account != null) {
            params.put("uidgrade", String.valueOf(account.getLevel()));
        }
    }

    /**
     * Applies only when nothing is selected. Logged-out users and users who have not paid see
     * open, or renew when the noble open flag is 3.
     */
    public void updateNobleButtonDefault() {
        if (selectedGoods != null) {
            return;
        }
        if (userInfo == null) {
            ((GiftPanelView) getUI())
                    .showGiftDetail(getString(R.string.live_open_noble),
                            getString(R.string.gift_open_noble_default_text));
            return;
        }
        if (!userInfo.isPayedUser()) {
            DataNoble dataNoble = userInfo.getUserNobleResp();
            if (dataNoble != null && dataNoble.getOpenFlag() == 3) {
                ((GiftPanelView) getUI())
                        .showGiftDetail(getString(R.string.live_renew_noble),
                                StringResUtil.formatString(R.string.gift_renew_noble_text, dataNoble.getName()));
            } else {
                ((GiftPanelView) getUI())
                        .showGiftDetail(getString(R.string.live_open_noble),
                                getString(R.string.gift_open_noble_default_text));
            }
        } else {
            ((GiftPanelView) getUI()).showTitle(getString(R.string.gift_send));
        }
    }

    public void fillGiftReportParams(Map<String, String> params) {
        params.put("content_id", String.valueOf(contentId));
        if (selectedGoods != null) {
            params.put("goodid", String.valueOf(selectedGoods.getId()));
            params.put("itemType", GiftTrackHelper.getInstance().getGoodsType(selectedGoods));
            if (selectedGoods instanceof DataBackpackItem) {
                params.put("item_subtype", String.valueOf(((DataBackpackItem) selectedGoods).getSubItemType()));
            }
            params.put("giftnum", String.valueOf(giftNum));
            params.put("giftvalue", String.valueOf(selectedGoods.getPrice()));
            params.put("received_id", String.valueOf(getReceiverUid()));
            params.put("send_id", String.valueOf(ServiceHub.getInstance().getAccountService().getAccountId()));
            // goodSize is "0" for size type 4 and "1" for every other size.
            params.put("goodSize", selectedGoods.getSizeType() == 4 ? "0" : "1");
            params.put("isCombinationGoods", selectedGoods.isCombinationGoods() ? "1" : "0");
            params.put("isDoubleHit", "0");
            params.put("sizeType", String.valueOf(selectedGoods.getSizeType()));
            if (tabId == 5) {
                params.put("isBackpack", "1");
            } else {
                params.put("isBackpack", "0");
            }
        }
    }

    /**
     * 同步订单创建器的参数
     */
    public void setupOrderCreator(IGiftOrderCreator giftOrderCreator) {
        if (giftOrderCreator != null) {
            DataGoods goods = getSelectedGoods();
            if (goods != null) {
                goods.setGiftReceiverID(receiverUid);
                DataLogin dataLogin = getReceiverLogin();
                if (dataLogin != null) {
                    goods.setGiftReceiverName(dataLogin.getNickname());
                }
            }
            giftOrderCreator.setContentId(contentId).setSubContentId(subContentId).setOrderType(getOrderType()).setReceiverUid(receiverUid).setSelectGoods(goods)
                    .setGiftNum(getGiftNum()).setOnContinueConfirmClickListener(null);
            GiftTrackHelper.getInstance().setSourceId(((GiftPanelView) getUI()).getPanelTitle());
        }
    }

    /**
     * For the backpack, this reads the view's current sub tab; the overload below takes the sub
     * tab explicitly.
     */
    public DataGoodsListNew getGoodsListNew(int index) {
        if (index == 5) {
            return BackpackManager.getSharedInstance().getCachedGoodsList(((GiftPanelView) getUI()).getCurrentTabIndex());
        }
        return GiftPanelManager.getInstance().getGoodsList(getContentId(), index);
    }

    public DataGoodsListNew getGoodsListNew(int index, int backpackSubId) {
        if (index == 5) {
            return BackpackManager.getSharedInstance().getCachedGoodsList(backpackSubId);
        }
        return GiftPanelManager.getInstance().getGoodsList(getContentId(), index);
    }

    /**
     * The notice is recorded before the dialog is built, so closing it in any way still counts as
     * shown.
     */
    public void showGiftNoticeDialog2(DataGoods goods, int giftNum, boolean isBackpack) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        AppLogger.playAnimInfo(TAG, String.format("showGiftNoticeDialog() gift id : %s , gift name : %s", goods.getId(), goods.getName()));
        Map<String, String> reportParams = new HashMap<>(2);
        reportParams.put("windowType", "4");
        GiftTrackHelper.getInstance().trackEvent((TrackNode) getUI(), getContext(), "show_window_doublecheck", "default", "3", reportParams, null);
        // The flag is saved as soon as the dialog is shown, before any button is pressed. It
        // therefore appears at most once, even if it is cancelled. Only confirm creates the order.
        SharedPrefsUtils.put(context, "isShowGiftNoticeDialog", Boolean.TRUE);
        CommonUseDialog dialog = new CommonUseDialog(getContext())
                .setConfirmBtnText(R.string.gift_continue_send)
                .setCancelBtnText(R.string.gift_think_again)
                .setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(View view) {
                        createGiftOrder(goods, giftNum, isBackpack);
                        Map<String, String> clickParams = new HashMap<>(2);
                        clickParams.put("windowType", "4");
                        clickParams.put("buttonType", "9");
                        GiftTrackHelper.getInstance().trackEvent((TrackNode) getUI(), getContext(), "click_button_onwindow", "default", "3", clickParams, null);
                    }
                }).setCancelClickListener(new CommonUseDialog.OnCancelClickListener() {
                    @Override
                    public void onCancelClickListener(View view) {
                        Map<String, String> clickParams = new HashMap<>(2);
                        clickParams.put("windowType", "4");
                        clickParams.put("buttonType", "10");
                        GiftTrackHelper.getInstance().trackEvent((TrackNode) getUI(), getContext(), "click_button_onwindow", "default", "3", clickParams, null);
                    }
                }).setClickConfirmDismiss(true);
        dialog.setTitle(R.string.gift_tips_title);
        dialog.setMessge(R.string.gift_send_notice);
        dialog.show();
    }

}
