/*
 * Holds typed references to the two text views of live_item_live_earnings_layout, a number and a
 * title. Either inflate overload builds the tree and hands its root to bind, which looks up both
 * children by id and throws on the first one absent. Callers with an already inflated root call
 * bind directly.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class LiveItemLiveEarningsLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Bound from tv_num, so the field name and the layout id differ.
     */
    @NonNull
    public final TextView num;

    /**
     * Bound from tv_title.
     */
    @NonNull
    public final TextView title;

    private LiveItemLiveEarningsLayoutBinding(@NonNull LinearLayout rootView,
                                              @NonNull TextView num, @NonNull TextView title) {
        this.rootView = rootView;
        this.num = num;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LiveItemLiveEarningsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LiveItemLiveEarningsLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent is passed only for layout params; attaching is done separately below.
        View root = inflater.inflate(R.layout.live_item_live_earnings_layout, parent, false);
        // If this is true, parent must not be null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LiveItemLiveEarningsLayoutBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out of this block with id holding the missing id, so a missing
        // tv_num is reported before tv_title is even looked up.
        missingId:
        {
            id = R.id.tv_num;
            TextView num = ViewBindings.findChildViewById(rootView, id);
            if (num == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout.
            return new LiveItemLiveEarningsLayoutBinding((LinearLayout) rootView, num,
                    title);
        }
        // The message carries the full resource name of the missing id, such as one ending in
        // id/tv_title.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
