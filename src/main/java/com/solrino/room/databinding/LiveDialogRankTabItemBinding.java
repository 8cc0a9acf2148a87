/*
 * Binds a single-text rank tab layout, a RelativeLayout root holding one TextView. inflate builds
 * live_dialog_rank_tab_item and hands it to bind. bind finds the text view or throws a
 * NullPointerException naming the missing id.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class LiveDialogRankTabItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final TextView text;

    private LiveDialogRankTabItemBinding(@NonNull RelativeLayout root, @NonNull TextView text) {
        this.rootView = root;
        this.text = text;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LiveDialogRankTabItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LiveDialogRankTabItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false yields parent-made LayoutParams without adding
        // the view. addView then requires a non-null parent.
        View root = inflater.inflate(R.layout.live_dialog_rank_tab_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LiveDialogRankTabItemBinding bind(@NonNull View rootView) {
        // This is a framework id, not an app id, so the layout must declare the view with the
        // platform's text1 id.
        int id = android.R.id.text1;
        TextView text = ViewBindings.findChildViewById(rootView, id);
        if (text == null) {
            // For this id, getResourceName gives the framework form android:id/text1.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast requires the root to be a RelativeLayout, or it throws ClassCastException.
        return new LiveDialogRankTabItemBinding((RelativeLayout) rootView, text);
    }
}
