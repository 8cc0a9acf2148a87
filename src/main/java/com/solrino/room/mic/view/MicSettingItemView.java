/*
 * A single selectable row for mic-link settings built on ConstraintLayout. The constructor reads
 * the title, description and icon from XML attributes, inflates the row layout into this view and
 * styles the title. setChecked then swaps the title colour and the check image whenever the
 * selection changes. The divider helpers let a parent adjust or hide each row's bottom line.
 */
package com.solrino.room.mic.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.room.R;

/**
 * 连麦设置single item
 * 在layout中使用即可
 */
public class MicSettingItemView extends ConstraintLayout {

    /**
     * Shows the icon as its image drawable and the checked or unchecked mark as its background, so
     * both draw at the same time.
     */
    private ImageView checkView;
    private TextView titleView;
    private TextView descView;
    private View dividerView;

    private String title;
    private String description;
    private Drawable icon;
    /**
     * Holds only the last value passed to setChecked. A new row starts false, and the constructor
     * applies no check background until setChecked runs.
     */
    private boolean checked;

    public MicSettingItemView(Context context) {
        this(context, null);
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * Updates the flag and both visuals together. It relies on titleView and checkView, which the
     * constructor looks up.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
        if (checked) {
            skin.support.SkinCompat.setTextColor(titleView, R.color.color_FF8383);
            checkView.setBackgroundResource(R.drawable.base_icon_check_n);
        } else {
            skin.support.SkinCompat.setTextColor(titleView, R.color.color_text);
            checkView.setBackgroundResource(R.drawable.pay_uncheck_n);
        }
    }

    public void setDividerHorizontalMargin(int leftMargin, int rightMargin){
        if(dividerView == null){
            return;
        }
        ViewGroup.LayoutParams lp = dividerView.getLayoutParams();
        // Margins apply only when the divider holds ConstraintLayout params, and other param types
        // are left untouched. Setting the params back makes the divider lay out again.
        if(lp instanceof LayoutParams){
            LayoutParams layoutParams = (LayoutParams) lp;
            layoutParams.setMarginStart(leftMargin);
            layoutParams.setMarginEnd(rightMargin);
            dividerView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Takes a View visibility constant such as VISIBLE, INVISIBLE or GONE, not a boolean.
     */
    public void setDividerVisible(int visible){
        if(dividerView == null){
            return;
        }
        dividerView.setVisibility(visible);
    }

    public MicSettingItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MicSettingItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Resources.Theme theme = context.getTheme();
        TypedArray attributes = theme.obtainStyledAttributes(attrs, R.styleable.MicSettingItemView, defStyleAttr,
                0);
        title = attributes.getString(R.styleable.MicSettingItemView_micSettingItemView_title);
        description = attributes.getString(R.styleable.MicSettingItemView_micSettingItemView_description);
        icon = attributes.getDrawable(R.styleable.MicSettingItemView_micSettingItemView_icons);

        // Attaching to this view makes the row's children its own, so the findViewById calls below
        // resolve against it.
        LayoutInflater.from(context).inflate(R.layout.mic_setting_item, this, true);
        checkView = findViewById(R.id.iv_mic_setting_check);
        titleView = findViewById(R.id.tv_mic_setting_title);
        descView = findViewById(R.id.tv_mic_setting_desc);
        dividerView = findViewById(R.id.divider);
        titleView.setText(title);
        // An empty or absent description keeps whatever visibility the layout gives descView. Only
        // a non-empty value shows it.
        if(!TextUtils.isEmpty(description)){
            descView.setVisibility(VISIBLE);
            descView.setText(description);
        }

        skin.support.SkinCompat.setTextColor(titleView, R.color.color_text);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        checkView.setImageDrawable(icon);
        // Recycled last, after every attribute has been read.
        attributes.recycle();
    }
}
