// Stand-in for the Qiyu SDK (com.qiyukf): an R8 API outline left in its package: a(context, channel) = new Notification.Builder.
package com.qiyukf.nimlib.h.a;

import android.app.Notification;
import android.content.Context;

public class e0_2 {

    public static Notification.Builder a(Context context, String channelId) {
        return new Notification.Builder(context, channelId);
    }
}
