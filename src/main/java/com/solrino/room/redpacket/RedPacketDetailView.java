/*
 * Declares the callbacks a red-packet screen implements so its presenter can push state to it.
 * They fall into three groups: shared results such as the grab outcome, grab count and rank
 * position; user-side data such as guard ranking and noble info; and room-side display of packet
 * info, countdown, detail, share text, hiding the packet and the start of grabbing. Because it
 * extends BaseView, implementers also fulfil that base contract.
 */
package com.solrino.room.redpacket;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.noble.DataNoble;
import com.solrino.room.network.data.DataRedPacketInfo;
import com.solrino.room.panel.audience.guard.data.DataGuardRankingPayBean;
import com.solrino.room.redpacket.data.DataGrabRedPacket;

/**
 * 红包总的 View.
 */
interface RedPacketDetailView extends BaseView {
    //===========================================================================  Common start
    void showGrabResult(DataGrabRedPacket result, DataRedPacketInfo redPacketInfo);

    void showGrabCount(int sumCount);

    void showRankPosition(int position);
    //===========================================================================  Common end

    //===========================================================================  User start
    void showGuardRanking(boolean hasOpenFansGroup, int masterGroupLevel, int isGroupFans, DataGuardRankingPayBean data);

    void showNobleInfo(int nobleGroupLevel, DataNoble nobleUserInfoBean);
    //===========================================================================  User end

    //===========================================================================  Room start
    void showRedPacketInfo(DataRedPacketInfo dataRedPacketInfo);

    void showCountdown(long interval, boolean showProgress, int totalTime);

    void showRedPacketDetail(DataGrabRedPacket record, DataRedPacketInfo redPacketInfo);

    void showShareText(String sender, String redpacketTitle);

    void hideRedPacket();

    void onGrabStarted();
    //===========================================================================  Room end

}
