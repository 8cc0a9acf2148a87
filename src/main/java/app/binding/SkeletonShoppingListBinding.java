/*
 * Holds a list-item layout rooted in a ConstraintLayout with seven SkeletonRectView children, each
 * exposed as a public final field. The inflate overloads inflate without attaching, add the view
 * to the parent only when asked, and pass the root to bind. bind resolves every child by id and
 * constructs the binding only once all seven are found; otherwise it throws with the resource name
 * of the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;
import com.solrino.common.view.SkeletonRectView;

/**
 * 购物清单loading
 */
public final class SkeletonShoppingListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final SkeletonRectView cover;

    @NonNull
    public final SkeletonRectView line1;

    @NonNull
    public final SkeletonRectView line2;

    @NonNull
    public final SkeletonRectView line3;

    @NonNull
    public final SkeletonRectView num;

    @NonNull
    public final SkeletonRectView numSelect;

    @NonNull
    public final SkeletonRectView select;

    /**
     * Only bind calls this, after it has checked that every child lookup returned non-null.
     */
    private SkeletonShoppingListBinding(@NonNull ConstraintLayout rootView,
            @NonNull SkeletonRectView cover,
            @NonNull SkeletonRectView line1, @NonNull SkeletonRectView line2,
            @NonNull SkeletonRectView line3, @NonNull SkeletonRectView num,
            @NonNull SkeletonRectView numSelect, @NonNull SkeletonRectView select) {
        this.root = rootView;
        this.cover = cover;
        this.line1 = line1;
        this.line2 = line2;
        this.line3 = line3;
        this.num = num;
        this.numSelect = numSelect;
        this.select = select;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static SkeletonShoppingListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SkeletonShoppingListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the returned view is the layout root itself, which bind then
        // casts to ConstraintLayout; parent only supplies layout parameters here.
        View root = inflater.inflate(R.layout.skeleton_item_shopping_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SkeletonShoppingListBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block sends every failed lookup to the error path below. id is assigned
        // before each lookup, so when the block ends without returning, id holds the id of the
        // view that was not found.
        missingId: {
            id = R.id.srv_cover;
            SkeletonRectView cover = ViewBindings.findChildViewById(rootView, id);
            // Lookups run in a fixed order and stop at the first miss, so if both srv_line_2 and
            // srv_num are absent, only srv_line_2 is reported.
            if (cover != null) {
                id = R.id.srv_line_1;
                SkeletonRectView line1 = ViewBindings.findChildViewById(rootView, id);
                if (line1 != null) {
                    id = R.id.srv_line_2;
                    SkeletonRectView line2 = ViewBindings.findChildViewById(rootView, id);
                    if (line2 != null) {
                        id = R.id.srv_line_3;
                        SkeletonRectView line3 = ViewBindings.findChildViewById(rootView, id);
                        if (line3 != null) {
                            id = R.id.srv_num;
                            SkeletonRectView num = ViewBindings.findChildViewById(rootView, id);
                            if (num != null) {
                                id = R.id.srv_num_select;
                                SkeletonRectView numSelect = ViewBindings.findChildViewById(rootView, id);
                                if (numSelect != null) {
                                    id = R.id.srv_select;
                                    SkeletonRectView select = ViewBindings.findChildViewById(rootView, id);
                                    if (select != null) {
                                        return new SkeletonShoppingListBinding((ConstraintLayout) rootView, cover, line1, line2, line3, num, numSelect, select);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full package:type/entry name, e.g. one ending in id/srv_select
        // when only the last lookup fails. A missing required view is reported as
        // NullPointerException, never as a null binding.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
