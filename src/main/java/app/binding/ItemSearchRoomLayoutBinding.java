/*
 * Gives typed access to the eleven child views of the item_search_room_layout layout, which is
 * inflated directly into a required parent. inflate checks the parent, inflates into it and calls
 * bind on that same parent, so getRoot returns the caller's container. bind looks up the eleven
 * views in a fixed order under the root and passes them to the private constructor, or throws a
 * NullPointerException naming the first id it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.ui.round.RCRelativeLayout;

public final class ItemSearchRoomLayoutBinding implements ViewBinding {
    /**
     * Set to the view handed to bind, which for inflate is the parent container, so it may hold
     * views beyond this layout.
     */
    @NonNull
    private final View root;

    @NonNull
    public final AvatarImageView avatar;

    @NonNull
    public final ImageView coverIcon;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final ImageView statusIcon;

    @NonNull
    public final LinearLayout avatarNickLayout;

    @NonNull
    public final LinearLayout roomIconLayout;

    @NonNull
    public final RCRelativeLayout roomCoverLayout;

    @NonNull
    public final TextView nicknameText;

    @NonNull
    public final TextView payText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView watchNumText;

    private ItemSearchRoomLayoutBinding(@NonNull View rootView,
                                               @NonNull AvatarImageView avatar,
                                               @NonNull ImageView coverIcon,
                                               @NonNull ImageView iconImage,
                                               @NonNull ImageView statusIcon,
                                               @NonNull LinearLayout avatarNickLayout,
                                               @NonNull LinearLayout roomIconLayout,
                                               @NonNull RCRelativeLayout roomCoverLayout,
                                               @NonNull TextView nicknameText,
                                               @NonNull TextView payText,
                                               @NonNull TextView titleText,
                                               @NonNull TextView watchNumText)
    {
        this.root = rootView;
        this.avatar = avatar;
        this.coverIcon = coverIcon;
        this.iconImage = iconImage;
        this.statusIcon = statusIcon;
        this.avatarNickLayout = avatarNickLayout;
        this.roomIconLayout = roomIconLayout;
        this.roomCoverLayout = roomCoverLayout;
        this.nicknameText = nicknameText;
        this.payText = payText;
        this.titleText = titleText;
        this.watchNumText = watchNumText;
    }

    // 返回根布局
    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    // 将布局加载到父容器中并返回对应的 Binding 实例
    @NonNull
    public static ItemSearchRoomLayoutBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // @NonNull is only an annotation; this check rejects a null parent with the message
        // "parent" before inflating, because the views are located by searching the parent
        // afterwards.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null parent this overload attaches the inflated views to parent; the returned
        // view is discarded and bind searches the parent instead, so an existing view in parent
        // with a matching id may be picked up in place of the new one.
        inflater.inflate(R.layout.item_search_room_layout, parent);
        return bind(parent);
    }

    // 在根视图中查找各个控件并返回 Binding 实例
    @NonNull
    public static ItemSearchRoomLayoutBinding bind(@NonNull View rootView) {
        // 任一控件缺失时跳出，按其 ID 抛出异常
        int id;
        // Eleven lookups run top to bottom; the first null breaks out, so the views after it are
        // not checked and only that one id is reported.
        missingId: {
            id = R.id.avatar_iv;
            AvatarImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.iv_search_room_cover;
            ImageView coverIcon = ViewBindings.findChildViewById(rootView, id);
            if (coverIcon == null) {
                break missingId;
            }

            id = R.id.iv_search_room_icon;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.iv_search_room_status;
            ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
            if (statusIcon == null) {
                break missingId;
            }

            id = R.id.ll_avatar_nick_layout;
            LinearLayout avatarNickLayout = ViewBindings.findChildViewById(rootView, id);
            if (avatarNickLayout == null) {
                break missingId;
            }

            id = R.id.ll_search_room_icon;
            LinearLayout roomIconLayout = ViewBindings.findChildViewById(rootView, id);
            if (roomIconLayout == null) {
                break missingId;
            }

            id = R.id.rl_search_room_cover;
            RCRelativeLayout roomCoverLayout = ViewBindings.findChildViewById(rootView, id);
            if (roomCoverLayout == null) {
                break missingId;
            }

            // The same id is used by ItemLiveLaneLivingBinding; each bind searches only under its
            // own rootView, so the result depends on what that root contains.
            id = R.id.tv_nickname;
            TextView nicknameText = ViewBindings.findChildViewById(rootView, id);
            if (nicknameText == null) {
                break missingId;
            }

            id = R.id.tv_search_room_is_pay;
            TextView payText = ViewBindings.findChildViewById(rootView, id);
            if (payText == null) {
                break missingId;
            }

            id = R.id.tv_search_room_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.tv_search_room_watch_num;
            TextView watchNumText = ViewBindings.findChildViewById(rootView, id);
            if (watchNumText == null) {
                break missingId;
            }

            // No cast is applied to rootView, so this binding accepts a root of any View type.
            return new ItemSearchRoomLayoutBinding(rootView, avatar, coverIcon, iconImage,
                    statusIcon, avatarNickLayout, roomIconLayout, roomCoverLayout, nicknameText,
                    payText, titleText, watchNumText);
        }
        // id is the one assigned just before the failed lookup; getResourceName throws
        // Resources.NotFoundException if that id has no resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
