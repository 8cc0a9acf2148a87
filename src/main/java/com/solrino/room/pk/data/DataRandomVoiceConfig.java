package com.solrino.room.pk.data;

import com.solrino.base.network.BaseData;

/**
 * The random voice config data as the server returns it (read with Gson); members are the ones its callers use.
 */
public class DataRandomVoiceConfig implements BaseData {

    private boolean switchStatus;
    /** Whether the server lets the voice text of this random PK mode show (StartPKFragment reads it). */
    private boolean show;

    public boolean getSwitchStatus() {
        return switchStatus;
    }

    /** StartPKFragment writes the switch back when the host toggles it. */
    public void setSwitchStatus(boolean switchStatus) {
        this.switchStatus = switchStatus;
    }

    public boolean isShow() {
        return show;
    }
}
