/*
 * Static clear does nothing; its Kotlin deprecation points callers to coil.bitmap.BitmapPool.
 */
package i0;

import kotlin.ReplaceWith;

public final class BitmapPoolCompat {
	@kotlin.Deprecated(
			message = "BitmapPool moved to a different package.",
			replaceWith = @ReplaceWith(expression = "BitmapPool", imports = "coil.bitmap.BitmapPool")
	)
	public static void clear() {
	}
}
