/*
 * Holds typed references to seven child views of the live_layout_guardian_rank_info layout,
 * including a Guideline, an AvatarImageView, a GuardGroupView and several text and image views.
 * The two-argument inflate places the layout's views directly into the given parent and binds that
 * parent, so getRoot returns the caller's container. bind resolves the views one by one in a fixed
 * order and either builds the binding with all of them or throws an exception naming the first ID
 * it could not find.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.sharedbox.guard.view.GuardGroupView;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;

/**
 * Inflated from live_layout_guardian_rank_info.xml
 */
public final class LiveLayoutGuardianRankInfoBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final GuardGroupView guardGradeView;
    /**
     * A ConstraintLayout Guideline is not drawn and only serves as an anchor for constraints, so
     * moving it moves every view constrained to it.
     */
    @NonNull
    public final Guideline guideLine;
    @NonNull
    public final AvatarImageView ivAvatar;
    @NonNull
    public final ImageView ivIntimacy;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvIntimacy;
    @NonNull
    public final TextView tvTitle;

    /**
     * Only bind calls this, after every lookup has succeeded, so each field is non-null for the
     * life of the instance.
     */
    private LiveLayoutGuardianRankInfoBinding(@NonNull View rootView, @NonNull GuardGroupView guardGradeView,
            @NonNull Guideline guideLine, @NonNull AvatarImageView ivAvatar, @NonNull ImageView ivIntimacy,
            @NonNull TextView tvContent, @NonNull TextView tvIntimacy, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.guardGradeView = guardGradeView;
        this.guideLine = guideLine;
        this.ivAvatar = ivAvatar;
        this.ivIntimacy = ivIntimacy;
        this.tvContent = tvContent;
        this.tvIntimacy = tvIntimacy;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LiveLayoutGuardianRankInfoBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Explicit null check so a null parent fails immediately with the message "parent".
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Inflating with a non-null root attaches the layout's views to parent, which is why
        // parent rather than a new view is passed to bind.
        inflater.inflate(R.layout.live_layout_guardian_rank_info, parent);
        return bind(parent);
    }

    @NonNull
    public static LiveLayoutGuardianRankInfoBinding bind(@NonNull View rootView) {
        // Tracks the ID currently being searched so the exception can name the view that was
        // missing.
        int id;
        missingId:
        {
            // The order here decides which ID is reported when more than one view is absent:
            // guard_grade_view is checked first and tv_title last.
            id = R.id.guard_grade_view;
            GuardGroupView guardGradeView = ViewBindings.findChildViewById(rootView, id);
            if (guardGradeView != null) {
                id = R.id.guide_line;
                Guideline guideLine = ViewBindings.findChildViewById(rootView, id);
                if (guideLine != null) {
                    id = R.id.iv_avatar;
                    AvatarImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
                    if (ivAvatar != null) {
                        id = R.id.iv_intimacy;
                        ImageView ivIntimacy = ViewBindings.findChildViewById(rootView, id);
                        if (ivIntimacy != null) {
                            id = R.id.tv_content;
                            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
                            if (tvContent != null) {
                                id = R.id.tv_intimacy;
                                TextView tvIntimacy = ViewBindings.findChildViewById(rootView, id);
                                if (tvIntimacy != null) {
                                    id = R.id.tv_title;
                                    TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
                                    if (tvTitle != null) {
                                        return new LiveLayoutGuardianRankInfoBinding(rootView, guardGradeView, guideLine, ivAvatar, ivIntimacy, tvContent, tvIntimacy, tvTitle);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // For example, if guide_line is absent, the first lookup succeeds, the second returns
        // null, and the message names guide_line.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
