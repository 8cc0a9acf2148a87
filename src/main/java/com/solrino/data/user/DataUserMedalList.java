/*
 * Wraps a medal list, returned as stored, or null when never set.
 */
package com.solrino.data.user;

import com.solrino.base.network.BaseData;
import java.util.List;

public class DataUserMedalList implements BaseData {
    private List<DataUserMedal> userMedalInfoRespList;

    public List<DataUserMedal> getUserMedalInfoRespList() {
        return userMedalInfoRespList;
    }
}
