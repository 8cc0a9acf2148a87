/*
 * Holds a compound gift's type, source room, two gashapon flags and display fields. There are nine
 * fields, each exposed only by a getter and assigned nowhere in this class.
 */
package com.solrino.room.network.data;

import com.solrino.base.network.BaseData;
import java.util.List;

/**
 * The backpack compound gift data as the server returns it (read with Gson); members are the ones its callers use.
 */
public class DataBackpackCompoundGift implements BaseData {

    private int type;
    private long sourceRoomId;
    /**
     * specialGashaponType and gashaponType are independent, and nothing here stops both from being
     * true.
     */
    private boolean specialGashaponType;
    private boolean gashaponType;
    private int styleType;
    private String pic;
    private String goodsPic;
    private String content;
    /**
     * getData returns this list itself, or null when nothing filled it.
     */
    private List<String> data;

    public int getType() {
        return type;
    }

    public long getSourceRoomId() {
        return sourceRoomId;
    }

    public boolean isSpecialGashaponType() {
        return specialGashaponType;
    }

    public boolean isGashaponType() {
        return gashaponType;
    }

    public int getStyleType() {
        return styleType;
    }

    public String getPic() {
        return pic;
    }

    public String getGoodsPic() {
        return goodsPic;
    }

    public String getContent() {
        return content;
    }

    public List<String> getData() {
        return data;
    }
}
