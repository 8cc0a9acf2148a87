/*
 * Carries the title and int menu type for creating a listen list; both have setters, with title
 * null and menuType 0 when unset.
 */
package com.solrino.data.radio;

import com.solrino.base.network.BaseData;

public class DataCreateListenListParam implements BaseData {

    private String title;
    private int menuType;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getMenuType() {
        return menuType;
    }

    public void setMenuType(int menuType) {
        this.menuType = menuType;
    }
}
