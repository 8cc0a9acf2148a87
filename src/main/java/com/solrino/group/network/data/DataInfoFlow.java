package com.solrino.group.network.data;

import com.solrino.base.network.BaseData;

/**
 * One content tab of a group page: its type, name, default name, label and whether it shows the hot tab.
 */
public class DataInfoFlow implements BaseData {

    private int type;
    private String name;
    private String defaultName;
    private int categoryLabelId;
    private boolean showHotDynamicTab;

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getDefaultName() {
        return defaultName;
    }

    public int getCategoryLabelId() {
        return categoryLabelId;
    }

    public boolean isShowHotDynamicTab() {
        return showHotDynamicTab;
    }
}
