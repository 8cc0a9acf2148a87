// Stand-in for Reyun Tracking (com.reyun.tracking), not served by any registry: the init parameters.
package com.reyun.tracking.sdk;

import java.util.Map;

public class InitParameters {
    public String appKey;
    public String channelId;
    public Map<String, Object> installParams;
}
