/*
 * Read-only BaseData with one flag, read through haveUnshelfGoods(), which is false unless set.
 */
package com.solrino.novel.network.data;

import com.solrino.base.network.BaseData;

public class DataCheckPublishChapterResult implements BaseData {
    private boolean haveUnshelfGoods;

    public boolean haveUnshelfGoods() {
        return haveUnshelfGoods;
    }
}
