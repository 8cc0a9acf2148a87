/*
 * Stroke settings as a width and a miter limit; AndroidGraphics copies width() onto its Paint.
 */
package app.draw;

public interface StrokeStyle {
    float width();

    float getMiterLimit();
}
