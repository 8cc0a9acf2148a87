/*
 * Measures the image view so that its height follows its width at the ratio heightWeight to
 * widthWeight. The ratio defaults to 5:4 and can come from XML attributes or from
 * setAspectWeights.
 */
package com.solrino.ui.image;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.ui.R;

/**
 * 比shapeimageview增加了宽高比例的设置
 * 如果是5：4的比例，则分别设置 widthWeight 5, heightWeight 4
 * 4：5的比例，则widthWeight 4, heightWeight 5
 */
public class CustomSizeShapeableImageView extends ShapeableImageView {

    private int widthWeight = 5;

    private int heightWeight = 4;


    /**
     * 动态设置宽高比例
     *
     * @param widthWeight  宽度设置比例
     * @param heightWeight 高度设置比例
     */
    public void setAspectWeights(int widthWeight, int heightWeight) {
        this.widthWeight = widthWeight;
        this.heightWeight = heightWeight;
        // invalidate only redraws; the new ratio changes the height on the next measure pass.
        setScaleType(ScaleType.FIT_CENTER);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The height spec and both spec modes are ignored. Example: width 333 at 5:4 gives 1332 /
        // 5 = 266 after integer truncation. A widthWeight of zero throws ArithmeticException.
        int height = width * heightWeight / widthWeight;
        setMeasuredDimension(width, height);
    }

    public CustomSizeShapeableImageView(@NonNull Context context) {
        this(context, null);
    }

    public CustomSizeShapeableImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomSizeShapeableImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //获取属性数组
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomSizeImageView);
        //获取属性值
        widthWeight = a.getInteger(R.styleable.CustomSizeImageView_csiv_widthWeight, 5);
        // Missing attributes keep the 5:4 defaults.
        heightWeight = a.getInteger(R.styleable.CustomSizeImageView_csiv_heightWeight, 4);
        //释放资源
        a.recycle();
    }
}
