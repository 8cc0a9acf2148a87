/*
 * Holds typed references to fifteen child views of the live_layout_guardian_group_top_dark layout,
 * including text views, image views, a ConstraintLayout Group, a Space, a GuardGroupView and a
 * LiveRoomFirstThreeGuardRankView. The two-argument inflate adds the layout's views directly into
 * a caller-supplied parent and then hands that parent to bind, so the parent becomes the binding's
 * root. bind looks the views up one at a time in a fixed order and only builds the binding when
 * every lookup succeeds; otherwise it throws an exception naming the first ID it could not find.
 * All fields are final, so a new binding is needed whenever the views are replaced.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.room.view.LiveRoomFirstThreeGuardRankView;
import com.solrino.sharedbox.guard.view.GuardGroupView;

/**
 * Inflated from live_layout_guardian_group_top_dark.xml
 */
public final class LiveLayoutGuardianGroupTopDarkBinding implements ViewBinding {
    /**
     * The view the lookups were run against; after the two-argument inflate this is the caller's
     * parent rather than a new view, so it can also contain views that are not part of this
     * layout.
     */
    @NonNull
    private final View rootView;
    @NonNull
    public final TextView anchorName;
    @NonNull
    public final View divIntimacy;
    @NonNull
    public final GuardGroupView guardGradeView;
    /**
     * A ConstraintLayout Group applies its visibility to every view it references, so setting the
     * visibility of a referenced view on its own can be overridden by the group at the next layout
     * pass.
     */
    @NonNull
    public final Group guardianGroup;
    @NonNull
    public final ImageView ivEdit;
    @NonNull
    public final ImageView ivLevel;
    @NonNull
    public final ImageView ivReinforceRight;
    @NonNull
    public final Space space;
    @NonNull
    public final TextView tvGoRoomTips;
    @NonNull
    public final TextView tvGroupMembers;
    @NonNull
    public final TextView tvReforceNumber;
    @NonNull
    public final TextView tvReinforceList;
    @NonNull
    public final TextView tvTotalIntimacy;
    @NonNull
    public final TextView tvWhoTheGuardians;
    @NonNull
    public final LiveRoomFirstThreeGuardRankView viewLiveRoomFirstThreeGuardRank;

    /**
     * Private so that instances only come from bind, which reaches this call only after every
     * lookup returned a non-null view; the arguments are stored as given with no further checks.
     */
    private LiveLayoutGuardianGroupTopDarkBinding(@NonNull View rootView, @NonNull TextView anchorName,
            @NonNull View divIntimacy, @NonNull GuardGroupView guardGradeView, @NonNull Group guardianGroup,
            @NonNull ImageView ivEdit, @NonNull ImageView ivLevel, @NonNull ImageView ivReinforceRight,
            @NonNull Space space, @NonNull TextView tvGoRoomTips, @NonNull TextView tvGroupMembers,
            @NonNull TextView tvReforceNumber, @NonNull TextView tvReinforceList, @NonNull TextView tvTotalIntimacy,
            @NonNull TextView tvWhoTheGuardians,
            @NonNull LiveRoomFirstThreeGuardRankView viewLiveRoomFirstThreeGuardRank) {
        this.rootView = rootView;
        this.anchorName = anchorName;
        this.divIntimacy = divIntimacy;
        this.guardGradeView = guardGradeView;
        this.guardianGroup = guardianGroup;
        this.ivEdit = ivEdit;
        this.ivLevel = ivLevel;
        this.ivReinforceRight = ivReinforceRight;
        this.space = space;
        this.tvGoRoomTips = tvGoRoomTips;
        this.tvGroupMembers = tvGroupMembers;
        this.tvReforceNumber = tvReforceNumber;
        this.tvReinforceList = tvReinforceList;
        this.tvTotalIntimacy = tvTotalIntimacy;
        this.tvWhoTheGuardians = tvWhoTheGuardians;
        this.viewLiveRoomFirstThreeGuardRank = viewLiveRoomFirstThreeGuardRank;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the view bind received, which for the two-argument inflate is the parent
        // container, so removing or hiding it affects more than this layout's views.
        return rootView;
    }

