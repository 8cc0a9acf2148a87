package com.solrino.base.utils.app;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 键盘高度监听：监听 Activity 可见区域的变化，把被遮挡的高度和键盘是否弹出告诉监听者。
 * <p>
 * The covered height is the decor view's height below the visible frame; the keyboard counts as
 * shown when it covers a third of the screen or more, as keyboard.KeyboardLayoutListener judges
 * it. While the keyboard is hidden the height is the bar inset below the visible frame.
 */
public final class KeyboardHeightHelper {

    private KeyboardHeightHelper() {
    }

    public interface KeyboardHeightListener {
        void onKeyboardHeightChanged(int height, boolean isShowing);
    }

    /**
     * Tells the listener of each change of the covered height; the first layout pass always
     * reports.
     */
    public static void register(Activity activity, KeyboardHeightListener listener) {
        if (activity == null || listener == null) {
            return;
        }
        final View decorView = activity.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private int lastHeight = -1;

            @Override
            public void onGlobalLayout() {
                Rect visible = new Rect();
                decorView.getWindowVisibleDisplayFrame(visible);
                int screenHeight = decorView.getHeight();
                int height = Math.max(0, screenHeight - visible.bottom);
                if (height == lastHeight) {
                    return;
                }
                lastHeight = height;
                listener.onKeyboardHeightChanged(height, height > 0 && height >= screenHeight / 3);
            }
        });
    }
}
