package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

/**
 * A view binding class for the view file {@code room_lottie_view.xml}.
 */
public final class RoomLottieViewBinding implements ViewBinding {
    /**
     * ConstraintLayout root; contentLayout holds the same instance.
     */
    @NonNull
    private final ConstraintLayout root;
    /**
     * Has no ID lookup. It is the root view, cast, so it and getRoot() are the same object.
     */
    @NonNull
    public final ConstraintLayout contentLayout;
    /**
     * The referenced view will have the ID of {@code @+id/custom_anim_container}.
     */
    @NonNull
    public final FrameLayout customAnimContainer;
    /**
     * The referenced view will have the ID of {@code @+id/group_text}.
     */
    @NonNull
    public final Group groupText;
    /**
     * The referenced view will have the ID of {@code @+id/group_win_count}.
     */
    @NonNull
    public final LinearLayout groupWinCount;
    /**
     * The referenced view will have the ID of {@code @+id/iv_close}.
     */
    @NonNull
    public final ImageView closeIcon;
    /**
     * The referenced view will have the ID of {@code @+id/iv_win_icon}.
     */
    @NonNull
    public final ImageView winIcon;
    /**
     * The referenced view will have the ID of {@code @+id/ll_mvp_content}.
     */
    @NonNull
    public final LinearLayout mvpContent;
    /**
     * The referenced view will have the ID of {@code @+id/space}.
     */
    @NonNull
    public final Space space;
    /**
     * The referenced view will have the ID of {@code @+id/tv_lottie_desc}.
     */
    @NonNull
    public final TextView lottieDesc;
    /**
     * The referenced view will have the ID of {@code @+id/tv_lottie_user_name}.
     */
    @NonNull
    public final TextView lottieUserName;
    /**
     * The referenced view will have the ID of {@code @+id/tv_reward_desc}.
     */
    @NonNull
    public final TextView rewardDesc;
    /**
     * The referenced view will have the ID of {@code @+id/tv_win_count}.
     */
    @NonNull
    public final TextView winCount;

    /**
     * Root and contentLayout always receive the same instance from bind.
     */
    private RoomLottieViewBinding(@NonNull ConstraintLayout root,
            @NonNull ConstraintLayout contentLayout, @NonNull FrameLayout customAnimContainer,
            @NonNull Group groupText, @NonNull LinearLayout groupWinCount,
            @NonNull ImageView closeIcon, @NonNull ImageView winIcon,
            @NonNull LinearLayout mvpContent, @NonNull Space space, @NonNull TextView lottieDesc,
            @NonNull TextView lottieUserName, @NonNull TextView rewardDesc,
            @NonNull TextView winCount) {
        this.root = root;
        this.contentLayout = contentLayout;
        this.customAnimContainer = customAnimContainer;
        this.groupText = groupText;
        this.groupWinCount = groupWinCount;
        this.closeIcon = closeIcon;
        this.winIcon = winIcon;
        this.mvpContent = mvpContent;
        this.space = space;
        this.lottieDesc = lottieDesc;
        this.lottieUserName = lottieUserName;
        this.rewardDesc = rewardDesc;
        this.winCount = winCount;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static RoomLottieViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RoomLottieViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Detached inflate plus manual addView. A true flag with a null parent fails on addView.
        View root = inflater.inflate(R.layout.room_lottie_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RoomLottieViewBinding bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first view that is not found.
        int id;
        // Lookups run in alphabetical ID order. The first missing ID ends the chain and is the
        // only one reported.
        missingId: {
            // The cast runs before any lookup, so a root that is not a ConstraintLayout throws
            // ClassCastException rather than a missing-ID error. The root itself cannot be found
            // by findChildViewById, which searches only below it.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            id = R.id.custom_anim_container;
            FrameLayout customAnimContainer = ViewBindings.findChildViewById(rootView, id);
            if (customAnimContainer == null) {
                break missingId;
            }

            id = R.id.group_text;
            Group groupText = ViewBindings.findChildViewById(rootView, id);
            if (groupText == null) {
                break missingId;
            }

            id = R.id.group_win_count;
            // group_win_count is a LinearLayout despite its name, unlike group_text, which is a
            // constraint Group.
            LinearLayout groupWinCount = ViewBindings.findChildViewById(rootView, id);
            if (groupWinCount == null) {
                break missingId;
            }

            // Field names do not mirror IDs here: iv_close maps to closeIcon and tv_win_count to
            // winCount.
            id = R.id.iv_close;
            ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
            if (closeIcon == null) {
                break missingId;
            }

            id = R.id.iv_win_icon;
            ImageView winIcon = ViewBindings.findChildViewById(rootView, id);
            if (winIcon == null) {
                break missingId;
            }

            id = R.id.ll_mvp_content;
            LinearLayout mvpContent = ViewBindings.findChildViewById(rootView, id);
            if (mvpContent == null) {
                break missingId;
            }

            // The Space is required like any other view; removing it from the layout makes bind
            // throw.
            id = R.id.space;
            Space space = ViewBindings.findChildViewById(rootView, id);
            if (space == null) {
                break missingId;
            }

            id = R.id.tv_lottie_desc;
            TextView lottieDesc = ViewBindings.findChildViewById(rootView, id);
            if (lottieDesc == null) {
                break missingId;
            }

            id = R.id.tv_lottie_user_name;
            TextView lottieUserName = ViewBindings.findChildViewById(rootView, id);
            if (lottieUserName == null) {
                break missingId;
            }

            id = R.id.tv_reward_desc;
            TextView rewardDesc = ViewBindings.findChildViewById(rootView, id);
            if (rewardDesc == null) {
                break missingId;
            }

            id = R.id.tv_win_count;
            TextView winCount = ViewBindings.findChildViewById(rootView, id);
            if (winCount == null) {
                break missingId;
            }

            // rootView is cast a second time, so both the root and contentLayout fields refer to
            // one ConstraintLayout.
            return new RoomLottieViewBinding((ConstraintLayout) rootView, contentLayout,
                    customAnimContainer, groupText, groupWinCount, closeIcon, winIcon, mvpContent,
                    space, lottieDesc, lottieUserName, rewardDesc, winCount);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
