/*
 * Static helpers that check and then start gift orders for a backpack owner. Each helper first
 * asks the IGiftOrderCreator whether the order may go ahead. Only if the check passes does it set
 * the source type and source id on the GiftTrackHelper singleton. It then hands the goods to the
 * creator's main-entrance method. A null required argument ends either call silently.
 */
package com.solrino.gift.manager.createorder;

import com.solrino.data.gift.DataUnlockGift;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.data.gift.goods.MultiSendGoodsParams;
import com.solrino.gift.manager.GiftPanelManager;
import com.solrino.live.network.entity.data.DataLogin;

import java.util.List;

import org.jetbrains.annotations.Nullable;

import track.analytics.GiftTrackHelper;

public final class GiftOrderCreatorKt {

    /**
     * 校验通过后创建单个礼物订单
     */
    public static final void createOrderIfAllowed(@Nullable IGiftOrderCreator creator, @Nullable DataGoods giftData,
                                               int sendGiftNum,
                                               long backPackUid,
                                               @Nullable String backPackUserName,
                                               long parentId,
                                               int sourceType) {
        // With no creator or goods there is nothing to check or send, so the call returns before
        // any tracking or ordering.
        if (creator == null || giftData == null) {
            return;
        }

        // isCanCreateOrders returns synchronously whether to proceed. The anonymous listener lets
        // the creator report an interception with a source code.
        boolean canCreate = creator.isCanCreateOrders(giftData, sendGiftNum, backPackUid, new GiftInterceptListener() {
            @Override
            public void onIntercept(int from, DataGoods data, int i) {
                if (data == null) {
                    return;
                }
                // Only sources 1, 7 and 8 act; any other value falls through and does nothing. For
                // those three, the intercepted goods gets the backpack receiver, and the creator
                // is chained with parentId as content id, order type 2, the receiver, the goods
                // and the count.
                switch (from) {
                    case 1:
                    case 7:
                    case 8:
                        data.setGiftReceiverID(backPackUid);
                        data.setGiftReceiverName(backPackUserName);
                        creator.setContentId(parentId).setOrderType(2).setReceiverUid(backPackUid).setSelectGoods(data).setGiftNum(sendGiftNum);
                        break;
                }
            }

            @Override
            public DataUnlockGift getLimitNumGiftData(long giftId) {
                // No limited-quantity unlock data is offered, so every gift id gets null.
                return null;
            }
        });
        if (!canCreate) {
            return;
        }
        // Tracking fields are set only after the check passes, so a refused order leaves the
        // tracker unchanged. Both helpers use the fixed source id "3".
        GiftTrackHelper.getInstance().setSourceType(sourceType);
        GiftTrackHelper.getInstance().setSourceId("3");
        // Clears the hidden Lottie response and stamps the receiver on the same DataGoods instance
        // that is passed as the order payload.
        giftData.setHiddenLottieGiftResp(null);
        giftData.setGiftReceiverID(backPackUid);
        giftData.setGiftReceiverName(backPackUserName);
        // Passes 0 as the fifth argument and the panel manager's current total balance.
        creator.createGiftOrderMainEntrance(giftData, sendGiftNum, backPackUid, parentId, 0L, GiftPanelManager.getInstance().getTotalBalance(), 2);
    }

    public static final void createMultiGoodsOrder(@Nullable IGiftOrderCreator creator, @Nullable List<? extends DataGoods> goodsList,
                                      @Nullable DataLogin backPackBelongUser,
                                      long parentId,
                                      @Nullable MultiSendGoodsParams sendGoodsParams) {
        if (creator == null || goodsList == null || backPackBelongUser == null) {
            return;
        }
        // The raw List cast lets the wildcard-typed list reach the creator. The backpack user's id
        // is the value checked.
        boolean canCreate = creator.isCanCreateOrdersMultiGoods((List) goodsList, backPackBelongUser.getId());
        if (!canCreate) {
            return;
        }
        // type stays null when no params are given. Mapping: type 1 gives source type 108, type 2
        // gives 109, and null or any other value gives 110.
        Integer type = null;
        if (sendGoodsParams != null) {
            type = sendGoodsParams.getType();
        }
        if (type == null || type != 1) {
            if (type == null || type != 2) {
                GiftTrackHelper.getInstance().setSourceType(110);
            } else {
                GiftTrackHelper.getInstance().setSourceType(109);
            }
        } else {
            GiftTrackHelper.getInstance().setSourceType(108);
        }
        GiftTrackHelper.getInstance().setSourceId("3");
        // The same params object, possibly null, is forwarded unchanged.
        creator.createMultiGiftOrderMainEntrance(2, parentId, (List) goodsList, backPackBelongUser, sendGoodsParams);
    }
}
