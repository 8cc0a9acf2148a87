/*
 * Name and int type pair with no setters, so values come from the two-argument constructor. The
 * no-argument one leaves name null and type 0.
 */
package com.solrino.data.novel;

import com.solrino.base.network.BaseData;

public class DataNovelEditButton implements BaseData {
    private String name;
    private int type;

    public DataNovelEditButton() {
    }

    public DataNovelEditButton(String name, int type) {
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }
}
