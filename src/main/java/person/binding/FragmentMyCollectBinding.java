/*
 * Maps the fragment_my_collect views to typed fields under a ConstraintLayout root: a footer and
 * header view, a UxinRecyclerView, a SwipeToLoadLayout and a ViewStub. bind looks up all five in a
 * fixed order and throws a NullPointerException naming the first absent id. inflate delegates to
 * inflateAttach with no parent. inflateAttach inflates the layout resource, adds it to the parent
 * only on request, and always finishes in bind, so every instance carries non-null views.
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
 * A view binding class for the fragment_my_collect.xml layout file.
 */
public final class FragmentMyCollectBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final View loadMoreFooter;

    @NonNull
    public final View refreshHeader;

    /**
     * Found under the id swipe_target, so search the layout by that id rather than by the field
     * name.
     */
    @NonNull
    public final UxinRecyclerView recyclerView;

    @NonNull
    public final SwipeToLoadLayout swipeToLoadLayout;

    /**
     * Holds the ViewStub as it was found at bind time. Once the stub is inflated, the platform
     * removes it from the hierarchy, so this reference no longer points to a view in the tree.
     */
    @NonNull
    public final ViewStub emptyViewStub;

    private FragmentMyCollectBinding(@NonNull ConstraintLayout root, @NonNull View loadMoreFooter,
                                     @NonNull View refreshHeader, @NonNull UxinRecyclerView recyclerView,
                                     @NonNull SwipeToLoadLayout swipeToLoadLayout, @NonNull ViewStub emptyViewStub) {
        this.root = root;
        this.loadMoreFooter = loadMoreFooter;
        this.refreshHeader = refreshHeader;
        this.recyclerView = recyclerView;
        this.swipeToLoadLayout = swipeToLoadLayout;
        this.emptyViewStub = emptyViewStub;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentMyCollectBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run footer, header, target, layout, stub. For example, if the footer and header
        // are found but swipe_target is not, the break fires with id still equal to
        // R.id.swipe_target, the message names that id, and the last two views are never searched.
        missingId:
        {
            id = R.id.swipe_load_more_footer;
            View loadMoreFooter = ViewBindings.findChildViewById(rootView, id);
            if (loadMoreFooter == null) {
                break missingId;
            }

            id = R.id.swipe_refresh_header;
            View refreshHeader = ViewBindings.findChildViewById(rootView, id);
            if (refreshHeader == null) {
                break missingId;
            }

            id = R.id.swipe_target;
            UxinRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.swipe_to_load_layout;
            SwipeToLoadLayout swipeToLoadLayout = ViewBindings.findChildViewById(rootView, id);
            if (swipeToLoadLayout == null) {
                break missingId;
            }

            id = R.id.vs_empty_view;
            ViewStub emptyViewStub = ViewBindings.findChildViewById(rootView, id);
            if (emptyViewStub == null) {
                break missingId;
            }

            // The root is cast only after all five lookups succeed, so a missing child is reported
            // before a wrong root class would surface as a ClassCastException.
            return new FragmentMyCollectBinding((ConstraintLayout) rootView, loadMoreFooter, refreshHeader,
                    recyclerView, swipeToLoadLayout, emptyViewStub);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FragmentMyCollectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAttach(inflater, null, false);
    }

    @NonNull
    public static FragmentMyCollectBinding inflateAttach(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToRoot) {
        // The layout is inflated detached even when attaching is requested, so that bind runs on
        // the inflated root itself rather than on the parent.
        View root = inflater.inflate(R.layout.fragment_my_collect, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }

        return bind(root);
    }
}
