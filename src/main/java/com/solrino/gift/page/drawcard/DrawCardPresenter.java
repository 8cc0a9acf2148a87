/*
 * Drives the draw-card popup. The card's price, ids and type are copied in from a DrawCardParam.
 * The user's gold balance is kept current through balance callbacks or refreshUserBalance. When
 * the user sends, a draw order is placed through GiftApiModel. Before ordering, sendDrawCardGift
 * redirects visitors to login, offers noble or VIP membership for restricted cards, and shows a
 * recharge dialog when the balance is short. setDrawCardParam must run before sending, because the
 * order, the gates and the tracking fields all read the values it stores. Results, failures and
 * pick-card counts go back to the DrawCardView, and most steps also emit tracking events through
 * GiftTrackHelper.
 */
package com.solrino.gift.page.drawcard;

import android.content.Context;
import android.view.View;

import chat.JumpServiceLocator;
import chat.LoginNavigator;

import account.ServiceHub;
import app.config7.SchemeUrls;
import app.gift.GiftPopupConfig;
import app.gift.drawcard.DrawCardVersionHelper;
import app.log.AppLogger;
import app.pay.ConsumeReporter;
import analytics3.AnalyticsUtil;
import noble.ActionRequest;
import com.solrino.analytics.track.TrackNode;
import track.analytics.GiftTrackHelper;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.base.utils.StringResUtil;
import com.solrino.collect.login.visitor.VisitorLoginGuard;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.gift.DataHiddenGiftOrderResp;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.data.live.DataDrawCardPicture;
import com.solrino.data.noble.DataNoble;
import com.solrino.data.noble.DataNobleGoodsResp;
import com.solrino.gift.listener.OnReportDrawCardGiftListener;
import com.solrino.gift.manager.GiftPanelManager;
import com.solrino.gift.manager.UserBalanceListener;
import com.solrino.gift.manager.createorder.IGiftOrderCreator;
import com.solrino.gift.manager.data.DataBackpackGachagoList;
import com.solrino.gift.manager.data.ResponseBackpackGachaGo;
import com.solrino.gift.network.GiftApiModel;
import com.solrino.gift.panel.BaseGiftPanelFragment;
import com.solrino.giftmodule.R;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.lottie.download.logic.GoodsAnimUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 查看翻牌
 */
class DrawCardPresenter extends BasePresenter2<DrawCardView> implements UserBalanceListener {
    private static final String TAG = "DrawCardPresenter";

    public static final int DEFAULT_DRAW_NUM = 3;

    /**
     * Values passed as guizuType to showOpenNobleDialog and from there into the
     * luckcardView_guizu_click tracking map. Renew is chosen for a non-noble user whose noble info
     * has open flag 3, open for any other non-noble user, and upgrade when the card needs a higher
     * level than the user holds.
     */
    private static final int NOBLE_GUIZU_OPEN = 1;
    private static final int NOBLE_GUIZU_UPGRADE = 3;
    private static final int NOBLE_GUIZU_RENEW = 2;

    protected int drawNum;
    /**
     * Number of draws in the current send. It is set at the start of sendDrawCardGift and read by
     * the balance checks, the order creator and the tracking maps, so after a send it keeps the
     * last count.
     */
    private int giftNum;
    /**
     * Filled by setDrawCardParam and sent with the draw order; getCardWeight and the pick-card
     * load callback also look up counts by this id.
     */
    private long cardId;
    private long contentId, subContentId;
    private int orderType;
    private double cardPrice;
    private List<DataDrawCardPicture> cardExtraList;
    /**
     * Spendable gold, as last reported by onBalanceUpdated or computed by refreshUserBalance, and
     * compared against cardPrice times giftNum. It starts at 0, so until a balance arrives any
     * send with a positive price fails the balance check.
     */
    private long accountBalance;
    /**
     * True from the moment a draw request is issued until its success or failure callback runs
     * while the activity exists; exposed through isSending().
     */
    private boolean isSending;
    private String goodsName;
    /**
     * Created by initPickCardState and cleared in onUIDestory. While it is null, getCardWeight
     * returns 1 and pickCard does nothing.
     */
    private LuckDrawStateManager pickCardStateManager;
    /**
     * Set when the state manager finishes loading, even if the activity is already gone by then.
     */
    private boolean isPickCardReady;
    private boolean isNobleDrawCard;
    private boolean isVipDrawCard;
    /**
     * Supplies the level compared against the user's noble level in sendDrawCardGift and the name
     * shown in the noble dialog; noble gating is skipped while it is null.
     */
    public DataNobleGoodsResp nobleGoodsResp;
    private int panelId;
    private boolean isLandscape;
    private DrawCardParam drawCardParam;
    /**
     * Player position captured when a draw is sent, so reportGiftMessage reports the progress at
     * send time rather than at report time.
     */
    private int playerProgress;

