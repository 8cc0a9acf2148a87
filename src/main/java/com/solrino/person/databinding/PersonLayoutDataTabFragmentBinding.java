/*
 * Binds a layout whose root view is itself a RecyclerView, so bind needs no child lookup and the
 * binding's root and its recyclerView field are the same object.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.solrino.person.R;

public final class PersonLayoutDataTabFragmentBinding implements ViewBinding {
    @NonNull
    private final RecyclerView rootView;

    @NonNull
    public final RecyclerView recyclerView;

    private PersonLayoutDataTabFragmentBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static PersonLayoutDataTabFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PersonLayoutDataTabFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params; when attachToParent is true it must be non-null for
        // the addView below.
        View root = inflater.inflate(R.layout.person_layout_data_tab_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return PersonLayoutDataTabFragmentBinding.bind(root);
    }

    @NonNull
    public static PersonLayoutDataTabFragmentBinding bind(@NonNull View rootView) {
        // Checked explicitly because @NonNull is not enforced at runtime.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast throws ClassCastException if the root is not a RecyclerView; the same reference
        // is then passed for both constructor arguments.
        RecyclerView recyclerView = (RecyclerView) rootView;

        return new PersonLayoutDataTabFragmentBinding((RecyclerView) rootView, recyclerView);
    }
}
