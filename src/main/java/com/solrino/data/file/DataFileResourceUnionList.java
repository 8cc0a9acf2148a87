/*
 * Wraps a list of resource union entries; getData returns null until the list is filled.
 */
package com.solrino.data.file;

import com.solrino.base.network.BaseData;
import java.util.List;

public class DataFileResourceUnionList implements BaseData {
    private List<DataFileResourceUnion> data;

    public List<DataFileResourceUnion> getData() {
        return data;
    }
}
