/*
 * Carries a bizType code with two lists, one of books and one of radio dramas; bizType is a plain
 * int, so which list is filled is not enforced here.
 */
package com.solrino.data.radio;

import com.solrino.base.network.BaseData;
import com.solrino.data.read.Book;
import java.util.List;

public class DataRadioAndNovelList implements BaseData {
    private int bizType;
    private List<Book> novelV2RespList;
    private List<DataRadioDrama> radioDramaRespList;

    public int getBizType() {
        return bizType;
    }

    public List<Book> getNovelV2RespList() {
        return novelV2RespList;
    }

    public List<DataRadioDrama> getRadioDramaRespList() {
        return radioDramaRespList;
    }
}
