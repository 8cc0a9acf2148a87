/*
 * Drives a gift panel: it reads page arguments from a Bundle, loads the user's gold balance, the
 * possible receivers and the goods list, and sends a gift once the balance covers it.
 * readArguments should run before loadPanelData and before any send, because the ids it fills are
 * passed to every request. A send runs from sendGiftWithBalanceCheck to createGiftOrder, which
 * places a server order, and then to deliverGift, which notifies the listener, lowers the cached
 * balance and logs analytics. The balance field is shared by loadBalance, setBalance and
 * deliverGift, and each send is checked against it.
 */
package com.solrino.collect.giftpanel;

import android.os.Bundle;

import account.ServiceHub;
import analytics3.AnalyticsUtil;
import app.network.ApiClient;
import app.log.AppLogger;
import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.collect.R;
import com.solrino.collect.login.visitor.VisitorLoginGuard;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.gift.DataReGiftUsers;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.data.gift.goods.DataGoodsList;
import com.solrino.data.user.DataBalance;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.response.ResponseBalance;
import com.solrino.response.ResponseCreateFeed;
import com.solrino.room.utils.RoomPageManager;

/**
 * 通用礼物面板presenter.
 */
public class CommonGiftPanelPresenter extends BasePresenter2<ReGiftView> {

    public static final String TAG = "CommonGiftPanelPresenter";

    /**
     * Holds the last goods list that arrived while the activity existed. It stays null until then,
     * and while it is null hasCustomCombo returns false.
     */
    private DataGoodsList goodsList;

    /**
     * Four goods slots that the view fills and reads through the setters and getters below; this
     * class only stores them.
     */
    private DataGoods primaryGoods;
    private DataGoods secondaryGoods;
    private DataGoods tertiaryGoods;
    private DataGoods quaternaryGoods;

    // 页面参数
    private long anchorId;
    private long contentId;
    // 第二级目录id
    private long subContentId;
    // 第三级目录id
    private long thirdLevelContentId;
    private long receiverId;
    private int tabId;
    /**
     * Gold the user is believed to have. Each send compares against it, and after a successful
     * send it is lowered locally instead of being fetched again.
     */
    private long balance;
    private boolean vipPanelShown;
    private boolean exclusivePanelShown;

    private String downloadEntrance;

    /**
     * Shows the failure toast only while the activity exists, and logs the error message in either
     * case.
     */
    private void onSendGiftError(Throwable e) {
        if (isActivityExist()) {
            ToastUtils.show4(getString(R.string.toast_send_regift_fail));
        }
        AppLogger.common("CommonGiftPanelFragment", "send gift err : " + e.getMessage());
    }

    /**
     * Runs after the server accepts the order. The remaining balance comes from the balance
     * captured when the send started, not from the current field: a balance of 100 with price 10
     * and num 3 gives 70. The listener receives num twice, the current time in milliseconds and
     * the order number, which createGiftOrder passes as an empty string.
     */
    private void deliverGift(DataGoods goods, int num, String giftReceiverName, long balance,
                             GiftSendListener listener, String orderNo) {
        long balanceAfterSend = balance - (long) (goods.getPrice() * num);
        goods.setGiftReceiverName(giftReceiverName);
        if (listener != null) {
            AppLogger.common("CommonGiftPanelFragment", "createGiftOrder listener != null");
            listener.sendGift(goods, num, num, System.currentTimeMillis(), true,
                    false, balanceAfterSend, true, orderNo);
        } else {
            AppLogger.common("CommonGiftPanelFragment", "createGiftOrder listener == null!!");
        }

        // The cached balance and the view change only while the activity exists, so a send that
        // finishes after the page closes leaves the field as it was.
        if (isActivityExist()) {
            this.balance = balanceAfterSend;
            getUI().showRoomGift(balanceAfterSend);
        }
        AppLogger.common("CommonGiftPanelFragment", "send gift success");
        // Goods of type 56 trigger an extra pair of analytics events, tagged with the current page
        // id and the source page id.
        if (goods.getTypeId() == 56) {
            AnalyticsUtil.logEventDetail(getContext(), "send_firstchargegift", String.valueOf(goods.getId()));
            AnalyticsManager.getInstance().createEventBuilderForPage(getContext(), "consume",
                    "send_firstchargegift")
                    // 当前页的pageId
                    .setPageId(getUI().getCurrentPageId())
                    // 跳转来源的pageId
                    .setPageId(getUI().getSourcePageId())
                    .setValue("1").commit();
        }
        AnalyticsUtil.logPageStart(getContext(), "click_liveroom_giftsuccess");
        // 通知送礼成功
        ServiceHub.getInstance().getCommonExpandService().reportPrice(goods.getId(), goods.getName(), goods.getPrice());
    }

    /**
     * Stamps the receiver id onto the goods before the request. A response that is non-null,
     * successful and carries data leads to deliverGift. A null or unsuccessful response is only
     * logged and shows no toast, while a transport failure goes to onSendGiftError. The goods id
     * is narrowed to int for the request.
     */
    private void createGiftOrder(final DataGoods goods, final int num, final String giftReceiverName,
                                 final long balance, final GiftSendListener listener) {
        if (goods == null) {
            return;
        }
        // 设置接收者id
        goods.setGiftReceiverID(receiverId);

        ApiClient.getInstance().fetchCreateFeedWithTags(getUI().getPageName(), contentId, 0, receiverId,
                subContentId, thirdLevelContentId, (int) goods.getId(), num, 1,
                new ApiResponseCallback<ResponseCreateFeed>() {
                    @Override
                    public void onSuccess(ResponseCreateFeed response) {
                        if (response != null && response.isSuccess() && response.getData() != null) {
                            deliverGift(goods, num, giftReceiverName, balance, listener, "");
                        } else {
                            AppLogger.common("CommonGiftPanelFragment", "createGiftOrder complete fail");
                        }
                    }

                    @Override
                    public void onFailure2(Throwable e) {
                        onSendGiftError(e);
                    }
                });
    }

