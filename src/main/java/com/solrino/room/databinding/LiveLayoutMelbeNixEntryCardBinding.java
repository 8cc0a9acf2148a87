/*
 * Binds five child views of the live_layout_guardian_seal_entry_card layout: two
 * ShapeableImageView instances and three TextViews. inflate adds the layout into a required parent
 * and binds that parent, so the parent becomes the root returned by getRoot. bind looks the views
 * up in the order iv_bg, iv_head, tv_name, tv_ok, tv_time and throws naming the first one not
 * found; when it returns, every field is non-null.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.room.R;

/**
 * Inflated from live_layout_guardian_seal_entry_card.xml
 */
public final class LiveLayoutMelbeNixEntryCardBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final ShapeableImageView ivBg;
    @NonNull
    public final ShapeableImageView ivHead;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvOk;
    @NonNull
    public final TextView tvTime;

    /**
     * Private so that instances only come from bind, after all five lookups have succeeded.
     */
    private LiveLayoutMelbeNixEntryCardBinding(@NonNull View rootView, @NonNull ShapeableImageView ivBg,
            @NonNull ShapeableImageView ivHead, @NonNull TextView tvName, @NonNull TextView tvOk,
            @NonNull TextView tvTime) {
        this.rootView = rootView;
        this.ivBg = ivBg;
        this.ivHead = ivHead;
        this.tvName = tvName;
        this.tvOk = tvOk;
        this.tvTime = tvTime;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LiveLayoutMelbeNixEntryCardBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Explicit null check so a null parent fails here with the message "parent".
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Inflating with a non-null root attaches the card's views to parent, and bind then
        // searches parent for them.
        inflater.inflate(R.layout.live_layout_guardian_seal_entry_card, parent);
        return bind(parent);
    }

    @NonNull
    public static LiveLayoutMelbeNixEntryCardBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // id is updated before each lookup so that on failure it still holds the ID that was
            // not found.
            id = R.id.iv_bg;
            ShapeableImageView ivBg = ViewBindings.findChildViewById(rootView, id);
            if (ivBg != null) {
                id = R.id.iv_head;
                ShapeableImageView ivHead = ViewBindings.findChildViewById(rootView, id);
                if (ivHead != null) {
                    id = R.id.tv_name;
                    TextView tvName = ViewBindings.findChildViewById(rootView, id);
                    if (tvName != null) {
                        id = R.id.tv_ok;
                        TextView tvOk = ViewBindings.findChildViewById(rootView, id);
                        if (tvOk != null) {
                            id = R.id.tv_time;
                            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
                            if (tvTime != null) {
                                return new LiveLayoutMelbeNixEntryCardBinding(rootView, ivBg, ivHead, tvName, tvOk, tvTime);
                            }
                        }
                    }
                }
            }
            // Reached only when a lookup returned null; the break leads straight to the throw.
            break missingId;
        }
        // For example, if tv_ok is missing, the first three lookups succeed, id equals R.id.tv_ok,
        // and the message names tv_ok.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
