package com.solrino.room.createlive.data;

import com.solrino.base.network.BaseData;
import com.solrino.data.home.tag.DataTag;
import java.util.List;

/**
 * The create talla lio data as the server returns it (read with Gson); members are the ones its callers use.
 */
public class DataCreateTallaLio implements BaseData {

    private boolean is_column;
    private long category_price;
    private String room_title;
    private List<DataTag> tags;
    private long groupActivityId;

    public boolean isIs_column() {
        return is_column;
    }

    public long getCategory_price() {
        return category_price;
    }

    public String getRoom_title() {
        return room_title;
    }

    public List<DataTag> getTags() {
        return tags;
    }

    public long getGroupActivityId() {
        return groupActivityId;
    }
}
