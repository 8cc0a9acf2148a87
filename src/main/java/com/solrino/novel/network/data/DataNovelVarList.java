/*
 * Pairs a list of DataNovelVariable entries with a backPic string; both are reachable only through
 * getters and are null until filled.
 */
package com.solrino.novel.network.data;

import com.solrino.base.network.BaseData;
import com.solrino.data.novel.DataNovelVariable;
import java.util.List;

public class DataNovelVarList implements BaseData {
    private String backPic;
    private List<DataNovelVariable> novelVariableResps;

    public String getBackPic() {
        return backPic;
    }

    public List<DataNovelVariable> getNovelVariableResps() {
        return novelVariableResps;
    }
}
