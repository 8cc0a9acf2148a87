/*
 * Binds the search_skeleton_center_page layout: a SkeletonConstraintLayout root holding five
 * SkeletonRectView blocks and four SkeletonRecyclerView lists, each exposed as a final field. Both
 * inflate overloads end in bind. bind resolves the nine children by ID in a fixed order and builds
 * the instance through the private constructor. Callers therefore get either a fully populated
 * binding or an exception.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;
import com.solrino.common.view.SkeletonConstraintLayout;
import com.solrino.common.view.SkeletonRectView;
import com.solrino.common.view.SkeletonRecyclerView;

public final class CenterPageSkeletonBinding implements ViewBinding {
    /**
     * Kept private and returned by getRoot; it is typed as SkeletonConstraintLayout because bind
     * casts the inflated root to that class.
     */
    @NonNull
    private final SkeletonConstraintLayout rootView;
    /**
     * The view fields are public and final. Each is assigned once in the constructor from a view
     * bind has already checked, so none is null after construction.
     */
    @NonNull
    public final SkeletonRectView rect1;
    @NonNull
    public final SkeletonRectView rect2;
    @NonNull
    public final SkeletonRecyclerView recycler1;
    @NonNull
    public final SkeletonRectView rect3;
    @NonNull
    public final SkeletonRecyclerView recycler2;
    @NonNull
    public final SkeletonRectView rect4;
    @NonNull
    public final SkeletonRecyclerView recycler3;
    @NonNull
    public final SkeletonRectView rect5;
    @NonNull
    public final SkeletonRecyclerView recycler4;
    /**
     * Private, so the only way to get an instance is through bind, which ensures every argument
     * was found.
     */
    private CenterPageSkeletonBinding(@NonNull SkeletonConstraintLayout rootView,
            @NonNull SkeletonRectView rect1, @NonNull SkeletonRectView rect2,
            @NonNull SkeletonRecyclerView recycler1, @NonNull SkeletonRectView rect3,
            @NonNull SkeletonRecyclerView recycler2, @NonNull SkeletonRectView rect4,
            @NonNull SkeletonRecyclerView recycler3, @NonNull SkeletonRectView rect5,
            @NonNull SkeletonRecyclerView recycler4) {
        this.rootView = rootView;
        this.rect1 = rect1;
        this.rect2 = rect2;
        this.recycler1 = recycler1;
        this.rect3 = rect3;
        this.recycler2 = recycler2;
        this.rect4 = rect4;
        this.recycler3 = recycler3;
        this.rect5 = rect5;
        this.recycler4 = recycler4;
    }
    @Override
    @NonNull
    public SkeletonConstraintLayout getRoot() {
        return rootView;
    }
    @NonNull
    public static CenterPageSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root's layout params are not resolved against any
        // container and the view is not attached; the caller must add getRoot() itself.
        return inflate(inflater, null, false);
    }
    @NonNull
    public static CenterPageSkeletonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params of the
        // parent's type while leaving attachment to the next step. attachToParent true with a null
        // parent fails at addView.
        View root = inflater.inflate(R.layout.search_skeleton_center_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    @NonNull
    public static CenterPageSkeletonBinding bind(@NonNull View rootView) {

        // id is declared outside the labeled block so that after any break it still holds the ID
        // whose lookup failed, which the error message then names.
        int id;
        missingId: {
            id = R.id.s_1;
            // Lookups search the root's descendants. The result is cast to the declared type, so a
            // view with this ID but another class throws ClassCastException instead of breaking
            // out.
            SkeletonRectView rect1 = ViewBindings.findChildViewById(rootView, id);
            if (rect1 == null) {
                break missingId;
            }

            id = R.id.s_2;
            SkeletonRectView rect2 = ViewBindings.findChildViewById(rootView, id);
            if (rect2 == null) {
                break missingId;
            }

            // Only the first missing ID is reported: if both s_3 and s_7 are absent, the break at
            // s_3 ends the search before s_7 is tried.
            id = R.id.s_3;
            SkeletonRecyclerView recycler1 = ViewBindings.findChildViewById(rootView, id);
            if (recycler1 == null) {
                break missingId;
            }

            id = R.id.s_4;
            SkeletonRectView rect3 = ViewBindings.findChildViewById(rootView, id);
            if (rect3 == null) {
                break missingId;
            }

            id = R.id.s_5;
            SkeletonRecyclerView recycler2 = ViewBindings.findChildViewById(rootView, id);
            if (recycler2 == null) {
                break missingId;
            }

            id = R.id.s_6;
            SkeletonRectView rect4 = ViewBindings.findChildViewById(rootView, id);
            if (rect4 == null) {
                break missingId;
            }

            id = R.id.s_7;
            SkeletonRecyclerView recycler3 = ViewBindings.findChildViewById(rootView, id);
            if (recycler3 == null) {
                break missingId;
            }

            id = R.id.s_8;
            SkeletonRectView rect5 = ViewBindings.findChildViewById(rootView, id);
            if (rect5 == null) {
                break missingId;
            }

            id = R.id.s_9;
            SkeletonRecyclerView recycler4 = ViewBindings.findChildViewById(rootView, id);
            if (recycler4 == null) {
                break missingId;
            }

            // Reached only when all nine lookups succeeded. The root cast throws
            // ClassCastException if the layout's top element is not a SkeletonConstraintLayout.
            return new CenterPageSkeletonBinding((SkeletonConstraintLayout) rootView, rect1, rect2,
                    recycler1, rect3, recycler2, rect4, recycler3, rect5, recycler4);
        }
        // getResourceName turns the numeric ID into its full package:id/name form, so a missing
        // s_4 is reported by that name rather than as a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
