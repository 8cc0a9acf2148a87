/*
 * The panel's tab list plus combo settings: a custom-combo switch flag and a maximum combo count
 * that reads 0 when absent.
 */
package com.solrino.gift.bean.data;

import com.solrino.base.network.BaseData;
import java.util.List;

public class DataPanelTabList implements BaseData {
    private List<DataPanelTab> tabs;
    private boolean customComboSwitcher;
    private int maxComboCount;

    public List<DataPanelTab> getTabs() {
        return tabs;
    }

    public boolean isCustomComboSwitcher() {
        return customComboSwitcher;
    }

    public int getMaxComboCount() {
        return maxComboCount;
    }
}
