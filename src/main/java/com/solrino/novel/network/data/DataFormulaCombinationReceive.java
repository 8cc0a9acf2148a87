/*
 * Holds one received combination: a background picture, a type, the DataNovelVariable list and an
 * integer show value, with a getter and setter for each.
 */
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

    /**
     * Only the value 1 counts as shown; 0 or any other number gives false. getIsShow still returns
     * the raw int.
     */
    public boolean isShow() {
        return isShow == 1;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setBackPic(String backPic) {
        this.backPic = backPic;
    }

    /**
     * 1 shows the combination, 0 hides it.
     */
    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    public void setNovelVariableResps(List<DataNovelVariable> novelVariableResps) {
        this.novelVariableResps = novelVariableResps;
    }
}
