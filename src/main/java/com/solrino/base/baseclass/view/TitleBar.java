/*
 * A reusable title bar view with a left back button, a title, a right button and containers for
 * custom views. The constructor reads the XML attributes and inflates the layout into this view.
 * refreshViews then applies those settings and wires the two buttons to onClick. Last, the first
 * registered skin helper, if any, is applied. The static titleToLeft and forceTitleBold flags are
 * read during construction, so they must be set before a bar is built. scrollOffset is shared by
 * the reset and alpha methods and drives the opacity of the background and bottom line.
 * switchCenterByScroll cross-fades the title text with the custom center group.
 */
package com.solrino.base.baseclass.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrino.base.R;
import com.solrino.base.utils.DensityUtils;

import app.helper.AttrSkinnable;
import app.helper.HelperRegistry;
import app.helper.Skinnable;

public class TitleBar extends RelativeLayout implements OnClickListener, Skinnable {
    /**
     * 将标题转换到左侧
     */
    public static boolean titleToLeft;
    /**
     * Kept so the default back action can cast it to Activity and finish it.
     */
    private Context context;

    /**
     * Read once from XML in the constructor and applied by refreshViews; later visibility changes
     * go through setShowLeft and setShowRight.
     */
    private boolean showLeft, showRight;
    private boolean centreTitleToLeft;

    private String centreTitle;
    private String rightTitle;
    /**
     * In pixels; defaults to 40dp when the attribute is absent.
     */
    private int titleMarginStart;

    /**
     * A null left listener makes the back button finish the hosting Activity; a null right
     * listener makes the right button do nothing.
     */
    private OnClickListener leftClickListener;
    private OnClickListener rightClickListener;
    private LinearLayout rightViewGroup;
    private LinearLayout leftViewGroup;
    private RelativeLayout centerViewGroup;
    public TextView leftTextView;
    /** 关闭按钮 */
    public TextView closeTextView;
    public TextView centerTextView;
    public TextView rightTextView;
    public RelativeLayout bgLayout;
    public View titleBarBg;
    private View titleLine;
    private AttrSkinnable skinHelper;

    /** 控制背景渐变用 */
    private int scrollOffset = 0;
    /**
     * The scroll distance in pixels at which the background and line become fully opaque. The
     * field initializer runs after the super constructor, so getContext is already valid here.
     */
    private int titleBarHeight = DensityUtils.dp2px(getContext(), 44F);


    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        {
            centreTitle = a.getString(R.styleable.TitleBar_centreTitle);
            centreTitleToLeft = a.getBoolean(R.styleable.TitleBar_centreTitleToLeft, false);
            titleMarginStart = a.getDimensionPixelOffset(R.styleable.TitleBar_titleMarginStart, DensityUtils.dp2px(this.context, 40F));

            rightTitle = a.getString(R.styleable.TitleBar_rightTitle);
            showRight = a.getBoolean(R.styleable.TitleBar_showRight, false);

            showLeft = a.getBoolean(R.styleable.TitleBar_showLeft, false);
        }

        // attachToRoot is true, so the layout's views become children of this bar and the returned
        // view is this bar itself.
        View view = LayoutInflater.from(context).inflate(R.layout.titlebar, this, true);

        bgLayout = (RelativeLayout) view.findViewById(R.id.titlebar_bglayout);

        leftTextView = (TextView) view.findViewById(R.id.tv_back);
        closeTextView = (TextView) view.findViewById(R.id.tv_close);
        centerTextView = (TextView) view.findViewById(R.id.tv_title);
        rightTextView = (TextView) view.findViewById(R.id.tv_right);
        rightViewGroup = (LinearLayout) view.findViewById(R.id.right_view_group);
        leftViewGroup = (LinearLayout) view.findViewById(R.id.left_view_group);
        centerViewGroup = (RelativeLayout) view.findViewById(R.id.center_view_group);

        titleBarBg = view.findViewById(R.id.bg_title_bar);
        titleLine = view.findViewById(R.id.v_bar_bottom_line);

        // Must run after the views above are found, since it dereferences them without null
        // checks.
        refreshViews();

