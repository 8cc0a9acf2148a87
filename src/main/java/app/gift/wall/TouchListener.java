/*
 * Listener that takes one MotionEvent, declared as never null.
 */
package app.gift.wall;

import android.view.MotionEvent;

import org.jetbrains.annotations.NotNull;

public interface TouchListener {
    void onTouchEvent(@NotNull MotionEvent event);
}
