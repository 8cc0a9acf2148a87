/*
 * Big-panel double-hit screen for the radio path: newInstance stores the same gift, receiver,
 * balance, lun, count, content, order type and service-time keys as the live variant plus
 * subContent_id, but no room status or forbid flag, so this class adds no send gate and no failure
 * toast. Beyond that it supplies a page name, a style number and a first double-hit type of 3.
 */
package com.solrino.gift.panel.hit;

import android.os.Bundle;

import com.solrino.data.gift.goods.DataGoods;

/**
 * 直播或者电台的礼物连击
 */
public class RadioBigGiftDoubleHitFragment extends BigGiftDoubleHitBaseFragment {

    public static final String PAGE_NAME = "Android_RadioBigGiftDoubleHitFragment";

    public static RadioBigGiftDoubleHitFragment newInstance(DataGoods dataGoods,
                                                            long receiverUid,
                                                            long currentBalance,
                                                            long lun,
                                                            int giftNum,
                                                            long contentId,
                                                            long subContentId,
                                                            int orderType,
                                                            long serviceTime) {
        RadioBigGiftDoubleHitFragment instance = new RadioBigGiftDoubleHitFragment();
        Bundle args = new Bundle();

        args.putSerializable("gift_data", dataGoods);
        args.putLong("receive_uid", receiverUid);
        args.putLong("current_balance", currentBalance);
        args.putLong("lun", lun);
        args.putInt("gift_num", giftNum);
        args.putLong("content_id", contentId);
        args.putLong("subContent_id", subContentId);
        args.putInt("order_type", orderType);
        args.putLong("service_time", serviceTime);
        instance.setArguments(args);

        return instance;
    }

    @Override
    protected String getRequestPage() {
        return PAGE_NAME;
    }

    protected int getDoubleHitStyle() {
        return 4;
    }

    @Override
    protected int getFirstDoubleHitType() {
        return 3;
    }
}
