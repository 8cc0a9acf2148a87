/*
 * Describes one home tag with an int id, a name, a text, three image URLs and a lastPage flag. id,
 * name and lastPage have setters; the URLs and the text are read-only.
 */
package com.solrino.data.home.tag;

import com.solrino.base.network.BaseData;

public class DataHomeTag implements BaseData {
    /**
     * Three URLs, for a corner mark, a gray icon and a normal icon; nothing in this class chooses
     * between the gray and the normal icon.
     */
    private String cornerMarkUrl;
    private String grayIconUrl;
    private String iconUrl;
    private int id;
    private String name;
    private String text;
    /**
     * A flag on a single tag that reads false when unset.
     */
    private boolean lastPage;

    public String getCornerMarkUrl() {
        return cornerMarkUrl;
    }

    public String getGrayIconUrl() {
        return grayIconUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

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

    public String getText() {
        return text;
    }

    public boolean isLastPage() {
        return lastPage;
    }

    public void setLastPage(boolean lastPage) {
        this.lastPage = lastPage;
    }
}
