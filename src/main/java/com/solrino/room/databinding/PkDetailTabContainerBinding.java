/*
 * Wraps the pk_detail_tab_container layout: a FrameLayout root with one required TextView. That
 * TextView is found under the platform id android.R.id.text1 rather than an id from this module.
 * inflate creates the view tree and hands the root to bind. bind looks up that single child and
 * throws if it is absent.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class PkDetailTabContainerBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView titleText;

    private PkDetailTabContainerBinding(@NonNull FrameLayout rootView, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PkDetailTabContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PkDetailTabContainerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params; attaching happens below, so a true
        // attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.pk_detail_tab_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PkDetailTabContainerBinding bind(@NonNull View rootView) {
        // Each lookup keeps its id so the first missing view can be reported below.
        int id;
        missingId: {
            // A platform id, so if the view is missing, the message below names it as
            // android:id/text1.
            id = android.R.id.text1;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The root must be a FrameLayout; any other root type fails this cast with
            // ClassCastException.
            return new PkDetailTabContainerBinding((FrameLayout) rootView, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
