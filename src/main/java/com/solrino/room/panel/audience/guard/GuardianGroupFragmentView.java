/*
 * Callbacks that GuardianGroupActionPresenter drives after leaving the group, claiming a guard
 * gift or setting the remind, plus the live room info it reads to tag requests.
 */
package com.solrino.room.panel.audience.guard;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.room.network.data.DataGuardGiftReceiveResp;

interface GuardianGroupFragmentView extends BaseView {

    void showLoadError(boolean isError);

    void onDropOutSuccess();

    void showGuardGiftReceive(int guardInfoType, long anchorId, long goodsId,
                              DataGuardGiftReceiveResp data);

    void onGuardGiftRemindSet();

    DataLiveRoomInfo getLiveRoomInfo();
}
