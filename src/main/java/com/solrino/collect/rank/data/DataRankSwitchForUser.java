package com.solrino.collect.rank.data;

import com.solrino.base.network.BaseData;

/**
 * A user's ranking privacy switch: whether it may be set, its state and the fans-rank switch.
 */
public class DataRankSwitchForUser implements BaseData {
    private boolean canSet;
    private boolean state;
    private boolean fansSwitchState;

    public boolean isCanSet() {
        return canSet;
    }

    public boolean isState() {
        return state;
    }

    public boolean getFansSwitchState() {
        return fansSwitchState;
    }
}
