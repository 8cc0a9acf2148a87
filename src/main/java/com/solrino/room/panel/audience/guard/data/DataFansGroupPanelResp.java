package com.solrino.room.panel.audience.guard.data;

import com.solrino.data.chat.DataChatRoomResp;
import com.solrino.data.guard.DataGuardSealActivity;
import com.solrino.data.person.DataPersonalCommunicateResp;
import com.solrino.room.network.data.DataGuardGiftResp;
import java.io.Serializable;

/**
 * The fans group (guardian group) panel of an anchor: the group, the anchor's live card, its chat
 * room and whether that is open, the seal activity and the guard gift activity.
 */
public class DataFansGroupPanelResp implements Serializable {

    private DataFansGroupResp fansGroupResp;
    private DataPersonalCommunicateResp liveCardResp;
    private DataChatRoomResp chatRoomResp;
    private boolean chatRoomSwitcher;
    private DataGuardSealActivity passerActivityResp;
    private DataGuardGiftResp guardianActivityResp;

    public DataFansGroupResp getFansGroupResp() {
        return fansGroupResp;
    }

    public DataPersonalCommunicateResp getLiveCardResp() {
        return liveCardResp;
    }

    public DataChatRoomResp getChatRoomResp() {
        return chatRoomResp;
    }

    public boolean isChatRoomSwitcher() {
        return chatRoomSwitcher;
    }

    public DataGuardSealActivity getPasserActivityResp() {
        return passerActivityResp;
    }

    public DataGuardGiftResp getGuardianActivityResp() {
        return guardianActivityResp;
    }
}
