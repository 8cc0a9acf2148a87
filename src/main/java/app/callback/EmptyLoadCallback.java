/*
 * Completes at once without loading, reporting failure and a null map to any non-null listener.
 */
package app.callback;

import org.jetbrains.annotations.Nullable;

public final class EmptyLoadCallback implements LoadCallback {
  @Override
  public void onComplete(@Nullable ResultListener onResultListener) {
    if (onResultListener != null) {
      onResultListener.onResult(false, null);
    }

  }
}
