/*
 * Inflating live_item_live_other_layout builds the four end-of-live section views, and this
 * binding keeps typed references to them so a caller reaches each section without looking it up.
 * Either inflate overload passes the inflated root to bind, which checks the ids in the order
 * activities, earnings, preview, rest play. The first missing id ends the bind with an exception,
 * so a returned instance has all four sections set.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.room.end.view.AnchorEndLiveActivitiesLayout;
import com.solrino.room.end.view.AnchorEndLiveEarningsLayout;
import com.solrino.room.end.view.AnchorEndLivePreviewLayout;
import com.solrino.room.end.view.AnchorEndLiveRestPlayLayout;

/**
 * Groups four sections of live_item_live_other_layout, each a custom view from
 * com.solrino.room.end.view found by its id.
 */
public final class LiveItemLiveOtherLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Bound from layout_activities.
     */
    @NonNull
    public final AnchorEndLiveActivitiesLayout activities;

    /**
     * Bound from layout_earnings.
     */
    @NonNull
    public final AnchorEndLiveEarningsLayout earnings;

    /**
     * Bound from layout_preview.
     */
    @NonNull
    public final AnchorEndLivePreviewLayout preview;

    /**
     * Bound from layout_rest_play.
     */
    @NonNull
    public final AnchorEndLiveRestPlayLayout restPlay;

    private LiveItemLiveOtherLayoutBinding(@NonNull LinearLayout rootView,
                                           @NonNull AnchorEndLiveActivitiesLayout activities,
                                           @NonNull AnchorEndLiveEarningsLayout earnings,
                                           @NonNull AnchorEndLivePreviewLayout preview,
                                           @NonNull AnchorEndLiveRestPlayLayout restPlay) {
        this.rootView = rootView;
        this.activities = activities;
        this.earnings = earnings;
        this.preview = preview;
        this.restPlay = restPlay;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LiveItemLiveOtherLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LiveItemLiveOtherLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating creates the four custom view classes, so their constructors run inside this
        // call. Parent is given only so layout params can be built, and attaching happens below.
        View root = inflater.inflate(R.layout.live_item_live_other_layout, parent, false);
        // Requires a non-null parent when true, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LiveItemLiveOtherLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Each break leaves id set to the lookup that failed; for example, if layout_preview is
        // absent, the earlier two lookups have succeeded and the error names layout_preview.
        missingId:
        {
            id = R.id.layout_activities;
            // findChildViewById infers the target type from the variable, so a view with this id
            // but a different class fails with ClassCastException, not with the missing-id error.
            AnchorEndLiveActivitiesLayout activities = ViewBindings.findChildViewById(rootView, id);
            if (activities == null) {
                break missingId;
            }

            id = R.id.layout_earnings;
            AnchorEndLiveEarningsLayout earnings = ViewBindings.findChildViewById(rootView, id);
            if (earnings == null) {
                break missingId;
            }

            id = R.id.layout_preview;
            AnchorEndLivePreviewLayout preview = ViewBindings.findChildViewById(rootView, id);
            if (preview == null) {
                break missingId;
            }

            id = R.id.layout_rest_play;
            AnchorEndLiveRestPlayLayout restPlay = ViewBindings.findChildViewById(rootView, id);
            if (restPlay == null) {
                break missingId;
            }

            // The root element must be a LinearLayout for this cast to succeed.
            return new LiveItemLiveOtherLayoutBinding((LinearLayout) rootView, activities,
                    earnings, preview, restPlay);
        }
        // Resolves the integer id to its resource name so the message identifies which section is
        // absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
