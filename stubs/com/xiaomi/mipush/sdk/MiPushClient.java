// Stand-in for the MiPush SDK (com.xiaomi.mipush.sdk), not served by any registry: no push
// service is registered here, so there is no registration id (null).
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {

    public static String getRegId(Context context) {
        return null;
    }
}
