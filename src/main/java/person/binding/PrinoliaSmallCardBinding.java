/*
 * Holds typed references to the prinolia_small_card layout: a ConstraintLayout root plus twenty
 * required descendants, among them an AvatarImageView, two TextViewVertical views and a
 * GiftGradeStarView. inflate builds the view tree and hands it to bind, and bind can also be
 * called on a tree built elsewhere. bind fetches each child in turn, stopping at the first miss
 * and throwing with that id's resource name, so a returned binding never holds a missing view.
 * Beyond these final references the class keeps no state.
 */
package person.binding;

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
 * A view binding class for the layout file {@code layout/prinolia_small_card}
 */
public final class PrinoliaSmallCardBinding implements ViewBinding {
    /**
     * Set from the view passed to bind by casting it, so the layout's top element must be a
     * ConstraintLayout; getRoot returns it.
     */
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final AvatarImageView avatar;

    @NonNull
    public final TextViewVertical cardNameText;

    @NonNull
    public final FrameLayout bgTypeLayout;

    @NonNull
    public final RelativeLayout lightUpLayout;

    @NonNull
    public final ImageView bgFixedImage;

    @NonNull
    public final TextView typeNameText;

    @NonNull
    public final ImageView bgGrayImage;

    @NonNull
    public final ImageView bgUnlightedImage;

    @NonNull
    public final ImageView bgFrameImage;

    @NonNull
    public final ImageView medalIcon;

    @NonNull
    public final ImageView bgImage;

    @NonNull
    public final TextView unlightedText;

    @NonNull
    public final ImageView bgTypeImage;

    @NonNull
    public final TextView lightUpNumberText;

    /**
     * A nested ConstraintLayout found among the descendants, separate from root.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final GiftGradeStarView giftGradeView;

    @NonNull
    public final TextView symbolText;

    @NonNull
    public final ImageView limitImage;

    @NonNull
    public final TextViewVertical labelNameText;

    @NonNull
    public final TextView awakeStateText;

    /**
     * The arguments are matched by position with the call at the end of bind; with eight ImageView
     * and five TextView parameters, swapping two of the same type compiles and silently binds the
     * wrong view to a field.
     */
    private PrinoliaSmallCardBinding(@NonNull ConstraintLayout root,
            @NonNull AvatarImageView avatar, @NonNull TextViewVertical cardNameText,
            @NonNull FrameLayout bgTypeLayout, @NonNull RelativeLayout lightUpLayout,
            @NonNull ImageView bgFixedImage, @NonNull TextView typeNameText,
            @NonNull ImageView bgGrayImage, @NonNull ImageView bgUnlightedImage,
            @NonNull ImageView bgFrameImage, @NonNull ImageView medalIcon, @NonNull ImageView bgImage,
            @NonNull TextView unlightedText, @NonNull ImageView bgTypeImage,
            @NonNull TextView lightUpNumberText, @NonNull ConstraintLayout contentLayout,
            @NonNull GiftGradeStarView giftGradeView, @NonNull TextView symbolText,
            @NonNull ImageView limitImage, @NonNull TextViewVertical labelNameText,
            @NonNull TextView awakeStateText) {
        this.root = root;
        this.avatar = avatar;
        this.cardNameText = cardNameText;
        this.bgTypeLayout = bgTypeLayout;
        this.lightUpLayout = lightUpLayout;
        this.bgFixedImage = bgFixedImage;
        this.typeNameText = typeNameText;
        this.bgGrayImage = bgGrayImage;
        this.bgUnlightedImage = bgUnlightedImage;
        this.bgFrameImage = bgFrameImage;
        this.medalIcon = medalIcon;
        this.bgImage = bgImage;
        this.unlightedText = unlightedText;
        this.bgTypeImage = bgTypeImage;
        this.lightUpNumberText = lightUpNumberText;
        this.contentLayout = contentLayout;
        this.giftGradeView = giftGradeView;
        this.symbolText = symbolText;
        this.limitImage = limitImage;
        this.labelNameText = labelNameText;
        this.awakeStateText = awakeStateText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static PrinoliaSmallCardBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root gets no layout params from a parent and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PrinoliaSmallCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the value passed to bind is the card's own root rather than the
        // parent that inflate would return when attaching.
        View root = inflater.inflate(R.layout.prinolia_small_card, parent, false);
        // Attaching by hand needs a non-null parent; a null one makes addView throw a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PrinoliaSmallCardBinding bind(@NonNull View rootView) {
        // The first required child that is missing is reported by its resource name.
        int id;
        // id is set before every lookup, so breaking out leaves it naming the missing view; e.g.
        // if iv_bg_frame is absent, the first four lookups succeed, the fifth breaks with id equal
        // to R.id.iv_bg_frame, and the remaining fifteen views are never searched.
        missingId: {
            // Lookups run in alphabetical order of the id names rather than field order; the order
            // only decides which view is reported when several are missing.
            id = R.id.fl_bg_type;
            FrameLayout bgTypeLayout = ViewBindings.findChildViewById(rootView, id);
            if (bgTypeLayout == null) {
                break missingId;
            }

            id = R.id.iv_avatar;
            AvatarImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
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
            ImageView medalIcon = ViewBindings.findChildViewById(rootView, id);
            if (medalIcon == null) {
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
            // Assigning the result checks its type, so a view at tv_card_name that is not a
            // TextViewVertical throws ClassCastException here instead of being reported as
            // missing.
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
            GiftGradeStarView giftGradeView = ViewBindings.findChildViewById(rootView, id);
            if (giftGradeView == null) {
                break missingId;
            }

            // Reached only when all twenty lookups succeed; the cast throws ClassCastException if
            // rootView is not a ConstraintLayout.
            return new PrinoliaSmallCardBinding((ConstraintLayout) rootView, avatar, cardNameText,
                    bgTypeLayout, lightUpLayout, bgFixedImage, typeNameText, bgGrayImage,
                    bgUnlightedImage, bgFrameImage, medalIcon, bgImage, unlightedText, bgTypeImage,
                    lightUpNumberText, contentLayout, giftGradeView, symbolText, limitImage,
                    labelNameText, awakeStateText);
        }
        // getResourceName turns the numeric id into its package:type/entry form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
