// Stand-in for Reyun SolarEngine (com.reyun.solar.engine), not served by any registry: the deferred deep link answer.
package com.reyun.solar.engine;

import org.json.JSONObject;

public interface DeferredDeepLinkCallback {
    void onReceivedSuccess(JSONObject result);

    void onReceivedFailed(int code);
}
