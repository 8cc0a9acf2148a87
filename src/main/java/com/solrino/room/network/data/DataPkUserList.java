package com.solrino.room.network.data;

import com.solrino.room.pk.data.DataPkUserInfo;

import java.io.Serializable;
import java.util.List;

/**
 * The anchors offered for a PK match, as the server returns them: PkPresenter shows their avatars.
 */
public class DataPkUserList implements Serializable {

    private List<DataPkUserInfo> avatarList;

    public List<DataPkUserInfo> getAvatarList() {
        return avatarList;
    }
}
