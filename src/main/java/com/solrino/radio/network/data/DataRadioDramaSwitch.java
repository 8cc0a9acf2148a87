package com.solrino.radio.network.data;

import com.solrino.base.network.BaseData;

/**
 * The switches of a radio drama: surroundSwitch is non-zero when the drama has surround content.
 */
public class DataRadioDramaSwitch implements BaseData {
    private int surroundSwitch;

    public int getSurroundSwitch() {
        return surroundSwitch;
    }
}
