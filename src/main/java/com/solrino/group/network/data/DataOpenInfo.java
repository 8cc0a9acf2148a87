package com.solrino.group.network.data;

import com.solrino.base.network.BaseData;
import java.util.List;

/**
 * The functions a star level opens: a title and the function names.
 */
public class DataOpenInfo implements BaseData {

    private String title;
    private List<String> values;

    public String getTitle() {
        return title;
    }

    public List<String> getValues() {
        return values;
    }
}
