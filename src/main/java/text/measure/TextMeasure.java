/*
 * Wraps one string with its Font: it measures the string's pixel bounds once at construction and
 * draws the stored chars later. Drawing switches the Graphics font only when needed and restores
 * the previous font afterwards.
 */
package text.measure;

import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import app.draw.Font;
import app.draw.Graphics;

import geometry.Rect2;

public class TextMeasure {
   private final char[] chars;
   private final Rect2 bounds;
   private final Font font;

   public TextMeasure(String text, Font font, Pattern2 pattern) {
      // A null text throws here, before anything is measured.
      this.chars = text.toCharArray();
      this.font = font;
      Paint paint = new Paint(1);
      Typeface typeface = font.getTypeface();
      paint.setTypeface(typeface);
      paint.setTextSize(font.getSize());
      Rect rect = new Rect();
      // Android reports bounds relative to the baseline origin, so top is usually negative for
      // glyphs above it. For a line of capital letters, top might be -20 and height 20.
      paint.getTextBounds(text, 0, text.length(), rect);
      // Measured only here; later font changes are not reflected in getBounds().
      this.bounds = new Rect2.RectFrame(rect.left, rect.top, rect.width(), rect.height());
   }

   public void draw(Graphics graphics, int x, int y) {
      Font previousFont = graphics.getFont();
      Font font = this.font;
      final boolean fontChanged;
      // Compares references, not equals(), so an equal but distinct Font object still triggers a
      // set and a restore.
      if (font != previousFont) {
         fontChanged = true;
      } else {
         fontChanged = false;
      }

      // Draw with this text's font, then restore the one that was set before
      if (fontChanged) {
         graphics.setFont(font);
      }

      graphics.drawText(this.chars, 0, this.chars.length, x, y);
      // Restoring only when changed leaves the caller's Graphics font exactly as it was before
      // this call.
      if (fontChanged) {
         graphics.setFont(previousFont);
      }

   }

   public Rect2 getBounds() {
      return this.bounds;
   }
}
