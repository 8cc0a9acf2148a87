/*
 * Binds a layout whose root is itself a VirtualBoyfriendWidget. bind performs no child lookups: it
 * checks for null, casts the root once and stores that one object as both the private root and the
 * public widget field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.collect.R;
import com.solrino.collect.virtual.VirtualBoyfriendWidget;

/**
 * Classname: VirtualBoyfriendBinding
 */
public final class VirtualBoyfriendBinding implements ViewBinding {
    @NonNull
    private final VirtualBoyfriendWidget rootView;

    /**
     * This public handle to the root exists because rootView is private; it is the same object
     * getRoot returns.
     */
    @NonNull
    public final VirtualBoyfriendWidget widget;

    private VirtualBoyfriendBinding(@NonNull VirtualBoyfriendWidget rootView,
                                    @NonNull VirtualBoyfriendWidget widget) {
        this.rootView = rootView;
        this.widget = widget;
    }

    @Override
    @NonNull
    public VirtualBoyfriendWidget getRoot() {
        return rootView;
    }

    @NonNull
    public static VirtualBoyfriendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VirtualBoyfriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.vs_virtual_boyfriend_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VirtualBoyfriendBinding bind(@NonNull View rootView) {
        // The check is explicit because a cast of null would succeed and let a binding with null
        // fields be built.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Any other view type throws ClassCastException here.
        VirtualBoyfriendWidget widget = (VirtualBoyfriendWidget) rootView;

        return new VirtualBoyfriendBinding(widget, widget);
    }
}
