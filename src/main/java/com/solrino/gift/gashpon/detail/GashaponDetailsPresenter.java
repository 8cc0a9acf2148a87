/*
 * Backs the gashapon details screen by holding the selected goods, content ids, panel id, balance
 * and draw count, either restored from a Bundle or set one by one through the setters. buyGashapon
 * checks the stored balance, asks the view's gift listener to run the draw, and then, in its
 * callbacks, updates the ids and the local balance and tells the view what to show. The isSending
 * flag blocks repeat taps until a callback arrives or an early exit clears it. The other methods
 * copy the stored state into an order builder or into analytics maps.
 */
package com.solrino.gift.gashpon.detail;

import android.os.Bundle;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.gift.listener.BackpackCallbackAdapter;
import com.solrino.gift.manager.createorder.IGiftOrderCreator;
import com.solrino.gift.manager.data.DataBackpackGachagoList;
import com.solrino.gift.manager.GiftPanelManager;
import com.solrino.gift.panel.BaseGiftPanelFragment;
import com.solrino.live.network.entity.data.DataLogin;

import java.util.HashMap;
import java.util.Map;

import account.ServiceHub;
import app.log.AppLogger;
import track.analytics.GiftTrackHelper;
import com.solrino.analytics.track.TrackNode;

public class GashaponDetailsPresenter extends BasePresenter2<GashaponDetailsView2> {
    public static final String TAG = "GashaponDetailsPresenter";
    private static final int MAX_GASHAPON_COUNT = 10;

    private DataGoods goods;
    /**
     * Set from the Bundle or a setter, then replaced by the id the server returns after each
     * successful draw, so applyToOrder sends the latest value.
     */
    private long contentId;
    private long subContentId;
    /**
     * 礼物面板id
     */
    private int giftPanelId;
    /**
     * 总账户余额
     */
    private long totalBalance;
    /**
     * 当前数量
     */
    private int gashaponNumber;
    /**
     * Result list of a draw: its entry count picks the single or multi layout, and it gives the
     * fallback gift count used in tracking.
     */
    private DataBackpackGachagoList gachaList;

    /**
     * 发起扭蛋的页面hashcode
     */
    private int rootFromPageHashcode;

    /**
     * 扭蛋发送中，防抖用的
     */
    private boolean isSending;

    /**
     * 初始化成员变量，但是是放在Bundle中
     */
    public void restoreFromBundle(Bundle args) {
        if (args == null) {
            return;
        }

        // Any missing key leaves the object fields null and the numeric fields 0.
        goods = (DataGoods) args.getSerializable("data_bckpack_item");
        gachaList = (DataBackpackGachagoList) args.getSerializable("data_backpack_gachago_list");
        giftPanelId = args.getInt("gift_panel_id", 0);
        contentId = args.getLong("content_id", 0L);
        subContentId = args.getLong("sub_content_id", 0L);
        rootFromPageHashcode = args.getInt("root_from_page_hashcode", 0);
        totalBalance = args.getLong("total_balance", 0L);
        gashaponNumber = args.getInt("gashapon_number", 0);

        // 根据扭蛋的次数来更新UI
        if (gachaList != null && gachaList.getDatas().size() > 0) {
            if (gachaList.getDatas().size() > 1) {
                getUI().showMultiGachaList(gachaList);
            } else {
                getUI().showSingleGacha(gachaList);
            }
            getUI().showGachaInfo(gachaList);
        }
    }

    /**
     * 初始化成员变量
     */
    public void setGoods(DataGoods goods) {
        this.goods = goods;
    }

    public void setGiftPanelId(int giftPanelId) {
        this.giftPanelId = giftPanelId;
    }

    public void setTotalBalance(long totalBalance) {
        this.totalBalance = totalBalance;
    }

    public void setSubContentId2(long subContentId) {
        this.subContentId = subContentId;
    }

    public void setContentId(long contentId) {
        this.contentId = contentId;
    }

    public void setGachaList(DataBackpackGachagoList gachaList) {
        this.gachaList = gachaList;
    }

    /**
     * Copies the current content ids, goods and draw count into the builder's chained setters; a
     * null builder is ignored.
     */
    public void applyToOrder(IGiftOrderCreator orderBuilder) {
        if (orderBuilder == null) {
            return;
        }

        orderBuilder.setContentId(contentId).setSubContentId(subContentId).setSelectGoods(goods).setGiftNum(gashaponNumber);
    }

    public long getContentId() {
        return contentId;
    }

    public DataGoods getGoods() {
        return goods;
    }

    public int getGashaponNumber() {
        return gashaponNumber;
    }

    public int getGiftPanelId() {
        return giftPanelId;
    }

    public int getRootFromPageHashcode() {
        return rootFromPageHashcode;
    }

    public long getSubContentId() {
        return subContentId;
    }

    public long getTotalBalance() {
        return totalBalance;
    }

    public DataBackpackGachagoList getGachaList() {
        return gachaList;
    }

