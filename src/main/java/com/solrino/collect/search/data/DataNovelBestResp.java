/*
 * Holds one Book in novelV2Resp, read and written through a plain getter and setter with no
 * checks.
 */
package com.solrino.collect.search.data;

import com.solrino.base.network.BaseData;
import com.solrino.data.read.Book;

/**
 * The best-matching novel of a search.
 */
public class DataNovelBestResp implements BaseData {

    private Book novelV2Resp;

    public Book getNovelV2Resp() {
        return novelV2Resp;
    }

    public void setNovelV2Resp(Book novelV2Resp) {
        this.novelV2Resp = novelV2Resp;
    }
}
