/*
 * Fades content out near the top and bottom edges. The children are drawn into an offscreen layer,
 * and gradient bands at both edges are then erased from that layer with DST_OUT paint. The band
 * height is 40dp converted to pixels once in the constructor, and it is capped at half the view's
 * height on each draw.
 */
package com.solrino.radio.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A container whose content fades to transparent at its top and bottom edges (the captions page
 * scrolls its lines inside one).
 */
public class EdgeTransparentView extends FrameLayout {

    private static final float EDGE_DP = 40f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float edgeHeight;

    public EdgeTransparentView(Context context) {
        this(context, null);
    }

    public EdgeTransparentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EdgeTransparentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        edgeHeight = EDGE_DP * context.getResources().getDisplayMetrics().density;
        // DST_OUT removes drawn pixels in proportion to the paint's alpha: black erases fully, and
        // transparent leaves the content as it is.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        if (width <= 0 || height <= 0) {
            super.dispatchDraw(canvas);
            return;
        }
        // The separate layer makes DST_OUT erase only the children, not whatever lies beneath this
        // view.
        int layer = canvas.saveLayer(0, 0, width, height, null);
        super.dispatchDraw(canvas);
        // The cap keeps the two bands from overlapping. For example, at density 2 the band is
        // 80px, but a view 60px tall gets 30px bands.
        float edge = Math.min(edgeHeight, height / 2f);
        paint.setShader(new LinearGradient(0, 0, 0, edge, Color.BLACK, Color.TRANSPARENT, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, width, edge, paint);
        paint.setShader(new LinearGradient(0, height - edge, 0, height, Color.TRANSPARENT, Color.BLACK, Shader.TileMode.CLAMP));
        canvas.drawRect(0, height - edge, width, height, paint);
        canvas.restoreToCount(layer);
    }
}
