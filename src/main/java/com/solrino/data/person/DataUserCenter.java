/*
 * Holds the user-center response's two parts, an anchor center and a creator center, and derives
 * null-safe views from the anchor part: its first main entrance and its new-style flag.
 */
package com.solrino.data.person;

import com.solrino.base.network.BaseData;

/** 用户中心数据. */
public class DataUserCenter implements BaseData {

    private DataAnchorCenter anchorCenterResp;
    private DataCreatorCenter creatorCenterResp;

    /**
     * Returns the first main entrance, or null when no anchor center was set or isMainListEmpty
     * reports true; get(0) is reached only after that check.
     */
    public DataAnchorEntrance getMainAnchor() {
        if (anchorCenterResp != null && !anchorCenterResp.isMainListEmpty()) {
            return anchorCenterResp.getMainEntranceList().get(0);
        } else {
            return null;
        }
    }

    public DataAnchorCenter getAnchorCenterResp() {
        return anchorCenterResp;
    }

    public DataCreatorCenter getCreatorCenterResp() {
        return creatorCenterResp;
    }

    public boolean isNewAnchorCenter() {
        return anchorCenterResp != null && anchorCenterResp.isNewStyleSwitcher();
    }

    public void setAnchorCenterResp(DataAnchorCenter anchorCenterResp) {
        this.anchorCenterResp = anchorCenterResp;
    }

    public void setCreatorCenterResp(DataCreatorCenter creatorCenterResp) {
        this.creatorCenterResp = creatorCenterResp;
    }
}
