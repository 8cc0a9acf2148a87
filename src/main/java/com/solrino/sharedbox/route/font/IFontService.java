/*
 * Declares a routed font service that applies a font by key to a TextView, looks up or creates a
 * Typeface, and preloads a font by key. All inputs may be null, and both Typeface methods may
 * return null. FontConstants holds the font names, and the interface re-exports each one, so
 * callers can use either form.
 */
package com.solrino.sharedbox.route.font;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import com.solrino.router.ali.IUxProvider;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface IFontService extends IUxProvider {

    void applyFont(@Nullable Context context, @Nullable TextView view, @Nullable String fontKey);

    @Nullable Typeface getTypeface(@Nullable Context context, @Nullable String fontName);

    @Nullable Typeface createTypeface(@Nullable Context context, @Nullable String fontKey);

    void preloadFont(@Nullable String fontKey);

    /**
     * Only KEYIN_FILE_NAME includes a file extension; the other five entries are bare names.
     */
    final class FontConstants {
        @NotNull
        public static final String JIUZHOU_NAME = "jiuzhouzhenshu";
        @NotNull
        public static final String PUHUI_MEDIUM_NAME = "PuHuiTiMedium";
        @NotNull
        public static final String RUIZI_NAME = "RuiZiZhenYanTi";
        @NotNull
        public static final String KEYIN_FILE_NAME = "keyin.otf";
        @NotNull
        public static final String ALIBABA_BLACK_NAME = "AlibabaPuHuiTi_2_115_Black_2";
        @NotNull
        public static final String LIBRE_BASKERVILLE_NAME = "LibreBaskerVilleBold";

        /**
         * Reached through CONSTANTS; the private constructor blocks other instances.
         */
        static final FontConstants INSTANCE = new FontConstants();

        private FontConstants() {}
    }

    /**
     * Each interface constant aliases the matching FontConstants field, so renaming a font there
     * changes it here as well.
     */
    @NotNull String KEYIN_FONT_FILE = FontConstants.KEYIN_FILE_NAME;

    @NotNull String ALIBABA_BLACK_FONT_NAME = FontConstants.ALIBABA_BLACK_NAME;

    @NotNull String LIBRE_BASKERVILLE_FONT_NAME = FontConstants.LIBRE_BASKERVILLE_NAME;

    @NotNull String JIUZHOU_FONT_NAME = FontConstants.JIUZHOU_NAME;

    @NotNull String PUHUI_MEDIUM_FONT_NAME = FontConstants.PUHUI_MEDIUM_NAME;

    @NotNull String RUIZI_FONT_NAME = FontConstants.RUIZI_NAME;

    @NotNull FontConstants CONSTANTS = FontConstants.INSTANCE;
}
