// Stand-in for Reyun SolarEngine (com.reyun.solar.engine), not served by any registry: the initialisation answer (0 = initialised).
package com.reyun.solar.engine;

public interface OnInitializationCallback {
    void onInitializationCompleted(int status);
}
