/*
 * Holds typed references to the twelve child views of a sign-up dialog layout with cancel and
 * confirm buttons, an avatar, images and text. The inflate overloads create the layout and pass
 * its root to bind. Bind searches for each child in a fixed order and constructs the holder only
 * when every lookup succeeds. The first failure throws a NullPointerException naming the missing
 * resource, so later code can read every field without null checks.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.room.R;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;

/**
 * A view binding class for the layout "live_dialog_guardian_seal_sing_up_layout".
 */
public final class MelbeNixSignUpBinding implements ViewBinding {
    /**
     * The dialog's outer ConstraintLayout, returned by getRoot; it is a different object from
     * clUserLayout, which is a ConstraintLayout nested inside it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView btnCancel;

    @NonNull
    public final TextView btnConfirm;

    @NonNull
    public final ConstraintLayout clUserLayout;

    /**
     * endSpace, space and startSpace are androidx Space views, which take up layout room without
     * drawing, so they are typically used as constraint anchors.
     */
    @NonNull
    public final Space endSpace;

    /**
     * Its type comes from a shared identity package, so the matching element in the layout must be
     * that exact class for the typed lookup to succeed.
     */
    @NonNull
    public final AvatarImageView ivAvatar;

    @NonNull
    public final ShapeableImageView ivBackground;

    @NonNull
    public final ImageView ivEdition;

    @NonNull
    public final ImageView ivTitle;

    @NonNull
    public final Space space;

    @NonNull
    public final Space startSpace;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvName;

    /**
     * Private; only bind calls it, after every argument has been checked for null, so the twelve
     * fields are never null.
     */
    private MelbeNixSignUpBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnCancel,
            @NonNull TextView btnConfirm, @NonNull ConstraintLayout clUserLayout, @NonNull Space endSpace,
            @NonNull AvatarImageView ivAvatar, @NonNull ShapeableImageView ivBackground, @NonNull ImageView ivEdition,
            @NonNull ImageView ivTitle, @NonNull Space space, @NonNull Space startSpace, @NonNull TextView tvContent,
            @NonNull TextView tvName) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
        this.clUserLayout = clUserLayout;
        this.endSpace = endSpace;
        this.ivAvatar = ivAvatar;
        this.ivBackground = ivBackground;
        this.ivEdition = ivEdition;
        this.ivTitle = ivTitle;
        this.space = space;
        this.startSpace = startSpace;
        this.tvContent = tvContent;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root has no layout parameters until the caller attaches it,
     * for example as a dialog's content view.
     */
    @NonNull
    public static MelbeNixSignUpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MelbeNixSignUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing the parent with false lets the inflater build layout parameters from the parent
        // without adding the view; attaching happens below only when requested.
        View root = inflater.inflate(R.layout.live_dialog_guardian_seal_sing_up_layout, parent, false);
        // attachToParent true with a null parent throws from addView, so callers that attach must
        // pass a container.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MelbeNixSignUpBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view, so the error can name the missing one.
        int id;
        // Any null lookup breaks out of this block to the throw below, skipping the constructor,
        // so a partly filled binding is never returned.
        missingId: {
            id = R.id.btn_cancel;
            TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btn_confirm;
            TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            // This nested layout is found by id like the leaf views, so bind reaches it only if it
            // sits below the root.
            id = R.id.cl_user_layout;
            ConstraintLayout clUserLayout = ViewBindings.findChildViewById(rootView, id);
            if (clUserLayout == null) {
                break missingId;
            }

            id = R.id.end_space;
            Space endSpace = ViewBindings.findChildViewById(rootView, id);
            if (endSpace == null) {
                break missingId;
            }

            id = R.id.iv_avatar;
            AvatarImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.iv_background;
            ShapeableImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
            if (ivBackground == null) {
                break missingId;
            }

            id = R.id.iv_edition;
            ImageView ivEdition = ViewBindings.findChildViewById(rootView, id);
            if (ivEdition == null) {
                break missingId;
            }

            id = R.id.iv_title;
            ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
            if (ivTitle == null) {
                break missingId;
            }

            // The three Space lookups fail the same way as visible views, so removing a spacer
            // from the layout breaks bind as well.
            id = R.id.space;
            Space space = ViewBindings.findChildViewById(rootView, id);
            if (space == null) {
                break missingId;
            }

            id = R.id.start_space;
            Space startSpace = ViewBindings.findChildViewById(rootView, id);
            if (startSpace == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // The root cast requires a ConstraintLayout; a root of another type throws
            // ClassCastException after all lookups succeed.
            return new MelbeNixSignUpBinding((ConstraintLayout) rootView, btnCancel, btnConfirm, clUserLayout,
                    endSpace, ivAvatar, ivBackground, ivEdition, ivTitle, space, startSpace, tvContent, tvName);
        }
        // id is the lookup that failed, for example tv_name when it is the only one missing, and
        // getResourceName gives the full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