        // May be null. In that case skinning, applySkin and setBackgroundColorId do nothing.
        skinHelper = HelperRegistry.getFirstHelper();
        if (skinHelper != null) {
            skinHelper.applyToView(this);
            skinHelper.applyAttributes(attrs, defStyle);
        }
        a.recycle();
    }

    private void refreshViews() {
        if (showLeft) {
            leftTextView.setVisibility(View.VISIBLE);
            leftTextView.setText("");
        } else {
            leftTextView.setVisibility(View.GONE);
        }

        if (centreTitle != null) {
            centerTextView.setText(centreTitle);
        }
        // Either the per-view attribute or the global flag moves the title left. centreTitle is
        // passed even when null, which clears the title text.
        if (centreTitleToLeft || titleToLeft) {
            setTitleToLeft(centreTitle, titleMarginStart);
        }
        // forceTitleBold is the static flag declared further down; it is checked for every bar at
        // construction.
        if (forceTitleBold) {
            setTitleBold();
        }

        if (showRight) {
            rightTextView.setVisibility(View.VISIBLE);
            if (rightTitle != null) {
                rightTextView.setText(rightTitle);
            }
        } else {
            rightTextView.setVisibility(View.GONE);
        }

        // Only the back and right text views route through onClick. The close button gets its
        // listener directly through setCloseListener.
        leftTextView.setOnClickListener(this);
        rightTextView.setOnClickListener(this);
    }

    /**
     * 清除左侧按钮的图标
     */
    public void clearLeftDrawables() {
        leftTextView.setCompoundDrawables(null, null, null, null);
    }

    @Override
    public void applySkin() {
        if (skinHelper != null) {
            skinHelper.applySkin();
        }
    }

    /**
     * 重置titleBar的透明度
     */
    public void resetTitleBarAlpha() {
        // Zeroing the offset makes later setTitleBarBgAlphaByDy calls accumulate from the top
        // again.
        scrollOffset = 0;
        if (titleLine != null) {
            this.titleLine.setAlpha(0F);
        }
        if (titleBarBg != null) {
            this.titleBarBg.setAlpha(0F);
        }
    }

    /**
     * 根据滚动距离切换中心位置
     *
     * @param distance 滚动距离
     */
    public void switchCenterByScroll(int distance) {
        // Fades the title out over the first 50px, then fades the custom center group in over the
        // next 50px. For example, distance 25 gives title alpha 0.5, and distance 75 gives group
        // alpha 75/50-1 = 0.5. At exactly 50 the group becomes visible at alpha 0.
        if (distance <= 0) {
            centerTextView.setVisibility(View.VISIBLE);
            centerViewGroup.setVisibility(View.GONE);
            centerTextView.setAlpha(1.0f);
        } else if (distance < 50) {
            centerTextView.setVisibility(View.VISIBLE);
            centerViewGroup.setVisibility(View.GONE);
            centerTextView.setAlpha(1 - (float) distance / 50);
        } else if (distance < 100) {
            centerTextView.setVisibility(View.GONE);
            centerViewGroup.setVisibility(View.VISIBLE);
            centerViewGroup.setAlpha((float) distance / 50 - 1);
        } else {
            centerTextView.setVisibility(View.GONE);
            centerViewGroup.setVisibility(View.VISIBLE);
            centerViewGroup.setAlpha(1.0f);
        }
    }

    public TextView getCenterTextView() {
        return centerTextView;
    }

    public View getLeftViewGroup() {
        return leftViewGroup;
    }

    public View getRightViewGroup() {
        return rightViewGroup;
    }

    public View getTitleLine() {
        return titleLine;
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // With no left listener, the context must be an Activity, or the cast throws
        // ClassCastException.
        if (i == R.id.tv_back) {
            if (leftClickListener == null) {
                ((Activity) context).finish();
            } else {
                leftClickListener.onClick(v);
            }

        } else if (i == R.id.tv_right) {
            if (rightClickListener != null) {
                rightClickListener.onClick(v);
            }

        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Sets the background only when a skin helper exists; without one this call does nothing.
     */
    public void setBackgroundColorId(int res) {
        if (skinHelper != null) {
            setBackgroundResource(res);
        }
    }

    @Override
    public void setBackgroundResource(int res) {
        // Also passes the resource to the skin helper so it can use it when re-skinning.
        super.setBackgroundResource(res);
        if (skinHelper != null) {
            skinHelper.setBackgroundRes(res);
        }
    }

    /**
     * 设置关闭按钮是否可见
     *
     * @param visible true 可见  false 不可见
     */
    public void setCloseIconVisibility(boolean visible) {
        closeTextView.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * 设置关闭图标的点击事件
     *
     * @param listener listener
     */
    public void setCloseListener(OnClickListener listener) {
        closeTextView.setOnClickListener(listener);
    }

    /**
     * Adds the view without removing earlier ones, so repeated calls stack views. The group's own
     * visibility is left unchanged.
     */
    public void setCustomCenterView(View customCenterView) {
        centerTextView.setVisibility(View.GONE);
        centerViewGroup.addView(customCenterView);
    }

    /**
     * The group starts hidden so that switchCenterByScroll can reveal it as the content scrolls.
     */
    public void setCustomCenterViewGone(View customCenterView) {
        centerViewGroup.setVisibility(GONE);
        centerViewGroup.addView(customCenterView);
    }

    public void setCustomLeftView(View customLeftView) {
        leftViewGroup.addView(customLeftView);
    }

    public void setCustomRightView(View customRightView) {
        rightTextView.setVisibility(View.GONE);
        rightViewGroup.addView(customRightView);
    }

    public void setLayoutBackgroundResource(int res) {
        bgLayout.setBackgroundResource(res);
    }

    public void setLeftCompoundDrawables(int left, int top, int right, int bottom) {
        if (leftTextView != null) {
            leftTextView.setCompoundDrawablesWithIntrinsicBounds(left,
                top, right, bottom);
        }
    }

    public void setLeftIconTextView(CharSequence text) {
        if (!TextUtils.isEmpty(text)) {
            leftTextView.setText(text);
        } else {
            leftTextView.setText("");
        }
    }

    public void setLeftOnClickListener(OnClickListener listener) {
        leftClickListener = listener;
    }

    public void setLeftTextViewEmpty() {
        leftTextView.setText("");
    }

    public void setRightBackgroundResource(int res) {
        rightTextView.setBackgroundResource(res);
    }

    /**
     * 设置右侧按钮是否可用
     *
     * @param enable enable
     */
    public void setRightBtnEnable(boolean enable) {
        if (rightTextView == null) {
            return;
        }
        // A disabled button is also dimmed to 40% alpha. setRightEnabled and
        // setRightTextViewEnabled change only the enabled state.
        rightTextView.setAlpha(enable ? 1F : 0.4F);
        rightTextView.setEnabled(enable);
    }

    public void setRightCompoundDrawables(int left, int top, int right, int bottom) {
        rightTextView.setCompoundDrawablesWithIntrinsicBounds(left,
            top, right, bottom);
    }

    public void setRightEnabled(boolean enabled) {
        if (rightTextView != null) {
            rightTextView.setEnabled(enabled);
        }
    }

    public void setRightOnClickListener(OnClickListener listener) {
        rightClickListener = listener;
    }

    @SuppressWarnings("deprecation")
    public void setRightTextColor(int res) {
        if (rightTextView != null) {
            // res must be a color state list or color resource id; this older Resources call does
            // not resolve against the theme.
            ColorStateList color = getResources().getColorStateList(res);
            rightTextView.setTextColor(color);
        }
    }

    public void setRightTextView(CharSequence text) {
        rightTextView.setText(text);
    }

    public void setRightTextViewEnabled(boolean enable) {
        rightTextView.setEnabled(enable);
    }

    public void setShowLeft(int visibility) {
        leftTextView.setVisibility(visibility);
    }

    public void setShowRight(int visibility) {
        rightTextView.setVisibility(visibility);
    }

    public void setTiteTextView(CharSequence text) {
        centerTextView.setText(text);
    }

    /**
     * 根据滚动距离设置bar背景透明度
     *
     * @param dy 一次滚动的距离
     */
    public void setTitleBarBgAlphaByDy(int dy) {
        // Adds each scroll delta to the stored offset. For example, if titleBarHeight is 132px and
        // the deltas total 66, the alpha is 0.5. Only the upper bound is clamped, at 1.
        scrollOffset += dy;
        float alpha = 1.0f * this.scrollOffset / titleBarHeight;
        if (alpha > 1.0f) {
            alpha = 1.0f;
        }
        // Unlike resetTitleBarAlpha, this dereferences both views without a null check, so the
        // layout must provide them.
        this.titleLine.setAlpha(alpha);
        this.titleBarBg.setAlpha(alpha);
    }

    public void setTitleBarBgAlphaByY(int scrollY) {
        // Replaces the accumulated offset with an absolute scroll position, so it can be mixed
        // with delta calls only after a reset.
        this.scrollOffset = scrollY;
        float alpha = 1.0f * this.scrollOffset / titleBarHeight;
        if (alpha > 1.0f) {
            alpha = 1.0f;
        }
        this.titleLine.setAlpha(alpha);
        this.titleBarBg.setAlpha(alpha);
    }

    /**
     * Global switch read by refreshViews, so it affects only bars constructed after it is set.
     */
    public static boolean forceTitleBold = false;

    public void setTitleBold() {
        if (centerTextView != null && centerTextView.getPaint() != null) {
            // Uses the paint's fake bold instead of a bold typeface, so the current font is kept.
            centerTextView.getPaint().setFakeBoldText(true);
        }
    }

    public void setTitleColor(int res) {
        // res is a color resource id, resolved to a single color.
        centerTextView.setTextColor(getResources().getColor(res));
    }

    /**
     * Reverses setTitleToLeft by clearing the margins and the start or vertical rules, then
     * centering. Nothing changes unless the title's params are RelativeLayout params.
     */
    public void setTitleToCenter() {
        ViewGroup.LayoutParams layoutParams = centerTextView.getLayoutParams();
        if (layoutParams instanceof LayoutParams) {
            LayoutParams params = ((LayoutParams) layoutParams);
            params.setMarginStart(0);
            params.setMarginEnd(0);
            params.removeRule(RelativeLayout.ALIGN_PARENT_START);
            params.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
            params.removeRule(RelativeLayout.CENTER_VERTICAL);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
        }
    }

    public void setTitleToLeft(int marginStart) {
        ViewGroup.LayoutParams layoutParams = centerTextView.getLayoutParams();
        if (layoutParams instanceof LayoutParams) {
            LayoutParams params = (LayoutParams) layoutParams;
            params.setMarginStart(marginStart);
            // Passing 0 as the subject removes the centering rule before the vertical-only rule is
            // added.
            params.addRule(RelativeLayout.CENTER_IN_PARENT, 0);
            params.addRule(RelativeLayout.CENTER_VERTICAL);
        }
    }

    public void setTitleToLeft(CharSequence title, int marginStart) {
        centerTextView.setText(title);
        setTitleToLeft(marginStart);
    }

}
