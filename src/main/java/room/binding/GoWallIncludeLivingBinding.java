/*
 * Gives typed access to the go_wall_include_living layout. Both inflate overloads end in bind,
 * which looks up twelve required descendants of the root in a fixed order. Only when every one is
 * present does it store them, with the RelativeLayout root, in public final fields. The first
 * lookup that returns null stops the search, and its id becomes the resource name in the thrown
 * NullPointerException.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.room.view.LiveUserIdentificationView;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.ui.layout.NoUseBackgroundHeightRelativeLayout;

public final class GoWallIncludeLivingBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AvatarImageView avatar;

    @NonNull
    public final ImageView ivBubbleLeftTop;

    @NonNull
    public final ImageView ivBubbleRightBottom;

    @NonNull
    public final ImageView ivBubbleRightTop;

    @NonNull
    public final LinearLayout llInfo;

    @NonNull
    public final LinearLayout llTemp;

    @NonNull
    public final TextView msgInfo;

    @NonNull
    public final RelativeLayout relaBubble;

    /**
     * A descendant found under R.id.root_wall, distinct from rootView; the id lookup never matches
     * the root itself.
     */
    @NonNull
    public final NoUseBackgroundHeightRelativeLayout rootWall;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final LiveUserIdentificationView uiilUserInfoLiveChat;

    @NonNull
    public final View viewTemp;

    private GoWallIncludeLivingBinding(@NonNull RelativeLayout rootView,
            @NonNull AvatarImageView avatar, @NonNull ImageView ivBubbleLeftTop,
            @NonNull ImageView ivBubbleRightBottom, @NonNull ImageView ivBubbleRightTop,
            @NonNull LinearLayout llInfo, @NonNull LinearLayout llTemp, @NonNull TextView msgInfo,
            @NonNull RelativeLayout relaBubble,
            @NonNull NoUseBackgroundHeightRelativeLayout rootWall, @NonNull TextView tvName,
            @NonNull LiveUserIdentificationView uiilUserInfoLiveChat, @NonNull View viewTemp) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.ivBubbleLeftTop = ivBubbleLeftTop;
        this.ivBubbleRightBottom = ivBubbleRightBottom;
        this.ivBubbleRightTop = ivBubbleRightTop;
        this.llInfo = llInfo;
        this.llTemp = llTemp;
        this.msgInfo = msgInfo;
        this.relaBubble = relaBubble;
        this.rootWall = rootWall;
        this.tvName = tvName;
        this.uiilUserInfoLiveChat = uiilUserInfoLiveChat;
        this.viewTemp = viewTemp;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GoWallIncludeLivingBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes are not turned into LayoutParams, so a
        // container that adds it later gives it default params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GoWallIncludeLivingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching lets the parent's layout params apply,
        // and the explicit addView below is the only place the attach flag takes effect.
        View root = inflater.inflate(R.layout.go_wall_include_living, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GoWallIncludeLivingBinding bind(@NonNull View rootView) {
        int id;
        // Each step assigns id before its lookup, so a break leaves id naming the view that was
        // not found. Example: if ll_info is absent, the first four lookups succeed, the fifth
        // returns null, and the message ends with the resource name for ll_info, such as
        // <package>:id/ll_info.
        missingId: {
            id = R.id.iv_avatar;
            // findChildViewById returns null when no child subtree of rootView holds the id; the
            // result is cast to the declared type, so a layout view of another class with this id
            // throws ClassCastException.
            AvatarImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.iv_bubble_left_top;
            ImageView ivBubbleLeftTop = ViewBindings.findChildViewById(rootView, id);
            if (ivBubbleLeftTop == null) {
                break missingId;
            }

            id = R.id.iv_bubble_right_bottom;
            ImageView ivBubbleRightBottom = ViewBindings.findChildViewById(rootView, id);
            if (ivBubbleRightBottom == null) {
                break missingId;
            }

            id = R.id.iv_bubble_right_top;
            ImageView ivBubbleRightTop = ViewBindings.findChildViewById(rootView, id);
            if (ivBubbleRightTop == null) {
                break missingId;
            }

            id = R.id.ll_info;
            LinearLayout llInfo = ViewBindings.findChildViewById(rootView, id);
            if (llInfo == null) {
                break missingId;
            }

            id = R.id.ll_temp;
            LinearLayout llTemp = ViewBindings.findChildViewById(rootView, id);
            if (llTemp == null) {
                break missingId;
            }

            id = R.id.msg_info;
            TextView msgInfo = ViewBindings.findChildViewById(rootView, id);
            if (msgInfo == null) {
                break missingId;
            }

            id = R.id.rela_bubble;
            RelativeLayout relaBubble = ViewBindings.findChildViewById(rootView, id);
            if (relaBubble == null) {
                break missingId;
            }

            id = R.id.root_wall;
            NoUseBackgroundHeightRelativeLayout rootWall = ViewBindings.findChildViewById(rootView, id);
            if (rootWall == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.uiil_user_info_live_chat;
            LiveUserIdentificationView uiilUserInfoLiveChat = ViewBindings.findChildViewById(rootView, id);
            if (uiilUserInfoLiveChat == null) {
                break missingId;
            }

            id = R.id.view_temp;
            View viewTemp = ViewBindings.findChildViewById(rootView, id);
            if (viewTemp == null) {
                break missingId;
            }

            // Reached only when all twelve lookups returned non-null, which is what makes the
            // @NonNull field annotations hold.
            return new GoWallIncludeLivingBinding((RelativeLayout) rootView, avatar, ivBubbleLeftTop,
                    ivBubbleRightBottom, ivBubbleRightTop, llInfo, llTemp, msgInfo, relaBubble,
                    rootWall, tvName, uiilUserInfoLiveChat, viewTemp);
        }
        // getResourceName yields the full package:type/entry name, and it throws
        // Resources.NotFoundException if the id is unknown to these resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