    /**
     * Compares in double arithmetic. For example, a price of 10.0 with a count of 3 needs a
     * balance of at least 30. A price of 0 passes for any non-negative balance.
     */
    public boolean isBalanceEnough(int giftNum) {
        return accountBalance >= cardPrice * giftNum;
    }

    /**
     * Runs the checks for one send in order: visitor login, membership gates, click tracking,
     * balance, and then the network order. Each failing gate shows its dialog or redirect and
     * returns before any request is made. giftNum is stored first so that fillOrderCreator and the
     * balance checks see the new count.
     */
    public void sendDrawCardGift(int cardNum, int giftNum, long referSceneFrom) {
        this.giftNum = giftNum;

        // When the guard returns true, the card details are copied into the view's order creator
        // and the card is dismissed, and no order request is made.
        if (VisitorLoginGuard.getInstance().checkLoginOrRedirect(getContext())) {
            fillOrderCreator(getUI().getGiftOrderCreator());
            getUI().dismissCard();
            return;
        }

        // Noble cards are gated only when nobleGoodsResp is present. A non-noble user sees the
        // renew dialog if their noble info has open flag 3, and the open dialog otherwise. A noble
        // user below the card's level sees the upgrade dialog. A noble user at or above that
        // level, a noble user with no noble info, or a null account falls through to sending.
        if (isNobleDrawCard && nobleGoodsResp != null) {
            DataLogin userInfo = ServiceHub.getInstance().getAccountService().getAccount();
            if (userInfo != null) {
                boolean isNobleUser = userInfo.isNobleUser();
                DataNoble nobleInfo = userInfo.getUserNobleResp();
                if (!isNobleUser) {
                    if (nobleInfo != null && nobleInfo.getOpenFlag() == 3) {
                        showOpenNobleDialog(getContext(), R.string.live_renew_noble, nobleInfo.getNobleId(), NOBLE_GUIZU_RENEW);
                    } else {
                        showOpenNobleDialog(getContext(), R.string.live_open_noble, nobleGoodsResp.getNobleId(), NOBLE_GUIZU_OPEN);
                    }
                    return;
                } else {
                    if (nobleInfo != null) {
                        //升级贵族
                        if (nobleGoodsResp.getLevel() > nobleInfo.getLevel()) {
                            showOpenNobleDialog(getContext(), R.string.live_upgrade_noble, nobleGoodsResp.getNobleId(), NOBLE_GUIZU_UPGRADE);
                            return;
                        }
                    }
                }
            }
        } else if (isVipDrawCard) {
            // A VIP card blocks only ordinary users; a null account falls through to sending.
            DataLogin userInfo = ServiceHub.getInstance().getAccountService().getAccount();
            if (userInfo != null && userInfo.isOrdinaryUser()) {
                showOpenVipDialog(getContext());
                AppLogger.common(TAG, "card is vip , current user is not vip , drawCardId:"
                        + cardId);
                return;
            }
        }

        // Click tracking fires before the balance check, so a click is recorded even when the send
        // stops at the low-balance dialog.
        Map<String, String> sendGiftTrackMap = new HashMap<>(4);
        sendGiftTrackMap.put("buttonType", "7");
        sendGiftTrackMap.put("userType", GiftTrackHelper.getInstance().getSourceId());
        sendGiftTrackMap.put("fromType", String.valueOf(GiftTrackHelper.getInstance().getSourceType()));
        sendGiftTrackMap.put("watchType", String.valueOf(isLandscape ? 1 : 0));

        GiftTrackHelper.getInstance().trackEvent((TrackNode) getUI(), getContext(),
                "click_sendgift_intouweiwindow",
                "pay_gold", "1", sendGiftTrackMap, null);

        GiftTrackHelper.getInstance().trackDevelopEvent((TrackNode) getUI(), getContext(),
                "gift_send_click", "pay_gold", "1", null);

        // For example, a price of 10.0 with 3 draws and a balance of 25 fails here. The dialog
        // then receives the required amount, 30, cast to long, and it is shown only while the
        // activity exists.
        if (!isBalanceEnough(this.giftNum)) {
            if (isActivityExist()) {
                showBalanceLowDialog(getContext(), (long) (cardPrice * this.giftNum));
            }
            return;
        }
        getUI().showWaitingDialog();
        isSending = true;
        // Captured before the request so that later gift reports carry the position at which the
        // user sent.
        playerProgress = getCurrentPlayerProgress();
        // The order carries the card, the count, the panel, the content ids, the order type, the
        // source scene and the page name; the callbacks below handle the outcome.
        GiftApiModel.getDefault().drawCardGo(cardId, this.giftNum, panelId, contentId,
                subContentId, orderType, referSceneFrom,
                getUI().getPageName(), new ApiResponseCallback<ResponseBackpackGachaGo>() {
                    @Override
                    public void onSuccess(ResponseBackpackGachaGo resp) {
                        // When the activity is gone, the callback returns before touching the
                        // view, and isSending stays set.
                        if (!isActivityExist()) {
                            return;
                        }
                        getUI().dismissWaitingDialogIfShowing();
                        isSending = false;
                        // An unsuccessful response, or one with no data, only dismisses the
                        // waiting dialog and clears the sending flag. No result is shown and no
                        // failure status is tracked on this path.
                        if (resp != null && resp.isSuccess() && resp.getData() != null) {
                            //全局更新用户余额
                            GiftPanelManager.getInstance()
                                    .updateTotalBalance((long) (accountBalance -
                                            cardPrice * DrawCardPresenter.this.giftNum));
                            // The balance pushed to GiftPanelManager just above is computed
                            // locally as the old balance minus price times count, with no server
                            // query; for example, 100 minus 10.0 times 3 gives 70. This
                            // presenter's own accountBalance field is not changed here.
                            AppLogger.common(TAG,
                                    "drawCardGoSuccess() userBalance : "
                                            + accountBalance
                                            + ", drawCardPrice : "
                                            + cardPrice
                                            + ", drawCardNum : "
                                            + DrawCardPresenter.this.giftNum);

                            DataBackpackGachagoList gachagoList = resp.getData();
                            // cardNum and giftNum here are the arguments given to
                            // sendDrawCardGift, captured by the callback.
                            getUI().showDrawResult(cardNum, giftNum, gachagoList);

                            // Success tracking. The order id and source fields are added only when
                            // the result data is non-null, and the goods id and card version only
                            // when a DrawCardParam is set.
                            Map<String, String> map = new HashMap<>(2);
                            if (gachagoList != null) {
                                map.put("orderno", gachagoList.getOrderId());
                                map.put("userType", GiftTrackHelper.getInstance().getSourceId());
                                map.put("jinyantype", GiftTrackHelper.getInstance().getSelectedFlag(contentId));
                            }
                            map.put("cardtype", String.valueOf(getCardType()));
                            if (drawCardParam != null) {
                                map.put("goodid", String.valueOf(drawCardParam.id));
                                map.put("cardversiontype", String.valueOf(DrawCardVersionHelper.INSTANCE.getCardStatus(drawCardParam)));
                            }
                            GiftTrackHelper.getInstance().trackEvent((TrackNode) getUI(), getContext(), "sendGift_success",
                                    "pay_gold",
                                    "1",
                                    map, null);

                            // Splits the returned goods into big and small for the developer
                            // event. Goods counted by countSmallGoods are small and the rest are
                            // big; for example, 5 goods with 2 small give bigGiftNum 3 and
                            // smallGiftNum 2.
                            Map<String, String> trackMap = new HashMap<>(2);
                            trackMap.put("send_status", "1");
                            if (gachagoList != null && gachagoList.getVenueGoodsRespList() != null) {
                                ArrayList<DataGoods> goodsList = gachagoList.getVenueGoodsRespList();
                                int goodsNum = goodsList.size();
                                int smallGoodsNum = countSmallGoods(goodsList);
                                trackMap.put("bigGiftNum", String.valueOf(goodsNum - smallGoodsNum));
                                trackMap.put("smallGiftNum", String.valueOf(smallGoodsNum));
                            }
                            GiftTrackHelper.getInstance().trackDevelopEvent((TrackNode) getUI(), getContext(), "gift_send_status",
                                    "pay_gold", "1", trackMap);
                        }
                    }

                    @Override
                    public void onFailure2(Throwable throwable) {
                        // View updates and failure tracking happen only while the activity exists;
                        // the log line below runs whenever a throwable is present.
                        if (isActivityExist()) {
                            getUI().dismissWaitingDialogIfShowing();
                            isSending = false;
                            getUI().showSendFailed();

                            Map<String, String> trackMap = new HashMap<>(2);
                            trackMap.put("send_status", "2");

                            GiftTrackHelper.getInstance().trackDevelopEvent((TrackNode) getUI(), getContext(), "gift_send_status",
                                    "pay_gold", "1", trackMap);
                        }
                        if (throwable == null) {
                            return;
                        }
                        AppLogger.common("DrawCardPresenter", "draw card fail, msg = " + throwable.getMessage());
                    }
                });
    }

