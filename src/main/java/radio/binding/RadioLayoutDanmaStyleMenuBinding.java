/*
 * Wraps a layout whose root is itself the menu view, so the root and the single exposed field are
 * the same object. inflate creates it from the layout resource and passes it to bind, which casts
 * the root instead of searching for a child.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.radio.R;
import com.solrino.radio.play.danmaku.DanmaStyleMenuView;

public final class RadioLayoutDanmaStyleMenuBinding implements ViewBinding {
    @NonNull
    private final DanmaStyleMenuView rootView;

    /**
     * The same reference as rootView, because bind passes one cast view for both.
     */
    @NonNull
    public final DanmaStyleMenuView danmaStyleMenu;

    private RadioLayoutDanmaStyleMenuBinding(@NonNull DanmaStyleMenuView rootView,
            @NonNull DanmaStyleMenuView danmaStyleMenu) {
        this.rootView = rootView;
        this.danmaStyleMenu = danmaStyleMenu;
    }

    @Override
    @NonNull
    public DanmaStyleMenuView getRoot() {
        return rootView;
    }

    @NonNull
    public static RadioLayoutDanmaStyleMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RadioLayoutDanmaStyleMenuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.radio_layout_danma_style_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RadioLayoutDanmaStyleMenuBinding bind(@NonNull View rootView) {
        // The check is explicit because casting null succeeds, so a null root would otherwise give
        // a binding whose two fields are both null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root must be a DanmaStyleMenuView; any other root fails this cast with a
        // ClassCastException.
        DanmaStyleMenuView danmaStyleMenu = (DanmaStyleMenuView) rootView;
        return new RadioLayoutDanmaStyleMenuBinding(danmaStyleMenu, danmaStyleMenu);
    }
}
