/*
 * One date node of a drama schedule: the date as a long and as preformatted text, a display color,
 * and two lists of DataRadioDramaTime entries.
 */
package com.solrino.data.radio;

import com.solrino.base.network.BaseData;
import java.util.List;

public class DataRadioDramaNode implements BaseData {
    private String color;
    private long dateNode;
    private String dateNodeFormat;
    /**
     * A filtered list and a full list are kept side by side; nothing here derives one from the
     * other, so each is read exactly as received.
     */
    private List<DataRadioDramaTime> filterRadioDramaTimeRespList;
    private List<DataRadioDramaTime> radioDramaTimeRespList;

    public String getColor() {
        return color;
    }

    public long getDateNode() {
        return dateNode;
    }

    public String getDateNodeFormat() {
        return dateNodeFormat;
    }

    public List<DataRadioDramaTime> getFilterRadioDramaTimeRespList() {
        return filterRadioDramaTimeRespList;
    }

    public List<DataRadioDramaTime> getRadioDramaTimeRespList() {
        return radioDramaTimeRespList;
    }
}
