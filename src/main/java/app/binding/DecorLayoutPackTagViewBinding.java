/*
 * Binds a tag view layout, holding an image, a container and two texts, to typed fields. The
 * inflate overloads hand the new tree to bind. bind resolves four children in a fixed order and
 * throws a NullPointerException naming the first missing one. If all are found, it stores them
 * with the root, whose class must be LinearLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;

public final class DecorLayoutPackTagViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivPackTag;

    /**
     * A separate LinearLayout found under R.id.ll_pack_container; it is not the root, although
     * both share the same class.
     */
    @NonNull
    public final LinearLayout llPackContainer;

    @NonNull
    public final TextView tvFansNumber;

    @NonNull
    public final TextView tvPackName;

    private DecorLayoutPackTagViewBinding(
            @NonNull LinearLayout rootView,
            @NonNull ImageView ivPackTag,
            @NonNull LinearLayout llPackContainer,
            @NonNull TextView tvFansNumber,
            @NonNull TextView tvPackName) {
        this.rootView = rootView;
        this.ivPackTag = ivPackTag;
        this.llPackContainer = llPackContainer;
        this.tvFansNumber = tvFansNumber;
        this.tvPackName = tvPackName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DecorLayoutPackTagViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attachment, leaving placement of getRoot() to the
        // caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DecorLayoutPackTagViewBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the returned view is the layout root; manual attachment
        // follows when attachToParent is set, and that requires a non-null parent.
        View root = inflater.inflate(R.layout.decor_layout_pack_tag_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DecorLayoutPackTagViewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Children are found below the root only. If the root is not a ViewGroup, this first
            // lookup returns null and iv_pack_tag is reported as missing.
            id = R.id.iv_pack_tag;
            ImageView ivPackTag = ViewBindings.findChildViewById(rootView, id);
            if (ivPackTag == null) {
                break missingId;
            }

            id = R.id.ll_pack_container;
            LinearLayout llPackContainer = ViewBindings.findChildViewById(rootView, id);
            if (llPackContainer == null) {
                break missingId;
            }

            id = R.id.tv_fans_number;
            TextView tvFansNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvFansNumber == null) {
                break missingId;
            }

            id = R.id.tv_pack_name;
            TextView tvPackName = ViewBindings.findChildViewById(rootView, id);
            if (tvPackName == null) {
                break missingId;
            }

            // The root cast happens only after all four lookups, so a root of another type fails
            // with a ClassCastException at this point.
            return new DecorLayoutPackTagViewBinding((LinearLayout) rootView, ivPackTag,
                    llPackContainer, tvFansNumber, tvPackName);
        }
        // Resolves the last attempted id into its resource name for the message. For example, a
        // missing R.id.tv_fans_number gives a message ending in id/tv_fans_number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
