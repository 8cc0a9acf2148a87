/*
 * Wraps a list of card-and-number pairs; the setter keeps the list it is given and the getter
 * returns that same list, which is null until set.
 */
package com.solrino.gift.bean;

import com.solrino.base.network.BaseData;
import java.util.ArrayList;

public class DataPickCardStateArray implements BaseData {
    private ArrayList<DataPickCardState> pickCardList;

    public ArrayList<DataPickCardState> getPickCardList() {
        return pickCardList;
    }

    public void setPickCardList(ArrayList<DataPickCardState> pickCardList) {
        this.pickCardList = pickCardList;
    }
}
