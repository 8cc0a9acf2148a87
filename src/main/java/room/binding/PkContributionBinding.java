/*
 * Binds a contribution view made of three ShapeableImageView avatars, three border views and two
 * crown images inside a ConstraintLayout root. inflate produces the tree and passes it to bind,
 * which looks up eight child ids in order, reuses the root as contentLayout and builds the binding
 * only when every lookup succeeds. The first missing id is named in a NullPointerException.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.room.R;

/**
 * View Binding
 * Layout ID：R.layout.live_layout_pk_contribution_view
 */
public final class PkContributionBinding implements ViewBinding {

    /**
     * The layout root; getRoot returns it, and contentLayout refers to the same object.
     */
    @NonNull
    private final ConstraintLayout root;

    /**
     * The three avatar slots are separate fields, so code that updates all of them has to address
     * each one by name.
     */
    @NonNull
    public final ShapeableImageView avatar1;

    @NonNull
    public final ShapeableImageView avatar2;

    @NonNull
    public final ShapeableImageView avatar3;

    /**
     * Not looked up by id: bind assigns the cast root here.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ImageView crownLeft;

    @NonNull
    public final ImageView crownRight;

    /**
     * The borders are typed as plain View, so only View methods are available on them without a
     * cast.
     */
    @NonNull
    public final View viewBorder1;

    @NonNull
    public final View viewBorder2;

    @NonNull
    public final View viewBorder3;

    private PkContributionBinding(@NonNull ConstraintLayout root,
            @NonNull ShapeableImageView avatar1,
            @NonNull ShapeableImageView avatar2,
            @NonNull ShapeableImageView avatar3,
            @NonNull ConstraintLayout contentLayout,
            @NonNull ImageView crownLeft,
            @NonNull ImageView crownRight,
            @NonNull View viewBorder1,
            @NonNull View viewBorder2,
            @NonNull View viewBorder3) {
        this.root = root;
        this.avatar1 = avatar1;
        this.avatar2 = avatar2;
        this.avatar3 = avatar3;
        this.contentLayout = contentLayout;
        this.crownLeft = crownLeft;
        this.crownRight = crownRight;
        this.viewBorder1 = viewBorder1;
        this.viewBorder2 = viewBorder2;
        this.viewBorder3 = viewBorder3;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
    
    @NonNull
    public static PkContributionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PkContributionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so the parent only supplies layout params; attaching is done below
        // when requested.
        View root = inflater.inflate(R.layout.live_layout_pk_contribution_view, parent, false);
        // A true attachToParent needs a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PkContributionBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; a missing one jumps to the error below.
        int id;
        // If civ_1 and civ_2 are found but civ_3 is not, the break leaves id equal to R.id.civ_3
        // and the crown and border ids are never looked up.
        missingId: {
            id = R.id.civ_1;
            ShapeableImageView avatar1 = ViewBindings.findChildViewById(rootView, id);
            if (avatar1 == null) {
                break missingId;
            }

            id = R.id.civ_2;
            ShapeableImageView avatar2 = ViewBindings.findChildViewById(rootView, id);
            if (avatar2 == null) {
                break missingId;
            }

            id = R.id.civ_3;
            ShapeableImageView avatar3 = ViewBindings.findChildViewById(rootView, id);
            if (avatar3 == null) {
                break missingId;
            }

            // The cast root is reused instead of a lookup, so this step cannot break to the error
            // and leaves id unchanged; a root of another type throws ClassCastException.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            id = R.id.iv_crown_left;
            ImageView crownLeft = ViewBindings.findChildViewById(rootView, id);
            if (crownLeft == null) {
                break missingId;
            }

            id = R.id.iv_crown_right;
            ImageView crownRight = ViewBindings.findChildViewById(rootView, id);
            if (crownRight == null) {
                break missingId;
            }

            id = R.id.view_border_1;
            View viewBorder1 = ViewBindings.findChildViewById(rootView, id);
            if (viewBorder1 == null) {
                break missingId;
            }

            id = R.id.view_border_2;
            View viewBorder2 = ViewBindings.findChildViewById(rootView, id);
            if (viewBorder2 == null) {
                break missingId;
            }

            id = R.id.view_border_3;
            View viewBorder3 = ViewBindings.findChildViewById(rootView, id);
            if (viewBorder3 == null) {
                break missingId;
            }

            // The root is cast again and contentLayout passes the same reference, so both fields
            // hold one object.
            return new PkContributionBinding((ConstraintLayout) rootView, avatar1, avatar2, avatar3,
                    contentLayout, crownLeft, crownRight, viewBorder1, viewBorder2, viewBorder3);
        }
        // Builds the message from the resource name of the first id not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
