// Stand-in for the Qiyu (NetEase) customer-service SDK wrapper, which no registry serves: the
// members MainActivity, ObdaTecManager and QiyuUserInfoProvider use. No support-chat service runs
// here: the chat page doesn't open and user info goes nowhere.
package com.solrino.live.thirdplatform.qiyu;

import android.content.Context;

public class QiyuServiceManager {

    private static final QiyuServiceManager INSTANCE = new QiyuServiceManager();

    public static QiyuServiceManager getInstance() {
        return INSTANCE;
    }

    public void logout() {
    }

    public void setUserInfo() {
    }

    public void toChatActivity(Context context) {
    }

    /**
     * What the app hands the support chat about the user.
     */
    public interface UserInfoProvider {

        int getNotificationIconId();

        Object getUserInfo();

        void showToast(String toast);
    }
}
