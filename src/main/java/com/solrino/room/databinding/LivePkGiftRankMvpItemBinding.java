/*
 * Wraps one inflated live_pk_gift_rank_mvp_item layout and exposes its thirteen required child
 * views as final fields, rooted at a ConstraintLayout. Both inflate overloads end in bind, which
 * can also be called directly on a root that was inflated elsewhere. bind resolves each id in a
 * fixed order and either builds the binding with every view found or throws once, naming the first
 * id that was absent. The fields are assigned only in the private constructor, so a binding never
 * holds a partial set of views.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.sharedbox.identify.identify.UserIdentificationInfoLayout;

public final class LivePkGiftRankMvpItemBinding implements ViewBinding {
    /**
     * Kept private and reached only through getRoot, which narrows the return type to
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A ConstraintLayout Group, so visibility set on it applies to every view it references rather
     * than to a container of its own.
     */
    @NonNull
    public final Group mvpInfoGroup;

    @NonNull
    public final AvatarImageView avatar;

    @NonNull
    public final ImageView bgMvp;

    @NonNull
    public final ImageView mvpAwardIcon;

    @NonNull
    public final UserIdentificationInfoLayout levelLayout;

    @NonNull
    public final TextView rankBeanText;

    @NonNull
    public final LinearLayout rankBeanContainer;

    @NonNull
    public final View itemSeparator;

    @NonNull
    public final ImageView rankMvpIcon;

    @NonNull
    public final TextView mvpAwardText;

    @NonNull
    public final TextView mvpAwardNameText;

    @NonNull
    public final TextView mvpCountText;

    @NonNull
    public final TextView nameText;

    /**
     * Private, so instances come only from bind, which passes a non-null view for every argument.
     */
    private LivePkGiftRankMvpItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull Group mvpInfoGroup, @NonNull AvatarImageView avatar, @NonNull ImageView bgMvp,
            @NonNull ImageView mvpAwardIcon, @NonNull UserIdentificationInfoLayout levelLayout,
            @NonNull TextView rankBeanText, @NonNull LinearLayout rankBeanContainer,
            @NonNull View itemSeparator, @NonNull ImageView rankMvpIcon,
            @NonNull TextView mvpAwardText, @NonNull TextView mvpAwardNameText,
            @NonNull TextView mvpCountText, @NonNull TextView nameText) {
        this.rootView = rootView;
        this.mvpInfoGroup = mvpInfoGroup;
        this.avatar = avatar;
        this.bgMvp = bgMvp;
        this.mvpAwardIcon = mvpAwardIcon;
        this.levelLayout = levelLayout;
        this.rankBeanText = rankBeanText;
        this.rankBeanContainer = rankBeanContainer;
        this.itemSeparator = itemSeparator;
        this.rankMvpIcon = rankMvpIcon;
        this.mvpAwardText = mvpAwardText;
        this.mvpAwardNameText = mvpAwardNameText;
        this.mvpCountText = mvpCountText;
        this.nameText = nameText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and stays
     * detached until the caller adds it.
     */
    @NonNull
    public static LivePkGiftRankMvpItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LivePkGiftRankMvpItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root.
        // Attaching is done by hand below so that bind receives the inflated root itself and not
        // the parent.
        View root = inflater.inflate(R.layout.live_pk_gift_rank_mvp_item, parent, false);
        // attachToParent true needs a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in the order below, so when several ids are absent only the first one in that
     * order is reported and the later ones are never examined.
     */
    @NonNull
    public static LivePkGiftRankMvpItemBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its id so the error can name it.
        int id;
        missingId: {
            id = R.id.group_mvp_info;
            Group mvpInfoGroup = ViewBindings.findChildViewById(rootView, id);
            if (mvpInfoGroup == null) {
                break missingId;
            }

            id = R.id.iv_avatar;
            AvatarImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.iv_bg_mvp;
            ImageView bgMvp = ViewBindings.findChildViewById(rootView, id);
            if (bgMvp == null) {
                break missingId;
            }

            id = R.id.iv_mvp_award;
            ImageView mvpAwardIcon = ViewBindings.findChildViewById(rootView, id);
            if (mvpAwardIcon == null) {
                break missingId;
            }

            id = R.id.level_layout;
            UserIdentificationInfoLayout levelLayout = ViewBindings.findChildViewById(rootView, id);
            if (levelLayout == null) {
                break missingId;
            }

            id = R.id.live_pk_gift_rank_bean;
            TextView rankBeanText = ViewBindings.findChildViewById(rootView, id);
            if (rankBeanText == null) {
                break missingId;
            }

            id = R.id.live_pk_gift_rank_bean_container;
            LinearLayout rankBeanContainer = ViewBindings.findChildViewById(rootView, id);
            if (rankBeanContainer == null) {
                break missingId;
            }

            id = R.id.live_pk_gift_rank_item_seperator;
            View itemSeparator = ViewBindings.findChildViewById(rootView, id);
            if (itemSeparator == null) {
                break missingId;
            }

            id = R.id.live_pk_gift_rank_mvp;
            ImageView rankMvpIcon = ViewBindings.findChildViewById(rootView, id);
            if (rankMvpIcon == null) {
                break missingId;
            }

            id = R.id.tv_mvp_award;
            TextView mvpAwardText = ViewBindings.findChildViewById(rootView, id);
            if (mvpAwardText == null) {
                break missingId;
            }

            id = R.id.tv_mvp_award_name;
            TextView mvpAwardNameText = ViewBindings.findChildViewById(rootView, id);
            if (mvpAwardNameText == null) {
                break missingId;
            }

            id = R.id.tv_mvp_count;
            TextView mvpCountText = ViewBindings.findChildViewById(rootView, id);
            if (mvpCountText == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            // The cast assumes the view handed to bind is a ConstraintLayout. Any other root type
            // fails here with ClassCastException, even if all thirteen children were found.
            return new LivePkGiftRankMvpItemBinding((ConstraintLayout) rootView, mvpInfoGroup, avatar, bgMvp, mvpAwardIcon, levelLayout, rankBeanText, rankBeanContainer, itemSeparator, rankMvpIcon, mvpAwardText, mvpAwardNameText, mvpCountText, nameText);
        }
        // getResourceName gives the package:type/entry form. For example, if iv_avatar is absent
        // while group_mvp_info exists, id still holds R.id.iv_avatar and the message ends with
        // "<package>:id/iv_avatar".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
