/*
 * Carries one backpack tab as private fields that are read through getters. The class itself never
 * writes a field, so each value stays at its default unless it is filled from outside: null for
 * the strings and the list, 0 for itemType.
 */
package com.solrino.base.bean.data;

import com.solrino.base.network.BaseData;
import com.solrino.data.gift.DataBackpackItem;

import java.util.ArrayList;

/**
 * One tab of the backpack: its title and type, its items, and the notes shown around them.
 */
public class DataBackpackTitleItem implements BaseData {
    private String title;
    private int itemType;
    private ArrayList<DataBackpackItem> data;
    private String emptyNotes;
    private String leftNotes;
    private String middleNotes;
    private String rightNotes;
    private String buttonDefaultNotes;
    private String buttonToastNotes;

    public String getTitle() {
        return title;
    }

    public int getItemType() {
        return itemType;
    }

    /**
     * Hands out the held list itself, not a copy, so a caller that changes it changes this tab.
     */
    public ArrayList<DataBackpackItem> getData() {
        return data;
    }

    public String getEmptyNotes() {
        return emptyNotes;
    }

    public String getLeftNotes() {
        return leftNotes;
    }

    public String getMiddleNotes() {
        return middleNotes;
    }

    public String getRightNotes() {
        return rightNotes;
    }

    public String getButtonDefaultNotes() {
        return buttonDefaultNotes;
    }

    public String getButtonToastNotes() {
        return buttonToastNotes;
    }
}
