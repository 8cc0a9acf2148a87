/*
 * Holds an untyped List of Object, so each reader must check and cast the elements.
 */
package com.solrino.data.novel;

import com.solrino.base.network.BaseData;
import java.util.List;

public class DataNovelList implements BaseData {
    private List<Object> data;

    public List<Object> getData() {
        return data;
    }
}
