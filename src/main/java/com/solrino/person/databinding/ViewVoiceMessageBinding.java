/*
 * Binds view_voice_message, whose LinearLayout root is the only view exposed. There are no child
 * fields, so bind just checks and casts the root.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.person.R;

public final class ViewVoiceMessageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private ViewVoiceMessageBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewVoiceMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewVoiceMessageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent is used only for layout params here. With attachToParent true it must be
        // non-null, because addView is called on it directly.
        View root = inflater.inflate(R.layout.view_voice_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewVoiceMessageBinding bind(@NonNull View rootView) {
        // With no child lookups that could fail, this explicit check is the only guard against a
        // null root before the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ViewVoiceMessageBinding((LinearLayout) rootView);
    }
}
