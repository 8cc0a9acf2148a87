/*
 * View contract for receiving live-room price and user balance data.
 */
package com.solrino.room.pay;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.live.LiveRoomPriceData;

public interface LivePayView extends BaseView {

    void showPrice(LiveRoomPriceData priceData);
}
