package com.solrino.sharedbox.identify.utils;

import com.solrino.data.noble.DataNoble;
import com.solrino.data.user.UserExtraInfo;
import com.solrino.live.network.entity.data.DataLogin;

/**
 * Builds the identity shown beside a user's avatar (noble badge or K member icon) from the user's
 * type fields, with the same tests DataLogin makes.
 */
public class UserIdentityUtils {

    /**
     * @param newUserType user type: 1 paid K vip, 2 noble
     * @param isKVip      true when the caller already knows the user is a K vip
     * @param memberType  K member type, which picks the member icon
     * @param nobleResp   the user's noble data; a noble needs it with a positive noble id
     * @param nobleHeight height of the noble badge
     */
    public static UserExtraInfo buildUserInfo(int newUserType, boolean isKVip, int memberType,
                                              DataNoble nobleResp, int nobleHeight) {
        UserExtraInfo extraInfo = new UserExtraInfo();
        extraInfo.setMemberType(memberType);
        extraInfo.setNobleHeight(nobleHeight);
        extraInfo.setUserNobleResp(nobleResp);
        extraInfo.setKVipUser(isKVip || newUserType == DataLogin.USER_TYPE_PAY_VIP);
        extraInfo.setNobleUser(newUserType == DataLogin.USER_TYPE_NOBLE
                && nobleResp != null && nobleResp.getNobleId() > 0);
        return extraInfo;
    }
}
