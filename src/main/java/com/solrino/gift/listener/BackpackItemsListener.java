/*
 * Callback that receives the loaded backpack items as one ArrayList.
 */
package com.solrino.gift.listener;

import com.solrino.data.gift.DataBackpackItem;

import java.util.ArrayList;

public interface BackpackItemsListener {
    void onItemsLoaded(ArrayList<DataBackpackItem> dataBackpackItemArrayList);
}
