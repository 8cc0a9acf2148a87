// Stand-in for LargeImageView (renamed com.largeimage), not served by any registry: shows a large picture fitted to the
// view, decoded through the source's region decoder with a sample size that keeps it under 2048 px.
package com.largeimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;

import androidx.appcompat.widget.AppCompatImageView;

import java.io.IOException;

import app.image3.ImageSource;

public class LargeImageView extends AppCompatImageView {
    private static final int MAX_SIDE = 2048;

    public LargeImageView(Context context) {
        this(context, null);
    }

    public LargeImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LargeImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.FIT_CENTER);
    }

    public void setImage(Bitmap bitmap) {
        setImageBitmap(bitmap);
    }

    public void setImage(int drawableRes) {
        setImageResource(drawableRes);
    }

    /**
     * Decodes the whole picture once, at a power-of-two sample size, and fits it in the view.
     * Zooming therefore shows no finer detail. The LargeImageView library instead decodes tiles of
     * the visible region as the user zooms.
     */
    public void setImage(ImageSource source) {
        if (source == null) {
            setImageDrawable(null);
            return;
        }
        int[] size = source.getImageSize();
        if (size == null || size[0] <= 0 || size[1] <= 0) {
            setImageDrawable(null);
            return;
        }
        int sample = 1;
        while (Math.max(size[0], size[1]) / sample > MAX_SIDE) {
            sample *= 2;
        }
        BitmapRegionDecoder decoder = null;
        try {
            decoder = source.createRegionDecoder();
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            setImageBitmap(decoder.decodeRegion(new Rect(0, 0, size[0], size[1]), options));
        } catch (IOException | RuntimeException e) {
            Log.w("LargeImageView", "cannot decode image", e);
            setImageDrawable(null);
        } finally {
            if (decoder != null) {
                decoder.recycle();
            }
        }
    }
}
