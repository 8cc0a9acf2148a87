/*
 * Holds one tab with its id, name, sub-tabs and a choose flag, plus a list of Book items and a
 * quantity.
 */
package com.solrino.data.person;

import com.solrino.base.network.BaseData;
import com.solrino.data.read.Book;
import java.util.List;

public class DataPersonalTabList implements BaseData {
    private int id;
    private String name;
    private List<DataPersonalSubTabList> subList;
    private boolean choose;

    public DataPersonalTabList() {
    }

    /**
     * Builds a tab in code; subList and novelV2RespList stay null, quantity 0 and choose false,
     * since none of them has a setter.
     */
    public DataPersonalTabList(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<DataPersonalSubTabList> getSubList() {
        return subList;
    }

    public boolean isChoose() {
        return choose;
    }

    private List<Book> novelV2RespList;
    private int quantity;

    public List<Book> getNovelV2RespList() {
        return novelV2RespList;
    }

    public int getQuantity() {
        return quantity;
    }
}
