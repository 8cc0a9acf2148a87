/*
 * Renders one row of an edit-profile style list: a left label plus optional right text, right
 * image, avatar, arrow, switch, question mark and red dot, inflated from item_edit_user_info. The
 * constructor reads which of arrow, switch and question are shown, and the right text color, from
 * XML attributes; the setters fill content and mostly return this so calls can be chained. The
 * three right-image setters share one ImageLoadOptions object, so each load uses the placeholder
 * set by the most recent of them.
 */
package com.solrino.basemodule.view;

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

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.collect.R;

/**
 * 编辑用户信息组件
 */

public class UserInfoItemView extends LinearLayout {
    /**
     * 左边文字
     */
    private TextView leftTextView;
    /**
     * 数据右边图片
     */
    private ImageView rightArrowView;
    /**
     * 箭头
     */
    private ImageView arrowView;

    /**
     * 右边数据
     */
    private TextView rightTextView;

    /**
     * 开关按钮
     */
    private ImageView switchView;

    /**
     * 问号按钮
     */
    private ImageView questionView;

    /**
     * 图片加载设置
     */
    private ImageLoadOptions avatarOptions;

    /**
     * 头像图片
     */
    private ImageView avatarView;

    /**
     * Changed only through setRedPointStatus; its initial state comes from the layout.
     */
    private ImageView redPointView;

    public UserInfoItemView(Context context) {
        this(context, null);
    }

