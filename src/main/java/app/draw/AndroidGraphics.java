/*
 * Implements Graphics by drawing onto an Android Canvas through one shared anti-aliased Paint.
 * setCanvas must run before any drawing or transform call, because it binds the canvas and builds
 * the Transform from it. Each fill or stroke method sets the Paint style to FILL or STROKE first,
 * so a call never inherits the previous call's mode. Color, stroke width and font settings persist
 * on the Paint between calls. Rotation goes straight to the Canvas, whereas translate and scale go
 * through the Transform object.
 */
package app.draw;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import geometry.Line;
import geometry.Rect2;
import geometry.RoundRect;
import geometry.Transform;
import text.measure.Pattern2;

public class AndroidGraphics implements Graphics {
    /**
     * Null until setCanvas is called; every draw and rotate call dereferences it.
     */
    private Canvas canvas;

    /**
     * Reused for arc and round-rect bounds, so those calls allocate nothing per draw.
     */
    private final RectF bounds = new RectF();
    /**
     * Shared by all draw calls; its color, stroke width, typeface and text size carry over from
     * one call to the next.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private Font font;
    /**
     * Cached Color2 view of the paint color, filled lazily by getColor or replaced by setColor.
     */
    private Color2 color;
    private StrokeStyle stroke;
    private Transform transform;

    /**
     * Fixes butt caps and miter joins, matching the CAP_BUTT and JOIN_MITER values that getStroke
     * reports.
     */
    public AndroidGraphics() {
        paint.setStrokeCap(Paint.Cap.BUTT);
        paint.setStrokeJoin(Paint.Join.MITER);
    }

    public void setCanvas(Canvas canvas) {
        this.canvas = canvas;
        // Replaces any transform set earlier, so the held Transform belongs to the current canvas.
        this.transform = Transform.of(canvas);
    }

    @Override
    public Color2 getColor() {
        // Built lazily from the paint's current color when setColor has not been called.
        if (color == null) {
            color = new Color2(paint.getColor());
        }
        return color;
    }

    @Override
    public Pattern2 getPattern() {
        return null;
    }

    @Override
    public void setColor(Color2 color) {
        this.color = color;
        // Only the paint receives the ARGB value; the Color2 object is kept so getColor can return
        // it without rebuilding.
        paint.setColor(color.getArgb());
    }

    @Override
    public void setFont(Font font) {
        this.font = font;
    }

    @Override
    public Font getFont() {
        return font;
    }

    @Override
    public void setTransform(Transform transform) {
        // Identity check: the transform must have been created from this same Canvas object.
        if (canvas != transform.getCanvas()) {
            throw new IllegalStateException("Supplied transform has different Canvas attached");
        }
        // Stores what snapshot() returns rather than the caller's object itself.
        this.transform = transform.snapshot();
    }

    @Override
    public void translate(double tx, double ty) {
        transform.translate(tx, ty);
    }

    @Override
    public void scale(double sx, double sy) {
        transform.scale((float) sx, (float) sy);
    }

    @Override
    public void rotate(double rotate) {
        // Converts radians to degrees for Canvas.rotate, so Math.PI / 2 becomes 90; unlike
        // translate and scale, this bypasses the Transform field.
        canvas.rotate((float) Math.toDegrees(rotate));
    }

    @Override
    public void rotateAbout(double rotate, double cx, double cy) {
        canvas.rotate((float) Math.toDegrees(rotate), (float) cx, (float) cy);
    }

    @Override
    public Transform getTransform() {
        // The copy becomes the held transform and is also returned, so the caller and this object
        // share it afterwards.
        return transform = transform.copy();
    }

    @Override
    public RenderHints getHints() {
        return null;
    }

    @Override
    public void setHint(RenderHints.RenderHint key, Object value) {
    }

    @Override
    public void setHints(RenderHints hints) {
    }

    @Override
    public void setStroke(StrokeStyle stroke) {
        this.stroke = stroke;
        // Only the width reaches the paint; the whole stroke object is kept for getStroke.
        paint.setStrokeWidth(stroke.width());
    }

    @Override
    public StrokeStyle getStroke() {
        // Without a prior setStroke, a BasicStroke is built from the paint's width and miter
        // limit, with butt cap and miter join.
        if (stroke == null) {
            stroke = new BasicStroke(paint.getStrokeWidth(),
                    BasicStroke.CAP_BUTT,
                    BasicStroke.JOIN_MITER,
                    paint.getStrokeMiter());
        }
        return stroke;
    }

    @Override
    public void drawText(char[] ca, int offset, int length, int baseX, int baseY) {
        // With no font set, the paint keeps whatever typeface and size it already has.
        if (font != null) {
            paint.setTypeface(font.getTypeface());
            paint.setTextSize(font.getSize());
        }
        canvas.drawText(ca, offset, length, baseX, baseY, paint);
    }

    @Override
    public void strokeLine(Line.LineEnds line) {
        paint.setStyle(Paint.Style.STROKE);
        // Double endpoints are narrowed to float, e.g. (0,0)-(10,5) draws from (0f,0f) to
        // (10f,5f).
        canvas.drawLine((float) line.x1, (float) line.y1, (float) line.x2, (float) line.y2, paint);
    }

    @Override
    public void fillRectF(Rect2.RectFrame rect) {
        paint.setStyle(Paint.Style.FILL);
        // RectFrame gives left, top, width and height, but Canvas wants right and bottom, so width
        // and height are added: left 10 with width 20 gives right 30.
        canvas.drawRect(
                rect.left,
                rect.top,
                rect.left + rect.width,
                rect.top + rect.height,
                paint
        );
    }

    @Override
    public void strokeRectF(Rect2.RectFrame rect) {
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawRect(
                rect.left,
                rect.top,
                rect.left + rect.width,
                rect.top + rect.height,
                paint
        );
    }

    @Override
    public void fillRect(int x, int y, int w, int h) {
        paint.setStyle(Paint.Style.FILL);
        // Same conversion with ints: x 5 with w 10 gives right 15.
        canvas.drawRect(x, y, x + w, y + h, paint);
    }

    @Override
    public void fillArc(int left, int top, int w, int h, int start, int extend) {
        paint.setStyle(Paint.Style.FILL);
        // The bounds are the box of the arc's ellipse; start and extend are angles in degrees for
        // drawArc.
        bounds.set(left, top, left + w, top + h);
        // useCenter is false, so a filled arc is closed by a chord rather than drawn as a wedge.
        canvas.drawArc(bounds, start, extend, false, paint);
    }

    @Override
    public void strokeArc(int left, int top, int w, int h, int start, int extend) {
        paint.setStyle(Paint.Style.STROKE);
        bounds.set(left, top, left + w, top + h);
        canvas.drawArc(bounds, start, extend, false, paint);
    }

    @Override
    public void strokeRoundRect(RoundRect.RoundRectFrame rr) {
        paint.setStyle(Paint.Style.STROKE);
        // Uses the same left/top plus width/height conversion; radiusX and radiusY size the corner
        // ellipses.
        bounds.set(rr.left, rr.top, rr.left + rr.width, rr.top + rr.height);
        canvas.drawRoundRect(bounds, rr.radiusX, rr.radiusY, paint);
    }

}
