/*
 * Process-wide singleton; impl is volatile, so reassigning it becomes visible to other threads.
 */
package app.holder;

public final class SharedHolder {
    public static final SharedHolder INSTANCE = new SharedHolder();

    public static volatile ConfigImpl impl = new ConfigImpl();
}
