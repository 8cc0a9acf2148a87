/*
 * Completes a DataGoods with send counts, a receiver, the logged-in sender's identity and lun,
 * then passes it to the subclass's dispatchGift. The account comes from ServiceHub, and the
 * custom-combo switch comes from GiftGoodsManager, which reports false until a goods list has
 * loaded. With a null gift or account it only logs and dispatches nothing.
 */
package com.solrino.collect.giftpanel;

import account.ServiceHub;
import app.log.AppLogger;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.live.network.entity.data.DataLogin;

public abstract class BaseGiftSender implements GiftSendListener {

    public static final String TAG = "GiftDataAdapter";

    public BaseGiftSender() {
    }

    @Override
    public void sendGift(DataGoods gift, int donateSize, int giftComboCount, long lun,
            boolean isFreeGift, boolean isBackpackSend, long roomId, boolean isWholeMicro, String sourceExperiment) {
        DataLogin dataLogin = ServiceHub.getInstance().getAccountService().getAccount();
        if (gift != null && dataLogin != null) {

            boolean customComboSwitcher = GiftGoodsManager.getInstance().isCustomComboEnabled();
            AppLogger.common(TAG, "DataGoods getSizeType:" + gift.getSizeType() +
                "onGiftClickSend is customComboSwitcher:" + customComboSwitcher);

            // For size type 4, doubleCount is always donateSize and count follows the switch:
            // donateSize 10 with combo 3 gives count 10 when the switch is on and 3 when it is
            // off.
            if (gift.getSizeType() == 4) {
                if (customComboSwitcher) {
                    gift.setDoubleCount(donateSize);
                    gift.setCount(donateSize);
                }else {
                    gift.setDoubleCount(donateSize);
                    gift.setCount(giftComboCount);
                }
            } else {
                // Other size types keep count at donateSize and use the combo count for
                // doubleCount only above 1: donateSize 1 with combo 5 gives doubleCount 5 and
                // count 1.
                if (giftComboCount > 1) {
                    gift.setDoubleCount(giftComboCount);
                } else {
                    gift.setDoubleCount(donateSize);
                }
                gift.setCount(donateSize);
            }

            if (gift.getReceiveUser() == null) {
                AppLogger.common(TAG, "DataGoods receiveUser is null");
                // Placeholder receiver that carries only the nickname from getGiftReceiverName.
                DataLogin dataUser = new DataLogin();
                dataUser.setNickname(gift.getGiftReceiverName());
                gift.setReceiveUser(dataUser);
            }

            gift.setSendUser(dataLogin);
            gift.setLun(lun);

            gift.setOid(dataLogin.getUid());
            gift.setOname(dataLogin.getNickname());
            gift.setoAvatar(dataLogin.getAvatar());
            dispatchGift(gift, sourceExperiment);
        } else {
            AppLogger.common(TAG, "send reGift dataLogin is null");
        }

    }

    public abstract void dispatchGift(DataGoods gift, String sourceExperiment);

}
