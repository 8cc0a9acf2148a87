/*
 * Binds the children of the topic group activity layout to typed fields: a title bar, a
 * pull-to-refresh container with its header, list target and load-more footer, and a stub for an
 * empty view. The inflate overloads create the layout and delegate to bind. bind looks up the six
 * children in order and throws on the first missing one. The root is cast to ConstraintLayout and
 * returned by getRoot.
 */
package video.binding;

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
import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.video.R;

public final class TopicGroupBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The footer and header are held as plain View, so any view type in the layout satisfies them;
     * callers must cast to use anything more specific.
     */
    @NonNull
    public final View swipeLoadMoreFooter;

    @NonNull
    public final View swipeRefreshHeader;

    @NonNull
    public final UxinRecyclerView swipeTarget;

    @NonNull
    public final SwipeToLoadLayout swipeToLoadLayout;

    @NonNull
    public final TitleBar titleBar;

    /**
     * This reference stays the stub itself. Once inflated, a ViewStub removes itself from the
     * hierarchy, so the inflated empty view must be taken from the stub's inflate result, not from
     * this field.
     */
    @NonNull
    public final ViewStub vsEmptyView;

    private TopicGroupBinding(@NonNull ConstraintLayout rootView, @NonNull View swipeLoadMoreFooter,
            @NonNull View swipeRefreshHeader, @NonNull UxinRecyclerView swipeTarget,
            @NonNull SwipeToLoadLayout swipeToLoadLayout, @NonNull TitleBar titleBar,
            @NonNull ViewStub vsEmptyView) {
        this.rootView = rootView;
        this.swipeLoadMoreFooter = swipeLoadMoreFooter;
        this.swipeRefreshHeader = swipeRefreshHeader;
        this.swipeTarget = swipeTarget;
        this.swipeToLoadLayout = swipeToLoadLayout;
        this.titleBar = titleBar;
        this.vsEmptyView = vsEmptyView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TopicGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TopicGroupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the parent only supplies layout params; the explicit addView
        // below attaches the root, and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.video_activity_topic_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The ids are checked in field order and the first absent one ends the block. This includes
     * the stub, so bind has to run before vs_empty_view is inflated, or the stub would be gone and
     * bind would throw.
     */
    @NonNull
    public static TopicGroupBinding bind(@NonNull View rootView) {
        // A missing child view breaks out with its id, which is reported below.
        int id;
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

            id = R.id.title_bar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.vs_empty_view;
            ViewStub vsEmptyView = ViewBindings.findChildViewById(rootView, id);
            if (vsEmptyView == null) {
                break missingId;
            }

            // The cast expects a ConstraintLayout root; any other root throws ClassCastException
            // instead of the missing-view error below.
            return new TopicGroupBinding((ConstraintLayout) rootView, swipeLoadMoreFooter,
                    swipeRefreshHeader, swipeTarget, swipeToLoadLayout, titleBar, vsEmptyView);
        }
        // getResourceName maps the int id held at the failing lookup to its full resource name for
        // the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
