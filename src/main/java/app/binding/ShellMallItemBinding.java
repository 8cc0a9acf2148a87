/*
 * Binds a mall item layout whose ConstraintLayout root carries a shell image, an avatar, three
 * goods images, a divider view and name, description and price texts. inflate builds the root
 * detached, optionally attaches it, then calls bind, which casts the root and checks nine children
 * in order, throwing with the resource name of the first one not found. The layout field and the
 * root are the same object, so either reference reaches the container.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.collect.R;

public final class ShellMallItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    /**
     * Refers to the root ConstraintLayout itself, not to a child; getRoot returns the same
     * instance.
     */
    @NonNull
    public final ConstraintLayout layout;

    @NonNull
    public final ImageView shellImage;

    @NonNull
    public final ShapeableImageView avatarImage;

    @NonNull
    public final ImageView goodsImage;

    @NonNull
    public final ImageView durationImage;

    @NonNull
    public final ImageView instructionsImage;

    /**
     * Typed as a plain View, so bind only requires that a view with this ID exists, whatever its
     * class.
     */
    @NonNull
    public final View goodsLine;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView priceText;

    private ShellMallItemBinding(@NonNull ConstraintLayout root,
            @NonNull ConstraintLayout layout, @NonNull ImageView shellImage,
            @NonNull ShapeableImageView avatarImage, @NonNull ImageView goodsImage,
            @NonNull ImageView durationImage, @NonNull ImageView instructionsImage,
            @NonNull View goodsLine, @NonNull TextView descriptionText,
            @NonNull TextView nameText, @NonNull TextView priceText) {
        this.root = root;
        this.layout = layout;
        this.shellImage = shellImage;
        this.avatarImage = avatarImage;
        this.goodsImage = goodsImage;
        this.durationImage = durationImage;
        this.instructionsImage = instructionsImage;
        this.goodsLine = goodsLine;
        this.descriptionText = descriptionText;
        this.nameText = nameText;
        this.priceText = priceText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ShellMallItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a binding whose root has no parent; layout parameters from the root element are
        // not resolved against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShellMallItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, is used only for layout parameters at this step; attachToParent
        // must be false when parent is null or the addView call throws.
        View root = inflater.inflate(R.layout.shell_layout_mall_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShellMallItemBinding bind(@NonNull View rootView) {
        // Breaks out with the ID of the first missing child view.
        int id;
        missingId: {
            // The cast happens before any child lookup, so a root that is not a ConstraintLayout
            // fails with ClassCastException instead of the missing-view message.
            ConstraintLayout layout = (ConstraintLayout) rootView;

            id = R.id.iv_shell;
            ImageView shellImage = ViewBindings.findChildViewById(rootView, id);
            if (shellImage == null) {
                break missingId;
            }

            id = R.id.iv_shell_avatar;
            ShapeableImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = R.id.iv_shell_goods;
            ImageView goodsImage = ViewBindings.findChildViewById(rootView, id);
            if (goodsImage == null) {
                break missingId;
            }

            id = R.id.iv_shell_goods_duration;
            ImageView durationImage = ViewBindings.findChildViewById(rootView, id);
            if (durationImage == null) {
                break missingId;
            }

            id = R.id.iv_shell_goods_instructions;
            ImageView instructionsImage = ViewBindings.findChildViewById(rootView, id);
            if (instructionsImage == null) {
                break missingId;
            }

            // Each step reassigns id before its lookup, so when the throw below runs id still
            // holds the ID that failed; for example a missing divider reports shell_goods_line.
            id = R.id.shell_goods_line;
            View goodsLine = ViewBindings.findChildViewById(rootView, id);
            if (goodsLine == null) {
                break missingId;
            }

            id = R.id.tv_shell_goods_description;
            TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
            if (descriptionText == null) {
                break missingId;
            }

            id = R.id.tv_shell_goods_name;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.tv_shell_price;
            TextView priceText = ViewBindings.findChildViewById(rootView, id);
            if (priceText == null) {
                break missingId;
            }

            // rootView is cast a second time here; both the root and the layout arguments refer to
            // the same view.
            return new ShellMallItemBinding((ConstraintLayout) rootView, layout, shellImage, avatarImage, goodsImage, durationImage, instructionsImage, goodsLine, descriptionText, nameText, priceText);
        }
        // Reached only through a break, since the block returns once every view is found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
