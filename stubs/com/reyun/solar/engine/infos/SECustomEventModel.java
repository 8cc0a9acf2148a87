// Stand-in for Reyun SolarEngine (com.reyun.solar.engine), not served by any registry: a custom event.
package com.reyun.solar.engine.infos;

import org.json.JSONObject;

public class SECustomEventModel {
    public final String eventName;
    public final JSONObject preProperties;
    public final JSONObject customProperties;

    public SECustomEventModel(String eventName, JSONObject preProperties, JSONObject customProperties) {
        this.eventName = eventName;
        this.preProperties = preProperties;
        this.customProperties = customProperties;
    }
}
