/*
 * Immutable StrokeStyle keeping only a width and a miter limit, which width() and getMiterLimit()
 * return.
 */
package app.draw;

public class BasicStroke implements StrokeStyle {

    private final float width;
    private final float miterLimit;

    public BasicStroke(float width, int cap, int join) {
        // Defaults the miter limit to 10.0f when none is given.
        this(width, cap, join, 10.0f);
    }

    public BasicStroke(float width, int cap, int join, float miterLimit) {
        this.width = width;
        this.miterLimit = miterLimit;
    }

    /**
     * Both constants are 0; AndroidGraphics.getStroke passes them when it builds a default stroke.
     */
    public static final int JOIN_MITER = 0;
    public static final int CAP_BUTT = 0;

    @Override
    public float getMiterLimit() {
        return miterLimit;
    }

    @Override
    public String toString() {
        return "BasicStroke{" +
                "width=" + width +
                ", miterLimit=" + miterLimit +
                '}';
    }

    @Override
    public float width() {
        return width;
    }
}
