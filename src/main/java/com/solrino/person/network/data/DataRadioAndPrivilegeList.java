/*
 * Groups the drama partition, the privilege list and the content-right notice under one show flag;
 * the flag and the notice have no setters, while the partition and the privilege list can be
 * swapped after loading.
 */
package com.solrino.person.network.data;

import com.solrino.base.network.BaseData;

import java.util.List;

/**
 * The member page's radio drama partition and privilege list, shown only when isShow is true.
 */
public class DataRadioAndPrivilegeList implements BaseData {

    /**
     * Defaults to false, so an object whose flag was never filled reads as not shown.
     */
    private boolean show;
    private DataMemberPartitionResp dramaPartitionResp;
    private List<DataMemberPartitionContentResp> memberPrivilege;
    private DataMemberContentRightResp memberContentCopyrightResp;

    public boolean isShow() {
        return show;
    }

    public DataMemberPartitionResp getDramaPartitionResp() {
        return dramaPartitionResp;
    }

    public void setDramaPartitionResp(DataMemberPartitionResp dramaPartitionResp) {
        this.dramaPartitionResp = dramaPartitionResp;
    }

    public List<DataMemberPartitionContentResp> getMemberPrivilege() {
        return memberPrivilege;
    }

    public void setMemberPrivilege(List<DataMemberPartitionContentResp> memberPrivilege) {
        this.memberPrivilege = memberPrivilege;
    }

    public DataMemberContentRightResp getMemberContentCopyrightResp() {
        return memberContentCopyrightResp;
    }
}
