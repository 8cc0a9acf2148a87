/*
 * Request body asking for download urls: the full constructor fills all four fields in order,
 * while the no-argument constructor leaves them at 0 and null. Only setIds and type can be read
 * back.
 */
package com.solrino.data.radio;

import com.solrino.base.network.BaseData;

import java.util.List;

/**
 * 请求下载地址的参数: which sets of which drama, in which sound quality (type).
 */
public class DataRadioUrlDown implements BaseData {
    private long radioId;
    private List<Long> setIds;
    private int type;
    /**
     * bizType comes last in the constructor, after type; swapping the two int arguments still
     * compiles but stores the wrong codes.
     */
    private int bizType;

    public DataRadioUrlDown() {
    }

    public DataRadioUrlDown(long radioId, List<Long> setIds, int type, int bizType) {
        this.radioId = radioId;
        this.setIds = setIds;
        this.type = type;
        this.bizType = bizType;
    }

    public List<Long> getSetIds() {
        return setIds;
    }

    public int getType() {
        return type;
    }
}
