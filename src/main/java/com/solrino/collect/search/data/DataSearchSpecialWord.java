package com.solrino.collect.search.data;

import com.solrino.base.network.BaseData;

import java.util.List;

/**
 * A special search word and the link it opens instead of a normal search. The response's data
 * carries the list of them in searchConfigList.
 */
public class DataSearchSpecialWord implements BaseData {
    private String name;
    private String url;
    private List<DataSearchSpecialWord> searchConfigList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public List<DataSearchSpecialWord> getSearchConfigList() {
        return searchConfigList;
    }

    public void setSearchConfigList(List<DataSearchSpecialWord> searchConfigList) {
        this.searchConfigList = searchConfigList;
    }
}
