/*
 * Places children in one row, each one at x = index × (itemLength − pressedLength), so neighbours
 * overlap by pressedLength pixels. Children are drawn in index order, so a child added later
 * covers the overlapping edge of the one before it. With reverse on, the first child sits
 * rightmost and each later child covers the left edge of its right neighbour. Children are never
 * measured. onLayout gives each one an itemLength square, and under AT_MOST onMeasure fixes this
 * view's width to the row's span. The two factory methods build ring-backed avatar ImageViews
 * sized to itemLength for callers to add.
 */
package com.solrino.collect.dynamic.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.ColorInt;

import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.collect.R;
import com.solrino.live.network.entity.data.DataLogin;

/** Lays out its children as a horizontal row of overlapping avatars */
public class OverlayView extends ViewGroup {

    private boolean avatarColoring = false;
    /**
     * When true, child i is placed in slot count − i − 1. The default comes from the
     * overlay_reverse attribute.
     */
    private boolean reverse;
    private int itemLength;
    /**
     * The overlap in pixels between neighbouring children. It defaults to 6dp and must stay below
     * itemLength, or the row stops advancing.
     */
    private int pressedLength;

    public OverlayView(Context context) {
        this(context, null);
    }

    public OverlayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OverlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.OverlayView);
        itemLength = typedArray.getDimensionPixelOffset(R.styleable.OverlayView_overlay_length,
                DensityUtils.dip2px(context, 32.0f));
        pressedLength =
                typedArray.getDimensionPixelOffset(
                        R.styleable.OverlayView_overlay_pressed_length,
                        DensityUtils.dip2px(context, 6.0f));
        reverse = typedArray.getBoolean(R.styleable.OverlayView_overlay_reverse, false);
        typedArray.recycle();
    }

    /**
     * The background is a filled round shape, and the padding of border dp lets it show as a ring
     * around the image. A corner radius of 100px makes it a circle when the side is at most 200px.
     */
    public View createAvatarView(DataLogin dataLogin, float border) {
        ImageView imageView = new ImageView(getContext());
        int borderWidth = DensityUtils.dip2px(getContext(), border);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(100);
        if (avatarColoring) {
            // background color by gender: 1 and 2 get their own color, anything else the neutral one
            switch (dataLogin.getGender()) {
                case 1:
                    gradientDrawable.setColor(getResources().getColor(R.color.color_7EA6FD));
                    break;
                case 2:
                    gradientDrawable.setColor(getResources().getColor(R.color.color_FF85A4));
                    break;
                case 0:
                default:
                    gradientDrawable.setColor(getResources().getColor(R.color.color_E9E8E8));
                    break;
            }
        } else {
            // With avatar colouring off, every ring is white.
            gradientDrawable.setColor(getResources().getColor(R.color.white));
        }
        imageView.setBackgroundDrawable(gradientDrawable);
        imageView.setPadding(borderWidth, borderWidth, borderWidth, borderWidth);

        imageView.setLayoutParams(new ViewGroup.LayoutParams(itemLength, itemLength));
        UxinImageLoader.getInstance()
                .displayWithOptions(
                        imageView,
                        dataLogin.getHeadPortraitUrl(),
                        ImageLoadOptions.create()
                                .setPlaceholderAndErrorDrawable(R.drawable.pic_me_avatar)
                                .setCornerRadiusDp(itemLength / 2)
                                .setResizeSizeDp(itemLength));
        return imageView;
    }

    /**
     * Works like createAvatarView, except the ring colour comes from the caller and the image is
     * centre-cropped.
     */
    public View createUrlView(String avatarUrl, @ColorInt int bgColor, float border) {
        ImageView imageView = new ImageView(getContext());
        int borderWidth = DensityUtils.dip2px(getContext(), border);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(100);
        gradientDrawable.setColor(bgColor);
        imageView.setBackgroundDrawable(gradientDrawable);
        imageView.setPadding(borderWidth, borderWidth, borderWidth, borderWidth);

        imageView.setLayoutParams(new ViewGroup.LayoutParams(itemLength, itemLength));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        UxinImageLoader.getInstance()
                .displayWithOptions(
                        imageView,
                        avatarUrl,
                        ImageLoadOptions.create()
                                .setPlaceholderAndErrorDrawable(R.drawable.pic_me_avatar)
                                .setCornerRadiusDp(itemLength / 2)
                                .setResizeSizeDp(itemLength));
        return imageView;
    }

    public boolean isReverse() {
        return reverse;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Nothing is placed until this view has a non-zero measured size.
        int selfWidth = getMeasuredWidth();
        int selfHeight = getMeasuredHeight();
        if (selfWidth <= 0 || selfHeight <= 0) {
            return;
        }
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            // The slot is derived from the index, and the passed l, t, r, b are ignored. Every
            // child gets top 0 and a height of itemLength.
            int index = reverse ? count - i - 1 : i;
            int position = index * (itemLength - pressedLength);
            getChildAt(i).layout(position, 0, itemLength + position, itemLength);
        }
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int widthMode = MeasureSpec.getMode(widthSpec);
        if (widthMode == MeasureSpec.AT_MOST && getChildCount() > 0) {
            // The row spans (n − 1) steps plus one full item, which equals n × (itemLength −
            // pressedLength) + pressedLength. For example, 3 children with itemLength 96 and
            // pressedLength 18 give 3 × 78 + 18 = 252. Under EXACTLY or UNSPECIFIED the given spec
            // is used unchanged, and the height spec always is.
            int width = getChildCount() * (itemLength - pressedLength) + pressedLength;
            widthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        }
        // super.onMeasure sets only this view's size and does not measure the children.
        super.onMeasure(widthSpec, heightSpec);
    }

    /**
     * Only createAvatarView reads this, so it affects only views created after the call.
     */
    public void setAvatarColoring(boolean enable) {
        avatarColoring = enable;
    }

    /**
     * The setters below only store values. They take effect at the next measure and layout pass
     * and do not request one.
     */
    public void setItemLength(int itemLength) {
        this.itemLength = itemLength;
    }

    public void setPressedWidth(int pressedLength) {
        this.pressedLength = pressedLength;
    }

    public void setReverse(boolean reverse) {
        this.reverse = reverse;
    }
}
