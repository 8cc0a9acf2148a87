/*
 * Wraps the inflated small card layout and holds a typed reference to each of its required child
 * views, so callers can set backgrounds, the avatar, texts and grade stars without repeated
 * lookups. Both inflate overloads end in bind, which looks up every child by id in a fixed order
 * and either builds the binding or throws on the first id it cannot find. All fields are assigned
 * once in the private constructor and are final, so a binding stays tied to the single view tree
 * it was built from.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.prinolia.level.GiftGradeStarView;
import com.solrino.person.R;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.ui.view.TextViewVertical;

/**
 * 礼物墙小卡片的视图绑定
 */
public final class PrinoliaSmallCardBinding implements ViewBinding {
    /**
     * The card's top-level view, returned by getRoot. bind casts whatever view it receives to
     * ConstraintLayout, so a root of any other type fails there with a ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    // 背景
    @NonNull
    public final FrameLayout flBgType;
    @NonNull
    public final ImageView bgTypeImage;
    @NonNull
    public final ImageView bgImage;
    @NonNull
    public final ImageView bgFrameImage;
    @NonNull
    public final ImageView bgFixedImage;
    @NonNull
    public final ImageView bgUnlightedImage;
    @NonNull
    public final ImageView bgGrayImage;
    /**
     * A ConstraintLayout found by id below the root, distinct from rootView even though both have
     * the same type.
     */
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final AvatarImageView avatarView;
    @NonNull
    public final TextView awakeStateText; // 觉醒状态
    @NonNull
    public final RelativeLayout lightUpLayout; // 点亮信息
    @NonNull
    public final TextView symbolText; // 符号
    @NonNull
    public final TextView lightUpNumberText; // 点亮人数
    @NonNull
    public final TextViewVertical cardNameText;
    @NonNull
    public final TextViewVertical labelNameText;

    @NonNull
    public final ImageView iconMedalImage;
    @NonNull
    public final ImageView limitImage;
    @NonNull
    public final TextView typeNameText;
    @NonNull
    public final TextView unlightedText;
    @NonNull
    public final GiftGradeStarView giftGradeStarView;

