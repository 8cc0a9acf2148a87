/*
 * Lays out one or two GiftBigCardButtonView children for a gift-wall big card and wires their
 * clicks to a PrinoLiaCallback. At construction, applyStyle reads the gift_button_style attribute
 * and pre-builds one or two buttons with a font from the font service. setData later rebuilds the
 * children from the card's pet, awake, level and light-up state, choosing labels, alpha and click
 * actions. Buttons are created lazily and reused across calls. Handlers read the listener field
 * when clicked, so it can be set or cleared after setData. awakenPending records whether the last
 * setData showed an awaken label.
 */
package com.solrino.collect.prinolia;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import app.prinolia.PrinoLiaCallback;

import com.solrino.base.utils.ResourceUtils;
import com.solrino.collect.R;
import com.solrino.data.gift.wall.DataPrinoLiaBigCard;
import com.solrino.sharedbox.route.font.IFontService;
import com.solrino.sharedbox.utils.DisplayUtils;

import ui.click.DebouncedClickListener;

import router.UxRouter;

/**
 * 礼物墙大按钮仅包含自定义供两个按钮使用
 */

public class GiftBigCardButtonGroupView extends LinearLayout {

    /** 是否展示了唤醒按钮 */
    private boolean            awakenPending = false;
    /**
     * Created on first use by a setup method and kept afterwards, so the typeface is applied only
     * at creation. Later calls that pass a different typeface keep the first one.
     */
    private GiftBigCardButtonView leftButton;
    /**
     * Exists only after setupTwoButtons has run once, and is kept for reuse even while it is not
     * attached to the group.
     */
    private GiftBigCardButtonView rightButton;
    /**
     * Carries the 14 dp start margin between the two buttons. It is built together with
     * rightButton and reused on every re-add.
     */
    private LayoutParams   buttonParams; //按钮布局参数
    /**
     * May be null. Every click handler checks it before calling it.
     */
    private PrinoLiaCallback  listener;//点击事件回调

    public GiftBigCardButtonGroupView(Context context) {
        this(context, null);
    }

