/*
 * Wraps one packed ARGB int, built from an int, from 0–255 components, from 0–1 float components
 * or from an Android color string. Channels are read back through android.graphics.Color.
 */
package app.draw;

import android.graphics.Color;

public class Color2 {
    public final static Color2 BLACK = new Color2(0xFF000000);
    public final static Color2 WHITE = new Color2(0xFFFFFFFF);

    public final static Color2 RED = new Color2(0xFFFF0000);
    public final static Color2 GREEN = new Color2(0xFF00FF00);
    public final static Color2 BLUE = new Color2(0xFF0000FF);

    public final static Color2 CYAN = new Color2(Color.parseColor("cyan"));
    public final static Color2 MAGENTA = new Color2(Color.parseColor("magenta"));
    public final static Color2 YELLOW = new Color2(Color.parseColor("yellow"));

    public final static Color2 DEFAULT_FOREGROUND = BLACK;
    public final static Color2 DEFAULT_ACCENT = RED;

    /**
     * Color.parseColor throws IllegalArgumentException on an unrecognized string, so parse does
     * too.
     */
    public static Color2 parse(String color) {
        return new Color2(Color.parseColor(color));
    }

    public int getArgb() {
        return argb;
    }

    private final int argb;

    public int getAlpha() {
        return 0xFF;
    }

    public int getBlue() {
        return Color.blue(argb);
    }

    public int getGreen() {
        return Color.green(argb);
    }

    public int getRed() {
        return Color.red(argb);
    }

    public Color2(int r, int g, int b){
        // Color.rgb sets alpha to 0xFF, so colors built from components are opaque.
        this(Color.rgb(r, g, b));
    }

    /**
     * Scales each 0–1 float to 0–255 with rounding: 0.5f gives (int) (127.5 + 0.5) = 128.
     */
    public Color2(float r, float g, float b){
        this(
                (int) (r * 255f + 0.5f),
                (int) (g * 255f + 0.5f),
                (int) (b * 255f + 0.5f)
        );
    }

    public Color2(int argb) {
        this.argb = argb;
    }


}
