// Stand-in for Reyun SolarEngine (com.reyun.solar.engine), not served by any registry: the deep link answer (response code, link info).
package com.reyun.solar.engine;

import com.reyun.solar.engine.infos.DeeplinkInfo;

public interface DeepLinkCallback {
    void onReceived(int responseCode, DeeplinkInfo info);
}
