package com.solrino.group.network.data;

import com.solrino.base.network.BaseData;
import com.solrino.data.group.DataGroupInfo;
import java.util.List;

/**
 * One classification of groups: its id, name, picture, description, type, the groups and their total count.
 */
public class DataHomeGroupList implements BaseData {

    private int type;
    private long classificationId;
    private String classificationName;
    private String classificationPicUrl;
    private String classificationDesc;
    private int totalCount;
    private List<DataGroupInfo> groupRespList;
    private List<DataGroupInfo> groupList;

    public int getType() {
        return type;
    }

    public long getClassificationId() {
        return classificationId;
    }

    public String getClassificationName() {
        return classificationName;
    }

    public String getClassificationPicUrl() {
        return classificationPicUrl;
    }

    public String getClassificationDesc() {
        return classificationDesc;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public List<DataGroupInfo> getGroupRespList() {
        return groupRespList;
    }

    /**
     * The groups of a type 1 classification (the others carry theirs in groupRespList).
     */
    public List<DataGroupInfo> getGroupList() {
        return groupList;
    }
}
