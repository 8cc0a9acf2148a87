/*
 * Lays out gift icons evenly around a circle and turns the whole view by multiples of the angle
 * between them. setData keeps the list, derives that angle, creates one ImageView per entry in
 * list order and requests layout. onMeasure sizes those icons from the view width, and onLayout
 * places child i at startAngle + i * angleStep on a circle inset by one icon size. Child index
 * equals list index, which setIconLightOrGrey relies on to swap one icon between its grey and lit
 * images. Rotation is tracked in currentRotation, so each turn adds to the last.
 */
package com.solrino.gift.view.refining;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.gift.network.data.DataGiftRaceRefining;

import java.util.List;

public class RefiningCompassView extends FrameLayout {
    /**
     * 图标区域（圆内部）起始角度，-90 为顶部
     */
    private float startAngle = -90F;
    /**
     * 图标区域扫角，360 为一周
     */
    private float sweepAngle = 360F;
    /**
     * Degrees between neighbouring icons, sweepAngle divided by the item count; 6 items give 60.
     */
    private float angleStep = 0;
    /**
     * Index of the icon shown lit; -1 means none, and setIconLightOrGrey then does nothing.
     */
    private int selectedIndex = -1;
    /**
     * Icon edge length in px, recomputed by every onMeasure; it is 0 until the first measure pass.
     */
    private float iconSize = 0;
    /**
     * Rotation that the last setRotate call targets; it is updated as soon as the animation
     * starts, so rapid calls add up from the intended angle rather than the animated one.
     */
    private float currentRotation = 0.0f;
    private float targetRotation = 0.0f;
    private ObjectAnimator rotateAnimator;
    private ObjectAnimator spinAnimator;
    private List<DataGiftRaceRefining> refiningList;


    public RefiningCompassView(@NonNull Context context) {
        this(context, null);
    }

    public RefiningCompassView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefiningCompassView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public RefiningCompassView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr);

    }

    /**
     * Screen y grows downward, so -90 degrees gives (centerX, centerY - radius), the top of the
     * circle.
     */
    private PointF polarToPoint(float centerX, float centerY, float radius, float angleDegrees) {
        double angleRadians = angleDegrees * Math.PI / 180;
        float x = centerX + ((float) Math.cos(angleRadians)) * radius;
        float y = centerY + ((float) Math.sin(angleRadians)) * radius;
        return new PointF(x, y);
    }

    /**
     * Rotation is relative: with angleStep 60, rotateToIndex(2) turns the view a further -120
     * degrees, and calling it twice turns -240 in total.
     */
    public void rotateToIndex(int index) {
        float angle = index * (-angleStep);
        setRotate(angle);
    }

    public void populateIcons() {
        if (refiningList == null || refiningList.size() == 0) return;

        // Clears earlier icons so child i keeps matching list entry i.
        removeAllViews();

        int childSize = refiningList.size();
        for (int i = 0; i < childSize; i++) {
            ImageView iv = new ImageView(getContext());
            DataGiftRaceRefining gift = refiningList.get(i);
            // A null entry ends the loop, so entries after it get no view.
            if (gift == null) return;
            // Every icon starts grey, resized to the iconSize of the last measure pass.
            UxinImageLoader.getInstance().displayWithOptions(iv, gift.getClass_icon_grey(),
                    ImageLoadOptions.create().setResizeSizePx((int) iconSize, (int) iconSize));
            addView(iv);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Adds icons only if data was already set when inflation finished.
        populateIcons();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int w = getMeasuredWidth();
        int h = getMeasuredHeight();
        float cx = w * 0.5f;
        float cy = h * 0.5f;
        // The circle is inset by one icon size from the horizontal half-width; width 1000 gives cx
        // 500, iconSize about 88.8 and r about 411.2.
        float r = cx - iconSize;

        if (refiningList == null || refiningList.size() == 0) return;

        float startAngle = this.startAngle;

        int childSize = refiningList.size();
        for (int i = 0; i < childSize; i++) {
            View child = getChildAt(i);
            // Stops at the first list index without a child view.
            if (child == null) return;
            float angle = startAngle + angleStep * i;
            float iconRadius = child.getMeasuredWidth() / 2f;
            float iconHeight = child.getMeasuredHeight() / 2f;
            PointF xy = polarToPoint(cx, cy, r, angle);
            float x = xy.x;
            float y = xy.y;
            child.layout((int) (x - iconRadius), (int) (y - iconHeight), (int) (x + iconRadius),
                    (int) (y + iconHeight));
            // Turns each icon by its offset from the start angle, e.g. 120 degrees for the third
            // of six, so every icon keeps the same orientation relative to the centre.
            child.setRotation(angle - startAngle);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int w = MeasureSpec.getSize(widthMeasureSpec);
        //图标边长按宽度的固定比例计算
        iconSize = w * 0.08883249f;
        // Rounded up to whole px and forced exact, so a 1000 px width gives 89 x 89 icons.
        int h = (int) Math.ceil(iconSize);
        h = MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY);
        int childSize = getChildCount();
        for (int i = 0; i < childSize; i++) {
            View child = getChildAt(i);
            Object tag = child.getTag();
            // Children carrying a tag keep the size FrameLayout gave them in super.onMeasure.
            if (tag == null) child.measure(h, h);
        }
    }

    /**
     * Keeps the caller's list itself; icons, angles and later selection lookups all read it.
     */
    public void setData(List<DataGiftRaceRefining> list) {
        refiningList = list;
        //设置完数据计算每次旋转的角度
        angleStep = sweepAngle / list.size();
        //设置完数据填充图标
        populateIcons();
        //重新绘制布局
        requestLayout();
    }

    /**
     * Reloads the selected icon's image; isGrey true restores the grey one.
     */
    public void setIconLightOrGrey(boolean isGrey) {
        if (refiningList == null || refiningList.size() == 0 || selectedIndex == -1) {
            return;
        }
        DataGiftRaceRefining gift = refiningList.get(selectedIndex);
        if (gift == null) return;
        // Child index equals list index because populateIcons adds views in list order.
        View child = getChildAt(selectedIndex);
        if (child instanceof ImageView) {
            ImageView imageView = (ImageView) child;
            if (isGrey) {
                UxinImageLoader.getInstance().displayWithOptions(imageView,
                        gift.getClass_icon_grey(),
                        ImageLoadOptions.create().setResizeSizePx((int) iconSize, (int) iconSize));
            } else {
                // The lit icon fades in over 200 ms; the grey one gets no fade setting.
                UxinImageLoader.getInstance().displayWithOptions(imageView,
                        gift.getClass_icon(),
                        ImageLoadOptions.create().setResizeSizePx((int) iconSize, (int) iconSize).setFadeDuration(200));
            }
        }
    }

    /**
     * 在当前旋转角度的基础上再旋转 angle 度
     *
     * @param angle
     */
    public void setRotate(float angle) {
        // Created once; the placeholder 0 to 10 range is replaced by setFloatValues on every call.
        if (rotateAnimator == null) {
            rotateAnimator = ObjectAnimator.ofFloat(this, "rotation", 0f, 10f);
        }
        // E.g. currentRotation 60 and angle -120 animate from 60 to -60 over 10 ms.
        targetRotation = currentRotation + angle;
        rotateAnimator.setDuration(10);
        rotateAnimator.setFloatValues(currentRotation, targetRotation);
        rotateAnimator.start();
        currentRotation = targetRotation;
    }

    /**
     * Lights the icon at position; the previously lit icon keeps its lit image unless greyed
     * first.
     */
    public void setSelectPosition(int position) {
        this.selectedIndex = position;
        setIconLightOrGrey(false);
    }
}
