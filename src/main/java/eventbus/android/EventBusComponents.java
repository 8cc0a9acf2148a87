/*
 * Holds the logger and main-thread support for the event bus, and exposes one shared default
 * instance that is built once when the class loads.
 */
package eventbus.android;

import org.greenrobot.eventbus.Logger;
import org.greenrobot.eventbus.MainThreadSupport;

abstract public class EventBusComponents {

    private static final EventBusComponents defaultComponents;

    static {
        // create is tried only when a main looper exists, so outside Android the default stays
        // null and isAvailable reports false.
        defaultComponents = ComponentsLoader.isMainLooperPresent() ? ComponentsLoader.create() : null;
    }

    public static boolean isAvailable() {
        return getInstance() != null;
    }

    /**
     * Null when no Android main looper is present or the components could not be created.
     */
    public static EventBusComponents getInstance() {
        return defaultComponents;
    }

    public final Logger logger;
    public final MainThreadSupport mainThreadSupport;

    public EventBusComponents(Logger logger, MainThreadSupport mainThreadSupport) {
        this.logger = logger;
        this.mainThreadSupport = mainThreadSupport;
    }

}
