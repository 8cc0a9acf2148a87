/*
 * Pairs a backpack item with its position in a tab's backpack list and the id of that tab.
 * resetIndex recomputes the position by matching item ids against a list. getTabId falls back to
 * 502 when no tab was set.
 */
package com.solrino.gift.bean.data;

import com.solrino.base.network.BaseData;
import com.solrino.data.gift.DataBackpackItem;
import com.solrino.data.gift.goods.DataGoods;

import java.util.ArrayList;

public class DataCompoundBackpackGift implements BaseData {

    private DataBackpackItem data;

    // 礼物在当前tab的背包列表的位置
    private int index;
    // 礼物在哪个tab的背包列表
    private int tabId;

    public void resetIndex(ArrayList<DataBackpackItem> list) {
        // Starts at -1, so a null list, null data or no matching item id leaves the index at -1.
        // The first match wins: if positions 2 and 5 hold the same id, index becomes 2.
        index = -1;
        if (list == null || data == null) {
            return;
        }
        int size = list.size();
        for (int i = 0; i < size; i++) {
            DataGoods dataGoods = list.get(i);
            if (dataGoods != null && dataGoods.getItemId() == data.getItemId()) {
                index = i;
                return;
            }
        }
    }

    public DataBackpackItem getData() {
        return data;
    }

    public int getIndex() {
        return index;
    }

    public int getTabId() {
        // An unset tab id (0, the int default) reads as 502; any other value is returned as set.
        return tabId == 0 ? 502 : tabId;
    }

    public void setData(DataBackpackItem data) {
        this.data = data;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setTabId(int tabId) {
        this.tabId = tabId;
    }
}
