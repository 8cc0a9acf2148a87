/*
 * Wraps a list typed as the base DataTag, so by its type it can also hold subclasses such as
 * DataBindDramaTag.
 */
package com.solrino.data.group;

import com.solrino.base.network.BaseData;
import com.solrino.data.home.tag.DataTag;
import java.util.List;

public class DataNotJoinGroupList implements BaseData {
    private List<DataTag> groupRespList;

    public List<DataTag> getGroupRespList() {
        return groupRespList;
    }
}
