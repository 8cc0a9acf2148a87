/*
 * Binds the rule dialog layout to its ConstraintLayout root and four children: a scroll container,
 * a close image and title and content text. Both inflate methods end in bind, which looks up the
 * children by id and builds the binding only when every one is found. The first missing child
 * stops binding with a NullPointerException naming its id.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

// clang-format off
public final class LiveDialogTrafficCardRuleLayoutBinding implements ViewBinding {
    /**
     * Accessible only via getRoot, which narrows the return type to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ScrollView container;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvTitle;

    /**
     * Invoked solely by bind once all four views are known to be non-null.
     */
    private LiveDialogTrafficCardRuleLayoutBinding(@NonNull ConstraintLayout root,
            @NonNull ScrollView container,
            @NonNull ImageView ivClose,
            @NonNull TextView tvContent,
            @NonNull TextView tvTitle) {
        this.root = root;
        this.container = container;
        this.ivClose = ivClose;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static LiveDialogTrafficCardRuleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so nothing is attached and no container layout parameters
        // apply.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LiveDialogTrafficCardRuleLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached and adds the root itself if asked, which needs a non-null parent. A
        // supplied parent still shapes the root's layout parameters.
        View root = inflater.inflate(R.layout.live_dialog_traffic_card_rule_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LiveDialogTrafficCardRuleLayoutBinding bind(@NonNull View rootView) {
        // id always holds the view being looked up, so a failed lookup can name it.
        int id;
        // Lookups run container, iv_close, tv_content, tv_title; the first null breaks out, so
        // with both iv_close and tv_title missing only iv_close is reported.
        missingId: {
            id = R.id.container;
            ScrollView container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout throws ClassCastException at this cast.
            return new LiveDialogTrafficCardRuleLayoutBinding((ConstraintLayout) rootView, container, ivClose,
                    tvContent, tvTitle);
        }
        // Maps the failing numeric id to its resource name for a readable exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
