/*
 * Write-only BaseData for sending one combination: a background picture, an integer show value, a
 * type, and the variable ids held as a single String. It has setters and no getters.
 */
package com.solrino.novel.network.data;

import com.solrino.base.network.BaseData;

public class DataFormulaCombinationRequest implements BaseData {
    private String backPic;
    private int isShow;
    private int type;
    private String variableIds;

    public void setBackPic(String backPic) {
        this.backPic = backPic;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVariableIds(String variableIds) {
        this.variableIds = variableIds;
    }
}
