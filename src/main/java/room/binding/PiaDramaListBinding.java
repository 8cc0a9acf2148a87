/*
 * Wraps the root of the pia drama skeleton list layout in a binding that exposes only that root.
 * The layout's children have no ids bound here. inflate builds the layout and hands its root to
 * bind, which checks for null and casts the root to ConstraintLayout.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solrino.room.R;

public final class PiaDramaListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    private PiaDramaListBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PiaDramaListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PiaDramaListBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so parent only supplies layout params; attaching is left to the flag
        // below.
        View root = inflater.inflate(R.layout.live_skeleton_pia_drama_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PiaDramaListBinding bind(@NonNull View rootView) {
        // With no child lookups, the null check is the only validation bind performs; it throws a
        // NullPointerException named rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A non-ConstraintLayout root fails here with ClassCastException rather than the
        // missing-view message used by the other bindings.
        return new PiaDramaListBinding((ConstraintLayout) rootView);
    }
}
