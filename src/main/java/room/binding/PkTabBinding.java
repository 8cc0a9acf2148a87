/*
 * Binds the PK tab layout: a ScrollFrameLayout, a PKAnchorSelectLayout and a ViewStub for the top
 * user area, held under a ConstraintLayout root. inflate produces the layout and calls bind, which
 * finds the three children by id in fixed order. bind throws a NullPointerException naming the
 * first id it cannot find.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.room.panel.pk.ScrollFrameLayout;
import com.solrino.room.pk.part.view.PKAnchorSelectLayout;

public final class PkTabBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Found by the fragment_container id, so a fragment placed into that container lands inside
     * this ScrollFrameLayout.
     */
    @NonNull
    public final ScrollFrameLayout scrollFrame;

    @NonNull
    public final PKAnchorSelectLayout pkAnchorSelect;

    /**
     * A ViewStub takes itself out of the hierarchy when inflated, so this reference stays valid as
     * an object but is no longer attached afterwards.
     */
    @NonNull
    public final ViewStub topUserStub;

    private PkTabBinding(@NonNull ConstraintLayout rootView, @NonNull ScrollFrameLayout scrollFrame,
            @NonNull PKAnchorSelectLayout pkAnchorSelect, @NonNull ViewStub topUserStub) {
        this.rootView = rootView;
        this.scrollFrame = scrollFrame;
        this.pkAnchorSelect = pkAnchorSelect;
        this.topUserStub = topUserStub;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PkTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PkTabBinding inflate(@NonNull LayoutInflater inflater,
                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent contributes layout params only; attaching is decided by attachToParent below.
        View root = inflater.inflate(R.layout.live_pk_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PkTabBinding bind(@NonNull View rootView) {
        int id;
        // fragment_container, pk_anchor_select and vsb_top_user are checked in that order; a break
        // leaves id at the one that failed.
        missingId: {
            id = R.id.fragment_container;
            ScrollFrameLayout scrollFrame = ViewBindings.findChildViewById(rootView, id);
            if (scrollFrame == null) {
                break missingId;
            }

            id = R.id.pk_anchor_select;
            PKAnchorSelectLayout pkAnchorSelect = ViewBindings.findChildViewById(rootView, id);
            if (pkAnchorSelect == null) {
                break missingId;
            }

            id = R.id.vsb_top_user;
            ViewStub topUserStub = ViewBindings.findChildViewById(rootView, id);
            if (topUserStub == null) {
                break missingId;
            }

            // The cast requires a ConstraintLayout root, matching the field type returned by
            // getRoot.
            return new PkTabBinding((ConstraintLayout) rootView, scrollFrame, pkAnchorSelect,
                    topUserStub);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
