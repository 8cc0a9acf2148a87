/*
 * Binds five required children of a ConstraintLayout-rooted layout: a ConstraintLayout, two plain
 * Views, a UxinRecyclerView and a SwipeToLoadLayout. inflate builds the tree and forwards its root
 * to bind. bind resolves each child by ID in order and returns the binding only when every one is
 * found; otherwise it throws a NullPointerException naming the missing ID.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.recyclerview.UxinRecyclerView;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout;
import com.solrino.room.R;

public final class FragmentVirtualBoyFriendBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout skeleton;

    /**
     * Typed as plain View, so callers needing a more specific type must cast it themselves.
     */
    @NonNull
    public final View swipeLoadMoreFooter;

    /**
     * Also a plain View; bind checks only that the ID exists, not its class.
     */
    @NonNull
    public final View swipeRefreshHeader;

    @NonNull
    public final UxinRecyclerView swipeTarget;

    @NonNull
    public final SwipeToLoadLayout swipeToLoadLayout;

    private FragmentVirtualBoyFriendBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout skeleton, @NonNull View swipeLoadMoreFooter,
            @NonNull View swipeRefreshHeader, @NonNull UxinRecyclerView swipeTarget,
            @NonNull SwipeToLoadLayout swipeToLoadLayout) {
        this.rootView = rootView;
        this.skeleton = skeleton;
        this.swipeLoadMoreFooter = swipeLoadMoreFooter;
        this.swipeRefreshHeader = swipeRefreshHeader;
        this.swipeTarget = swipeTarget;
        this.swipeToLoadLayout = swipeToLoadLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentVirtualBoyFriendBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and does not attach, leaving placement to the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentVirtualBoyFriendBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the returned view as the layout root; when attachToParent is
        // true, parent must be non-null for the add below.
        View root = inflater.inflate(R.layout.fragment_virtual_boy_friend_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentVirtualBoyFriendBinding bind(@NonNull View rootView) {
        // id keeps the last looked-up ID so a missing view can be named in the error.
        int id;
        // The order of lookups decides which ID is reported when several are missing: the earliest
        // in this sequence wins.
        missingId: {
            id = R.id.skeleton;
            ConstraintLayout skeleton = ViewBindings.findChildViewById(rootView, id);
            if (skeleton == null) {
                break missingId;
            }

            id = R.id.swipe_load_more_footer;
            View swipeLoadMoreFooter = ViewBindings.findChildViewById(rootView, id);
            if (swipeLoadMoreFooter == null) {
                break missingId;
            }

            id = R.id.swipe_refresh_header;
            View swipeRefreshHeader = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefreshHeader == null) {
                break missingId;
            }

            id = R.id.swipe_target;
            UxinRecyclerView swipeTarget = ViewBindings.findChildViewById(rootView, id);
            if (swipeTarget == null) {
                break missingId;
            }

            // This ID is camel case while the others are snake case; the lookup needs the layout
            // to use exactly this name.
            id = R.id.swipeToLoadLayout;
            SwipeToLoadLayout swipeToLoadLayout = ViewBindings.findChildViewById(rootView, id);
            if (swipeToLoadLayout == null) {
                break missingId;
            }

            // The root is cast only after all five lookups succeed, so a root of another type
            // throws ClassCastException here rather than the missing-view error.
            return new FragmentVirtualBoyFriendBinding((ConstraintLayout) rootView, skeleton,
                    swipeLoadMoreFooter, swipeRefreshHeader, swipeTarget, swipeToLoadLayout);
        }
        // Converts the failing ID into its resource name so the exception says which view the
        // layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
