/*
 * An image view whose touch area is the opaque part of its bitmap rather than its whole rectangle.
 * The bitmap used for hit tests is cached by setImageBitmap and setImageDrawable, fetched from
 * getDrawable on the next touch-down when the cache is empty, and cleared on detach. onTouchEvent
 * tests only ACTION_DOWN, mapping the touch point onto the bitmap and rejecting points that fall
 * outside it or on mostly transparent pixels.
 */
package com.solrino.person.prinolia.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

public class SectionImageView extends AppCompatImageView {

    /**
     * Null when the drawable is not a BitmapDrawable, or after detach until the next touch-down
     * reloads it.
     */
    private Bitmap bitmap;

    public SectionImageView(@NonNull Context context) {
        super(context);
        setupClickable();
    }

    public SectionImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setupClickable();
    }

    public SectionImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupClickable();
    }

    private void setupClickable() {
        // Clickable so that the super onTouchEvent call consumes accepted touches and performs
        // clicks.
        setClickable(true);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        bitmap = null;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the down event is tested. Returning false for it means this view does not receive
        // the rest of that gesture, so the touch can reach views underneath.
        if (event.getAction() != MotionEvent.ACTION_DOWN) {
            return super.onTouchEvent(event);
        }
        float xPos = event.getX();
        float yPos = event.getY();
        if (bitmap == null) {
            final Drawable drawable = getDrawable();
            if (drawable instanceof BitmapDrawable) {
                bitmap = ((BitmapDrawable) drawable).getBitmap();
            }
        }
        if (bitmap != null) {
            // Maps view coordinates to bitmap pixels by proportion, assuming the image fills the
            // view: view width 200, bitmap width 100, touch x 150 gives pixel column 75.
            final int x = (int) (xPos / getWidth() * bitmap.getWidth());
            final int y = (int) (yPos / getHeight() * bitmap.getHeight());
            if (x < 0 || x >= bitmap.getWidth() || y < 0 || y >= bitmap.getHeight()) {
                return false;
            }
            final int pixel = bitmap.getPixel(x, y);
            // Alpha below 128 (less than about half opaque) counts as a miss.
            if (Color.alpha(pixel) < 128) {
                return false;
            }
        }
        // With no bitmap available, the whole view rectangle accepts the touch.
        return super.onTouchEvent(event);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        bitmap = bm;
    }

    @Override
    public void setImageDrawable(@Nullable Drawable drawable) {
        super.setImageDrawable(drawable);
        if (drawable instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        } else {
            bitmap = null;
        }
    }
}
