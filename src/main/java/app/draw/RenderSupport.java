/*
 * getInstance yields null and isSupported yields false, so no instance is ever handed out.
 */
package app.draw;

public class RenderSupport {
    public static RenderSupport getInstance() {
        return null;
    }

    public static boolean isSupported() {
        return false;
    }
}
