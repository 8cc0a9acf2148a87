/*
 * Binds a goods skeleton layout whose SkeletonConstraintLayout root contains a single
 * SkeletonRecyclerView, found by the ID s_5. The inflate overloads pass the inflated root to bind,
 * which either builds the binding or throws naming the missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrino.collect.R;
import com.solrino.common.view.SkeletonConstraintLayout;
import com.solrino.common.view.SkeletonRecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GoodsSkeletonBinding implements ViewBinding {
    @NonNull
    private final SkeletonConstraintLayout rootView;
    @NonNull
    public final SkeletonRecyclerView recycler;
    private GoodsSkeletonBinding(@NonNull SkeletonConstraintLayout rootView,
            @NonNull SkeletonRecyclerView recycler) {
        this.rootView = rootView;
        this.recycler = recycler;
    }
    @Override
    @NonNull
    public SkeletonConstraintLayout getRoot() {
        return rootView;
    }
    @NonNull
    public static GoodsSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attachment; the caller adds getRoot() where needed.
        return inflate(inflater, null, false);
    }
    @NonNull
    public static GoodsSkeletonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached, with the parent only supplying layout params. attachToParent true
        // adds the view to parent, which must then be non-null.
        View root = inflater.inflate(R.layout.search_layout_skeleton_goods, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    @NonNull
    public static GoodsSkeletonBinding bind(@NonNull View rootView) {

        int id;
        // With a single lookup the labeled block has one exit: a missing s_5 breaks out and is
        // reported by its resource name.
        missingId: {
            id = R.id.s_5;
            SkeletonRecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
            if (recycler == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout root is not a
            // SkeletonConstraintLayout.
            return new GoodsSkeletonBinding((SkeletonConstraintLayout) rootView, recycler);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
