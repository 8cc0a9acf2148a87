/*
 * Holds a user's PK level as shown: a big level name, a small level number and name, a medal icon
 * URL and a max-level flag. All are read-only and stay null, 0 or false until filled.
 */
package com.solrino.data.pk;

import com.solrino.base.network.BaseData;

public class UserPkRespBean implements BaseData {
    private String bigLevelName;
    private String medalIconUrl;
    private int smallLevel;
    private String smallLevelName;
    private boolean maxLevel;

    public String getBigLevelName() {
        return bigLevelName;
    }

    public String getMedalIconUrl() {
        return medalIconUrl;
    }

    public int getSmallLevel() {
        return smallLevel;
    }

    public String getSmallLevelName() {
        return smallLevelName;
    }

    public boolean isMaxLevel() {
        return maxLevel;
    }
}
