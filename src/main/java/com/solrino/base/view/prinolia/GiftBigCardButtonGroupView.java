/*
 * Lays out one or two GiftBigCardButtonView buttons for a gift big card and forwards their clicks
 * to a GiftBigCardClickListener. The XML attribute `button_style` builds an initial layout: 1
 * gives the left button, 2 gives both. setData clears that layout and rebuilds it from the card
 * and the canHelp and canGive flags, setting texts, alpha and the awaken background. Click
 * handlers read the listener field at click time, so the listener may be set or cleared after
 * setData.
 */
package com.solrino.base.view.prinolia;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.solrino.base.R;
import com.solrino.data.gift.wall.DataPrinoLiaBigCard;
import com.solrino.base.utils.DensityUtils2;
import com.solrino.base.view.prinolia.listener.GiftBigCardClickListener;
import com.solrino.font.FontManager;
import com.solrino.library.view.SafeClickListener;
import com.solrino.utils.ResourceUtil;

public class GiftBigCardButtonGroupView extends LinearLayout {

    private GiftBigCardButtonView leftButton;
    private GiftBigCardButtonView rightButton;
    /**
     * Created once together with the right button and reused, keeping the 14 dp start margin
     * between the two buttons.
     */
    private LayoutParams rightLayoutParams;

    public GiftBigCardButtonGroupView(Context context) {
        this(context, null);
    }

