/*
 * Keeps one options object per namespace in a static map behind a shared lock, so every caller
 * asking for the same namespace gets the same instance for the life of the process. The
 * single-argument lookup uses the package name as the namespace and prefers the application
 * context. The concrete instance created is e_2, and subclasses supply the setters for stream,
 * input stream, config source and single values.
 */
package app.config;

import android.content.Context;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

@Deprecated
public abstract class AGConnectOptions implements com.huawei.agconnect.AGConnectOptions {
    private static final Object lock = new Object();
    private static final Map<String, AGConnectOptions> instances = new HashMap<>();

    /**
     * Returns the instance for the application's package name, preferring the application context.
     */
    public static AGConnectOptions getInstance(Context context) {
        Context applicationContext = context.getApplicationContext();
        if (applicationContext != null) {
            context = applicationContext;
        }
        return getInstance(context, context.getPackageName());
    }

    /**
     * Returns the instance cached under the given name, creating it on first use.
     */
    public static AGConnectOptions getInstance(Context context, String namespace) {
        AGConnectOptions result;
        // The lookup and the insert share one lock, so two threads asking for a new namespace
        // cannot create two instances. Only the first caller's context is used; later calls for a
        // cached namespace ignore theirs.
        synchronized (lock) {
            result = instances.get(namespace);
            if (result == null) {
                result = new com.huawei.agconnect.config.impl.e_2(context, namespace);
                instances.put(namespace, result);
            }
        }
        return result;
    }

    public abstract void setStreamSource(StreamSource streamSource);

    public abstract void loadInputStream(InputStream stream);

    public abstract void setConfigSource(com.huawei.agconnect.b_2 configSource);

    public abstract void putValue(String name, String value);
}