    /**
     * Adds 1 when the truncated cost of the current count exceeds the balance, and 0 otherwise.
     * For example, a price of 10.0, a count of 3 and a balance of 25 give 1. Nothing is added when
     * the price is 0 or less.
     */
    public void putSendGiftState(Map<String, String> map) {
        if (cardPrice > 0) {
            long costGold = (long) (cardPrice * this.giftNum);
            map.put("sendgiftstate", String.valueOf(costGold > accountBalance ? 1 : 0));
        }
    }

    /**
     * Fills the shared tracking fields. The tab id comes from the panel's static selection, except
     * that when the checked tab is 5 the backpack sub-tab index is used instead. fromType is added
     * only for the values 22 and 23, and the user grade only when an account is present.
     */
    public void putCommonParams(Map<String, String> map) {
        if (BaseGiftPanelFragment.defaultCheckId == 5) {
            map.put("tabId", String.valueOf(BaseGiftPanelFragment.selectBackpackSubIndex));
        } else {
            map.put("tabId", String.valueOf(BaseGiftPanelFragment.defaultCheckId));
        }

        map.put("watchType", GiftTrackHelper.getInstance().isFlag() ? "1" : "0");
        map.put("user", String.valueOf(ServiceHub.getInstance().getAccountService().getAccountId()));
        map.put("goodid", String.valueOf(cardId));
        map.put("giftnum", String.valueOf(giftNum));
        map.put("giftvalue", String.valueOf(cardPrice));
        if (drawCardParam != null) {
            if (drawCardParam.fromType == 22 || drawCardParam.fromType == 23) {
                map.put("fromType", String.valueOf(drawCardParam.fromType));
            }
        }
        DataLogin userInfo = ServiceHub.getInstance().getAccountService().getAccount();
        if (userInfo != null) {
            map.put("uidgrade", String.valueOf(userInfo.getLevel()));
        }
    }

