package com.solrino.room.pk.data;

import com.solrino.base.network.BaseData;

/**
 * The random voice config obj data as the server returns it (read with Gson); members are the ones its callers use.
 */
public class DataRandomVoiceConfigObj implements BaseData {

    private DataRandomVoiceConfig fourRandomConfig;
    private DataRandomVoiceConfig twoRandomConfig;

    public DataRandomVoiceConfig getFourRandomConfig() {
        return fourRandomConfig;
    }

    public DataRandomVoiceConfig getTwoRandomConfig() {
        return twoRandomConfig;
    }
}
