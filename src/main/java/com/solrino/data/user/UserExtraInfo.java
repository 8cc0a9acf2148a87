/*
 * Mutable membership details: a memberType code, a nobleHeight value, the noble record, and two
 * flags, KVipUser and nobleUser. Every field has a getter and a setter. Nothing ties the flags to
 * memberType or userNobleResp, so callers must keep them consistent themselves.
 */
package com.solrino.data.user;

import com.solrino.base.network.BaseData;
import com.solrino.data.noble.DataNoble;

public class UserExtraInfo implements BaseData {
    /**
     * Int codes 1 and 2; nothing in this class compares them with nobleHeight or memberType.
     */
    public static final int USER_KMEMBER_LIVE_HEIGHT = 1;
    public static final int USER_NOBLE_LIVE_HEIGHT = 2;

    private int memberType;
    private int nobleHeight;
    private DataNoble userNobleResp;
    private boolean KVipUser;
    private boolean nobleUser;

    public int getMemberType() {
        return memberType;
    }

    public int getNobleHeight() {
        return nobleHeight;
    }

    public DataNoble getUserNobleResp() {
        return userNobleResp;
    }

    public boolean isKVipUser() {
        return KVipUser;
    }

    public boolean isNobleUser() {
        return nobleUser;
    }

    public void setMemberType(int memberType) {
        this.memberType = memberType;
    }

    public void setNobleHeight(int nobleHeight) {
        this.nobleHeight = nobleHeight;
    }

    public void setUserNobleResp(DataNoble userNobleResp) {
        this.userNobleResp = userNobleResp;
    }

    public void setKVipUser(boolean KVipUser) {
        this.KVipUser = KVipUser;
    }

    public void setNobleUser(boolean nobleUser) {
        this.nobleUser = nobleUser;
    }
}
