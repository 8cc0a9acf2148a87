/*
 * Reflective probes that detect and build the Android components class and check for a main looper
 * without referring to either type directly; every failure comes back as false or null rather than
 * as an exception.
 */
package eventbus.android;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ComponentsLoader {

    /**
     * The class name of the components implementation, loaded by reflection.
     */
    private static final String ANDROID_COMPONENTS_CLASS_NAME = "org.greenrobot.eventbus.android.AndroidComponentsImpl";

    public static boolean isAndroidComponentsPresent() {
        try {
            Class.forName(ANDROID_COMPONENTS_CLASS_NAME);
            return true;
        } catch (ClassNotFoundException ignored) {
            return false;
        }
    }

    public static EventBusComponents create() {
        try {
            Class<?> componentsImplClass = Class.forName(ANDROID_COMPONENTS_CLASS_NAME);
            Constructor<?> componentsConstructor = componentsImplClass.getConstructor();
            // Needs a public no-argument constructor; a missing class or constructor, a
            // constructor that throws, or a class that is not an EventBusComponents all land in
            // the catch below and yield null.
            return (EventBusComponents) componentsConstructor.newInstance();
        } catch (Throwable ex) {
            return null;
        }
    }

    public static boolean isMainLooperPresent() {
        try {
            // android.os.Looper is looked up by reflection.
            Class<?> looperClass = Class.forName("android.os.Looper");
            Method getMainLooperMethod = looperClass.getDeclaredMethod("getMainLooper");
            // getMainLooper is static, so it is invoked with a null receiver; a main looper that
            // comes back null also counts as absent.
            return getMainLooperMethod.invoke(null) != null;
        } catch (ClassNotFoundException ignored) {
        } catch (NoSuchMethodException ignored) {
        } catch (IllegalAccessException ignored) {
        } catch (InvocationTargetException ignored) {
        }
        return false;
    }
}
