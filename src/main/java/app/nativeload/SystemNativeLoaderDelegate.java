/*
 * Loads libraries through System.loadLibrary and ignores flags. It reports a null path and version
 * 0, and loadLibrary returns true or throws on failure.
 */
package app.nativeload;

public class SystemNativeLoaderDelegate implements NativeLoaderDelegate {
    @Override
    public String findLibraryPath(String libName) {
        return null;
    }

    @Override
    public int getVersion() {
        return 0;
    }

    @Override
    public boolean loadLibrary(String libName, int flags) {
        System.loadLibrary(libName);
        return true;
    }
}
