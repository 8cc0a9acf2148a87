/*
 * Lets callers supply how a bitmap of a given size and config is created.
 */
package app.image;

import android.graphics.Bitmap;

import com.facebook.infer.annotation.Nullsafe;

@Nullsafe(Nullsafe.Mode.LOCAL)
public interface BitmapAllocator {
    Bitmap createBitmap(int width, int height, Bitmap.Config config);
}
