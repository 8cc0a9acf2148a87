/*
 * Binds a layout that is inflated straight into a caller's parent and exposes five required views:
 * an avatar, a rounded frame, a status image, a level view and a nickname text. inflate adds the
 * layout's views to the parent and then binds that parent, so getRoot() returns the caller's
 * container. bind looks the five ids up in order and throws a NullPointerException naming the
 * first absent one.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.solrino.person.R;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.sharedbox.identify.level.LevelTextView;
import com.solrino.ui.round.RCFrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * PrinoliaUserHeaderBinding
 */
public final class PrinoliaUserHeaderBinding implements ViewBinding {

    /**
     * Holds the view passed to bind, which is the parent when the binding is built through
     * inflate.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final AvatarImageView avatarView;

    @NonNull
    public final RCFrameLayout flBg;

    @NonNull
    public final ImageView ivRoomStatus;

    @NonNull
    public final LevelTextView tvLevel;

    @NonNull
    public final TextView tvNickname;

    private PrinoliaUserHeaderBinding(
        @NonNull View rootView,
        @NonNull AvatarImageView avatarView,
        @NonNull RCFrameLayout flBg,
        @NonNull ImageView ivRoomStatus,
        @NonNull LevelTextView tvLevel,
        @NonNull TextView tvNickname
    ) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.flBg = flBg;
        this.ivRoomStatus = ivRoomStatus;
        this.tvLevel = tvLevel;
        this.tvNickname = tvNickname;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static PrinoliaUserHeaderBinding bind(@NonNull View rootView) {
        int id;
        // A break skips the return and falls through to the throw, with id holding the lookup that
        // failed.
        missingId: {
            id = R.id.avatar_view;
            // Returns null when the root is not a ViewGroup, so binding a single non-container
            // view fails here and reports avatar_view.
            AvatarImageView avatarView = ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) {
                break missingId;
            }

            id = R.id.fl_bg;
            RCFrameLayout flBg = ViewBindings.findChildViewById(rootView, id);
            if (flBg == null) {
                break missingId;
            }

            id = R.id.iv_room_status;
            ImageView ivRoomStatus = ViewBindings.findChildViewById(rootView, id);
            if (ivRoomStatus == null) {
                break missingId;
            }

            id = R.id.tv_level;
            LevelTextView tvLevel = ViewBindings.findChildViewById(rootView, id);
            if (tvLevel == null) {
                break missingId;
            }

            id = R.id.tv_nickname;
            TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
            if (tvNickname == null) {
                break missingId;
            }

            // The root is stored uncast, so bind accepts any view class as root.
            return new PrinoliaUserHeaderBinding(rootView, avatarView, flBg, ivRoomStatus, tvLevel,
                tvNickname);
        }
        // Example: if tv_level and tv_nickname are both absent, only tv_level is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static PrinoliaUserHeaderBinding inflate(@NonNull LayoutInflater inflater,
                                                    @NonNull ViewGroup parent) {
        // @NonNull is not enforced at runtime, so a null parent is rejected here with a named
        // exception.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the layout's views to parent immediately.
        inflater.inflate(R.layout.prinolia_user_header, parent);
        // bind then searches the parent, so any other view already under it that uses one of these
        // ids could be the one found.
        return bind(parent);
    }
}
