// Stand-in for Reyun SolarEngine (com.reyun.solar.engine), not served by any registry: the SDK settings.
package com.reyun.solar.engine;

public class SolarEngineConfig {
    boolean oaidEnabled;
    boolean imeiEnabled;
    boolean delayDeeplink;

    public static class Builder {
        private final SolarEngineConfig config = new SolarEngineConfig();

        public Builder isOAIDEnabled(boolean enabled) {
            config.oaidEnabled = enabled;
            return this;
        }

        public Builder isImeiEnabled(boolean enabled) {
            config.imeiEnabled = enabled;
            return this;
        }

        public Builder enableDelayDeeplink(boolean enabled) {
            config.delayDeeplink = enabled;
            return this;
        }

        public SolarEngineConfig build() {
            return config;
        }
    }
}
