// Stand-in for the Aliyun player SDK (com.aliyun.player), not served by any registry: makes players.
package com.aliyun.player;

import android.content.Context;

public class AliPlayerFactory {

    public static AliPlayer createAliPlayer(Context context) {
        return new AliPlayer();
    }

    public static AliPlayer createAliPlayer(Context context, String traceId) {
        return new AliPlayer();
    }
}
