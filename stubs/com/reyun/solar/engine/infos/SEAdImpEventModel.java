// Stand-in for Reyun SolarEngine (com.reyun.solar.engine), not served by any registry: an ad impression event.
package com.reyun.solar.engine.infos;

import org.json.JSONObject;

public class SEAdImpEventModel {
    public final String adNetworkPlatform;
    public final String mediationPlatform;
    public final int adType;
    public final String adNetworkAppID;
    public final String adNetworkADID;
    public final double ecpm;
    public final String currencyType;
    public final boolean isRenderSuccess;
    public final JSONObject customProperties;

    public SEAdImpEventModel(String adNetworkPlatform, String mediationPlatform, int adType, String adNetworkAppID,
                             String adNetworkADID, double ecpm, String currencyType, boolean isRenderSuccess,
                             JSONObject customProperties) {
        this.adNetworkPlatform = adNetworkPlatform;
        this.mediationPlatform = mediationPlatform;
        this.adType = adType;
        this.adNetworkAppID = adNetworkAppID;
        this.adNetworkADID = adNetworkADID;
        this.ecpm = ecpm;
        this.currencyType = currencyType;
        this.isRenderSuccess = isRenderSuccess;
        this.customProperties = customProperties;
    }
}
