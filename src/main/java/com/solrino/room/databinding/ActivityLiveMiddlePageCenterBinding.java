/*
 * Binds the activity_live_middle_page_center layout: a LinearLayout root holding a FrameLayout
 * with id container and a TitleBar with id title_bar. inflate builds the tree unattached and
 * attaches it to parent only when asked, then defers to bind. bind looks up container first and
 * title_bar second, and throws a NullPointerException naming the first one absent.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.room.R;

/**
 * 直播间中转页面
 */
public final class ActivityLiveMiddlePageCenterBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Found by id container below the root, so it is a child view, unlike lockContainer in the
     * lock binding, which is the root itself.
     */
    @NonNull
    public final FrameLayout container;

    @NonNull
    public final TitleBar titleBar;

    private ActivityLiveMiddlePageCenterBinding(@NonNull LinearLayout rootView,
                                                @NonNull FrameLayout container,
                                                @NonNull TitleBar titleBar) {
        this.rootView = rootView;
        this.container = container;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLiveMiddlePageCenterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLiveMiddlePageCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating unattached returns the layout root. parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.activity_live_middle_page_center, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLiveMiddlePageCenterBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // container is checked first, so if both views are missing the message names
            // container.
            id = R.id.container;
            FrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.title_bar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new ActivityLiveMiddlePageCenterBinding((LinearLayout) rootView, container, titleBar);
        }
        // This is reached only through a break, so id holds either R.id.container or
        // R.id.title_bar, whichever lookup failed first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
