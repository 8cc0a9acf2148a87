/*
 * Bundles a list of grid items with the layout numbers used to draw them: column count, title size
 * in sp, image size, drawable padding and cell height in dp. The constructor and update set the
 * same six fields, so one instance can be reused when the grid changes.
 */
package com.solrino.data.person;

import java.util.List;

public class PersonGridSectionModel {

    /**
     * String keys with no use inside this class; each holds the same text as its constant name.
     */
    public static final String HANDLE_SIGN = "HANDLE_SIGN";
    public static final String HANDLE_MESSAGE_CENTER = "HANDLE_MESSAGE_CENTER";

    private List<PersonGridSectionItem> list;

    private int spanCount;
    private int titleSizeSp;
    private int imgSizeDp;
    private float drawablePaddingDp;
    private int itemHeightDp;


    public PersonGridSectionModel(List<PersonGridSectionItem> list, int spanCount, int titleSizeSp, int imgSizeDp, float drawablePaddingDp, int itemHeightDp) {
        this.list = list;
        this.spanCount = spanCount;
        this.titleSizeSp = titleSizeSp;
        this.imgSizeDp = imgSizeDp;
        this.drawablePaddingDp = drawablePaddingDp;
        this.itemHeightDp = itemHeightDp;
    }

    /**
     * Replaces all six values at once; the list is kept by reference, so later changes to the
     * caller's list show through getList.
     */
    public void update(List<PersonGridSectionItem> list, int spanCount, int titleSizeSp, int imgSizeDp, float drawablePaddingDp, int itemHeightDp) {
        this.list = list;
        this.spanCount = spanCount;
        this.titleSizeSp = titleSizeSp;
        this.imgSizeDp = imgSizeDp;
        this.drawablePaddingDp = drawablePaddingDp;
        this.itemHeightDp = itemHeightDp;
    }

    public float getDrawablePaddingDp() {
        return drawablePaddingDp;
    }

    public int getImgSizeDp() {
        return imgSizeDp;
    }

    public int getItemHeightDp() {
        return itemHeightDp;
    }

    public List<PersonGridSectionItem> getList() {
        return list;
    }

    public int getSpanCount() {
        return spanCount;
    }

    public int getTitleSizeSp() {
        return titleSizeSp;
    }
}
