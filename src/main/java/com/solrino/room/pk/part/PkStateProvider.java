/*
 * Contract for reading PK state and response, updating PK request parameters, refreshing room info
 * and releasing PK resources.
 */
package com.solrino.room.pk.part;

import com.solrino.room.pk.data.DataRoomPkResp;

import java.util.Map;

public interface PkStateProvider {

    boolean isPkActive();
    void updatePkParams(Map<String, String> params);

    boolean isExistPKView();

    void onRelease();

    int getPkStatus();

    DataRoomPkResp getPkResp();

    void refreshPkRoomInfo();
}
