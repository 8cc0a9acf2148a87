/*
 * Holds one flag; the getter keeps the field's is-prefixed name, isNewChannelUser.
 */
package com.solrino.data.live;

import com.solrino.base.network.BaseData;

public class DataRoomSingleHot implements BaseData {
    private boolean isNewChannelUser;

    public boolean isNewChannelUser() {
        return isNewChannelUser;
    }
}
