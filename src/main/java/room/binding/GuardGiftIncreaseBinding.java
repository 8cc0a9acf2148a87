/*
 * Binds the guard gift increase dialog layout: a background image, a close button, a title image,
 * an empty-state stub and a swipe-to-load group. The group is made of a refresh header, a
 * load-more footer, a UxinRecyclerView and the SwipeToLoadLayout around them. inflate creates the
 * layout, and bind resolves all eight children in a fixed order before building the binding. The
 * first id that cannot be found aborts with a NullPointerException that names it.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.recyclerview.UxinRecyclerView;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout;
import com.solrino.room.R;

public final class GuardGiftIncreaseBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ViewStub emptyViewStub;

    @NonNull
    public final ImageFilterView bgImage;

    @NonNull
    public final AppCompatImageView closeButton;

    @NonNull
    public final AppCompatImageView guardValueTitleImage;

    /**
     * Typed only as View, because the binding needs nothing from the footer beyond its presence
     * and identity in the tree.
     */
    @NonNull
    public final View loadMoreFooter;

    @NonNull
    public final View refreshHeader;

    /**
     * Bound from the swipe_target id rather than an id named after the list, so renaming that id
     * in the layout changes which view lands here.
     */
    @NonNull
    public final UxinRecyclerView recyclerView;

    @NonNull
    public final SwipeToLoadLayout swipeLayout;

    private GuardGiftIncreaseBinding(@NonNull ConstraintLayout rootView,
            @NonNull ViewStub emptyViewStub, @NonNull ImageFilterView bgImage,
            @NonNull AppCompatImageView closeButton,
            @NonNull AppCompatImageView guardValueTitleImage, @NonNull View loadMoreFooter,
            @NonNull View refreshHeader, @NonNull UxinRecyclerView recyclerView,
            @NonNull SwipeToLoadLayout swipeLayout) {
        this.rootView = rootView;
        this.emptyViewStub = emptyViewStub;
        this.bgImage = bgImage;
        this.closeButton = closeButton;
        this.guardValueTitleImage = guardValueTitleImage;
        this.loadMoreFooter = loadMoreFooter;
        this.refreshHeader = refreshHeader;
        this.recyclerView = recyclerView;
        this.swipeLayout = swipeLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GuardGiftIncreaseBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument overload with no parent, so the returned root is detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GuardGiftIncreaseBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is only used for layout params here; adding the root to parent happens below
        // and only when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_guard_gift_increase_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GuardGiftIncreaseBinding bind(@NonNull View rootView) {
        int id;
        // The lookups run in declaration order, and each one overwrites id before searching. For
        // example, if iv_bg is found but iv_close is not, the break leaves id at iv_close and the
        // later ids are never checked.
        missingId: {
            id = R.id.empty_view_sub;
            ViewStub emptyViewStub = ViewBindings.findChildViewById(rootView, id);
            if (emptyViewStub == null) {
                break missingId;
            }

            id = R.id.iv_bg;
            ImageFilterView bgImage = ViewBindings.findChildViewById(rootView, id);
            if (bgImage == null) {
                break missingId;
            }

            id = R.id.iv_close;
            AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.iv_guard_value_title;
            AppCompatImageView guardValueTitleImage = ViewBindings.findChildViewById(rootView, id);
            if (guardValueTitleImage == null) {
                break missingId;
            }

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

            // The recycler view is looked up by its own id like every other child, not through
            // swipeLayout, so it must be reachable from rootView directly.
            id = R.id.swipe_target;
            UxinRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.swipe_to_load_layout;
            SwipeToLoadLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
            if (swipeLayout == null) {
                break missingId;
            }

            // Reached only after all eight lookups return non-null; the cast requires the inflated
            // root to be a ConstraintLayout.
            return new GuardGiftIncreaseBinding((ConstraintLayout) rootView, emptyViewStub,
                    bgImage, closeButton, guardValueTitleImage, loadMoreFooter, refreshHeader,
                    recyclerView, swipeLayout);
        }
        // Builds the failure message from the id left by the last lookup attempted, which is the
        // first one that came back null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
