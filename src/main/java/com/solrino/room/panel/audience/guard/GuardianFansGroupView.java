/*
 * View callbacks that receive fans group data and, for a given guard gift pack type, the award
 * recipient response. Extending BaseView lets presenters drive it.
 */
package com.solrino.room.panel.audience.guard;

import com.solrino.base.baseclass.BaseView;
import com.solrino.room.network.data.DataGuardGiftAwardRecipientResp;
import com.solrino.room.panel.audience.guard.data.DataFansGroupResp;

public interface GuardianFansGroupView extends BaseView {

    void showFansGroupResp(DataFansGroupResp fansGroupResp);

    void showGiftAwardRecipient(int guardGiftPackType,
                                DataGuardGiftAwardRecipientResp response);
}
