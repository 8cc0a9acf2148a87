/*
 * Holds one list of strings, reachable only through a getter and null until filled.
 */
package com.solrino.novel.network.data;

import com.solrino.base.network.BaseData;
import java.util.List;

public class DataNovelImages implements BaseData {
    private List<String> resourceList;

    public List<String> getResourceList() {
        return resourceList;
    }
}