    public GiftBigCardButtonGroupView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GiftBigCardButtonGroupView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyStyle(context, attrs);
    }

    /**
     * Clears the group, then re-adds the left and right buttons in that order, creating each on
     * first use. Each button is first detached from any other parent, because a view that still
     * has a parent cannot be added again. If getContext() is null, the group is left empty.
     */
    private void setupTwoButtons(Typeface typeface) {
        removeAllViews();
        if (getContext() == null) {
            return;
        }
        if (null == leftButton) {
            leftButton = new GiftBigCardButtonView(getContext());
            leftButton.setTypeface(typeface);
        }
        if (leftButton.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) leftButton.getParent();
            parent.removeView(leftButton);
        }
        addView(leftButton);

        if (null == rightButton) {
            rightButton = new GiftBigCardButtonView(getContext());
            rightButton.setTypeface(typeface);
            // -2 is LayoutParams.WRAP_CONTENT for both width and height.
            buttonParams = new LayoutParams(-2, -2);
            buttonParams.setMarginStart(DisplayUtils.dpToPxInt(14));
        }
        if (rightButton.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) rightButton.getParent();
            parent.removeView(rightButton);
        }
        addView(rightButton, buttonParams);
    }

    /**
     * Works like setupTwoButtons but adds only the left button. An existing right button is
     * removed from the group but kept for reuse.
     */
    private void setupLeftButton(Typeface typeface) {
        removeAllViews();
        if (getContext() == null) {
            return;
        }
        if (null == leftButton) {
            leftButton = new GiftBigCardButtonView(getContext());
            leftButton.setTypeface(typeface);
        }
        if (leftButton.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) leftButton.getParent();
            parent.removeView(leftButton);
        }
        addView(leftButton);
    }

    /**
     * 设置按钮数据
     *
     * @param visible visible
     * @param succeed 为false时展示助力点亮按钮
     * @param style   按钮样式
     * @param typeface 自定义字体
     * @param model 礼物数据
     */
    public void setData(boolean visible, boolean succeed, int style, Typeface typeface, DataPrinoLiaBigCard model) {
        // The flag and the children are reset first, so a null model leaves an empty group with
        // its visibility unchanged. Only a branch that shows the awaken label sets the flag again.
        awakenPending = false;
        removeAllViews();
        if (model == null) {
            return;
        }
        if (visible) {
            setVisibility(View.VISIBLE);
            // Pet cards override both style and succeed: they always get the single pet button.
            if (model.isPetType()) {
                setupPetButton(typeface, model);
            } else if (style == 0) {
                if (succeed) {
                    // With style 0 and a succeeded card, awake data decides the layout. If it is
                    // present, there are two buttons: awaken or choose-style on the left, light-up
                    // or give on the right. If it is absent, only the light-up or give button is
                    // shown.
                    if(model.getGoodsAwakeResp() != null){
                        setupTwoButtons(typeface);
                        leftButton.setOnClickListener(new DebouncedClickListener() {
                            @Override
                            public void onDebouncedClick(View view) {
                                if(listener != null){
                                    // The awake state is read again at click time. An awakened
                                    // card goes to onCardSelected and an unawakened one to
                                    // onCardRemoved.
                                    if(model.getGoodsAwakeResp().isAwakened()){
                                        listener.onCardSelected(model);
                                    }else{
                                        listener.onCardRemoved(model);
                                    }
                                }
                            }
                        });
                        rightButton.setOnClickListener(v -> onRightButtonClick(model, v));
                        leftButton.setAlpha(1f);
                        if(model.getGoodsAwakeResp().isAwakened()){
                            leftButton.setText(ResourceUtils.getString(R.string.base_choose_style));
                        }else{
                            awakenPending = true;
                            leftButton.setText(ResourceUtils.getString(R.string.base_gift_awaken));
                            // setBackground must come after setText, because setText resets the
                            // button image to the default drawable.
                            leftButton.setBackground(model.getGoodsAwakeResp().getButtonUrl());
                        }
                        // Light-up state picks the label. With neither flag set, go-light-up is
                        // shown at full opacity. Otherwise give is shown, dimmed to 0.4 when the
                        // limited flag is set. Example: lit true and limited false gives give at
                        // alpha 1.
                        if (!model.isLightUpStatus() && !model.isLimitLightUpStatus()) {
                            rightButton.setText(ResourceUtils.getString(R.string.base_gift_go_light_up));
                            rightButton.setAlpha(1f);
                        } else {
                            rightButton.setText(ResourceUtils.getString(R.string.base_give));
                            rightButton.setAlpha(model.isLimitLightUpStatus() ? 0.4f : 1f);
                        }
                    }else{
                        setupLeftButton(typeface);
                        leftButton.setOnClickListener(v -> onLeftButtonClick(model, v));
                        if (!model.isLightUpStatus() && !model.isLimitLightUpStatus()) {
                            leftButton.setText(ResourceUtils.getString(R.string.base_gift_go_light_up));
                            leftButton.setAlpha(1f);
                        } else {
                            leftButton.setText(ResourceUtils.getString(R.string.base_give));
                            leftButton.setAlpha(model.isLimitLightUpStatus() ? 0.4f : 1f);
                        }
                    }
                } else {
                    // A card that has not succeeded gets one button: help-light-up, or give once
                    // lit. Its click goes to onCardUpdated.
                    setupLeftButton(typeface);
                    leftButton.setOnClickListener(v -> onHelpButtonClick(model, v));
                    if (!model.isLightUpStatus() && !model.isLimitLightUpStatus()) {
                        leftButton.setText(ResourceUtils.getString(R.string.base_help_light_up));
                        leftButton.setAlpha(1f);
                    } else {
                        leftButton.setText(ResourceUtils.getString(R.string.base_give));
                        leftButton.setAlpha(model.isLimitLightUpStatus() ? 0.4f : 1f);
                    }
                }
            }else{
                // With any other style the group shows one button, only when the card succeeded
                // and has level and awake data. Otherwise the group stays visible but empty.
                if(succeed && model.getGoodsLevelResp() != null && model.getGoodsAwakeResp() != null){
                    setupLeftButton(typeface);
                    leftButton.setOnClickListener(new DebouncedClickListener() {
                        @Override
                        public void onDebouncedClick(View view) {
                            if(listener != null){
                                if(model.getGoodsAwakeResp().isAwakened()){
                                    listener.onCardSelected(model);
                                }else{
                                    listener.onCardRemoved(model);
                                }
                            }
                        }
                    });
                    leftButton.setAlpha(1f);
                    if(model.getGoodsAwakeResp().isAwakened()){
                        leftButton.setText(ResourceUtils.getString(R.string.base_choose_style));
                    }else{
                        awakenPending = true;
                        leftButton.setText(ResourceUtils.getString(R.string.base_gift_awaken));
                        leftButton.setBackground(model.getGoodsAwakeResp().getButtonUrl());
                    }
                }
            }
        } else {
            // The group is hidden with no children, because they were removed above.
            setVisibility(View.GONE);
        }
    }

    /**
     * The help, left and right handlers each forward the card to onCardUpdated in the same way.
     */
    private void onHelpButtonClick(DataPrinoLiaBigCard model, View v) {
        if(listener != null){
            listener.onCardUpdated(model);
        }
    }

    private void onLeftButtonClick(DataPrinoLiaBigCard model, View v) {
        if(listener != null){
            listener.onCardUpdated(model);
        }
    }

    private void onRightButtonClick(DataPrinoLiaBigCard model, View v) {
        if(listener != null){
            listener.onCardUpdated(model);
        }
    }

    /**
     * Shows one button that passes the card's activity id to onGiftIdSelected. While the pet is
     * online, the label is feed if the pet is awake and summon if not; once it has ended, the
     * label is view. In any other state setText is not called, so the reused button keeps its
     * previous text.
     */
    private void setupPetButton(Typeface typeface, DataPrinoLiaBigCard model){
        if (model == null) {
            return;
        }
        setupLeftButton(typeface);
        leftButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                if(listener != null){
                    listener.onGiftIdSelected(model.getActivityId());
                }
            }
        });
        leftButton.setAlpha(1f);
        String buttonText = null;
        if(model.isPetStateOnline()){
            buttonText = (model.isPetAwake() ? ResourceUtils.getString(R.string.gift_wall_pet_feed)
                    : ResourceUtils.getString(R.string.gift_wall_pet_summon));
        }else if(model.isPetEnd()){
            buttonText = ResourceUtils.getString(R.string.gift_wall_pet_view);
        }
        if(!TextUtils.isEmpty(buttonText)){
            leftButton.setText(buttonText);
        }
    }

    /**
     * 将属性应用到view
     */
    public void applyStyle(Context context, AttributeSet attrs) {
        // Reads gift_button_style (default 0), then recycles the TypedArray straight away, since
        // only this one value is needed.
        TypedArray ta = context.obtainStyledAttributes(attrs,
                R.styleable.GiftBigCardButtonGroupView);
        int style = ta.getInt(R.styleable.GiftBigCardButtonGroupView_gift_button_style, 0);
        ta.recycle();
        // The typeface comes from the font service registered at /collect/font. If no service is
        // found, no buttons are pre-built.
        IFontService service = (IFontService) UxRouter
                .getInstance().findProviderByPath("/collect/font");
        if (service == null) {
            return;
        }
        // Style 1 pre-builds one button and style 2 pre-builds two. Any other value leaves the
        // group empty until setData runs.
        if (style == 1) {
            setupLeftButton(service.createTypeface(context, "jiuzhouzhenshu"));
        } else if (style == 2) {
            setupTwoButtons(service.createTypeface(context, "jiuzhouzhenshu"));
        }
    }

    /**
     * Null until a setup method has run. getRightButton stays null unless two buttons have been
     * built at least once.
     */
    public GiftBigCardButtonView getLeftButton() {
        return leftButton;
    }

    public GiftBigCardButtonView getRightButton() {
        return rightButton;
    }

    /**
     * True only when the latest setData put the awaken label on the left button.
     */
    public boolean isAwakenPending() {
        return awakenPending;
    }

    public void setGiftBigCardClickListener(PrinoLiaCallback listener) {
        this.listener = listener;
    }

    public void clearListener(){
        this.listener = null;
    }
}
