/*
 * Wraps a list of DataPiaPraiseOrCommentMessage entries, null until filled and read-only here.
 */
package com.solrino.data.paradise;

import com.solrino.base.network.BaseData;
import java.util.List;

public class DataPiaPraiseOrCommentMessageList implements BaseData {
    private List<DataPiaPraiseOrCommentMessage> data;

    public List<DataPiaPraiseOrCommentMessage> getData() {
        return data;
    }
}
