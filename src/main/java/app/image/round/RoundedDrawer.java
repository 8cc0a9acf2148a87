/*
 * Draws a bitmap with a given paint onto a canvas, within bounds reported through onBoundsChanged.
 */
package app.image.round;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public interface RoundedDrawer {

    void draw(Canvas canvas, Paint paint, Bitmap bitmap);

    void onBoundsChanged(Rect bounds);
}
