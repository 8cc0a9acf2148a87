/*
 * Wraps the live-config item layout: a RelativeLayout root holding cover images, a rounded
 * background image, a rounded check background, a photo frame and a title. Callers get an instance
 * from inflate, which passes the new view to bind, or by calling bind on a view already inflated
 * from that layout. bind looks up six children by id in a fixed order and builds the binding only
 * if all are present; otherwise it throws with the first missing id.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.room.R;
import com.solrino.ui.round.RCFrameLayout;
import com.solrino.ui.round.RCImageView;

/**
 * Inflated from {@code res/layout/item_live_config.xml}
 */
@SuppressWarnings("ClassCanBeRecord")
public final class ItemLiveConfigBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Bound from R.id.iv_cover. Several field names here differ from their ids, so the mapping is
     * kept in bind.
     */
    @NonNull
    public final ShapeableImageView cover;

    @NonNull
    public final ImageView coverCover;

    /**
     * Bound from R.id.iv_cover_cover_bg and typed as RCImageView, so the view under that id must
     * be of that class.
     */
    @NonNull
    public final RCImageView coverBg;

    /**
     * Bound from R.id.rc_fl_check_bg.
     */
    @NonNull
    public final RCFrameLayout checkBg;

    /**
     * Bound from R.id.rc_photo and typed only as FrameLayout, so any FrameLayout subclass under
     * that id fits.
     */
    @NonNull
    public final FrameLayout photo;

    @NonNull
    public final TextView titleTv;

    /**
     * Private. bind calls it only after all six lookups return non-null, which lets every field be
     * NonNull.
     */
    private ItemLiveConfigBinding(@NonNull RelativeLayout rootView,
            @NonNull ShapeableImageView cover, @NonNull ImageView coverCover,
            @NonNull RCImageView coverBg, @NonNull RCFrameLayout checkBg, @NonNull FrameLayout photo,
            @NonNull TextView titleTv) {
        this.rootView = rootView;
        this.cover = cover;
        this.coverCover = coverCover;
        this.coverBg = coverBg;
        this.checkBg = checkBg;
        this.photo = photo;
        this.titleTv = titleTv;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemLiveConfigBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the root is unattached and has no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLiveConfigBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach, so bind gets the inflated root rather than the
        // parent. A given parent only supplies layout params.
        View root = inflater.inflate(R.layout.item_live_config, parent, false);
        // Passing true requires a non-null parent, because addView is then called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLiveConfigBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first view that is missing.
        int id;
        missingId: {
            // Each step stores the id before the lookup, so a break leaves id naming the view that
            // was not found. New views must follow the same pattern.
            id = R.id.iv_cover;
            ShapeableImageView cover = ViewBindings.findChildViewById(rootView, id);
            if (cover == null) {
                break missingId;
            }

            id = R.id.iv_cover_cover;
            ImageView coverCover = ViewBindings.findChildViewById(rootView, id);
            if (coverCover == null) {
                break missingId;
            }

            id = R.id.iv_cover_cover_bg;
            RCImageView coverBg = ViewBindings.findChildViewById(rootView, id);
            if (coverBg == null) {
                break missingId;
            }

            id = R.id.rc_fl_check_bg;
            RCFrameLayout checkBg = ViewBindings.findChildViewById(rootView, id);
            if (checkBg == null) {
                break missingId;
            }

            id = R.id.rc_photo;
            FrameLayout photo = ViewBindings.findChildViewById(rootView, id);
            if (photo == null) {
                break missingId;
            }

            id = R.id.title_tv;
            TextView titleTv = ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            // The RelativeLayout cast runs only after every child is found. A root of another type
            // therefore gives ClassCastException, not the missing-view error.
            return new ItemLiveConfigBinding((RelativeLayout) rootView, cover, coverCover, coverBg,
                    checkBg, photo, titleTv
            );
        }
        // For example, if the first three views are found but rc_fl_check_bg is not, id holds
        // R.id.rc_fl_check_bg and its full resource name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
