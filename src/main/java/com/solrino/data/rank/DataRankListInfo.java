/*
 * One rank list entry: its own id and a parent id, a name, an icon, a from/to color pair and two
 * item lists. One list holds radio dramas and the other holds the rank info of living anchors;
 * either may be null.
 */
package com.solrino.data.rank;

import com.solrino.base.network.BaseData;
import com.solrino.data.radio.DataRadioDrama;
import java.util.List;

public class DataRankListInfo implements BaseData {
    /**
     * fromColor and toColor are strings with no format check here, so callers that parse them must
     * handle null or malformed text.
     */
    private String fromColor;
    private String iconUrl;
    private long id;
    private List<DataRadioDrama> itemResp;
    private List<DataAnchorsRank> livingAnchorsRankInfoRespList;
    private String name;
    /**
     * parentId defaults to 0 when absent.
     */
    private long parentId;
    private String toColor;

    public String getFromColor() {
        return fromColor;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public long getId() {
        return id;
    }

    public List<DataRadioDrama> getItemResp() {
        return itemResp;
    }

    public List<DataAnchorsRank> getLivingAnchorsRankInfoRespList() {
        return livingAnchorsRankInfoRespList;
    }

    public String getName() {
        return name;
    }

    public long getParentId() {
        return parentId;
    }

    public String getToColor() {
        return toColor;
    }
}
