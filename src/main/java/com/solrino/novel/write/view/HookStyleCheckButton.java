/*
 * Check button that draws a fixed-size icon centered in a box whose size comes from XML
 * attributes; the icon is one of two drawables, picked by a checked flag. The constructor inflates
 * the icon view, then readAttributes reads the sizes, the icons and the starting state and applies
 * that state. onMeasure and onLayout replace the LinearLayout behavior: the first child is
 * measured to the icon size and placed in the middle. setNormalStatus and setSelectedStatus are
 * the only setters of the flag, and each swaps the icon together with it.
 */
package com.solrino.novel.write.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.solrino.base.utils.DensityUtils;
import com.solrino.novel.R;

public class HookStyleCheckButton extends LinearLayout {
    private ImageView checkImage;
    /**
     * True while the checked icon is shown. The two status setters keep it in step with the icon.
     */
    private boolean checked;

    private int rootWidth;
    private int rootHeight;
    private int checkIconWidth;
    private int checkIconHeight;
    private int normalIconRes;
    private int checkedIconRes;

    public boolean isChecked() {
        return checked;
    }

    public HookStyleCheckButton(Context context) {
        this(context, null);
    }

    public HookStyleCheckButton(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HookStyleCheckButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.layout_hook_style_check_btn, this, true);
        // Looked up before readAttributes runs, because readAttributes sets the icon through this
        // view.
        checkImage = findViewById(R.id.iv_check);

        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, @Nullable AttributeSet attrs) {
        // Defaults when an attribute is missing: a 45 dp square box, a 20 dp square icon, the
        // unchecked state, and the two built-in check drawables.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HookStyleCheckButton);
        rootWidth = typedArray.getDimensionPixelOffset(R.styleable.HookStyleCheckButton_root_width, DensityUtils.dip2px(context, 45.0F));
        rootHeight = typedArray.getDimensionPixelOffset(R.styleable.HookStyleCheckButton_root_height, DensityUtils.dip2px(context, 45.0F));
        checkIconWidth = typedArray.getDimensionPixelOffset(R.styleable.HookStyleCheckButton_check_icon_width, DensityUtils.dip2px(context, 20.0F));
        checkIconHeight = typedArray.getDimensionPixelOffset(R.styleable.HookStyleCheckButton_check_icon_height, DensityUtils.dip2px(context, 20.0F));
        checked = typedArray.getBoolean(R.styleable.HookStyleCheckButton_default_status, false);
        normalIconRes = typedArray.getResourceId(R.styleable.HookStyleCheckButton_icon_normal, R.drawable.icon_check_button_n);
        checkedIconRes = typedArray.getResourceId(R.styleable.HookStyleCheckButton_icon_checked, R.drawable.icon_check_button_s);
        // Recycled only after all values are read, because the typed array must not be used after
        // recycling.
        typedArray.recycle();

        if (checked) {
            setSelectedStatus();
        } else {
            setNormalStatus();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Center the check icon inside the button
        View child = getChildAt(0);
        if (child != null) {
            // Example: a 90 px box with a 40 px icon gives left 25 and right 65. Only the first
            // child is placed. With odd sizes, integer division can leave the icon one pixel off
            // center.
            child.layout(getWidth() / 2 - checkIconWidth / 2, getHeight() / 2 - checkIconHeight / 2,
                    getWidth() / 2 + checkIconWidth / 2, getHeight() / 2 + checkIconHeight / 2);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only an EXACTLY spec overrides the box size. For AT_MOST or UNSPECIFIED the attribute
        // size is used, so wrap_content gives 45 dp by default.
        int wmode = MeasureSpec.getMode(widthMeasureSpec);
        int wsize = MeasureSpec.getSize(widthMeasureSpec);
        int hmode = MeasureSpec.getMode(heightMeasureSpec);
        int hsize = MeasureSpec.getSize(heightMeasureSpec);

        View child = getChildAt(0);
        if (child != null) {
            // The child gets the icon size with the parent's mode, so its size follows the
            // attributes rather than its own layout params.
            child.measure(View.MeasureSpec.makeMeasureSpec(checkIconWidth, MeasureSpec.getMode(widthMeasureSpec)),
                    View.MeasureSpec.makeMeasureSpec(checkIconHeight, MeasureSpec.getMode(heightMeasureSpec)));
        }

        // Use the root size from attributes unless an exact size is requested
        setMeasuredDimension(wmode == View.MeasureSpec.EXACTLY ? wsize : rootWidth,
                hmode == View.MeasureSpec.EXACTLY ? hsize : rootHeight);
    }

    /**
     * Sets the normal drawable as the view's background, not as its image source.
     */
    public void setNormalStatus() {
        checked = false;
        checkImage.setBackgroundResource(normalIconRes);
    }

    public void setSelectedStatus() {
        checked = true;
        checkImage.setBackgroundResource(checkedIconRes);
    }
}
