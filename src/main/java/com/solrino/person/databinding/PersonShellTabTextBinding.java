/*
 * Holds the person_shell_tab_text layout, made of one TextView that serves as both the root and
 * the text field. The inflate overloads create it from that layout and hand it to bind, which
 * rejects null and casts it without any child searches.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.person.R;

public final class PersonShellTabTextBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    /**
     * Refers to the root view itself; there is no separate child.
     */
    @NonNull
    public final TextView text;

    private PersonShellTabTextBinding(@NonNull TextView rootView, @NonNull TextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static PersonShellTabTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PersonShellTabTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.person_shell_tab_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PersonShellTabTextBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any class other than TextView fails here with ClassCastException.
        TextView text = (TextView) rootView;

        return new PersonShellTabTextBinding((TextView) rootView, text);
    }
}
