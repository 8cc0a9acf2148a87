package com.reyun.solar.engine.infos;

public class SEAppReEngagementModel {
}