    /**
     * Reads the stored cardId and giftNum, so it reflects the most recent send or the card set by
     * setDrawCardParam.
     */
    public void putGoodsParams(Map<String, String> map) {
        map.put("itemType", "5");
        map.put("goodid", String.valueOf(cardId));
        map.put("giftnum", String.valueOf(giftNum));
    }

    /**
     * Returns the stored pick count for the card once the state manager exists, and 1 before
     * initPickCardState or after the UI is destroyed.
     */
    public int getCardWeight(long cardId) {
        if (pickCardStateManager != null) {
            return pickCardStateManager.getPickCount(cardId);
        }
        return 1;
    }

    /**
     * Copies the card's fields into this presenter. A null param is logged and ignored, which
     * leaves any earlier values in place.
     */
    public void setDrawCardParam(DrawCardParam drawCardParam) {
        if (drawCardParam == null) {
            AppLogger.common(TAG, "getData drawCardParam is null");
            return;
        }
        AppLogger.common(TAG, "draw card param：" + drawCardParam.toString());
        this.drawCardParam = drawCardParam;
        this.cardId = drawCardParam.id;
        this.cardPrice = drawCardParam.price;
        this.cardExtraList = drawCardParam.cardExtraListResp;
        this.panelId = drawCardParam.panelId;
        this.contentId = drawCardParam.contentId;
        this.subContentId = drawCardParam.subContentId;
        this.orderType = drawCardParam.orderType;
        this.goodsName = drawCardParam.goodsName;
        this.isNobleDrawCard = drawCardParam.isNobleDrawCard;
        this.isVipDrawCard = drawCardParam.isVipDrawCard;
        this.nobleGoodsResp = drawCardParam.nobleGoodsResp;
        this.isLandscape = drawCardParam.isLandscape;
    }

