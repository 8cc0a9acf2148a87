/*
 * Read-only hint for display: a title, content text, an icon url and a separate number icon url,
 * with no logic of its own.
 */
package com.solrino.data.radio;

import com.solrino.base.network.BaseData;

public class DataRadioHintInfo implements BaseData {
    private String content;
    private String iconUrl;
    private String numberIconUrl;
    private String title;

    public String getContent() {
        return content;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getNumberIconUrl() {
        return numberIconUrl;
    }

    public String getTitle() {
        return title;
    }
}
