/*
 * Read-only BaseData wrapping a list of DataNoticeThanksUsers. getUsers returns null when the list
 * is unset.
 */
package com.solrino.novel.network.data;

import com.solrino.base.network.BaseData;
import java.util.List;

public class DataNoticeThankUserList implements BaseData {
    private List<DataNoticeThanksUsers> users;

    public List<DataNoticeThanksUsers> getUsers() {
        return users;
    }
}