    /**
     * Only bind calls this, and only after every lookup has succeeded, so each field is non-null.
     * The parameter order differs from the field declaration order and matches the argument order
     * bind passes.
     */
    private PrinoliaSmallCardBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull FrameLayout flBgType,
            @NonNull AvatarImageView avatarView,
            @NonNull ImageView bgImage,
            @NonNull ImageView bgFixedImage,
            @NonNull ImageView bgFrameImage,
            @NonNull ImageView bgGrayImage,
            @NonNull ImageView bgTypeImage,
            @NonNull ImageView bgUnlightedImage,
            @NonNull ImageView iconMedalImage,
            @NonNull ImageView limitImage,
            @NonNull ConstraintLayout contentLayout,
            @NonNull RelativeLayout lightUpLayout,
            @NonNull TextView awakeStateText,
            @NonNull TextViewVertical cardNameText,
            @NonNull TextViewVertical labelNameText,
            @NonNull TextView lightUpNumberText,
            @NonNull TextView symbolText,
            @NonNull TextView typeNameText,
            @NonNull TextView unlightedText,
            @NonNull GiftGradeStarView giftGradeStarView) {
        this.rootView = rootView;
        this.flBgType = flBgType;
        this.avatarView = avatarView;
        this.bgImage = bgImage;
        this.bgFixedImage = bgFixedImage;
        this.bgFrameImage = bgFrameImage;
        this.bgGrayImage = bgGrayImage;
        this.bgTypeImage = bgTypeImage;
        this.bgUnlightedImage = bgUnlightedImage;
        this.iconMedalImage = iconMedalImage;
        this.limitImage = limitImage;
        this.contentLayout = contentLayout;
        this.lightUpLayout = lightUpLayout;
        this.awakeStateText = awakeStateText;
        this.cardNameText = cardNameText;
        this.labelNameText = labelNameText;
        this.lightUpNumberText = lightUpNumberText;
        this.symbolText = symbolText;
        this.typeNameText = typeNameText;
        this.unlightedText = unlightedText;
        this.giftGradeStarView = giftGradeStarView;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root gets no layout params from a container until the caller adds it
     * somewhere.
     */
    @NonNull
    public static PrinoliaSmallCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false, because the attach step calls addView
     * on it.
     */
    @NonNull
    public static PrinoliaSmallCardBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false stops the inflater from attaching the view itself. A non-null parent is
        // still used to build the root's layout params. Attaching afterwards means bind always
        // receives the card root rather than the parent.
        View root = inflater.inflate(R.layout.prinolia_small_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding happens after any attach, so a binding failure leaves the new view already added
        // to parent.
        return bind(root);
    }

    /**
     * Resolves 20 child views by id, one after another. The first id that resolves to null stops
     * the sequence and is reported, and later ids are not checked.
     */
    @NonNull
    public static PrinoliaSmallCardBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so after a break it still names the view that
        // was not found.
        int id;
        // Labeled block. Any failed lookup breaks out of it, which skips the return and falls
        // through to the exception, giving every lookup a single error path.
        missingId:
        {
            id = R.id.fl_bg_type;
            // findChildViewById searches the views below rootView and returns null when none has
            // this id. The typed assignment assumes the view found is of the declared class.
            FrameLayout flBgType = ViewBindings.findChildViewById(rootView, id);
            if (flBgType == null) {
                break missingId;
            }
            id = R.id.iv_avatar;
            AvatarImageView avatarView = ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) {
                break missingId;
            }
            id = R.id.iv_bg;
            ImageView bgImage = ViewBindings.findChildViewById(rootView, id);
            if (bgImage == null) {
                break missingId;
            }
            id = R.id.iv_bg_fixed;
            ImageView bgFixedImage = ViewBindings.findChildViewById(rootView, id);
            if (bgFixedImage == null) {
                break missingId;
            }
            id = R.id.iv_bg_frame;
            ImageView bgFrameImage = ViewBindings.findChildViewById(rootView, id);
            if (bgFrameImage == null) {
                break missingId;
            }
            id = R.id.iv_bg_gray;
            ImageView bgGrayImage = ViewBindings.findChildViewById(rootView, id);
            if (bgGrayImage == null) {
                break missingId;
            }
            id = R.id.iv_bg_type;
            ImageView bgTypeImage = ViewBindings.findChildViewById(rootView, id);
            if (bgTypeImage == null) {
                break missingId;
            }
            id = R.id.iv_bg_unlighted;
            ImageView bgUnlightedImage = ViewBindings.findChildViewById(rootView, id);
            if (bgUnlightedImage == null) {
                break missingId;
            }
            id = R.id.iv_icon_medal;
            ImageView iconMedalImage = ViewBindings.findChildViewById(rootView, id);
            if (iconMedalImage == null) {
                break missingId;
            }
            id = R.id.iv_limit;
            ImageView limitImage = ViewBindings.findChildViewById(rootView, id);
            if (limitImage == null) {
                break missingId;
            }
            id = R.id.layout_content;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }
            id = R.id.rl_light_up;
            RelativeLayout lightUpLayout = ViewBindings.findChildViewById(rootView, id);
            if (lightUpLayout == null) {
                break missingId;
            }
            id = R.id.tv_awake_state;
            TextView awakeStateText = ViewBindings.findChildViewById(rootView, id);
            if (awakeStateText == null) {
                break missingId;
            }
            id = R.id.tv_card_name;
            TextViewVertical cardNameText = ViewBindings.findChildViewById(rootView, id);
            if (cardNameText == null) {
                break missingId;
            }
            id = R.id.tv_label_name;
            TextViewVertical labelNameText = ViewBindings.findChildViewById(rootView, id);
            if (labelNameText == null) {
                break missingId;
            }
            id = R.id.tv_light_up_number;
            TextView lightUpNumberText = ViewBindings.findChildViewById(rootView, id);
            if (lightUpNumberText == null) {
                break missingId;
            }
            id = R.id.tv_symbol;
            TextView symbolText = ViewBindings.findChildViewById(rootView, id);
            if (symbolText == null) {
                break missingId;
            }
            id = R.id.tv_type_name;
            TextView typeNameText = ViewBindings.findChildViewById(rootView, id);
            if (typeNameText == null) {
                break missingId;
            }
            id = R.id.tv_unlighted;
            TextView unlightedText = ViewBindings.findChildViewById(rootView, id);
            if (unlightedText == null) {
                break missingId;
            }
            id = R.id.view_gift_grade;
            GiftGradeStarView giftGradeStarView = ViewBindings.findChildViewById(rootView, id);
            if (giftGradeStarView == null) {
                break missingId;
            }

            // The cast of rootView happens only here, after all child lookups have passed.
            return new PrinoliaSmallCardBinding((ConstraintLayout) rootView, flBgType, avatarView, bgImage, bgFixedImage, bgFrameImage, bgGrayImage, bgTypeImage, bgUnlightedImage, iconMedalImage, limitImage, contentLayout, lightUpLayout, awakeStateText, cardNameText, labelNameText, lightUpNumberText, symbolText, typeNameText, unlightedText, giftGradeStarView);
        }
        // Turns the failing integer id into its full resource name, of the form
        // package:id/tv_symbol, so the message names the view instead of a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as a NullPointerException whose message carries that resource
        // name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
