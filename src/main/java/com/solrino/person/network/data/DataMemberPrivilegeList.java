package com.solrino.person.network.data;

import com.solrino.base.network.BaseData;
import com.solrino.data.adv.DataAdv;

import java.util.List;

/**
 * The member privilege page: the top member text and privileges with their count, the ads of
 * the header, and the partitions below.
 */
public class DataMemberPrivilegeList implements BaseData {

    private DataTopMember topMemberText;
    private List<DataMemberPartitionContentResp> topMemberPrivilege;
    private List<DataAdv> advInfoRespList;
    private int memberPrivilegeNumber;
    private List<DataMemberPartitionResp> partitionRespList;

    public DataTopMember getTopMemberText() {
        return topMemberText;
    }

    public List<DataMemberPartitionContentResp> getTopMemberPrivilege() {
        return topMemberPrivilege;
    }

    public List<DataAdv> getAdvInfoRespList() {
        return advInfoRespList;
    }

    public int getMemberPrivilegeNumber() {
        return memberPrivilegeNumber;
    }

    public List<DataMemberPartitionResp> getPartitionRespList() {
        return partitionRespList;
    }
}
