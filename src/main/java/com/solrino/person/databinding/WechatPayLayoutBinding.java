/*
 * Binds wechat_pay_layout: a RelativeLayout root with a choose image, an icon image and a text
 * view, all required. inflate hands the new hierarchy to bind, which resolves the three children
 * by ID in order. If one is missing, bind throws with the first missing ID's resource name. The
 * root itself is exposed twice, through getRoot and as rlWechatPay.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

public final class WechatPayLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivWechatPayChoose;

    @NonNull
    public final ImageView ivWechatPayIcon;

    /**
     * Refers to the same RelativeLayout object returned by getRoot, not a separate child.
     */
    @NonNull
    public final RelativeLayout rlWechatPay;

    @NonNull
    public final TextView tvWechatPayText;

    private WechatPayLayoutBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView ivWechatPayChoose, @NonNull ImageView ivWechatPayIcon,
            @NonNull RelativeLayout rlWechatPay, @NonNull TextView tvWechatPayText) {
        this.rootView = rootView;
        this.ivWechatPayChoose = ivWechatPayChoose;
        this.ivWechatPayIcon = ivWechatPayIcon;
        this.rlWechatPay = rlWechatPay;
        this.tvWechatPayText = tvWechatPayText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WechatPayLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WechatPayLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Layout params come from parent at inflation. Since attaching is done by the explicit
        // addView, parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.wechat_pay_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WechatPayLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.iv_wechat_pay_choose;
            ImageView ivWechatPayChoose = ViewBindings.findChildViewById(rootView, id);
            if (ivWechatPayChoose == null) {
                break missingId;
            }

            id = R.id.iv_wechat_pay_icon;
            ImageView ivWechatPayIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivWechatPayIcon == null) {
                break missingId;
            }

            // No lookup is done for rlWechatPay because it is the root view. id is left unchanged,
            // so this step cannot trigger the missing-ID path.
            RelativeLayout rlWechatPay = (RelativeLayout) rootView;

            id = R.id.tv_wechat_pay_text;
            TextView tvWechatPayText = ViewBindings.findChildViewById(rootView, id);
            if (tvWechatPayText == null) {
                break missingId;
            }

            return new WechatPayLayoutBinding((RelativeLayout) rootView, ivWechatPayChoose,
                    ivWechatPayIcon, rlWechatPay, tvWechatPayText);
        }
        // Reached only via break, with id still holding the failed lookup's ID; for example,
        // tv_wechat_pay_text when only the text view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
