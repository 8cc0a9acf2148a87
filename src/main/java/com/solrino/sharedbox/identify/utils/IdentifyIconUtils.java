package com.solrino.sharedbox.identify.utils;

import com.solrino.data.im.DataIMNoble;
import com.solrino.data.user.UserExtraInfo;
import com.solrino.data.user.UserIdentificationInfo;
import com.solrino.live.network.entity.data.DataLogin;

/**
 * The noble or K member icon data that KVipImageView shows in a user's identity row.
 */
public class IdentifyIconUtils {

    /**
     * From a user's login data: noble badge when the user is a noble, else the K member icon.
     */
    public static UserExtraInfo getKVipIcon(DataLogin login, int nobleHeight) {
        return UserIdentityUtils.buildUserInfo(login.getNewUserType(), login.isKVipUser(),
                login.getMemberType(), login.getUserNobleResp(), nobleHeight);
    }

    /**
     * From the identity that comes with a message: it carries the user type only, so a noble has
     * no badge data here and only a paid K vip gets an icon.
     */
    public static UserExtraInfo getNobleIcon(UserIdentificationInfo identification) {
        return UserIdentityUtils.buildUserInfo(identification.getUsertype(), false, 0, null,
                UserExtraInfo.USER_NOBLE_LIVE_HEIGHT);
    }

    /**
     * From the user fields of a live-room chat message: vip is the user type (1 paid K vip, 2 noble),
     * vt the K member type, userNoble the noble the message carries (its id and name).
     */
    public static UserExtraInfo getNobleOrKMemberIcon(int vip, int vt, DataIMNoble userNoble) {
        return UserIdentityUtils.buildUserInfo(vip, false, vt, DataIMNoble.convertDataLogin(userNoble),
                UserExtraInfo.USER_NOBLE_LIVE_HEIGHT);
    }
}
