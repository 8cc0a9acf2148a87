/*
 * Binds the activity_live_full_screen_guardian_seal layout under a ConstraintLayout root. The
 * layout holds a FrameLayout container, a back ImageView, a title ImageView, a divider View, a
 * title ConstraintLayout and an explain ImageView. Field names differ from the resource ids they
 * come from, so bind is where the two are mapped. inflate builds the tree and hands it to bind,
 * which checks all six ids in order and throws a NullPointerException naming the first one
 * missing.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

/**
 * 直播间印章全屏页
 */
public final class ActivityLiveFullScreenMelbeNixBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Filled from id fl_container, not from an id named container.
     */
    @NonNull
    public final FrameLayout container;

    @NonNull
    public final ImageView back;

    @NonNull
    public final ImageView title;

    /**
     * Typed as plain View, so any widget class under id line satisfies the lookup.
     */
    @NonNull
    public final View line;

    /**
     * Filled from id ll_title, which must resolve to a ConstraintLayout nested inside the root.
     */
    @NonNull
    public final ConstraintLayout titleLayout;

    /**
     * Filled from id tv_play_explain, which must resolve to an ImageView. The generic lookup casts
     * on assignment, so a different widget class makes bind throw ClassCastException.
     */
    @NonNull
    public final ImageView explain;

    private ActivityLiveFullScreenMelbeNixBinding(@NonNull ConstraintLayout rootView,
                                                      @NonNull FrameLayout container,
                                                      @NonNull ImageView back,
                                                      @NonNull ImageView title,
                                                      @NonNull View line,
                                                      @NonNull ConstraintLayout titleLayout,
                                                      @NonNull ImageView explain) {
        this.rootView = rootView;
        this.container = container;
        this.back = back;
        this.title = title;
        this.line = line;
        this.titleLayout = titleLayout;
        this.explain = explain;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLiveFullScreenMelbeNixBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLiveFullScreenMelbeNixBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The tree is inflated unattached and added to parent by hand afterwards, so the binding
        // always wraps the layout root, whatever parent is given.
        View root = inflater.inflate(R.layout.activity_live_full_screen_guardian_seal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLiveFullScreenMelbeNixBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the order fl_container, iv_back, iv_title, line, ll_title,
        // tv_play_explain. If both iv_title and line are absent, only iv_title is reported,
        // because the block is left at the first failure.
        missingId:
        {
            id = R.id.fl_container;
            FrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            id = R.id.iv_title;
            ImageView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.line;
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            id = R.id.ll_title;
            ConstraintLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleLayout == null) {
                break missingId;
            }

            id = R.id.tv_play_explain;
            ImageView explain = ViewBindings.findChildViewById(rootView, id);
            if (explain == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new ActivityLiveFullScreenMelbeNixBinding((ConstraintLayout) rootView,
                    container, back, title, line, titleLayout, explain);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
