package com.solrino.room.pk.data;

import com.solrino.base.network.BaseData;

/**
 * The random voice config data as the server returns it (read with Gson); members are the ones its callers use.
 */
public class DataRandomVoiceConfig implements BaseData {

    private boolean switchStatus;

    public boolean getSwitchStatus() {
        return switchStatus;
    }
}
