/*
 * A settings-style row inflated from item_edit_user_info. It holds a left label, a right text, an
 * optional right image and avatar loaded through ImageLoader, a red dot, and switch, arrow and
 * question icons. XML attributes set the initial visibility of the switch, arrow and question
 * icons and the right text colour. Most setters return this so calls can be chained, and the
 * switch and question icons only forward click listeners and images, without keeping any state.
 */
package com.solrino.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrino.base.R;
import com.solrino.base.imageloader.ImageLoader;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.base.utils.DensityUtils;
import com.solrino.skin.ColorUtils;

public class UserInfoItemView extends LinearLayout {
    private TextView leftText;
    private TextView rightText;
    private ImageView rightIcon;
    private ImageView avatarView;
    private ImageOptions imageOptions;
    private ImageView redPoint;
    private ImageView switchIcon;
    private ImageView arrowIcon;
    private ImageView questionIcon;

    public UserInfoItemView(Context context) {
        this(context, null);

    }

    public UserInfoItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserInfoItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Defaults when attributes are missing: arrow shown, switch and question icons hidden, and
        // right text colour taken from color_989A9B.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.UserInfoItemView);
        boolean isShowArrow = a.getBoolean(R.styleable.UserInfoItemView_isShowArrow, true);
        boolean isShowSwitch = a.getBoolean(R.styleable.UserInfoItemView_isShowSwitch, false);
        boolean isShowQuestion = a.getBoolean(R.styleable.UserInfoItemView_isShowQuestion, false);
        boolean isShowArrowInvisible = a.getBoolean(R.styleable.UserInfoItemView_isArrowInvisible, false);
        int rightTextColor = a.getColor(R.styleable.UserInfoItemView_rightTextColor, getResources().getColor(R.color.color_989A9B));
        a.recycle();
        LayoutInflater.from(context).inflate(R.layout.item_edit_user_info, this, true);
        leftText = (TextView) findViewById(R.id.left_tv);
        rightText = (TextView) findViewById(R.id.right_tv);
        rightIcon = (ImageView) findViewById(R.id.right_iv);
        avatarView = (ImageView) findViewById(R.id.avatar_iv);
        redPoint = (ImageView) findViewById(R.id.red_point);
        switchIcon = (ImageView) findViewById(R.id.switch_iv);
        if (isShowSwitch) {
            switchIcon.setVisibility(VISIBLE);
        } else {
            switchIcon.setVisibility(GONE);
        }
        arrowIcon = (ImageView) findViewById(R.id.arrow_iv);
        if (isShowArrow) {
            arrowIcon.setVisibility(VISIBLE);
        } else {
            arrowIcon.setVisibility(GONE);
        }

        rightText.setTextColor(rightTextColor);

        // Applied after isShowArrow, so it wins. The arrow keeps its space but is hidden, even
        // when isShowArrow was false.
        if (isShowArrowInvisible) {
            arrowIcon.setVisibility(INVISIBLE);
        }

        questionIcon = (ImageView) findViewById(R.id.question_iv);

        if (isShowQuestion) {
            questionIcon.setVisibility(VISIBLE);
        } else {
            questionIcon.setVisibility(GONE);
        }
        setGravity(Gravity.CENTER);
        setOrientation(HORIZONTAL);
        // Shared 40x40 options used by setRightIcon and setRightIconSize. Each of those calls sets
        // its own placeholder on this one object before loading.
        imageOptions = ImageOptions.create().setSize(40, 40).build();
    }

    public UserInfoItemView setLeftTextRes(int resId) {
        leftText.setText(resId);
        return this;
    }

    public UserInfoItemView setLeftText(String text) {
        leftText.setText(text);
        return this;
    }

    public UserInfoItemView setRightText(String text) {
        // A null text leaves the previous text in place, while an empty string clears it.
        if (text != null) {
            rightText.setText(text);
        }
        return this;
    }

    public UserInfoItemView setRightTextSize(float textSize) {
        // Zero or negative sizes are ignored. Other values are taken as sp through
        // setTextSize(float).
        if (textSize > 0) {
            rightText.setTextSize(textSize);
        }
        return this;
    }

    public UserInfoItemView setAvatar(String url) {
        avatarView.setVisibility(VISIBLE);
        // Builds fresh options on each call, with fade 40 and the avatar placeholder but no size.
        ImageLoader.getInstance().display(avatarView, url, ImageOptions.create().setFadeDuration(40).setPlaceholder(R.drawable.pic_me_avatar));
        return this;

    }

    public UserInfoItemView setRightIcon(String url) {
        rightIcon.setVisibility(VISIBLE);
        imageOptions.setPlaceholder(R.drawable.user_info_back);
        ImageLoader.getInstance().display(rightIcon, url, imageOptions);
        return this;
    }

    public UserInfoItemView setRightIconCorner(String url, int dp) {
        rightIcon.setVisibility(VISIBLE);
        // dp goes to setFadeDuration on fresh 40x40 options, not to any corner setting.
        ImageLoader.getInstance().display(rightIcon, url, ImageOptions.create().setSize(40, 40).setFadeDuration(dp).setPlaceholder(R.drawable.user_info_back));
        return this;
    }


    public UserInfoItemView setRightIconSize(String url, int resId, int width, int height) {
        // Width and height are written into the existing layout params as raw pixel values, with
        // no dp conversion.
        rightIcon.getLayoutParams().width = width;
        rightIcon.getLayoutParams().height = height;
        rightIcon.setVisibility(VISIBLE);
        imageOptions.setPlaceholder(resId);
        ImageLoader.getInstance().display(rightIcon, url, imageOptions);
        return this;
    }

    public UserInfoItemView setLeftIcon(int resId) {
        // The padding is 4dp and the icon is 19dp, both converted to pixels. setCompoundDrawables
        // uses the drawable's own bounds, so they are set first.
        int drawablePadding = DensityUtils.dip2px(getContext(), 4.0F);
        leftText.setCompoundDrawablePadding(drawablePadding);
        Drawable drawable = ColorUtils.getDrawable(resId);
        int iconWidth = DensityUtils.dip2px(getContext(), 19.0F);
        drawable.setBounds(0, 0, iconWidth, iconWidth);
        leftText.setCompoundDrawables(drawable, null, null, null);
        return this;
    }

    public UserInfoItemView setArrowResource(int resId) {
        arrowIcon.setImageResource(resId);
        return this;
    }

    /**
     * 是否显示消息红点
     */
    public void setRedPointStatus(boolean isShow) {
        if (isShow) {
            redPoint.setVisibility(View.VISIBLE);
        } else {
            // GONE removes the dot from layout, so it takes no space.
            redPoint.setVisibility(View.GONE);
        }
    }

    /**
     * 自定义switch点击监听
     */
    public void setSwitchClickListener(OnClickListener listener) {
        switchIcon.setOnClickListener(listener);
    }

    /**
     * 手动设置开关状态
     */
    public void setSwitchState(boolean isOpen) {
        // Only swaps the image. The caller keeps the on/off state and must call this after each
        // change.
        switchIcon.setImageResource(isOpen ? R.drawable.icon_switch_open_pink : R.drawable.icon_switch_close_pink);
    }

    public void setQuestionBtnClickListener(OnClickListener listener){
        questionIcon.setOnClickListener(listener);
    }

    public void setRightTextColor(int colorId){
        // colorId is a resource id and is resolved here. The XML rightTextColor attribute, by
        // contrast, is read as a colour value.
        rightText.setTextColor(getResources().getColor(colorId));
    }
}
