package com.solrino.person.setting.push.data;

import com.solrino.base.network.BaseData;

/**
 * The state of one push switch as the server holds it after a change.
 */
public class DataPushSwitchState implements BaseData {

    private boolean type;

    public boolean isType() {
        return type;
    }
}
