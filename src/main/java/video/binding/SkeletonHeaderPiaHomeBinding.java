/*
 * Wraps the tree of R.layout.video_skeleton_header_pia_home, which needs no named child views, so
 * the binding holds only its ConstraintLayout root. inflate creates the tree and passes it to
 * bind, which checks and casts the root.
 */
package video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solrino.video.R;

public final class SkeletonHeaderPiaHomeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    private SkeletonHeaderPiaHomeBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SkeletonHeaderPiaHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SkeletonHeaderPiaHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater's return value is the layout root itself, because attaching is done
        // afterwards by addView.
        View root = inflater.inflate(R.layout.video_skeleton_header_pia_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SkeletonHeaderPiaHomeBinding bind(@NonNull View rootView) {
        // Explicit check, because bind performs no child lookups that would otherwise fail on a
        // null root; the message is the parameter name.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other class fails here with ClassCastException.
        return new SkeletonHeaderPiaHomeBinding((ConstraintLayout) rootView);
    }
}
