/*
 * Binds the pet wake-up fragment layout, giving typed access to an avatar, background, pet and
 * title images, a Layer helper, and cancel, cost, info, name and submit texts. inflate builds the
 * view tree and passes its root to bind, which looks up ten ids in alphabetical order and
 * constructs the binding only when all are present, throwing NullPointerException with the first
 * missing id's name otherwise.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.room.R;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;

/**
 * Binding class for layout <code>live_fragment_pet_wake_up.xml</code>.
 */
public final class PetWakeUpBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AvatarImageView avatarView;

    @NonNull
    public final ShapeableImageView backgroundImage;

    @NonNull
    public final ImageView petImage;

    @NonNull
    public final ImageView titleImage;

    /**
     * Layer is a ConstraintLayout helper that sits in the hierarchy with an id of its own, so it
     * must be found like a normal view; it applies rotation, scale and translation to the views it
     * references as one unit.
     */
    @NonNull
    public final Layer userLayer;

    @NonNull
    public final TextView cancelText;

    @NonNull
    public final TextView costText;

    @NonNull
    public final TextView infoText;

    /**
     * A view with id tv_name must be an AppCompatTextView or a subclass, else the generic
     * assignment throws ClassCastException instead of the missing-view error.
     */
    @NonNull
    public final AppCompatTextView nameText;

    @NonNull
    public final TextView submitText;

    private PetWakeUpBinding(@NonNull ConstraintLayout rootView,
            @NonNull AvatarImageView avatarView, @NonNull ShapeableImageView backgroundImage,
            @NonNull ImageView petImage, @NonNull ImageView titleImage, @NonNull Layer userLayer,
            @NonNull TextView cancelText, @NonNull TextView costText, @NonNull TextView infoText,
            @NonNull AppCompatTextView nameText, @NonNull TextView submitText) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.backgroundImage = backgroundImage;
        this.petImage = petImage;
        this.titleImage = titleImage;
        this.userLayer = userLayer;
        this.cancelText = cancelText;
        this.costText = costText;
        this.infoText = infoText;
        this.nameText = nameText;
        this.submitText = submitText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PetWakeUpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PetWakeUpBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent false here makes inflate return the new root, not parent; parent is still
        // used for layout params, and attaching happens only through addView below, which needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.live_fragment_pet_wake_up, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PetWakeUpBinding bind(@NonNull View rootView) {
        // Set before every lookup so that, after a break, it names the view that came back null.
        int id;
        missingId: {
            id = R.id.iv_avatar;
            AvatarImageView avatarView = ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) {
                break missingId;
            }

            id = R.id.iv_background;
            ShapeableImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
            if (backgroundImage == null) {
                break missingId;
            }

            id = R.id.iv_pet;
            ImageView petImage = ViewBindings.findChildViewById(rootView, id);
            if (petImage == null) {
                break missingId;
            }

            // The search is scoped to rootView's descendants, so only the iv_title inside this
            // tree counts, not one elsewhere in the window.
            id = R.id.iv_title;
            ImageView titleImage = ViewBindings.findChildViewById(rootView, id);
            if (titleImage == null) {
                break missingId;
            }

            id = R.id.layer_user;
            Layer userLayer = ViewBindings.findChildViewById(rootView, id);
            if (userLayer == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TextView cancelText = ViewBindings.findChildViewById(rootView, id);
            if (cancelText == null) {
                break missingId;
            }

            id = R.id.tv_cost;
            TextView costText = ViewBindings.findChildViewById(rootView, id);
            if (costText == null) {
                break missingId;
            }

            id = R.id.tv_info;
            TextView infoText = ViewBindings.findChildViewById(rootView, id);
            if (infoText == null) {
                break missingId;
            }

            id = R.id.tv_name;
            AppCompatTextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.tv_submit;
            TextView submitText = ViewBindings.findChildViewById(rootView, id);
            if (submitText == null) {
                break missingId;
            }

            // The cast comes last, after ten successful lookups; a root that is not a
            // ConstraintLayout throws ClassCastException here.
            return new PetWakeUpBinding((ConstraintLayout) rootView, avatarView, backgroundImage, petImage, titleImage, userLayer, cancelText, costText, infoText, nameText, submitText);
        }
        // Reached only on a break. Example: if layer_user is missing, the four iv_ lookups
        // succeed, id becomes R.id.layer_user, the break skips the return and the message ends
        // with id/layer_user.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
