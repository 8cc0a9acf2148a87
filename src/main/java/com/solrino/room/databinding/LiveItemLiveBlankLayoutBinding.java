/*
 * Wraps the live_item_live_blank_layout tree, whose only bound view is its LinearLayout root, so
 * bind does no child lookups.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.room.R;

public final class LiveItemLiveBlankLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private LiveItemLiveBlankLayoutBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LiveItemLiveBlankLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LiveItemLiveBlankLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // A non-null parent supplies layout params for the root even when the view is not
        // attached.
        View root = inflater.inflate(R.layout.live_item_live_blank_layout, parent, false);
        // A true attachToParent needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LiveItemLiveBlankLayoutBinding bind(@NonNull View rootView) {
        // @NonNull is not enforced at run time, so this check turns a null argument into an NPE
        // whose message is "rootView".
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the root element is not a LinearLayout.
        return new LiveItemLiveBlankLayoutBinding((LinearLayout) rootView);
    }
}
