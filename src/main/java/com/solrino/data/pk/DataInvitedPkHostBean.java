/*
 * Identifies an invited PK host by a string room id and a long uid, both read-only.
 */
package com.solrino.data.pk;

import com.solrino.base.network.BaseData;

public class DataInvitedPkHostBean implements BaseData {
    private String roomId;
    private long uid;

    public String getRoomId() {
        return roomId;
    }

    public long getUid() {
        return uid;
    }
}
