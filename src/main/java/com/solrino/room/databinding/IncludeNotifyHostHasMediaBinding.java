/*
 * Binds the include_notify_host_has_media layout, a LinearLayout root with one ImageView and one
 * TextView, to typed fields. The inflate overloads create the tree and pass it to bind. bind finds
 * iv_msg_icon before tv_msg_notify and throws with the name of the first id it cannot find.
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

public final class IncludeNotifyHostHasMediaBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivMsgIcon;

    @NonNull
    public final TextView tvMsgNotify;

    private IncludeNotifyHostHasMediaBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivMsgIcon, @NonNull TextView tvMsgNotify) {
        this.rootView = rootView;
        this.ivMsgIcon = ivMsgIcon;
        this.tvMsgNotify = tvMsgNotify;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeNotifyHostHasMediaBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attach, so the caller must add
        // getRoot() to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeNotifyHostHasMediaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, addView below adds the root exactly once; the parent must then
        // be non-null.
        View root = inflater.inflate(R.layout.include_notify_host_has_media, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludeNotifyHostHasMediaBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // If iv_msg_icon is absent, the break leaves id at R.id.iv_msg_icon and tv_msg_notify is
        // never looked up, so the message shows only the first gap.
        missingId: {
            id = R.id.iv_msg_icon;
            ImageView ivMsgIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivMsgIcon == null) {
                break missingId;
            }

            id = R.id.tv_msg_notify;
            TextView tvMsgNotify = ViewBindings.findChildViewById(rootView, id);
            if (tvMsgNotify == null) {
                break missingId;
            }

            return new IncludeNotifyHostHasMediaBinding((LinearLayout) rootView, ivMsgIcon, tvMsgNotify);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
