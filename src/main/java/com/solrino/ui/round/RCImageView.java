/*
 * An AppCompatImageView whose image drawing is clipped to the RCHelper path, with the stroke drawn
 * over it afterwards. Attributes are read once in the constructor. The path is rebuilt on every
 * size change and after each radius setter, so the clip matches the current corners.
 */
package com.solrino.ui.round;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A AppCompatImageView clipped to rounded corners (or a circle), with an optional stroke: RCAttrs in the layout.
 */
public class RCImageView extends AppCompatImageView {

    private final RCHelper helper = new RCHelper();

    public RCImageView(Context context) {
        this(context, null);
    }

    public RCImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RCImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        helper.initAttrs(context, attrs);
        setWillNotDraw(false);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        helper.onSizeChanged(this, w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        helper.clip(canvas);
        // Only onDraw is wrapped here, so the image content is clipped but the background, drawn
        // before onDraw, is not. The stroke comes after the restore and is not limited by the
        // path.
        super.onDraw(canvas);
        canvas.restore();
        helper.drawStroke(canvas);
    }

    public void setRadius(int radius) {
        helper.setRadius(radius);
        helper.onSizeChanged(this, getWidth(), getHeight());
        invalidate();
    }

    public void setBottomLeftRadius(int radius) {
        // Index 3 is the bottom-left corner. The rebuild applies it at the current size.
        helper.setCorner(3, radius);
        helper.onSizeChanged(this, getWidth(), getHeight());
        invalidate();
    }

    public void setBottomRightRadius(int radius) {
        // Index 2 is the bottom-right corner.
        helper.setCorner(2, radius);
        helper.onSizeChanged(this, getWidth(), getHeight());
        invalidate();
    }
}
