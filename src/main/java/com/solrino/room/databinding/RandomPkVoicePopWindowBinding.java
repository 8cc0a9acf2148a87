/*
 * Wraps a pop-up layout whose root is a ConstraintLayout and exposes its single arrow ImageView.
 * Both inflate methods end in bind, and bind can also be handed a root that was inflated
 * elsewhere. bind looks the arrow up by ID and either returns a binding or throws at once when the
 * arrow is absent.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

/**
 * A view binding class for the view file {@code random_pk_voice_pop_window.xml}.
 */
public final class RandomPkVoicePopWindowBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;
    /**
     * The referenced view will have the ID of {@code @+id/iv_arrow}.
     */
    @NonNull
    public final ImageView ivArrow;

    /**
     * Private, so an instance only comes from bind, after the arrow view has been found.
     */
    private RandomPkVoicePopWindowBinding(@NonNull ConstraintLayout root,
            @NonNull ImageView ivArrow) {
        this.root = root;
        this.ivArrow = ivArrow;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static RandomPkVoicePopWindowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RandomPkVoicePopWindowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach set to false, so parent only supplies layout parameters; attaching
        // happens by hand below, which means bind always receives the layout's own root.
        View root = inflater.inflate(R.layout.random_pk_voice_pop_window, parent, false);
        // A true flag with a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RandomPkVoicePopWindowBinding bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first view that is not found.
        int id;
        missingId: {
            id = R.id.iv_arrow;
            ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivArrow == null) {
                break missingId;
            }

            // The cast requires the layout root to be a ConstraintLayout; any other root type
            // throws ClassCastException here.
            return new RandomPkVoicePopWindowBinding((ConstraintLayout) rootView, ivArrow);
        }
        // id still holds the last ID tried, which is the missing one, so the message names that
        // view's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
