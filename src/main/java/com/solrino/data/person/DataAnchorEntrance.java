/*
 * Read-only entrance entry with an event key, name, picture and url, all strings.
 */
package com.solrino.data.person;

import com.solrino.base.network.BaseData;

public class DataAnchorEntrance implements BaseData {
    private String eventKey;
    private String name;
    private String pic;
    private String url;

    public String getEventKey() {
        return eventKey;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public String getUrl() {
        return url;
    }
}
