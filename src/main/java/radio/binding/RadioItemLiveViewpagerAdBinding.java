/*
 * Wraps a layout whose root is a FrameLayout and which exposes no child views, so the binding
 * holds only the root. inflate builds the tree from the layout resource and hands it to bind,
 * which checks for null and casts the root.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.radio.R;

public final class RadioItemLiveViewpagerAdBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private RadioItemLiveViewpagerAdBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RadioItemLiveViewpagerAdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RadioItemLiveViewpagerAdBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.radio_item_live_viewpager_ad, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RadioItemLiveViewpagerAdBinding bind(@NonNull View rootView) {
        // The check is explicit because casting null succeeds, so without it a null root would
        // yield a binding whose getRoot returns null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // This cast throws a ClassCastException if the root is not a FrameLayout.
        return new RadioItemLiveViewpagerAdBinding((FrameLayout) rootView);
    }
}
