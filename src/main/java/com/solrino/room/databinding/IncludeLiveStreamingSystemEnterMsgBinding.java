/*
 * Binds the include_live_streaming_system_enter_msg layout to typed fields for its four child
 * views. Both inflate overloads build the view tree and hand the root to bind. bind looks up each
 * child by id and throws at the first one it cannot find; otherwise it wraps the LinearLayout root
 * and the children in a new instance. The fields are final and set once, so an instance always
 * refers to the one tree it was bound to.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.sharedbox.guard.view.GuardGroupView;
import com.solrino.sharedbox.identify.identify.UserIdentificationInfoLayout;

/**
 * 直播间进场消息.
 */
public final class IncludeLiveStreamingSystemEnterMsgBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final GuardGroupView guardGroupView;

    @NonNull
    public final ImageView ivEnterFollowIcon;

    @NonNull
    public final TextView tvEnterContent;

    @NonNull
    public final UserIdentificationInfoLayout uiilEnterUserIdentifier;

    private IncludeLiveStreamingSystemEnterMsgBinding(@NonNull LinearLayout rootView,
            @NonNull GuardGroupView guardGroupView, @NonNull ImageView ivEnterFollowIcon,
            @NonNull TextView tvEnterContent,
            @NonNull UserIdentificationInfoLayout uiilEnterUserIdentifier) {
        this.rootView = rootView;
        this.guardGroupView = guardGroupView;
        this.ivEnterFollowIcon = ivEnterFollowIcon;
        this.tvEnterContent = tvEnterContent;
        this.uiilEnterUserIdentifier = uiilEnterUserIdentifier;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeLiveStreamingSystemEnterMsgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeLiveStreamingSystemEnterMsgBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attachment is always false here and is done by addView below, while the parent still
        // shapes the root's layout params. With attachToParent true, the parent must be non-null
        // or addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.include_live_streaming_system_enter_msg, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludeLiveStreamingSystemEnterMsgBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Each step sets id before searching, so after a break id names the first child missing in
        // this order. For example, if tv_enter_content is absent, the two earlier views were found
        // and id holds R.id.tv_enter_content.
        missingId: {
            id = R.id.guard_group_view_normal;
            GuardGroupView guardGroupView = ViewBindings.findChildViewById(rootView, id);
            if (guardGroupView == null) {
                break missingId;
            }

            id = R.id.iv_enter_follow_icon;
            ImageView ivEnterFollowIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivEnterFollowIcon == null) {
                break missingId;
            }

            id = R.id.tv_enter_content;
            TextView tvEnterContent = ViewBindings.findChildViewById(rootView, id);
            if (tvEnterContent == null) {
                break missingId;
            }

            id = R.id.uiil_enter_user_identifier;
            UserIdentificationInfoLayout uiilEnterUserIdentifier = ViewBindings.findChildViewById(rootView, id);
            if (uiilEnterUserIdentifier == null) {
                break missingId;
            }

            // Runs only once every child was found; a root that is not a LinearLayout throws
            // ClassCastException at this cast.
            return new IncludeLiveStreamingSystemEnterMsgBinding((LinearLayout) rootView, guardGroupView,
                    ivEnterFollowIcon, tvEnterContent, uiilEnterUserIdentifier);
        }
        // getResourceName turns the int id into a readable string of the form package:id/entry for
        // the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
