package com.solrino.novel.network.data;

import com.solrino.base.network.BaseData;
import com.solrino.data.novel.DataNovelVariable;
import java.util.List;

public class DataFormulaCombinationReceive implements BaseData {
    private String backPic;
    private int isShow;
    private List<DataNovelVariable> novelVariableResps;
    private int type;

    public String getBackPic() {
        return backPic;
    }

    public int getIsShow() {
        return isShow;
    }

    public List<DataNovelVariable> getNovelVariableResps() {
        return novelVariableResps;
    }

    public int getType() {
        return type;
    }

    public boolean isShow() {
        return isShow == 1;
    }

    public void setType(int type) {
        this.type = type;
    }
}
