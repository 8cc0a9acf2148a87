/*
 * Binds the pop_window_drama layout: a ConstraintLayout root holding one required RecyclerView.
 * inflate creates the tree and passes its root to bind. bind finds the list by id and either wraps
 * it or throws, naming rl_bg_select_list.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class PopWindowDramaBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Only located by bind. The adapter and layout manager are not set here, so the caller must
     * supply both before the list can show rows.
     */
    @NonNull
    public final RecyclerView rlBgSelectList;

    private PopWindowDramaBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView rlBgSelectList) {
        this.rootView = rootView;
        this.rlBgSelectList = rlBgSelectList;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopWindowDramaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopWindowDramaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only lends layout params; attaching happens below, so a true attachToParent
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.pop_window_drama, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopWindowDramaBinding bind(@NonNull View rootView) {
        // Each lookup keeps its id so the first missing view can be reported below.
        int id;
        missingId: {
            id = R.id.rl_bg_select_list;
            RecyclerView rlBgSelectList = ViewBindings.findChildViewById(rootView, id);
            if (rlBgSelectList == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout fails this cast with ClassCastException.
            return new PopWindowDramaBinding((ConstraintLayout) rootView, rlBgSelectList);
        }
        // Reached only when the single lookup returned null; id then holds R.id.rl_bg_select_list.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
