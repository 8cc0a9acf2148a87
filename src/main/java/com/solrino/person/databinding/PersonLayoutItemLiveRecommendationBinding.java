/*
 * Binds a layout whose ConstraintLayout root holds a LiveRoomRecommendationCover and an
 * AppCompatTextView. Both inflate overloads route through bind, which looks up the two views by id
 * and throws a NullPointerException naming whichever one is missing first.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.basemodule.view.live.LiveRoomRecommendationCover;
import com.solrino.person.R;

public final class PersonLayoutItemLiveRecommendationBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Bound to the id live_cover, whose name differs from this field's, so look for live_cover in
     * the layout when tracing it.
     */
    @NonNull
    public final LiveRoomRecommendationCover cover;

    @NonNull
    public final AppCompatTextView tvTitle;

    private PersonLayoutItemLiveRecommendationBinding(@NonNull ConstraintLayout rootView, @NonNull LiveRoomRecommendationCover cover, @NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.cover = cover;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PersonLayoutItemLiveRecommendationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PersonLayoutItemLiveRecommendationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent gives layout params only, and it must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.person_layout_item_live_recommendation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PersonLayoutItemLiveRecommendationBinding bind(@NonNull View rootView) {
        // The first missing view breaks out with its id, which names it in the exception.
        int id;
        missingId: {
            id = R.id.live_cover;
            // Checked before tv_title, so if both are missing the message names live_cover.
            LiveRoomRecommendationCover cover = ViewBindings.findChildViewById(rootView, id);
            if (cover == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root cast needs a ConstraintLayout; any other type throws ClassCastException
            // after both lookups pass.
            return new PersonLayoutItemLiveRecommendationBinding((ConstraintLayout) rootView, cover, tvTitle);
        }
        // id still holds the id of the failed lookup, for example R.id.tv_title when only the text
        // view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
