/*
 * Wraps a single DataNovelChapterRemind; the getter returns null when none was filled.
 */
package com.solrino.novel.network.data;

import com.solrino.base.network.BaseData;
import com.solrino.novel.network.data.DataNovelChapterRemind;

public class DataNovelRemind implements BaseData {
    private DataNovelChapterRemind remindResp;

    public DataNovelChapterRemind getRemindResp() {
        return remindResp;
    }
}
