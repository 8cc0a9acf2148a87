/*
 * Wraps the memorial list screen layout and exposes its main views as final fields: a title bar, a
 * pull-to-load container with header, footer and list, a count label and a deferred empty view.
 * Callers either call inflate, which builds the view tree from the layout resource and hands its
 * root to bind, or call bind on a tree they already have. bind looks up each required child by id
 * in a fixed order and throws as soon as one is absent. A returned instance therefore has all nine
 * view fields set.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.recyclerview.UxinRecyclerView;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout;
import com.solrino.radio.R;

public final class RadioActivityMemorialNoListBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts the view it is given to ConstraintLayout, so a root of any
     * other type fails there with a ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clTitle;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final View swipeLoadMoreFooter;

    @NonNull
    public final View swipeRefreshHeader;

    @NonNull
    public final UxinRecyclerView swipeTarget;

    @NonNull
    public final SwipeToLoadLayout swipeToLoadLayout;

    @NonNull
    public final TextView tvMemorialCount;

    @NonNull
    public final TextView tvTitle;

    /**
     * Holds the stub itself. Once a ViewStub is inflated it removes itself from the hierarchy, so
     * this field then refers to a detached view rather than to the layout it produced.
     */
    @NonNull
    public final ViewStub vsEmptyView;

    private RadioActivityMemorialNoListBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clTitle, @NonNull ImageView ivBack,
            @NonNull View swipeLoadMoreFooter, @NonNull View swipeRefreshHeader,
            @NonNull UxinRecyclerView swipeTarget, @NonNull SwipeToLoadLayout swipeToLoadLayout,
            @NonNull TextView tvMemorialCount, @NonNull TextView tvTitle,
            @NonNull ViewStub vsEmptyView) {
        this.rootView = rootView;
        this.clTitle = clTitle;
        this.ivBack = ivBack;
        this.swipeLoadMoreFooter = swipeLoadMoreFooter;
        this.swipeRefreshHeader = swipeRefreshHeader;
        this.swipeTarget = swipeTarget;
        this.swipeToLoadLayout = swipeToLoadLayout;
        this.tvMemorialCount = tvMemorialCount;
        this.tvTitle = tvTitle;
        this.vsEmptyView = vsEmptyView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RadioActivityMemorialNoListBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout params from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RadioActivityMemorialNoListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here so that inflate returns the layout's own root and not
        // the parent. Parent is still passed so the root receives layout params that suit it, and
        // attaching is done separately below.
        View root = inflater.inflate(R.layout.radio_activity_memorial_no_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RadioActivityMemorialNoListBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so when the block is left early this value names
        // the first view that was not found.
        int id;
        // Every failed lookup breaks out of this block to the throw below. The return inside the
        // block runs only when all nine lookups succeed.
        missingId: {
            id = R.id.cl_title;
            // findChildViewById searches the root's descendants but not the root itself, and
            // returns null when no descendant has the id.
            ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
            if (clTitle == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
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

            id = R.id.swipe_to_load_layout;
            SwipeToLoadLayout swipeToLoadLayout = ViewBindings.findChildViewById(rootView, id);
            if (swipeToLoadLayout == null) {
                break missingId;
            }

            id = R.id.tv_memorial_count;
            TextView tvMemorialCount = ViewBindings.findChildViewById(rootView, id);
            if (tvMemorialCount == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.vs_empty_view;
            ViewStub vsEmptyView = ViewBindings.findChildViewById(rootView, id);
            if (vsEmptyView == null) {
                break missingId;
            }

            return new RadioActivityMemorialNoListBinding((ConstraintLayout) rootView, clTitle,
                    ivBack, swipeLoadMoreFooter, swipeRefreshHeader, swipeTarget, swipeToLoadLayout,
                    tvMemorialCount, tvTitle, vsEmptyView);
        }
        // Turns the id into its package-qualified resource name. For example, a tree that has
        // cl_title but lacks iv_back ends with id at R.id.iv_back and a message ending in
        // "id/iv_back".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
