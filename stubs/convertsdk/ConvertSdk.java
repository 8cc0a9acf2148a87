// Stand-in for the ad-conversion SDK (attributes installs and events to ad campaigns), not served by
// any registry: a plain stand-in. It keeps its configuration (debug, log and event switches, the
// user-id and device-id providers) and the bound activity's context; it starts nothing and reports
// nothing, so no conversion is ever attributed.
package convertsdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import convertprovider.DeviceIdProvider;
import convertprovider.UserIdProvider;

public final class ConvertSdk {

    public static final Config config = new Config();

    private static Context appContext;
    private static boolean started;

    private ConvertSdk() {
    }

    public static void init(Application application, Config config) {
        appContext = application;
    }

    public static void initWithContext(Context context) {
        appContext = context == null ? null : context.getApplicationContext();
    }

    public static void bindActivity(Context context, Activity activity) {
        if (appContext == null && context != null) {
            appContext = context.getApplicationContext();
        }
    }

    /** Always false here: the SDK is not available, so it never starts. */
    public static boolean isStarted() {
        return started;
    }

    public static final class Config {
        private boolean debug;
        private boolean logEnabled;
        private boolean eventEnabled;
        private boolean debugMode;
        private UserIdProvider userIdProvider;
        private DeviceIdProvider deviceIdProvider;

        public Config enableDebug(boolean enabled) {
            debug = enabled;
            return this;
        }

        public Config setLogEnabled(boolean enabled) {
            logEnabled = enabled;
            return this;
        }

        public Config setEventEnabled(boolean enabled) {
            eventEnabled = enabled;
            return this;
        }

        public Config setDebugMode(boolean enabled) {
            debugMode = enabled;
            return this;
        }

        public Config setUserIdProvider(UserIdProvider provider) {
            userIdProvider = provider;
            return this;
        }

        public Config setDeviceIdProvider(DeviceIdProvider provider) {
            deviceIdProvider = provider;
            return this;
        }

        public boolean isDebug() {
            return debug;
        }

        public boolean isLogEnabled() {
            return logEnabled;
        }

        public boolean isEventEnabled() {
            return eventEnabled;
        }

        public boolean isDebugMode() {
            return debugMode;
        }

        public UserIdProvider getUserIdProvider() {
            return userIdProvider;
        }

        public DeviceIdProvider getDeviceIdProvider() {
            return deviceIdProvider;
        }
    }
}
