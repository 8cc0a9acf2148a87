package com.solrino.radio.network.data;

import com.solrino.base.network.BaseData;

import java.io.Serializable;

/**
 * One filter condition of a drama category: a label, a pay type, a sort or an update state.
 */
public class DataRadioCategoryConditionBean implements BaseData, Serializable {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