    public long getCardId() {
        return cardId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    /**
     * Card type for tracking, checked in priority order noble, VIP, lock, so a card flagged as
     * both noble and VIP reports 2. With no param, or with none of the flags set, it returns 1.
     */
    public int getCardType() {
        if (drawCardParam != null) {
            if (drawCardParam.isNobleDrawCard) {
                return 2;
            } else if (drawCardParam.isVipDrawCard) {
                return 3;
            } else if (drawCardParam.isLockDrawCard){
                return 4;
            }
        }
        return 1;
    }

    /**
     * Like getCardType, but it reports VIP as 4 and has no lock case; it is used as the guizutype
     * when tracking the VIP button.
     */
    public int getWatchCardType() {
        if (drawCardParam != null) {
            if (drawCardParam.isNobleDrawCard) {
                return 2;
            } else if (drawCardParam.isVipDrawCard) {
                return 4;
            }
        }
        return 1;
    }

    public int getPanelId() {
        return panelId;
    }

    /**
     * Counts non-null goods whose size type is 4. Null entries are skipped, and a null list gives
     * 0.
     */
    public int countSmallGoods(ArrayList<DataGoods> goodsList) {
        if (goodsList == null) {
            return 0;
        }
        int counter = 0;
        int size = goodsList.size();
        for (int i = 0; i < size; i++) {
            DataGoods goods = goodsList.get(i);
            if (goods != null && goods.getSizeType() == 4) {
                counter++;
            }
        }
        return counter;
    }

    /**
     * Creates the manager backed by the pick-card config. Its load callback marks the state ready
     * and, if the activity still exists, shows the stored count for the cardId set at the moment
     * loading finishes.
     */
    public void initPickCardState() {
        pickCardStateManager = new LuckDrawStateManager(
                GiftPopupConfig.GIFT_PICK_CARD_STATE,
                new LuckDrawStateManager.LoadCallback() {
                    @Override
                    public void onLoadFinished() {
                        isPickCardReady = true;
                        if (!isActivityExist()) {
                            return;
                        }
                        getUI().showPickCardState(pickCardStateManager.getPickCount(cardId));
                    }
                });
    }

    public boolean isPickCardReady() {
        return isPickCardReady;
    }

    public boolean isSending() {
        return isSending;
    }

    /**
     * Opens the noble center for the given noble id, setting the consume reporter's sub-scene
     * first. For panel 1 the request also carries the room id and host name. Without a
     * DrawCardParam it does nothing. Tracking still runs when no jump service is available, as
     * long as the view is a TrackNode.
     */
    public void onNobleOpenBtnClick(long goodsId, int guizuType) {
        if (drawCardParam == null) {
            return;
        }
        LoginNavigator loginService = JumpServiceLocator.getInstance().getPersonJumpService();
        ConsumeReporter.getInstance().setSubScene("132");
        if (loginService != null) {
            ActionRequest request = new ActionRequest();
            request.selectId = goodsId;
            if (drawCardParam.panelId == 1) {
                request.roomId = contentId;
                request.anchorName = drawCardParam.hostName;
            }
            request.invokeScene = "132";
            AppLogger.common("DrawCardPresenter",
                    "onNobleOpenBtnClick: roomId =" + contentId);
            loginService.launchNobleCenter(getContext(), request);
        }

        if (getUI() instanceof TrackNode) {
            Map<String, String> trackMap = new HashMap<>(2);
            trackMap.put("guizutype", String.valueOf(guizuType));
            GiftTrackHelper.getInstance().trackEvent((TrackNode) getUI(), getContext(),
                    "luckcardView_guizu_click",
                    "default", "1", trackMap, null);
        }
    }

    /**
     * Follows the same flow as the noble button but sends no goods id. The select id is -2 for
     * panel 1, which also carries the room and host, and -1 otherwise.
     */
    public void onVipOpenBtnClick() {
        if (drawCardParam == null) {
            return;
        }
        LoginNavigator loginService = JumpServiceLocator.getInstance().getPersonJumpService();
        ConsumeReporter.getInstance().setSubScene("132");
        if (loginService != null) {
            ActionRequest request = new ActionRequest();
            if (drawCardParam.panelId == 1) {
                request.roomId = contentId;
                request.anchorName = drawCardParam.hostName;
                request.selectId = -2L;
            } else {
                request.selectId = -1L;
            }
            request.invokeScene = "132";
            AppLogger.common("DrawCardPresenter",
                    "on vip OpenBtnClick: roomId =" + contentId);
            loginService.launchNobleCenter(getContext(), request);
        }

        if (getUI() instanceof TrackNode) {
            Map<String, String> trackMap = new HashMap<>(2);
            trackMap.put("guizutype", String.valueOf(getWatchCardType()));
            GiftTrackHelper.getInstance().trackEvent((TrackNode) getUI(), getContext(),
                    "luckcardView_guizu_click",
                    "default", "1", trackMap, null);
        }
    }

    /**
     * Asks GiftPanelManager for the total balance with this presenter as the listener, so the
     * result arrives in onBalanceUpdated.
     */
    public void registerBalanceListener() {
        GiftPanelManager.getInstance().queryTotalBalance(getUI().getPageName(), this);
    }

    public void reportTimesClick(int luckcardViewType) {
        HashMap<String, String> map = new HashMap<>(2);
        map.put("luckcardViewType", String.valueOf(luckcardViewType));
        GiftTrackHelper.getInstance().trackEvent((TrackNode) getUI(), getContext(),
                "luckcardView_times_click",
                "default", "1", map, null);
    }

    /**
     * Forwards one received gift to the view's report listener, along with the content ids, the
     * fee and the player progress captured at send time. The gift is marked hidden only when the
     * goods pass the hidden-lottie eligibility check, carry hidden data, and that data yields a
     * resource id above 0.
     */
    public void reportGiftMessage(DataGoods goods, long feeGold) {
        if (!isActivityExist()) {
            return;
        }
        OnReportDrawCardGiftListener iReportDrawCardGiftListener = getUI().getReportListener();
        if (iReportDrawCardGiftListener != null) {
            DataHiddenGiftOrderResp hiddenGift = goods.getHiddenLottieGiftResp();
            boolean isSendHiddenGift;
            if (GoodsAnimUtil.isHiddenLottieEligible(goods) && hiddenGift != null && GoodsAnimUtil.getHiddenResourceId(hiddenGift) > 0) {
                isSendHiddenGift = true;
            } else {
                isSendHiddenGift = false;
            }
            iReportDrawCardGiftListener.reportGiftMessage(contentId,
                    subContentId,
                    feeGold,
                    playerProgress,
                    goods,
                    isSendHiddenGift);
        }
    }

    /**
     * Returns 0 when the activity is gone or the view has no report listener.
     */
    public int getCurrentPlayerProgress() {
        if (isActivityExist()) {
            OnReportDrawCardGiftListener iReportDrawCardGiftListener = getUI().getReportListener();
            if (iReportDrawCardGiftListener != null) {
                return iReportDrawCardGiftListener.getCurrentPlayerProgress();
            }
        }
        return 0;
    }

    /**
     * The map holds the user type, card type and view type, plus the goods id and card version
     * when a DrawCardParam is set.
     */
    public void reportCardShow(int luckcardViewType) {
        Map<String, String> map = new HashMap<>(4);
        map.put("userType", GiftTrackHelper.getInstance().getSourceId());
        map.put("cardtype", String.valueOf(getCardType()));
        map.put("luckcardViewType", String.valueOf(luckcardViewType));
        if (drawCardParam != null) {
            map.put("goodid", String.valueOf(drawCardParam.id));
            map.put("cardversiontype", String.valueOf(DrawCardVersionHelper.INSTANCE.getCardStatus(drawCardParam)));
        }
        GiftTrackHelper.getInstance().trackEvent((TrackNode) getUI(), getContext(),
                "luckcardView_show", "default",
                "3", map, null);
    }

    /**
     * Adds the weight to the stored pick count for the resource; the call is ignored while the
     * manager is null.
     */
    public void pickCard(long resourceId, int weight) {
        if (pickCardStateManager != null) {
            pickCardStateManager.updateCount(resourceId, weight);
        }
    }

    /**
     * Only goldAvailable is stored as the balance; the flower and noble amounts are not used here.
     */
    @Override
    public void onBalanceUpdated(long goldAvailable, long flowerAvailable, long nobleGold) {
        accountBalance = goldAvailable;
    }

    /**
     * Builds a goods entry for the card: cardId serves as both id and item id, with type id 98,
     * the price, the extra pictures and the name. It then loads that entry into the creator with
     * the content ids, count, order type and receiver. A null creator is skipped.
     */
    public void fillOrderCreator(IGiftOrderCreator creator) {
        if (creator != null) {
            DataGoods goods = new DataGoods();
            goods.setId(this.cardId);
            goods.setItemId(this.cardId);
            goods.setGiftReceiverName(getUI().getGiftReceiverName());
            goods.setPrice(cardPrice);
            goods.setCardExtraListResp(cardExtraList);
            goods.setTypeId(98);
            goods.setName(this.goodsName);
            creator.setContentId(contentId)
                    .setSubContentId(subContentId)
                    .setSelectGoods(goods)
                    .setGiftNum(giftNum)
                    .setOrderType(orderType)
                    .setReceiverUid(getUI().getReceiverUid())
                    .setOnContinueConfirmClickListener(null);
        }
    }

    /**
     * A null context skips everything, including tracking. Otherwise it tracks the dialog show and
     * a failed send with error type 3, then shows the low-balance dialog. Confirm sets the consume
     * sub-scene (202 for fromType 2, 103 otherwise) with the needed amount as transaction id, then
     * routes to the recharge page with the current gold, clamped to at least 0. Both buttons emit
     * a click event.
     */
    public void showBalanceLowDialog(Context context, long amount) {
        if (context == null) {
            return;
        }
        Map<String, String> gpMap = new HashMap<>(2);
        gpMap.put("windowType", "3");
        GiftTrackHelper.getInstance().trackEvent((TrackNode) getUI(), getContext(),
                "show_window_doublecheck",
                "default", "3", gpMap, null);

        Map<String, String> trackMap = new HashMap<>(2);
        trackMap.put("send_status", "2");
        trackMap.put("erro_type", "3");
        GiftTrackHelper.getInstance().trackDevelopEvent((TrackNode) getUI(), getContext(),
                "gift_send_status", "pay_gold", "1", trackMap);

        //余额不足
        new CommonUseDialog(context)
                .setTitle(context.getString(R.string.gift_tv_balance_low_title))
                .setMessge(R.string.gift_tv_balance_low_content)
                .setConfirmBtnText(R.string.gift_tv_balance_low_confirm)
                .setCancelBtnText(R.string.common_cancel)
                .setClickConfirmDismiss(true)
                .setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(View v) {
                        long account = ServiceHub.getInstance().getAccountService().getAccountGold();
                        if (account < 0) {
                            account = 0;
                        }
                        if (drawCardParam != null && drawCardParam.fromType == 2) {
                            ConsumeReporter.getInstance()
                                    .setSubScene("202").setTransactionId(amount);
                        } else {
                            ConsumeReporter.getInstance()
                                    .setSubScene("103").setTransactionId(amount);
                        }
                        RouteUtils.route(context, SchemeUrls.chargeUrl(account, 1));
                        AnalyticsUtil.logPageStart(context, "click_liveroom_gift_recharge");
                        Map<String, String> map = new HashMap<>(2);
                        map.put("windowType", "3");
                        map.put("buttonType", "9");
                        GiftTrackHelper.getInstance().trackEvent((TrackNode) getUI(), getContext(),
                                "click_button_onwindow",
                                "default", "3", map, null);
                    }
                })
                .setCancelClickListener(new CommonUseDialog.OnCancelClickListener() {
                    @Override
                    public void onCancelClickListener(View v) {
                        Map<String, String> map = new HashMap<>(2);
                        map.put("windowType", "3");
                        map.put("buttonType", "10");
                        GiftTrackHelper.getInstance().trackEvent((TrackNode) getUI(), getContext(),
                                "click_button_onwindow",
                                "default", "3", map, null);
                    }
                })
                .show();
    }

    /**
     * Skipped when the context is null or the activity is destroyed. The message names the noble
     * goods, or uses an empty name when nobleGoodsResp is null. Confirm opens the noble center
     * with the given id and type, then dismisses the card.
     */
    public void showOpenNobleDialog(Context context, int btnTextId, long nobleId, int guizuType) {
        if (context == null || isActivityDestoryed()) {
            return;
        }
        CommonUseDialog dialog = new CommonUseDialog(context).hideTitleView();
        dialog.setMessge(StringResUtil.getString(
                R.string.gift_card_open_noble_text,
                nobleGoodsResp != null ? nobleGoodsResp.getName() : ""))
                .setConfirmBtnText(btnTextId)
                .setConfirmBtnBgDrawable(R.drawable.base_rect_c5_f0d19e)
                .setConfirmBtnColor(context.getResources().getColor(R.color.color_664A17))
                .setCancelBtnText(R.string.common_cancel)
                .setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(View v) {
                        onNobleOpenBtnClick(nobleId, guizuType);
                        getUI().dismissCard();
                    }
                })
                .show();
    }

    /**
     * Uses the same guards as the noble dialog; confirm starts the VIP flow and then dismisses the
     * card.
     */
    public void showOpenVipDialog(Context context) {
        if (context == null || isActivityDestoryed()) {
            return;
        }
        new CommonUseDialog(context).hideTitleView()
                .setMessge(R.string.gift_draw_card_open_vip_text)
                .setConfirmBtnText(R.string.live_open_vip)
                .setConfirmBtnBgDrawable(R.drawable.base_rect_c5_f0d19e)
                .setConfirmBtnColor(context.getResources().getColor(R.color.color_664A17))
                .setCancelBtnText(R.string.common_cancel)
                .setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(View v) {
                        onVipOpenBtnClick();
                        getUI().dismissCard();
                    }
                })
                .show();
    }

    /**
     * Recomputes the balance from the account service as gold plus noble gold, where noble gold
     * counts only for a noble user whose noble gold is not frozen. Each part is clamped to at
     * least 0. For example, gold 50 and noble gold 20 give 70 for an active noble, and 50 when
     * that noble gold is frozen. The result is also pushed to GiftPanelManager. Any exception is
     * caught and logged.
     */
    public void refreshUserBalance() {
        try {
            DataLogin userInfo = ServiceHub.getInstance().getAccountService().getAccount();
            long accountGold = ServiceHub.getInstance().getAccountService().getAccountGold();
            long nobleGold = 0;
            if (accountGold < 0) {
                accountGold = 0;
            }
            boolean isBuyGoldFreeze = ServiceHub.getInstance().getAccountService().isNobleGoldFreeze();
            //贵族身份且未冻结的 可以用贵族金
            if (userInfo.isNobleUser() && !isBuyGoldFreeze) {
                nobleGold = ServiceHub.getInstance().getAccountService().getAccountNobleGold();
                if (nobleGold < 0) {
                    nobleGold = 0;
                }
            }
            accountBalance = accountGold + nobleGold;
            //全局更新用户余额
            GiftPanelManager.getInstance().updateTotalBalance(accountBalance);
            AppLogger.common("DrawCardPresenter",
                    "UpdateUserBalanceEvent accountGold : "
                            + accountGold
                            + ", nobleUsableBalance : "
                            + nobleGold);
        } catch (Exception e) {
            AppLogger.common("DrawCardPresenter", "get balance err :" + e);
        }
    }

    /**
     * Clears the state manager, so that later pickCard calls do nothing and getCardWeight returns
     * 1.
     */
    @Override
    public void onUIDestory() {
        pickCardStateManager = null;
        super.onUIDestory();
    }
}
