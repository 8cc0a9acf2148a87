/*
 * Binds the anchor medal list layout to typed fields: an empty-state ViewStub and a RecyclerView,
 * held next to the ConstraintLayout root. Both inflate overloads build the layout and pass its
 * root to bind. bind looks up each child by id and wraps them all in one binding object. If either
 * child is missing, bind throws a NullPointerException naming that id, so a layout edit that drops
 * or renames a view fails as soon as the layout is bound.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class AnchorMedalListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ViewStub medalEmptyStub;

    @NonNull
    public final RecyclerView medalList;

    private AnchorMedalListBinding(@NonNull ConstraintLayout rootView,
            @NonNull ViewStub medalEmptyStub, @NonNull RecyclerView medalList) {
        this.rootView = rootView;
        this.medalEmptyStub = medalEmptyStub;
        this.medalList = medalList;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AnchorMedalListBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching, so the root comes back detached and without
        // parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AnchorMedalListBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false still lets the inflater use parent to build the
        // root's layout params; attaching, when requested, is done separately so both paths end in
        // the same bind call.
        View root = inflater.inflate(R.layout.fragmen_live_anchor_medal_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AnchorMedalListBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out of this labeled block while id still holds the id that
        // failed, so the message below names the first missing view; only a complete set of views
        // reaches the return.
        missingId: {
            id = R.id.medal_empty_view_stub;
            ViewStub medalEmptyStub = ViewBindings.findChildViewById(rootView, id);
            if (medalEmptyStub == null) {
                break missingId;
            }

            id = R.id.rcv_anchor_medal;
            RecyclerView medalList = ViewBindings.findChildViewById(rootView, id);
            if (medalList == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a ConstraintLayout, matching the declared
            // root field type.
            return new AnchorMedalListBinding((ConstraintLayout) rootView, medalEmptyStub,
                    medalList);
        }
        // getResourceName turns the failed numeric id into its full resource name for the message,
        // e.g. package:id/rcv_anchor_medal.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
