// Stand-in for the phone-number one-tap login SDK (com.mobile.auth.gatewayauth), not served by any registry: the SDK's log switch.
package com.mobile.auth.gatewayauth;

public class PnsReporter {
    private boolean loggerEnabled;

    public void setLoggerEnable(boolean enabled) {
        this.loggerEnabled = enabled;
    }

    public boolean isLoggerEnabled() {
        return loggerEnabled;
    }
}
