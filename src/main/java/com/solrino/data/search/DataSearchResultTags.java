/*
 * Wraps one list of DataTag entries as data; the getter hands back that same list, null if unset.
 */
package com.solrino.data.search;

import com.solrino.base.network.BaseData;
import com.solrino.data.home.tag.DataTag;
import java.util.List;

public class DataSearchResultTags implements BaseData {
    private List<DataTag> data;

    public List<DataTag> getData() {
        return data;
    }
}
