/*
 * Plays a frame-by-frame image animation on an ImageView by stepping through drawable ids listed
 * in an array resource. The constructor loads the ids and shows the first frame. start posts a
 * self-repeating Runnable on a Handler, which advances one frame per tick while the view is shown.
 * The running and busy flags keep at most one frame loop alive. stop lets the loop end on its next
 * tick and report onFinish.
 */
package com.solrino.gift.gashpon.anim;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;

/**
 * a{@link ImageSequenceAnimator} class is mainly used to load in turn
 * images from raw resoure folder.
 */
public class ImageSequenceAnimator {
	
	/**
	 * A soft reference, so the ImageView can still be reclaimed. When it is, the frame loop stops
	 * on its next tick.
	 */
	private SoftReference<ImageView> viewRef;
	private int[] frameResIds;
	private int arrayResId;
	private int frameDelay;
	private int frameIndex;
	private boolean running;
	/**
	 * True while a frame Runnable is posted. start checks it so that it does not post a second
	 * loop.
	 */
	private boolean busy;
	private boolean loop = false;
	
	private Handler handler;
	
	private Context context;

	private BitmapFactory.Options decodeOptions;
	
	private Bitmap currentBitmap = null;
	
	private FrameListener listener;

	/**
	 * @param context context
	 * @param view imageview
	 * @param resId animation resource(transmited by an array)
	 * @param fps frame rate
	 */
	public ImageSequenceAnimator(Context context, ImageView view, int resId, int fps) {
		this.context = context.getApplicationContext();
		this.arrayResId = resId;
		this.frameIndex = -1;
		this.running = false;
		this.busy = false;
		// Integer delay per frame in milliseconds. For example, 25 fps gives 40 ms and 30 fps
		// gives 33 ms. An fps of 0 throws ArithmeticException.
		this.frameDelay = 1000 / fps;
		this.viewRef = new SoftReference<ImageView>(view);
		this.handler = new Handler();
		loadFrameIds();
		// An empty array resource makes this index throw, so the array needs at least one item.
		view.setImageResource(frameResIds[0]);
		decodeOptions = createDecodeOptions();
		decodeOptions.inBitmap = currentBitmap = decodeFrame(decodeOptions,
				nextFrameResId());
	}

	private Bitmap decodeFrame(BitmapFactory.Options opt, int id) {
		return BitmapFactory.decodeResource(viewRef.get().getResources(),	id, decodeOptions);
	}
	
	private void loadFrameIds() {
		TypedArray array = context.getResources().obtainTypedArray(arrayResId);
		int length = array.length();
		frameResIds = new int[length];
		for (int i = 0; i < length; i++) {
			frameResIds[i] = array.getResourceId(i, 0);
		}
		array.recycle();
	}

	/**
	 * Progress is reported before the wrap check. With 10 frames, index 9 reports 0.9 and index 10
	 * reports 1.0, and then the index is brought back into range.
	 */
	private int nextFrameResId() {
		frameIndex ++;
		if (listener != null) {
			listener.onProgress((float) (frameIndex * 1.0 / frameResIds.length));
		}
		if (frameIndex >= frameResIds.length) {
			if (loop) {
				running = false;
				frameIndex = frameResIds.length - 1;
			} else {
				frameIndex = 0;
			}
		}
		return frameResIds[frameIndex];
	}

	private BitmapFactory.Options createDecodeOptions() {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = 1;
		options.inMutable = true;
        options.inJustDecodeBounds = true;
		options.inPurgeable = true;
		options.inInputShareable = true;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
		return options;
	}
	
	/**
	 * Drops the listener and every pending Handler callback, so no further frames are drawn and
	 * onFinish is not called. The field busy stays true.
	 */
	public void release() {
	    context = null;
	    listener = null;
	    if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
	}

	public void setListener(FrameListener listener) {
		this.listener = listener;
	}

	public void setLoop(boolean loop) {
		this.loop = loop;
	}
	
	/**
	 * If a loop is still posted, only running is set. A stop followed quickly by start therefore
	 * keeps the existing loop going instead of starting a new one.
	 */
	public synchronized void start() {
		running = true;
		if (busy) {
			return;
		}
		busy = true;
		Runnable frameRunnable = new Runnable() {
			@Override
			public void run() {
				ImageView imageView = viewRef.get();
				// The loop ends here when stop was called or the view was reclaimed. busy is
				// cleared, so a later start can post a new loop.
				if (!running || imageView == null) {
					busy = false;
					if (listener != null) {
						listener.onFinish();
					}
					return;
				}
				busy = true;
				// The next tick is scheduled before this frame is drawn, so the loop keeps running
				// even while the view is hidden.
				handler.postDelayed(this, frameDelay);
				// Frames advance only while the view is shown, so a hidden view pauses the
				// sequence at its current index.
				if (imageView.isShown()) {
					int id = nextFrameResId();
					if (currentBitmap != null) {

						if (currentBitmap != null && !currentBitmap.isRecycled()) {
							currentBitmap.recycle();
							currentBitmap = null;
						}
						// An Error thrown while decoding, for example an OutOfMemoryError, is
						// caught. The frame then falls back to setImageResource with the same id.
						try {
							InputStream inputStream = imageView.getResources().openRawResource(id);
							try {
								currentBitmap = BitmapFactory.decodeStream(inputStream, null, decodeOptions);
							} finally {
								try {
									inputStream.close();
								} catch (IOException ignored) {
								}
							}
						} catch (Error error) {
							error.printStackTrace();
							if (currentBitmap != null) {
								currentBitmap.recycle();
								currentBitmap = null;
							}
						}
						if (currentBitmap != null) {
							imageView.setImageBitmap(currentBitmap);
						} else {
							imageView.setImageResource(id);
						}
					} else {
						imageView.setImageResource(id);
					}
				}
			}
		};
		handler.post(frameRunnable);
	}

	/**
	 * Only clears the flag. The loop notices it on its next tick, up to frameDelay later, and then
	 * calls onFinish.
	 */
	public synchronized void stop() {
		running = false;
	}
	
	public interface FrameListener {
		void onStop();
		void onFinish();
		void onProgress(float scale);
	}
	
}
