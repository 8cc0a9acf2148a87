package com.solrino.person.network.data;

import com.solrino.base.network.BaseData;

/**
 * The member and noble privilege pages' data: the user's membership (goods, clause) and the
 * noble privileges.
 */
public class DataMemberNoblePrivilege implements BaseData {

    private DataUserMemberResp userMemberResp;
    private DataNoblePrivilege nobleResp;

    public DataUserMemberResp getUserMemberResp() {
        return userMemberResp;
    }

    public DataNoblePrivilege getNobleResp() {
        return nobleResp;
    }
}