    /**
     * 购买扭蛋的方法，外加点击购买的防抖
     */
    public void buyGashapon(int gashaponNumber) {
        if (isSending) {
            return;
        }
        // Raised before the checks below, so each early return must lower it again or every later
        // tap would be ignored.
        isSending = true;
        if (getUI().getGiftListener() == null) {
            isSending = false;
            return;
        }
        // Stored before the balance check, so the tracking methods report the requested count even
        // when the purchase is refused.
        this.gashaponNumber = gashaponNumber;
        // The price is cast to long before the multiply, so the product is in long arithmetic; for
        // example price 50 with 10 draws gives 500, and with a balance of 400 the view is told
        // 500.
        long totalPrice = (long) goods.getPrice() * gashaponNumber;
        if (totalPrice > totalBalance) {
            getUI().showNotEnoughBalance(totalPrice);
            isSending = false;
            return;
        }
        getUI().getGiftListener().goGashapon(goods, gashaponNumber, new BackpackCallbackAdapter() {
            /**
             * 请求扭蛋列表成功后的回调
             * 成功的话页面会展示扭蛋列表的UI
             */
            @Override
            public void backpackGachaGoSuccess(DataBackpackGachagoList gachagoList, DataGoods gashaponGoods, double giftPrice, int goodsType, long newContentId, long newSubContentId) {
                // Cleared before the activity check, so a draw that finishes after the screen has
                // closed still lets a later tap through.
                isSending = false;
                if (!isActivityExist()) {
                    return;
                }
                contentId = newContentId;
                subContentId = newSubContentId;
                AppLogger.v(TAG, "backpackGachaGoSuccess() totalBalance : " + totalBalance + ", totalPrice : " + giftPrice);
                // 修改本地总剩余
                totalBalance -= giftPrice;
                // Sends the reduced balance to the shared panel manager, so other screens see it
                // too.
                GiftPanelManager.getInstance().updateTotalBalance(totalBalance);
                // 展示扭蛋列表
                getUI().showGachaSuccess(gachagoList, rootFromPageHashcode, getUI().getGiftListener());
                Map<String, String> trackMap = new HashMap<>(2);
                // Status 1 marks success; the fail callback below reports status 2 with error type
                // 1 and the server message.
                trackMap.put("send_status", "1");
                GiftTrackHelper.getInstance().trackDevelopEvent((TrackNode) getUI(), getContext(), "gift_send_status", "default", "1", trackMap);
            }

            /**
             * 请求扭蛋列表失败后的回调，服务器返回
             */
            @Override
            public void backpackGachaGoFail(String message) {
                isSending = false;
                AppLogger.v(TAG, "backpackGachaGoFail(): " + message);
                Map<String, String> trackMap = new HashMap<>(2);
                trackMap.put("send_status", "2");
                trackMap.put("erro_type", "1");
                trackMap.put("erro_msg", message);
                GiftTrackHelper.getInstance().trackDevelopEvent((TrackNode) getUI(), getContext(), "gift_send_status", "default", "1", trackMap);
            }

            /**
             * 请求扭蛋列表失败后的回调，余额不足
             */
            @Override
            public void gachaGoBalanceNotEnough() {
                isSending = false;
                if (!isActivityExist()) {
                    return;
                }
                getUI().showGachaBalanceNotEnough();
            }
        });
    }

    public void putGoodsInfo(Map<String, String> trackInfo) {
        if (goods == null) {
            return;
        }
        trackInfo.put("itemType", "6");
        trackInfo.put("goodid", String.valueOf(goods.getId()));
        trackInfo.put("giftnum", String.valueOf(gashaponNumber));
    }

    public void putGashaponTrackInfo(Map<String, String> trackInfo) {
        // Tab 5 is the backpack tab, so it is replaced by the selected backpack sub-tab; for
        // example with the sub-tab at 2, tabId becomes "2".
        int currentTabIndex = BaseGiftPanelFragment.defaultCheckId;
        // 背包页签时上报其子页签
        if (currentTabIndex == 5) {
            currentTabIndex = BaseGiftPanelFragment.selectBackpackSubIndex;
            trackInfo.put("tabId", String.valueOf(currentTabIndex));
        } else {
            trackInfo.put("tabId", String.valueOf(currentTabIndex));
        }
        trackInfo.put("user", String.valueOf(ServiceHub.getInstance().getAccountService().getAccountId()));
        if (goods != null) {
            trackInfo.put("goodid", String.valueOf(goods.getId()));

            int giftNumber = gashaponNumber;
            // A count of 0 means no purchase count was set, for instance on a screen restored from
            // a Bundle, so the number of entries in the result list is used instead.
            if (giftNumber == 0 && gachaList != null && gachaList.getDatas() != null) {
                giftNumber = gachaList.getDatas().size();
            }
            trackInfo.put("giftnum", String.valueOf(giftNumber));
            trackInfo.put("giftvalue", String.valueOf(goods.getPrice()));
            trackInfo.put("typeId", String.valueOf(goods.getTypeId()));
        }
        DataLogin dataLogin = ServiceHub.getInstance().getAccountService().getAccount();
        if (dataLogin != null) {
            trackInfo.put("uidgrade", String.valueOf(dataLogin.getLevel()));
        }
    }

    public void putSendGiftState(Map<String, String> trackInfo) {
        // Reports "1" when the stored count would cost more than the balance, otherwise "0";
        // nothing is written when there are no goods or the price is not positive.
        if (goods != null && goods.getPrice() > 0) {
            long totalPrice = (long) goods.getPrice() * gashaponNumber;
            trackInfo.put("sendgiftstate", totalPrice > totalBalance ? "1" : "0");
        }
    }
}
