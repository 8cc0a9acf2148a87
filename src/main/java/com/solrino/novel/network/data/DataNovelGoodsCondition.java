/*
 * Mutable record of one goods entry: a name, a long id, and two int codes for select status and
 * type. Every field has both a getter and a setter, so callers can build an entry or change it in
 * place. The class does not fix what values the two int codes may take.
 */
package com.solrino.novel.network.data;

import com.solrino.base.network.BaseData;

public class DataNovelGoodsCondition implements BaseData {
    private String goodsName;
    private long id;
    private int selectStatus;
    private int type;

    public String getGoodsName() {
        return goodsName;
    }

    public long getId() {
        return id;
    }

    public int getSelectStatus() {
        return selectStatus;
    }

    public int getType() {
        return type;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setSelectStatus(int selectStatus) {
        this.selectStatus = selectStatus;
    }

    public void setType(int type) {
        this.type = type;
    }
}
