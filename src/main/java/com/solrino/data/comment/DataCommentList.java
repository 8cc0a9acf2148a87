/*
 * Wraps a list of DataComment items under data, and the getter returns it without a copy.
 */
package com.solrino.data.comment;

import com.solrino.base.network.BaseData;
import java.util.List;

public class DataCommentList implements BaseData {
    private List<DataComment> data;

    public List<DataComment> getData() {
        return data;
    }
}
