package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solrino.person.R;

// ViewBinding for the gift-wall skeleton layout.
public final class PrinoLiaSkeletonBinding2 implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    // Stores the inflated root view.
    private PrinoLiaSkeletonBinding2(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    // Wraps an existing skeleton view in the binding.
    @NonNull
    public static PrinoLiaSkeletonBinding2 bind(@NonNull View rootView) {
        // bind looks up no children, so any non-null view passes this check. It throws before the
        // cast so the message names the argument.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException unless the layout root is a ConstraintLayout.
        return new PrinoLiaSkeletonBinding2((ConstraintLayout) rootView);
    }

    // Inflates the gift-wall skeleton without attaching it to a parent.
    @NonNull
    public static PrinoLiaSkeletonBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    // Inflates the gift-wall skeleton and optionally attaches it to the provided parent.
    @NonNull
    public static PrinoLiaSkeletonBinding2 inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false, so the returned view is the skeleton's own root, not parent. parent
        // only supplies layout params.
        View root = inflater.inflate(R.layout.person_skeleton_gift_wall_fragment, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, or this throws.
            parent.addView(root);
        }
        return bind(root);
    }

    // Returns the inflated skeleton root view.
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
