/*
 * Groups the normal, high and super quality variants of one set's audio. Any of the three stays
 * null if not filled, so each getter's result must be checked before use.
 */
package com.solrino.data.radio;

import com.solrino.base.network.BaseData;

public class DataRadioSoundQualitySet implements BaseData {
    private DataRadioSoundQuality highQualityResp;
    private DataRadioSoundQuality normalQualityResp;
    private DataRadioSoundQuality superQualityResp;

    public DataRadioSoundQuality getHighQualityResp() {
        return highQualityResp;
    }

    public DataRadioSoundQuality getNormalQualityResp() {
        return normalQualityResp;
    }

    public DataRadioSoundQuality getSuperQualityResp() {
        return superQualityResp;
    }
}
