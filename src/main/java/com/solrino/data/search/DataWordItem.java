/*
 * One suggested word, made of its wordName, a boxed Integer type that may be null, and the
 * DataWordContents items it points to. The getters return the stored objects.
 */
package com.solrino.data.search;

import com.solrino.base.network.BaseData;
import java.util.List;

public class DataWordItem implements BaseData {
    private List<DataWordContents> contents;
    private Integer type;
    private String wordName;

    public List<DataWordContents> getContents() {
        return contents;
    }

    public Integer getType() {
        return type;
    }

    public String getWordName() {
        return wordName;
    }
}
