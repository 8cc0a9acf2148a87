/*
 * Receives the price data loaded by LiveRoomPricePresenter.
 */
package com.solrino.radio.detail;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.live.LiveRoomPriceData;

interface LiveRoomPriceView extends BaseView {
    void showLivePrice(LiveRoomPriceData data);
}
