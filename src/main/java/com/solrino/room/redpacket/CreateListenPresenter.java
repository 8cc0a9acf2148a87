package com.solrino.room.redpacket;

import com.solrino.data.user.DataBalance;

/**
 * Hears the balance that GrabRedPacketPresenter.queryUserBalance loads before a fans club or noble
 * purchase; it is called only with data present.
 */
interface CreateListenPresenter {
    void onBalanceLoaded(DataBalance balance);
}
