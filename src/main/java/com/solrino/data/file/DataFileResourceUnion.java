package com.solrino.data.file;

import com.solrino.base.network.BaseData;

/**
 * One file resource of a resource list (fonts among them): its name, version and download url.
 */
public class DataFileResourceUnion implements BaseData {

    private String name;
    private int version;
    private String url;

    public String getName() {
        return name;
    }

    public int getVersion() {
        return version;
    }

    public String getUrl() {
        return url;
    }
}
