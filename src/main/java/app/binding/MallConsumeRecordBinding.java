/*
 * Binds the mall consume-record layout: a title image and space, a close button, a background
 * image, an empty-state ViewStub, and a RecyclerView inside a SwipeToLoadLayout with header and
 * footer views. bind looks up ten children by id and builds the binding only when every one is
 * present. The first absent id, in lookup order, becomes a NullPointerException message. inflate
 * inflates the layout unattached and optionally adds it to a parent before binding. getRoot
 * returns the private root that bind received.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.base.baseclass.recyclerview.UxinRecyclerView;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout;
import com.solrino.collect.R;

public final class MallConsumeRecordBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ShapeableImageView backgroundImage;

    @NonNull
    public final ImageView closeButton;

    /**
     * Holds the stub itself, not its content; the content only exists once ViewStub.inflate is
     * called, which returns it.
     */
    @NonNull
    public final ViewStub emptyViewStub;

    /**
     * Typed as plain View, so bind accepts any view type under swipe_load_more_footer, and callers
     * needing a specific type must cast.
     */
    @NonNull
    public final View footerView;

    @NonNull
    public final FrameLayout recordListContainer;

    /**
     * Also a plain View, found under swipe_refresh_header, with the same casting rule as
     * footerView.
     */
    @NonNull
    public final View refreshHeaderView;

    /**
     * The list view found under swipe_target, separate from the swipeToLoadLayout that is found
     * under its own id.
     */
    @NonNull
    public final UxinRecyclerView swipeTarget;

    @NonNull
    public final SwipeToLoadLayout swipeToLoadLayout;

    @NonNull
    public final ImageView titleImage;

    @NonNull
    public final Space titleSpace;

    /**
     * Only bind calls this, after all ten lookups succeeded; the parameter order differs from the
     * field order and must match the call in bind.
     */
    private MallConsumeRecordBinding(@NonNull ConstraintLayout rootView,
                                    @NonNull ViewStub emptyViewStub, @NonNull ShapeableImageView backgroundImage,
        @NonNull ImageView closeButton, @NonNull FrameLayout recordListContainer,
                                     @NonNull ImageView titleImage, @NonNull Space titleSpace, @NonNull View footerView, @NonNull View refreshHeaderView,
                                     @NonNull UxinRecyclerView swipeTarget, @NonNull SwipeToLoadLayout swipeToLoadLayout) {
        this.rootView = rootView;
        this.emptyViewStub = emptyViewStub;
        this.backgroundImage = backgroundImage;
        this.closeButton = closeButton;
        this.recordListContainer = recordListContainer;
        this.titleImage = titleImage;
        this.titleSpace = titleSpace;
        this.footerView = footerView;
        this.refreshHeaderView = refreshHeaderView;
        this.swipeTarget = swipeTarget;
        this.swipeToLoadLayout = swipeToLoadLayout;
    }

    @NonNull
    public static MallConsumeRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MallConsumeRecordBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attach false so the root gets parent-derived LayoutParams;
        // passing true for attachToParent then needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.shell_layout_mall_consume_record, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MallConsumeRecordBinding bind(@NonNull View rootView) {
        // On a missing child, id holds the view id that could not be found.
        int id;
        // For example, with every child but swipe_target present, eight lookups succeed, id ends
        // as R.id.swipe_target, and the swipe_to_load_layout lookup never runs.
        missingId: {
            id = R.id.empty_view_sub;
            // findChildViewById searches below the root only, so the stub and every other id must
            // sit on descendants of the root.
            ViewStub emptyViewStub = ViewBindings.findChildViewById(rootView, id);
            if (emptyViewStub == null) {
                break missingId;
            }

            id = R.id.shell_mall_record_background;
            ShapeableImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
            if (backgroundImage == null) {
                break missingId;
            }

            id = R.id.shell_mall_record_close;
            ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.shell_mall_record_list;
            FrameLayout recordListContainer = ViewBindings.findChildViewById(rootView, id);
            if (recordListContainer == null) {
                break missingId;
            }

            id = R.id.shell_mall_record_title;
            ImageView titleImage = ViewBindings.findChildViewById(rootView, id);
            if (titleImage == null) {
                break missingId;
            }

            id = R.id.shell_mall_record_title_space;
            Space titleSpace = ViewBindings.findChildViewById(rootView, id);
            if (titleSpace == null) {
                break missingId;
            }

            id = R.id.swipe_load_more_footer;
            View footerView = ViewBindings.findChildViewById(rootView, id);
            if (footerView == null) {
                break missingId;
            }

            id = R.id.swipe_refresh_header;
            View refreshHeaderView = ViewBindings.findChildViewById(rootView, id);
            if (refreshHeaderView == null) {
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

            // The cast requires a ConstraintLayout root and throws ClassCastException otherwise.
            return new MallConsumeRecordBinding((ConstraintLayout) rootView, emptyViewStub,
                    backgroundImage, closeButton, recordListContainer, titleImage, titleSpace, footerView, refreshHeaderView,
                    swipeTarget, swipeToLoadLayout);
        }
        // The numeric id is resolved to a resource name only on this failure path.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Returns the root that bind received, not recordListContainer or any other child.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
