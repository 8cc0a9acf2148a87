/*
 * Binds the item_author_simple_info layout, which is inflated directly into a caller-supplied
 * parent, to typed fields for its eight child views. inflate adds the layout's views to the parent
 * and then passes that same parent to bind, so the parent becomes the binding's root. bind looks
 * up each required id in a fixed order. It either builds the binding with all eight views or
 * throws a NullPointerException naming the first id it could not find. getRoot returns whatever
 * view was passed to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;
import com.solrino.sharedbox.attention.AttentionButton;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.sharedbox.identify.identify.UserIdentificationInfoLayout;

/**
 * Instances are created only by bind, because the constructor is private, so every view field is
 * final and non-null once a binding exists.
 */
public final class AuthorSimpleInfoBinding implements ViewBinding {
    /**
     * Holds the view passed to bind. After inflate, this is the caller's parent ViewGroup, not a
     * view created from the layout.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final AttentionButton attentionBtn;

    @NonNull
    public final FrameLayout flCover;

    @NonNull
    public final AvatarImageView ivAuthorHeadIcon;

    @NonNull
    public final ImageView ivRoomStatus;

    @NonNull
    public final TextView tvAnchorName;

    @NonNull
    public final TextView tvAuthorInfoBottom;

    @NonNull
    public final TextView tvAuthorInfoMid;

    @NonNull
    public final UserIdentificationInfoLayout ulUserIdentification;

    private AuthorSimpleInfoBinding(
            @NonNull View rootView,
            @NonNull AttentionButton attentionBtn,
            @NonNull FrameLayout flCover,
            @NonNull AvatarImageView ivAuthorHeadIcon,
            @NonNull ImageView ivRoomStatus,
            @NonNull TextView tvAnchorName,
            @NonNull TextView tvAuthorInfoBottom,
            @NonNull TextView tvAuthorInfoMid,
            @NonNull UserIdentificationInfoLayout ulUserIdentification) {
        this.rootView = rootView;
        this.attentionBtn = attentionBtn;
        this.flCover = flCover;
        this.ivAuthorHeadIcon = ivAuthorHeadIcon;
        this.ivRoomStatus = ivRoomStatus;
        this.tvAnchorName = tvAnchorName;
        this.tvAuthorInfoBottom = tvAuthorInfoBottom;
        this.tvAuthorInfoMid = tvAuthorInfoMid;
        this.ulUserIdentification = ulUserIdentification;
    }

    @NonNull
    public static AuthorSimpleInfoBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The @NonNull annotation is not checked at run time, so this explicit check fails fast
        // with the message "parent" before anything is inflated.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the inflated views to parent, so no addView call
        // follows and the returned view is not needed.
        inflater.inflate(R.layout.item_author_simple_info, parent);
        // Lookups run over all of parent's children, not only the ones this inflate just added.
        return bind(parent);
    }

    @NonNull
    public static AuthorSimpleInfoBinding bind(@NonNull View rootView) {
        // id always holds the id currently being looked up, so when a lookup breaks out of the
        // block, the code below knows which view was missing.
        int id = R.id.attention_Btn;
        // Each null result breaks out of this labeled block. Reaching the return at its end means
        // all eight views were found.
        missingId: {
            AttentionButton attentionBtn = ViewBindings.findChildViewById(rootView, id);
            if (attentionBtn == null) {
                break missingId;
            }
            id = R.id.fl_cover;
            FrameLayout flCover = ViewBindings.findChildViewById(rootView, id);
            if (flCover == null) {
                break missingId;
            }
            id = R.id.iv_author_head_icon;
            AvatarImageView ivAuthorHeadIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivAuthorHeadIcon == null) {
                break missingId;
            }
            id = R.id.iv_room_status;
            ImageView ivRoomStatus = ViewBindings.findChildViewById(rootView, id);
            if (ivRoomStatus == null) {
                break missingId;
            }
            id = R.id.tv_anchor_name;
            TextView tvAnchorName = ViewBindings.findChildViewById(rootView, id);
            if (tvAnchorName == null) {
                break missingId;
            }
            id = R.id.tv_author_info_bottom;
            TextView tvAuthorInfoBottom = ViewBindings.findChildViewById(rootView, id);
            if (tvAuthorInfoBottom == null) {
                break missingId;
            }
            id = R.id.tv_author_info_mid;
            TextView tvAuthorInfoMid = ViewBindings.findChildViewById(rootView, id);
            if (tvAuthorInfoMid == null) {
                break missingId;
            }
            id = R.id.ul_user_identification;
            UserIdentificationInfoLayout ulUserIdentification = ViewBindings.findChildViewById(rootView, id);
            if (ulUserIdentification == null) {
                break missingId;
            }
            return new AuthorSimpleInfoBinding(rootView, attentionBtn, flCover, ivAuthorHeadIcon,
                    ivRoomStatus, tvAnchorName, tvAuthorInfoBottom, tvAuthorInfoMid, ulUserIdentification);
        }
        // Reached only through a break. For example, if attention_Btn and fl_cover are found but
        // iv_author_head_icon is not, id still equals R.id.iv_author_head_icon, and its resource
        // name goes into the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
