package com.solrino.radio.network.data;

import com.solrino.base.network.BaseData;

import java.util.List;

/**
 * The danmaku styles of a drama: the normal styles (data), the topic styles with their menu
 * section text, the tip text, the menu title, and every style in one list (allData).
 */
public class DataDanmaStyleList implements BaseData {

    private List<DataDanmaStyle> data;
    private List<DataDanmaStyle> allData;
    private List<DataDanmaStyle> topicDanmakuType;
    private String topicDanmakuText;
    private String topicDanmakuMenuText;
    private String menuText;

    public List<DataDanmaStyle> getData() {
        return data;
    }

    public List<DataDanmaStyle> getAllData() {
        return allData;
    }

    public List<DataDanmaStyle> getTopicDanmakuType() {
        return topicDanmakuType;
    }

    public String getTopicDanmakuText() {
        return topicDanmakuText;
    }

    public String getTopicDanmakuMenuText() {
        return topicDanmakuMenuText;
    }

    public String getMenuText() {
        return menuText;
    }
}
