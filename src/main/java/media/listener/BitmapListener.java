/*
 * Callback interface handing back a Bitmap once it is ready.
 */
package media.listener;

import android.graphics.Bitmap;

public interface BitmapListener {
	void onBitmapReady(Bitmap bp);
}
