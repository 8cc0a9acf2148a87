/*
 * Binds the radio_tab_raido_play_bottom_text layout to typed fields: a lottery image, a red dot
 * view, two spaces and a title text under a ConstraintLayout root. Either inflate overload creates
 * the layout and hands its root to bind. bind looks up each child by ID and builds the binding
 * only when all five are found. Otherwise it throws, naming the first missing ID.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.radio.R;

public final class BottomTextBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivLottery;

    @NonNull
    public final View redDotView;

    @NonNull
    public final Space leftSpace;

    @NonNull
    public final Space rightSpace;

    @NonNull
    public final TextView titleText;

    private BottomTextBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivLottery,
            @NonNull View redDotView, @NonNull Space leftSpace, @NonNull Space rightSpace,
            @NonNull TextView titleText) {
        this.rootView = rootView;
        this.ivLottery = ivLottery;
        this.redDotView = redDotView;
        this.leftSpace = leftSpace;
        this.rightSpace = rightSpace;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params for parent
        // from the layout's root attributes without adding the view. The add happens below only
        // when asked, so parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.radio_tab_raido_play_bottom_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomTextBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so when a lookup fails and the block is left, it still
        // holds the ID of that view. For example, if iv_red_dot is absent, the lookups stop there,
        // the later ones never run, and the message names iv_red_dot.
        int id;
        missingId: {
            id = R.id.iv_lottery;
            ImageView ivLottery = ViewBindings.findChildViewById(rootView, id);
            if (ivLottery == null) {
                break missingId;
            }

            id = R.id.iv_red_dot;
            View redDotView = ViewBindings.findChildViewById(rootView, id);
            if (redDotView == null) {
                break missingId;
            }

            id = R.id.left_space;
            Space leftSpace = ViewBindings.findChildViewById(rootView, id);
            if (leftSpace == null) {
                break missingId;
            }

            id = R.id.right_space;
            Space rightSpace = ViewBindings.findChildViewById(rootView, id);
            if (rightSpace == null) {
                break missingId;
            }

            // The title is found by the platform ID android.R.id.text1, not by an ID from the
            // app's own R class.
            id = android.R.id.text1;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a ConstraintLayout; any other root class
            // fails here with ClassCastException.
            return new BottomTextBinding((ConstraintLayout) rootView, ivLottery, redDotView, leftSpace, rightSpace,
                    titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
