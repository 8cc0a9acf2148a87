/*
 * Binds the empty-state layout: a LinearLayout root holding an icon, a message text and a
 * clickable text. bind looks up the three children by id in that order and throws naming the first
 * missing one. The root itself is exposed twice, through getRoot and through the public container
 * field, so callers can reach it without going through getRoot.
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

/**
 * ViewBinding 对应的文件 live_include_empty_view.xml.
 */
public final class LiveIncludeEmptyViewBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final ImageView emptyIcon;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final TextView emptyClickableText;

    /**
     * Same object as rootLayout; it is taken from the root view rather than found by id.
     */
    @NonNull
    public final LinearLayout container;

    private LiveIncludeEmptyViewBinding(
        @NonNull LinearLayout rootLayout,
        @NonNull ImageView emptyIcon,
        @NonNull TextView emptyText,
        @NonNull TextView emptyClickableText,
        @NonNull LinearLayout container
    ) {
        this.rootLayout = rootLayout;
        this.emptyIcon = emptyIcon;
        this.emptyText = emptyText;
        this.emptyClickableText = emptyClickableText;
        this.container = container;
    }

    @NonNull
    public static LiveIncludeEmptyViewBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // id tracks the lookup in progress. For example, with empty_tv absent the exception
            // names empty_tv and empty_tv_clickable is skipped.
            id = R.id.empty_icon;
            ImageView emptyIcon = ViewBindings.findChildViewById(rootView, id);
            if (emptyIcon != null) {
                id = R.id.empty_tv;
                TextView emptyText = ViewBindings.findChildViewById(rootView, id);
                if (emptyText != null) {
                    id = R.id.empty_tv_clickable;
                    TextView emptyClickableText = ViewBindings.findChildViewById(rootView, id);
                    if (emptyClickableText != null) {
                        // The root is cast rather than looked up, so this step cannot fail as a
                        // missing view. It fails only with ClassCastException when the root is not
                        // a LinearLayout.
                        LinearLayout container = (LinearLayout) rootView;

                        return new LiveIncludeEmptyViewBinding((LinearLayout) rootView, emptyIcon, emptyText,
                                emptyClickableText, container);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LiveIncludeEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static LiveIncludeEmptyViewBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Unattached inflation followed by an optional addView. When attachToParent is true,
        // parent must be non-null.
        View root = inflater.inflate(R.layout.live_include_empty_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }
}
