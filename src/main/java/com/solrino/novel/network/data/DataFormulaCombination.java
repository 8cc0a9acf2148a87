/*
 * Holds a background picture string and a show flag. setIsShow takes an int and stores true only
 * for exactly 1, so 0, 2 or -1 all give false.
 */
package com.solrino.novel.network.data;

import com.solrino.base.network.BaseData;

public class DataFormulaCombination implements BaseData {
    private String backPic;
    private boolean isShow;

    public String getBackPic() {
        return backPic;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setBackPic(String backPic) {
        this.backPic = backPic;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow == 1;
    }
}
