/*
 * Pairs an Android Typeface with a style bitmask and a size. The public constructor resolves a
 * family name into a Typeface, and every path then goes through the private constructor, where
 * applyStyle may derive a styled face from the base. withStyle and fromTypeface reuse an existing
 * Typeface instead of resolving a name. AndroidGraphics reads getTypeface and getSize when drawing
 * text.
 */
package app.draw;

import android.graphics.Typeface;

import androidx.annotation.NonNull;

import java.io.InputStream;
import java.util.Locale;

public class Font {
    /**
     * Bit flags that can be combined: STYLE_BOLD | STYLE_ITALIC = 3.
     */
    public static final int STYLE_NORMAL = 0x00;
    public static final int STYLE_BOLD = 0x01;
    public static final int STYLE_ITALIC = 0x02;

    private final Typeface typeface;
    private int style;
    private float size;

    public Font(String name, int style, int size) {
        this(
                resolveTypeface(name, style),
                style,
                size
        );
    }

    @NonNull
    private static Typeface applyStyle(@NonNull Typeface base, int style) {
        // Reads the base face's current weight and slant as Typeface.BOLD and ITALIC bits, so they
        // can be compared with the request.
        boolean isBold = base.isBold();
        boolean isItalic = base.isItalic();
        int currentStyleFlags = (isBold ? Typeface.BOLD : 0) | (isItalic ? Typeface.ITALIC : 0);

        int targetStyleFlags = 0;
        if ((style & STYLE_BOLD) != 0) {
            targetStyleFlags |= Typeface.BOLD;
        }
        if ((style & STYLE_ITALIC) != 0) {
            targetStyleFlags |= Typeface.ITALIC;
        }

        // compared against the requested style value as given
        if (currentStyleFlags != style) {
            // A normal base with style 3 gets Typeface.create(base, BOLD | ITALIC); a bold base
            // with style 1 is returned as is.
            return Typeface.create(base, targetStyleFlags);
        } else {
            return base;
        }
    }

    /**
     * @deprecated Always returns null.
     */
    @Deprecated
    public static Font createFromStream(int fontType, InputStream is) {
        return null;
    }

    @NonNull
    public static Font fromTypeface(@NonNull Typeface typeface, float size) {
        // The style is NORMAL, so applyStyle returns a new face only when the given typeface is
        // already bold or italic.
        return new Font(typeface, STYLE_NORMAL, size);
    }

    @NonNull
    private static Typeface resolveTypeface(@NonNull String name, int style) {
        // The name is lowercased with Locale.US, so the family lookup does not depend on the
        // device locale.
        Typeface typeface = Typeface.create(name.toLowerCase(Locale.US), toTypefaceStyle(style));
        // Falls back to Typeface.DEFAULT when create yields null.
        return typeface == null ? Typeface.DEFAULT : typeface;
    }

    private static int toTypefaceStyle(int style) {
        // Style 3 maps to BOLD | ITALIC; bits other than 1 and 2 are dropped, so style 4 yields 0.
        if (style == STYLE_NORMAL) {
            return Typeface.NORMAL;
        }

        int typefaceStyle = 0;
        if ((style & STYLE_BOLD) != 0) {
            typefaceStyle |= Typeface.BOLD;
        }
        if ((style & STYLE_ITALIC) != 0) {
            typefaceStyle |= Typeface.ITALIC;
        }
        return typefaceStyle;
    }

    public Font withStyle(int style) {
        // Keeps the current typeface as the base, so applyStyle restyles from it instead of
        // resolving a name again.
        return new Font(typeface, style, size);
    }

    public boolean isBold() {
        return (style & STYLE_BOLD) != 0;
    }

    public boolean isItalic() {
        return (style & STYLE_ITALIC) != 0;
    }

    public float getSize() {
        return size;
    }

    public int getStyle() {
        return style;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    private Font(@NonNull Typeface typeface, int style, float size) {
        // applyStyle runs here, so the stored typeface reflects the requested style on every
        // construction path.
        this.typeface = applyStyle(typeface, style);
        this.style = style;
        this.size = size;
    }
}
