/*
 * Holds the required views of the fans group host layout, whose CoordinatorLayout root contains an
 * app bar, a tab group with three radio buttons, a content container, a top view, an entry card
 * and a view stub. inflate builds the layout detached, optionally adds it to a parent, and hands
 * it to bind. bind looks up every view by id among the root's descendants in a fixed order and
 * either returns a filled holder or throws naming the first missing id. The public final fields
 * are set once in the constructor and never reassigned.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.solrino.room.R;
import com.solrino.room.melbenix.view.MelbeNixEntryCardView;
import com.solrino.room.view.RoomGuardRankingTopView;

public final class LayoutFansGroupHostBinding implements ViewBinding {
    /**
     * Typed as CoordinatorLayout because bind casts the root to it; a root of any other type fails
     * with ClassCastException.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final FrameLayout fansGroupHostContainer;

    /**
     * The radio buttons below are looked up from the root, not from this group, so bind only needs
     * them somewhere beneath the root.
     */
    @NonNull
    public final RadioGroup fansGroupHostTab;

    @NonNull
    public final RadioButton dailyTaskProgressTab;

    @NonNull
    public final RadioButton groupMemberTab;

    @NonNull
    public final RadioButton weeklyTaskProgressTab;

    @NonNull
    public final RoomGuardRankingTopView topView;

    @NonNull
    public final MelbeNixEntryCardView sealEntryCardView;

    /**
     * Captured as the stub itself; once the stub is inflated it takes itself out of the hierarchy,
     * and this field still points at the removed stub rather than at the inflated view.
     */
    @NonNull
    public final ViewStub guardGiftCardStub;

    private LayoutFansGroupHostBinding(@NonNull CoordinatorLayout rootView,
            @NonNull AppBarLayout appBarLayout,
            @NonNull FrameLayout fansGroupHostContainer,
            @NonNull RadioGroup fansGroupHostTab,
            @NonNull RadioButton dailyTaskProgressTab,
            @NonNull RadioButton groupMemberTab,
            @NonNull RadioButton weeklyTaskProgressTab,
            @NonNull RoomGuardRankingTopView topView,
            @NonNull MelbeNixEntryCardView sealEntryCardView,
            @NonNull ViewStub guardGiftCardStub) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.fansGroupHostContainer = fansGroupHostContainer;
        this.fansGroupHostTab = fansGroupHostTab;
        this.dailyTaskProgressTab = dailyTaskProgressTab;
        this.groupMemberTab = groupMemberTab;
        this.weeklyTaskProgressTab = weeklyTaskProgressTab;
        this.topView = topView;
        this.sealEntryCardView = sealEntryCardView;
        this.guardGiftCardStub = guardGiftCardStub;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Builds the layout without a parent, so the root gets no layout params from a container and
     * is left unattached.
     */
    @NonNull
    public static LayoutFansGroupHostBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutFansGroupHostBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach false so the parent still supplies layout params for the root, then
        // adds it by hand only when asked; passing true with a null parent fails on addView.
        View root = inflater.inflate(R.layout.layout_fans_group_host, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each step overwrites id before searching, so a missing view leaves the block with its own
     * id; e.g. if fans_group_host_tab_group_member is absent, the daily tab was found just before
     * it and the message names the group member id.
     */
    @NonNull
    public static LayoutFansGroupHostBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.app_bar_layout;
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.fans_group_host_container;
            FrameLayout fansGroupHostContainer = ViewBindings.findChildViewById(rootView, id);
            if (fansGroupHostContainer == null) {
                break missingId;
            }

            id = R.id.fans_group_host_tab;
            RadioGroup fansGroupHostTab = ViewBindings.findChildViewById(rootView, id);
            if (fansGroupHostTab == null) {
                break missingId;
            }

            id = R.id.fans_group_host_tab_daily_task_progress;
            RadioButton dailyTaskProgressTab = ViewBindings.findChildViewById(rootView, id);
            if (dailyTaskProgressTab == null) {
                break missingId;
            }

            id = R.id.fans_group_host_tab_group_member;
            RadioButton groupMemberTab = ViewBindings.findChildViewById(rootView, id);
            if (groupMemberTab == null) {
                break missingId;
            }

            id = R.id.fans_group_host_tab_weekly_task_progress;
            RadioButton weeklyTaskProgressTab = ViewBindings.findChildViewById(rootView, id);
            if (weeklyTaskProgressTab == null) {
                break missingId;
            }

            id = R.id.fans_group_host_topview;
            RoomGuardRankingTopView topView = ViewBindings.findChildViewById(rootView, id);
            if (topView == null) {
                break missingId;
            }

            id = R.id.seal_entry_card_view;
            MelbeNixEntryCardView sealEntryCardView = ViewBindings.findChildViewById(rootView, id);
            if (sealEntryCardView == null) {
                break missingId;
            }

            id = R.id.vs_guard_gift_card;
            ViewStub guardGiftCardStub = ViewBindings.findChildViewById(rootView, id);
            if (guardGiftCardStub == null) {
                break missingId;
            }

            // The cast to CoordinatorLayout happens only after all nine lookups succeed, so a
            // missing view is reported before a wrong root type.
            return new LayoutFansGroupHostBinding((CoordinatorLayout) rootView, appBarLayout,
                    fansGroupHostContainer, fansGroupHostTab, dailyTaskProgressTab, groupMemberTab,
                    weeklyTaskProgressTab, topView, sealEntryCardView, guardGiftCardStub);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
