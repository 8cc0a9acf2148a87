/*
 * Single-method supplier of a View that may be null, so callers must handle its absence.
 */
package app.ui.holder;

import android.view.View;

import org.jetbrains.annotations.Nullable;

public interface ViewProvider {
    @Nullable View getView();
}
