/*
 * Callback invoked when a load finishes; the listener passed in may be null.
 */
package app.callback;

import org.jetbrains.annotations.Nullable;

public interface LoadCallback {
    void onComplete(@Nullable ResultListener listener);
}
