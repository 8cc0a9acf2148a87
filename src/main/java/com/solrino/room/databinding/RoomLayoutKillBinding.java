package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

/**
 * A view binding class for the view file {@code room_layout_kill.xml}.
 */
public final class RoomLayoutKillBinding implements ViewBinding {
    /**
     * Root is the parent passed to inflate, not a view from the layout. It is typed View because
     * any container is accepted.
     */
    @NonNull
    private final View root;
    /**
     * The referenced view will have the ID of {@code @+id/difference_tv}.
     */
    @NonNull
    public final TextView differenceTv;
    /**
     * The referenced view will have the ID of {@code @+id/leading_state}.
     */
    @NonNull
    public final TextView leadingState;
    /**
     * The referenced view will have the ID of {@code @+id/score_tv}.
     */
    @NonNull
    public final TextView scoreTv;

    private RoomLayoutKillBinding(@NonNull View root, @NonNull TextView differenceTv,
            @NonNull TextView leadingState, @NonNull TextView scoreTv) {
        this.root = root;
        this.differenceTv = differenceTv;
        this.leadingState = leadingState;
        this.scoreTv = scoreTv;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    /**
     * Only a parent-taking inflate exists. The layout's views go straight into the given parent,
     * and the binding wraps that parent.
     */
    @NonNull
    public static RoomLayoutKillBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // @NonNull is only an annotation, so a null parent is rejected here explicitly.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Two-argument inflate attaches to the parent. If the parent already holds views with
        // these IDs, bind may return those instead.
        inflater.inflate(R.layout.room_layout_kill, parent);
        return bind(parent);
    }

    @NonNull
    public static RoomLayoutKillBinding bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first view that is not found.
        int id;
        missingId: {
            id = R.id.difference_tv;
            TextView differenceTv = ViewBindings.findChildViewById(rootView, id);
            if (differenceTv == null) {
                break missingId;
            }

            id = R.id.leading_state;
            TextView leadingState = ViewBindings.findChildViewById(rootView, id);
            if (leadingState == null) {
                break missingId;
            }

            id = R.id.score_tv;
            TextView scoreTv = ViewBindings.findChildViewById(rootView, id);
            if (scoreTv == null) {
                break missingId;
            }

            // No cast here, so any View root is accepted as long as the three text views are found
            // below it.
            return new RoomLayoutKillBinding(rootView, differenceTv, leadingState, scoreTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
