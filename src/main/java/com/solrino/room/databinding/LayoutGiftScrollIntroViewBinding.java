/*
 * Holds the four required views of the gift scroll intro layout under a RelativeLayout root: a
 * gift container, a NoLimitWidthTextView description, a name text and a plain tag view. inflate
 * creates the root, attaches it only on request and passes it to bind, which finds each child by
 * id in order and throws on the first missing one.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.ui.view.NoLimitWidthTextView;

public final class LayoutGiftScrollIntroViewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout giftContainer;

    @NonNull
    public final NoLimitWidthTextView giftDescText;

    @NonNull
    public final TextView giftNameText;

    /**
     * Kept as a plain View, so a view of any class with this id satisfies the lookup.
     */
    @NonNull
    public final View tagView;

    private LayoutGiftScrollIntroViewBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout giftContainer,
            @NonNull NoLimitWidthTextView giftDescText,
            @NonNull TextView giftNameText,
            @NonNull View tagView) {
        this.rootView = rootView;
        this.giftContainer = giftContainer;
        this.giftDescText = giftDescText;
        this.giftNameText = giftNameText;
        this.tagView = tagView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutGiftScrollIntroViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutGiftScrollIntroViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only provides layout params here; attachment happens through addView below
        // when requested, so a null parent with attachToParent true fails there.
        View root = inflater.inflate(R.layout.layout_gift_scroll_intro_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * With ll_gift_container and tv_gift_des found but tv_gift_name missing, id is left holding
     * tv_gift_name and the exception message carries its resource name.
     */
    @NonNull
    public static LayoutGiftScrollIntroViewBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.ll_gift_container;
            LinearLayout giftContainer = ViewBindings.findChildViewById(rootView, id);
            if (giftContainer == null) {
                break missingId;
            }

            id = R.id.tv_gift_des;
            // The lookup's generic result is cast at this assignment, so a view with this id that
            // is not a NoLimitWidthTextView fails with ClassCastException rather than being
            // reported missing.
            NoLimitWidthTextView giftDescText = ViewBindings.findChildViewById(rootView, id);
            if (giftDescText == null) {
                break missingId;
            }

            id = R.id.tv_gift_name;
            TextView giftNameText = ViewBindings.findChildViewById(rootView, id);
            if (giftNameText == null) {
                break missingId;
            }

            id = R.id.view_tag;
            View tagView = ViewBindings.findChildViewById(rootView, id);
            if (tagView == null) {
                break missingId;
            }

            return new LayoutGiftScrollIntroViewBinding((RelativeLayout) rootView, giftContainer,
                    giftDescText, giftNameText, tagView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
