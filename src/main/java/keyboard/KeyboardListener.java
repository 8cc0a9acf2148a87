/*
 * Receives keyboard opening and closing from KeyboardLayoutListener.
 */
package keyboard;

/**
 * 键盘打开的监听回调
 */
public interface KeyboardListener {
    void onKeyboardShown();

    void onKeyboardHidden();
}
