// Stand-in for the push module (com.solrino.push over JPush), which no registry serves: alias,
// registration id and stop/resume as JPushManager calls them. No push service runs here, so there is
// no registration id and aliases go nowhere; the stopped state is kept so isPushStopped answers
// what stopPush/resumePush set.
package com.solrino.push;

import android.content.Context;

public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    private boolean stopped;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void setAlias(Context context, int sequence, String alias) {
    }

    public void deleteAlias(Context context, int sequence) {
    }

    public String getRegistrationId(Context context) {
        return "";
    }

    public void stopPush(Context context) {
        stopped = true;
    }

    public void resumePush(Context context) {
        stopped = false;
    }

    public boolean isPushStopped(Context context) {
        return stopped;
    }
}
