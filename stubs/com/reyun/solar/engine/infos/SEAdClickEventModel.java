// Stand-in for Reyun SolarEngine (com.reyun.solar.engine), not served by any registry: an ad click event.
package com.reyun.solar.engine.infos;

import org.json.JSONObject;

public class SEAdClickEventModel {
    public final String adNetworkPlatform;
    public final String mediationPlatform;
    public final int adType;
    public final String adNetworkADID;
    public final JSONObject customProperties;

    public SEAdClickEventModel(String adNetworkPlatform, String mediationPlatform, int adType, String adNetworkADID, JSONObject customProperties) {
        this.adNetworkPlatform = adNetworkPlatform;
        this.mediationPlatform = mediationPlatform;
        this.adType = adType;
        this.adNetworkADID = adNetworkADID;
        this.customProperties = customProperties;
    }
}
