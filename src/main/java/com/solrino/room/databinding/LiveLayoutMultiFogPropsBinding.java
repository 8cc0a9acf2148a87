/*
 * Binds the single ImageView of the live_layout_multi_fog_props layout. inflate adds the layout
 * into a required parent and binds that parent; bind either finds iv_fog_view and returns the
 * binding or throws an exception naming that ID.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

/**
 * Inflated from live_layout_multi_fog_props.xml
 */
public final class LiveLayoutMultiFogPropsBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final ImageView ivFogView;

    private LiveLayoutMultiFogPropsBinding(@NonNull View rootView, @NonNull ImageView ivFogView) {
        this.rootView = rootView;
        this.ivFogView = ivFogView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LiveLayoutMultiFogPropsBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Explicit null check so a null parent fails with the message "parent".
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Attaches into parent, so getRoot later returns parent itself rather than a new view.
        inflater.inflate(R.layout.live_layout_multi_fog_props, parent);
        return bind(parent);
    }

    @NonNull
    public static LiveLayoutMultiFogPropsBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.iv_fog_view;
            ImageView ivFogView = ViewBindings.findChildViewById(rootView, id);
            if (ivFogView != null) {
                return new LiveLayoutMultiFogPropsBinding(rootView, ivFogView);
            }
            break missingId;
        }
        // With only one lookup, the message can only name iv_fog_view.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
