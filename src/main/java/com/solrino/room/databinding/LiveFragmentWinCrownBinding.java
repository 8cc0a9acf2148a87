/*
 * Holds typed references to the six required views of the win crown fragment layout plus its
 * ConstraintLayout root. Callers either inflate the layout through inflate or inflateWithParent,
 * both of which end in bind, or they call bind on a view tree they already have. bind looks up
 * every child by id and fails fast if one is absent. The bottom send area is wrapped in its own
 * nested binding rather than kept as a plain view.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.recyclerview.UxinRecyclerView;
import com.solrino.room.R;
import com.solrino.room.crown.view.CrownAnchorTaskView;
import com.solrino.room.crown.view.CrownTopStateView;

/**
 * ViewBinding 对应的文件 live_fragment_win_crown.xml.
 */
public final class LiveFragmentWinCrownBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Nested binding that bind builds from the view found under cl_bottom_send_area, so callers
     * reach its children through this object instead of looking them up again.
     */
    @NonNull
    public final IncludeWinCrownBottomSendAreaBinding bottomSendArea;

    @NonNull
    public final FrameLayout rankArea;

    @NonNull
    public final AppCompatImageView goodsBg;

    @NonNull
    public final UxinRecyclerView rankList;

    @NonNull
    public final CrownTopStateView stateView;

    @NonNull
    public final CrownAnchorTaskView anchorTask;

    /**
     * Private so that instances only come from bind, which has already found every argument.
     */
    private LiveFragmentWinCrownBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull IncludeWinCrownBottomSendAreaBinding bottomSendArea,
        @NonNull FrameLayout rankArea,
        @NonNull AppCompatImageView goodsBg,
        @NonNull UxinRecyclerView rankList,
        @NonNull CrownTopStateView stateView,
        @NonNull CrownAnchorTaskView anchorTask
    ) {
        this.rootView = rootView;
        this.bottomSendArea = bottomSendArea;
        this.rankArea = rankArea;
        this.goodsBg = goodsBg;
        this.rankList = rankList;
        this.stateView = stateView;
        this.anchorTask = anchorTask;
    }

    @NonNull
    public static LiveFragmentWinCrownBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block is never broken out of explicitly. Each lookup nests inside the
        // previous success, and any null simply falls out of the block to the error path below.
        // Because id is reassigned just before each lookup, it still holds the first id that
        // failed: if fl_rank_area is absent, the exception names that entry and the later ids are
        // never checked.
        missingId:
        {
            id = R.id.cl_bottom_send_area;
            View bottomSendArea = ViewBindings.findChildViewById(rootView, id);
            if (bottomSendArea != null) {
                // This runs before the remaining lookups, so if the nested bind throws, none of
                // the other views here are searched for.
                IncludeWinCrownBottomSendAreaBinding bottomSendAreaBinding = IncludeWinCrownBottomSendAreaBinding.bind(bottomSendArea);
                id = R.id.fl_rank_area;
                FrameLayout rankArea = ViewBindings.findChildViewById(rootView, id);
                if (rankArea != null) {
                    id = R.id.iv_bg_goods;
                    AppCompatImageView goodsBg = ViewBindings.findChildViewById(rootView, id);
                    if (goodsBg != null) {
                        id = R.id.rv_rank_list;
                        UxinRecyclerView rankList = ViewBindings.findChildViewById(rootView, id);
                        if (rankList != null) {
                            id = R.id.state_view;
                            CrownTopStateView stateView = ViewBindings.findChildViewById(rootView, id);
                            if (stateView != null) {
                                id = R.id.v_anchor_task;
                                CrownAnchorTaskView anchorTask = ViewBindings.findChildViewById(rootView, id);
                                if (anchorTask != null) {
                                    // The root is cast without a check, so a root that is not a
                                    // ConstraintLayout throws ClassCastException even when all
                                    // children exist.
                                    return new LiveFragmentWinCrownBinding((ConstraintLayout) rootView, bottomSendAreaBinding,
                                            rankArea, goodsBg, rankList, stateView, anchorTask);
                                }
                            }
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LiveFragmentWinCrownBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static LiveFragmentWinCrownBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false still lets the parent supply layout params, while
        // adding the view is left to the explicit addView below. When attachToParent is true,
        // parent must be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.live_fragment_win_crown, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
