/*
 * Tags grouped by an int describeType, with each Group holding its own list of DataTag. The outer
 * list and each inner list are returned as stored, so either may be null.
 */
package com.solrino.data.user;

import com.solrino.base.network.BaseData;
import com.solrino.data.home.tag.DataTag;
import java.util.List;

public class DataUserTagList implements BaseData {
    private List<Group> data;

    public List<Group> getData() {
        return data;
    }

    public static class Group implements BaseData {
        private int describeType;
        private List<DataTag> tagResps;

        public int getDescribeType() {
            return describeType;
        }

        public List<DataTag> getTagResps() {
            return tagResps;
        }
    }
}
