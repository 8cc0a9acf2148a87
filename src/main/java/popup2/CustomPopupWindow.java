/*
 * A PopupWindow subclass whose only constructor forwards content view, size and focusability to
 * the platform constructor unchanged.
 */
package popup2;

import android.view.View;
import android.widget.PopupWindow;

import org.jetbrains.annotations.Nullable;

public final class CustomPopupWindow extends PopupWindow {
    public CustomPopupWindow(@Nullable View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
    }
}
