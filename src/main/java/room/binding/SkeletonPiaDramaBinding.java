/*
 * Binds live_skeleton_pia_drama, a ConstraintLayout whose one required child is wrapped in a
 * SkeletonModuleTabDarkBinding from the app binding package. inflate loads the layout and calls
 * bind, which wraps that child or throws.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.binding.SkeletonModuleTabDarkBinding;
import com.solrino.room.R;

public final class SkeletonPiaDramaBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final SkeletonModuleTabDarkBinding skeletonTab;

    private SkeletonPiaDramaBinding(@NonNull ConstraintLayout constraintLayout, @NonNull SkeletonModuleTabDarkBinding skeletonModuleTabDarkBinding) {
        this.rootView = constraintLayout;
        this.skeletonTab = skeletonModuleTabDarkBinding;
    }

    @NonNull
    public static SkeletonPiaDramaBinding bind(@NonNull View view) {
        int i = R.id.skeleton_tab;
        // Only the child's root is checked here; the views inside it are resolved by
        // SkeletonModuleTabDarkBinding.bind, which receives view2 rather than the outer root.
        View view2 = ViewBindings.findChildViewById(view, i);
        if (view2 != null) {
            return new SkeletonPiaDramaBinding((ConstraintLayout)view, SkeletonModuleTabDarkBinding.bind(view2));
        } else {
            // With a single lookup, i never changes, so the message always names skeleton_tab.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        }
    }

    @NonNull
    public static SkeletonPiaDramaBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static SkeletonPiaDramaBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean bl) {
        // bl true requires a non-null viewGroup, since the view is added to it after inflation.
        View view = layoutInflater.inflate(R.layout.live_skeleton_pia_drama, viewGroup, false);
        if (bl) {
            viewGroup.addView(view);
        }

        return bind(view);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