    /**
     * Starts the balance, receiver and goods loads, which do not depend on each other. Both result
     * handlers drop null results and skip the UI once the activity is gone. The goods list is
     * cached only when it is also shown, so hasCustomCombo matches what the view displays.
     */
    public void loadPanelData() {
        loadBalance();
        GiftGoodsManager.getInstance().fetchReGiftUsers(getUI().getPageName(), contentId);
        GiftGoodsManager.getInstance().fetchGoods(getUI().getPageName(), anchorId, contentId);
        GiftGoodsManager.getInstance().setCallback(new AnalyticsMapMerger() {
            @Override
            public void onReGiftUsersLoaded(DataReGiftUsers users) {
                if (users == null) {
                    return;
                }
                if (isActivityExist()) {
                    // 礼物可接受者
                    getUI().showReceiverUsers(users.getUsers(), users.getTip());
                }
            }

            @Override
            public void onGoodsListLoaded(DataGoodsList list) {
                if (list == null) {
                    return;
                }
                if (isActivityExist()) {
                    goodsList = list;
                    // 礼物列表
                    getUI().showGoodsList(list);
                }
            }
        });
    }

    public boolean hasCustomCombo() {
        return goodsList != null && goodsList.isCustomComboSwitcher();
    }

    public boolean isExclusivePanelShown() {
        return exclusivePanelShown;
    }

    public boolean isVipPanelShown() {
        return vipPanelShown;
    }

    /**
     * When a response succeeds and carries data, stores the gold in balance and passes it to the
     * view. Failures, null data or a missing activity leave the old balance untouched, and nothing
     * is reported.
     */
    public void loadBalance() {
        ApiClient.getInstance().fetchBalance(getUI().getPageName(), RoomPageManager.INSTANCE.getLiveInterParamTag2(),
                new ApiResponseCallback<ResponseBalance>() {
                    @Override
                    public void onSuccess(ResponseBalance response) {
                        if (response != null && response.isSuccess()) {
                            if (isActivityExist()) {
                                DataBalance data = response.getData();
                                if (data != null) {
                                    balance = data.getGold();
                                    // 获取当前余额成功
                                    getUI().showGiftRecordFailure(data.getGold());
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure2(Throwable throwable) {
                    }
                }
        );
    }

    public void setPrimaryGoods(DataGoods goods) {
        primaryGoods = goods;
    }

    public void setSecondaryGoods(DataGoods goods) {
        secondaryGoods = goods;
    }

    public void setTertiaryGoods(DataGoods goods) {
        tertiaryGoods = goods;
    }

    public void setQuaternaryGoods(DataGoods goods) {
        quaternaryGoods = goods;
    }

    /**
     * A null login keeps the previous receiver id, and createGiftOrder later stamps that id onto
     * the goods.
     */
    public void setReceiver(DataLogin dataLogin) {
        if (dataLogin != null) {
            receiverId = dataLogin.getId();
        }
    }

    public void setBalance(long gold) {
        balance = gold;
    }

    /**
     * Checks run in this order: a visitor who is redirected to login stops here, then null goods
     * stop, then the balance is checked. The price is widened to long before it is multiplied, so
     * price 10 and count 5 give a total of 50 to compare with balance. If the total exceeds the
     * balance, the view shows the shortfall error only when a listener was supplied; without one
     * the attempt is only logged.
     */
    public void sendGiftWithBalanceCheck(DataGoods goods, int count, String giftReceiverName,
                                         GiftSendListener listener) {
        if (VisitorLoginGuard.getInstance().checkLoginOrRedirect(getContext())) {
            return;
        }
        if (goods == null) {
            return;
        }

        long totalPrice = (long) goods.getPrice() * count;

        if (totalPrice > balance) {
            AppLogger.common("CommonGiftPanelFragment", "send gift insufficient balance");
            if (listener != null) {
                getUI().showGiftSendError(getContext(), totalPrice);
            }
        } else {
            // 创建礼物订单
            createGiftOrder(goods, count, giftReceiverName, balance, listener);
        }
    }

    public DataGoods getPrimaryGoods() {
        return primaryGoods;
    }

    public DataGoods getSecondaryGoods() {
        return secondaryGoods;
    }

    public DataGoods getTertiaryGoods() {
        return tertiaryGoods;
    }

    public DataGoods getQuaternaryGoods() {
        return quaternaryGoods;
    }

    public int getTabId() {
        return tabId;
    }

    /**
     * Missing keys take the Bundle defaults: 0 for the ids and the tab, false for the two panel
     * flags and null for downloadEntrance. A null bundle leaves every field unchanged.
     */
    public void readArguments(Bundle intent) {
        if (intent != null) {
            anchorId = intent.getLong("anchor_id");
            contentId = intent.getLong("content_id");
            subContentId = intent.getLong("sub_content_id");
            thirdLevelContentId = intent.getLong("third_level_content_id");
            tabId = intent.getInt("tab_id");
            vipPanelShown = intent.getBoolean("is_show_vip_panel");
            exclusivePanelShown = intent.getBoolean("is_show_exclusive_panel");
            downloadEntrance = intent.getString("download_entrance");
        }
    }
}
