/*
 * Binds the radio_skeleton_item_my_send_memorial layout, whose ConstraintLayout root holds one
 * required SkeletonRectView. Either inflate the layout through one of the overloads or call bind
 * on an already inflated root. bind throws a NullPointerException naming srv_memorial_no if that
 * view is absent.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.common.view.SkeletonRectView;
import com.solrino.radio.R;

public final class SkeletonMemorialItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final SkeletonRectView skeletonMemorialNo;

    private SkeletonMemorialItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull SkeletonRectView skeletonMemorialNo) {
        this.rootView = rootView;
        this.skeletonMemorialNo = skeletonMemorialNo;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SkeletonMemorialItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SkeletonMemorialItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so parent only supplies layout params for the root. The explicit
        // addView runs only when attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.radio_skeleton_item_my_send_memorial, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SkeletonMemorialItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.srv_memorial_no;
            SkeletonRectView skeletonMemorialNo = ViewBindings.findChildViewById(rootView, id);
            if (skeletonMemorialNo == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a ConstraintLayout; any other root class
            // fails with ClassCastException.
            return new SkeletonMemorialItemBinding((ConstraintLayout) rootView, skeletonMemorialNo);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
