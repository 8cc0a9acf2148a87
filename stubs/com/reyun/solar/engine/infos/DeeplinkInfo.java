// Stand-in for Reyun SolarEngine (com.reyun.solar.engine), not served by any registry: a deep link's info.
package com.reyun.solar.engine.infos;

public class DeeplinkInfo {
    public String url;
    public String turlId;
}
