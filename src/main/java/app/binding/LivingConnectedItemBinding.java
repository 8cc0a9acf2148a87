/*
 * Gives typed access to one row of a connected-living list: an avatar frame and avatar image, a
 * connect tag, a room status icon and a nickname. Both inflate paths create the row detached and
 * then call bind on its root. bind looks up the five ids in a fixed order, reports the first
 * missing one by resource name, and casts the root to LinearLayout only when all are found. A list
 * adapter would typically call inflate once per created row and keep the binding for later
 * updates.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.ui.round.RCFrameLayout;

public final class LivingConnectedItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    /**
     * Found under the id fl_bg; typed as RCFrameLayout, so the layout must declare that class for
     * this id.
     */
    @NonNull
    public final RCFrameLayout avatarBg;

    /**
     * Typed as AvatarImageView, so a plain ImageView under iv_avatar would not match this field's
     * type.
     */
    @NonNull
    public final AvatarImageView avatar;

    @NonNull
    public final AppCompatImageView connectTag;

    @NonNull
    public final ImageView roomStatus;

    @NonNull
    public final TextView nickname;

    private LivingConnectedItemBinding(@NonNull LinearLayout root, @NonNull RCFrameLayout avatarBg,
            @NonNull AvatarImageView avatar, @NonNull AppCompatImageView connectTag, @NonNull ImageView roomStatus,
            @NonNull TextView nickname) {
        this.root = root;
        this.avatarBg = avatarBg;
        this.avatar = avatar;
        this.connectTag = connectTag;
        this.roomStatus = roomStatus;
        this.nickname = nickname;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * With a null parent the inflater cannot resolve the root's layout_ attributes against a
     * container, so prefer the three-argument form when the row's parent is known.
     */
    public static @NonNull LivingConnectedItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static @NonNull LivingConnectedItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the parent still supplies layout params; attachToParent
        // true needs a non-null parent because addView is called on it.
        View root = inflater.inflate(R.layout.item_living_connected_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Searches rootView for the avatar frame, avatar, connect tag, room status and nickname in
     * that order; the first null breaks out with id still set to the id that failed.
     */
    public static @NonNull LivingConnectedItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.fl_bg;
            RCFrameLayout avatarBg = ViewBindings.findChildViewById(rootView, id);
            if (avatarBg == null) {
                break missingId;
            }

            id = R.id.iv_avatar;
            AvatarImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.iv_connect_tag;
            AppCompatImageView connectTag = ViewBindings.findChildViewById(rootView, id);
            if (connectTag == null) {
                break missingId;
            }

            id = R.id.iv_room_status;
            ImageView roomStatus = ViewBindings.findChildViewById(rootView, id);
            if (roomStatus == null) {
                break missingId;
            }

            id = R.id.tv_nickname;
            TextView nickname = ViewBindings.findChildViewById(rootView, id);
            if (nickname == null) {
                break missingId;
            }

            // The LinearLayout cast runs only after all five children are found, so a root of
            // another type throws ClassCastException instead of the missing-id message.
            return new LivingConnectedItemBinding((LinearLayout) rootView, avatarBg, avatar, connectTag, roomStatus,
                    nickname);
        }
        // id holds the first id that was not found; getResourceName turns it into a
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
