/*
 * Binds the activity_live_full_screen_guardian_seal_record layout, whose root is a
 * ConstraintLayout. It shares the ids fl_container, iv_back, line and tv_play_explain with
 * ActivityLiveFullScreenMelbeNixBinding. Unlike that binding, it reads tv_title as a TextView and
 * has no iv_title or ll_title. inflate creates the tree, optionally attaches it to parent, then
 * calls bind. bind resolves five ids in a fixed order and either returns a binding with every
 * field non-null or throws, naming the first missing id.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

/**
 * 直播间印章记录页面
 */
public final class ActivityLiveFullScreenMelbeNixRecordBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final ImageView back;

    @NonNull
    public final View line;

    /**
     * Comes from id tv_play_explain and must be an ImageView. Any other widget class there throws
     * ClassCastException when bind assigns it.
     */
    @NonNull
    public final ImageView explain;

    /**
     * Comes from id tv_title, whereas the other full-screen binding reads its title from iv_title
     * as an ImageView.
     */
    @NonNull
    public final TextView title;

    private ActivityLiveFullScreenMelbeNixRecordBinding(@NonNull ConstraintLayout rootView,
                                                            @NonNull FrameLayout container,
                                                            @NonNull ImageView back,
                                                            @NonNull View line,
                                                            @NonNull ImageView explain,
                                                            @NonNull TextView title) {
        this.rootView = rootView;
        this.container = container;
        this.back = back;
        this.line = line;
        this.explain = explain;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLiveFullScreenMelbeNixRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLiveFullScreenMelbeNixRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false, so the return value is the layout root. When attachToParent is
        // true, parent must be non-null.
        View root = inflater.inflate(R.layout.activity_live_full_screen_guardian_seal_record, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLiveFullScreenMelbeNixRecordBinding bind(@NonNull View rootView) {
        int id;
        // Checks run in the order fl_container, iv_back, line, tv_play_explain, tv_title. id keeps
        // the value of whichever check failed first, so the code after the block can name it.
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

            id = R.id.line;
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            id = R.id.tv_play_explain;
            ImageView explain = ViewBindings.findChildViewById(rootView, id);
            if (explain == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new ActivityLiveFullScreenMelbeNixRecordBinding((ConstraintLayout) rootView,
                    container, back, line, explain, title);
        }
        // For example, if only tv_title is missing, the first four lookups pass and the message
        // names tv_title.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
