package com.solrino.base.bean.data;

import com.solrino.base.network.BaseData;

/**
 * A request to put on or take off an avatar decoration, with the list position it came from.
 */
public class DataAvatarDecorRequest implements BaseData {
    public int position;
    private boolean selectedStatus;

    public boolean isSelectedStatus() {
        return selectedStatus;
    }
}
