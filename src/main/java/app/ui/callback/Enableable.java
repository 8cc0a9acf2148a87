/*
 * Single-method interface through which an implementor reports whether it is enabled.
 */
package app.ui.callback;

public interface Enableable {
    /**
     * 是否启用
     */
    boolean isEnabled();
}
