package skin.support.ui_module.floating;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;

/**
 * The floating window's builder: the view or layout it shows, its params and icon, its magnet
 * listener, edge snapping and dragging, and where it is attached (an activity's content or a
 * layout). FloatingWindowManager is the one implementation.
 */
public interface FloatingWindowBuilder {

    FloatingWindowBuilder setView(FloatingMagnetView magnetView);

    FloatingWindowBuilder setLayoutRes(@LayoutRes int layoutRes);

    FloatingWindowBuilder setLayoutParams(ViewGroup.LayoutParams layoutParams);

    FloatingWindowBuilder setIconRes(@DrawableRes int iconRes);

    FloatingWindowBuilder setMagnetListener(FloatingMagnetListener magnetViewListener);

    FloatingWindowBuilder setAutoMoveToEdge(boolean enable);

    FloatingWindowBuilder setDraggable(boolean draggable);

    FloatingWindowBuilder attachToActivity(Activity activity);

    FloatingWindowBuilder removeFromActivity(Activity activity);

    FloatingWindowBuilder attachToLayout(FrameLayout parent);

    FloatingWindowBuilder removeFromLayout(FrameLayout parent);

    FloatingWindowBuilder show();

    FloatingMagnetView getView();

    FloatingWindowBuilder remove();
}
