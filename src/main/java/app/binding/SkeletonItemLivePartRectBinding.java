/*
 * Binds skeleton_item_live_part_rect, a ConstraintLayout root with two SkeletonRectView
 * placeholders, one for the cover and one for the text. inflate delegates to bind, which finds
 * srv_cover and then srv_text, and throws a NullPointerException naming the first absent ID.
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

public final class SkeletonItemLivePartRectBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final SkeletonRectView srvCover;

    @NonNull
    public final SkeletonRectView srvText;

    private SkeletonItemLivePartRectBinding(@NonNull ConstraintLayout rootView,
            @NonNull SkeletonRectView srvCover, @NonNull SkeletonRectView srvText) {
        this.rootView = rootView;
        this.srvCover = srvCover;
        this.srvText = srvText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SkeletonItemLivePartRectBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is returned detached and its XML layout attributes are
        // not resolved.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SkeletonItemLivePartRectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.skeleton_item_live_part_rect, parent, false);
        // A true attachToParent needs a non-null parent, otherwise addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SkeletonItemLivePartRectBinding bind(@NonNull View rootView) {
        // Records the ID currently being searched, so the failure path below can report it.
        int id;
        missingId: {
            id = R.id.srv_cover;
            SkeletonRectView srvCover = ViewBindings.findChildViewById(rootView, id);
            if (srvCover != null) {
                id = R.id.srv_text;
                SkeletonRectView srvText = ViewBindings.findChildViewById(rootView, id);
                if (srvText != null) {
                    // The root is cast only after both placeholders are found, so a root that is
                    // not a ConstraintLayout fails here with ClassCastException.
                    return new SkeletonItemLivePartRectBinding((ConstraintLayout) rootView, srvCover, srvText);
                }
            }
            break missingId;
        }
        // Example: if srv_cover is found but srv_text is not, id equals R.id.srv_text and the
        // message names srv_text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
