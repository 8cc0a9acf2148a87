// Stand-in for JPush (cn.jpush / cn.jiguang), not served by any registry: an R8 API outline left in its package: a(id, name, importance) = new NotificationChannel.
package cn.jiguang.f;

import android.app.NotificationChannel;

public class m_2 {

    public static NotificationChannel a(String id, CharSequence name, int importance) {
        return new NotificationChannel(id, name, importance);
    }
}
