/*
 * A LinearLayout whose background and children are clipped to the RCHelper path, with the stroke
 * drawn over the children inside that clip. Corner and stroke attributes are read in the
 * constructor. Radius changes rebuild the path at the current size, while stroke changes only need
 * a redraw.
 */
package com.solrino.ui.round;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import android.widget.LinearLayout;

/**
 * A LinearLayout clipped to rounded corners (or a circle), with an optional stroke: RCAttrs in the layout.
 */
public class RCLinearLayout extends LinearLayout {

    private final RCHelper helper = new RCHelper();

    public RCLinearLayout(Context context) {
        this(context, null);
    }

    public RCLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RCLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        helper.initAttrs(context, attrs);
        // Without this, the framework may skip the overridden draw() for a ViewGroup and the
        // background would not be clipped.
        setWillNotDraw(false);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        helper.onSizeChanged(this, w, h);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        canvas.save();
        helper.clip(canvas);
        super.dispatchDraw(canvas);
        canvas.restore();
        // Drawn after the children, still inside the clip that draw() set.
        helper.drawStroke(canvas);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        helper.clip(canvas);
        super.draw(canvas);
        canvas.restore();
    }

    public void setStrokeWidth(int strokeWidth) {
        // Only the stroke changes and the path does not depend on it, so invalidating is enough
        // and nothing is rebuilt.
        helper.strokeWidth = strokeWidth;
        invalidate();
    }

    public void setStrokeColor(int strokeColor) {
        helper.strokeColor = strokeColor;
        invalidate();
    }

    public void setRadius(int radius) {
        // Sets all four corners to one radius, then rebuilds the path at the current size.
        helper.setRadius(radius);
        helper.onSizeChanged(this, getWidth(), getHeight());
        invalidate();
    }
}
