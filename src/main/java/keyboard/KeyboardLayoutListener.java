/*
 * Watches layout passes of one activity's window and decides whether the soft keyboard is open
 * from how much height the visible frame has lost. It sends each change of that state to its
 * KeyboardListener list, reporting transitions rather than every pass. KeyboardEventBus creates
 * one per activity, adds and removes listeners, and calls release after detaching it.
 */
package keyboard;

import android.app.Activity;
import android.graphics.Rect;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 键盘打开监听器，每个Activity对应一个
 */
public class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    private Activity activity;
    private List<KeyboardListener> listeners;

    /**
     * State starts unknown, so the first layout pass always reports either shown or hidden.
     */
    private final int STATE_UNKNOWN = -1;
    private final int STATE_OPEN = 1;
    private final int STATE_CLOSED = 2;

    private int keyboardState = STATE_UNKNOWN;

    public KeyboardLayoutListener(Activity activity) {
        this.activity = activity;
        this.listeners = new ArrayList<>();
    }

    private void notifyKeyboardHidden() {
        List<KeyboardListener> list = this.listeners;

        if (list == null) {
            return;
        }

        // Iterates over a copy, so a listener that unregisters itself inside the callback does not
        // change the list being walked.
        Iterator<KeyboardListener> iterator = new ArrayList<>(list).iterator();

        while (iterator.hasNext()) {
            KeyboardListener listener = iterator.next();
            listener.onKeyboardHidden();
        }

    }

    private void notifyKeyboardShown() {
        List<KeyboardListener> list = this.listeners;

        if (list == null) {
            return;
        }

        Iterator<KeyboardListener> iterator = new ArrayList<>(list).iterator();

        while (iterator.hasNext()) {
            KeyboardListener listener = iterator.next();
            listener.onKeyboardShown();
        }

    }

    public void addListener(Object listener) {
        // Only KeyboardListener objects are kept; nothing is added once release has set the list
        // to null.
        if (this.listeners != null) {
            if (listener instanceof KeyboardListener) {
                this.listeners.add((KeyboardListener) listener);
            }

        }
    }

    public boolean hasNoListeners() {
        List<KeyboardListener> l = this.listeners;
        return l == null ? true : l.isEmpty();
    }

    public void release() {
        this.keyboardState = STATE_UNKNOWN;
        this.activity = null;
        this.listeners.clear();
        this.listeners = null;
    }

    public void removeListener(Object listener) {
        if (this.listeners == null) {
            return;
        }

        // Removes the first equal entry; an object that was never added leaves the list unchanged.
        this.listeners.remove(listener);
    }

    @Override
    public void onGlobalLayout() {
        if (this.activity == null) {
            return;
        }

        Rect r = new Rect();
        this.activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        int screenHeight = KeyboardEventBus.getInstance().getScreenHeight(this.activity);
        // Example: screen 2000, status bar 80 and visible frame 1100 give 820, which is at least
        // 2000 / 3 = 666, so the keyboard counts as shown. With a frame of 1920 the difference is
        // 0, so it counts as hidden.
        int heightDifference = screenHeight - KeyboardEventBus.getInstance().getStatusBarHeight(this.activity) - r.height();
        // 被遮挡的高度达到屏幕高度的三分之一时视为键盘已弹出
        boolean isKeyboardShown = heightDifference >= screenHeight / 3;

        // Notifies only from the unknown state or when the measured state differs from the stored
        // one, so repeated layouts with the keyboard open fire onKeyboardShown once.
        if (this.keyboardState == STATE_UNKNOWN || isKeyboardShown && this.keyboardState == STATE_CLOSED || !isKeyboardShown && this.keyboardState == STATE_OPEN) {
            if (isKeyboardShown) {
                this.keyboardState = STATE_OPEN;
                this.notifyKeyboardShown();
            } else {
                this.keyboardState = STATE_CLOSED;
                this.notifyKeyboardHidden();
            }
        }

    }

}
