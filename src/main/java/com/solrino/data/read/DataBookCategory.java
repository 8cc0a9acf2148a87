/*
 * A book category: a long id stored in the snake_case category_id field, with its getter named
 * getCategory_id, plus a title string.
 */
package com.solrino.data.read;

import com.solrino.base.network.BaseData;

public class DataBookCategory implements BaseData {
    private long category_id;
    private String title;

    public long getCategory_id() {
        return category_id;
    }

    public String getTitle() {
        return title;
    }
}
