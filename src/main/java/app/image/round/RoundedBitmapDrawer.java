/*
 * Draws a bitmap into the bounds last passed to onBoundsChanged. With a radius of 0 the bitmap is
 * simply stretched to fill them; otherwise it is clipped to a rounded rectangle of that radius.
 * The rounded case builds a clamping BitmapShader whose matrix moves the bitmap to the bounds'
 * corner and scales it to fill them. That shader is cached until the radius or the bounds change.
 */
package app.image.round;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;

public class RoundedBitmapDrawer implements RoundedDrawer {
    private final RectF bounds = new RectF();

    private float radius;

    private Shader shader;

    public RoundedBitmapDrawer(@FloatRange(from = 0) float radius) {
        updateRadius(radius);
    }

    /**
     * Negative input is clamped to 0. The cached shader is dropped only when the value actually
     * changes, so setting the same radius again keeps it.
     */
    private void updateRadius(@FloatRange(from = 0) float radius) {
        radius = Math.max(0, radius);
        if (radius != this.radius) {
            this.radius = radius;
            shader = null;
        }
    }

    @Override
    public void draw(Canvas canvas, Paint paint, Bitmap bitmap) {
        if (radius == 0) {
            canvas.drawBitmap(bitmap, null, bounds, paint);
            return;
        }
        if (shader == null) {
            final BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            Matrix matrix = new Matrix();
            matrix.setTranslate(bounds.left, bounds.top);
            // Maps bitmap pixels onto the bounds. For example, a 100x50 bitmap in 200x200 bounds
            // at (10,20) gets scale (2,4) and then translate (10,20).
            matrix.preScale(bounds.width() / bitmap.getWidth(), bounds.height() / bitmap.getHeight());
            shader.setLocalMatrix(matrix);
            this.shader = shader;
        }
        // The shader stays set on the caller's paint after this call returns.
        paint.setShader(shader);
        canvas.drawRoundRect(bounds, radius, radius, paint);
    }

    @Override
    public void onBoundsChanged(Rect bounds) {
        this.bounds.set(bounds);
        // The cached shader's matrix was built from the old bounds, so it is rebuilt on the next
        // rounded draw.
        shader = null;
    }

    /**
     * Returns the internal RectF itself, so a caller editing it changes the area used by the next
     * draw.
     */
    @NonNull
    public RectF getBounds() {
        return bounds;
    }

    @FloatRange(from = 0)
    public float getRadius() {
        return radius;
    }

    public void setRadius(@FloatRange(from = 0) float radius) {
        updateRadius(radius);
    }
}
