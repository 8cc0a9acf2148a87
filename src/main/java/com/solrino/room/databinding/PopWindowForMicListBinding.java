/*
 * Holds the pop_window_for_mic_list layout: a LinearLayout root with two TextViews and a plain
 * View. inflate builds the tree and passes its root to bind. bind looks up all three children in
 * order, then either constructs the holder or throws, naming the first missing id.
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

public final class PopWindowForMicListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView allForConnMic;

    /**
     * A plain View; only its id is needed. The pop_window layout uses the same fix_view id without
     * conflict, because each search stays under its own root.
     */
    @NonNull
    public final View fixView;

    @NonNull
    public final TextView waitForConnMic;

    /**
     * Private; bind builds an instance only after all three lookups return views, so no field is
     * ever null.
     */
    private PopWindowForMicListBinding(
            @NonNull LinearLayout rootView,
            @NonNull TextView allForConnMic,
            @NonNull View fixView,
            @NonNull TextView waitForConnMic
    ) {
        this.rootView = rootView;
        this.allForConnMic = allForConnMic;
        this.fixView = fixView;
        this.waitForConnMic = waitForConnMic;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopWindowForMicListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopWindowForMicListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The optional parent only gives layout params, and the returned view is the layout root
        // itself. A true attachToParent adds it by hand and requires a non-null parent.
        View root = inflater.inflate(R.layout.pop_window_for_mic_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopWindowForMicListBinding bind(@NonNull View rootView) {
        // Each lookup keeps its id so the first missing view can be reported below.
        int id;
        missingId: {
            // The first null here skips every later lookup. If all_for_conn_mic and
            // wait_for_conn_mic are both missing, only all_for_conn_mic is named.
            id = R.id.all_for_conn_mic;
            TextView allForConnMic = ViewBindings.findChildViewById(rootView, id);
            if (allForConnMic == null) {
                break missingId;
            }

            id = R.id.fix_view;
            View fixView = ViewBindings.findChildViewById(rootView, id);
            if (fixView == null) {
                break missingId;
            }

            id = R.id.wait_for_conn_mic;
            TextView waitForConnMic = ViewBindings.findChildViewById(rootView, id);
            if (waitForConnMic == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new PopWindowForMicListBinding((LinearLayout) rootView, allForConnMic, fixView,
                    waitForConnMic);
        }
        // id is still the lookup that failed; getResourceName turns it into the package:id/name
        // string used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
