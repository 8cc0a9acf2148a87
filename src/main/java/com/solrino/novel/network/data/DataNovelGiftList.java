/*
 * Wraps one ArrayList of DataGoods; the getter returns the held list itself, not a copy.
 */
package com.solrino.novel.network.data;

import com.solrino.base.network.BaseData;
import com.solrino.data.gift.goods.DataGoods;
import java.util.ArrayList;

public class DataNovelGiftList implements BaseData {
    private ArrayList<DataGoods> chapterGiftList;

    public ArrayList<DataGoods> getChapterGiftList() {
        return chapterGiftList;
    }
}
