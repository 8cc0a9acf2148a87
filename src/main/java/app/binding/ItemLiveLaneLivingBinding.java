/*
 * Gives typed access to the views of the item_live_lane_living layout, whose root is a
 * LinearLayout. The one-argument inflate forwards to the three-argument inflate, which inflates
 * the layout unattached, optionally adds it to the parent and passes its root to bind. bind finds
 * six child views in a fixed order and returns them with the root, or throws a
 * NullPointerException naming the first one that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;

public final class ItemLiveLaneLivingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final FrameLayout bgLayout;

    @NonNull
    public final AvatarImageView avatar;

    @NonNull
    public final ImageView moreIcon;

    @NonNull
    public final ImageView roomStatusIcon;

    @NonNull
    public final ImageView roomStatusBeforeIcon;

    @NonNull
    public final TextView nicknameText;

    private ItemLiveLaneLivingBinding(@NonNull LinearLayout rootView,
                                    @NonNull FrameLayout bgLayout,
                                    @NonNull AvatarImageView avatar,
                                    @NonNull ImageView moreIcon,
                                    @NonNull ImageView roomStatusIcon,
                                    @NonNull ImageView roomStatusBeforeIcon,
                                    @NonNull TextView nicknameText)
    {
        this.root = rootView;
        this.bgLayout = bgLayout;
        this.avatar = avatar;
        this.moreIcon = moreIcon;
        this.roomStatusIcon = roomStatusIcon;
        this.roomStatusBeforeIcon = roomStatusBeforeIcon;
        this.nicknameText = nicknameText;
    }

    // 返回根布局
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ItemLiveLaneLivingBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflate(inflater, null, false): the result is detached and its root
        // carries no layout params from the XML.
        return inflate(inflater, null, false);
    }

    // 加载布局并返回对应的 Binding 实例
    @NonNull
    public static ItemLiveLaneLivingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // inflate is told not to attach so that it returns the LinearLayout itself; addView below
        // does the attaching, and a null parent there throws NullPointerException.
        View root = inflater.inflate(R.layout.item_live_lane_living, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    // 在根视图中查找各个控件并返回 Binding 实例
    @NonNull
    public static ItemLiveLaneLivingBinding bind(@NonNull View rootView) {
        // 任一控件缺失时跳出，按其 ID 抛出异常
        int id;
        // Each lookup assigns id before searching, so on a break id names the view that failed,
        // and the views after it are not searched.
        missingId: {
            id = R.id.fl_bg;
            FrameLayout bgLayout = ViewBindings.findChildViewById(rootView, id);
            if (bgLayout == null) {
                break missingId;
            }

            id = R.id.iv_avatar;
            // A view with this id that is not an AvatarImageView fails the assignment with
            // ClassCastException instead of producing the missing-id message.
            AvatarImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.iv_more;
            ImageView moreIcon = ViewBindings.findChildViewById(rootView, id);
            if (moreIcon == null) {
                break missingId;
            }

            id = R.id.iv_room_status;
            ImageView roomStatusIcon = ViewBindings.findChildViewById(rootView, id);
            if (roomStatusIcon == null) {
                break missingId;
            }

            id = R.id.iv_room_status_before;
            ImageView roomStatusBeforeIcon = ViewBindings.findChildViewById(rootView, id);
            if (roomStatusBeforeIcon == null) {
                break missingId;
            }

            id = R.id.tv_nickname;
            TextView nicknameText = ViewBindings.findChildViewById(rootView, id);
            if (nicknameText == null) {
                break missingId;
            }

            // The cast assumes the layout root is a LinearLayout; any other root type throws
            // ClassCastException here after all six lookups succeed.
            return new ItemLiveLaneLivingBinding((LinearLayout) rootView, bgLayout, avatar,
                                                moreIcon, roomStatusIcon, roomStatusBeforeIcon,
                                                nicknameText);
        }
        // Reached only through break missingId; the message carries the resource name of the id
        // that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
