/*
 * Shows at most one text label on a gift card, picked by setData. When awake data exists the label
 * shows the awaken state. Otherwise a card-type label appears only on tab type 1 for cards that
 * are not gift type and have a type name, and in every other case the label is removed. One
 * TextView is created lazily and reused, and each apply method restyles it, re-adds it and sets
 * this view's own margins when the parent is a ConstraintLayout.
 */
package com.solrino.base.view.prinolia;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.base.utils.DensityUtils2;
import com.solrino.base.R;
import com.solrino.data.gift.wall.DataPrinoLiaBigCard;
import com.solrino.utils.ResourceUtil;

public class GiftBigCardLabelView extends FrameLayout {
    /**
     * Created by ensureLabelView and kept after removeAllViews, so later labels reuse the same
     * view.
     */
    private TextView labelView;

    public GiftBigCardLabelView(Context context) {
        this(context, null);
    }

    public GiftBigCardLabelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GiftBigCardLabelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Awake data is checked before tabType, so a card with awake data gets the awaken label even
     * when tabType is not 1.
     */
    public void setData(int tabType, DataPrinoLiaBigCard dataBigCard) {
        if (dataBigCard == null) {
            removeAllViews();

            return;
        }

        if (dataBigCard.getGoodsAwakeResp() != null) {
            applyAwakenLabel(dataBigCard);

            return;
        }

        if (tabType == 1) {
            if (TextUtils.isEmpty(dataBigCard.getCardTypeName())) {
                removeAllViews();
            } else if (dataBigCard.isGiftType()) {
                removeAllViews();
            } else {
                applyTypeLabel(dataBigCard);
            }
        } else {
            removeAllViews();
        }
    }

    /**
     * Awakened cards get the awaken text and background, other cards the un-awaken pair. The
     * margins become 39 dp top and 13.5 dp right.
     */
    private void applyAwakenLabel(DataPrinoLiaBigCard dataBigCard) {
        if (dataBigCard == null) {
            return;
        }

        if (dataBigCard.getGoodsAwakeResp() == null) {
            return;
        }

        ensureLabelView();

        if (labelView == null) {
            return;
        }

        labelView.setTextColor(
                ResourceUtil.getColor(
                        com.solrino.base.R.color.white));

        if (dataBigCard.getGoodsAwakeResp().isAwakened()) {
            labelView.setText(ResourceUtil.getString(com.solrino.base.R.string.base_gift_on_awaken));
            labelView.setBackgroundResource(com.solrino.base.R.drawable.base_icon_gift_card_awaken_label);
        } else {
            labelView.setText(ResourceUtil.getString(com.solrino.base.R.string.base_gift_un_awaken));
            labelView.setBackgroundResource(com.solrino.base.R.drawable.base_icon_gift_card_label);
        }

        removeFromParent(labelView);

        addView(labelView);

        // The margins are written straight into this view's own layout params, so they take effect
        // only when the parent is a ConstraintLayout.
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp instanceof ConstraintLayout.LayoutParams) {
            ((ConstraintLayout.LayoutParams) lp).topMargin =
                    DensityUtils2.dpToPx(39);
            ((ConstraintLayout.LayoutParams) lp).rightMargin =
                    DensityUtils2.dpToPx(13.5F);
        }
    }

    private void applyTypeLabel(DataPrinoLiaBigCard dataBigCard) {
        if (dataBigCard == null) {
            return;
        }
        ensureLabelView();
        if (labelView == null) {
            return;
        }
        labelView.setTextColor(
                ResourceUtil.getColor(
                        com.solrino.base.R.color.white));
        labelView.setText(dataBigCard.getCardTypeName());

        // Background by card type: 2 and 7 give yellow, 3 violet, 4 and 6 red, 5 cyan, and any
        // other type falls back to red.
        if ((dataBigCard.getCardType() == 2) || dataBigCard.getCardType() == 7) {
            labelView.setBackgroundResource(com.solrino.base.R.drawable.base_bg_gift_sign_yellow);
        } else if ((dataBigCard.getCardType() == 3)) {
            labelView.setBackgroundResource(com.solrino.base.R.drawable.base_bg_gift_sign_violet);
        } else if ((dataBigCard.getCardType() == 4) || (dataBigCard.getCardType() == 6)) {
            labelView.setBackgroundResource(com.solrino.base.R.drawable.base_bg_gift_sign_red);
        } else if ((dataBigCard.getCardType() == 5)) {
            labelView.setBackgroundResource(com.solrino.base.R.drawable.base_bg_gift_sign_cyan);
        } else {
            labelView.setBackgroundResource(com.solrino.base.R.drawable.base_bg_gift_sign_red);
        }

        removeFromParent(labelView);

        addView(labelView);

        // Type labels use 36 dp top and 32 dp right, which differ from the awaken label's margins.
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp instanceof ConstraintLayout.LayoutParams) {
            ((ConstraintLayout.LayoutParams) lp).topMargin =
                    DensityUtils2.dpToPx(36);
            ((ConstraintLayout.LayoutParams) lp).rightMargin =
                    DensityUtils2.dpToPx(32);
        }
    }

    /**
     * Leaves labelView null when there is no context, and both apply methods check for that before
     * using it.
     */
    private void ensureLabelView() {
        if (getContext() == null) {
            return;
        }

        if (labelView == null) {
            labelView = new TextView(getContext());
            labelView.setGravity(Gravity.CENTER);
            labelView.setIncludeFontPadding(false);
        }
    }

    private void removeFromParent(View view) {
        if (view == null) {
            return;
        }

        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /**
     * Returns null until a label has been applied at least once.
     */
    public TextView getLabelView() {
        return labelView;
    }
}
