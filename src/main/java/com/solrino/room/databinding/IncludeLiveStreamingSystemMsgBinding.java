/*
 * Binds the include_live_streaming_system_msg layout to typed fields for its four child views,
 * including a TransTextView and a UserIdentificationInfoLayout. Either inflate overload builds the
 * tree and passes its root to bind. bind searches for each child by id in field order, throws at
 * the first absent one, and otherwise builds an instance around the LinearLayout root. Nothing is
 * looked up again later, so the fields stay tied to that tree.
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
import com.solrino.sharedbox.identify.identify.UserIdentificationInfoLayout;
import com.solrino.ui.view.TransTextView;

/**
 * 直播间系统消息.
 */
public final class IncludeLiveStreamingSystemMsgBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivSystemMsgImg;

    @NonNull
    public final TransTextView tvSystemMsgText;

    @NonNull
    public final TextView tvSystemMsgWithLevel;

    @NonNull
    public final UserIdentificationInfoLayout uiilSystemMsg;

    private IncludeLiveStreamingSystemMsgBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivSystemMsgImg, @NonNull TransTextView tvSystemMsgText,
            @NonNull TextView tvSystemMsgWithLevel, @NonNull UserIdentificationInfoLayout uiilSystemMsg) {
        this.rootView = rootView;
        this.ivSystemMsgImg = ivSystemMsgImg;
        this.tvSystemMsgText = tvSystemMsgText;
        this.tvSystemMsgWithLevel = tvSystemMsgWithLevel;
        this.uiilSystemMsg = uiilSystemMsg;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeLiveStreamingSystemMsgBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attach, layout params declared on the XML root are dropped,
        // and the caller must add getRoot() to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeLiveStreamingSystemMsgBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToParent true with a null parent reaches addView on null and throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.include_live_streaming_system_msg, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludeLiveStreamingSystemMsgBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // id is assigned before each search, so a break leaves the first missing id in it. If only
        // uiil_system_msg is absent, three lookups succeed and the message names that id.
        missingId: {
            id = R.id.iv_system_msg_img;
            ImageView ivSystemMsgImg = ViewBindings.findChildViewById(rootView, id);
            if (ivSystemMsgImg == null) {
                break missingId;
            }

            id = R.id.tv_system_msg_text;
            TransTextView tvSystemMsgText = ViewBindings.findChildViewById(rootView, id);
            if (tvSystemMsgText == null) {
                break missingId;
            }

            id = R.id.tv_system_msg_with_level;
            TextView tvSystemMsgWithLevel = ViewBindings.findChildViewById(rootView, id);
            if (tvSystemMsgWithLevel == null) {
                break missingId;
            }

            id = R.id.uiil_system_msg;
            UserIdentificationInfoLayout uiilSystemMsg = ViewBindings.findChildViewById(rootView, id);
            if (uiilSystemMsg == null) {
                break missingId;
            }

            return new IncludeLiveStreamingSystemMsgBinding((LinearLayout) rootView, ivSystemMsgImg, tvSystemMsgText,
                    tvSystemMsgWithLevel, uiilSystemMsg);
        }
        // Reached only through a break; the resource name, of the form package:id/name, points the
        // failure at the layout entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
