/*
 * Binds the include_play_progress_forplayback layout, a LinearLayout holding two TextViews, to
 * typed fields. Inflation runs through the inflate overloads into bind. bind finds
 * tv_current_player_position and tv_total_player_position, and throws naming whichever is missing
 * first. The container field holds the root itself, so container and getRoot() return the same
 * object.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class IncludePlayProgressForplaybackBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Not a separate child: bind assigns the root view here.
     */
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView currentPosition;

    @NonNull
    public final TextView totalPosition;

    private IncludePlayProgressForplaybackBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout container, @NonNull TextView currentPosition,
            @NonNull TextView totalPosition) {
        this.rootView = rootView;
        this.container = container;
        this.currentPosition = currentPosition;
        this.totalPosition = totalPosition;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludePlayProgressForplaybackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludePlayProgressForplaybackBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching happens only through addView below, so the root is added at most once; a
        // non-null parent is needed when attachToParent is true.
        View root = inflater.inflate(R.layout.include_play_progress_forplayback, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludePlayProgressForplaybackBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            // The cast comes before any lookup, so a root that is not a LinearLayout fails with
            // ClassCastException even if both text views exist.
            LinearLayout container = (LinearLayout) rootView;

            // The field name differs from the id: currentPosition comes from
            // tv_current_player_position, and that id is the name an error message would show.
            id = R.id.tv_current_player_position;
            TextView currentPosition = ViewBindings.findChildViewById(rootView, id);
            if (currentPosition == null) {
                break missingId;
            }

            id = R.id.tv_total_player_position;
            TextView totalPosition = ViewBindings.findChildViewById(rootView, id);
            if (totalPosition == null) {
                break missingId;
            }

            return new IncludePlayProgressForplaybackBinding((LinearLayout) rootView, container, currentPosition,
                    totalPosition);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
