// Stand-in for the debug switch of the app's in-tree renamed copy of Tencent VAP (VAP's ALog.isDebug); the player
// engine is not rebuilt, so the flag is only kept.
package quavivio;

public final class QuaviVioHelper {
    public static final QuaviVioHelper helper = new QuaviVioHelper();

    private boolean debug;

    private QuaviVioHelper() {
    }

    public void enableDebug(boolean debug) {
        this.debug = debug;
    }
}
