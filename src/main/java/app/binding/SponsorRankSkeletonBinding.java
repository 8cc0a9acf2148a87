/*
 * Binds a sponsor-rank skeleton layout whose ConstraintLayout root contains one child with ID
 * ske_top. That child is wrapped in its own RectHorizontalLineTwoSkeletonBinding rather than
 * exposed as a raw view. bind finds the child, hands it to that class's bind and stores the
 * resulting binding.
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

public final class SponsorRankSkeletonBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * A nested binding, not a view; the views under ske_top are reached through this field.
     */
    @NonNull
    public final RectHorizontalLineTwoSkeletonBinding skeletonTop;
    private SponsorRankSkeletonBinding(@NonNull ConstraintLayout rootView,
            @NonNull RectHorizontalLineTwoSkeletonBinding skeletonTop) {
        this.rootView = rootView;
        this.skeletonTop = skeletonTop;
    }
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
    @NonNull
    public static SponsorRankSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    @NonNull
    public static SponsorRankSkeletonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.rank_skeleton_layout_sponsorrank, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    @NonNull
    public static SponsorRankSkeletonBinding bind(@NonNull View rootView) {

        int id;
        missingId: {
            id = R.id.ske_top;
            // Looked up as a plain View because its concrete type is left to the nested binding's
            // bind.
            View skeletonTop = ViewBindings.findChildViewById(rootView, id);
            if (skeletonTop == null) {
                break missingId;
            }
            // Runs only after ske_top was found. The missingId exit below covers only the ske_top
            // lookup, not anything that happens inside the nested bind.
            RectHorizontalLineTwoSkeletonBinding binding_skeletonTop = RectHorizontalLineTwoSkeletonBinding.bind(skeletonTop);

            // The root cast throws ClassCastException if the layout root is not a
            // ConstraintLayout.
            return new SponsorRankSkeletonBinding((ConstraintLayout) rootView, binding_skeletonTop
                    );
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
