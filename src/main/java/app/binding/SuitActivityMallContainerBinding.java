/*
 * Wraps suit_activity_mall_container, whose FrameLayout root is exposed both by getRoot() and as
 * rootLayout. No child views are looked up.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.collect.R;

public final class SuitActivityMallContainerBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Holds the same object as rootView.
     */
    @NonNull
    public final FrameLayout rootLayout;

    private SuitActivityMallContainerBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout rootLayout) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SuitActivityMallContainerBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent leaves the view detached with its XML layout attributes unresolved.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SuitActivityMallContainerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.suit_activity_mall_container, parent, false);
        if (attachToParent) {
            // A true attachToParent needs a non-null parent, or addView throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SuitActivityMallContainerBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a FrameLayout throws ClassCastException here.
        FrameLayout rootLayout = (FrameLayout) rootView;

        return new SuitActivityMallContainerBinding((FrameLayout) rootView, rootLayout);
    }
}