    public UserInfoItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserInfoItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.UserInfoItemView);
        // Defaults: arrow shown, switch and question hidden, arrow not kept invisible, right text
        // color color_989A9B.
        boolean isShowArrow = a.getBoolean(R.styleable.UserInfoItemView_isShowArrow, true);
        boolean isShowSwitch = a.getBoolean(R.styleable.UserInfoItemView_isShowSwitch, false);
        boolean isShowQuestion = a.getBoolean(R.styleable.UserInfoItemView_isShowQuestion, false);
        boolean isArrowInvisible = a.getBoolean(R.styleable.UserInfoItemView_isArrowInvisible, false);
        int rightTextColor = a.getColor(R.styleable.UserInfoItemView_rightTextColor,
                getResources().getColor(R.color.color_989A9B));
        a.recycle();
        LayoutInflater.from(context).inflate(R.layout.item_edit_user_info, this, true);
        leftTextView = findViewById(R.id.left_tv);
        rightTextView = findViewById(R.id.right_tv);
        rightArrowView = findViewById(R.id.right_iv);
        avatarView = findViewById(R.id.avatar_iv);
        redPointView = findViewById(R.id.red_point);

        switchView = findViewById(R.id.switch_iv);
        switchView.setVisibility(isShowSwitch ? VISIBLE : GONE);
        arrowView = findViewById(R.id.arrow_iv);
        arrowView.setVisibility(isShowArrow ? VISIBLE : GONE);

        //设置右边文字颜色
        rightTextView.setTextColor(rightTextColor);

        // Applied after isShowArrow, so it wins: the arrow is hidden but still takes its space,
        // even when isShowArrow was false.
        if (isArrowInvisible) {
            arrowView.setVisibility(INVISIBLE);
        }
        questionView = findViewById(R.id.question_iv);
        questionView.setVisibility(isShowQuestion ? VISIBLE : GONE);
        // Set after inflation, so these override any gravity or orientation given to this view in
        // XML.
        setGravity(Gravity.CENTER);
        setOrientation(LinearLayout.HORIZONTAL);
        // Resized to 40 × 40 dp on load; the right-image setters change its placeholder in place.
        avatarOptions = ImageLoadOptions.create()
                .setResizeSizeDp(40, 40)
                .enableOriginalSize();
    }

    /**
     * 替换头像
     */

    public UserInfoItemView setAvatar(String photoUrl) {
        // Builds fresh options on each call, so the avatar placeholder never reaches the shared
        // right-image options.
        avatarView.setVisibility(View.VISIBLE);
        UxinImageLoader.getInstance().displayWithOptions(avatarView, photoUrl, ImageLoadOptions.create()
                .setResizeSizeDp(40)
                .setPlaceholderAndErrorDrawable(R.drawable.pic_me_avatar));
        return this;
    }

    /**
     * 设置右边箭头所指图标
     */
    public UserInfoItemView setRightImage(String imageUrl) {
        rightArrowView.setVisibility(View.VISIBLE);
        // Resets the shared placeholder to user_info_back, replacing any failedPic set by the
        // other two setters.
        avatarOptions.setPlaceholderAndErrorDrawable(R.drawable.user_info_back);
        UxinImageLoader.getInstance().displayWithOptions(rightArrowView, imageUrl, avatarOptions);
        return this;
    }

    public UserInfoItemView setRightImageRes(String imageUrl, int failedPic) {
        rightArrowView.setVisibility(View.VISIBLE);
        avatarOptions.setPlaceholderAndErrorDrawable(failedPic);
        UxinImageLoader.getInstance().displayWithOptions(rightArrowView, imageUrl, avatarOptions);
        return this;
    }

    public UserInfoItemView setRightImageSize(String imageUrl, int failedPic, int width, int height) {
        // Written straight into the existing layout params, so the values are pixels and the
        // params must already exist from the inflated layout.
        rightArrowView.getLayoutParams().width = width;
        rightArrowView.getLayoutParams().height = height;
        rightArrowView.setVisibility(View.VISIBLE);
        avatarOptions.setPlaceholderAndErrorDrawable(failedPic);
        UxinImageLoader.getInstance().displayWithOptions(rightArrowView, imageUrl, avatarOptions);
        return this;
    }

    /**
     * 设置顶层名称左边的图片
     */
    public UserInfoItemView setLeftDrawable(@DrawableRes int resId) {
        // Compound drawables need explicit bounds, so the drawable is sized to a 19 dp square with
        // a 4 dp gap before the text.
        int drawablePadding = DensityUtils.dip2px(getContext(), 4f);
        leftTextView.setCompoundDrawablePadding(drawablePadding);
        Drawable drawable = skin.support.SkinCompat.c(resId);
        int width = DensityUtils.dip2px(getContext(), 19f);
        drawable.setBounds(0, 0, width, width);
        leftTextView.setCompoundDrawables(drawable, null, null, null);
        return this;
    }

    /**
     * 设置顶层名称内容
     */
    public UserInfoItemView setLeftTextRes(int resId) {
        leftTextView.setText(resId);
        return this;
    }

    /**
     * 设置顶层名称内容
     */
    public UserInfoItemView setLeftText(String info) {
        leftTextView.setText(info);
        return this;
    }

    /**
     * 设置右变箭头图标
     */
    public UserInfoItemView setArrowRes(@DrawableRes int resId) {
        arrowView.setImageResource(resId);
        return this;
    }

    /**
     * 设置右边数据内容
     */

    public UserInfoItemView setRightText(String content) {
        // Null keeps the previous text; an empty string clears it.
        if (content != null) {
            rightTextView.setText(content);
        }
        return this;
    }

    /**
     * 设置右边文字size
     */
    public UserInfoItemView setRightTextSize(float size) {
        // Non-positive sizes are ignored; TextView.setTextSize(float) reads the value as sp.
        if (size > 0) {
            rightTextView.setTextSize(size);
        }
        return this;
    }

    /**
     * 设置开关状态
     *
     * @param isChecked true选中
     */
    public void setSwitchChecked(boolean isChecked) {
        // Only swaps the image; the view holds no checked state, so callers track it and call this
        // after each toggle.
        switchView.setImageResource(isChecked ? R.drawable.icon_switch_open_pink : R.drawable.icon_switch_close_pink);

    }

    /**
     * 点击问号按钮监听
     */
    public void setQuestionBtnClickListener(OnClickListener clickListener) {
        questionView.setOnClickListener(clickListener);
    }

    /**
     * 设置小红点显隐
     */

    public void setRedPointStatus(boolean isVisible) {
        if (isVisible) {
            redPointView.setVisibility(VISIBLE);
        } else {
            redPointView.setVisibility(GONE);
        }
    }

    /**
     * Takes a color resource id, unlike the rightTextColor attribute, which arrives as a resolved
     * color.
     */
    public void setRightTextColor(int color) {
        rightTextView.setTextColor(getResources().getColor(color));
    }

    public void setSwitchClickListener(OnClickListener clickListener) {
        switchView.setOnClickListener(clickListener);
    }
}
