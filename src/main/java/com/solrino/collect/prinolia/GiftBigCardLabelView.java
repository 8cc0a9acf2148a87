/*
 * Shows at most one small marker in the top-right area of a gift card: either the pet icon image
 * or a coloured text label. setData picks which marker applies from the card and vipType, or
 * clears the view. Each show method removes the current children, adds its one lazily created
 * view, and then sets this view's own top and right margins. Both child views are created once and
 * reused across calls. The margins only change when this view sits directly in a ConstraintLayout.
 */
package com.solrino.collect.prinolia;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.collect.R;
import com.solrino.data.gift.wall.DataPrinoLiaBigCard;
import com.solrino.sharedbox.utils.DisplayUtils;

public class GiftBigCardLabelView extends FrameLayout {

    /**
     * Created on first use by ensureLabelView and shared by the awakened label and the card-type
     * label, so every path that reuses it must set its colour, text and background again.
     */
    private TextView labelView;

    private ImageView petIconView;
    /**
     * Height of the pet icon in dp, converted to pixels for its layout params; the loader call in
     * showPetIcon passes its own literal 20.
     */
    private static final int petIconSize = 20;

    public GiftBigCardLabelView(Context context) {
        this(context, null);
    }

    public GiftBigCardLabelView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GiftBigCardLabelView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returns null until an awakened or card-type label has been shown at least once.
     */
    public TextView getLabelView() {
        return labelView;
    }

    private void showAwakenLabel(DataPrinoLiaBigCard card) {
        if (card == null || card.getGoodsAwakeResp() == null) {
            return;
        }

        ensureLabelView();
        if (labelView == null) {
            return;
        }

        // The colour is set again on every call because the same TextView may have been styled by
        // showCardTypeLabel.
        labelView.setTextColor(ResourceUtils.getColor(R.color.white));
        if (card.getGoodsAwakeResp().isAwakened()) {
            labelView.setText(ResourceUtils.getString(R.string.base_gift_on_awaken));
            labelView.setBackgroundResource(R.drawable.base_icon_gift_card_awaken_label);
        } else {
            labelView.setText(ResourceUtils.getString(R.string.base_gift_un_awaken));
            labelView.setBackgroundResource(R.drawable.base_icon_gift_card_label);
        }

        // addView throws if the child still has a parent, so the reused view is detached from
        // wherever it sits before the children are cleared and it is added back.
        detachFromParent(labelView);
        removeAllViews();
        addView(labelView);
        // The awakened label sits 39dp from the top and 13.5dp from the right, unlike the
        // 36dp/32dp used by the pet icon and card-type paths.
        setLayoutMargins(39f, 13.5f);
    }

    private void showPetIcon(DataPrinoLiaBigCard card) {
        // The children are cleared before the checks, so a pet card without an icon URL leaves the
        // view empty.
        removeAllViews();
        if (card == null || TextUtils.isEmpty(card.getPetIcon())) {
            return;
        }

        ensurePetIconView();
        if (petIconView == null) {
            return;
        }
        // Loads the icon at a fixed height of 20dp; the width follows WRAP_CONTENT from
        // ensurePetIconView.
        UxinImageLoader.getInstance().displayWithOptions(petIconView, card.getPetIcon(),
                ImageLoadOptions.create()
                        .setResizeHeightDp(20).enableOriginalSize());

        detachFromParent(petIconView);
        addView(petIconView);
        setLayoutMargins(36f, 32f);
    }

    private void showCardTypeLabel(DataPrinoLiaBigCard card) {
        if (card == null) {
            return;
        }

        ensureLabelView();
        if (labelView == null) {
            return;
        }
        labelView.setTextColor(ResourceUtils.getColor(R.color.white));

        labelView.setText(card.getCardTypeName());

        // Background by card type: 2 or 7 yellow, 3 violet, 5 cyan, and 4, 6 or any other value
        // red. For example, type 7 gets yellow and type 9 falls through to red.
        if (card.getCardType() == 2
                || card.getCardType() == 7) {
            labelView.setBackgroundResource(R.drawable.base_bg_gift_sign_yellow);
        } else if (card.getCardType() == 3) {
            labelView.setBackgroundResource(R.drawable.base_bg_gift_sign_violet);
        } else if (card.getCardType() == 4
                || card.getCardType() == 6) {
            labelView.setBackgroundResource(R.drawable.base_bg_gift_sign_red);
        } else if (card.getCardType() == 5) {
            labelView.setBackgroundResource(R.drawable.base_bg_gift_sign_cyan);
        } else {
            labelView.setBackgroundResource(R.drawable.base_bg_gift_sign_red);
        }

        detachFromParent(labelView);
        removeAllViews();
        addView(labelView);
        setLayoutMargins(36f, 32f);
    }

    /**
     * Leaves petIconView null when there is no context, which is why callers check the field again
     * afterwards.
     */
    private void ensurePetIconView() {
        Context context = getContext();
        if (context == null) {
            return;
        }

        if (petIconView == null) {
            petIconView = new ImageView(context);
            LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DisplayUtils.dpToPxInt(petIconSize));
            petIconView.setLayoutParams(layoutParams);
        }
    }

    private void ensureLabelView() {
        Context context = getContext();
        if (context == null) {
            return;
        }

        if (labelView == null) {
            labelView = new TextView(getContext());
            // Centred text without font padding keeps the label centred inside its background
            // drawable.
            labelView.setGravity(Gravity.CENTER);
            labelView.setIncludeFontPadding(false);
        }
    }

    /**
     * Changes the existing params object in place, and only when it is a
     * ConstraintLayout.LayoutParams; under any other parent the margins stay as they were.
     */
    private void setLayoutMargins(float topMarginDp, float rightMarginDp) {
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if (layoutParams instanceof ConstraintLayout.LayoutParams) {
            ConstraintLayout.LayoutParams paramsConstraint = (ConstraintLayout.LayoutParams) layoutParams;
            paramsConstraint.topMargin = DisplayUtils.dpToPxCached(topMarginDp);
            paramsConstraint.rightMargin = DisplayUtils.dpToPxCached(rightMarginDp);
        }
    }

    private void detachFromParent(View v) {
        if (v == null) {
            return;
        }

        if (v.getParent() instanceof ViewGroup) {
            ((ViewGroup) v.getParent()).removeView(v);
        }
    }

    /**
     * Checks run in a fixed order and the first match wins: a null card clears the view, a pet
     * card shows its icon, and a card with an awake response shows the awakened label. Otherwise
     * the card-type label appears only when vipType is 1, the card-type name is non-empty and the
     * card is not a gift type. For example, vipType 0 on a plain card clears the view.
     */
    public void setData(int vipType, DataPrinoLiaBigCard bigCard) {
        if (bigCard == null) {
            removeAllViews();
            return;
        }

        if (bigCard.isPetType()) {
            showPetIcon(bigCard);
            return;
        }

        if (bigCard.getGoodsAwakeResp() != null) {
            showAwakenLabel(bigCard);
            return;
        }

        if (vipType == 1) {
            if (TextUtils.isEmpty(bigCard.getCardTypeName())) {
                removeAllViews();
            } else {
                if (bigCard.isGiftType()) {
                    removeAllViews();
                } else {
                    showCardTypeLabel(bigCard);
                }
            }
        } else {
            removeAllViews();
        }

    }
}
