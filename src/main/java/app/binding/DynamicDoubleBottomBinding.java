/*
 * Binds the views of the item_dynamic_double_bottom_view layout, whose root is a RelativeLayout
 * holding an image, a LiveRippleAvatarView, a SparkButton and two text views. Either inflate
 * overload inflates the layout and hands its root to bind. bind looks up each child by ID and
 * passes them to the private constructor, so a binding exists only when every view was found. The
 * fields are final and set once, so a binding keeps fixed references to one inflated view tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;
import com.solrino.collect.dynamic.view.SparkButton;
import com.solrino.sharedbox.live.view.LiveRippleAvatarView;

/**
 * View binding for item_dynamic_double_bottom_view.
 */
public final class DynamicDoubleBottomBinding implements ViewBinding {
    /**
     * Kept private and returned by getRoot, typed as RelativeLayout because bind casts the root to
     * that class.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppCompatImageView liveHotIcon;

    @NonNull
    public final LiveRippleAvatarView avatarRipple;

    @NonNull
    public final SparkButton likeButton;

    @NonNull
    public final AppCompatTextView likeCount;

    @NonNull
    public final AppCompatTextView titleText;

    private DynamicDoubleBottomBinding(
            @NonNull RelativeLayout rootView,
            @NonNull AppCompatImageView liveHotIcon,
            @NonNull LiveRippleAvatarView avatarRipple,
            @NonNull SparkButton likeButton,
            @NonNull AppCompatTextView likeCount,
            @NonNull AppCompatTextView titleText) {
        this.rootView = rootView;
        this.liveHotIcon = liveHotIcon;
        this.avatarRipple = avatarRipple;
        this.likeButton = likeButton;
        this.likeCount = likeCount;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Looks the IDs up in a fixed order and stops at the first one missing. id always holds the ID
     * of the lookup in progress, so after a break it names the failing view. For example, if
     * spark_dynamic_like is absent, id still equals R.id.spark_dynamic_like, the last two lookups
     * are skipped, and the message ends with a name of the form package:id/spark_dynamic_like.
     */
    @NonNull
    public static DynamicDoubleBottomBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.iv_dynamic_live_hot;
            AppCompatImageView liveHotIcon = ViewBindings.findChildViewById(rootView, id);
            if (liveHotIcon == null) {
                break missingId;
            }

            id = R.id.iv_dynamic_user_avatar;
            LiveRippleAvatarView avatarRipple = ViewBindings.findChildViewById(rootView, id);
            if (avatarRipple == null) {
                break missingId;
            }

            id = R.id.spark_dynamic_like;
            SparkButton likeButton = ViewBindings.findChildViewById(rootView, id);
            if (likeButton == null) {
                break missingId;
            }

            id = R.id.tv_dynamic_like;
            AppCompatTextView likeCount = ViewBindings.findChildViewById(rootView, id);
            if (likeCount == null) {
                break missingId;
            }

            id = R.id.tv_dynamic_title;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root passed in is not a RelativeLayout,
            // even when all five children exist.
            return new DynamicDoubleBottomBinding((RelativeLayout) rootView, liveHotIcon,
                    avatarRipple, likeButton, likeCount, titleText);
        }
        // Reached only through a break; getResourceName turns the numeric ID into a readable name
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DynamicDoubleBottomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DynamicDoubleBottomBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed without attaching so it can supply layout params, and attaching
        // stays with this method. When attachToParent is true, parent must be non-null or addView
        // throws NullPointerException.
        View root = inflater.inflate(R.layout.item_dynamic_double_bottom_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
