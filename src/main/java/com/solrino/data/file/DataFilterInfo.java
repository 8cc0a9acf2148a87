/*
 * Names a filter with an id and a path; only the name can be read back, since id and path have
 * setters but no getters here.
 */
package com.solrino.data.file;

import com.solrino.base.network.BaseData;

public class DataFilterInfo implements BaseData {
    private String name;
    private int id;
    private String path;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
