/*
 * Gives typed access to the include_live_streaming_privileger_add_msg layout, whose root is a
 * ConstraintLayout. inflate builds the tree and passes it to bind, which resolves fifteen required
 * descendants in a fixed order and keeps them in public final fields. The first absent view aborts
 * the search, and its resource name goes into the thrown NullPointerException. Several field names
 * differ from their ids, so the bind steps show which layout id feeds which field.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.solrino.room.R;
import com.solrino.sharedbox.guard.view.GuardGroupView;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;

public final class IncludeLiveStreamingPrivilegerAddMsgBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AvatarImageView avatar;

    @NonNull
    public final GuardGroupView guardGroupView;

    /**
     * Guideline views are looked up like any other child, so deleting a guide line from the layout
     * makes bind throw even if no code reads the field.
     */
    @NonNull
    public final Guideline guideLineDown;

    @NonNull
    public final Guideline guideLineTop;

    @NonNull
    public final ImageView aperture;

    @NonNull
    public final ImageView avatarFlower;

    @NonNull
    public final ImageView decorationDown;

    @NonNull
    public final ImageView decorationTop;

    @NonNull
    public final ImageView privilegedFollowIcon;

    @NonNull
    public final ImageView userAvatarIcon;

    /**
     * Bound to R.id.ll_user_add_msg, while the similarly named userAddMsgText comes from
     * tv_user_add_msg.
     */
    @NonNull
    public final LinearLayout addMsgContainer;

    /**
     * Bound to R.id.lottie_150 and typed as LottieAnimationView, so the view with that id must be
     * that class or a subclass, or bind throws ClassCastException.
     */
    @NonNull
    public final LottieAnimationView lottieAnimation;

    /**
     * Bound to R.id.rela_avatar with FrameLayout as the expected class, so changing that element's
     * class in the layout needs a matching change here.
     */
    @NonNull
    public final FrameLayout avatarContainer;

    @NonNull
    public final TextView userAddMsgText;

    @NonNull
    public final TextView userLevel;

    private IncludeLiveStreamingPrivilegerAddMsgBinding(@NonNull ConstraintLayout rootView,
            @NonNull AvatarImageView avatar, @NonNull GuardGroupView guardGroupView,
            @NonNull Guideline guideLineDown, @NonNull Guideline guideLineTop,
            @NonNull ImageView aperture, @NonNull ImageView avatarFlower,
            @NonNull ImageView decorationDown, @NonNull ImageView decorationTop,
            @NonNull ImageView privilegedFollowIcon, @NonNull ImageView userAvatarIcon,
            @NonNull LinearLayout addMsgContainer, @NonNull LottieAnimationView lottieAnimation,
            @NonNull FrameLayout avatarContainer, @NonNull TextView userAddMsgText,
            @NonNull TextView userLevel) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.guardGroupView = guardGroupView;
        this.guideLineDown = guideLineDown;
        this.guideLineTop = guideLineTop;
        this.aperture = aperture;
        this.avatarFlower = avatarFlower;
        this.decorationDown = decorationDown;
        this.decorationTop = decorationTop;
        this.privilegedFollowIcon = privilegedFollowIcon;
        this.userAvatarIcon = userAvatarIcon;
        this.addMsgContainer = addMsgContainer;
        this.lottieAnimation = lottieAnimation;
        this.avatarContainer = avatarContainer;
        this.userAddMsgText = userAddMsgText;
        this.userLevel = userLevel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeLiveStreamingPrivilegerAddMsgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeLiveStreamingPrivilegerAddMsgBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params for the ConstraintLayout root without attaching it;
        // the addView below does the attaching and needs a non-null parent.
        View root = inflater.inflate(R.layout.include_live_streaming_privileger_add_msg, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludeLiveStreamingPrivilegerAddMsgBinding bind(@NonNull View rootView) {
        int id;
        // Steps run in the listed order and each sets id first, so a break leaves id on the first
        // view not found. Example: with guard_group_view absent, the avatar lookup succeeds, the
        // second returns null, and the message names guard_group_view even if later views are
        // missing too.
        missingId: {
            id = R.id.aiv_avatar;
            // findChildViewById searches the subtrees of the root's children, not the root itself,
            // and if an id repeats it returns the first match in child order.
            AvatarImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.guard_group_view;
            GuardGroupView guardGroupView = ViewBindings.findChildViewById(rootView, id);
            if (guardGroupView == null) {
                break missingId;
            }

            id = R.id.guide_line_down;
            Guideline guideLineDown = ViewBindings.findChildViewById(rootView, id);
            if (guideLineDown == null) {
                break missingId;
            }

            id = R.id.guide_line_top;
            Guideline guideLineTop = ViewBindings.findChildViewById(rootView, id);
            if (guideLineTop == null) {
                break missingId;
            }

            id = R.id.iv_aperture;
            ImageView aperture = ViewBindings.findChildViewById(rootView, id);
            if (aperture == null) {
                break missingId;
            }

            id = R.id.iv_avatar_flower;
            ImageView avatarFlower = ViewBindings.findChildViewById(rootView, id);
            if (avatarFlower == null) {
                break missingId;
            }

            id = R.id.iv_decoration_down;
            ImageView decorationDown = ViewBindings.findChildViewById(rootView, id);
            if (decorationDown == null) {
                break missingId;
            }

            id = R.id.iv_decoration_top;
            ImageView decorationTop = ViewBindings.findChildViewById(rootView, id);
            if (decorationTop == null) {
                break missingId;
            }

            id = R.id.iv_privileged_follow_icon;
            ImageView privilegedFollowIcon = ViewBindings.findChildViewById(rootView, id);
            if (privilegedFollowIcon == null) {
                break missingId;
            }

            id = R.id.iv_user_avatar_icon;
            ImageView userAvatarIcon = ViewBindings.findChildViewById(rootView, id);
            if (userAvatarIcon == null) {
                break missingId;
            }

            id = R.id.ll_user_add_msg;
            LinearLayout addMsgContainer = ViewBindings.findChildViewById(rootView, id);
            if (addMsgContainer == null) {
                break missingId;
            }

            id = R.id.lottie_150;
            LottieAnimationView lottieAnimation = ViewBindings.findChildViewById(rootView, id);
            if (lottieAnimation == null) {
                break missingId;
            }

            id = R.id.rela_avatar;
            FrameLayout avatarContainer = ViewBindings.findChildViewById(rootView, id);
            if (avatarContainer == null) {
                break missingId;
            }

            id = R.id.tv_user_add_msg;
            TextView userAddMsgText = ViewBindings.findChildViewById(rootView, id);
            if (userAddMsgText == null) {
                break missingId;
            }

            id = R.id.tv_user_level;
            TextView userLevel = ViewBindings.findChildViewById(rootView, id);
            if (userLevel == null) {
                break missingId;
            }

            // Reached only after all fifteen lookups succeed; the ConstraintLayout cast throws
            // ClassCastException if the tree's root is another class.
            return new IncludeLiveStreamingPrivilegerAddMsgBinding((ConstraintLayout) rootView, avatar,
                    guardGroupView, guideLineDown, guideLineTop, aperture, avatarFlower, decorationDown,
                    decorationTop, privilegedFollowIcon, userAvatarIcon, addMsgContainer, lottieAnimation,
                    avatarContainer, userAddMsgText, userLevel);
        }
        // Resolves the numeric id to its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
