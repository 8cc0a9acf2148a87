/*
 * Read-only summary with a detail scheme, a diamond count, live days, a new fans count and a room
 * id. It also holds main and sub lists of DataAnchorEntrance, plus flags for empty lists and a new
 * style switch.
 */
package com.solrino.data.person;

import com.solrino.base.network.BaseData;
import java.util.List;

public class DataAnchorCenter implements BaseData {
    private String detailScheme;
    private long diamondNum;
    private int liveDay;
    private List<DataAnchorEntrance> mainEntranceList;
    private long newFansNum;
    private long roomId;
    private List<DataAnchorEntrance> subEntranceList;
    /**
     * Both empty flags are stored values, not computed from the lists. They can therefore disagree
     * with what getMainEntranceList and getSubEntranceList return.
     */
    private boolean mainListEmpty;
    private boolean newStyleSwitcher;
    private boolean subListEmpty;

    public String getDetailScheme() {
        return detailScheme;
    }

    public long getDiamondNum() {
        return diamondNum;
    }

    public int getLiveDay() {
        return liveDay;
    }

    public List<DataAnchorEntrance> getMainEntranceList() {
        return mainEntranceList;
    }

    public long getNewFansNum() {
        return newFansNum;
    }

    public long getRoomId() {
        return roomId;
    }

    public List<DataAnchorEntrance> getSubEntranceList() {
        return subEntranceList;
    }

    public boolean isMainListEmpty() {
        return mainListEmpty;
    }

    public boolean isNewStyleSwitcher() {
        return newStyleSwitcher;
    }

    public boolean isSubListEmpty() {
        return subListEmpty;
    }
}
