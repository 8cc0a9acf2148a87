/*
 * Wraps a list of file resources; getData returns null until the list is filled.
 */
package com.solrino.data.file;

import com.solrino.base.network.BaseData;
import java.util.List;

public class DataFileResourceList implements BaseData {
    private List<DataFileResource> data;

    public List<DataFileResource> getData() {
        return data;
    }
}
