// Stand-in for JPush (cn.jpush / cn.jiguang), not served by any registry: an R8 API outline left in its package: a(id, name) = new NotificationChannelGroup.
package cn.jpush.android.x;

import android.app.NotificationChannelGroup;

public class l_2 {

    public static NotificationChannelGroup a(String id, CharSequence name) {
        return new NotificationChannelGroup(id, name);
    }
}
