/*
 * Drawing contract that AndroidGraphics implements. It offers getters and setters for color, font,
 * stroke, transform and hints; translate, scale and rotate calls; and fill or stroke primitives
 * for lines, rectangles, arcs, round rectangles and text.
 */
package app.draw;

import geometry.Line;
import geometry.Rect2;
import geometry.RoundRect;
import geometry.Transform;
import text.measure.Pattern2;

public interface Graphics extends GraphicsTarget {
    Color2 getColor();

    RenderHints getHints();

    Pattern2 getPattern();

    StrokeStyle getStroke();

    Font getFont();

    Transform getTransform();

    void translate(double tx, double ty);

    void scale(double sx, double sy);

    /**
     * AndroidGraphics treats the angle as radians and converts it to degrees for the Canvas.
     */
    void rotate(double rotate);

    void rotateAbout(double rotate, double px, double py);

    void setColor(Color2 color);

    void setFont(Font font);

    void setTransform(Transform transform);

    void setStroke(StrokeStyle stroke);

    void setHints(RenderHints value);

    void setHint(RenderHints.RenderHint key, Object value);

    void strokeLine(Line.LineEnds line);

    /**
     * offset and length select the run of characters within ca; baseX and baseY place the start of
     * the text baseline.
     */
    void drawText(char[] ca, int offset, int length, int baseX, int baseY);

    /**
     * AndroidGraphics hands start and extend to Canvas.drawArc, which reads them as degrees.
     */
    void fillArc(int left, int top, int w, int h, int start, int extend);

    void strokeArc(int left, int top, int w, int h, int start, int extend);

    void fillRect(int left, int top, int width, int height);

    void fillRectF(Rect2.RectFrame rect);

    void strokeRectF(Rect2.RectFrame rect);

    void strokeRoundRect(RoundRect.RoundRectFrame rr);

}
