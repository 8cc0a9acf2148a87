/*
 * Wraps the views of the fragment_my_history layout as typed fields so callers avoid repeated
 * lookups. The inflate overloads build the layout and hand its root view to bind. bind looks up
 * each required child by id and either returns a fully populated binding or throws an exception
 * naming the first id it could not find. The binding only holds references; it does not inflate or
 * detach anything later.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.recyclerview.UxinRecyclerView;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout;
import com.solrino.person.R;

/**
 * ViewBinding for fragment_my_history.xml.
 */
public final class FragmentMyHistoryBinding implements ViewBinding {
    /**
     * Same object as the view passed to bind, cast to ConstraintLayout and returned by getRoot.
     */
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final View swipeLoadMoreFooter;

    @NonNull
    public final View swipeRefreshHeader;

    @NonNull
    public final UxinRecyclerView swipeTarget;

    @NonNull
    public final SwipeToLoadLayout swipeToLoadLayout;

    /**
     * A ViewStub is replaced in the hierarchy when inflated, so this field keeps pointing at the
     * stub rather than at the view it produces.
     */
    @NonNull
    public final ViewStub vsEditBar;

    @NonNull
    public final ViewStub vsEmptyView;

    private FragmentMyHistoryBinding(@NonNull ConstraintLayout root, @NonNull View swipeLoadMoreFooter,
            @NonNull View swipeRefreshHeader, @NonNull UxinRecyclerView swipeTarget,
            @NonNull SwipeToLoadLayout swipeToLoadLayout, @NonNull ViewStub vsEditBar,
            @NonNull ViewStub vsEmptyView) {
        this.root = root;
        this.swipeLoadMoreFooter = swipeLoadMoreFooter;
        this.swipeRefreshHeader = swipeRefreshHeader;
        this.swipeTarget = swipeTarget;
        this.swipeToLoadLayout = swipeToLoadLayout;
        this.vsEditBar = vsEditBar;
        this.vsEmptyView = vsEmptyView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentMyHistoryBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first so that a missing view can be named in the exception.
        int id;
        // Labelled block: a failed lookup breaks out to the throw below with id still holding the
        // missing resource, and full success returns from inside. Lookups run in field order, so
        // if both swipe_target and vs_empty_view are missing, only swipe_target is reported.
        missingId: {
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

            id = R.id.vs_edit_bar;
            ViewStub vsEditBar = ViewBindings.findChildViewById(rootView, id);
            if (vsEditBar == null) {
                break missingId;
            }

            id = R.id.vs_empty_view;
            ViewStub vsEmptyView = ViewBindings.findChildViewById(rootView, id);
            if (vsEmptyView == null) {
                break missingId;
            }

            // The cast runs only after every lookup succeeded, so a root of another type fails
            // here with ClassCastException rather than with the missing-view message.
            return new FragmentMyHistoryBinding((ConstraintLayout) rootView, swipeLoadMoreFooter, swipeRefreshHeader, swipeTarget, swipeToLoadLayout, vsEditBar, vsEmptyView);
        }
        // getResourceName turns the int id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FragmentMyHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMyHistoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the layout's own root, which bind needs; a
        // given parent still supplies its layout params.
        View root = inflater.inflate(R.layout.fragment_my_history, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
