/*
 * Holds the views of the pop_window layout: a LinearLayout root with three TextViews and three
 * plain Views. inflate creates the tree and passes its root to bind. bind resolves the six
 * children by id in a fixed order, so a successful result never carries a null field. If any child
 * is missing, bind throws and names the first missing id.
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

public final class PopWindowBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView allQuestion;

    @NonNull
    public final TextView answered;

    /**
     * A plain View; only its id matters for the lookup. R.id.divider_1 is also bound by the pk
     * invitation layout, but each search stays inside its own root, so the two do not collide.
     */
    @NonNull
    public final View divider1;

    @NonNull
    public final View divider2;

    /**
     * A plain View under fix_view; the mic list popup layout uses the same id, which is safe
     * because each lookup is scoped to its own root.
     */
    @NonNull
    public final View fixView;

    @NonNull
    public final TextView unanswered;

    private PopWindowBinding(
            @NonNull LinearLayout rootView,
            @NonNull TextView allQuestion,
            @NonNull TextView answered,
            @NonNull View divider1,
            @NonNull View divider2,
            @NonNull View fixView,
            @NonNull TextView unanswered
    ) {
        this.rootView = rootView;
        this.allQuestion = allQuestion;
        this.answered = answered;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.fixView = fixView;
        this.unanswered = unanswered;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopWindowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopWindowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false returns the LinearLayout root itself, so the optional parent only
        // provides layout params. A true attachToParent then adds the root by hand and needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.pop_window, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopWindowBinding bind(@NonNull View rootView) {
        // Each lookup keeps its id so the first missing view can be reported below.
        int id;
        missingId: {
            // The order matters only for error reporting. If answered and unanswered are both
            // absent, the message names answered, because the block stops at the first null.
            id = R.id.all_question;
            TextView allQuestion = ViewBindings.findChildViewById(rootView, id);
            if (allQuestion == null) {
                break missingId;
            }

            id = R.id.answered;
            TextView answered = ViewBindings.findChildViewById(rootView, id);
            if (answered == null) {
                break missingId;
            }

            id = R.id.divider_1;
            View divider1 = ViewBindings.findChildViewById(rootView, id);
            if (divider1 == null) {
                break missingId;
            }

            id = R.id.divider_2;
            View divider2 = ViewBindings.findChildViewById(rootView, id);
            if (divider2 == null) {
                break missingId;
            }

            id = R.id.fix_view;
            View fixView = ViewBindings.findChildViewById(rootView, id);
            if (fixView == null) {
                break missingId;
            }

            id = R.id.unanswered;
            TextView unanswered = ViewBindings.findChildViewById(rootView, id);
            if (unanswered == null) {
                break missingId;
            }

            // A root that is not a LinearLayout fails this cast with ClassCastException, even when
            // all six children were found.
            return new PopWindowBinding((LinearLayout) rootView, allQuestion, answered, divider1,
                    divider2, fixView, unanswered);
        }
        // Reached only by a break; id still holds the failed lookup, which getResources resolves
        // to a readable name for the exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