    @NonNull
    public static LiveLayoutGuardianGroupTopDarkBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // The check runs despite the annotation, so a null parent fails here with the message
        // "parent" instead of somewhere inside the inflater.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument LayoutInflater.inflate attaches the inflated views to parent because a
        // root is given; no separate view is returned for this binding to keep.
        inflater.inflate(R.layout.live_layout_guardian_group_top_dark, parent);
        // bind searches the whole parent, so if it already held views with the same IDs, a lookup
        // can return one of those instead of a view that was just added.
        return bind(parent);
    }

    @NonNull
    public static LiveLayoutGuardianGroupTopDarkBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so when a lookup returns null it still holds the ID being
        // searched for and the exception below can name it.
        int id;
        // Each lookup is nested inside the previous one's success branch: full success returns
        // from the innermost branch, and any failure falls out to the break and then to the throw.
        missingId:
        {
            // Lookups run in field order, so if several views are absent only the first one is
            // reported, for example anchor_name is named ahead of tv_total_intimacy.
            id = R.id.anchor_name;
            TextView anchorName = ViewBindings.findChildViewById(rootView, id);
            if (anchorName != null) {
                id = R.id.div_intimacy;
                View divIntimacy = ViewBindings.findChildViewById(rootView, id);
                if (divIntimacy != null) {
                    id = R.id.guard_grade_view;
                    GuardGroupView guardGradeView = ViewBindings.findChildViewById(rootView, id);
                    if (guardGradeView != null) {
                        id = R.id.guardianGroup;
                        Group guardianGroup = ViewBindings.findChildViewById(rootView, id);
                        if (guardianGroup != null) {
                            id = R.id.iv_edit;
                            ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
                            if (ivEdit != null) {
                                id = R.id.iv_level;
                                ImageView ivLevel = ViewBindings.findChildViewById(rootView, id);
                                if (ivLevel != null) {
                                    id = R.id.iv_reinforce_right;
                                    ImageView ivReinforceRight = ViewBindings.findChildViewById(rootView, id);
                                    if (ivReinforceRight != null) {
                                        id = R.id.space;
                                        Space space = ViewBindings.findChildViewById(rootView, id);
                                        if (space != null) {
                                            id = R.id.tv_go_room_tips;
                                            TextView tvGoRoomTips = ViewBindings.findChildViewById(rootView, id);
                                            if (tvGoRoomTips != null) {
                                                id = R.id.tv_group_members;
                                                TextView tvGroupMembers = ViewBindings.findChildViewById(rootView, id);
                                                if (tvGroupMembers != null) {
                                                    id = R.id.tv_reforce_number;
                                                    TextView tvReforceNumber = ViewBindings.findChildViewById(rootView, id);
                                                    if (tvReforceNumber != null) {
                                                        id = R.id.tv_reinforce_list;
                                                        TextView tvReinforceList = ViewBindings.findChildViewById(rootView, id);
                                                        if (tvReinforceList != null) {
                                                            id = R.id.tv_total_intimacy;
                                                            TextView tvTotalIntimacy = ViewBindings.findChildViewById(rootView, id);
                                                            if (tvTotalIntimacy != null) {
                                                                id = R.id.tv_who_the_guardians;
                                                                TextView tvWhoTheGuardians = ViewBindings.findChildViewById(rootView, id);
                                                                if (tvWhoTheGuardians != null) {
                                                                    id = R.id.view_live_room_first_three_guard_rank;
                                                                    LiveRoomFirstThreeGuardRankView viewLiveRoomFirstThreeGuardRank = ViewBindings.findChildViewById(rootView, id);
                                                                    if (viewLiveRoomFirstThreeGuardRank != null) {
                                                                        // Reached only when all fifteen lookups returned
                                                                        // non-null views.
                                                                        return new LiveLayoutGuardianGroupTopDarkBinding(rootView, anchorName, divIntimacy, guardGradeView, guardianGroup, ivEdit, ivLevel, ivReinforceRight, space, tvGoRoomTips, tvGroupMembers, tvReforceNumber, tvReinforceList, tvTotalIntimacy, tvWhoTheGuardians, viewLiveRoomFirstThreeGuardRank);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only after some lookup returned null; leaving the labeled block sends
            // control straight to the throw.
            break missingId;
        }
        // For example, if only tv_total_intimacy is absent, id equals R.id.tv_total_intimacy here
        // and the message ends with its resource name in the form package:id/tv_total_intimacy.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
