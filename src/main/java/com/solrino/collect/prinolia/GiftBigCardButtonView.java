/*
 * Button view built from an image background and a text label, inflated from
 * base_gift_big_card_button_layout. Both text setters also reset the image to the default button
 * drawable, while setBackground loads a remote image into it. Callers that want a remote
 * background must therefore call setBackground after setting the text.
 */
package com.solrino.collect.prinolia;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.collect.R;

/**
 * 礼物大卡片的点亮/赠送按钮 GiftBigCardButton
 */

public class GiftBigCardButtonView extends ConstraintLayout {
    private ImageView buttonIcon;
    private TextView  buttonText;
    public GiftBigCardButtonView(Context context) {
        this(context, null);
    }

    public GiftBigCardButtonView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GiftBigCardButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this view as the root attaches the layout's children directly here, so
        // initViews can find them immediately afterwards.
        inflate(context, R.layout.base_gift_big_card_button_layout, this);
        initViews();
    }

    public void initViews() {
        buttonIcon = findViewById(R.id.iv_button);
        buttonText = findViewById(R.id.tv_button);
    }

    /**
     * 通过url设置按钮背景
     * @param iconUrl iconUrl
     */
    public void setBackground(String iconUrl){
        // Loads the URL into the icon view with the default button drawable and size arguments 104
        // by 35.
        UxinImageLoader.getInstance().displayWithSize(buttonIcon, iconUrl,
                R.drawable.base_bg_gift_big_card_button, 104, 35);
    }

    /**
     * 获取按钮文字的x轴位置
     */
    public int getLocation() {
        int location[] = new int[2];
        // Index 0 holds the x coordinate, so the result is the label's left edge in window
        // coordinates, not relative to this view.
        buttonText.getLocationInWindow(location);
        return location[0];
    }

    /**
     * 设置内容的透明度
     */
    public void setContentAlpha(float alpha) {
        buttonText.setAlpha(alpha);
        buttonIcon.setAlpha(alpha);
    }

    public void setText(int resid) {
        buttonText.setText(resid);
        buttonIcon.setImageResource(R.drawable.base_bg_gift_big_card_button);
    }

    public void setText(CharSequence text) {
        buttonText.setText(text);
        buttonIcon.setImageResource(R.drawable.base_bg_gift_big_card_button);
    }

    public void setTextColor(@ColorInt int color) {
        buttonText.setTextColor(color);
    }

    public void setTypeface(Typeface typeface) {
        // A null typeface is ignored, and the label keeps its current font.
        if (typeface != null) {
            buttonText.setTypeface(typeface);
        }
    }
}
