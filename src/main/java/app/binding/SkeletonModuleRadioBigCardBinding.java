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

public final class SkeletonModuleRadioBigCardBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final SkeletonRectView srvCover;

    @NonNull
    public final SkeletonRectView srvLine1;

    @NonNull
    public final SkeletonRectView srvLine2;

    @NonNull
    public final SkeletonRectView srvLine3;

    @NonNull
    public final SkeletonRectView srvLine4;

    @NonNull
    public final SkeletonRectView srvLine5;

    private SkeletonModuleRadioBigCardBinding(@NonNull ConstraintLayout rootView,
            @NonNull SkeletonRectView srvCover, @NonNull SkeletonRectView srvLine1,
            @NonNull SkeletonRectView srvLine2, @NonNull SkeletonRectView srvLine3,
            @NonNull SkeletonRectView srvLine4, @NonNull SkeletonRectView srvLine5) {
        this.rootView = rootView;
        this.srvCover = srvCover;
        this.srvLine1 = srvLine1;
        this.srvLine2 = srvLine2;
        this.srvLine3 = srvLine3;
        this.srvLine4 = srvLine4;
        this.srvLine5 = srvLine5;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SkeletonModuleRadioBigCardBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is returned detached and its XML layout attributes are
        // not resolved.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SkeletonModuleRadioBigCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.skeleton_module_radio_big_card, parent, false);
        // A true attachToParent needs a non-null parent, otherwise addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SkeletonModuleRadioBigCardBinding bind(@NonNull View rootView) {
        // Written before each search, so after a failed lookup it still names the placeholder that
        // was missing.
        int id;
        missingId: {
            id = R.id.srv_cover;
            // findChildViewById searches beneath rootView and returns null when no descendant
            // carries the ID.
            SkeletonRectView srvCover = ViewBindings.findChildViewById(rootView, id);
            if (srvCover != null) {
                // Lines are resolved in numeric order, so when several are missing only the first
                // in the chain is reported.
                id = R.id.srv_line_1;
                SkeletonRectView srvLine1 = ViewBindings.findChildViewById(rootView, id);
                if (srvLine1 != null) {
                    id = R.id.srv_line_2;
                    SkeletonRectView srvLine2 = ViewBindings.findChildViewById(rootView, id);
                    if (srvLine2 != null) {
                        id = R.id.srv_line_3;
                        SkeletonRectView srvLine3 = ViewBindings.findChildViewById(rootView, id);
                        if (srvLine3 != null) {
                            id = R.id.srv_line_4;
                            SkeletonRectView srvLine4 = ViewBindings.findChildViewById(rootView, id);
                            if (srvLine4 != null) {
                                id = R.id.srv_line_5;
                                SkeletonRectView srvLine5 = ViewBindings.findChildViewById(rootView, id);
                                if (srvLine5 != null) {
                                    // The root is cast only after all six lookups, so a
                                    // non-ConstraintLayout root passes them and then throws
                                    // ClassCastException.
                                    return new SkeletonModuleRadioBigCardBinding((ConstraintLayout) rootView, srvCover, srvLine1, srvLine2, srvLine3, srvLine4, srvLine5);
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when a lookup returned null.
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
