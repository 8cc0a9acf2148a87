/*
 * One backpack tab's response: its items, the note texts for the button, toast, empty state and
 * right side, and the tab id.
 */
package com.solrino.data.gift;

import com.solrino.base.network.BaseData;
import java.util.ArrayList;

public class DataBackpackListResp implements BaseData {
    private String buttonDefaultNotes;
    private String buttonToastNotes;
    /**
     * Declared as ArrayList, so setData needs that concrete type; null means no items were filled
     * in.
     */
    private ArrayList<DataBackpackItem> data;
    private String emptyNotes;
    private String rightNotes;
    private int tabId;

    public String getButtonDefaultNotes() {
        return buttonDefaultNotes;
    }

    public String getButtonToastNotes() {
        return buttonToastNotes;
    }

    public ArrayList<DataBackpackItem> getData() {
        return data;
    }

    /**
     * Stores the reference without copying it, so later changes to the passed list also show here.
     */
    public void setData(ArrayList<DataBackpackItem> data) {
        this.data = data;
    }

    public String getEmptyNotes() {
        return emptyNotes;
    }

    public String getRightNotes() {
        return rightNotes;
    }

    public int getTabId() {
        return tabId;
    }
}
