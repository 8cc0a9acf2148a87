/*
 * Draws a bitmap scaled to fill one dimension of the view and pinned to one edge, cropping the
 * overflow on the other side. The crop edge comes from the cropType XML attribute or from
 * setCropType. The image matrix is recomputed whenever the size, the bitmap or the crop type
 * changes. Only images given through setImageBitmap get this matrix; a drawable set directly
 * clears the stored bitmap.
 */
package com.solrino.ui.image;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.solrino.ui.R;

/**
 * 修改支持各种类型的截取
 *
 */
public class CropImageView extends AppCompatImageView {

    /**
     * The type of crop to perform.
     */
    public enum CropType {
        LEFT_CROP,
        RIGHT_CROP,
        TOP_CROP,
        BOTTOM_CROP,
    }

    private Bitmap bitmap;

    /**
     * Null means no edge crop; the view then behaves like a plain image view.
     */
    private CropType cropType;

    public CropImageView(final Context context) {
        this(context, null);
    }

    public CropImageView(final Context context, @Nullable final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CropImageView(final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        readAttributes(context, attrs);

        applyCropIfSet();
    }

    private void readAttributes(final Context context, final AttributeSet attrs) {
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CropImageView);

        // Values 0 to 3 select a crop edge; a missing attribute (-1) or any other value leaves
        // cropType null.
        int type = a.getInt(R.styleable.CropImageView_cropType, -1);

        if (type == 0) {
            cropType = CropType.LEFT_CROP;
        } else if (type == 1) {
            cropType = CropType.RIGHT_CROP;
        } else if (type == 2) {
            cropType = CropType.TOP_CROP;
        } else if (type == 3) {
            cropType = CropType.BOTTOM_CROP;
        }

        a.recycle();
    }

    private void applyCropIfSet() {
        if (cropType != null) {
            updateMatrix();
        }
    }

    private void updateMatrix() {
        // Without a bitmap, MATRIX scaling would reuse the previous bitmap's matrix, so the scale
        // type falls back to CENTER_CROP.
        if (bitmap == null) {
            // wait until bitmap is set
            if (getScaleType() == ScaleType.MATRIX) {
                setScaleType(ScaleType.CENTER_CROP);
            }
            return;
        }

        if (cropType == null) {
            return;
        }

        setScaleType(ScaleType.MATRIX);
        final Matrix matrix = new Matrix();

        // Sizes exclude padding because the image matrix applies inside the padded content area.
        final int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        final int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        final int bitmapWidth = bitmap.getWidth();
        final int bitmapHeight = bitmap.getHeight();
        float scale = 1;
        float dx = 0;
        float dy = 0;

        if (cropType == CropType.LEFT_CROP) {
            // Example: a 300x200 content area and a 100x50 bitmap give scale 200/50 = 4, so the
            // image is drawn 400 wide and 100 px is cut on the right.
            scale = viewHeight / (float) bitmapHeight;
        } else if (cropType == CropType.RIGHT_CROP) {
            scale = viewHeight / (float) bitmapHeight;
            // With the same numbers, dx = 300 - 400 = -100 shifts the image left so that its right
            // edge meets the view's right edge.
            dx = viewWidth - bitmapWidth * scale;
        } else if (cropType == CropType.TOP_CROP) {
            scale = viewWidth / (float) bitmapWidth;
        } else if (cropType == CropType.BOTTOM_CROP) {
            scale = viewWidth / (float) bitmapWidth;
            dy = viewHeight - bitmapHeight * scale;
        }

        matrix.setScale(scale, scale);
        matrix.postTranslate(Math.round(dx), Math.round(dy));
        setImageMatrix(matrix);
    }

    @Override
    protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Width and height are zero before layout, so the matrix is only correct once it is
        // recomputed here.
        updateMatrix();
    }

    public void setCropType(final CropType cropType) {
        // Passing null makes updateMatrix return early, so the current scale type and matrix stay
        // as they were.
        this.cropType = cropType;

        updateMatrix();
    }

    @Override
    public void setImageBitmap(final Bitmap bm) {
        super.setImageBitmap(bm);
        // The bitmap is stored after the super call, so a setImageDrawable call made along the way
        // cannot clear it.
        bitmap = bm;
        updateMatrix();
    }

    @Override
    public void setImageDrawable(@Nullable final Drawable drawable) {
        super.setImageDrawable(drawable);
        bitmap = null;
        applyCropIfSet();
    }
}
