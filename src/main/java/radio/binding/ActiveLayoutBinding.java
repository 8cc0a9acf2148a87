/*
 * Binds the views of the radio_fragment_active_layout layout to typed, final fields. Both inflate
 * overloads build the view tree and pass it to bind. bind looks up six required children by id in
 * a fixed order and throws at the first one that is absent. When all six are found, it builds the
 * binding in a single call to the private constructor, so callers read the views directly and
 * never repeat a lookup.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.recyclerview.UxinRecyclerView;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout;
import com.solrino.radio.R;

public final class ActiveLayoutBinding implements ViewBinding {
    @NonNull
    public final SwipeToLoadLayout activeSwipeLayout;

    @NonNull
    public final AppCompatImageView ivActiveImage;

    @NonNull
    public final View swipeLoadMoreFooter;

    @NonNull
    public final View swipeRefreshHeader;

    @NonNull
    public final UxinRecyclerView swipeTarget;

    /**
     * The field keeps pointing at the stub itself. Once a ViewStub is inflated it leaves the
     * hierarchy, so code that needs the inflated view must take it from the stub's inflate call,
     * not from this field.
     */
    @NonNull
    public final ViewStub vsEmptyView;

    /**
     * Root of the layout. bind casts the given view to ConstraintLayout, so a root of any other
     * type fails with ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    private ActiveLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull SwipeToLoadLayout activeSwipeLayout,
            @NonNull AppCompatImageView ivActiveImage, @NonNull View swipeLoadMoreFooter,
            @NonNull View swipeRefreshHeader, @NonNull UxinRecyclerView swipeTarget,
            @NonNull ViewStub vsEmptyView) {
        this.rootView = rootView;
        this.activeSwipeLayout = activeSwipeLayout;
        this.ivActiveImage = ivActiveImage;
        this.swipeLoadMoreFooter = swipeLoadMoreFooter;
        this.swipeRefreshHeader = swipeRefreshHeader;
        this.swipeTarget = swipeTarget;
        this.vsEmptyView = vsEmptyView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActiveLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActiveLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets parent so it can build layout params, but attachToRoot is false, so it
        // does not add the view. The addView below attaches it only when attachToParent is true,
        // and that case needs a non-null parent.
        View root = inflater.inflate(R.layout.radio_fragment_active_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActiveLayoutBinding bind(@NonNull View rootView) {
        // Each lookup keeps its id so a missing child can be reported by resource name.
        int id;
        // A break out of this labeled block skips the return and falls through to the throw below,
        // with id still holding the lookup that failed. Lookups run in a fixed order, so only the
        // first absent view is reported.
        missingId: {
            id = R.id.active_swipe_layout;
            SwipeToLoadLayout activeSwipeLayout = ViewBindings.findChildViewById(rootView, id);
            if (activeSwipeLayout == null) {
                break missingId;
            }

            id = R.id.iv_active_image;
            AppCompatImageView ivActiveImage = ViewBindings.findChildViewById(rootView, id);
            if (ivActiveImage == null) {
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

            id = R.id.vs_empty_view;
            ViewStub vsEmptyView = ViewBindings.findChildViewById(rootView, id);
            if (vsEmptyView == null) {
                break missingId;
            }

            return new ActiveLayoutBinding((ConstraintLayout) rootView, activeSwipeLayout,
                    ivActiveImage, swipeLoadMoreFooter, swipeRefreshHeader, swipeTarget,
                    vsEmptyView);
        }
        // getResourceName returns the id in package:type/entry form. For example, an absent
        // swipe_target gives a message ending in id/swipe_target.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
