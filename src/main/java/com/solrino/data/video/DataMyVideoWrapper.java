/*
 * Wraps an untyped list that is null until set; callers must check the type of each element.
 */
package com.solrino.data.video;

import com.solrino.base.network.BaseData;
import java.util.List;

public class DataMyVideoWrapper implements BaseData {
    private List<Object> data;

    public List<Object> getData() {
        return data;
    }
}
