/*
 * Floating view that inflates a layout into itself and lets callers change the image shown in its
 * icon view.
 */
package skin.support.ui_module.floating;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.solrino.common.R;

/**
 * Description: 默认FloatingView
 */
public class EnFloatingView extends FloatingMagnetView {
    private final ImageView iconView;

    public EnFloatingView(@NonNull Context context) {
        this(context, R.layout.dev_layout_floating_default_view);
    }

    public EnFloatingView(@NonNull Context context, @LayoutRes int id) {
        super(context, null);
        // Inflating with this as root attaches the layout's children here, so the lookup below can
        // find R.id.icon. Any layout passed in must contain that id for setIconImage to work.
        FrameLayout.inflate(context, id, this);
        iconView = findViewById(R.id.icon);
    }

    public void setIconImage(@DrawableRes int resId) {
        iconView.setImageResource(resId);
    }
}
