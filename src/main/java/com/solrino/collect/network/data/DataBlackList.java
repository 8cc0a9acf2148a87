/*
 * The users on a room's mute or black list, each a DataBlackUserInfo, as getData returns them.
 */
package com.solrino.collect.network.data;

import com.solrino.base.network.BaseData;
import java.util.List;

public class DataBlackList implements BaseData {
    private List<DataBlackUserInfo> data;

    public List<DataBlackUserInfo> getData() {
        return data;
    }
}
