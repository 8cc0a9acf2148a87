/*
 * One area entry: an int code, a name and an initial. Of these, only the initial has a setter.
 */
package com.solrino.data.area;

import com.solrino.base.network.BaseData;

public class DataAreaCode implements BaseData {
    private int code;
    private String initial;
    private String name;

    public int getCode() {
        return code;
    }

    public String getInitial() {
        return initial;
    }

    public void setInitial(String initial) {
        this.initial = initial;
    }

    public String getName() {
        return name;
    }
}
