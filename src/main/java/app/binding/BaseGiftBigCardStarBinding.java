/*
 * Binds the star card layout, whose ConstraintLayout root contains a nested star info container,
 * an avatar, a mark image and three text views. The inflate overloads create the root detached,
 * optionally add it to a parent, and pass it to bind. bind resolves six children beneath the root
 * in a set order and stops at the first one absent. The resulting object only holds references, so
 * callers fill and style the views through its public fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;

public final class BaseGiftBigCardStarBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    /**
     * A separate ConstraintLayout found by ID under the root, distinct from the root itself.
     */
    @NonNull
    public final ConstraintLayout starLayout;

    @NonNull
    public final AvatarImageView avatarImage;

    @NonNull
    public final ImageView markImage;

    @NonNull
    public final TextView infoText;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView startTimeText;

    private BaseGiftBigCardStarBinding(@NonNull ConstraintLayout root,
            @NonNull ConstraintLayout starLayout, @NonNull AvatarImageView avatarImage,
            @NonNull ImageView markImage, @NonNull TextView infoText, @NonNull TextView nameText,
            @NonNull TextView startTimeText) {
        this.root = root;
        this.starLayout = starLayout;
        this.avatarImage = avatarImage;
        this.markImage = markImage;
        this.infoText = infoText;
        this.nameText = nameText;
        this.startTimeText = startTimeText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static BaseGiftBigCardStarBinding inflate(@NonNull LayoutInflater inflater) {
        // The returned root is detached; it must be added to a view hierarchy before it can be
        // shown.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BaseGiftBigCardStarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.base_gift_big_card_star_layout, parent, false);
        // Only here does the view join parent; when attachToParent is false the caller is
        // responsible for placing the root.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BaseGiftBigCardStarBinding bind(@NonNull View rootView) {
        // Breaks out with the ID of the first missing child view.
        int id;
        // The six lookups run in this order; if, say, iv_star_mark is missing, the two earlier
        // views were found, the three text views are never searched and the error names
        // iv_star_mark.
        missingId: {
            id = R.id.cl_card_info_star;
            ConstraintLayout starLayout = ViewBindings.findChildViewById(rootView, id);
            if (starLayout == null) {
                break missingId;
            }

            id = R.id.iv_star_avatar;
            AvatarImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = R.id.iv_star_mark;
            ImageView markImage = ViewBindings.findChildViewById(rootView, id);
            if (markImage == null) {
                break missingId;
            }

            id = R.id.tv_star_info;
            TextView infoText = ViewBindings.findChildViewById(rootView, id);
            if (infoText == null) {
                break missingId;
            }

            id = R.id.tv_star_name;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.tv_start_time;
            TextView startTimeText = ViewBindings.findChildViewById(rootView, id);
            if (startTimeText == null) {
                break missingId;
            }

            return new BaseGiftBigCardStarBinding((ConstraintLayout) rootView, starLayout, avatarImage, markImage, infoText, nameText, startTimeText);
        }
        // getResourceName turns the numeric ID into its "package:type/entry" name so the message
        // is readable; it throws Resources.NotFoundException if the ID has no name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
