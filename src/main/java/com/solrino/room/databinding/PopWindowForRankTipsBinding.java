/*
 * Binds the pop_window_for_rank_tips layout: a LinearLayout root with an ImageView and two
 * TextViews. Both inflate overloads create the tree and delegate to bind. bind resolves each child
 * by id in a fixed order and returns a holder whose fields are all non-null, or throws naming the
 * first id it could not find.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class PopWindowForRankTipsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * An ImageView found under iv_line. If the layout defines a view of a different class under
     * that id, the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final ImageView ivLine;

    @NonNull
    public final TextView tvLiveAhchorRankTips;

    @NonNull
    public final TextView tvUserCheckRankAtRoom;

    /**
     * The two TextView parameters have the same type, so swapping tvLiveAhchorRankTips and
     * tvUserCheckRankAtRoom in the call from bind would still compile.
     */
    private PopWindowForRankTipsBinding(
            @NonNull LinearLayout rootView,
            @NonNull ImageView ivLine,
            @NonNull TextView tvLiveAhchorRankTips,
            @NonNull TextView tvUserCheckRankAtRoom
    ) {
        this.rootView = rootView;
        this.ivLine = ivLine;
        this.tvLiveAhchorRankTips = tvLiveAhchorRankTips;
        this.tvUserCheckRankAtRoom = tvUserCheckRankAtRoom;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopWindowForRankTipsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopWindowForRankTipsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params; attaching is done by hand, so a true
        // attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.pop_window_for_rank_tips, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopWindowForRankTipsBinding bind(@NonNull View rootView) {
        // Each lookup keeps its id so the first missing view can be reported below.
        int id;
        missingId: {
            // Lookups stop at the first null. For example, if iv_line is present and
            // tv_live_ahchor_rank_tips is absent, the message names tv_live_ahchor_rank_tips, and
            // tv_user_check_rank_at_room is never searched.
            id = R.id.iv_line;
            ImageView ivLine = ViewBindings.findChildViewById(rootView, id);
            if (ivLine == null) {
                break missingId;
            }

            id = R.id.tv_live_ahchor_rank_tips;
            TextView tvLiveAhchorRankTips = ViewBindings.findChildViewById(rootView, id);
            if (tvLiveAhchorRankTips == null) {
                break missingId;
            }

            id = R.id.tv_user_check_rank_at_room;
            TextView tvUserCheckRankAtRoom = ViewBindings.findChildViewById(rootView, id);
            if (tvUserCheckRankAtRoom == null) {
                break missingId;
            }

            // Every child is non-null here; only a root that is not a LinearLayout can still fail,
            // with ClassCastException.
            return new PopWindowForRankTipsBinding((LinearLayout) rootView, ivLine,
                    tvLiveAhchorRankTips, tvUserCheckRankAtRoom);
        }
        // Reached only through a break, so id always names the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
