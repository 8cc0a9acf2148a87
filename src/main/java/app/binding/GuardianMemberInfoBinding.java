/*
 * Binds the horizontal guardian-group member-info layout, a ConstraintLayout root with a group
 * view, an avatar and a nickname text. bind looks them up in that order and builds the binding
 * only when all three exist. Otherwise it reports the first absent id in a NullPointerException.
 * inflate inflates the layout unattached, optionally adds it to a parent, and then binds it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;
import com.solrino.sharedbox.guard.view.GuardGroupView;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;

public final class GuardianMemberInfoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AvatarImageView avatarImageView;

    @NonNull
    public final GuardGroupView guardGroupView;

    @NonNull
    public final TextView nicknameText;

    /**
     * Only bind calls this, with every view already found; the parameters take guardGroupView
     * before avatarImageView, unlike the field order, and must match the call in bind.
     */
    private GuardianMemberInfoBinding(@NonNull ConstraintLayout rootView,
        @NonNull GuardGroupView guardGroupView, @NonNull AvatarImageView avatarImageView,
        @NonNull TextView nicknameText) {
        this.rootView = rootView;
        this.guardGroupView = guardGroupView;
        this.avatarImageView = avatarImageView;
        this.nicknameText = nicknameText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GuardianMemberInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GuardianMemberInfoBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attach false so the root gets parent-derived LayoutParams
        // while inflate still returns the layout root itself.
        View root = inflater.inflate(R.layout.rank_layout_guardian_group_member_info_horizontal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GuardianMemberInfoBinding bind(@NonNull View rootView) {
        // On a missing child, id holds the view id that could not be found.
        int id;
        // If tv_nickname is missing, the first two lookups succeed, id is last set to
        // R.id.tv_nickname, and the break lands on the throw, which names that id.
        missingId: {
            id = R.id.guard_group_view;
            // The search covers the root's descendants but not the root, so guard_group_view must
            // be on a child view.
            GuardGroupView guardGroupView = ViewBindings.findChildViewById(rootView, id);
            if (guardGroupView == null) {
                break missingId;
            }

            id = R.id.iv_header;
            AvatarImageView avatarImageView = ViewBindings.findChildViewById(rootView, id);
            if (avatarImageView == null) {
                break missingId;
            }

            id = R.id.tv_nickname;
            TextView nicknameText = ViewBindings.findChildViewById(rootView, id);
            if (nicknameText == null) {
                break missingId;
            }

            // The cast requires a ConstraintLayout root and otherwise throws ClassCastException.
            return new GuardianMemberInfoBinding((ConstraintLayout) rootView, guardGroupView,
                avatarImageView, nicknameText);
        }
        // The numeric id becomes a readable resource name only on this failure path.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
