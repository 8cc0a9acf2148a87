// Stand-in for Reyun SolarEngine (com.reyun.solar.engine), not served by any registry: a re-engagement event.
package com.reyun.solar.engine.infos;

public class SEAppReEngagementModel {
}
