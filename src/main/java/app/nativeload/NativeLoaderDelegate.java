/*
 * Operations that NativeLoader forwards to: find a library path, report a version, and load a
 * library with flags.
 */
package app.nativeload;

import java.io.IOException;

public interface NativeLoaderDelegate {
    int VERSION = 1;

    String findLibraryPath(String str) throws IOException;

    int getVersion();

    boolean loadLibrary(String str, int i);
}
