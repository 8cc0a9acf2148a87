/*
 * Binds a skeleton placeholder row made of an avatar block, three line blocks and a divider,
 * resolved once so callers reach them as typed fields. inflate inflates detached, attaches to the
 * parent only on request, and passes the root to bind. bind resolves the five required children by
 * id in a fixed order and throws with the resource name of the first one absent.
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

public final class  SkeletonCircleHorizontalLineThreeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final SkeletonRectView avatar;

    @NonNull
    public final View divider;

    @NonNull
    public final SkeletonRectView line1;

    @NonNull
    public final SkeletonRectView line2;

    @NonNull
    public final SkeletonRectView line3;

    /**
     * Arguments are positional and four are SkeletonRectView, so swapping them in the call from
     * bind compiles but crosses the fields.
     */
    private SkeletonCircleHorizontalLineThreeBinding(@NonNull ConstraintLayout rootView,
            @NonNull SkeletonRectView avatar, @NonNull View divider,
            @NonNull SkeletonRectView line1, @NonNull SkeletonRectView line2,
            @NonNull SkeletonRectView line3) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.divider = divider;
        this.line1 = line1;
        this.line2 = line2;
        this.line3 = line3;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SkeletonCircleHorizontalLineThreeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SkeletonCircleHorizontalLineThreeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent true needs a non-null parent for addView; with attachToRoot false a
        // non-null parent still supplies layout params to the root.
        View root = inflater.inflate(R.layout.skeleton_item_circle_horizontal_line_three, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SkeletonCircleHorizontalLineThreeBinding bind(@NonNull View rootView) {
        // After a break, id names the lookup that failed; e.g. with srv_avatar and srv_line_1
        // present but srv_line_2 absent, the message names srv_line_2 and the remaining ids are
        // not looked up.
        int id;
        missingId: {
            id = R.id.srv_avatar;
            SkeletonRectView srvAvatar = ViewBindings.findChildViewById(rootView, id);
            if (srvAvatar == null) {
                break missingId;
            }

            id = R.id.srv_line_1;
            SkeletonRectView srvLine1 = ViewBindings.findChildViewById(rootView, id);
            if (srvLine1 == null) {
                break missingId;
            }

            id = R.id.srv_line_2;
            SkeletonRectView srvLine2 = ViewBindings.findChildViewById(rootView, id);
            if (srvLine2 == null) {
                break missingId;
            }

            id = R.id.srv_line_3;
            SkeletonRectView srvLine3 = ViewBindings.findChildViewById(rootView, id);
            if (srvLine3 == null) {
                break missingId;
            }

            id = R.id.view_divider;
            View viewDivider = ViewBindings.findChildViewById(rootView, id);
            if (viewDivider == null) {
                break missingId;
            }

            // Requires a ConstraintLayout root; viewDivider is passed second to match the
            // constructor, not the lookup order.
            return new SkeletonCircleHorizontalLineThreeBinding((ConstraintLayout) rootView,
                    srvAvatar, viewDivider, srvLine1, srvLine2, srvLine3);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
