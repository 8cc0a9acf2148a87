// Stand-in for Reyun SolarEngine (com.reyun.solar.engine), not served by any registry: a first-time event.
package com.reyun.solar.engine.infos;

import org.json.JSONObject;

public class SECustomFirstEventModel {
    public String checkId;
    public String eventName;
    public JSONObject preEventData;
}
