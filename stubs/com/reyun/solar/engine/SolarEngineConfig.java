package com.reyun.solar.engine;

public class SolarEngineConfig {
}
