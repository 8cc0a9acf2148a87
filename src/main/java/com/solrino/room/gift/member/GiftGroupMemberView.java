package com.solrino.room.gift.member;

import com.solrino.base.baseclass.BaseView;
import com.solrino.collect.rank.data.DataBottomResp;
import com.solrino.room.network.data.DataGiftGroupMemberList;

/**
 * The gift group member rank panel as GiftGroupMemberPresenter drives it: the member list (null
 * when the request failed) and the viewer's own row at the bottom.
 */
public interface GiftGroupMemberView extends BaseView {

    void loadPanelData(DataGiftGroupMemberList groupMemberList);

    void loadBottomMsg(DataBottomResp dataBottomResp);
}
