/*
 * Exposes font operations under the route "/collect/font" by passing each call straight to the
 * FontManager singleton. getTypeface reads from assets and createTypeface reads from downloaded
 * files; init does nothing.
 */
package com.solrino.collect.font;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.solrino.sharedbox.route.font.IFontService;

import org.jetbrains.annotations.Nullable;

@Route(path = "/collect/font")
public final class FontServiceImpl implements IFontService {

    @Override
    public void applyFont(@Nullable Context context, @Nullable TextView textView, @Nullable String fontName) {
        FontManager.getInstance().applyFont(context, textView, fontName);
    }

    @Override
    public void preloadFont(@Nullable String fontName) {
        // The font name is passed on as the version check's stack argument; no single font is
        // downloaded or loaded here.
        FontManager.getInstance().checkFontVersion(fontName);
    }

    @Nullable
    @Override
    public Typeface getTypeface(@Nullable Context context, @Nullable String fontName) {
        return FontManager.getInstance().getAssetFont(context, fontName);
    }

    @Nullable
    @Override
    public Typeface createTypeface(@Nullable Context context, @Nullable String fontName) {
        return FontManager.getInstance().getDownloadedFont(context, fontName);
    }

    @Override
    public void init(@Nullable Context context) {

    }
}
