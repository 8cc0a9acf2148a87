/*
 * getInstance yields null, and getLineHeight yields 0 for any instance.
 */
package app.draw;

public class TextMetrics {
    public static TextMetrics getInstance() {
        return null;
    }

    public int getLineHeight() {
        return 0;
    }
}
