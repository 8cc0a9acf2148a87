/*
 * Carries the list of avatar frames in selectList; the getter returns that list itself, null when
 * never filled.
 */
package com.solrino.data.person;

import com.solrino.base.network.BaseData;
import com.solrino.data.avatarframe.DataAvatarFrame;
import java.util.List;

public class DataSaveAvatarDecor implements BaseData {
    private List<DataAvatarFrame> selectList;

    public List<DataAvatarFrame> getSelectList() {
        return selectList;
    }
}
