/*
 * View contract for the radio playback screen, driven by RadioPlayPresenter. It receives set data
 * and switch notices, loading and playing state, the caption switch, the recommended live-room
 * entry to show or reset, and the VIP or purchase prompts from the pay-state check.
 */
package com.solrino.radio.play;

import app.radio.play.ReasonInfo;
import com.solrino.base.baseclass.BaseView;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.live.DataRoomCoverIcon;
import com.solrino.data.radio.DataRadioDramaSet;

public interface RadioPlayView2 extends BaseView {

    void showBuyDialog();

    void setCaptionSwitch(boolean caption);

    void onSetSwitched();

    void onSetDataUpdated(DataRadioDramaSet set);

    void showLoading(boolean flag);

    void showVipRequired();

    void resetRoomEntry();

    void showRoomEntry(DataLiveRoomInfo radioLiveRoomInfo, String recommendText, String code, DataRoomCoverIcon roomCoverIcon);

    void showBuyRequired();

    void onPlayItemChanged(ReasonInfo reasonInfo);

    void onPlayingChanged(boolean flag);

    void showBuyContentRequired();
}
