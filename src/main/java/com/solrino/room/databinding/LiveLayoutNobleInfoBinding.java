/*
 * Binds the root ConstraintLayout and five child views (a Button, an AvatarImageView, a plain View
 * and two TextViews) of the live_layout_noble_info layout. inflate creates the layout as its own
 * root, attaching it to a parent only when asked, and passes that root to bind. bind resolves the
 * children in declaration order and only then casts the root, so a missing child produces an
 * exception naming its ID and a root that is not a ConstraintLayout produces a ClassCastException.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;

/**
 * Inflated from live_layout_noble_info.xml
 */
public final class LiveLayoutNobleInfoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final Button btAction;
    @NonNull
    public final AvatarImageView ivAvatar;
    @NonNull
    public final View lineCenter;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvName;

    private LiveLayoutNobleInfoBinding(@NonNull ConstraintLayout rootView, @NonNull Button btAction,
            @NonNull AvatarImageView ivAvatar, @NonNull View lineCenter, @NonNull TextView tvContent,
            @NonNull TextView tvName) {
        this.rootView = rootView;
        this.btAction = btAction;
        this.ivAvatar = ivAvatar;
        this.lineCenter = lineCenter;
        this.tvContent = tvContent;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LiveLayoutNobleInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates the view detached, with no parent to supply layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LiveLayoutNobleInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so parent only supplies layout params; attaching happens through
        // addView below.
        View root = inflater.inflate(R.layout.live_layout_noble_info, parent, false);
        if (attachToParent) {
            // With attachToParent true and a null parent, this call throws a NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LiveLayoutNobleInfoBinding bind(@NonNull View rootView) {
        // Holds the ID being searched so the exception can report the missing view.
        int id;
        missingId:
        {
            id = R.id.bt_action;
            Button btAction = ViewBindings.findChildViewById(rootView, id);
            if (btAction != null) {
                id = R.id.iv_avatar;
                AvatarImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
                if (ivAvatar != null) {
                    id = R.id.line_center;
                    View lineCenter = ViewBindings.findChildViewById(rootView, id);
                    if (lineCenter != null) {
                        id = R.id.tv_content;
                        TextView tvContent = ViewBindings.findChildViewById(rootView, id);
                        if (tvContent != null) {
                            id = R.id.tv_name;
                            TextView tvName = ViewBindings.findChildViewById(rootView, id);
                            if (tvName != null) {
                                // The cast runs only after every child was found, so a missing
                                // child is reported before any ClassCastException from a wrong
                                // root type.
                                return new LiveLayoutNobleInfoBinding((ConstraintLayout) rootView, btAction, ivAvatar, lineCenter, tvContent, tvName);
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // For example, if line_center is absent, id equals R.id.line_center and the message names
        // it.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