    public GiftBigCardButtonGroupView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GiftBigCardButtonGroupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyStyleAttributes(context, attrs);
    }

    public void applyStyleAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.GiftBigCardButtonGroupView);
        // The default 0, and any value other than 1 or 2, adds no buttons here.
        int buttonStyle = a.getInt(R.styleable.GiftBigCardButtonGroupView_button_style, 0);
        a.recycle();

        // 1: 只显示左侧按钮；2: 显示左右两个按钮
        if (buttonStyle == 1) {
            // The typeface is applied only when a button is first created, so later calls with
            // another typeface leave existing buttons unchanged.
            setupLeftButton(FontManager.getInstance().getTypeface(context, "jiuzhouzhenshu"));
        } else if (buttonStyle == 2) {
            setupButtons(FontManager.getInstance().getTypeface(context, "jiuzhouzhenshu"));
        }
    }

    private void setupLeftButton(Typeface typeface) {
        // Clearing all children first means the group never holds stale buttons from a previous
        // layout.
        this.removeAllViews();
        if (getContext() == null) {
            return;
        }
        // Buttons are created lazily and kept across calls, so listeners and text set on them are
        // replaced, not duplicated.
        if (leftButton == null) {
            leftButton = new GiftBigCardButtonView(getContext());
            leftButton.setTypeface(typeface);
        }
        if (leftButton.getParent() instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) leftButton.getParent();
            viewGroup.removeView(viewGroup);
        }
        addView(leftButton);
    }

    private void setupButtons(Typeface typeface) {
        this.removeAllViews();
        if (getContext() == null) {
            return;
        }
        if (leftButton == null) {
            leftButton = new GiftBigCardButtonView(getContext());
            leftButton.setTypeface(typeface);
        }
        if (leftButton.getParent() instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) leftButton.getParent();
            viewGroup.removeView(viewGroup);
        }
        addView(leftButton);

        if (rightButton == null) {
            rightButton = new GiftBigCardButtonView(getContext());
            rightButton.setTypeface(typeface);
            rightLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            rightLayoutParams.setMarginStart(DensityUtils2.dpToPx(14));
        }
        if (rightButton.getParent() instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) rightButton.getParent();
            viewGroup.removeView(viewGroup);
        }
        addView(rightButton, rightLayoutParams);
    }

    public GiftBigCardButtonView getLeftButton() {
        return leftButton;
    }

    public GiftBigCardButtonView getRightButton() {
        return rightButton;
    }

    public void setData(boolean canHelp, boolean canGive, int buttonStyle, Typeface typeface, DataPrinoLiaBigCard dataPrinoLiaBigCard) {
        // Cleared before the null check, so null data leaves the group empty with its visibility
        // unchanged.
        GiftBigCardButtonGroupView.this.removeAllViews();
        if (dataPrinoLiaBigCard == null) {
            return;
        }
        if (canHelp) {
            setVisibility(VISIBLE);
            // With style 0 the layout depends on canGive and on whether an awake response exists.
            // With any other style only the awaken or choose-style button is shown, and only when
            // canGive is true and both a level and an awake response exist; otherwise the group stays visible but
            // empty.
            if (buttonStyle == 0) {
                if (canGive) {
                    //可以点亮
                    if (dataPrinoLiaBigCard.getGoodsAwakeResp() != null) {
                        //可以显示觉醒页面
                        setupButtons(typeface);
                        // isAwakened is read at click time, so the target can change if the card's
                        // awake response changes after binding.
                        leftButton.setOnClickListener(new SafeClickListener() {
                            @Override
                            public void onSafeClick(View view) {
                                if (clickListener == null) {
                                    return;
                                }
                                if (dataPrinoLiaBigCard.getGoodsAwakeResp().isAwakened()) {
                                    clickListener.onChooseStyleClick(dataPrinoLiaBigCard);
                                } else {
                                    clickListener.onAwakenClick(dataPrinoLiaBigCard);
                                }

                            }
                        });
                        rightButton.setOnClickListener(view -> onRightButtonClick(dataPrinoLiaBigCard, view));
                        leftButton.setAlpha(1f);
                        // The awaken background is set only for the not-yet-awakened text; the
                        // awakened case changes only the text.
                        if (dataPrinoLiaBigCard.getGoodsAwakeResp().isAwakened()) {
                            leftButton.setText(ResourceUtil.getString(R.string.base_choose_style));
                        } else {
                            leftButton.setText(ResourceUtil.getString(R.string.base_gift_awaken));
                            leftButton.setBackground(dataPrinoLiaBigCard.getGoodsAwakeResp().getButtonUrl());
                        }
                        // Limit-lit cards show the give text at 0.4 alpha and stay clickable;
                        // cards that are neither lit nor limit-lit show the go-light-up text at
                        // full alpha.
                        if (dataPrinoLiaBigCard.isLightUpStatus() || dataPrinoLiaBigCard.isLimitLightUpStatus()) {
                            rightButton.setText(ResourceUtil.getString(R.string.base_give));
                            rightButton.setAlpha(dataPrinoLiaBigCard.isLimitLightUpStatus() ? 0.4f : 1f);
                        } else {
                            rightButton.setText(ResourceUtil.getString(R.string.base_gift_go_light_up));
                            rightButton.setAlpha(1f);
                        }


                    } else {
                        //觉醒的前置条件不满足
                        setupLeftButton(typeface);
                        // Whichever text is shown, the click always goes to onGiveClick.
                        leftButton.setOnClickListener(view -> onLeftButtonClick(dataPrinoLiaBigCard, view));
                        if (dataPrinoLiaBigCard.isLightUpStatus() || dataPrinoLiaBigCard.isLimitLightUpStatus()) {
                            leftButton.setText(ResourceUtil.getString(R.string.base_give));
                            leftButton.setAlpha(dataPrinoLiaBigCard.isLimitLightUpStatus() ? 0.4f : 1f);
                        } else {
                            leftButton.setText(ResourceUtil.getString(R.string.base_gift_go_light_up));
                            leftButton.setAlpha(1f);
                        }


                    }
                } else {
                    setupLeftButton(typeface);
                    // This branch is taken when canGive is false; it shows the help-light-up text
                    // unless the card is lit, yet the click still goes to onGiveClick.
                    leftButton.setOnClickListener(view -> onHelpButtonClick(dataPrinoLiaBigCard, view));
                    if (dataPrinoLiaBigCard.isLightUpStatus() || dataPrinoLiaBigCard.isLimitLightUpStatus()) {
                        leftButton.setText(ResourceUtil.getString(R.string.base_give));
                        leftButton.setAlpha(dataPrinoLiaBigCard.isLimitLightUpStatus() ? 0.4f : 1f);
                    } else {
                        leftButton.setText(ResourceUtil.getString(R.string.base_help_light_up));
                        leftButton.setAlpha(1f);
                    }
                }
            } else if (canGive && dataPrinoLiaBigCard.getGoodsLevelResp() != null
                    && dataPrinoLiaBigCard.getGoodsAwakeResp() != null) {
                setupLeftButton(typeface);
                leftButton.setOnClickListener(new SafeClickListener() {
                    @Override
                    public void onSafeClick(View view) {
                        if (clickListener == null) {
                            return;
                        }
                        if (dataPrinoLiaBigCard.getGoodsAwakeResp().isAwakened()) {
                            clickListener.onChooseStyleClick(dataPrinoLiaBigCard);
                        } else {
                            clickListener.onAwakenClick(dataPrinoLiaBigCard);
                        }

                    }
                });
                leftButton.setAlpha(1f);
                if (dataPrinoLiaBigCard.getGoodsAwakeResp().isAwakened()) {
                    leftButton.setText(ResourceUtil.getString(R.string.base_choose_style));
                } else {
                    leftButton.setText(ResourceUtil.getString(R.string.base_gift_awaken));
                    leftButton.setBackground(dataPrinoLiaBigCard.getGoodsAwakeResp().getButtonUrl());
                }
            }
        } else {
            // Hidden when canHelp is false, whatever the style and the canGive flag.
            setVisibility(GONE);
        }
    }

    /**
     * The right button, the single left button and the help button all report onGiveClick; the
     * awaken or choose-style button is the only one with other callbacks.
     */
    private void onRightButtonClick(DataPrinoLiaBigCard dataPrinoLiaBigCard, View view) {
        if (clickListener != null) {

            clickListener.onGiveClick(dataPrinoLiaBigCard);
        }
    }

    private void onLeftButtonClick(DataPrinoLiaBigCard dataPrinoLiaBigCard, View view) {
        if (clickListener != null) {
            clickListener.onGiveClick(dataPrinoLiaBigCard);
        }
    }

    private void onHelpButtonClick(DataPrinoLiaBigCard dataPrinoLiaBigCard, View view) {
        if (clickListener != null) {
            clickListener.onGiveClick(dataPrinoLiaBigCard);
        }
    }

    private GiftBigCardClickListener clickListener;

    public void setGiftBigCardClickListener(GiftBigCardClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * After this, every handler returns without effect until a new listener is set.
     */
    public void clearClickListener() {
        this.clickListener = null;
    }

}
