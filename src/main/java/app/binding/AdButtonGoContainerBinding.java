/*
 * Wraps a layout whose root is itself an AdGoButtonView, and exposes that one view both as the
 * root and as goButton. Callers either inflate the layout through the static inflate overloads or
 * wrap an existing view with bind. Both paths end in bind, which performs the cast.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.collect.R;
import com.solrino.collect.ad.view.AdGoButtonView;

public final class AdButtonGoContainerBinding implements ViewBinding {
    @NonNull
    private final AdGoButtonView rootView;

    @NonNull
    public final AdGoButtonView goButton;

    private AdButtonGoContainerBinding(@NonNull AdGoButtonView rootView, @NonNull AdGoButtonView goButton) {
        this.rootView = rootView;
        this.goButton = goButton;
    }

    @Override
    @NonNull
    public AdGoButtonView getRoot() {
        return rootView;
    }

    @NonNull
    public static AdButtonGoContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdButtonGoContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater build layout params for parent
        // without adding the view. The addView below does the attaching, so parent must be
        // non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.ad_layout_button_go_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdButtonGoContainerBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        AdGoButtonView view = (AdGoButtonView) rootView;
        return new AdButtonGoContainerBinding(view, view);
    }
}
