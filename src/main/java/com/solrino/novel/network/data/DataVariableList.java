/*
 * Holds one list of DataNovelVariable, reachable only through its getter and null until filled.
 */
package com.solrino.novel.network.data;

import com.solrino.base.network.BaseData;
import com.solrino.data.novel.DataNovelVariable;
import java.util.List;

public class DataVariableList implements BaseData {
    private List<DataNovelVariable> variableList;

    public List<DataNovelVariable> getVariableList() {
        return variableList;
    }
}
