/*
 * A level-up result: the new level and a privilege list whose entries are typed as DataLogin. Both
 * are read-only, and the list stays null unless it is filled.
 */
package com.solrino.data.common;

import com.solrino.base.network.BaseData;
import com.solrino.live.network.entity.data.DataLogin;
import java.util.List;

public class LevelUpgradeData implements BaseData {
    private int level;
    private List<DataLogin> privilegeList;

    public int getLevel() {
        return level;
    }

    public List<DataLogin> getPrivilegeList() {
        return privilegeList;
    }
}
