package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.collect.R;
import com.solrino.common.view.SkeletonRectView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Use the static factory methods to create new instances of this class.
 */
public final class SuitSkeletonMallBinding implements ViewBinding {
    /**
     * All view fields are final and assigned only by bind after every lookup has succeeded, so a
     * constructed binding never holds a null view.
     */
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final SkeletonRectView skeletonTab1;

    @NonNull
    public final SkeletonRectView skeletonTab2;

    @NonNull
    public final SkeletonRectView skeletonTab3;

    private SuitSkeletonMallBinding(@NonNull ConstraintLayout root, @NonNull SkeletonRectView skeletonTab1,
                                    @NonNull SkeletonRectView skeletonTab2,
                                    @NonNull SkeletonRectView skeletonTab3) {
        this.root = root;
        this.skeletonTab1 = skeletonTab1;
        this.skeletonTab2 = skeletonTab2;
        this.skeletonTab3 = skeletonTab3;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Inflates the layout without a parent.
     *
     * @param inflater The inflater used to inflate the layout.
     * @return The resulting view binding.
     */
    @NonNull
    public static SuitSkeletonMallBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout and adds it to {@code parent} when {@code attachToParent} is true.
     *
     * @param inflater  The inflater used to inflate the layout.
     * @param parent    The optional parent to be used for the inflated view hierarchy.
     * @param attachToParent Whether the inflated hierarchy should be attached to the parent.
     */
    @NonNull
    public static SuitSkeletonMallBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // The parent is passed only so the root gets layout params built for that parent. With
        // attach set to false the call returns the inflated root itself instead of the parent, and
        // bind needs that root.
        View root = inflater.inflate(R.layout.suit_skeleton_mall_outer, parent, false);
        // A true attachToParent with a null parent throws NullPointerException here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Use {@link #inflate(LayoutInflater)} or {@link #inflate(LayoutInflater, ViewGroup, boolean)}
     */
    @NonNull
    public static SuitSkeletonMallBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its id before searching, so after a failed search id still names the
        // missing view. The break skips construction and goes to the throw below. Lookups run in
        // this order, so only the first missing view is reported.
        missingId: {
            id = R.id.srv_tab_1;
            SkeletonRectView skeletonTab1 = ViewBindings.findChildViewById(rootView, id);
            if (skeletonTab1 == null) {
                break missingId;
            }

            id = R.id.srv_tab_2;
            SkeletonRectView skeletonTab2 = ViewBindings.findChildViewById(rootView, id);
            if (skeletonTab2 == null) {
                break missingId;
            }

            id = R.id.srv_tab_3;
            SkeletonRectView skeletonTab3 = ViewBindings.findChildViewById(rootView, id);
            if (skeletonTab3 == null) {
                break missingId;
            }

            // The inflated root must be a ConstraintLayout, or this cast throws
            // ClassCastException.
            return new SuitSkeletonMallBinding((ConstraintLayout) rootView, skeletonTab1,
                    skeletonTab2, skeletonTab3);
        }
        // getResourceName turns the numeric id into its resource name, which makes the message
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
