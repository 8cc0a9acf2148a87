/*
 * Holds one selectable formula operator: an integer type code 1 to 9 that is shown as an operator
 * symbol with a Chinese label, plus an integer selection flag.
 */
package com.solrino.novel.network.data;

import com.solrino.base.network.BaseData;

public class DataFormulaSelect implements BaseData {
    public DataFormulaSelect(int type){
        this.type = type;
        this.isSelect = this.isSelect;
    }


    private int type;
    private int isSelect;
    private String name;

    public int getIsSelect() {
        return isSelect;
    }

    /**
     * The label is derived from type on every call and the name field set by setName is not read;
     * for example, type 7 gives ">=（大于等于）", and a type outside 1 to 9 gives an empty string.
     */
    public String getName() {
        String name="";
        switch (type){
            case 1:
                name="=（等于）";
                break;
            case 2:
                name="+（增加）";
                break;
            case 3:
                name="-（减少）";
                break;
            case 4:
                name="x（乘）";
                break;
            case 5:
                name="/（除）";
                break;
            case 6:
                name=">（大于）";
                break;
            case 7:
                name=">=（大于等于）";
                break;
            case 8:
                name="<（小于）";
                break;
            case 9:
                name="<=（小于等于）";
                break;
        }
        return name;
    }

    public int getType() {
        return type;
    }

    /**
     * Only the value 1 counts as selected; the default 0 and any other value read as not selected.
     */
    public boolean isSelect() {
        return isSelect==1;
    }

    public void setIsSelect(int isSelect) {
        this.isSelect = isSelect;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }
}
