/*
 * Binds a card layout that shows a giver's avatar, name and first give and receive times to typed
 * fields. Each inflate overload feeds bind. bind finds six children by id in a fixed order, stops
 * at the first one absent and throws a NullPointerException naming it. When all six are present,
 * the private constructor stores them with the root, and getRoot returns that root.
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
import com.solrino.sharedbox.identify.avatar.AvatarImageView;

public final class BaseGiftBigCardFirstReceiveLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A nested ConstraintLayout found under R.id.cl_card_info_give; it is a separate view from
     * rootView even though both share the same class.
     */
    @NonNull
    public final ConstraintLayout cardInfoGive;

    /**
     * Typed as AvatarImageView, so the layout must declare that class under R.id.iv_give_avatar or
     * the assignment in bind throws a ClassCastException.
     */
    @NonNull
    public final AvatarImageView ivGiveAvatar;

    @NonNull
    public final TextView tvFirstGiveTime;

    @NonNull
    public final TextView tvFirstReceiveTime;

    @NonNull
    public final TextView tvGive;

    @NonNull
    public final TextView tvGiveName;

    private BaseGiftBigCardFirstReceiveLayoutBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout cardInfoGive,
            @NonNull AvatarImageView ivGiveAvatar,
            @NonNull TextView tvFirstGiveTime,
            @NonNull TextView tvFirstReceiveTime,
            @NonNull TextView tvGive,
            @NonNull TextView tvGiveName) {
        this.rootView = rootView;
        this.cardInfoGive = cardInfoGive;
        this.ivGiveAvatar = ivGiveAvatar;
        this.tvFirstGiveTime = tvFirstGiveTime;
        this.tvFirstReceiveTime = tvFirstReceiveTime;
        this.tvGive = tvGive;
        this.tvGiveName = tvGiveName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BaseGiftBigCardFirstReceiveLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attachment, so the caller adds getRoot() to a
        // container later.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BaseGiftBigCardFirstReceiveLayoutBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the returned view the layout root, so bind can search it; when parent is
        // non-null, it still supplies layout params.
        View root = inflater.inflate(R.layout.base_gift_big_card_first_receive_layout, parent, false);
        if (attachToParent) {
            // Attaches manually when requested; parent must be non-null in that case.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BaseGiftBigCardFirstReceiveLayoutBinding bind(@NonNull View rootView) {
        // Keeps the id of the current lookup so the error path names the view that failed.
        int id;
        missingId: {
            // findChildViewById searches below the root only and returns null if the root is not a
            // ViewGroup, so such a root is reported as missing cl_card_info_give.
            id = R.id.cl_card_info_give;
            ConstraintLayout cardInfoGive = ViewBindings.findChildViewById(rootView, id);
            if (cardInfoGive == null) {
                break missingId;
            }

            id = R.id.iv_give_avatar;
            AvatarImageView ivGiveAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivGiveAvatar == null) {
                break missingId;
            }

            id = R.id.tv_first_give_time;
            TextView tvFirstGiveTime = ViewBindings.findChildViewById(rootView, id);
            if (tvFirstGiveTime == null) {
                break missingId;
            }

            id = R.id.tv_first_receive_time;
            TextView tvFirstReceiveTime = ViewBindings.findChildViewById(rootView, id);
            if (tvFirstReceiveTime == null) {
                break missingId;
            }

            id = R.id.tv_give;
            TextView tvGive = ViewBindings.findChildViewById(rootView, id);
            if (tvGive == null) {
                break missingId;
            }

            id = R.id.tv_give_name;
            TextView tvGiveName = ViewBindings.findChildViewById(rootView, id);
            if (tvGiveName == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only here, so a different root type fails after
            // all six lookups have succeeded.
            return new BaseGiftBigCardFirstReceiveLayoutBinding((ConstraintLayout) rootView,
                    cardInfoGive, ivGiveAvatar, tvFirstGiveTime, tvFirstReceiveTime, tvGive,
                    tvGiveName);
        }
        // Converts the numeric id into its resource name. For example, a missing R.id.tv_give
        // would give a message ending in id/tv_give.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
