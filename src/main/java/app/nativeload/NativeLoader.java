/*
 * Holds one process-wide NativeLoaderDelegate and routes library lookups, loads and version
 * queries to it. init must run once before the other calls: findLibraryPath, getVersion and both
 * load methods throw IllegalStateException while no delegate is set. The delegate field is read
 * and written only under the class monitor, but each delegate call runs after the lock is
 * released, so a slow load does not hold it.
 */
package app.nativeload;

import java.io.IOException;

public class NativeLoader {

    /**
     * Set once by init and never cleared afterwards.
     */
    private static NativeLoaderDelegate delegate;

    private NativeLoader() {
    }

    public static String findLibraryPath(String libName) throws IOException {
        NativeLoaderDelegate target;
        synchronized (NativeLoader.class) {
            target = delegate;
            if (target == null) {
                throw new IllegalStateException("NativeLoader has not been initialized.  To use standard native library loading, call NativeLoader.init(new SystemDelegate()).");
            }
        }
        return target.findLibraryPath(libName);
    }

    public static int getVersion() {
        NativeLoaderDelegate target;
        synchronized (NativeLoader.class) {
            target = delegate;
            if (target == null) {
                throw new IllegalStateException("NativeLoader has not been initialized.  To use standard native library loading, call NativeLoader.init(new SystemDelegate()).");
            }
        }
        return target.getVersion();
    }

    public static void init(NativeLoaderDelegate nativeLoaderDelegate) {
        synchronized (NativeLoader.class) {
            if (delegate == null) {
                delegate = nativeLoaderDelegate;
            } else {
                // A second init throws, even if it passes the same delegate again.
                throw new IllegalStateException("Cannot re-initialize NativeLoader.");
            }
        }
    }

    /**
     * Does nothing when a delegate is already set, so the argument is dropped rather than
     * replacing the existing one.
     */
    public static void initIfNotInitialized(NativeLoaderDelegate nativeLoaderDelegate) {
        if (!isInitialized()) {
            init(nativeLoaderDelegate);
        }
    }

    public static boolean isInitialized() {
        boolean initialized;
        synchronized (NativeLoader.class) {
            initialized = delegate != null;
        }
        return initialized;
    }

    public static boolean loadLibrary(String libName) {
        // Equivalent to loadLibraryWithFlag with flags set to 0.
        return loadLibraryWithFlag(libName, 0);
    }

    public static boolean loadLibraryWithFlag(String libName, int flags) {
        NativeLoaderDelegate target;
        synchronized (NativeLoader.class) {
            target = delegate;
            if (target == null) {
                throw new IllegalStateException("NativeLoader has not been initialized.  To use standard native library loading, call NativeLoader.init(new SystemDelegate()).");
            }
        }
        return target.loadLibrary(libName, flags);
    }
}
