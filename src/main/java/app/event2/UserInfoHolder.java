/*
 * Holds one UpdateUserInfoData reference set by the constructor or the setter; the no-argument
 * constructor leaves it null until setUserInfo is called.
 */
package app.event2;

import com.solrino.data.user.UpdateUserInfoData;

public class UserInfoHolder {

    private UpdateUserInfoData userInfo;

    public UpdateUserInfoData getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UpdateUserInfoData userInfo) {
        this.userInfo = userInfo;
    }

    public UserInfoHolder(UpdateUserInfoData userInfo) {
        this.userInfo = userInfo;
    }

    public UserInfoHolder() {
    }

}
